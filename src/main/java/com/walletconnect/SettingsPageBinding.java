/*
 * Gives a settings screen typed access to its toolbar, its position-named rows, an icon view and
 * the text views for the address, content, country, currency and language name. A subclass passes
 * every view of the layout to the constructor. The constructor hands the root and local field
 * count to ViewDataBinding and keeps the listed views as public final fields for the screen's
 * code.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsPageBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView iconView;
    /**
     * rowFour and rowFourth are distinct fields filled from distinct arguments, so one cannot
     * stand in for the other when a row is looked up.
     */
    @NonNull
    public final android.widget.RelativeLayout rowFirst;
    @NonNull
    public final android.widget.RelativeLayout rowFive;
    @NonNull
    public final android.widget.RelativeLayout rowFour;
    @NonNull
    public final android.widget.RelativeLayout rowFourth;
    @NonNull
    public final android.widget.RelativeLayout rowNine;
    @NonNull
    public final android.widget.RelativeLayout rowSecond;
    @NonNull
    public final android.widget.RelativeLayout rowSeven;
    @NonNull
    public final android.widget.RelativeLayout rowSix;
    @NonNull
    public final android.widget.RelativeLayout rowTen;
    @NonNull
    public final android.widget.RelativeLayout rowThird;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvAddressDisplay;
    /**
     * tvContent is the only AppCompatTextView among the text fields, so code that relies on
     * AppCompat text features must use this one.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvContent;
    @NonNull
    public final android.widget.TextView tvCountryName;
    @NonNull
    public final android.widget.TextView tvCurrency;
    @NonNull
    public final android.widget.TextView tvLanguageName;

    /**
     * Arguments are passed by position and many share a type. A subclass that swaps two
     * RelativeLayouts or two TextViews still compiles but leaves the wrong view in a field, so
     * each argument must match its parameter name.
     */
    public SettingsPageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView addressCopyBtn, android.widget.ImageView arrowDown, androidx.appcompat.widget.AppCompatImageView arrowCommonLlBasemodule, android.widget.ImageView arrowUp, android.widget.ImageView backupArrow, android.widget.ImageView currencyArrow, androidx.appcompat.widget.AppCompatImageView actionLeft, androidx.appcompat.widget.AppCompatImageView bottombarImage, android.widget.ImageView ivIcon, android.widget.ImageView iconMoreOperation, android.widget.ImageView iconView, android.widget.ImageView moreIcon, androidx.appcompat.widget.AppCompatImageView bbImageContent, android.widget.ImageView icon, android.widget.ImageView endIcon, BottomBarBinding navigationBar, android.widget.RelativeLayout rowFirst, android.widget.RelativeLayout rowFive, android.widget.RelativeLayout rowFour, android.widget.RelativeLayout rowFourth, android.widget.RelativeLayout rowNine, android.widget.RelativeLayout rowSecond, android.widget.RelativeLayout rowSeven, android.widget.RelativeLayout rowSix, android.widget.FrameLayout rowSlot, android.widget.RelativeLayout rowTen, android.widget.RelativeLayout rowThird, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView tvAddressDisplay, androidx.appcompat.widget.AppCompatTextView tvContent, android.widget.TextView tvCountryName, android.widget.TextView tvCurrency, android.widget.TextView tvLanguage, android.widget.TextView tvLanguageName, View divider) {
        // localFieldCount is forwarded unchanged; the subclass decides how many observable fields
        // it watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.rowFirst = rowFirst;
        this.rowFive = rowFive;
        this.rowFour = rowFour;
        this.rowFourth = rowFourth;
        this.rowNine = rowNine;
        this.rowSecond = rowSecond;
        this.rowSeven = rowSeven;
        this.rowSix = rowSix;
        this.rowTen = rowTen;
        this.rowThird = rowThird;
        this.toolbar = toolbar;
        this.tvAddressDisplay = tvAddressDisplay;
        this.tvContent = tvContent;
        this.tvCountryName = tvCountryName;
        this.tvCurrency = tvCurrency;
        this.tvLanguageName = tvLanguageName;
    }

}
