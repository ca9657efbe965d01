// Stand-in for es.dmoral.toasty.Toasty (GrenderG/Toasty, served only from JitPack): a Toast with an optional icon
// and the text on a rounded frame in the tint colour. The nine-argument custom(context, title, message, ...) is
// not in Toasty; it shows the title in bold above the message.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public final class Toasty {
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;
    private static final int DEFAULT_TEXT_COLOR = Color.WHITE;
    private static final int NORMAL_FRAME_COLOR = Color.parseColor("#353A3E");
    private static boolean tintIcon = true;

    private Toasty() {
    }

    public static Toast custom(Context context, int message, Drawable icon, int tintColorRes, int duration,
                               boolean withIcon, boolean shouldTint) {
        return custom(context, null, context.getString(message), icon, context.getColor(tintColorRes),
                DEFAULT_TEXT_COLOR, duration, withIcon, shouldTint);
    }

    public static Toast custom(Context context, int message, int iconRes, int tintColorRes, int duration,
                               boolean withIcon, boolean shouldTint) {
        return custom(context, context.getString(message), iconRes, tintColorRes, duration, withIcon, shouldTint);
    }

    public static Toast custom(Context context, CharSequence message, int iconRes, int tintColorRes, int duration,
                               boolean withIcon, boolean shouldTint) {
        return custom(context, null, message, context.getDrawable(iconRes), context.getColor(tintColorRes),
                DEFAULT_TEXT_COLOR, duration, withIcon, shouldTint);
    }

    public static Toast custom(Context context, CharSequence title, CharSequence message, Drawable icon,
                               int tintColor, int textColor, int duration, boolean withIcon, boolean shouldTint) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout frame = new LinearLayout(context);
        frame.setGravity(Gravity.CENTER_VERTICAL);
        frame.setPadding((int) (16 * density), (int) (10 * density), (int) (16 * density), (int) (10 * density));
        // Toasty draws its frame from a nine-patch drawable that it tints with the colour; this
        // stub instead builds a GradientDrawable with 24dp rounded corners and fills it.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(24 * density);
        background.setColor(shouldTint ? tintColor : NORMAL_FRAME_COLOR);
        frame.setBackground(background);
        if (withIcon && icon != null) {
            if (tintIcon) {
                icon = icon.mutate();
                icon.setTint(textColor);
            }
            ImageView iconView = new ImageView(context);
            iconView.setImageDrawable(icon);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density));
            params.setMarginEnd((int) (8 * density));
            frame.addView(iconView, params);
        }
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        if (title != null) texts.addView(textView(context, title, textColor, Typeface.DEFAULT_BOLD));
        texts.addView(textView(context, message, textColor, Typeface.DEFAULT));
        frame.addView(texts);
        Toast toast = Toast.makeText(context, title == null ? message : title + "\n" + message, duration);
        toast.setView(frame);
        return toast;
    }

    private static TextView textView(Context context, CharSequence text, int color, Typeface typeface) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        // Every text here uses Typeface.DEFAULT, or bold for a title, while Toasty's default toast
        // typeface is sans-serif-condensed and its Config can change it.
        view.setTypeface(typeface);
        return view;
    }

    /**
     * Unlike Toasty's Config, this one has only the tintIcon switch, with no setters for text
     * colour, typeface or text size.
     */
    public static class Config {
        private boolean tintIcon = Toasty.tintIcon;

        private Config() {
        }

        public static Config getInstance() {
            return new Config();
        }

        public Config tintIcon(boolean tintIcon) {
            this.tintIcon = tintIcon;
            return this;
        }

        public void apply() {
            Toasty.tintIcon = tintIcon;
        }
    }
}
