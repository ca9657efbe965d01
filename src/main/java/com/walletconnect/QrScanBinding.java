/*
 * Abstract base binding for a QR scanning layout. Its constructor takes eight views in a fixed
 * order and keeps six of them, including the ZXingView scanner, in public final fields. It
 * forwards only the component, root and field count to ViewDataBinding.
 */
package com.walletconnect;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

/**
 * QrScanBinding is a data binding class used to bind the UI elements of the QR scan screen.
 * It contains references to the ZXingView, ImageView, TextViews, Button, AppCompatButton, and
 * ConstraintLayout.
 */
public abstract class QrScanBinding extends ViewDataBinding {

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final AppCompatButton cancelButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ZXingView scannerView;

    /**
     * titleText and logoView are accepted but not kept, yet they must still be supplied in
     * position. confirmButton is a plain Button while cancelButton is an AppCompatButton, so
     * passing them the wrong way round does not compile.
     */
    public QrScanBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button confirmButton
        , AppCompatButton cancelButton
        , TextView titleText
        , ImageView iconImage
        , ConstraintLayout contentLayout
        , ImageView logoView
        , TextView hintText
        , ZXingView scannerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.hintText = hintText;
        this.scannerView = scannerView;
    }

}
