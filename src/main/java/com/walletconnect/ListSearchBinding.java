package com.walletconnect;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ListSearchBinding is a data binding class used to bind data to a list search view.
 * It includes references to the toolbar binding, recycler view, search input, and text views.
 */
public abstract class ListSearchBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final EditText searchInput;

    /**
     * This is a nested binding, not a view, so its views are reached through it.
     */
    @NonNull
    public final AbstractEmptyRecordBinding toolbarBinding;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Ten views are accepted. iconImage, line, contentLayout, toolbar and emptyText are not kept
     * as fields. Subclasses must pass arguments in this order.
     */
    public ListSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , TextView subtitleText
        , EditText searchInput
        , ImageView iconImage
        , AbstractEmptyRecordBinding toolbarBinding
        , View line
        , RecyclerView recyclerView
        , RelativeLayout contentLayout
        , Toolbar toolbar
        , TextView emptyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.searchInput = searchInput;
        this.toolbarBinding = toolbarBinding;
        this.recyclerView = recyclerView;
    }

}
