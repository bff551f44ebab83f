/*
 * Binds the task detail screen's 106 views found by id, plus one included layout, to fields of
 * TaskDetailBinding2, and drives a single bound value: the task type label. The static tables tell
 * mapBindings which slot each view fills. The constructor casts every slot to its field type and
 * links includedHeader as a contained child. Typed setters store their value, set bit 0x2 and
 * schedule a rebind, while a change to the view model's streamData LiveData sets bit 0x1 through
 * onFieldChange. Each executeBindings pass clears all bits, re-registers the LiveData observer,
 * writes taskTypeText and then runs includedHeader's pending bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.board.model.TaskDependencyLinkModel;
import app.common.Action0;
import app.tasks.SingleTaskViewModel;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.zoho.zohopulse.commonUtils.RichEditorScroll;
import com.zoho.zohopulse.viewutils.ConnectTimerTextView;
import com.zoho.zohopulse.viewutils.CustomCheckBox;
import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.viewutils.richtexteditor.WebViewEnterHandler;
import com.zoho.zohopulse.volley.AddTaskTimerModel;
import java.util.ArrayList;
import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;

/**
 * Implementation of TaskDetailBinding2 for layout/connectSingleTaskLayout (the data binding compiler writes one such class per layout; this
 * snapshot lacked it): views found by id (the field names), includes, and the variables its setters store.
 */
