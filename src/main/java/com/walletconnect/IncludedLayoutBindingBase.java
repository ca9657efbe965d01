/*
 * Base binding type that keeps the included empty-state binding and its RelativeLayout container
 * as final fields. The subclass constructor supplies both, and ViewDataBinding receives the
 * component, root and local field count.
 */
package com.walletconnect;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class IncludedLayoutBindingBase extends ViewDataBinding {
    @NonNull
    public final EmptyStateBaseBinding includedNoRecord;
    @NonNull
    public final RelativeLayout rlContainer;

    public IncludedLayoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton btnRetry, EmptyStateBaseBinding includedNoRecord, RelativeLayout rlContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedNoRecord = includedNoRecord;
        this.rlContainer = rlContainer;
    }
}
