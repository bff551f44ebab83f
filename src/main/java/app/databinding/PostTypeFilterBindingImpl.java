/*
 * Binds a post type filter layout to a ScheduleViewModel. Four checkboxes carry the type tags
 * CHECKLIST, EVENT, TASK and TOWNHALL, and each one's checked state follows whether the view
 * model's selectedTypes list contains its tag. setViewModel, invalidateAll and a change in the
 * observed selectedTypes LiveData each set a bit. executeBindings reads and clears those bits,
 * rewires the listeners when the view model changed or everything was invalidated, and recomputes
 * the check states on any change. Each listener is a small reusable object that forwards its event
 * to one view model method.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CustomCheckBox;
import com.zoho.zohopulse.viewutils.CustomTextView;

import java.util.ArrayList;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.res.AppResources;
import app.schedule.ScheduleViewModel;

public class PostTypeFilterBindingImpl extends CheckBoxRowBinding2  {

    /**
     * This layout has no includes, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts emptyBinding;
    /**
     * Maps view resource ids to slots 8 to 16. Slots 0 to 7 are the root and the views that take
     * bindings.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        emptyBinding = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(AppResources.ResourceIds2.type_filter_title, 8);
        viewsWithIds.put(AppResources.ResourceIds2.type_filter_title_divider, 9);
        viewsWithIds.put(AppResources.ResourceIds2.type_filter_divider, 10);
        viewsWithIds.put(AppResources.ResourceIds2.type_filter_heading, 11);
        viewsWithIds.put(AppResources.ResourceIds2.type_filter_scroll, 12);
        viewsWithIds.put(AppResources.ResourceIds2.type_filter_options, 13);
        viewsWithIds.put(AppResources.ResourceIds2.task_divider, 14);
        viewsWithIds.put(AppResources.ResourceIds2.checklist_divider, 15);
        viewsWithIds.put(AppResources.ResourceIds2.event_divider, 16);
    }
    /**
     * Listener objects, created on first use and reused on later passes, each pointed at the
     * current view model.
     */
    private ViewClickListener viewClickListener;
    private ShareClickListener shareClickListener;
    private CheckedChangeListener checkedListener;
    private AddClickListener addClickListener;
    /**
     * Pending-work mask, guarded by synchronized(this). Bit 0x1 means selectedTypes changed, 0x2
     * means the view model was set, and 0x4 means a full invalidation.
     */
    private long dirtyFlags;



    public PostTypeFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, emptyBinding, viewsWithIds));
    }
    private PostTypeFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (CustomTextView) bindings[2]
            , (CustomCheckBox) bindings[5]
            , (View) bindings[15]
            , (CustomTextView) bindings[1]
            , (CustomCheckBox) bindings[6]
            , (View) bindings[16]
            , (LinearLayout) bindings[13]
            , (View) bindings[10]
            , (HorizontalScrollView) bindings[12]
            , (CustomTextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (CustomTextView) bindings[11]
            , (CustomCheckBox) bindings[4]
            , (View) bindings[14]
            , (View) bindings[9]
            , (CustomTextView) bindings[8]
            , (CustomCheckBox) bindings[7]
            );
        // Starts as all ones, but invalidateAll below replaces it with 0x4.
        this.dirtyFlags = -1;
        this.titleText.setTag(null);
        // These tags are the same strings executeBindings looks for in selectedTypes.
        // titleCheckBox stands for CHECKLIST, subtitleCheckBox for EVENT, labelCheckBox for TASK
        // and footerCheckBox for TOWNHALL.
        this.titleCheckBox.setTag("CHECKLIST");
        this.subtitleText.setTag(null);
        this.subtitleCheckBox.setTag("EVENT");
        this.chipText.setTag(null);
        this.contentLayout.setTag(null);
        this.labelCheckBox.setTag("TASK");
        this.footerCheckBox.setTag("TOWNHALL");
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with 0x4 alone, which executeBindings treats as both a view
                // model change and a types change.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the selectedTypes LiveData registered in executeBindings.
                return onLiveDataChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(androidx.lifecycle.MutableLiveData LiveData, int fieldId) {
        // fieldId 0 sets bit 0x1, so the next pass re-reads the selected types; the listeners are
        // not rewired for this bit.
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
            dirtyFlags = this.dirtyFlags;
            // Copies and clears the mask in one locked step, so changes marked during the pass
            // wait for the next one.
            this.dirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works with a single view model value.
        ScheduleViewModel viewModel = this.viewModel;
        // Any of the three bits means the check states must be recomputed. For example, a mask of
        // 0x1 gives 0x1 here but fails the 0x6 test below, so the listeners stay as they were.
        long selectedTypesDirtyFlags = dirtyFlags & 0x7L;
        boolean checklistSelected = false;
        ViewClickListener titleTextClickListener;
        ShareClickListener chipTextClickListener;
        CheckedChangeListener checkBoxListener;
        AddClickListener subtitleTextClickListener;
        boolean taskSelected;
        boolean eventSelected;
        boolean townhallSelected;

        if (selectedTypesDirtyFlags != 0) {
            // Listeners are rebuilt only for bit 0x2 or 0x4 with a non-null view model. With a
            // null view model all four locals become null, which clears the listeners further
            // down.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                titleTextClickListener = (((viewClickListener == null) ? (viewClickListener = new ViewClickListener()) : viewClickListener)).setViewModel(viewModel);
                chipTextClickListener = (((shareClickListener == null) ? (shareClickListener = new ShareClickListener()) : shareClickListener)).setViewModel(viewModel);
                checkBoxListener = (((checkedListener == null) ? (checkedListener = new CheckedChangeListener()) : checkedListener)).setViewModel(viewModel);
                subtitleTextClickListener = (((addClickListener == null) ? (addClickListener = new AddClickListener()) : addClickListener)).setViewModel(viewModel);
            } else {
                titleTextClickListener = null;
                chipTextClickListener = null;
                checkBoxListener = null;
                subtitleTextClickListener = null;
            }

            androidx.lifecycle.LiveData viewModelSelectedTypes;
            if (viewModel != null) {
                // Looked up again on each pass, so a newly set view model's LiveData is the one
                // observed.
                viewModelSelectedTypes = viewModel.getSelectedTypes();
            } else {
                viewModelSelectedTypes = null;
            }
            // Registering at local field 0 moves the observation to this LiveData, or drops it
            // when the value is null. Its changes then reach onFieldChange case 0.
            updateLiveDataRegistration(0, viewModelSelectedTypes);

            ArrayList viewModelSelectedTypesGetValue;
            if (viewModelSelectedTypes != null) {
                // The value is cast to ArrayList. A null LiveData or a null value leaves every
                // checkbox unchecked.
                viewModelSelectedTypesGetValue = (ArrayList) viewModelSelectedTypes.getValue();
            } else {
                viewModelSelectedTypesGetValue = null;
            }

            if (viewModelSelectedTypesGetValue != null) {
                // Example: a list of ["TASK", "EVENT"] checks labelCheckBox and subtitleCheckBox
                // and leaves titleCheckBox and footerCheckBox unchecked.
                checklistSelected = viewModelSelectedTypesGetValue.contains("CHECKLIST");
                taskSelected = viewModelSelectedTypesGetValue.contains("TASK");
                eventSelected = viewModelSelectedTypesGetValue.contains("EVENT");
                townhallSelected = viewModelSelectedTypesGetValue.contains("TOWNHALL");
            } else {
                townhallSelected = false;
                eventSelected = false;
                taskSelected = false;
            }
        } else {
            // With no dirty bit every local is a default, but neither of the steps below runs.
            townhallSelected = false;
            eventSelected = false;
            taskSelected = false;
            titleTextClickListener = null;
            chipTextClickListener = null;
            checkBoxListener = null;
            subtitleTextClickListener = null;
        }

        // All four checkboxes share one CheckedChangeListener; the three text views each get their
        // own click listener.
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleText.setOnClickListener(titleTextClickListener);
            // The null third argument means no two-way listener writes the checked state back.
            CompoundButtonBindingAdapter.setListeners(this.titleCheckBox, checkBoxListener, null);
            this.subtitleText.setOnClickListener(subtitleTextClickListener);
            CompoundButtonBindingAdapter.setListeners(this.subtitleCheckBox, checkBoxListener, null);
            this.chipText.setOnClickListener(chipTextClickListener);
            CompoundButtonBindingAdapter.setListeners(this.labelCheckBox, checkBoxListener, null);
            CompoundButtonBindingAdapter.setListeners(this.footerCheckBox, checkBoxListener, null);
        }
        // Runs after the listeners are installed. A checkbox whose state differs is toggled, which
        // can report the change through onTypeFilterChanged.
        if (selectedTypesDirtyFlags != 0) {
            CompoundButtonBindingAdapter.setChecked(this.titleCheckBox, checklistSelected);
            CompoundButtonBindingAdapter.setChecked(this.subtitleCheckBox, eventSelected);
            CompoundButtonBindingAdapter.setChecked(this.labelCheckBox, taskSelected);
            CompoundButtonBindingAdapter.setChecked(this.footerCheckBox, townhallSelected);
        }
    }

    /**
     * Sends titleText clicks to onApplyFilter. setViewModel returns null for a null view model, so
     * no listener object is installed without one.
     */
    public static class ViewClickListener implements View.OnClickListener{
        private ScheduleViewModel value;
        public ViewClickListener setViewModel(ScheduleViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Reached only through an installed listener, and executeBindings installs one only
            // when setViewModel returned it with a non-null value.
            this.value.onApplyFilter(arg0); 
        }
    }
    /**
     * Sends chipText clicks to clearTypeFilters, following the same null rule as the other
     * listeners.
     */
    public static class ShareClickListener implements View.OnClickListener{
        private ScheduleViewModel value;
        public ShareClickListener setViewModel(ScheduleViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.clearTypeFilters(arg0); 
        }
    }
    /**
     * Sends each checkbox change to onTypeFilterChanged, passing the checkbox itself together with
     * its new checked state.
     */
    public static class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener{
        private ScheduleViewModel value;
        public CheckedChangeListener setViewModel(ScheduleViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
            this.value.onTypeFilterChanged(arg0, arg1); 
        }
    }
    /**
     * Sends subtitleText clicks to onAllFilterClicked.
     */
    public static class AddClickListener implements View.OnClickListener{
        private ScheduleViewModel value;
        public AddClickListener setViewModel(ScheduleViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onAllFilterClicked(arg0); 
        }
    }

    @Override
    public void setViewModel(ScheduleViewModel viewModel) {
        // Bit 0x2 makes the next pass both rewire the listeners and recompute the check states.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }

    /**
     * Always returns false; the view model can be set only through setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
