/*
 * View model for a token list screen, exposing live values for the tokens, a title and a subtitle,
 * plus a static loader that chooses which token query to run.
 */
package com.walletconnect;

import com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates;
import com.zendetor.api.infrastructure.db.table.SplTokenSource;
import com.zendetor.gui.data.config.ParticleWalletSetting;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class TokenListViewModel extends BaseViewModel {

   @NotNull
   public MutableLiveValue<TokenInfoJoinSplTokenRates> tokensLiveData = new MutableLiveValue<>();
   @NotNull
   public MutableLiveValue<String> titleLiveData = new MutableLiveValue<>();
   @NotNull
   public MutableLiveValue<String> subtitleLiveData = new MutableLiveValue<>();

   public static final List loadTokenList(TokenListViewModel viewModel) {
      List res;
      // The global hide-suspicious setting is read on each call, so toggling it changes the next
      // load. True selects hiddenSuspicious() and false selects all().
      if (ParticleWalletSetting.isHideSuspiciousToken) {
         res = SplTokenSource.Companion.hiddenSuspicious();
      } else {
         res = SplTokenSource.Companion.all();
      }

      return res;
   }
}
