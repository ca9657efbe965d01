/*
 * Shows its text limited to 3 lines, or unlimited after the toggle is tapped. The text view is
 * found lazily as the first child, or created if that child is not a usable TextView. setText
 * always goes back to the collapsed state. Each click flips the state, and applyState sets the
 * line limit and then, after layout, shows the toggle only for longer text.
 */
package com.zendetor.gui.view.expandabletextview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendetor.gui.R;

/**
 * Vertical layout holding a text (its first child) and the expand_collapse toggle. The text shows
 * COLLAPSED_LINES lines until the toggle is tapped; the toggle shows only when the text is longer.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    private static final int COLLAPSED_LINES = 3;

    private TextView textView;
    private View toggle;
    private boolean collapsed = true;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Without an expand_collapse child there is no click handling and no toggle visibility
        // change.
        toggle = findViewById(R.id.expand_collapse);
        if (toggle != null) {
            toggle.setOnClickListener(this);
        }
    }

    private TextView textView() {
        if (textView == null) {
            View first = getChildAt(0);
            // The first child is used only if it is a TextView other than the toggle; otherwise a
            // new TextView is inserted at index 0.
            if (first instanceof TextView && first != toggle) {
                textView = (TextView) first;
            } else {
                textView = new TextView(getContext());
                addView(textView, 0);
            }
        }
        return textView;
    }

    public void setText(CharSequence text) {
        textView().setText(text);
        // New text always starts collapsed.
        collapsed = true;
        applyState();
    }

    public CharSequence getText() {
        return textView().getText();
    }

    @Override
    public void onClick(View v) {
        collapsed = !collapsed;
        applyState();
    }

    private void applyState() {
        TextView text = textView();
        text.setMaxLines(collapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
        if (toggle != null) {
            // Posted so the line count is read after the text has been laid out.
            text.post(() -> toggle.setVisibility(
                    text.getLineCount() > COLLAPSED_LINES ? VISIBLE : GONE));
        }
    }
}
