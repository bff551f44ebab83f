/*
 * Builds and shows a rounded text popup under an anchor view. PopupBuilder collects settings
 * through chained setters, and build() wraps that same builder without copying it. Each show()
 * turns the builder's current values into a new TextView and PopupWindow, converting padding and
 * margin from dp to pixels. dismiss() and isShowing() act on the window from the latest show().
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A small text popup shown below an anchor view (the "first viewed" time in the viewers list),
 * built with {@link PopupBuilder}. Colours and the text style are resource ids; padding and margin
 * are in dp.
 */
public class PopupFactory {

    /**
     * Read on every show(), so setter calls on the builder after build() still change the next
     * popup.
     */
    private final PopupBuilder builder;
    /**
     * Null until show() runs with an anchor; each later show() replaces it with a new window.
     */
    private PopupWindow window;

    private PopupFactory(PopupBuilder builder) {
        this.builder = builder;
    }

    /** Shows the popup below the anchor; nothing happens without an anchor. */
    public void show() {
        View anchor = builder.anchor;
        // Returning before a window exists leaves isShowing() false and makes dismiss() do
        // nothing.
        if (anchor == null) {
            return;
        }
        Context context = builder.context;
        // Pixels per dp. For example, padding 8 at density 2.625 gives 21 px, and margin 3 gives
        // 7.875 px, which the int cast truncates to 7.
        float density = context.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(context);
        // Zero means no style was set, so the default text look stays.
        if (builder.textStyle != 0) {
            textView.setTextAppearance(builder.textStyle);
        }
        textView.setText(builder.text);
        int pad = (int) (builder.padding * density);
        textView.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(4 * density);
        // Zero leaves the drawable without a fill colour; otherwise the colour resource id is
        // resolved to a colour here.
        if (builder.backgroundColor != 0) {
            background.setColor(context.getColor(builder.backgroundColor));
        }
        textView.setBackground(background);
        if (builder.shadow) {
            textView.setElevation(4 * density);
        }
        // Width is passed on unconverted, so unlike padding and margin it is in pixels or is a
        // LayoutParams constant; the height always wraps the text.
        window = new PopupWindow(textView, builder.width, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, builder.focusable);
        // The window gets a transparent background, so only the text view's rounded drawable is
        // seen.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Either flag lets a touch outside the popup reach the window, which then dismisses it.
        window.setOutsideTouchable(builder.outsideTouchable || builder.dismissOnTouchOutside);
        // The y offset puts the popup margin pixels below the anchor's bottom edge, with no
        // horizontal shift.
        window.showAsDropDown(anchor, 0, (int) (builder.margin * density));
    }

    public void dismiss() {
        if (window != null) {
            window.dismiss();
        }
    }

    public boolean isShowing() {
        return window != null && window.isShowing();
    }

    public static class PopupBuilder {
        private final Context context;
        private View anchor;
        private CharSequence text;
        private boolean dismissOnTouchOutside;
        private boolean focusable;
        private boolean outsideTouchable;
        private boolean showArrow;
        private boolean shadow;
        private int backgroundColor;
        private int arrowColor;
        private int textStyle;
        /**
         * With the defaults, the width wraps the text, padding is 8 dp on every side and margin is
         * 0 dp, so the popup sits flush under the anchor.
         */
        private int width = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        private int padding = 8;
        private int margin;

        public PopupBuilder(Context context) {
            this.context = context;
        }

        public PopupBuilder setAnchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public PopupBuilder setDismissOnTouchOutside(boolean dismiss) {
            this.dismissOnTouchOutside = dismiss;
            return this;
        }

        public PopupBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        /** Kept for the callers; the popup draws no arrow. */
        public PopupBuilder setShowArrow(boolean showArrow) {
            this.showArrow = showArrow;
            return this;
        }

        public PopupBuilder setBackgroundColor(int colorRes) {
            this.backgroundColor = colorRes;
            return this;
        }

        public PopupBuilder setArrowColor(int colorRes) {
            this.arrowColor = colorRes;
            return this;
        }

        public PopupBuilder setTextStyle(int styleRes) {
            this.textStyle = styleRes;
            return this;
        }

        public PopupBuilder setShadow(boolean shadow) {
            this.shadow = shadow;
            return this;
        }

        public PopupBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public PopupBuilder setPadding(int paddingDp) {
            this.padding = paddingDp;
            return this;
        }

        public PopupBuilder setMargin(int marginDp) {
            this.margin = marginDp;
            return this;
        }

        public PopupBuilder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public PopupFactory build() {
            return new PopupFactory(this);
        }
    }
}
