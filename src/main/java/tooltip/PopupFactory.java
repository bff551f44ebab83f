/*
 * Builds and shows a text tooltip in a PopupWindow beside an anchor view. PopupBuilder gathers the
 * settings, and build() hands the builder itself to a PopupFactory. The factory reads the
 * builder's fields only when show() runs, so builder changes made after build() still take effect.
 * show() makes a padded, rounded TextView, wraps it in a new PopupWindow, measures it and offsets
 * it from the anchor by gravity. dismiss() and isShowing() act on the window from the latest
 * show() and do nothing before one.
 */
package tooltip;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A text tooltip shown over an anchor view (field help in custom fields, network type help in
 * CreateNetworkActivity). Built with {@link PopupBuilder}; shown above/below/beside the anchor by gravity.
 */
public class PopupFactory {

    private final PopupBuilder builder;
    /**
     * Null until show() runs; each show() replaces it with a new window.
     */
    private PopupWindow window;

    private PopupFactory(PopupBuilder builder) {
        this.builder = builder;
    }

    /** Shows the tooltip next to the anchor view; nothing happens without an anchor. */
    public void show() {
        final View anchor = builder.anchorView;
        if (anchor == null) {
            return;
        }
        final Context context = builder.context;
        TextView textView = new TextView(context);
        textView.setText(builder.text);
        // 8dp in pixels, e.g. density 2.0 gives 16px padding and an 8px corner radius.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(pad / 2f);
        background.setColor(resolveColor(context, builder.backgroundColor));
        textView.setBackground(background);
        // Only positive widths are applied, so the builder's default of -2 leaves the width
        // unbounded.
        if (builder.maxWidth > 0) {
            textView.setMaxWidth(builder.maxWidth);
        }
        // The modal flag becomes the window's focusable flag.
        window = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, builder.modal);
        // A transparent window background leaves only the rounded text background visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(builder.dismissOnOutsideTouch);
        if (builder.dismissOnInsideTouch) {
            textView.setOnClickListener(v -> dismiss());
        }
        if (!builder.animated) {
            window.setAnimationStyle(0);
        }
        // The popup is measured before it is shown because the offsets below need its measured
        // width and height.
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // showAsDropDown places the popup's top-left corner at the anchor's bottom-left, shifted
        // by x and y. BOTTOM and any unmatched gravity keep x = 0 and y = margin, a gap below the
        // anchor.
        int x = 0;
        int y = builder.margin;
        if (builder.gravity == Gravity.TOP) {
            // For example, a 40px anchor, a 60px popup and an 8px margin give y = -108, so the
            // popup ends 8px above the anchor's top.
            y = -(anchor.getHeight() + textView.getMeasuredHeight() + builder.margin);
        } else if (builder.gravity == Gravity.START || builder.gravity == Gravity.LEFT) {
            x = -(textView.getMeasuredWidth() + builder.margin);
            // Raising the popup by the anchor's height lines its top up with the anchor's top.
            y = -anchor.getHeight();
        } else if (builder.gravity == Gravity.END || builder.gravity == Gravity.RIGHT) {
            x = anchor.getWidth() + builder.margin;
            y = -anchor.getHeight();
        }
        window.showAsDropDown(anchor, x, y);
    }

    public void dismiss() {
        if (window != null) {
            window.dismiss();
        }
    }

    public boolean isShowing() {
        return window != null && window.isShowing();
    }

    /** Colour values are resource ids (0x7f......) or plain ARGB colours. */
    private static int resolveColor(Context context, int color) {
        // A top byte of 0x7f is taken as a resource id and looked up; any other value is used as
        // the colour itself.
        if ((color >>> 24) == 0x7f) {
            try {
                return context.getColor(color);
            } catch (RuntimeException e) {
                // A failed lookup falls back to the builder's default background colour.
                return 0xff333333;
            }
        }
        return color;
    }

    /**
     * Each setter stores one value and returns this for chaining; unset fields keep the defaults
     * below.
     */
    public static class PopupBuilder {
        private final Context context;
        private View anchorView;
        private CharSequence text;
        private boolean dismissOnOutsideTouch = true;
        private boolean dismissOnInsideTouch = true;
        private boolean modal;
        private boolean transparentOverlay = true;
        private boolean showArrow = true;
        private boolean animated;
        private int backgroundColor = 0xff333333;
        private int arrowColor = 0xff333333;
        private int maxWidth = -2;
        private int arrowDirection;
        private int gravity = Gravity.BOTTOM;
        /**
         * A pixel gap between the anchor and the tooltip; it defaults to 0.
         */
        private int margin;

        public PopupBuilder(Context context) {
            this.context = context;
        }

        public PopupBuilder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public PopupBuilder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public PopupBuilder dismissOnOutsideTouch(boolean dismiss) {
            this.dismissOnOutsideTouch = dismiss;
            return this;
        }

        public PopupBuilder dismissOnInsideTouch(boolean dismiss) {
            this.dismissOnInsideTouch = dismiss;
            return this;
        }

        public PopupBuilder modal(boolean modal) {
            this.modal = modal;
            return this;
        }

        public PopupBuilder transparentOverlay(boolean transparentOverlay) {
            this.transparentOverlay = transparentOverlay;
            return this;
        }

        public PopupBuilder showArrow(boolean showArrow) {
            this.showArrow = showArrow;
            return this;
        }

        public PopupBuilder animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public PopupBuilder backgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public PopupBuilder arrowColor(int color) {
            this.arrowColor = color;
            return this;
        }

        public PopupBuilder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public PopupBuilder arrowDirection(int arrowDirection) {
            this.arrowDirection = arrowDirection;
            return this;
        }

        public PopupBuilder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public PopupBuilder margin(int margin) {
            this.margin = margin;
            return this;
        }

        public PopupFactory build() {
            return new PopupFactory(this);
        }
    }
}
