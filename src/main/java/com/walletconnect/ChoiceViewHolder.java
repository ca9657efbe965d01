/*
 * Holder whose item view is the inflated pn_layout_shimmer container, with the caller's layout
 * nested inside it.
 */
package com.walletconnect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zendetor.gui.R;

public class ChoiceViewHolder extends RecyclerView.ViewHolder {
    public ChoiceViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutRes) {
        super(inflater.inflate(R.layout.pn_layout_shimmer, parent, false));

        // Throws ClassCastException unless the container root is a ViewGroup.
        ViewGroup content = (ViewGroup) itemView;
        // Inflated unattached so it gets params from content and is added once, below.
        View view = inflater.inflate(layoutRes, content, false);
        // 重新应用容器自身的layoutParams
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        if (lp != null) {
            content.setLayoutParams(lp);
        }
        content.addView(view);
    }
}
