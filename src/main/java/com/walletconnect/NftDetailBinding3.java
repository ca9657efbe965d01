/*
 * Abstract base binding for an NFT detail layout. Its constructor receives twenty-four views in a
 * fixed order, keeps seventeen of them in public final fields, and passes only the binding
 * component, root and observable-field count to ViewDataBinding. Two @Bindable variables, an
 * NftInfo and an NftDetailViewModel, are declared here and set through abstract setters that a
 * concrete subclass supplies.
 */
package com.walletconnect;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.lzyzsd.circleprogresskt.DonutProgress;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zendetor.api.infrastructure.db.table.NftInfo;

/**
 * NftDetailBinding3 is an abstract base class for the layout binding NFT details.
 * Inherits from ViewDataBinding.
 */
public abstract class NftDetailBinding3 extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageView imageCover;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final EditText editName;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView imageFavorite;

    @NonNull
    public final AppCompatImageView iconVerified;

    @NonNull
    public final ImageView imageMedia;

    @NonNull
    public final AppCompatImageView iconBadge;

    @NonNull
    public final ImageView imageAvatar;

    /**
     * These fields are typed to classes from the circleprogresskt and spinkit libraries
     * (DonutProgress here, SpinKitView two fields below). The matching views in the layout must
     * therefore be those exact library classes.
     */
    @NonNull
    public final DonutProgress donutProgress;

    @NonNull
    public final SpinKitView spinner;

    @NonNull
    public final SurfaceView surfaceView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView detailText;

    @Bindable
    public NftInfo nftInfo;

    @Bindable
    public NftDetailViewModel viewModel;

    /**
     * The seven views without fields still have to be passed, because a subclass calls this
     * constructor positionally: headerLayout, collapsingToolbar, frameLayout, imageBackground,
     * linearLayout, bottomLayout and toolbar. Swapping two same-typed arguments, such as two
     * ImageViews, compiles but wires the wrong views.
     */
    public NftDetailBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , ImageView imageCover
        , RelativeLayout headerLayout
        , Button actionButton
        , CollapsingToolbarLayout collapsingToolbar
        , EditText editName
        , FrameLayout frameLayout
        , RelativeLayout rootLayout
        , ImageView imageFavorite
        , AppCompatImageView iconVerified
        , ImageView imageMedia
        , AppCompatImageView iconBadge
        , ImageView imageAvatar
        , ImageView imageBackground
        , LinearLayout linearLayout
        , DonutProgress donutProgress
        , RelativeLayout bottomLayout
        , SpinKitView spinner
        , SurfaceView surfaceView
        , Toolbar toolbar
        , TextView titleText
        , TextView subtitleText
        , TextView priceText
        , TextView detailText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.imageCover = imageCover;
        this.actionButton = actionButton;
        this.editName = editName;
        this.rootLayout = rootLayout;
        this.imageFavorite = imageFavorite;
        this.iconVerified = iconVerified;
        this.imageMedia = imageMedia;
        this.iconBadge = iconBadge;
        this.imageAvatar = imageAvatar;
        this.donutProgress = donutProgress;
        this.spinner = spinner;
        this.surfaceView = surfaceView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.detailText = detailText;
    }

    /**
     * Accepts a nullable NftInfo; how the value reaches the views is defined by the implementing
     * subclass.
     */
    public abstract void setNftInfo(@Nullable NftInfo nftInfo);

    public abstract void setViewModel(@Nullable NftDetailViewModel viewModel);

}
