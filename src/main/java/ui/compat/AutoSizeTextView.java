package ui.compat;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

/**
 * Applies the text appearance's line height unless the view's own attributes already set one; all
 * of it is skipped when the textAppearanceLineHeightEnabled attribute is false.
 */
public class AutoSizeTextView extends AppCompatTextView {

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, 0), attrs, defStyleAttr);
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
        return MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true);
    }

    private void applyLineHeight(Resources.Theme theme, int textAppearanceResId) {
        TypedArray textAppearance =
                theme.obtainStyledAttributes(textAppearanceResId, R.styleable.MaterialTextAppearance);
        int lineHeight =
                findFirstLineHeight(getContext(), textAppearance, R.styleable.MaterialTextAppearance_android_lineHeight, R.styleable.MaterialTextAppearance_lineHeight);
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
                theme.obtainStyledAttributes(attrs, R.styleable.MaterialTextView, defStyleAttr, defStyleRes);
        int resourceId = a.getResourceId(R.styleable.MaterialTextView_android_textAppearance, -1);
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
            lineHeight = MaterialResources.getDimensionPixelSize(context, attrs, resourceIds[i], -1);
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
        TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.MaterialTextView, defStyleAttr, defStyleRes);
        int lineHeight = findFirstLineHeight(context, a, R.styleable.MaterialTextView_android_lineHeight, R.styleable.MaterialTextView_lineHeight);
        a.recycle();
        // Any value other than -1 counts as set.
        return lineHeight != -1;
    }
}
