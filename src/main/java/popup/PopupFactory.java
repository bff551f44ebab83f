/*
 * Builds a plain text tooltip: PopupBuilder collects the settings, build() hands the builder to
 * the private constructor, and the constructor makes a padded TextView, wraps it in a PopupWindow
 * sized to its content and keeps the anchor and position. The builder values are read only there,
 * so changing the builder afterwards does not touch a window already built. show() places the
 * window against the anchor, either above or below it, and does nothing without an anchor or while
 * the window is already showing. dismiss() and isShowing() pass straight to the window.
 */
package popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Tooltip shown in a PopupWindow next to an anchor view, set up through PopupBuilder.
 */
public class PopupFactory {
    private final PopupWindow window;
    private final View anchor;
    private final int position;

    private PopupFactory(PopupBuilder builder) {
        TextView textView = new TextView(builder.context);
        textView.setText(builder.text);
        textView.setTextColor(builder.textColor);
        textView.setBackgroundColor(builder.backgroundColor);
        // 8 dp is turned into pixels for the current screen density, and the cast truncates; on a
        // density of 2.0 this gives 16 px on every side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, builder.context.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        // The builder default of 0, or any negative value, sets no cap, so the text grows to its
        // content width.
        if (builder.maxWidth > 0) {
            textView.setMaxWidth(builder.maxWidth);
        }
        // Both sizes wrap the text view. The last argument decides whether the window takes focus,
        // which stays false unless setFocusable(true) was called.
        window = new PopupWindow(textView, PopupWindowWrap.WRAP, PopupWindowWrap.WRAP, builder.focusable);
        window.setClippingEnabled(builder.clippingEnabled);
        window.setOutsideTouchable(builder.dismissOnTouchOutside);
        // The window background uses the same color as the text view, so the window area around
        // the text matches it.
        window.setBackgroundDrawable(new ColorDrawable(builder.backgroundColor));
        // animated starts false, so by default animation style 0 is set, which turns off the
        // window's show and hide animation.
        if (!builder.animated) {
            window.setAnimationStyle(0);
        }
        // A null anchor is kept as it is, and show() then returns without showing anything.
        anchor = builder.anchorView;
        position = builder.position;
    }

    public void show() {
        if (anchor == null || window.isShowing()) {
            return;
        }
        // position 3 shows the tooltip above the anchor; anything else below it
        if (position == 3) {
            // The content has not been laid out yet, so it is measured without constraints to
            // learn its height before the window is placed.
            window.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // showAsDropDown puts the popup under the anchor's bottom edge, so shifting it up by
            // the anchor height plus the popup height puts its bottom at the anchor's top.
            // Example: a 48 px anchor and a 60 px popup give a y offset of -108.
            window.showAsDropDown(anchor, 0, -(anchor.getHeight() + window.getContentView().getMeasuredHeight()));
        } else {
            window.showAsDropDown(anchor);
        }
    }

    public void dismiss() {
        window.dismiss();
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    /**
     * Holds the platform's wrap-content value under a short name for both PopupWindow sizes.
     */
    private static final class PopupWindowWrap {
        static final int WRAP = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Each setter stores its value and returns the builder for chaining. Every build() call makes
     * a new window from the current values.
     */
    public static class PopupBuilder {
        private final Context context;
        private boolean focusable;
        /**
         * Clipping and dismiss-on-outside-touch start on. Every other flag starts false and every
         * int starts at 0, so the colors default to 0 as well.
         */
        private boolean clippingEnabled = true;
        private boolean dismissOnTouchOutside = true;
        private boolean animated;
        private View anchorView;
        private int backgroundColor;
        private int textColor;
        private int maxWidth;
        /**
         * 0 by default, which show() treats like any value other than 3 and places the tooltip
         * below the anchor.
         */
        private int position;
        private CharSequence text;

        public PopupBuilder(Context context) {
            this.context = context;
        }

        public PopupBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupBuilder setClippingEnabled(boolean clippingEnabled) {
            this.clippingEnabled = clippingEnabled;
            return this;
        }

        public PopupBuilder setOverlapAnchor(boolean overlapAnchor) {
            return this;
        }

        public PopupBuilder setArrowVisible(boolean arrowVisible) {
            return this;
        }

        public PopupBuilder setDismissOnTouchOutside(boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public PopupBuilder setAnimated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public PopupBuilder setAnchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public PopupBuilder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public PopupBuilder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public PopupBuilder setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public PopupBuilder setPosition(int position) {
            this.position = position;
            return this;
        }

        public PopupBuilder setArrowSize(int arrowSize) {
            return this;
        }

        public PopupBuilder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public PopupFactory build() {
            return new PopupFactory(this);
        }
    }
}
