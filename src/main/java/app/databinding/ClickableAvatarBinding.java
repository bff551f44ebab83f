/*
 * Binds one reward badge row: the badge's id loads the avatar image, its name fills the subtitle,
 * and a tap on the title text hands that badge to the view model. Setters record which input
 * changed as a bit in mDirtyFlags (badge 1, view model 2, full refresh 4) and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the affected
 * views. The view model is read only when a tap arrives, so changing it alone updates no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.badge.BadgeUtils;
import app.callback.ClickHandler;
import app.res.ResIdsMain;
import rewards.BadgeItemModel;
import rewards.RewardBadgeViewModel;

/**
 * Adds an OnClick listener on the title text, forwarding the tap to the {@link RewardBadgeViewModel}.
 *
 * <p>Variables:</p>
 * <ul>
 *   <li>{@code viewModel} — {@link RewardBadgeViewModel}</li>
 *   <li>{@code actionHandler} — {@link BadgeItemModel}</li>
 * </ul>
 */
public class ClickableAvatarBinding extends CircularAvatarBinding implements ClickHandler.Listener {

    // Members the screens read under these names (views looked up by id in the root; variables).
    public final com.zoho.zohopulse.viewutils.CustomTextView titleText;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 4.
     */
    private long mDirtyFlags = -1L;
    /**
     * Built once in the constructor, and attached to the title only when bit 4 is dirty, that is
     * after invalidateAll.
     */
    private final View.OnClickListener mCallback0;
    /** Variable 82: the row's badge (RewardBadgeAdapter binds it), handed to the view model on a tap. */
    private BadgeItemModel badgeItem;

    public ClickableAvatarBinding(DataBindingComponent component, View root) {
        // Asks for four slots, which the private constructor reads as 0 root layout, 1 avatar, 2
        // subtitle and 3 title.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long nDirtyFlags;
        synchronized (this) {
            // Copying and clearing the flags under one lock means a setter running meanwhile marks
            // a fresh pass instead of being lost.
            nDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Mask 5 is badge (1) or full refresh (4); bits 8 and 32 only record the branch taken and
        // are not read again.
        long propertyCaseVar = nDirtyFlags & 5;
        if (propertyCaseVar != 0) {
            if (propertyCaseVar != 0) {
                nDirtyFlags |= 8;
            }
            if ((nDirtyFlags & 5) != 0) {
                nDirtyFlags |= 32;
            }
        }
        String titleBadge;
        String subtitleBadge;
        if ((nDirtyFlags & 5) != 0) {
            // The badge id loads the image; the subtitle shows the badge name.
            titleBadge = this.badgeItem != null ? this.badgeItem.id : null;
            subtitleBadge = this.badgeItem != null ? this.badgeItem.name : null;
        } else {
            titleBadge = null;
            subtitleBadge = null;
        }
        // Only a full refresh (re)attaches the click listener; a badge change leaves it in place.
        if ((nDirtyFlags & 4) != 0) {
            this.titleText.setOnClickListener(this.mCallback0);
        }
        if ((nDirtyFlags & 5) != 0) {
            // With no badge both the id and the name are null, so the image loader and the text
            // adapter receive nulls.
            BadgeUtils.loadBadgeImageById(this.avatarView, titleBadge);
            TextViewBindingAdapter.setText(this.subtitleView, subtitleBadge);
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
            // Replaces rather than ORs, dropping any pending 1 or 2; mask 5 still matches bit 4,
            // so the badge views are rebound anyway.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object object, int fieldId) {
        // With a field count of 0 no observable is registered, so there is never a change to react
        // to.
        return false;
    }

    @Override
    public final void onClick(int i, View view) {
        RewardBadgeViewModel model = this.viewModel;
        if (model != null && this.badgeItem != null) {
            model.setBadges(this.badgeItem);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object trackerObj) {
        // Id 82 is the badge and 81 the view model; any other id returns false so the caller knows
        // it was not consumed, and a value of the wrong type throws ClassCastException.
        if (82 == variableId) {
            this.setActionHandler((BadgeItemModel) trackerObj);
        } else {
            if (81 != variableId) {
                return false;
            }
            this.setViewModel((RewardBadgeViewModel) trackerObj);
        }
        return true;
    }

    public void setViewModel(RewardBadgeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(81);
        super.requestRebind();
    }

    public void setActionHandler(BadgeItemModel actionHandler) {
        this.badgeItem = actionHandler;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(82);
        super.requestRebind();
    }

    private ClickableAvatarBinding(DataBindingComponent component, View root, Object[] binds) {
        super(component, root, 0,
                (CustomTextView) binds[3],
                (CircularImageView) binds[1],
                (CustomTextView) binds[2],
                (ConstraintLayout) binds[0]);
        // titleText is the same view object as the inherited titleView, so the title can be
        // reached under both names.
        this.titleText = this.titleView;

        this.titleText.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Created before invalidateAll so that the first binding pass has a listener to attach.
        this.mCallback0 = new ClickHandler(this, 1);
        this.invalidateAll();
    }
}
