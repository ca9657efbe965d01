/*
 * View model holding two MutableLiveValue fields, one typed for TokenInfoJoinSplTokenRates and one
 * for SplTokenJoinTokenInfoRate, each created when the instance is built.
 */
package com.walletconnect;

import com.zendetor.api.infrastructure.db.result.SplTokenJoinTokenInfoRate;
import com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates;

import org.jetbrains.annotations.NotNull;

public final class TokenRatesViewModel extends BaseViewModel {
    /**
     * Public and non-final, so the NotNull mark relies on callers never assigning null to either
     * field.
     */
    @NotNull
    public MutableLiveValue<TokenInfoJoinSplTokenRates> tokenRates = new MutableLiveValue<>();
    @NotNull
    public MutableLiveValue<SplTokenJoinTokenInfoRate> splTokenRates = new MutableLiveValue<>();
}
