package ui.compat;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.res.l_2;

/**
 * Applies the text appearance's line height unless the view's own attributes already set one; all
 * of it is skipped when the j0 flag is off.
 */
public class AutoSizeTextView extends AppCompatTextView {

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(P5.a_2.c(context, attrs, defStyleAttr, 0), attrs, defStyleAttr);
        applyFromAttributes(attrs, defStyleAttr, 0);
    }

    private void applyFromAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Context context = getContext();
        // When the flag is off no attributes are read and the text view keeps its default
        // behaviour.
        if (!isFeatureEnabled(context)) {
            return;
        }
        Resources.Theme theme = context.getTheme();
        // Do not apply line height if there's a line height in the theme attributes
        boolean hasLineHeight = hasLineHeightAttr(context, theme, attrs, defStyleAttr, defStyleRes);
        // An explicit line height on the view wins over the one in its text appearance.
        if (hasLineHeight) {
            return;
        }
        int textAppearanceResId =
                readStyleResourceId(theme, attrs, defStyleAttr, defStyleRes);
        // -1 means no text appearance resource is set, so there is nothing to read.
        if (textAppearanceResId != -1) {
            applyLineHeight(theme, textAppearanceResId);
        }
    }

    /**
     * Unlike construction, this applies the appearance's line height even if the view's attributes
     * set one.
     */
    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (!isFeatureEnabled(context)) {
            return;
        }
        Resources.Theme theme = context.getTheme();
        applyLineHeight(theme, resId);
    }

    private static boolean isFeatureEnabled(Context context) {
        return I5.b_2.b(context, s5.b_2.j0, true);
    }

    private void applyLineHeight(Resources.Theme theme, int textAppearanceResId) {
        TypedArray textAppearance =
                theme.obtainStyledAttributes(textAppearanceResId, l_2.a5);
        int lineHeight =
                findFirstLineHeight(getContext(), textAppearance, l_2.c5, l_2.d5);
        // Recycled once the value is read; the array must not be used after this.
        textAppearance.recycle();
        // Negative means neither attribute gave a value, so the current line height is left as is.
        if (lineHeight >= 0) {
            setLineHeight(lineHeight);
        }
    }

    /**
     * Returns the resource id read from the style attributes, or -1 if none is set.
     */
    private static int readStyleResourceId(
            Resources.Theme theme, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a =
                theme.obtainStyledAttributes(attrs, l_2.e5, defStyleAttr, defStyleRes);
        int resourceId = a.getResourceId(l_2.f5, -1);
        a.recycle();
        return resourceId;
    }

    /**
     * Returns the first non-negative dimension found among the given attributes, or -1 if no
     * non-negative value is found.
     *
     * @param context the context that the attributes are loaded from
     * @param attrs the attributes array
     * @param resourceIds a vararg of resource ids with one of them specified per argument
     */
    private static int findFirstLineHeight(Context context, TypedArray attrs, int... resourceIds) {
        int size = resourceIds.length;
        int lineHeight = -1;
        // Argument order is priority: the first non-negative value stops the loop. With values -1
        // and 24, the result is 24.
        for (int i = 0; i < size && lineHeight < 0; i++) {
            lineHeight = I5.c_2.d(context, attrs, resourceIds[i], -1);
        }
        return lineHeight;
    }

    /**
     * Returns true if the style attributes set a line height.
     *
     * @param context the context that the attrs are loaded from
     * @param attrs the attributes array
     */
    private static boolean hasLineHeightAttr(Context context, Resources.Theme theme, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = theme.obtainStyledAttributes(attrs, l_2.e5, defStyleAttr, defStyleRes);
        int lineHeight = findFirstLineHeight(context, a, l_2.g5, l_2.h5);
        a.recycle();
        // Any value other than -1 counts as set.
        return lineHeight != -1;
    }
}
