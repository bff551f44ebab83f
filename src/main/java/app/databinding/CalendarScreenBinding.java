/*
 * Builds the calendar screen binding from an inflated layout. Two static tables tell
 * ViewDataBinding.mapBindings which included layouts and which views with ids land in which slot
 * of an 18-entry array. The private constructor casts those slots into the base class fields and
 * keeps three nested bindings. The screen declares no variables, so its own dirty bits only decide
 * whether a pass is pending; executeBindings clears them and forwards the work to the toolbar,
 * empty-state and loading bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResIdsMain;
import app.res.ResourceIds2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.viewutils.collapseCalendar.CollapseCalendarView;

public class CalendarScreenBinding extends CalendarBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 18 matches the count given to mapBindings; slot 1 contains the include named
        // toolbar, which is placed in slot 3.
        includes = new ViewDataBinding.IncludedLayouts(18);
        includes.setIncludes(1, new String[]{"toolbar"}, new int[]{3}, new int[]{ResIdsMain.toolbar});
        // Slot 2 holds two includes, mapped to slots 4 and 5 in the same order as the names.
        includes.setIncludes(2, new String[]{"no_items_layout", "loading_screen"}, new int[]{4, 5}, new int[]{ResIdsMain.no_items_layout, ResIdsMain.loading_screen});

        // Maps a view id to its slot; slots 6 to 17 must agree with the casts in the private
        // constructor, for example slot 6 is read as the AppBarLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds2.calendar_app_bar, 6);
        sViewsWithIds.put(ResourceIds2.collapse_calendar_view, 7);
        sViewsWithIds.put(ResourceIds2.calendar_scroll_view, 8);
        sViewsWithIds.put(ResourceIds2.calendar_content_layout, 9);
        sViewsWithIds.put(ResourceIds2.calendar_action_text, 10);
        sViewsWithIds.put(ResourceIds2.calendar_divider, 11);
        sViewsWithIds.put(ResourceIds2.calendar_footer_text, 12);
        sViewsWithIds.put(ResourceIds2.calendar_subtitle_text, 13);
        sViewsWithIds.put(ResourceIds2.calendar_header_text, 14);
        sViewsWithIds.put(ResourceIds2.calendar_secondary_list, 15);
        sViewsWithIds.put(ResourceIds2.calendar_empty_title, 16);
        sViewsWithIds.put(ResourceIds2.calendar_items_list, 17);
    }

    private final ToolbarBinding toolbar;

    private final ImageRowBinding emptyIncludeItemsLayout;

    private final CoordinatorLayout rootLayout3;

    private final CollapsingToolbarLayout rootLayout31;

    private final ConstraintLayout rootLayout35;

    /**
     * Starts with every bit set, so the binding counts as pending before any pass; the
     * constructor's invalidateAll then sets it to 2.
     */
    private long mDirtyFlags = -1L;

    public CalendarScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includes, sViewsWithIds));
    }

    private CalendarScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observed slot 0, the one onFieldChange routes to the
        // loading screen.
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[6]
                , (RecyclerView) bindings[17]
                , (CustomTextView) bindings[16]
                , (app.databinding.ProgressRowBinding) bindings[5]
                , (CustomTextView) bindings[13]
                , (View) bindings[11]
                , (CustomTextView) bindings[12]
                , (CustomTextView) bindings[10]
                , (CollapseCalendarView) bindings[7]
                , (NestedScrollView) bindings[8]
                , (ConstraintLayout) bindings[9]
                , (RecyclerView) bindings[15]
                , (CustomTextView) bindings[14]
        );
        setContainedBinding(loadingScreenBinding);
        this.toolbar = (app.databinding.ToolbarBinding) bindings[3];
        setContainedBinding(toolbar);
        this.emptyIncludeItemsLayout = (app.databinding.ImageRowBinding) bindings[4];
        setContainedBinding(emptyIncludeItemsLayout);
        // Slots 0 to 2 are the layout's own containers, whose tags are cleared once mapping is
        // done.
        this.rootLayout3 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.rootLayout31 = (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1];
        this.rootLayout31.setTag(null);
        this.rootLayout35 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.rootLayout35.setTag(null);
        setRootTag(root);
        // Runs last because it invalidates the toolbar and empty-layout bindings; called before
        // their fields are assigned, it would dereference null.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Nested bindings are checked outside the lock; any one with work pending makes the whole
        // screen pending.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (emptyIncludeItemsLayout.hasPendingBindings()) {
            return true;
        }
        if (loadingScreenBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 sits above the single field bit 0x1, marking a full invalidation rather than
            // a change in the loading screen.
            mDirtyFlags = 2L;
        }
        toolbar.invalidateAll();
        emptyIncludeItemsLayout.invalidateAll();
        loadingScreenBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoadingScreen((ProgressRowBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoadingScreen(ProgressRowBinding LoadingScreen, int fieldId) {
        // Only field id 0 marks bit 0x1 and asks for a rebind; any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the children run, so a change arriving during their pass
            // sets a bit again and is not lost.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(toolbar);
        ViewDataBinding.executeBindingsOn(emptyIncludeItemsLayout);
        ViewDataBinding.executeBindingsOn(loadingScreenBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
