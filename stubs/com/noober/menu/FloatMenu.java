// Stand-in for com.noober.menu.FloatMenu (JavaNoober/FloatMenu, served only from JitPack): a popup listing its
// items at a point on the screen; a click dismisses it and reports the item's position.
package com.noober.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class FloatMenu extends PopupWindow {
    public interface OnItemClickListener {
        void onClick(View v, int position);
    }

    private final View mAnchor;
    private final LinearLayout mList;
    private OnItemClickListener mListener;

    public FloatMenu(Context context, View view) {
        super(context);
        mAnchor = view;
        mList = new LinearLayout(context);
        mList.setOrientation(LinearLayout.VERTICAL);
        mList.setBackgroundColor(Color.WHITE);
        setContentView(mList);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void items(String... items) {
        mList.removeAllViews();
        float density = mList.getResources().getDisplayMetrics().density;
        for (int i = 0; i < items.length; i++) {
            TextView item = new TextView(mList.getContext());
            item.setText(items[i]);
            item.setTextSize(15);
            item.setTextColor(Color.parseColor("#333333"));
            item.setPadding((int) (20 * density), (int) (10 * density), (int) (40 * density), (int) (10 * density));
            final int position = i;
            item.setOnClickListener(v -> {
                dismiss();
                if (mListener != null) mListener.onClick(v, position);
            });
            mList.addView(item);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /** Shows the menu with its top-left corner at [point], in screen coordinates. */
    public void show(Point point) {
        // The menu shows at the point exactly as given; the library's FloatMenu shifts it when it
        // would run off the screen, which this stub does not.
        showAtLocation(mAnchor, Gravity.TOP | Gravity.START, point.x, point.y);
    }
}
