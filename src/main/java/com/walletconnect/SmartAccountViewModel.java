/*
 * Exposes two holders for wallet info and a suspending loader written against the Kotlin coroutine
 * calling convention. loadSmartAccount asks the service for the account at the given address only
 * when the static mode check returns true.
 */
package com.walletconnect;

import androidx.lifecycle.MutableLiveData;

import com.zendetor.api.infrastructure.db.table.WalletInfo;
import com.zendetor.base.ParticleNetwork;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SmartAccountViewModel extends BaseViewModel {
    @NotNull
    public MutableLiveValue<WalletInfo> walletInfoEvent = new MutableLiveValue<WalletInfo>();
    @NotNull
    public MutableLiveData<WalletInfo> walletInfoLiveData = new MutableLiveData<WalletInfo>();

    @Nullable
    public final Object loadSmartAccount(@NotNull String address, @NotNull Continuation<? super Unit> continuation) {
        if (ParticleNetwork.isBiconomyModeEnable()) {
            Object smartAccount = ParticleNetwork.getBiconomyService().getSmartAccount(address, continuation);
            // hand the suspension marker back so the caller suspends too
            if (smartAccount == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return smartAccount;
            }
            // Any completed result is discarded, so callers get Unit whether or not the service
            // call ran.
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
