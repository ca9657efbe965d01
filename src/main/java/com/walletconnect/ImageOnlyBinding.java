/*
 * View binding for a layout whose root is itself an ImageView: bind casts the view and wraps it,
 * and getRoot hands back that same view.
 */
package com.walletconnect;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImageOnlyBinding implements ViewBinding {

    @NonNull
    public final ImageView rootView;

    public ImageOnlyBinding(@NonNull ImageView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageOnlyBinding bind(@NonNull View rootView) {
        // A null view fails here with a NullPointerException naming rootView; a view that is not
        // an ImageView fails at the cast with a ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ImageOnlyBinding((ImageView) rootView);
    }

}
