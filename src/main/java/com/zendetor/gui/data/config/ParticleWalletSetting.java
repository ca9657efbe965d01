/*
 * Holds process-wide wallet UI options in static fields that any caller can read and write.
 * Nothing is saved, so each value returns to its initializer when the process restarts. Some
 * options are public fields used directly, and others sit behind getters and setters. The list
 * setters copy their input and set the matching flag from whether that input is empty.
 */
package com.zendetor.gui.data.config;

import androidx.annotation.Keep;

import com.zendetor.walletconnect.models.WCPeerMeta;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallet UI settings a host app chooses through ParticleWallet. They live in memory for the
 * process. Flags are fields, read and written directly; the display and priority lists switch
 * their flag on when given a non-empty list.
 */
@Keep
public final class ParticleWalletSetting {
    public static boolean isHideSuspiciousToken = false;
    public static boolean isHideSuspiciousNFT = false;
    public static String walletIcon = null;

    public static boolean isDisplayTokenAddress = false;
    public static List<String> displayTokenAddresses = new ArrayList<>();
    public static boolean isPriorityTokenAddress = false;
    public static List<String> priorityTokenAddresses = new ArrayList<>();
    public static boolean isDisplayNFTContractAddress = false;
    /**
     * This list is private, unlike the token lists, so it changes only through
     * setDisplayNFTContractAddresses or through the list its getter returns.
     */
    private static List<String> displayNFTContractAddresses = new ArrayList<>();
    public static boolean isPriorityNFTContractAddress = false;
    private static List<String> priorityNFTContractAddresses = new ArrayList<>();

    public static boolean isManageWalletHidden = false;
    public static boolean hideLanguage = false;
    public static boolean hideAppearance = false;
    private static boolean hideMainBackIcon = false;
    private static boolean showTestNetwork = false;
    private static boolean supportedAddToken = true;
    private static WCPeerMeta wcPeerMeta = null;

    /**
     * The constructor is private, so the class is used only through its static members.
     */
    private ParticleWalletSetting() {
    }

    public static boolean isHideSuspiciousNFT() {
        return isHideSuspiciousNFT;
    }

    public static String getWalletIcon() {
        return walletIcon;
    }

    public static void setWalletIcon(String icon) {
        walletIcon = icon;
    }

    public static void setDisplayTokenAddresses(List<String> addresses) {
        // Copies the input, so later changes to the caller's list are not seen. A null list throws
        // NullPointerException here before the flag is touched. For example, an empty list stores
        // an empty copy and sets the flag to false.
        displayTokenAddresses = new ArrayList<>(addresses);
        isDisplayTokenAddress = !addresses.isEmpty();
    }

    public static void setPriorityTokenAddresses(List<String> addresses) {
        priorityTokenAddresses = new ArrayList<>(addresses);
        isPriorityTokenAddress = !addresses.isEmpty();
    }

    public static List<String> getDisplayNFTContractAddresses() {
        // Returns the stored list itself. Edits made through it change the setting but leave
        // isDisplayNFTContractAddress as the last setter left it.
        return displayNFTContractAddresses;
    }

    public static void setDisplayNFTContractAddresses(List<String> addresses) {
        displayNFTContractAddresses = new ArrayList<>(addresses);
        isDisplayNFTContractAddress = !addresses.isEmpty();
    }

    public static List<String> getPriorityNFTContractAddresses() {
        return priorityNFTContractAddresses;
    }

    public static void setPriorityNFTContractAddresses(List<String> addresses) {
        priorityNFTContractAddresses = new ArrayList<>(addresses);
        isPriorityNFTContractAddress = !addresses.isEmpty();
    }

    public static void showManageWallet(boolean isShow) {
        // Stores the inverse, so showManageWallet(false) sets isManageWalletHidden to true.
        isManageWalletHidden = !isShow;
    }

    public static void showLanguage() {
        hideLanguage = false;
    }

    public static void hideLanguage() {
        hideLanguage = true;
    }

    public static void showAppearance() {
        hideAppearance = false;
    }

    public static void hideAppearance() {
        hideAppearance = true;
    }

    public static void hideMainBackIcon() {
        // No method sets this back to false, so once hidden, the back icon stays hidden for the
        // rest of the process.
        hideMainBackIcon = true;
    }

    public static boolean isHideMainBackIcon() {
        return hideMainBackIcon;
    }

    public static void setShowTestNetwork(boolean isShow) {
        showTestNetwork = isShow;
    }

    public static boolean isShowTestNetwork() {
        return showTestNetwork;
    }

    public static void setSupportedAddToken(boolean isSupported) {
        supportedAddToken = isSupported;
    }

    public static boolean isSupportedAddToken() {
        return supportedAddToken;
    }

    public static void setWcPeerMeta(WCPeerMeta meta) {
        wcPeerMeta = meta;
        // Each call passes the meta to the connection singleton's init as well as storing it, so
        // calling again runs init again.
        com.zendetor.walletconnect.ParticleWalletConnect.INSTANCE.init(meta);
    }
}
