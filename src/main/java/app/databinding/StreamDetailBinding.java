/*
 * Binds a stream or event detail screen from four variables: a visibility flag, a loading flag, a
 * `ConnectSingleStreamModel`, and a `StreamOptionsDialog` that supplies a click listener. Each
 * setter stores its value, sets its own bit in a shared dirty word under `synchronized(this)`, and
 * requests a rebind. `executeBindings` then takes a snapshot of the dirty words and clears them.
 * It works out texts, visibilities, a meeting icon and avatar lists from the model, and records
 * which branch each decision took as extra bits in its local copy. It writes to a view group only
 * when that group's bits are set, and finishes by running the included toolbar binding.
 */
package app.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zoho.zohopulse.commonUtils.RichEditorScroll;
import com.zoho.zohopulse.main.model.BroadcastModel;
import com.zoho.zohopulse.main.model.ConnectSingleStreamModel;
import com.zoho.zohopulse.main.model.InvitedUserWithStatus;
import com.zoho.zohopulse.main.model.NewEventModel;
import com.zoho.zohopulse.main.model.ParticipantsModel;
import com.zoho.zohopulse.main.model.RecordingModel;
import com.zoho.zohopulse.main.model.ReplyReasonModel;
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel;
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel;
import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;

import app.connect.StreamOptionsDialog;
import app.res.DrawableIds;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.stream.BindingAdapters;

import java.util.ArrayList;

public class StreamDetailBinding extends ProfileHeaderBinding  {

    /**
     * The bindings array has 56 slots. Slot 1 includes the "toolbar" layout into index 24 with
     * layout `ResIdsMain.toolbar`, which is why the private constructor casts `bindings[24]` to
     * `ToolbarBinding`.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids that have no binding expressions to fixed array indexes 23 to 55, so the
     * private constructor can pick each view out of the mapped array by position.
     */
    private static final SparseIntArray viewIdMap;

    static {
        // The size 56 must equal the count passed to `mapBindings` in the public constructor, and
        // it must exceed the highest index used (55). A smaller value would make the constructor
        // index past the end of the array.
        includedLayouts = new ViewDataBinding.IncludedLayouts(56);
        includedLayouts.setIncludes(1, new String[]{"toolbar"}, new int[]{24}, new int[]{ResIdsMain.toolbar});
        viewIdMap = new SparseIntArray();
        // The view in slot 23 is later wrapped with `StreamContentBinding.bind`, but only when
        // `mapBindings` actually found it.
        viewIdMap.put(ResourceIds2.headerLayout, 23);
        viewIdMap.put(ResourceIds2.appBarLayout, 25);
        viewIdMap.put(ResourceIds2.toolbarDivider, 26);
        viewIdMap.put(ResourceIds2.swipeRefreshLayout, 27);
        viewIdMap.put(ResourceIds2.scrollView, 28);
        viewIdMap.put(ResourceIds2.scrollContent, 29);
        viewIdMap.put(ResourceIds2.contentDivider, 30);
        viewIdMap.put(ResourceIds2.contentBarrier, 31);
        viewIdMap.put(ResourceIds2.replyLabel, 32);
        viewIdMap.put(ResourceIds2.replyEditText, 33);
        viewIdMap.put(ResourceIds2.replyBarrier, 34);
        viewIdMap.put(ResourceIds2.eventDivider, 35);
        viewIdMap.put(ResourceIds2.eventIcon, 36);
        viewIdMap.put(ResourceIds2.eventBarrier, 37);
        viewIdMap.put(ResourceIds2.eventEndBarrier, 38);
        viewIdMap.put(ResourceIds2.commentDivider, 39);
        viewIdMap.put(ResourceIds2.commentIcon, 40);
        viewIdMap.put(ResourceIds2.commentText, 41);
        viewIdMap.put(ResourceIds2.viewsDivider, 42);
        viewIdMap.put(ResourceIds2.viewsIcon, 43);
        viewIdMap.put(ResourceIds2.viewsText, 44);
        viewIdMap.put(ResourceIds2.bottomFrame, 45);
        viewIdMap.put(ResourceIds2.bottomLayout, 46);
        viewIdMap.put(ResourceIds2.bottomDivider, 47);
        viewIdMap.put(ResourceIds2.inputSpace, 48);
        viewIdMap.put(ResourceIds2.inputLayout, 49);
        viewIdMap.put(ResourceIds2.sendLayout, 50);
        viewIdMap.put(ResourceIds2.inputText, 51);
        viewIdMap.put(ResourceIds2.sendButton, 52);
        viewIdMap.put(ResourceIds2.attachmentLayout, 53);
        viewIdMap.put(ResourceIds2.attachmentIcon, 54);
        viewIdMap.put(ResourceIds2.attachmentText, 55);
    }

    // pending-change bit masks; the second word holds the bits that do not fit into the first
    private long dirtyFlags = -1;
    /**
     * Both words start with every bit set (-1), so any check made before the constructor's
     * `invalidateAll` sees everything as dirty. `invalidateAll` then narrows them to `0x20` and
     * `0`.
     */
    private long dirtyFlags2 =  -1;

