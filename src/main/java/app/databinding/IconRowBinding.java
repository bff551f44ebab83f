/*
 * Abstract base for an icon row layout. A subclass passes in the divider, the two layouts, the
 * label and value texts and three image views, and the constructor stores them. Six abstract
 * setters cover the icon resource, tint, badge count and three visibility flags. Six concrete
 * setters store header values (totals, page count, locked, pinned, expanded, position) and request
 * a rebind. None of the concrete setters sets a dirty flag or notifies a property change.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class IconRowBinding extends ViewDataBinding {

    // views
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout rowLayout;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final CustomTextView labelView;
    @NonNull
    public final ImageView leadingIcon;
    @NonNull
    public final CustomTextView valueView;
    @NonNull
    public final ImageView trailingIcon;
    @NonNull
    public final ImageView badgeIcon;
    // values
    protected Integer iconRes;
    protected Integer tintColor;
    protected Integer badgeCount;
    protected Boolean showIcon;
    protected Boolean showBadge;
    protected Boolean showLabel;

    /**
     * The views are stored in parameter order. A subclass must pass non-null views, as the
     * annotations require.
     */
    protected IconRowBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull View divider
        , @NonNull LinearLayout rowLayout
        , @NonNull RelativeLayout contentLayout
        , @NonNull CustomTextView labelView
        , @NonNull ImageView leadingIcon
        , @NonNull CustomTextView valueView
        , @NonNull ImageView trailingIcon
        , @NonNull ImageView badgeIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.rowLayout = rowLayout;
        this.contentLayout = contentLayout;
        this.labelView = labelView;
        this.leadingIcon = leadingIcon;
        this.valueView = valueView;
        this.trailingIcon = trailingIcon;
        this.badgeIcon = badgeIcon;
    }

    /**
     * Subclasses implement these six setters. Their values go into the protected fields declared
     * above.
     */
    public abstract void setIconRes(@Nullable Integer iconRes);
    public abstract void setTintColor(@Nullable Integer tintColor);
    public abstract void setBadgeCount(@Nullable Integer badgeCount);
    public abstract void setShowIcon(@Nullable Boolean showIcon);
    public abstract void setShowBadge(@Nullable Boolean showBadge);
    public abstract void setShowLabel(@Nullable Boolean showLabel);

    /**
     * The values a comment list (CommentsBinding) hands the row it includes as its header: the
     * comments' total and page count, the stream's locked, pinned and expanded state and the
     * position shown. They are kept for the row's binding pass.
     */
    protected Integer total;
    protected Integer pageCount;
    protected Boolean locked;
    protected Boolean pinned;
    protected Boolean expanded;
    protected Integer position;

    /**
     * Stores the value, which may be null, then calls requestRebind. requestRebind schedules a
     * pass without marking any dirty bit, and there is no getter, so the value reaches a view only
     * if a subclass's binding pass reads the field.
     */
    public void setTotal(@Nullable Integer total) {
        this.total = total;
        requestRebind();
    }

    public void setPageCount(@Nullable Integer pageCount) {
        this.pageCount = pageCount;
        requestRebind();
    }

    public void setLocked(@Nullable Boolean locked) {
        this.locked = locked;
        requestRebind();
    }

    public void setPinned(@Nullable Boolean pinned) {
        this.pinned = pinned;
        requestRebind();
    }

    /**
     * The same pattern as setTotal: store the value, then request a rebind. An expanded value of
     * null stays null.
     */
    public void setExpanded(@Nullable Boolean expanded) {
        this.expanded = expanded;
        requestRebind();
    }

    public void setPosition(@Nullable Integer position) {
        this.position = position;
        requestRebind();
    }
}
