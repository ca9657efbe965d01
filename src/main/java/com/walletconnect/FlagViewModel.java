/*
 * Holds one observable visibility flag, starting at false, which AddTokenBindingImpl observes to
 * toggle two sections.
 */
package com.walletconnect;

import androidx.databinding.ObservableField;

import org.jetbrains.annotations.NotNull;

public final class FlagViewModel extends BaseViewModel {

    @NotNull
    public ObservableField<Boolean> visible = new ObservableField(false);

}