    /**
     * `mapBindings` walks the view tree under `root` and fills an `Object[56]`, placing each found
     * view at the index given by the layout's binding tags, `includedLayouts` or `viewIdMap`. The
     * private constructor reads its arguments from that array.
     */
    public StreamDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 56, includedLayouts, viewIdMap));
    }

    /**
     * Casts each array slot to the type its superclass parameter expects, so slot order here must
     * stay in step with `viewIdMap` and `includedLayouts`. The literal 1 is the observed local
     * field count, which matches the single id (0) handled in `onFieldChange`. Slot 23 is passed
     * as null when it is empty instead of being bound.
     */
    private StreamDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (LinearLayout) bindings[21], (AppBarLayout) bindings[25],
                bindings[23] != null ? StreamContentBinding.bind((View) bindings[23]) : null, (RecyclerView) bindings[18],
                (CustomTextView) bindings[17], (ImageView) bindings[54], (LinearLayout) bindings[53], (CustomTextView) bindings[55],
                (View) bindings[47], (CollapsingToolbarLayout) bindings[1], (RelativeLayout) bindings[46], (FrameLayout) bindings[45],
                (ImageButton) bindings[19], (Barrier) bindings[31], (ImageView) bindings[40], (CustomTextView) bindings[41],
                (CustomTextView) bindings[11], (View) bindings[39], (View) bindings[30], (ImageView) bindings[13], (CustomTextView) bindings[14],
                (CustomTextView) bindings[15], (View) bindings[12], (CustomTextView) bindings[5], (CustomTextView) bindings[6],
                (LinearLayout) bindings[22], (CoordinatorLayout) bindings[0], (CustomTextView) bindings[4], (ImageView) bindings[2],
                (Barrier) bindings[37], (FlexboxLayout) bindings[10], (ImageView) bindings[36], (CustomTextView) bindings[8], (Barrier) bindings[38],
                (View) bindings[35], (CustomTextView) bindings[9], (CustomTextView) bindings[51], (LinearLayout) bindings[49], (Space) bindings[48],
                (ImageButton) bindings[20], (ImageButton) bindings[52], (LinearLayout) bindings[50], (SwipeRefreshLayout) bindings[27],
                (RichEditorScroll) bindings[28], (ConstraintLayout) bindings[29], (Barrier) bindings[34], (CustomEditText) bindings[33],
                (CustomTextView) bindings[32], (CustomTextView) bindings[7], (ToolbarBinding) bindings[24], (View) bindings[26], (Space) bindings[3],
                (ImageView) bindings[43], (CustomTextView) bindings[44], (CustomTextView) bindings[16], (View) bindings[42]);
        // Clears the tags that the generated layout used to locate bound views. After this, those
        // views' tags no longer carry binding markers.
        containerLayout.setTag(null);
        recyclerView.setTag(null);
        titleText.setTag(null);
        collapsingToolbar.setTag(null);
        backButton.setTag(null);
        emailText.setTag(null);
        editIcon.setTag(null);
        roleText.setTag(null);
        statusText.setTag(null);
        separator.setTag(null);
        dueDateText.setTag(null);
        priorityText.setTag(null);
        tagsLayout.setTag(null);
        coordinatorRoot.setTag(null);
        countText.setTag(null);
        iconView.setTag(null);
        chipsLayout.setTag(null);
        actionText.setTag(null);
        descriptionText.setTag(null);
        menuButton.setTag(null);
        errorText.setTag(null);
        // Registers the included toolbar binding as a child of this one, so this binding's
        // lifecycle owner and rebinds reach it as well.
        setContainedBinding(toolbarBinding);
        bottomSpacer.setTag(null);
        valueText.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Called last, after every view field is assigned. The first `executeBindings` pass
        // therefore sees the full dirty state and touches only non-null views.
        invalidateAll();
    }

    /**
     * Reports pending work if either dirty word is non-zero or the toolbar child has pending
     * bindings. The toolbar is checked outside the lock, because its state is guarded by its own
     * object.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }

            if (dirtyFlags2 != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Only bit `0x20` is set. Every view-writing block in `executeBindings` tests a mask that
        // contains `0x20` (`0x22`, `0x24`, `0x28`, `0x30`), so this one bit forces every variable
        // group to be recomputed and rewritten.
        synchronized (this) {
                dirtyFlags = 0x20;
                dirtyFlags2 = 0x0;
        }
        // The toolbar child keeps its own dirty state, so it is invalidated separately before a
        // rebind is requested here.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Only local field id 0 is handled, and it is routed to the toolbar handler. Any other id
     * returns false, and no rebind follows from it.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A change reported with `fieldId` 0 sets bit `0x1` and returns true so that a rebind is
     * scheduled. Any other `fieldId` is ignored.
     */
    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit `0x10`. `executeBindings` tests it through mask `0x30` (this bit or
     * `invalidateAll`) before it touches `containerLayout`.
     */
    @Override
    public void setIsVisible(Boolean isVisible) {
        this.isVisible = isVisible;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    /**
     * Sets bit `0x4`, which feeds mask `0x24` and so gates only `tagsLayout`'s visibility.
     */
    @Override
    public void setIsLoading(Boolean isLoading) {
        this.isLoading = isLoading;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }
    /**
     * Sets bit `0x2`, which feeds mask `0x22`. That one mask drives nearly all of the text,
     * visibility and avatar output, so replacing the model recomputes almost the whole screen.
     */
    @Override
    public void setStreamModel(ConnectSingleStreamModel streamModel) {
        this.streamModel = streamModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }
    /**
     * Sets bit `0x8`, which feeds mask `0x28`. It affects only the listener placed on
     * `menuButton`.
     */
    @Override
    public void setTaskModel(StreamOptionsDialog taskModel) {
        this.taskModel = taskModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(237);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags2 = 0;
        // Copies both words and zeroes them inside one lock. A setter that runs during the rest of
        // this pass sets bits for the next pass, and those bits are neither lost nor cleared by
        // this one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
            dirtyFlags2 = this.dirtyFlags2;
            this.dirtyFlags2 = 0;
        }
        // The fields are read once into locals, so the whole pass works from one consistent set of
        // values even if a setter replaces a field partway through.
        final ConnectSingleStreamModel streamModel = this.streamModel;
        Boolean isLoading = this.isLoading;
        StreamOptionsDialog taskModel = this.taskModel;
        Boolean isVisible = this.isVisible;
        // Non-zero when `setStreamModel` (`0x2`) or `invalidateAll` (`0x20`) has run since the
        // last pass. This gates reading the model and deriving values from it.
        long streamModelDirty = dirtyFlags & 0x22L;
        // Starts true and is replaced only at the invitees step, when no invited groups and no
        // partition were found. It then takes on whether an invited user list exists.
        boolean hasInvitees = true;
        long streamModelTime;
        ArrayList<PartitionMainModel> invitedGroups;
        boolean broadcastNotOver;
        boolean invitedEveryone;
        boolean streamReasonNull;
        String eventTitle;
        int inviteTypeVisibility;
        String inviteTypeString;
        String meetingTypeString;
        boolean isBroadcast;
        int recordingsVisibility;
        int commentVisibility;
        NewEventModel event;
        String eventStartTime;
        String townhallFullUrl;
        ParticipantsModel participants;
        boolean isMsMeeting;
        String streamModelFormatedTime;
        BroadcastModel broadcast;
        boolean confOver;
        String eventInviteType;
        boolean streamReasonNotNull;
        PartitionMainModel streamModelPartition;
        ReplyReasonModel reason;
        String duration;
        String streamModelType;
        int meetingTypeVisibility;

        // Reads every top-level model property once. From these it derives the type checks,
        // invite-type checks, recording count and the visibilities that depend only on the model.
        if (streamModelDirty != 0L) {
            Boolean canComment;
            if (streamModel != null) {
                // read streamModel.partition
                streamModelPartition = streamModel.getPartition();
                // read streamModel.formatedTime
                streamModelFormatedTime = streamModel.getFormatedTime();
                // read streamModel.reason
                reason = streamModel.getReason();
                // read streamModel.canComment
                canComment = streamModel.getCanComment();
                // read streamModel.time
                streamModelTime = streamModel.getTime();
                // read streamModel.broadcast
                broadcast = streamModel.getBroadcast();
                // read streamModel.type
                streamModelType = streamModel.getType();
                // read streamModel.event
                event = streamModel.getEvent();
            } else {
                // A null model takes the same path as a model with all properties empty. For
                // example, type null leads to `isBroadcast` and `isMsMeeting` both being false,
                // and the meeting label stays visible.
                streamModelTime = 0L;
                streamModelType = null;
                streamModelPartition = null;
                streamModelFormatedTime = null;
                reason = null;
                canComment = null;
                broadcast = null;
                event = null;
            }
            // read streamModel.reason == null
            streamReasonNull = reason == null;
            // read streamModel.reason != null
            streamReasonNotNull = reason != null;
            // `safeUnbox` turns a null `Boolean` into false. A model with no `canComment` value
            // therefore hides `backButton`: null gives false, and false gives `GONE`.
            boolean canCommentValue = ViewDataBinding.safeUnbox(canComment);
            // The second word records whether the stream's own reason is null (`0x2`) or present
            // (`0x1`). Bit `0x2` later lets the event-reason branch run even when no first-word
            // mask matches.
            if (streamModelDirty != 0L) {
                if (streamReasonNull) {
                    dirtyFlags2 |= 0x2L;
                } else {
                    dirtyFlags2 |= 0x1L;
                }
            }
            if (streamModelDirty != 0L) {
                if (streamReasonNotNull) {
                    dirtyFlags |= 0x20000000000L;
                } else {
                    dirtyFlags |= 0x10000000000L;
                }
            }
            // The bits OR-ed in here and below do not change any view directly. They record which
            // case was taken, so later blocks can test a single mask to decide whether a derived
            // value is needed.
            if ((dirtyFlags & 0x22L) != 0L) {
                dirtyFlags |= canCommentValue ? 131072L : 65536L;
            }
            ArrayList<RecordingModel> recordings;
            Boolean isConfOver;
            if (broadcast != null) {
                // read streamModel.broadcast.townhallFullUrl
                townhallFullUrl = broadcast.getTownhallFullUrl();
                // read streamModel.broadcast.recordings
                recordings = broadcast.getRecordings();
                // read streamModel.broadcast.duration
                duration = broadcast.getDuration();
                // read streamModel.broadcast.isConfOver
                isConfOver = broadcast.isConfOver();
            } else {
                townhallFullUrl = null;
                recordings = null;
                duration = null;
                isConfOver = null;
            }
            // Exact, case-sensitive matches: "MSMEETING" sets `isMsMeeting` and "BROADCAST" sets
            // `isBroadcast`. Any other string, or null, leaves both false.
            if (streamModelType != null) {
                isMsMeeting = streamModelType.equals("MSMEETING");
                isBroadcast = streamModelType.equals("BROADCAST");
            } else {
                isBroadcast = false;
                isMsMeeting = false;
            }
            if ((dirtyFlags & 0x22L) != 0L) {
                dirtyFlags |= isMsMeeting ? 36028797018964480L : 18014398509482240L;
            }
            if ((dirtyFlags & 0x22L) != 0L) {
                dirtyFlags |= isBroadcast ? 687194767360L : 343597383680L;
            }
            if (event != null) {
                // read streamModel.event.eventInviteType
                eventInviteType = event.getEventInviteType();
                // read streamModel.event.participants
                participants = event.getParticipants();
                // read streamModel.event.fullformattedStartTime
                eventStartTime = event.getFullformattedStartTime();
                // read streamModel.event.title
                eventTitle = event.getTitle();
            } else {
                eventInviteType = null;
                participants = null;
                eventStartTime = null;
                eventTitle = null;
            }
            // These visibilities come straight from the model. Recordings, comment state, meeting
            // type and invite type each decide one group of views later in the pass.
            commentVisibility = canCommentValue ? View.VISIBLE : View.GONE;
            confOver = ViewDataBinding.safeUnbox(isConfOver);
            // The label is loaded through `countText`'s resources, choosing the MS-meeting label
            // when the type matched "MSMEETING" and the generic meeting label otherwise.
            meetingTypeString = countText.getResources().getString(isMsMeeting ? ResourceIds.msMeetingLabel : ResourceIds.meetingLabel);
            // For broadcasts, the meeting-type label (`countText`) and `bottomSpacer` are both
            // hidden through this one value.
            meetingTypeVisibility = isBroadcast ? View.GONE : View.VISIBLE;
            if ((dirtyFlags & 0x22L) != 0L) {
                dirtyFlags |= confOver ? 576460786663161856L : 288230393331580928L;
            }
            // A null recordings list counts as zero. Because `hasRecordings` needs a count above
            // zero, both a null list and an empty list hide `recyclerView` and `titleText`.
            int recordingsCount = recordings != null ? recordings.size() : 0;
            // Only the exact invite type "EVERYONE" counts as inviting everyone. That shows the
            // invite label in `descriptionText` and hides the avatar chips.
            if (eventInviteType != null) {
                invitedEveryone = eventInviteType.equals("EVERYONE");
            } else {
                invitedEveryone = false;
            }
            if ((dirtyFlags & 0x22L) != 0L) {
                dirtyFlags |= invitedEveryone ? 9007201402226688L : 4503600701113344L;
            }
            if ((dirtyFlags & 0x40000000L) != 0L) {
                if (isBroadcast) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            if (participants != null) {
                // read streamModel.event.participants.invitedGroups
                invitedGroups = participants.getInvitedGroups();
            } else {
                invitedGroups = null;
            }
            // A null `isConfOver` unboxes to false, so a broadcast whose over state is unknown is
            // treated as not over.
            broadcastNotOver = !confOver;
            boolean hasRecordings = recordingsCount > 0;
            inviteTypeVisibility = invitedEveryone ? View.VISIBLE : View.GONE;
            Resources resources;
            int inviteTypeRes;
            // Both branches read from `descriptionText`'s resources and differ only in the label
            // id, choosing between the everyone label and the members label.
            if (invitedEveryone) {
                resources = descriptionText.getResources();
                inviteTypeRes = ResourceIds.invitedEveryoneLabel;
            } else {
                resources = descriptionText.getResources();
                inviteTypeRes = ResourceIds.invitedMembersLabel;
            }
            inviteTypeString = resources.getString(inviteTypeRes);
            if ((dirtyFlags & 0x22L) != 0L) {
                if (broadcastNotOver) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
            if ((dirtyFlags & 0x22L) != 0L) {
                dirtyFlags |= hasRecordings ? 33554432L : 16777216L;
            }
            recordingsVisibility = hasRecordings ? View.VISIBLE : View.GONE;
        } else {
            isBroadcast = false;
            commentVisibility = 0;
            recordingsVisibility = 0;
            eventStartTime = null;
            streamModelType = null;
            streamModelFormatedTime = null;
            isMsMeeting = false;
            streamModelPartition = null;
            broadcast = null;
            reason = null;
            event = null;
            streamModelTime = 0L;
            eventInviteType = null;
            townhallFullUrl = null;
            inviteTypeString = null;
            meetingTypeVisibility = 0;
            streamReasonNull = false;
            streamReasonNotNull = false;
            duration = null;
            confOver = false;
            participants = null;
            meetingTypeString = null;
            invitedGroups = null;
            broadcastNotOver = false;
            invitedEveryone = false;
            eventTitle = null;
            inviteTypeVisibility = 0;
        }

        // Mask `0x24` fires for `setIsLoading` or `invalidateAll`. A null `isLoading` unboxes to
        // false, which hides `tagsLayout`.
        long isLoadingDirty = dirtyFlags & 0x24L;
        int loadingVisibility;
        if (isLoadingDirty != 0L) {
            boolean isLoadingValue = ViewDataBinding.safeUnbox(isLoading);
            if (isLoadingDirty != 0L) {
                dirtyFlags |= isLoadingValue ? 8388608L : 4194304L;
            }
            loadingVisibility = isLoadingValue ? View.VISIBLE : View.GONE;
        } else {
            loadingVisibility = 0;
        }
        // read taskModel.optionsClickListener
        View.OnClickListener optionsClickListener = (dirtyFlags & 0x28L) != 0L && taskModel != null ? taskModel.getOptionsClickListener() : null;
        // Mask `0x30` fires for `setIsVisible` or `invalidateAll`. A null `isVisible` unboxes to
        // false, which hides `containerLayout`.
        long isVisibleDirty = dirtyFlags & 0x30L;
        int actionsVisibility;
        if (isVisibleDirty != 0L) {
            boolean isVisibleValue = ViewDataBinding.safeUnbox(isVisible);
            if (isVisibleDirty != 0L) {
                dirtyFlags |= isVisibleValue ? 2097152L : 1048576L;
            }
            actionsVisibility = isVisibleValue ? View.VISIBLE : View.GONE;
        } else {
            actionsVisibility = 0;
        }
        // The type is compared with "ZOOM_MEETING" to choose between the zoom icon and the generic
        // meeting icon, using `iconView`'s context. An MS meeting replaces this choice further
        // down.
        long meetingIconDirty = dirtyFlags & 0x100L;
        Drawable meetingTypeDrawable;
        if (meetingIconDirty != 0L) {
            boolean isZoomMeeting;
            if (streamModelType != null) {
                isZoomMeeting = streamModelType.equals("ZOOM_MEETING");
            } else {
                isZoomMeeting = false;
            }
            if (meetingIconDirty != 0L) {
                dirtyFlags |= isZoomMeeting ? 144115188075855872L : 72057594037927936L;
            }
            if (isZoomMeeting) {
                meetingTypeDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(iconView.getContext(), DrawableIds.zoomMeetingIcon);
            } else {
                meetingTypeDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(iconView.getContext(), DrawableIds.meetingIcon);
            }
        } else {
            meetingTypeDrawable = null;
        }

        ReplyReasonModel eventReason;
        ArrayList<InvitedUserWithStatus> invitedUserList;
        boolean hasInvitedUsers;
        boolean broadcastNotStarted;
        boolean hasStarted;
        boolean hasPartition;
        boolean hasBroadcast;
        boolean noReason;
        // This whole block is skipped unless one of the branch bits recorded above is set, or the
        // stream's reason was null (second-word `0x2`). All the values it would compute then stay
        // false or null.
        if ((dirtyFlags & 0x400012a30000000L) == 0L && (dirtyFlags2 & 0x2L) == 0L) {
            noReason = false;
            eventReason = null;
            invitedUserList = null;
            hasInvitedUsers = false;
            broadcastNotStarted = false;
            hasStarted = false;
            hasPartition = false;
            hasBroadcast = false;
        } else {
            // Reads the partition again from the live model only when its branch bit is set, then
            // records whether a partition is present.
            long partitionDirty = dirtyFlags & 0x10000000L;
            if (partitionDirty != 0L) {
                if (streamModel != null) {
                    // read streamModel.partition
                    streamModelPartition = streamModel.getPartition();
                }
                hasPartition = streamModelPartition != null;
                if (partitionDirty != 0L) {
                    if (hasPartition) {
                        dirtyFlags |= 0x2000000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000000L;
                    }
                }
            } else {
                hasPartition = false;
            }
            // `hasStarted` comes from the broadcast, and a null `getHasStarted` unboxes to false.
            // `broadcastNotStarted` is computed only when bit `0x200000000` shows the broadcast
            // was not over; otherwise it stays false.
            if ((dirtyFlags & 0x400002a00000000L) != 0L) {
                if (streamModel != null) {
                    // read streamModel.broadcast
                    broadcast = streamModel.getBroadcast();
                }
                if ((dirtyFlags & 0x400000a00000000L) != 0L) {
                    // read streamModel.broadcast.hasStarted
                    hasStarted = ViewDataBinding.safeUnbox(broadcast != null ? broadcast.getHasStarted() : null);
                    if ((dirtyFlags & 0x200000000L) != 0L) {
                        broadcastNotStarted = !hasStarted;
                    } else {
                        broadcastNotStarted = false;
                    }
                } else {
                    broadcastNotStarted = false;
                    hasStarted = false;
                }
                long broadcastDurationDirty = dirtyFlags & 0x2000000000L;
                if (broadcastDurationDirty != 0L) {
                    hasBroadcast = broadcast != null;
                    if (broadcastDurationDirty != 0L) {
                        if (hasBroadcast) {
                            dirtyFlags |= 0x80L;
                        } else {
                            dirtyFlags |= 0x40L;
                        }
                    }
                } else {
                    hasBroadcast = false;
                }
            } else {
                broadcastNotStarted = false;
                hasStarted = false;
                hasBroadcast = false;
            }
            // Re-reads the event so that its reason and invited user list can be examined. Both
            // depend on branch bits set earlier in this pass.
            if ((dirtyFlags & 0x10020000000L) == 0L && (dirtyFlags2 & 0x2L) == 0L) {
                noReason = false;
                eventReason = null;
                invitedUserList = null;
                hasInvitedUsers = false;
            } else {
                if (streamModel != null) {
                    // read streamModel.event
                    event = streamModel.getEvent();
                }
                if ((dirtyFlags & 0x10000000000L) == 0L && (dirtyFlags2 & 0x2L) == 0L) {
                    noReason = false;
                    eventReason = null;
                } else {
                    if (event != null) {
                        // read streamModel.event.reason
                        eventReason = event.getReason();
                    } else {
                        eventReason = null;
                    }
                    // True only when the stream's own reason was null and the event's reason is
                    // null too. For example, both reasons null give `noReason` true, which later
                    // keeps `userDetails` for `dueDateText`.
                    noReason = (dirtyFlags2 & 0x2L) != 0L && eventReason == null;
                }
                long invitedUsersDirty = dirtyFlags & 0x20000000L;
                if (invitedUsersDirty != 0L) {
                    if (event != null) {
                        // read streamModel.event.invitedUserList
                        invitedUserList = event.getInvitedUserList();
                    } else {
                        invitedUserList = null;
                    }
                    // A null list and an empty list both count as zero entries, so
                    // `hasInvitedUsers` is false for either.
                    hasInvitedUsers = (invitedUserList != null ? invitedUserList.size() : 0) > 0;
                    if (invitedUsersDirty != 0L) {
                        if (hasInvitedUsers) {
                            dirtyFlags |= 0x80000000000L;
                        } else {
                            dirtyFlags |= 0x40000000000L;
                        }
                    }
                } else {
                    invitedUserList = null;
                    hasInvitedUsers = false;
                }
            }
        }

        // This second model block merges the values gathered above into the final meeting
        // drawable, reason, join-state label and invited-user choice.
        long streamModelDirty2 = dirtyFlags & 0x22L;
        boolean includeInvitedUsers;
        String joinStateString;
        if (streamModelDirty2 != 0L) {
            // An MS meeting always gets the MS icon here, overriding the zoom or generic icon
            // chosen earlier.
            if (isMsMeeting) {
                meetingTypeDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(iconView.getContext(), DrawableIds.msMeetingIcon);
            }
            // A broadcast that is over never counts as not started. This later keeps `attendees`
            // from being cleared for finished broadcasts.
            if (!broadcastNotOver) {
                broadcastNotStarted = false;
            }
            // True only when the conference is over and had started. In that case
            // `includeInvitedUsers` becomes false, and no invited users are passed to the avatar
            // adapter.
            boolean overAndStarted = confOver ? hasStarted : false;
            // When the stream has no reason of its own, the event's reason is used instead, so
            // `dueDateText` can still show a reason.
            if (!streamReasonNotNull) {
                reason = eventReason;
            }
            // A finished conference is shown as started whatever `hasStarted` said. For example,
            // `confOver` true with `hasStarted` false still selects the started label for
            // `actionText`.
            if (confOver) {
                hasStarted = true;
            }
            // A reason on the stream itself cancels `noReason`, so the user details are not bound
            // in that case.
            if (!streamReasonNull) {
                noReason = false;
            }
            if (streamModelDirty2 != 0L) {
                dirtyFlags |= broadcastNotStarted ? 524288L : 262144L;
            }
            if ((dirtyFlags & 0x22L) != 0L) {
                dirtyFlags |= hasStarted ? 32768L : 16384L;
            }
            if ((dirtyFlags & 0x22L) != 0L) {
                if (noReason) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            // The invited user list is passed to the avatars unless the broadcast both finished
            // and had started.
            includeInvitedUsers = !overAndStarted;
            Resources resources;
            int joinStateRes;
            if (hasStarted) {
                resources = actionText.getResources();
                joinStateRes = ResourceIds.startedLabel;
            } else {
                resources = actionText.getResources();
                joinStateRes = ResourceIds.scheduledLabel;
            }
            joinStateString = resources.getString(joinStateRes);
            if ((dirtyFlags & 0x22L) != 0L) {
                if (includeInvitedUsers) {
                    dirtyFlags |= 0x200000000000L;
                } else {
                    dirtyFlags |= 0x100000000000L;
                }
            }
        } else {
            // When the model is not dirty, none of these values reach a view, because the view
            // writes below sit under the same mask.
            reason = null;
            meetingTypeDrawable = null;
            joinStateString = null;
            includeInvitedUsers = false;
            noReason = false;
            broadcastNotStarted = false;
        }
        // read streamModel.userDetails
        UserDetailsMainModel userDetails = (dirtyFlags & 0x2000L) != 0L && streamModel != null ? streamModel.getUserDetails() : null;
        boolean hasDuration;
        // `hasDuration` depends on the `hasBroadcast` branch bit (`0x80`). The duration is re-read
        // from the broadcast before being tested for null.
        if ((dirtyFlags & 0x80L) != 0L) {
            if (broadcast != null) {
                // read streamModel.broadcast.duration
                duration = broadcast.getDuration();
            }
            hasDuration = duration != null;
        } else {
            hasDuration = false;
        }
        ArrayList<UserDetailsMainModel> attendees;
        int inviteesVisibility;
        boolean hasInvitedGroups;
        // Re-reads the event to obtain attendees, invited groups and the invited user list, but
        // only when one of the related branch bits is set.
        if ((dirtyFlags & 0x1240000040000L) != 0L) {
            if (streamModel != null) {
                // read streamModel.event
                event = streamModel.getEvent();
            }
            // `inviteesVisibility` depends on whether the attendee list is non-empty. A null list
            // and an empty list both hide it.
            if ((dirtyFlags & 0x40000040000L) != 0L) {
                if (event != null) {
                    // read streamModel.event.attendees
                    attendees = event.getAttendees();
                } else {
                    attendees = null;
                }
                long attendeesDirty = dirtyFlags & 0x40000000000L;
                if (attendeesDirty != 0L) {
                    boolean hasAttendees = (attendees != null ? attendees.size() : 0) > 0;
                    if (attendeesDirty != 0L) {
                        dirtyFlags |= hasAttendees ? 2305843009213693952L : 1152921504606846976L;
                    }
                    inviteesVisibility = hasAttendees ? View.VISIBLE : View.GONE;
                } else {
                    inviteesVisibility = 0;
                }
            } else {
                attendees = null;
                inviteesVisibility = 0;
            }
            if ((dirtyFlags & 0x1000000000000L) != 0L) {
                if (event != null) {
                    // read streamModel.event.participants
                    participants = event.getParticipants();
                }
                if (participants != null) {
                    // read streamModel.event.participants.invitedGroups
                    invitedGroups = participants.getInvitedGroups();
                }
                hasInvitedGroups = invitedGroups != null;
            } else {
                hasInvitedGroups = false;
            }
            if ((dirtyFlags & 0x200000000000L) != 0L && event != null) {
                // read streamModel.event.invitedUserList
                invitedUserList = event.getInvitedUserList();
            }
        } else {
            attendees = null;
            inviteesVisibility = 0;
            hasInvitedGroups = false;
        }
        // Without a broadcast, `hasDuration` is forced to false, so the duration views can only
        // appear for a model that has a broadcast.
        long broadcastDurationDirty = dirtyFlags & 0x2000000000L;
        if (broadcastDurationDirty != 0L) {
            if (!hasBroadcast) {
                hasDuration = false;
            }
            if (broadcastDurationDirty != 0L) {
                if (hasDuration) {
                    dirtyFlags |= 0x800000000000L;
                } else {
                    dirtyFlags |= 0x400000000000L;
                }
            }
        } else {
            hasDuration = false;
        }
        ArrayList<InvitedUserWithStatus> invitedUsers;
        if ((dirtyFlags & 0x22L) != 0L) {
            // `userDetails` was read only when the no-reason bit `0x2000` was set. It survives
            // only when `noReason` holds, which means both the stream and event reasons were
            // missing.
            if (!noReason) {
                userDetails = null;
            }
            // Attendees are dropped for a broadcast that has not started yet, so the avatar row
            // then receives no attendee list.
            if (broadcastNotStarted) {
                attendees = null;
            }
            invitedUsers = includeInvitedUsers ? invitedUserList : null;
        } else {
            userDetails = null;
            invitedUsers = null;
            attendees = null;
        }
        if ((dirtyFlags & 0x20000000L) == 0L || hasInvitedUsers) {
            inviteesVisibility = 0;
        }
        // A partition alone counts as having invited groups, which makes the invitees visible for
        // non-broadcasts even when the group list is null.
        long partitionDirty = dirtyFlags & 0x10000000L;
        if (partitionDirty != 0L) {
            if (hasPartition) {
                hasInvitedGroups = true;
            }
            if (partitionDirty != 0L) {
                dirtyFlags |= hasInvitedGroups ? Long.MIN_VALUE : 4611686018427387904L;
            }
        } else {
            hasInvitedGroups = false;
        }
        boolean durationNotEmpty;
        if ((dirtyFlags & 0x800000000000L) != 0L) {
            if (broadcast != null) {
                // read streamModel.broadcast.duration
                duration = broadcast.getDuration();
            }
            // A null duration gives true here, but `hasDuration` is false in that case, so the
            // later step still hides it. For example, duration "" is empty, gives false, and the
            // views are `GONE`.
            durationNotEmpty = !(duration != null ? duration.isEmpty() : false);
        } else {
            durationNotEmpty = false;
        }
        boolean hasInvitedUserList;
        if ((dirtyFlags & 0x4000000000000000L) != 0L) {
            if (streamModel != null) {
                // read streamModel.event
                event = streamModel.getEvent();
            }
            // Uses the event's own list when an event exists, otherwise the list read earlier.
            // Only non-null matters, so an empty list still counts.
            hasInvitedUserList = (event != null ? event.getInvitedUserList() : invitedUserList) != null;
        } else {
            hasInvitedUserList = false;
        }
        long durationDirty = dirtyFlags & 0x2000000000L;
        int durationVisibility;
        if (durationDirty != 0L) {
            if (!hasDuration) {
                durationNotEmpty = false;
            }
            if (durationDirty != 0L) {
                dirtyFlags |= durationNotEmpty ? 134217728L : 67108864L;
            }
            durationVisibility = durationNotEmpty ? View.VISIBLE : View.GONE;
        } else {
            durationVisibility = 0;
        }
        // `hasInvitees` keeps its initial true when groups or a partition exist; otherwise it
        // follows `hasInvitedUserList`. The result sets the invitees visibility for
        // non-broadcasts.
        long inviteesDirty = dirtyFlags & 0x10000000L;
        int partitionInviteesVisibility;
        if (inviteesDirty != 0L) {
            if (!hasInvitedGroups) {
                hasInvitees = hasInvitedUserList;
            }
            if (inviteesDirty != 0L) {
                dirtyFlags |= hasInvitees ? 2251799813685248L : 1125899906842624L;
            }
            partitionInviteesVisibility = hasInvitees ? View.VISIBLE : View.GONE;
        } else {
            partitionInviteesVisibility = 0;
        }
        // For a non-broadcast, the partition-and-groups visibility replaces the value based on
        // attendees and invited users.
        if ((dirtyFlags & 0x40000000L) != 0L) {
            if (!isBroadcast) {
                inviteesVisibility = partitionInviteesVisibility;
            }
        } else {
            inviteesVisibility = 0;
        }
        long streamModelDirty3 = dirtyFlags & 0x22L;
        int broadcastDurationVisibility;
        if (streamModelDirty3 != 0L) {
            // Non-broadcasts always hide the duration views. For broadcasts, the views follow
            // `durationVisibility`, which needs a broadcast and a non-empty duration.
            broadcastDurationVisibility = !isBroadcast ? View.GONE : durationVisibility;
        } else {
            broadcastDurationVisibility = 0;
        }
        int inviteesLayoutVisibility;
        if (streamModelDirty3 != 0L) {
            // Inviting everyone hides the avatar chips whatever the invitee checks found, because
            // `descriptionText` shows the everyone label instead.
            inviteesLayoutVisibility = !invitedEveryone ? inviteesVisibility : View.GONE;
        } else {
            inviteesLayoutVisibility = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0L) {
            // Each group of view writes is gated by the same mask that gated its computation.
            // Views whose inputs did not change keep their current state.
            containerLayout.setVisibility(actionsVisibility);
        }
        if (streamModelDirty3 != 0L) {
            recyclerView.setVisibility(recordingsVisibility);
            titleText.setVisibility(recordingsVisibility);
            backButton.setVisibility(commentVisibility);
            // Goes through the binding adapter rather than calling `setText` directly, so a null
            // time or duration shows empty text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(emailText, eventStartTime);
            editIcon.setVisibility(broadcastDurationVisibility);
            roleText.setVisibility(broadcastDurationVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(statusText, duration);
            statusText.setVisibility(broadcastDurationVisibility);
            separator.setVisibility(broadcastDurationVisibility);
            // Both calls write to dueDateText, one with the reason and one with the reason user.
            BindingAdapters.bindMentionText(dueDateText, reason, null, null, null);
            StreamOptionsDialog.bindUser(dueDateText, userDetails, null);
            // Passes both the raw time and the preformatted string to the adapter. A null model
            // yields 0 and null.
            StreamOptionsDialog.bindTimestamp(priorityText, streamModelTime, streamModelFormatedTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(countText, meetingTypeString);
            countText.setVisibility(meetingTypeVisibility);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(iconView, meetingTypeDrawable);
            chipsLayout.setVisibility(inviteesLayoutVisibility);
            // The raw `ArrayList` casts pass attendees, invited users and invited groups to the
            // adapter along with the partition, type and invite type. Any of them may be null,
            // depending on the branches above.
            BindingAdapters.bindFlexAvatars(chipsLayout, (ArrayList) attendees, (ArrayList) invitedUsers, (ArrayList) invitedGroups, streamModelPartition, streamModelType, eventInviteType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(actionText, joinStateString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(descriptionText, inviteTypeString);
            descriptionText.setVisibility(inviteTypeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(errorText, eventTitle);
            bottomSpacer.setVisibility(meetingTypeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(valueText, townhallFullUrl);
        }
        if ((dirtyFlags & 0x24L) != 0L) {
            tagsLayout.setVisibility(loadingVisibility);
        }
        // Mask `0x28` fires for `setTaskModel` or `invalidateAll`. A null task model yields a null
        // listener, which replaces any listener already on `menuButton`.
        if ((dirtyFlags & 0x28L) != 0L) {
            menuButton.setOnClickListener(optionsClickListener);
        }
        // The toolbar child runs its own pending bindings after this binding's views are written,
        // in the same pass.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }

    /**
     * Returns false for every id, so this binding accepts no variable by id. Values reach it only
     * through the typed setters above.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
