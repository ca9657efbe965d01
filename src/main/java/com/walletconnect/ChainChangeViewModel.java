package com.walletconnect;

import androidx.databinding.ObservableBoolean;

import org.jetbrains.annotations.NotNull;

public final class ChainChangeViewModel extends BaseViewModel {

    @NotNull
    public MutableLiveValue<Boolean> a = new MutableLiveValue<>();
    /**
     * Starts false. ChainChangeBindingImpl's click handler flips it and copies the result to a.
     */
    @NotNull
    public ObservableBoolean b = new ObservableBoolean(false);
}
