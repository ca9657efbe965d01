/*
 * Abstract data binding base whose constructor takes the component, the root, a local field count
 * and thirteen views. Only the first three reach ViewDataBinding, and no view reference is kept.
 */
package com.walletconnect;

import android.view.View;

public abstract class ContentBaseBinding extends androidx.databinding.ViewDataBinding {
    public ContentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , android.view.View dividerTop
        , android.view.View dividerBottom
        , android.widget.TextView itemTitle
        , android.widget.TextView tvBalanceAsset
        , android.widget.TextView itemSubTitle
        , android.widget.TextView valueText
        , androidx.appcompat.widget.AppCompatTextView loading
        , android.widget.TextView tvTokenName
        , android.widget.TextView tvTokenAlias
        , android.widget.TextView tvBalance
        , androidx.appcompat.widget.AppCompatTextView tvPrice
        , android.widget.TextView action
    ) {
        // Subclasses that need any of these views have to hold them in their own fields.
        super(_bindingComponent, _root, _localFieldCount);
    }
}
