/*
 * Binds a row whose click goes to a group list view model. An enabled flag, a partition model and
 * that view model flow into executeBindings. It sets the avatar and title visibility, a barrier
 * margin that depends on the locale, the avatar image, a logo or initials badge, the name text and
 * the row's click listener. Setters mark bits 0x1, 0x2 and 0x4 in mDirtyFlags, and invalidateAll
 * sets 0x8. executeBindings takes and clears these bits under the lock and redoes only the work
 * whose mask matches. One PartitionClickListener is created on first use and reused, with only its
 * presenter replaced on later binds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.zoho.zohopulse.R;
import app.groups.GroupListViewModel;
import app.stream.BindingAdapters;
import app.util.AppUtils;
import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel;
import com.zoho.zohopulse.viewutils.CustomTextView;

public class PartitionItemBinding2 extends BasePartitionItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // variables
    @Nullable
    private PartitionClickListener clickListener;
    /**
     * This starts with all bits set; invalidateAll in the constructor sets it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public PartitionItemBinding2(DataBindingComponent bindingComponent, View root){
        // The five slots are root 0, avatar 1, title 2, barrier 3 and subtitle 4, matching the
        // casts below.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PartitionItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The barrier, avatar and texts go to the base class fields. The root layout is kept in
        // this class, which is where its click listener is set.
        super(bindingComponent, root, 0
                , (Barrier) bindings[3]
                , (ShapeableImageView) bindings[1]
                , (CustomTextView) bindings[2]
                , (CustomTextView) bindings[4]
        );
        this.barrier.setTag(null);
        this.avatarImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean enabled = this.enabled;
        PartitionMainModel partition = this.partition;
        GroupListViewModel presenter = this.presenter;

        int avatarVisibility = 0;
        float barrierDimension = 0.0F;
        boolean hasLogo = false;
        String logoUrl = null;
        String userLogo = null;
        String bgColor = null;
        String userName = null;
        String partitionLogoUrl = null;
        String initials = null;
        String badgeLabel = null;
        PartitionItemBinding2.PartitionClickListener listener = null;

        // Mask 0x9 matches an enabled change or a full refresh. A null flag unboxes to false,
        // which hides both views.
        if ((dirtyFlags & 0x9L) != 0) {
            // read enabled
            boolean enabled3 = ViewDataBinding.safeUnbox(enabled);

            if ((dirtyFlags & 0x9L) != 0) {
                if(enabled3){
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if(enabled3) {
                avatarVisibility = View.VISIBLE;
            } else {
                avatarVisibility = View.GONE;
            }
        }
        // The locale is read only on a full refresh (0x8) and never by a setter, so a locale
        // change shows only after invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            // read AppUtils.isRtlLocale()
            boolean rtl = AppUtils.isRtlLocale();
            if ((dirtyFlags & 0x8L) != 0) {
                if(rtl) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // The dimension is looked up through the barrier's resources: rtl_group_e for a
            // right-to-left locale, rtl_group_b otherwise.
            barrierDimension = this.barrier.getResources().getDimension(
                    rtl ? R.dimen.rtl_group_e : R.dimen.rtl_group_b);
        }
        // Mask 0xa matches a partition change or a full refresh. With a null partition, every
        // string stays null and hasLogo is false.
        if ((dirtyFlags & 0xaL) != 0) {
            if(partition != null) {
                // read partition.logoUrl
                logoUrl = partition.getLogoUrl();
                // read partition.logo
                userLogo = partition.getLogo();
                // read partition.bgColor
                bgColor = partition.getBgColor();
                // read partition.name
                userName = partition.getName();
                // read partition.partitionLogoUrl
                partitionLogoUrl = partition.getPartitionLogoUrl();
            }
            // read partition.logo != null
            hasLogo = userLogo != null;
            if ((dirtyFlags & 0xaL) != 0) {
                if(hasLogo) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        }
        // The listener is built only for a non-null presenter. Otherwise it stays null, and the
        // root's click listener is set to null below.
        if((dirtyFlags & 0xcL) != 0 && presenter != null) {
            PartitionClickListener current = this.clickListener;
            if(current == null) {
                current = new PartitionClickListener();
                this.clickListener = current;
            }
            // For a non-null presenter, setValue returns the same instance, so one listener object
            // serves every bind and only its presenter changes.
            listener = current.setValue(presenter);
        }
        // Bit 0x100 means there is no logo text, so initials are computed only when they will be
        // used.
        if((dirtyFlags & 0x100L) != 0) {
            initials = AppUtils.getInitials(userName);
        }
        if((dirtyFlags & 0xaL) != 0) {
            // Example: a logo value "AB" makes the badge text "AB". A null logo uses the initials
            // derived from the name instead.
            badgeLabel = hasLogo ? userLogo : initials;
        }
        if((dirtyFlags & 0x8L) != 0) {
            // This runs only on a full refresh, matching the locale read above.
            BindingAdapters.bindBarrierMargin(this.barrier, barrierDimension);
        }
        if((dirtyFlags & 0x9L) != 0) {
            this.avatarImage.setVisibility(avatarVisibility);
            // titleText shares the avatar's visibility, so disabling the row hides both.
            this.titleText.setVisibility(avatarVisibility);
        }
        if((dirtyFlags & 0xaL) != 0) {
            // Both the logo URL and the partition logo URL go to the image adapter. The badge
            // adapter also receives both URLs and the avatar view.
            BindingAdapters.bindImageWithFallback(this.avatarImage, logoUrl, partitionLogoUrl);
            BindingAdapters.bindInitialsBadge(this.titleText, badgeLabel, bgColor, partitionLogoUrl, logoUrl, this.avatarImage);
            TextViewBindingAdapter.setText(this.subtitleText, userName);
        }
        if((dirtyFlags & 0xcL) != 0) {
            // Mask 0xc matches a presenter change or a full refresh.
            this.rootLayout.setOnClickListener(listener);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-refresh bit 0x8 matches every mask in executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setEnabled(@Nullable Boolean enabled) {
        // The value is stored before bit 0x1 is marked, so the next executeBindings reads it. The
        // number passed to notifyPropertyChanged is the property id for observers.
        this.enabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setPartition(@Nullable PartitionMainModel partition) {
        // Bit 0x2 is read through mask 0xa, so a new partition redoes the image, badge and name.
        this.partition = partition;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable GroupListViewModel presenter) {
        // Bit 0x4 is read only through mask 0xc, which covers the click listener alone.
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(237);
        super.requestRebind();
    }

    /**
     * Holds one presenter and forwards each click to its onItemGroupClicked, passing the clicked
     * view.
     */
    public static class PartitionClickListener  implements View.OnClickListener {
        private GroupListViewModel presenter;

        public PartitionClickListener setValue(GroupListViewModel presenter) {
            this.presenter = presenter;
            // Returning null for a null presenter gives the caller no listener at all, instead of
            // one with no presenter.
            return (presenter == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.presenter.onItemGroupClicked(arg0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