public class TaskDetailBinding2Impl extends TaskDetailBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 108 slots: index 0 is the root, and indices 1 to 107 hold the ids listed below plus the
        // include at 15. This must match the 108 passed to mapBindings in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(108);
        // Under parent slot 0, the include tagged recycler_container is inflated from the
        // recycler_container layout and its binding is stored at slot 15. The constructor then
        // casts that slot to RecyclerContainerBinding.
        sIncludes.setIncludes(0, new String[] {"recycler_container"}, new int[] {15}, new int[] {com.zoho.zohopulse.R.layout.recycler_container});
        // Each entry maps a view id to its slot. For example, titleInput lands in bindings[1] and
        // titleText in bindings[2], which become the first two view arguments to the superclass
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zoho.zohopulse.R.id.titleInput, 1);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.titleText, 2);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.headerLayout, 3);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.appBar, 4);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.topBarrier, 5);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.leadIcon, 6);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.subtitleText, 7);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.midBarrier, 8);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.dueDateText, 9);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.tagsLayout, 10);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.divider1, 11);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.priorityText, 12);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.statusBarrier, 13);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.statusIcon, 14);
        // Slot 15 is skipped here because the include owns it, so the numbering resumes at 16.
        sViewsWithIds.put(com.zoho.zohopulse.R.id.footerBarrier, 16);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.ownerText, 17);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.creatorText, 18);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.commentList, 19);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.divider2, 20);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.commentCountText, 21);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.commentIcon, 22);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.commentLayout, 23);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.replyText, 24);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.reactionText, 25);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.attachmentList, 26);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.divider3, 27);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.attachmentBarrier, 28);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.attachmentCountText, 29);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.attachmentLayout, 30);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.attachButton, 31);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.attachFrame, 32);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.divider4, 33);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.actionBar, 34);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.tagScroll, 35);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.tagIcon, 36);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.tagText, 37);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.labelText, 38);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.labelDivider, 39);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.labelBarrier, 40);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.reminderText, 41);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.reminderBarrier, 42);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.reminderIcon, 43);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.repeatText, 44);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.checklistLayout, 45);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.checklistDivider, 46);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.checklistText, 47);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.moreButton, 48);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.moreText, 49);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.moreIcon, 50);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.moreDivider, 51);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.linkText, 52);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.linkTitleText, 53);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.linkIcon, 54);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.refreshLayout, 55);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.refreshBarrier, 56);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.shareIcon, 57);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.shareDivider, 58);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.shareText, 59);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.spacer, 60);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.timerLabel, 61);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.timerIcon, 62);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.timerDivider, 63);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.timerText, 64);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.timerValueText, 65);
        // The timerPanel slot is not passed as a view. The constructor wraps it with
        // ToolbarIconsBinding.bind.
        sViewsWithIds.put(com.zoho.zohopulse.R.id.timerPanel, 66);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.richEditorScroll, 67);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.editorLayout, 68);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.editorHintText, 69);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.doneCheckBox, 70);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.doneIcon, 71);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.doneText, 72);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.doneSubText, 73);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.doneDivider, 74);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.startText, 75);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.endText, 76);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.durationText, 77);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.durationBarrier, 78);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.participantList, 79);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.participantDivider, 80);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.participantCountText, 81);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.participantNameText, 82);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.participantRoleText, 83);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.participantStatusText, 84);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.webEnterHandler, 85);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.sendText, 86);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.sendBarrier, 87);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.sendDivider, 88);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.footerLayout, 89);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.coordinatorLayout, 90);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.footerText1, 91);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.footerText2, 92);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.footerText3, 93);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.footerText4, 94);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.connectTimerText, 95);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.commentEditText, 96);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.commentHintText, 97);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.mentionIcon, 98);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.mentionText, 99);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.mentionBarrier, 100);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.toolbar, 101);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.toolbarLayout, 102);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.toolbarTitleText, 103);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.toolbarDivider, 104);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.toolbarSubtitleText, 105);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.toolbarGroup, 106);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.toolbarIcon, 107);
    }

    /**
     * -1 sets every bit so the binding starts pending. Afterwards, 0x1 marks a full invalidation
     * or a streamData change, and 0x2 marks any setter call.
     */
    private long mDirtyFlags = -1L;

    public TaskDetailBinding2Impl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills an Object[108] from the two static tables.
        // A slot stays null when no matching view is found.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 108, sIncludes, sViewsWithIds));
    }

    private TaskDetailBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class that one observable local field exists, the streamData
        // LiveData at index 0. Every argument is a cast of the slot that sViewsWithIds assigned,
        // in field order. Reordering either side would hand a field the wrong view or throw
        // ClassCastException. Slot 66 is turned into a ToolbarIconsBinding only when present, and
        // is otherwise passed as null.
        super(bindingComponent, root, 1
            , (CustomEditText) bindings[1]
            , (CustomTextView) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (AppBarLayout) bindings[4]
            , (Barrier) bindings[5]
            , (ImageView) bindings[6]
            , (CustomTextView) bindings[7]
            , (Barrier) bindings[8]
            , (CustomTextView) bindings[9]
            , (FlexboxLayout) bindings[10]
            , (View) bindings[11]
            , (CustomTextView) bindings[12]
            , (Barrier) bindings[13]
            , (ImageView) bindings[14]
            , (RecyclerContainerBinding) bindings[15]
            , (Barrier) bindings[16]
            , (CustomTextView) bindings[17]
            , (CustomTextView) bindings[18]
            , (RecyclerView) bindings[19]
            , (View) bindings[20]
            , (CustomTextView) bindings[21]
            , (ImageView) bindings[22]
            , (ConstraintLayout) bindings[23]
            , (CustomTextView) bindings[24]
            , (CustomTextView) bindings[25]
            , (RecyclerView) bindings[26]
            , (View) bindings[27]
            , (Barrier) bindings[28]
            , (CustomTextView) bindings[29]
            , (ConstraintLayout) bindings[30]
            , (ImageButton) bindings[31]
            , (FrameLayout) bindings[32]
            , (View) bindings[33]
            , (LinearLayout) bindings[34]
            , (HorizontalScrollView) bindings[35]
            , (ImageView) bindings[36]
            , (CustomTextView) bindings[37]
            , (CustomTextView) bindings[38]
            , (View) bindings[39]
            , (Barrier) bindings[40]
            , (CustomTextView) bindings[41]
            , (Barrier) bindings[42]
            , (ImageView) bindings[43]
            , (CustomTextView) bindings[44]
            , (FlexboxLayout) bindings[45]
            , (View) bindings[46]
            , (CustomTextView) bindings[47]
            , (ImageButton) bindings[48]
            , (CustomTextView) bindings[49]
            , (ImageView) bindings[50]
            , (View) bindings[51]
            , (CustomTextView) bindings[52]
            , (CustomTextView) bindings[53]
            , (ImageView) bindings[54]
            , (SwipeRefreshLayout) bindings[55]
            , (Barrier) bindings[56]
            , (ImageView) bindings[57]
            , (View) bindings[58]
            , (CustomTextView) bindings[59]
            , (Space) bindings[60]
            , (CustomTextView) bindings[61]
            , (ImageView) bindings[62]
            , (View) bindings[63]
            , (CustomTextView) bindings[64]
            , (CustomTextView) bindings[65]
            , bindings[66] != null ? ToolbarIconsBinding.bind((View) bindings[66]) : null
            , (RichEditorScroll) bindings[67]
            , (ConstraintLayout) bindings[68]
            , (CustomTextView) bindings[69]
            , (CustomCheckBox) bindings[70]
            , (ImageView) bindings[71]
            , (CustomTextView) bindings[72]
            , (CustomTextView) bindings[73]
            , (View) bindings[74]
            , (CustomTextView) bindings[75]
            , (CustomTextView) bindings[76]
            , (CustomTextView) bindings[77]
            , (Barrier) bindings[78]
            , (RecyclerView) bindings[79]
            , (View) bindings[80]
            , (CustomTextView) bindings[81]
            , (CustomTextView) bindings[82]
            , (CustomTextView) bindings[83]
            , (CustomTextView) bindings[84]
            , (WebViewEnterHandler) bindings[85]
            , (CustomTextView) bindings[86]
            , (Barrier) bindings[87]
            , (View) bindings[88]
            , (ConstraintLayout) bindings[89]
            , (CoordinatorLayout) bindings[90]
            , (CustomTextView) bindings[91]
            , (CustomTextView) bindings[92]
            , (CustomTextView) bindings[93]
            , (CustomTextView) bindings[94]
            , (ConnectTimerTextView) bindings[95]
            , (CustomEditText) bindings[96]
            , (CustomTextView) bindings[97]
            , (ImageView) bindings[98]
            , (CustomTextView) bindings[99]
            , (Barrier) bindings[100]
            , (androidx.appcompat.widget.Toolbar) bindings[101]
            , (ConstraintLayout) bindings[102]
            , (CustomTextView) bindings[103]
            , (View) bindings[104]
            , (CustomTextView) bindings[105]
            , (Group) bindings[106]
            , (ImageView) bindings[107]);
        // Makes includedHeader a contained binding, so its rebind requests go through this
        // binding's requestRebind instead of scheduling separately.
        setContainedBinding(this.includedHeader);
        setRootTag(root);
        // Comes after setContainedBinding, so the initial invalidation also reaches
        // includedHeader.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Cascades the invalidation, so the child re-evaluates in the same rebind. Skipped when
        // includedHeader is null.
        if (includedHeader != null) includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding stays pending while the child has work, even if this binding's own flags are
        // 0.
        if (includedHeader != null && includedHeader.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused here, so values only arrive through the typed setters
        // below.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the view model's streamData: a new task value rebinds.
        if (localFieldId == 0) {
            synchronized(this) {
                // ORs in 0x1 so that bits already set by setters are kept.
                mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class request a rebind for this change.
            return true;
        }
        // Any other local field id is ignored and triggers no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before reading data, so a setter or LiveData change that arrives
            // during this pass marks the binding dirty again instead of being lost.
            mDirtyFlags = 0;
        }
        // taskTypeText: the task's board, or "Private task" for a private one (the form's validation reads it).
        androidx.lifecycle.MutableLiveData<com.zoho.zohopulse.main.model.ConnectSingleStreamModel> streamData = projectBoard != null ? projectBoard.getStreamData() : null;
        // Attaches an observer to streamData at local field 0 and replaces any previously observed
        // LiveData. A null streamData removes the observer.
        updateLiveDataRegistration(0, streamData);
        // The task is null when there is no projectBoard, no LiveData, or no current value. In all
        // these cases the label below is left alone.
        app.tasks.TaskSingleStreamModel task = streamData != null && streamData.getValue() != null ? streamData.getValue().getTask() : null;
        // The null check on taskTypeText guards against a layout variant without that view.
        if (taskTypeText != null && task != null) {
            // A partition with a name wins. For example, partition name "Design" shows "Design"
            // even when isPrivate is TRUE.
            if (task.getPartition() != null && task.getPartition().getName() != null) {
                taskTypeText.setText(task.getPartition().getName());
            } else if (Boolean.TRUE.equals(task.isPrivate())) {
                taskTypeText.setText(com.zoho.zohopulse.R.string.private_task);
            }
        }
        // Runs the child binding's pending work inside this pass, so it updates in the same frame
        // as this binding.
        executeBindingsOn(includedHeader);
    }

    @Override
    public void setTaskDetails(TaskDependencyLinkModel taskDetails) {
        this.taskDetails = taskDetails;
        synchronized(this) {
            // Bit 0x2 is shared by every setter. executeBindings clears all bits without checking
            // which one was set.
            mDirtyFlags |= 0x2L;
        }
        // requestRebind runs outside the lock, so only the flag update is synchronized.
        requestRebind();
    }

    @Override
    public void setLoadingVisible(Boolean loadingVisible) {
        this.loadingVisible = loadingVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // As with the other setters, this stores the value, sets 0x2 and then schedules a rebind.
        requestRebind();
    }

    @Override
    public void setEmptyVisible(Boolean emptyVisible) {
        this.emptyVisible = emptyVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setComments(ArrayList comments) {
        this.comments = comments;
        synchronized(this) {
            // Stores the list reference as given and marks 0x2.
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setEditable(Boolean editable) {
        this.editable = editable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setAttachments(ArrayList attachments) {
        this.attachments = attachments;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setFollowing(Boolean following) {
        this.following = following;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setTimerModel(AddTaskTimerModel timerModel) {
        this.timerModel = timerModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // The timer model is stored for the superclass field, and the pass is rescheduled.
        requestRebind();
    }

    @Override
    public void setPrivateFlag(Boolean privateFlag) {
        this.privateFlag = privateFlag;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setProjectBoard(SingleTaskViewModel projectBoard) {
        // projectBoard is the only setter value that executeBindings reads. The next pass takes
        // streamData from it and re-registers the observer at local field 0. A null model drops
        // the observer and leaves taskTypeText unchanged.
        this.projectBoard = projectBoard;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

}
