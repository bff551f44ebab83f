/*
 * Binds a task item row to four variables (isEnabled, a ViewHolder held as adapter, a
 * CheckListModel and a SingleTaskViewModel) and to two LiveData values read from the view model.
 * Setters, and the LiveData callbacks routed through onFieldChange, each set one bit in
 * mDirtyFlags. executeBindings takes and clears those bits under the lock, derives state such as
 * whether both the task and the item are still open, and writes only the views whose mask
 * overlaps. Listener objects are reused, forward to the view model, and are attached only while a
 * view model is set. invalidateAll sets bit 0x40, which is in every mask built from input bits, so
 * the constructor's call forces a full first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import app.board.model.CheckListModel;
import app.res.ResourceIds2;
import app.tasks.SingleTaskViewModel;
import app.tasks.TaskSingleStreamModel;

import com.google.android.flexbox.FlexboxLayout;
import com.zoho.zohopulse.main.model.ConnectSingleStreamModel;
import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomCheckBox;
import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;

import java.util.ArrayList;

public class TaskFormBinding extends ViewBindingBase {

    // Members the screens read under these names (views looked up by id in the root; variables).
    public final android.view.View rootLayout;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 11 to 16 receive views that carry ids but no bindings; the private constructor passes
     * them to the superclass.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * These listener wrappers are created the first time executeBindings needs them and then
     * reused, each pointed at the current view model on every pass that binds listeners.
     */
    private ButtonClickListener mButtonClickListener;
    private CheckedChangeListener mCheckedChangeListener;
    private FocusChangeListener mFocusChangeListener;
    private ViewClickListener mViewClickListener;

    // Bit set of bindings that still have to be re-evaluated.
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(ResourceIds2.item_barrier, 11);
        sViewsWithIds.put(ResourceIds2.label_text, 12);
        sViewsWithIds.put(ResourceIds2.start_barrier, 13);
        sViewsWithIds.put(ResourceIds2.center_barrier, 14);
        sViewsWithIds.put(ResourceIds2.end_barrier, 15);
        sViewsWithIds.put(ResourceIds2.bottom_space, 16);
    }

    /**
     * mapBindings fills 17 slots, indices 0 to 16, which the private constructor casts for the
     * superclass.
     */
    public TaskFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    /**
     * Callback for local field 1, the followers LiveData. Only fieldId 0, a change of the whole
     * value, sets bit 2; returning true then asks for a rebind.
     */
    private boolean markFlag2Dirty(androidx.lifecycle.MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Callback for local field 0, the streamData LiveData. Only fieldId 0 sets bit 1; any other
     * field id is ignored.
     */
    private boolean markFlag1Dirty(androidx.lifecycle.MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Each variable is read once into a local, so every step of this pass sees the same value.
        Boolean isEnabled = this.isEnabled;
        RecyclerView.ViewHolder adapter = this.adapter;
        CheckListModel itemListener = this.itemListener;
        SingleTaskViewModel viewModel = this.viewModel;
        // 0x4000 is the branch bit for a true isEnabled. It is reused when isEnabled is unboxed
        // again below.
        long enabledBit = 16384L;
        boolean safeUnboxIsEnabled;
        int badgeVisibility;
        int iconVisibility;
        boolean isCompleted;
        ArrayList content;
        ArrayList assignees;
        // Mask 0x54 covers isEnabled (4), itemListener (0x10) and the full rebind (0x40).
        if ((dirtyFlags & 0x54L) != 0L) {
            safeUnboxIsEnabled = ViewDataBinding.safeUnbox(isEnabled);
            if ((dirtyFlags & 0x44L) != 0L) {
                if (safeUnboxIsEnabled) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            long enabledDirty = dirtyFlags & 0x44L;
            if (enabledDirty != 0L) {
                boolean notEnabled = !safeUnboxIsEnabled;
                // Example: a true isEnabled shows both iconImage and badgeImage (0); a false or
                // null isEnabled hides both (8).
                badgeVisibility = 8;
                if (safeUnboxIsEnabled) {
                    iconVisibility = 0;
                } else {
                    iconVisibility = 8;
                }
                if (enabledDirty != 0L) {
                    dirtyFlags |= notEnabled ? 256L : 128L;
                }
                if (!notEnabled) {
                    badgeVisibility = 0;
                }
            } else {
                badgeVisibility = 0;
                iconVisibility = 0;
            }
            // The item's assignees, content and completed state are read only when itemListener or
            // a full rebind is dirty and an item is bound.
            if ((dirtyFlags & 0x50L) != 0L && itemListener != null) {
                assignees = itemListener.getAssignees();
                content = itemListener.getContent();
                isCompleted = itemListener.isCompleted();
            } else {
                isCompleted = false;
                assignees = null;
                content = null;
            }
        } else {
            safeUnboxIsEnabled = false;
            isCompleted = false;
            badgeVisibility = 0;
            iconVisibility = 0;
            assignees = null;
            content = null;
        }
        ButtonClickListener titleClickListener;
        FocusChangeListener focusChangeListener;
        TextView.OnEditorActionListener editorActionListener;
        ViewClickListener tagsClickListener;
        TaskSingleStreamModel task;
        boolean taskNotCompleted;
        CheckedChangeListener checkedChangeListener;
        boolean followersEnabled;
        androidx.lifecycle.LiveData streamData;
        ConnectSingleStreamModel streamModel;
        if ((dirtyFlags & 0x7fL) != 0L) {
            // Listeners exist only while a view model is set. Each wrapper is built once and
            // repointed by setValue. With no view model, all five listener values stay null, so
            // the views lose their listeners.
            if ((dirtyFlags & 0x60L) != 0L && viewModel != null) {
                ButtonClickListener buttonListener = mButtonClickListener;
                if (buttonListener == null) {
                    buttonListener = new ButtonClickListener();
                    mButtonClickListener = buttonListener;
                }
                titleClickListener = buttonListener.setValue(viewModel);
                CheckedChangeListener checkedListener = mCheckedChangeListener;
                if (checkedListener == null) {
                    checkedListener = new CheckedChangeListener();
                    mCheckedChangeListener = checkedListener;
                }
                checkedChangeListener = checkedListener.setValue(viewModel);
                FocusChangeListener focusListener = mFocusChangeListener;
                if (focusListener == null) {
                    focusListener = new FocusChangeListener();
                    mFocusChangeListener = focusListener;
                }
                focusChangeListener = focusListener.setValue(viewModel);
                editorActionListener = viewModel.getEditorActionListener();
                ViewClickListener viewListener = mViewClickListener;
                if (viewListener == null) {
                    viewListener = new ViewClickListener();
                    mViewClickListener = viewListener;
                }
                tagsClickListener = viewListener.setValue(viewModel);
            } else {
                checkedChangeListener = null;
                tagsClickListener = null;
                titleClickListener = null;
                focusChangeListener = null;
                editorActionListener = null;
            }
            if ((dirtyFlags & 0x7dL) != 0L) {
                if (viewModel != null) {
                    streamData = viewModel.getStreamData();
                } else {
                    streamData = null;
                }
                // Registers streamData in slot 0, so a later change to its value calls
                // onFieldChange with local field 0 and sets bit 1.
                updateLiveDataRegistration(0, streamData);
                if (streamData != null) {
                    streamModel = (ConnectSingleStreamModel) streamData.getValue();
                } else {
                    streamModel = null;
                }
                if (streamModel != null) {
                    task = streamModel.getTask();
                } else {
                    task = null;
                }
                // A missing stream value or task counts as not completed, so taskNotCompleted is
                // true in that case.
                taskNotCompleted = !(task != null ? task.isCompleted() : false);
                // Bits 0x1000 and 0x10000 record an open task and 0x800 and 0x8000 a completed
                // one; the item-state and tags steps below test them.
                if ((dirtyFlags & 0x79L) != 0L) {
                    if (taskNotCompleted) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x75L) != 0L) {
                    dirtyFlags |= taskNotCompleted ? 65536L : 32768L;
                }
            } else {
                taskNotCompleted = false;
                streamData = null;
                streamModel = null;
                task = null;
            }
            if ((dirtyFlags & 0x62L) != 0L) {
                androidx.lifecycle.LiveData followers;
                if (viewModel != null) {
                    followers = viewModel.getFollowers();
                } else {
                    followers = null;
                }
                // Registers followers in slot 1; changes to its value come back as local field 1
                // and set bit 2.
                updateLiveDataRegistration(1, followers);
                // A null LiveData or a null value unboxes to false, which disables selectCheckBox.
                followersEnabled = ViewDataBinding.safeUnbox(followers != null ? (Boolean) followers.getValue() : null);
            } else {
                followersEnabled = false;
            }
        } else {
            followersEnabled = false;
            streamData = null;
            streamModel = null;
            checkedChangeListener = null;
            tagsClickListener = null;
            titleClickListener = null;
            focusChangeListener = null;
            editorActionListener = null;
            task = null;
            taskNotCompleted = false;
        }
        boolean itemNotCompleted;
        // This runs only when the task is open (0x1000 or 0x10000). It reads isCompleted again
        // from itemListener, because the earlier read happens only under mask 0x50.
        if ((dirtyFlags & 0x11000L) != 0L) {
            if (itemListener != null) {
                isCompleted = itemListener.isCompleted();
            }
            itemNotCompleted = !isCompleted;
            if ((dirtyFlags & 0x1000L) != 0L) {
                if (itemNotCompleted) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        } else {
            itemNotCompleted = false;
        }
        long openDirty = dirtyFlags & 0x75L;
        boolean taskAndItemOpen;
        // Example: an open task with an open item gives taskAndItemOpen true and bit 0x400. A
        // completed task gives false whatever the item's state.
        if (openDirty != 0L) {
            if (taskNotCompleted) {
                taskAndItemOpen = itemNotCompleted;
            } else {
                taskAndItemOpen = false;
            }
            if (openDirty != 0L) {
                if (taskAndItemOpen) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        } else {
            taskAndItemOpen = false;
        }
        if ((dirtyFlags & 0x400L) != 0L) {
            // The first unbox runs only under mask 0x54. If only streamData or viewModel changed,
            // safeUnboxIsEnabled is still false at this point, so it is read again whenever the
            // task and the item are both open, which keeps editable correct.
            safeUnboxIsEnabled = ViewDataBinding.safeUnbox(isEnabled);
            if ((dirtyFlags & 0x44L) != 0L) {
                dirtyFlags |= !safeUnboxIsEnabled ? 8192L : enabledBit;
            }
        }
        boolean tagsEnabled;
        // Bit 0x20000 means the task is open but the item is completed; in that case the sub-task
        // at the holder's position decides tagsEnabled. With no adapter the position is 0.
        if ((dirtyFlags & 0x20000L) != 0L) {
            int position = adapter != null ? adapter.getAdapterPosition() : 0;
            if (viewModel != null) {
                streamData = viewModel.getStreamData();
            }
            updateLiveDataRegistration(0, streamData);
            if (streamData != null) {
                streamModel = (ConnectSingleStreamModel) streamData.getValue();
            }
            if (streamModel != null) {
                task = streamModel.getTask();
            }
            ArrayList subTasks;
            if (task != null) {
                subTasks = task.getSubTasks();
            } else {
                subTasks = null;
            }
            CheckListModel subTask;
            // A position outside the list, such as a negative one, yields no sub-task instead of
            // an index error.
            if (subTasks != null && position >= 0 && position < subTasks.size()) {
                subTask = (CheckListModel) subTasks.get(position);
            } else {
                subTask = null;
            }
            ArrayList subTaskAssignees;
            if (subTask != null) {
                subTaskAssignees = subTask.getAssignees();
            } else {
                subTaskAssignees = null;
            }
            // Only an existing empty assignee list gives false; a null list or a missing sub-task
            // gives true.
            tagsEnabled = !(subTaskAssignees != null ? subTaskAssignees.isEmpty() : false);
        } else {
            tagsEnabled = false;
        }
        long editDirty = dirtyFlags & 0x75L;
        boolean editable;
        if (editDirty != 0L) {
            // The row is editable only when the task and the item are both open and isEnabled is
            // true.
            editable = taskAndItemOpen ? safeUnboxIsEnabled : false;
        } else {
            editable = false;
        }
        // With the task open, an open item always enables the tags; when bit 0x1000 is absent, the
        // tags are disabled.
        if ((dirtyFlags & 0x1000L) != 0L) {
            if (itemNotCompleted) {
                tagsEnabled = true;
            }
        } else {
            tagsEnabled = false;
        }
        long tagsDirty = dirtyFlags & 0x79L;
        // Example: an open task with a completed item whose sub-task has an empty assignee list
        // ends with false. A completed task ends with false in every case.
        if (tagsDirty == 0L || !taskNotCompleted) {
            tagsEnabled = false;
        }
        if ((dirtyFlags & 0x54L) != 0L) {
            // The avatar icon is rebound from itemListener and the current isEnabled value, which
            // may be the value read again above.
            SingleTaskViewModel.bindImageIcon(avatarImage, itemListener, safeUnboxIsEnabled);
        }
        if (tagsDirty != 0L) {
            tagsLayout.setEnabled(tagsEnabled);
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            tagsLayout.setOnClickListener(tagsClickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(selectCheckBox, checkedChangeListener, null);
            this.inputText.setOnEditorActionListener(editorActionListener);
            this.inputText.setOnFocusChangeListener(focusChangeListener);
            titleText.setOnClickListener(titleClickListener);
        }
        // The ViewHolder becomes the tag of the four interactive views whenever adapter (bit 8)
        // changes.
        if ((0x48L & dirtyFlags) != 0L) {
            tagsLayout.setTag(adapter);
            selectCheckBox.setTag(adapter);
            this.inputText.setTag(adapter);
            titleText.setTag(adapter);
        }
        // The checked state, the text in both views, the two avatars and the count are all
        // refreshed together from the item's values.
        if ((0x50L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(selectCheckBox, isCompleted);
            SingleTaskViewModel.bindFlagView(this.inputText, content, isCompleted, null);
            SingleTaskViewModel.bindFlagView(titleText, content, isCompleted, null);
            SingleTaskViewModel.bindImageView(primaryAvatar, assignees);
            SingleTaskViewModel.bindImageView(secondaryAvatar, assignees);
            SingleTaskViewModel.bindTaskListView(countText, assignees);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            selectCheckBox.setEnabled(followersEnabled);
        }
        if ((dirtyFlags & 0x44L) != 0L) {
            iconImage.setVisibility(iconVisibility);
            badgeImage.setVisibility(badgeVisibility);
        }
        if (editDirty != 0L) {
            // bindEditText and the enabled state of inputText and titleText all use the same
            // editable value.
            SingleTaskViewModel.bindEditText(this.inputText, editable);
            this.inputText.setEnabled(editable);
            titleText.setEnabled(editable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x40, which every input mask contains, so the next pass
            // recomputes every view.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is streamData and slot 1 is followers, matching the updateLiveDataRegistration
        // calls; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return markFlag1Dirty((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return markFlag2Dirty((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public void setEnabled(Boolean isEnabled) {
        // Every setter stores the value, sets its bit under the lock, notifies property observers,
        // then requests a rebind.
        this.isEnabled = isEnabled;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setItemListener(CheckListModel itemListener) {
        this.itemListener = itemListener;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(215);
        super.requestRebind();
    }

    @Override
    public void setAdapter(RecyclerView.ViewHolder adapter) {
        this.adapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(234);
        super.requestRebind();
    }

    @Override
    public void setViewModel(SingleTaskViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(237);
        super.requestRebind();
    }

    private TaskFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed here is the number of local observable slots, one for each LiveData
        // registered in executeBindings.
        super(bindingComponent, root, 2, (ImageView) bindings[6], (FlexboxLayout) bindings[5], (Barrier) bindings[11],
                (CustomCheckBox) bindings[2], (ImageView) bindings[1], (ConstraintLayout) bindings[0],
                (CustomEditText) bindings[3], (Barrier) bindings[13], (Barrier) bindings[15], (Barrier) bindings[14],
                (CustomTextView) bindings[4], (CustomTextView) bindings[12], (ImageView) bindings[10],
                (Space) bindings[16], (CircularImageView) bindings[7], (CircularImageView) bindings[8],
                (CustomTextView) bindings[9]);
        // rootLayout is found by id in root, not taken from the bindings array.
        this.rootLayout = root.findViewById(com.zoho.zohopulse.R.id.rootLayout);

        avatarImage.setTag(null);
        tagsLayout.setTag(null);
        selectCheckBox.setTag(null);
        iconImage.setTag(null);
        rootLayout.setTag(null);
        inputText.setTag(null);
        titleText.setTag(null);
        badgeImage.setTag(null);
        primaryAvatar.setTag(null);
        secondaryAvatar.setTag(null);
        countText.setTag(null);
        setRootTag(root);
        // Runs after all view fields are set, so the first full pass can reach every view.
        invalidateAll();
    }

    /**
     * Forwards titleText clicks to the view model's onTitleClick. The binding keeps a single
     * instance and repoints it on each pass that binds listeners.
     */
    public static class ButtonClickListener implements View.OnClickListener {
        private SingleTaskViewModel value;

        // Returns null when no view model is bound, so the view gets no listener.
        public ButtonClickListener setValue(SingleTaskViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onTitleClick(view);
        }
    }

    /**
     * Forwards selectCheckBox changes, with their new checked state, to onItemCheckedChanged;
     * setValue returns null for a null view model, as with the other wrappers.
     */
    public static class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        private SingleTaskViewModel value;

        public CheckedChangeListener setValue(SingleTaskViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            value.onItemCheckedChanged(button, isChecked);
        }
    }

    /**
     * Forwards every focus change of inputText, whether focus is gained or lost, to
     * onEditorFocusLost with the hasFocus flag.
     */
    public static class FocusChangeListener implements View.OnFocusChangeListener {
        private SingleTaskViewModel value;

        public FocusChangeListener setValue(SingleTaskViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            value.onEditorFocusLost(view, hasFocus);
        }
    }

    /**
     * Forwards tagsLayout clicks to the view model's onTagsClick; a null from setValue leaves
     * tagsLayout without a listener.
     */
    public static class ViewClickListener implements View.OnClickListener {
        private SingleTaskViewModel value;

        public ViewClickListener setValue(SingleTaskViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onTagsClick(view);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
