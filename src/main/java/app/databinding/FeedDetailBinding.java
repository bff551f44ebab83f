/*
 * Binds a feed detail layout. The constructors find every view and the two included layouts with
 * mapBindings, pass them to the DetailPanelBinding base, and keep aliases of the two includes. A
 * long dirty-flag word, read and written only while synchronized on this instance, records what
 * changed: invalidateAll, onFieldChange and the two change handlers set bits, and executeBindings
 * takes the bits and clears them before applying. The only value this class writes to a view is a
 * label text built from a string resource. The rest of each rebind is handed to the included
 * bindings, which are invalidated, checked and executed along with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;

import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;

public class FeedDetailBinding extends DetailPanelBinding {
    // Names this class binds, held by the base under its own names.
    private final BaseBinding baseBinding;
    private final ItemListBinding2 itemListBinding;
    private final ConstraintLayout headerView;

    /**
     * Slot 0 of the 49-slot bindings array is the root, and the included layouts named here go to
     * slots 4 and 5, so the constructor casts those two slots to include bindings rather than
     * views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each resource id to the slot that mapBindings fills with the matching view; slots 0 and
     * 1 are not listed, so those views are found through their binding tags, which the constructor
     * later clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(49);
        sIncludes.setIncludes(0, new String[]{"feed_grid_different_img", "file_attachment_template"}, new int[]{4, 5}, new int[]{ResIdsMain.feed_grid_different_img, ResIdsMain.file_attachment_template});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds2.feed_placeholder_view, 2);
        sViewsWithIds.put(ResourceIds2.feed_single_view, 3);
        sViewsWithIds.put(ResourceIds2.feed_header_space, 6);
        sViewsWithIds.put(ResourceIds2.feed_header_text, 7);
        sViewsWithIds.put(ResourceIds2.feed_header_barrier, 8);
        sViewsWithIds.put(ResourceIds2.feed_meta_text, 9);
        sViewsWithIds.put(ResourceIds2.feed_options_button, 10);
        sViewsWithIds.put(ResourceIds2.feed_author_image, 11);
        sViewsWithIds.put(ResourceIds2.feed_author_barrier, 12);
        sViewsWithIds.put(ResourceIds2.feed_author_name_text, 13);
        sViewsWithIds.put(ResourceIds2.feed_status_icon, 14);
        sViewsWithIds.put(ResourceIds2.feed_badge_icon, 15);
        sViewsWithIds.put(ResourceIds2.feed_title_barrier, 16);
        sViewsWithIds.put(ResourceIds2.feed_title_layout, 17);
        sViewsWithIds.put(ResourceIds2.feed_title_text, 18);
        sViewsWithIds.put(ResourceIds2.feed_subtitle_text, 19);
        sViewsWithIds.put(ResourceIds2.feed_type_icon, 20);
        sViewsWithIds.put(ResourceIds2.feed_type_text, 21);
        sViewsWithIds.put(ResourceIds2.feed_location_icon, 22);
        sViewsWithIds.put(ResourceIds2.feed_location_text, 23);
        sViewsWithIds.put(ResourceIds2.feed_location_group, 24);
        sViewsWithIds.put(ResourceIds2.feed_content_text, 25);
        sViewsWithIds.put(ResourceIds2.feed_summary_text, 26);
        sViewsWithIds.put(ResourceIds2.feed_description_text, 27);
        sViewsWithIds.put(ResourceIds2.feed_info_text, 28);
        sViewsWithIds.put(ResourceIds2.feed_reaction_icon, 29);
        sViewsWithIds.put(ResourceIds2.feed_reaction_layout, 30);
        sViewsWithIds.put(ResourceIds2.feed_action_icon, 31);
        sViewsWithIds.put(ResourceIds2.feed_actions_top_barrier, 32);
        sViewsWithIds.put(ResourceIds2.feed_actions_bottom_barrier, 33);
        sViewsWithIds.put(ResourceIds2.feed_actions_start_barrier, 34);
        sViewsWithIds.put(ResourceIds2.feed_action_text, 35);
        sViewsWithIds.put(ResourceIds2.feed_count_text, 36);
        sViewsWithIds.put(ResourceIds2.feed_views_text, 37);
        sViewsWithIds.put(ResourceIds2.feed_share_icon, 38);
        sViewsWithIds.put(ResourceIds2.feed_footer_barrier, 39);
        sViewsWithIds.put(ResourceIds2.feed_comment_text, 40);
        sViewsWithIds.put(ResourceIds2.feed_comment_space, 41);
        sViewsWithIds.put(ResourceIds2.feed_comment_group, 42);
        sViewsWithIds.put(ResourceIds2.feed_divider_view, 43);
        sViewsWithIds.put(ResourceIds2.feed_replies_text, 44);
        sViewsWithIds.put(ResourceIds2.feed_replies_recycler, 45);
        sViewsWithIds.put(ResourceIds2.feed_bottom_divider, 46);
        sViewsWithIds.put(ResourceIds2.feed_bottom_space, 47);
        sViewsWithIds.put(ResourceIds2.feed_bottom_group, 48);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the word to the full-invalidation bit.
     */
    private long mDirtyFlags = -1L;

    public FeedDetailBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and returns a 49-entry array whose slots match the
        // indexes above; a slot stays null when the layout has no such view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    private FeedDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observed fields, matching the two ids handled in
        // onFieldChange. Slots 2 and 3 are wrapped by their own bindView only when present, so
        // those base fields are null for a layout without those views.
        super(bindingComponent, root, 2
            , (Group) bindings[48]
            , (CustomTextView) bindings[1]
            , (View) bindings[46]
            , (CustomTextView) bindings[44]
            , (CustomTextView) bindings[26]
            , (CustomTextView) bindings[7]
            , (CustomTextView) bindings[40]
            , (Group) bindings[42]
            , (Space) bindings[41]
            , bindings[3] != null ? SingleViewBinding.bindView((View) bindings[3]) : null
            , bindings[2] != null ? PlaceholderViewBinding.bindView((View) bindings[2]) : null
            , (Space) bindings[47]
            , (ImageButton) bindings[10]
            , (CustomTextView) bindings[35]
            , (ImageView) bindings[31]
            , (CustomTextView) bindings[28]
            , (ConstraintLayout) bindings[0]
            , (ShapeableImageView) bindings[11]
            , (CustomTextView) bindings[36]
            , (ImageView) bindings[15]
            , (CustomTextView) bindings[19]
            , (Space) bindings[6]
            , (Barrier) bindings[8]
            , (CustomTextView) bindings[13]
            , (CustomTextView) bindings[25]
            , (CustomTextView) bindings[23]
            , (ImageView) bindings[22]
            , (CustomTextView) bindings[27]
            , (CustomTextView) bindings[18]
            , (BaseBinding) bindings[5]
            , (ItemListBinding2) bindings[4]
            , (Barrier) bindings[12]
            , (Barrier) bindings[39]
            , (Barrier) bindings[34]
            , (Barrier) bindings[32]
            , (Barrier) bindings[33]
            , (ImageView) bindings[14]
            , (CustomTextView) bindings[9]
            , (ImageView) bindings[38]
            , (ImageView) bindings[29]
            , (LinearLayout) bindings[30]
            , (View) bindings[43]
            , (RecyclerView) bindings[45]
            , (Barrier) bindings[16]
            , (ConstraintLayout) bindings[17]
            , (CustomTextView) bindings[21]
            , (ImageView) bindings[20]
            , (CustomTextView) bindings[37]
            , (Group) bindings[24]
            );
        // These aliases point at the same include objects the base holds, so invalidating or
        // executing through either name acts on one binding.
        this.baseBinding = this.fileAttachment;
        this.itemListBinding = this.feedGridImage;
        this.headerView = this.contentLayout;
        // Clears the binding tags left on these views after mapBindings used them to find them.
        this.labelOne.setTag(null);
        this.headerView.setTag(null);
        // Registers each include as contained in this binding, so each include hands its own
        // rebind requests to this parent.
        setContainedBinding(this.baseBinding);
        setContainedBinding(this.itemListBinding);
        setRootTag(root);
        // Sets the full-invalidation bit and requests the first rebind, so the label is written on
        // the first executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked first, under the same lock the writers use; then each include is
        // asked, so a pending change anywhere in the tree makes this return true.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemListBinding.hasPendingBindings()) {
            return true;
        }
        if (baseBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any pending bits with 0x4, the bit
            // executeBindings treats as the signal to rewrite the label.
            mDirtyFlags = 4L;
        }
        // Both includes are invalidated before requestRebind, so the single rebind pass that
        // follows also redoes their views.
        itemListBinding.invalidateAll();
        baseBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is handled as a BaseBinding and field 1 as an ItemListBinding2; any other
        // id returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeGridState((BaseBinding) object, fieldId);
            case 1 :
                return onChangeAttachmentState((ItemListBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGridState(BaseBinding binding, int fieldId) {
        // Only field id 0 sets bit 0x1; any other id returns false, so that change is not counted
        // as needing a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAttachmentState(ItemListBinding2 binding, int fieldId) {
        // Same rule as the handler above, but it sets bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear happen in one locked block, so a change that arrives during the
            // rest of this method sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // the label text is only set on a full invalidation
        if ((dirtyFlags & 0x4L) != 0) {
            // Worked case: after invalidateAll the snapshot is 0x4, so the label gets the resource
            // string followed by three dots. After only a field change the snapshot is 0x1 or 0x2,
            // the test fails and the label keeps its current text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelOne, labelOne.getResources().getString(ResourceIds.feed_label_text) + "...");
        }
        // The includes are executed on every pass whatever the snapshot holds, the list binding
        // first and then the attachment binding.
        executeBindingsOn(itemListBinding);
        executeBindingsOn(baseBinding);
    }

    /**
     * Returns false for every id, so no value can be passed to this binding through the generic
     * variable path.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
