package com.walletconnect;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * BottomBarBinding is a view binding whose root view is an ImageView.
 * Implements the ViewBinding interface.
 */
public final class BottomBarBinding implements ViewBinding {
    @NonNull
    public final ImageView rootView;

    public BottomBarBinding(@NonNull ImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomBarBinding bind(@NonNull View rootView) {

        // @NonNull is not enforced at runtime, so null is rejected here with the argument's name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not an ImageView.
        return new BottomBarBinding((ImageView) rootView);
    }
}
