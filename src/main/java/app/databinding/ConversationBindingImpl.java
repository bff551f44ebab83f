/*
 * Binds the conversation layout by mapping thirteen view slots from the root and handing the
 * views, plus the included comment layout's binding, to the ToolbarListBinding parent. A bit mask
 * records pending work: invalidateAll and onCommentLayoutChanged set bits under the object's lock.
 * executeBindings takes and clears the mask, disables noItemsLayout after a full invalidation, and
 * then runs noItemsLayout's own pending work. hasPendingBindings reports pending work from either
 * this object or noItemsLayout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.zohopulse.commonUtils.RichEditorScroll;
import com.zoho.zohopulse.viewutils.CustomTextView;

import app.res.AppResources;

public class ConversationBindingImpl extends ToolbarListBinding  {

    /**
     * Slot 1 holds the binding of the conversation_comment_layout include, which sits inside slot
     * 0, the root container. The 13 slots here match the count passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view resource ids to slots 2 to 12 of the bindings array. The private constructor casts
     * those slots and passes them to the parent in its own argument order.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(13);
        includedLayouts.setIncludes(0, new String[]{"conversation_comment_layout"}, new int[]{1}, new int[]{ AppResources.ResIdsMain.conversation_comment_layout});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(AppResources.ResourceIds2.conversation_toolbar, 2);
        viewsWithIds.put(AppResources.ResourceIds2.conversation_title, 3);
        viewsWithIds.put(AppResources.ResourceIds2.conversation_toolbar_icon, 4);
        viewsWithIds.put(AppResources.ResourceIds2.conversation_action_icon, 5);
        viewsWithIds.put(AppResources.ResourceIds2.conversation_option_icon, 6);
        viewsWithIds.put(AppResources.ResourceIds2.conversation_swipe_refresh, 7);
        viewsWithIds.put(AppResources.ResourceIds2.conversation_scroll, 8);
        viewsWithIds.put(AppResources.ResourceIds2.conversation_frame, 9);
        viewsWithIds.put(AppResources.ResourceIds2.conversation_footer, 10);
        viewsWithIds.put(AppResources.ResourceIds2.conversation_footer_icon, 11);
        viewsWithIds.put(AppResources.ResourceIds2.conversation_footer_text, 12);
    }
    private final ConstraintLayout containerLayout;
    /**
     * Bit mask of pending work, guarded by synchronized(this). Bit 0x1 marks a change reported by
     * the included binding, and 0x8 marks a full invalidation.
     */
    private long dirtyFlags;



    public ConversationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, viewsWithIds));
    }
    private ConversationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ToggleButtonsBinding) bindings[1]
            , (ConstraintLayout) bindings[10]
            , (ImageView) bindings[11]
            , (CustomTextView) bindings[12]
            , (FrameLayout) bindings[9]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (RichEditorScroll) bindings[8]
            , (SwipeRefreshLayout) bindings[7]
            , (ImageView) bindings[4]
            , (Toolbar) bindings[2]
            , (CustomTextView) bindings[3]
            );
        // Starts as all ones, but invalidateAll below replaces it with 0x8.
        this.dirtyFlags = -1;
        // Registers noItemsLayout as a binding contained in this one.
        setContainedBinding(this.noItemsLayout);
        this.containerLayout = (ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the mask rather than OR-ing into it, so 0x8 is the only bit left. The included
        // binding is invalidated after the lock is released.
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        noItemsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The included binding is asked as well, so pending work there counts as pending here.
        if (noItemsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onCommentLayoutChanged((ToggleButtonsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onCommentLayoutChanged(ToggleButtonsBinding ToggleButtonsBinding, int fieldId) {
        // Only fieldId 0 marks this binding dirty with bit 0x1. Other ids return false, so no
        // rebind is scheduled for them.
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the mask in one locked step, so changes marked while the views
            // update wait for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only a full invalidation disables noItemsLayout; a pass with bit 0x1 alone skips this
        // step.
        if ((dirtyFlags & 0x8L) != 0) {
            this.noItemsLayout.setEnabled(false);
        }
        // Runs noItemsLayout's pending work on every pass, whatever bits were set.
        ViewDataBinding.executeBindingsOn(noItemsLayout);
    }

    @Override
    public void setEmptyFlag(Boolean emptyFlag) {
        // Stores the value into visibleFlag only. No bit is set, no rebind is requested, and
        // executeBindings here never reads it.
        this.visibleFlag = emptyFlag;
    }
    @Override
    public void setSearchFlag(Boolean selectedFlag) {
        // Stores the value into selectedFlag only, with no dirty bit and no rebind request.
        this.selectedFlag = selectedFlag;
    }

    /**
     * Always returns false, so any variable set by id is reported as unhandled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
