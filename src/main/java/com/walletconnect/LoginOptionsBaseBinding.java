/*
 * Abstract data-binding base for a login options screen that exposes a close button, two option
 * containers and one RelativeLayout per login entry as public final fields. A concrete binding
 * maps the layout, then passes each view by position to the constructor, which assigns the fields
 * once. After that the references never change, so callers can keep them for the binding's
 * lifetime.
 */
package com.walletconnect;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class LoginOptionsBaseBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final LinearLayout evmOptions;

  @NonNull
  public final LinearLayout solOptions;

  @NonNull
  public final RelativeLayout appleLogin;

  @NonNull
  public final RelativeLayout bitKeepLogin;

  @NonNull
  public final RelativeLayout discordLogin;

  @NonNull
  public final RelativeLayout emailLogin;

  @NonNull
  public final RelativeLayout facebookLogin;

  @NonNull
  public final RelativeLayout githubLogin;

  @NonNull
  public final RelativeLayout googleLogin;

  @NonNull
  public final RelativeLayout imTokenLogin;

  @NonNull
  public final RelativeLayout linkedinLogin;

  @NonNull
  public final RelativeLayout metamaskLogin;

  @NonNull
  public final RelativeLayout microsoftLogin;

  @NonNull
  public final RelativeLayout phantomLogin;

  @NonNull
  public final RelativeLayout phoneLogin;

  @NonNull
  public final RelativeLayout privateKeyLogin;

  @NonNull
  public final RelativeLayout rainbowLogin;

  @NonNull
  public final RelativeLayout trustLogin;

  @NonNull
  public final RelativeLayout twitchLogin;

  @NonNull
  public final RelativeLayout twitterLogin;

  @NonNull
  public final RelativeLayout walletConnectLogin;

  /**
   * Parameters are positional and most share the type RelativeLayout, so swapping two of them
   * still compiles but wires the wrong row to a field. LoginOptionsBinding passes its bindings
   * slots in exactly this order, so it must change together with this list.
   */
  public LoginOptionsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icImToken, ImageView icMetamask, ImageView icTrust, ImageView icWalletConnect,
      AppCompatImageView closeButton, LinearLayout evmOptions, LinearLayout solOptions,
      RelativeLayout rlLoginApple, RelativeLayout rlLoginBitKeep, RelativeLayout rlLoginDiscord,
      RelativeLayout rlLoginEmail, RelativeLayout rlLoginFacebook, RelativeLayout rlLoginGithub,
      RelativeLayout rlLoginGoogle, RelativeLayout rlLoginImToken, RelativeLayout rlLoginLinkedin,
      RelativeLayout rlLoginMetamask, RelativeLayout rlLoginMicrosoft, RelativeLayout rlLoginPhantom,
      RelativeLayout rlLoginPhone, RelativeLayout rlLoginPrivateKey, RelativeLayout rlLoginRainbow,
      RelativeLayout rlLoginTelegram, RelativeLayout rlLoginTrust, RelativeLayout rlLoginTwitch,
      RelativeLayout rlLoginTwitter, RelativeLayout rlLoginWalletConnect) {
    // ViewDataBinding is set up first. The local field count passed through decides how many
    // observable fields the subclass tracks; LoginOptionsBinding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.evmOptions = evmOptions;
    this.solOptions = solOptions;
    // Field names drop the rl prefix of the parameters, so appleLogin holds the view passed as
    // rlLoginApple, and likewise for each row below.
    this.appleLogin = rlLoginApple;
    this.bitKeepLogin = rlLoginBitKeep;
    this.discordLogin = rlLoginDiscord;
    this.emailLogin = rlLoginEmail;
    this.facebookLogin = rlLoginFacebook;
    this.githubLogin = rlLoginGithub;
    this.googleLogin = rlLoginGoogle;
    this.imTokenLogin = rlLoginImToken;
    this.linkedinLogin = rlLoginLinkedin;
    this.metamaskLogin = rlLoginMetamask;
    this.microsoftLogin = rlLoginMicrosoft;
    this.phantomLogin = rlLoginPhantom;
    this.phoneLogin = rlLoginPhone;
    this.privateKeyLogin = rlLoginPrivateKey;
    this.rainbowLogin = rlLoginRainbow;
    this.trustLogin = rlLoginTrust;
    this.twitchLogin = rlLoginTwitch;
    this.twitterLogin = rlLoginTwitter;
    this.walletConnectLogin = rlLoginWalletConnect;
  }
}
