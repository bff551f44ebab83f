package app.views;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Binding adapters of the counter/badge header rows (CounterItemBinding): the row's visibility from its
 * icon and badge count, and the content's tint.
 */
public final class ViewAdapters {

    private ViewAdapters() {
    }

    /**
     * The row shows when it has something to show: an icon (showIcon and an icon resource above 0) or a
     * badge (showBadge and a count above 0). Nulls count as off.
     */
    public static void bindBadgeRow(View row, Integer iconRes, Integer badgeCount, Boolean showIcon, Boolean showBadge) {
        boolean hasIcon = Boolean.TRUE.equals(showIcon) && iconRes != null && iconRes > 0;
        boolean hasBadge = Boolean.TRUE.equals(showBadge) && badgeCount != null && badgeCount > 0;
        row.setVisibility(hasIcon || hasBadge ? View.VISIBLE : View.GONE);
    }

    /** Tints the view's background with the color; a null color leaves the tint as it is. */
    public static void bindTintColor(View view, Integer tintColor) {
        if (tintColor != null) {
            ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(tintColor));
        }
    }
}
