/*
 * Records a view's id, layout params and the view itself at construction. The view starts as its
 * own target with its visibility saved as VISIBLE, and the parent and content fields stay null
 * until assigned.
 */
package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;

public class ViewDataHolder {
    public final int mId;
    public final ViewGroup.LayoutParams mLayoutParams;
    public int mSavedVisibility;
    public final View mView;

    public ViewGroup mParentGroup;
    public View mTargetView;
    public View mContentView;

    public ViewDataHolder(View view) {
        mSavedVisibility = View.VISIBLE;

        mView = view;
        mLayoutParams = view.getLayoutParams();
        mTargetView = view;
        mId = view.getId();
    }
}
