/*
 * Keeps a final reference to the title text view; the constructor passes the root to
 * ViewDataBinding and stores only the third of its four view arguments.
 */
package com.walletconnect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconNameBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;

    public IconNameBinding(Object obj, View view, int i, ImageView imageView, TextView textView, TextView title, TextView extraTextView) {
        super(obj, view, i);
        this.title = title;
    }
}
