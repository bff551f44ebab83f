/*
 * Binds one partition header row from six inputs: the visible and hasBadge flags, the header
 * title, subtitle and date strings, and the partition model. Setters OR a bit into mDirtyFlags
 * (visible 1, subtitle 2, title 4, date 8, badge 16, partition 32, full refresh 64) and request a
 * rebind. executeBindings takes and clears the flags and refreshes only the views whose mask
 * contains a changed bit. The badge flag switches between the cover image and the logo-and-count
 * pair. The subtitle, or the initials of the partition name, feeds the count badge, the date
 * string colors both badge views, and the partition name fills the name text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel;
import com.zoho.zohopulse.viewutils.CustomTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.ResourceIds2;
import app.res.ResIdsGroupE;
import app.stream.BindingAdapters;
import app.util.AppUtils;

public class PartitionItemBinding7 extends PartitionHeaderBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    static {
        SparseIntArray viewsIds = new SparseIntArray();
        sViewsWithIds = viewsIds;
        // Only the partition label is located by id, into slot 6.
        viewsIds.put(ResourceIds2.partitionLabel, 6);
    }

    public PartitionItemBinding7(DataBindingComponent component, View root) {
        // Seven slots: 0 root, 1 barrier, 2 and 3 shapeable images, 4 to 6 text views.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        boolean view;
        long nDirtyFlags;
        float titleMarginStart;
        String titleText;
        boolean hasLower;
        synchronized (this) {
            nDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Locals as they stand: logoUrl is the header subtitle, channelName the header title,
        // colorStr the header date and channelType the visible flag.
        Boolean channelType = this.visible;
        String logoUrl = this.headerSubtitle;
        String channelName = this.headerTitle;
        String colorStr = this.headerDate;
        Boolean hasBadge2 = this.hasBadge;
        PartitionMainModel model = this.partition;
        int badgeVisibility = 0;
        // 102 is subtitle, title, partition or full refresh; bit 32768 marks a null subtitle,
        // which later calls for initials.
        long propertyCaseVar = nDirtyFlags & 102;
        int subtitleLogo;
        if (propertyCaseVar != 0) {
            subtitleLogo = (logoUrl != null ? 1 : 0);
            if (propertyCaseVar != 0) {
                nDirtyFlags |= subtitleLogo != 0 ? 65536 : 32768;
            }
        } else {
            subtitleLogo = 0;
        }
        int coverVisibility;
        // 81 is visible, hasBadge or full refresh; view is true when there is no badge, and that
        // case is recorded as bit 16384.
        if ((nDirtyFlags & 81) != 0) {
            boolean hasBadge = ViewDataBinding.safeUnbox(hasBadge2);
            if ((nDirtyFlags & 80) != 0) {
                nDirtyFlags |= hasBadge ? 1024 : 512;
            }
            view = !hasBadge;
            if ((nDirtyFlags & 81) != 0) {
                nDirtyFlags |= view ? 16384 : 8192;
            }
            // Example: hasBadge true gives VISIBLE, while false or null unboxes to false and gives
            // GONE.
            coverVisibility = (nDirtyFlags & 80) != 0 && !hasBadge ? View.GONE : View.VISIBLE;
        } else {
            coverVisibility = 0;
            view = false;
        }
        // No setter sets bit 64, so the RTL check and the margin choice happen only on a full
        // refresh; RTL picks the alternate margin dimension.
        if ((nDirtyFlags & 64) != 0) {
            boolean isRtl = AppUtils.isRtlLocale();
            if ((nDirtyFlags & 64) != 0) {
                nDirtyFlags |= isRtl ? 256 : 128;
            }
            titleMarginStart = this.titleBarrier.getResources().getDimension(
                    isRtl ? ResIdsGroupE.alternateMargin : ResIdsGroupE.defaultMargin);
        } else {
            titleMarginStart = 0.0f;
        }
        // With a null partition the name text is set to null.
        if ((nDirtyFlags & 96) != 0 && model != null) {
            titleText = model.getName();
        } else {
            titleText = null;
        }
        // The visible flag is read only when there is no badge (bit 16384).
        if ((nDirtyFlags & 16384) != 0) {
            hasLower = ViewDataBinding.safeUnbox(channelType);
        } else {
            hasLower = false;
        }
        String initials;
        // With no subtitle, initials come from the partition name, which is null when no partition
        // is set.
        if ((nDirtyFlags & 32768) != 0) {
            if (model != null) {
                titleText = model.getName();
            }
            initials = AppUtils.getInitials(titleText);
        } else {
            initials = null;
        }
        long postCond = nDirtyFlags & 81;
        if (postCond != 0) {
            // Example: hasBadge false with visible true keeps the logo and count VISIBLE; a badge,
            // or visible false or null, hides both (8 is GONE).
            if (!view) {
                hasLower = false;
            }
            if (postCond != 0) {
                nDirtyFlags |= hasLower ? 4096 : 2048;
            }
            if (!hasLower) {
                badgeVisibility = 8;
            }
        }
        // A non-null subtitle is passed on as it is; a null one is replaced by the initials.
        long initialsCond = nDirtyFlags & 102;
        if (initialsCond != 0) {
            if (subtitleLogo == 0) {
                logoUrl = initials;
            }
        } else {
            logoUrl = null;
        }
        if ((nDirtyFlags & 64) != 0) {
            // The margin is applied only on a full refresh, the same pass in which it was
            // computed.
            BindingAdapters.bindBarrierMargin(titleBarrier, titleMarginStart);
        }
        if (postCond != 0) {
            logoImage.setVisibility(badgeVisibility);
            countView.setVisibility(badgeVisibility);
        }
        if ((nDirtyFlags & 68) != 0) {
            // The header title drives the logo image; the third argument is always null here.
            BindingAdapters.bindImageWithFallback(logoImage, channelName, null);
        }
        if ((nDirtyFlags & 72) != 0) {
            // The header date string sets the background color of both the cover image and the
            // count badge.
            BindingAdapters.bindBackgroundColor(coverImage, colorStr);
            BindingAdapters.bindCustomBgColor(countView, colorStr);
        }
        if ((nDirtyFlags & 80) != 0) {
            coverImage.setVisibility(coverVisibility);
        }
        if (initialsCond != 0) {
            // The count view gets the subtitle or the initials, with the header title passed twice
            // and the logo image passed as the last argument.
            BindingAdapters.bindInitialsBadge(countView, logoUrl, null, channelName, channelName, logoImage);
        }
        if ((nDirtyFlags & 96) != 0) {
            TextViewBindingAdapter.setText(nameView, titleText);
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
    protected boolean onFieldChange(int i, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setHeaderDate(String headerDateText) {
        this.headerDate = headerDateText;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        // Each setter notifies its own property id (here 15) before scheduling the rebind.
        this.notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setVisible(Boolean visibleVal) {
        this.visible = visibleVal;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setHasBadge(Boolean hasBadgeValue) {
        this.hasBadge = hasBadgeValue;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setHeaderTitle(String headerTitleText) {
        this.headerTitle = headerTitleText;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override
    public void setHeaderSubtitle(String headerSubtitleText) {
        this.headerSubtitle = headerSubtitleText;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    public void setPartition(PartitionMainModel partitionModel) {
        this.partition = partitionModel;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(173);
        super.requestRebind();
    }

    private PartitionItemBinding7(DataBindingComponent component, View root, Object[] binds) {
        super(component, root, 0,
                (CustomTextView) binds[6],
                (Barrier) binds[1],
                (ShapeableImageView) binds[2],
                (ShapeableImageView) binds[3],
                (CustomTextView) binds[4],
                (CustomTextView) binds[5]);
        this.titleBarrier.setTag(null);
        this.logoImage.setTag(null);
        this.coverImage.setTag(null);
        this.countView.setTag(null);
        this.nameView.setTag(null);
        this.mboundView0 = (ConstraintLayout) binds[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        // Called last, once every view field is set, so the first pass can reach all of them.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
