/*
 * Binds one counter row from six boxed inputs: a badge count, a tint color, an icon resource and
 * three show flags. Each setter ORs its own bit into mDirtyFlags (count 1, tint 2, show icon 4,
 * show label 8, show badge 16, icon 32, full refresh 64) and requests a rebind. executeBindings
 * takes and clears the flags, then recomputes only the values whose mask contains a changed bit.
 * Those values drive the count label's text and visibility, the divider and content visibility,
 * the tint, the three value views and the badge row adapter. Null inputs unbox to false or zero.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CustomTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.ResIdsGroupD;
import app.res.ResIdsMain;
import app.res.ResourceIds2;
import app.views.ViewAdapters;

public class CounterItemBinding extends IconRowBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // Only the title label is located by id, into slot 7; the other slots have no entry in
        // this table.
        viewsWithIds.put(ResourceIds2.titleLabel, 7);
    }

    public CounterItemBinding(DataBindingComponent component, View root) {
        // Eight slots, which the private constructor hands to the superclass in its own parameter
        // order.
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Integer badgeCount = this.badgeCount;
        Integer tintColor = this.tintColor;
        Boolean showIcon = this.showIcon;
        Boolean showLabel = this.showLabel;
        Boolean showBadge = this.showBadge;
        Integer iconRes = this.iconRes;
        int goneVisibility = 8;
        Integer noTint = null;
        boolean showDivider = true;
        int labelVisibility;
        String labelText;
        boolean iconVisible;

        // 117 covers count, show icon, show badge, icon resource and full refresh; the label text
        // and the icon flag below are computed only then.
        if ((dirtyFlags & 117L) != 0L) {
            // 65 is count (1) or full refresh (64).
            long countFlags = dirtyFlags & 65L;
            if (countFlags != 0L) {
                // Example: a count of 3 gives "3 " plus the plural string, and a count of 1 gives
                // the singular one; with a count of 0 or null, safeUnbox yields 0 and the label
                // goes GONE.
                String countPrefix = badgeCount + " ";
                int count = ViewDataBinding.safeUnbox(badgeCount);
                boolean hasCount = count > 0;
                boolean plural = count > 1;
                if (countFlags != 0L) {
                    // Bits 128 through 262144 only record which branch was taken; of these, only
                    // 262144 is read again below.
                    dirtyFlags |= hasCount ? 4096L : 2048L;
                }
                if ((dirtyFlags & 65L) != 0L) {
                    dirtyFlags |= plural ? 256L : 128L;
                }
                labelVisibility = hasCount ? View.VISIBLE : View.GONE;
                Resources resources;
                int suffixRes;
                if (plural) {
                    resources = this.labelView.getResources();
                    suffixRes = ResIdsMain.countPlural;
                } else {
                    resources = this.labelView.getResources();
                    suffixRes = ResIdsMain.countSingular;
                }
                labelText = countPrefix + resources.getString(suffixRes);
            } else {
                labelText = null;
                labelVisibility = 0;
            }
            // 100 is show icon (4), icon resource (32) or full refresh.
            long iconFlags = dirtyFlags & 100L;
            if (iconFlags != 0L) {
                iconVisible = ViewDataBinding.safeUnbox(showIcon);
                if (iconFlags != 0L) {
                    // Bit 262144 means the icon is shown; the divider test below depends on it.
                    dirtyFlags |= iconVisible ? 262144L : 131072L;
                }
            } else {
                iconVisible = false;
            }
        } else {
            labelText = null;
            labelVisibility = 0;
            iconVisible = false;
        }

        // 66 is tint (2) or full refresh.
        long tintFlags = dirtyFlags & 66L;
        boolean hasTint;
        if (tintFlags != 0L) {
            hasTint = tintColor != null;
            if (tintFlags != 0L) {
                dirtyFlags |= hasTint ? 1024L : 512L;
            }
        } else {
            hasTint = false;
        }

        // 72 is show label (8) or full refresh; a null flag unboxes to false and makes the views
        // INVISIBLE.
        long labelFlags = dirtyFlags & 72L;
        int valueVisibility;
        if (labelFlags != 0L) {
            boolean labelShown = ViewDataBinding.safeUnbox(showLabel);
            if (labelFlags != 0L) {
                dirtyFlags |= labelShown ? 16384L : 8192L;
            }
            // Hidden but still taking space when the label is off
            valueVisibility = labelShown ? View.VISIBLE : View.INVISIBLE;
        } else {
            valueVisibility = 0;
        }

        // The divider needs the icon shown (bit 262144) and a positive icon resource: for example,
        // show icon true with icon 0 still hides it.
        if ((dirtyFlags & 262144L) == 0L || ViewDataBinding.safeUnbox(iconRes) <= 0) {
            showDivider = false;
        }

        // A null tint falls back to the default tint color resource, resolved through the content
        // layout; when bit 2 and bit 64 are both clear, the value is never applied.
        Integer tint = (dirtyFlags & 66L) != 0L
                ? Integer.valueOf(hasTint ? tintColor.intValue()
                        : ViewDataBinding.getColorFromResource(this.contentLayout, ResIdsGroupD.defaultTint))
                : noTint;

        long dividerFlags = dirtyFlags & 100L;
        int dividerVisibility;
        if (dividerFlags != 0L) {
            // With the icon hidden the divider stays hidden whatever the icon resource is.
            if (!iconVisible) {
                showDivider = false;
            }
            if (dividerFlags != 0L) {
                dirtyFlags |= showDivider ? 65536L : 32768L;
            }
            // 0 is VISIBLE and 8 is GONE.
            dividerVisibility = showDivider ? 0 : goneVisibility;
        } else {
            dividerVisibility = 0;
        }

        if ((dirtyFlags & 100L) != 0L) {
            // The content layout takes the divider's visibility, so the two are shown and hidden
            // together.
            this.divider.setVisibility(dividerVisibility);
            this.contentLayout.setVisibility(dividerVisibility);
        }

        if ((117L & dirtyFlags) != 0L) {
            // The adapter receives the raw boxed inputs, nulls included, whenever any of its four
            // inputs or a full refresh is dirty.
            ViewAdapters.bindBadgeRow(this.rowLayout, iconRes, badgeCount, showIcon, showBadge);
        }

        if ((dirtyFlags & 66L) != 0L) {
            ViewAdapters.bindTintColor(this.contentLayout, tint);
        }

        if ((dirtyFlags & 72L) != 0L) {
            // All three views follow the show-label flag together.
            this.valueView.setVisibility(valueVisibility);
            this.trailingIcon.setVisibility(valueVisibility);
            this.leadingIcon.setVisibility(valueVisibility);
        }

        if ((dirtyFlags & 65L) != 0L) {
            TextViewBindingAdapter.setText(this.labelView, labelText);
            this.labelView.setVisibility(labelVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 64, which every mask above contains, so a full pass
            // recomputes everything.
            this.mDirtyFlags = 64L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTintColor(Integer tintColorValue) {
        this.tintColor = tintColorValue;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        // Each setter notifies its own property id (here 49) so observers hear the change, then
        // schedules the rebind.
        this.notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setIconRes(Integer iconResValue) {
        this.iconRes = iconResValue;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    public void setBadgeCount(Integer badgeCountValue) {
        this.badgeCount = badgeCountValue;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(182);
        super.requestRebind();
    }

    @Override
    public void setShowIcon(Boolean showIconValue) {
        this.showIcon = showIconValue;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(200);
        super.requestRebind();
    }

    @Override
    public void setShowBadge(Boolean showBadgeValue) {
        this.showBadge = showBadgeValue;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    public void setShowLabel(Boolean showLabelValue) {
        this.showLabel = showLabelValue;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(206);
        super.requestRebind();
    }

    private CounterItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (View) bindings[5],
                (LinearLayout) bindings[0],
                (RelativeLayout) bindings[1],
                (CustomTextView) bindings[7],
                (ImageView) bindings[3],
                (CustomTextView) bindings[6],
                (ImageView) bindings[4],
                (ImageView) bindings[2]);

        // Every bit is set until invalidateAll replaces the value with 64.
        this.mDirtyFlags = -1L;

        this.divider.setTag((Object) null);
        this.rowLayout.setTag((Object) null);
        this.contentLayout.setTag((Object) null);
        // valueView and trailingIcon get the string tags "false" and "true" instead of being
        // cleared like the other views.
        this.valueView.setTag("false");
        this.labelView.setTag((Object) null);
        this.trailingIcon.setTag("true");
        this.leadingIcon.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
