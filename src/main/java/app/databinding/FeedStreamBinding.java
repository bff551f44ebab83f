/*
 * Keeps the views of a single stream item screen in step with a set of bound values, using Android
 * data binding's dirty-bit scheme. Each tracked setter stores its value, sets one bit in
 * mDirtyFlags under the object lock, notifies observers and requests a rebind. executeBindings
 * then takes and clears those bits and derives visibilities, colours and texts only for the groups
 * whose bits are set. It pushes them onto the views and included layouts, then flushes the eight
 * included bindings. Bit 36 stands for every group at once, so the constructor and invalidateAll
 * force a complete pass, and clicks return through ClickHandler ids into onItemClick, which turns
 * each id into a StreamDetailController action or a call to the themeModel function.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res.AppResources;
import app.stream.AvatarModel;
import app.stream.BindingAdapters;
import app.stream.StreamAction;
import app.stream.StreamDetailController;
import app.comments2.CommentActionListener;
import app.callback.ClickHandler;
import callback.LongClickHandler;
import comment.QuestionStreamViewModel;

import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.zohopulse.commonUtils.RichEditorScroll;
import com.zoho.zohopulse.main.model.CommentsModel;
import com.zoho.zohopulse.main.model.ConnectSingleStreamModel;
import com.zoho.zohopulse.main.model.LinkModel2;
import com.zoho.zohopulse.main.model.ReplyReasonModel;
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel;
import com.zoho.zohopulse.viewutils.CustomTextView;

import java.util.ArrayList;

public class FeedStreamBinding extends SingleStreamBinding implements ClickHandler.Listener, LongClickHandler.Listener {
    // Names this class binds, held by the base under its own names.
    private final FrameLayout pinnedLayout;
    private final CustomTextView progressBarLabel;
    private final CustomTextView hintText;
    private final CustomTextView footerText;
    /**
     * Alias of the base's includedList2; it is registered as a contained binding, flushed with the
     * other includes and used for the small link preview.
     */
    private final ItemHeaderBinding conversationRow;

    /**
     * Tells mapBindings which slots of the bindings array are filled by included layouts rather
     * than plain views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Plain views that carry no binding expression, so mapBindings finds them by resource id
     * instead of by tag.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 0 of the bindings array, the layout root, kept so its tag can be cleared in the
     * constructor.
     */
    private final ConstraintLayout rootLayout;
    /**
     * Each listener is a ClickHandler built in the constructor with a source id that onItemClick
     * switches on; the word in the field name does not match that id, for example
     * mClickListenerOne carries id 2 and is set on menuIcon.
     */
    private final View.OnClickListener mClickListenerOne;
    private final View.OnClickListener mClickListenerTwo;
    private final View.OnClickListener mClickListenerThree;
    private final View.OnClickListener mClickListenerFour;
    private final View.OnClickListener mClickListenerFive;
    private final View.OnClickListener mClickListenerSix;
    private final View.OnClickListener mClickListenerSeven;
    private final View.OnClickListener mClickListenerEight;
    private final View.OnClickListener mClickListenerNine;
    private final View.OnClickListener mClickListenerTen;
    /**
     * Long-click listener for actionRow with source id 9, an id that onItemClick has no case for.
     */
    private final View.OnLongClickListener mLongClickListener;
    // Bit sets of pending bindings; bit 36 of mDirtyFlags requests a full rebind
    private long mDirtyFlags = -1L;
    /**
     * Second bit word; like mDirtyFlags it starts with every bit set, invalidateAll resets it to
     * zero, and executeBindings uses its snapshot as the starting value of a per-pass scratch word
     * that records branch results.
     */
    private long mDirtyFlagsExtra = -1L;

    static {
        // Slot 0 (the root) includes the toolbar and the conversation comment layout at binding
        // slots 37 and 44; slot 1 includes six content layouts at slots 38 to 43; 59 is the total
        // number of slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(59);
        sIncludes.setIncludes(0, new String[]{"toolbar", "conversation_comment_layout"}, new int[]{37, 44}, new int[]{AppResources.ResIdsMain.toolbar, AppResources.ResIdsMain.conversation_comment_layout});
        sIncludes.setIncludes(1, new String[]{"link_feed_large_img", "link_feed_small_img", "feed_grid_different_img", "file_attachment_template", "mandatory_submit_layout", "adapter_feed_question_detail_comment"}, new int[]{38, 39, 40, 41, 42, 43}, new int[]{AppResources.ResIdsMain.link_feed_large_img, AppResources.ResIdsMain.link_feed_small_img, AppResources.ResIdsMain.feed_grid_different_img, AppResources.ResIdsMain.file_attachment_template, AppResources.ResIdsMain.mandatory_submit_layout, AppResources.ResIdsMain.adapter_feed_question_detail_comment});
        // Each id maps to its slot, 45 to 58, in the bindings array, after the slots used by
        // tagged views and includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ResourceIds2.swipe_refresh_layout, 45);
        sViewsWithIds.put(AppResources.ResourceIds2.rich_editor_scroll, 46);
        sViewsWithIds.put(AppResources.ResourceIds2.bottom_divider, 47);
        sViewsWithIds.put(AppResources.ResourceIds2.barrier_actions, 48);
        sViewsWithIds.put(AppResources.ResourceIds2.barrier_counts, 49);
        sViewsWithIds.put(AppResources.ResourceIds2.barrier_footer, 50);
        sViewsWithIds.put(AppResources.ResourceIds2.status_icon, 51);
        sViewsWithIds.put(AppResources.ResourceIds2.status_text, 52);
        sViewsWithIds.put(AppResources.ResourceIds2.barrier_author, 53);
        sViewsWithIds.put(AppResources.ResourceIds2.barrier_content, 54);
        sViewsWithIds.put(AppResources.ResourceIds2.barrier_header, 55);
        sViewsWithIds.put(AppResources.ResourceIds2.options_layout, 56);
        sViewsWithIds.put(AppResources.ResourceIds2.attachment_frame, 57);
        sViewsWithIds.put(AppResources.ResourceIds2.background_image, 58);
    }

    /**
     * Maps all 59 binding slots of the inflated root in one tree walk, using the include and id
     * tables above, and hands the resulting array to the private constructor.
     */
    public FeedStreamBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }

    /**
     * Reached through onFieldChange when the included binding in local field 1 reports a change;
     * only fieldId 0 counts and sets bit 0x2, which keeps hasPendingBindings true until
     * executeBindings clears the word. Any other fieldId returns false and leaves the flags alone.
     */
    private boolean onChangeStatusFlag(ToggleButtonsBinding statusFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 5, the CommentItemBinding include: fieldId 0 sets bit 0x20.
     */
    private boolean onChangeDataFlag(CommentItemBinding dataFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 4, the BaseBinding include: fieldId 0 sets bit 0x10.
     */
    private boolean onChangeHeaderFlag(BaseBinding headerFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 6, the ItemListBinding2 include: fieldId 0 sets bit 0x40.
     */
    private boolean onChangeCommentFlag(ItemListBinding2 commentFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 3, the BaseItemBinding include: fieldId 0 sets bit 0x8.
     */
    private boolean onChangeUserFlag(BaseItemBinding userFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 7, the ItemHeaderBinding include: fieldId 0 sets bit 0x80.
     */
    private boolean onChangeLikeFlag(ItemHeaderBinding likeFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 2, the MandatorySubmitLayoutBinding include: fieldId 0 sets bit 0x4.
     */
    private boolean onChangeAttachmentFlag(MandatorySubmitLayoutBinding attachmentFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 0, the toolbar include: fieldId 0 sets bit 0x1.
     */
    private boolean onChangeModelFlag(ToolbarBinding toolbarFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Every tracked setter keeps this order: store the value, set its own bit under the lock,
     * notify with its property id, then request a rebind. Because the bit is set before
     * requestRebind, a pass that has already taken its snapshot leaves the new bit for the next
     * pass. Bit 0x80000 drives loadingScreen and moreButton visibility and, together with liked,
     * the heading.
     */
    @Override
    public void setEditable(Boolean editable) {
        this.editable = editable;
        synchronized (this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    /**
     * Bit 0x2000000 shares a group with bookmarked: pinnedLayout is shown only when pinned is true
     * and bookmarked is not.
     */
    @Override
    public void setPinned(Boolean pinned) {
        this.mPinned = pinned;
        synchronized (this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    /**
     * Bit 0x400000000 reaches the heading (together with editable), the three applyVisibility
     * views, and progressBarLabel's text style (together with viewType).
     */
    @Override
    public void setLiked(Boolean liked) {
        this.liked = liked;
        synchronized (this) {
            mDirtyFlags |= 0x400000000L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }

    /**
     * Each mask tested below is a field's bit ORed with bit 36, so a group runs when its own input
     * changed or on a full rebind. Bits the method ORs into the local flags or flagsHi record
     * which branch a value took. Later steps test those bits to decide whether a combined value
     * must be recomputed.
     */
    @Override
    protected void executeBindings() {
        long flags;
        long flagsHi;
        // Both words are taken and zeroed inside one lock, so a setter that runs after this point
        // sets a bit the next pass will see.
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
            flagsHi = mDirtyFlagsExtra;
            mDirtyFlagsExtra = 0L;
        }
        // Fields are read after the lock is released; a setter that races with this pass may
        // supply a newer value here, and its bit still schedules another pass.
        Boolean disabled = this.mBookmarked;
        AvatarModel avatarModel = this.mAvatarModel;
        Integer pageIndex = this.mPageIndex;
        Integer rowCount = this.rowCount;
        ConnectSingleStreamModel streamModel = this.streamModel;
        String subtitle = this.mSubtitle;
        ArrayList mentionList = this.mentionList;
        ConnectSingleStreamModel.EditableContent streamStatus = this.mStreamStatus;
        String label = this.mLabel;
        String title = this.mTitle;
        Boolean editable = this.editable;
        CommentsModel commentModel = this.commentModel;
        Integer viewType = this.mViewType;
        StreamDetailController userProfile = this.mUserProfile;
        Boolean visible = this.mVisible;
        Boolean pinned = this.mPinned;
        Boolean enabled = this.enabled;
        Integer selectedPosition = this.mSelectedPosition;
        Boolean flagged = this.mFlagged;
        kotlin.jvm.functions.Function2 themeModel = this.mThemeModel;
        Integer totalCount = this.totalCount;
        Boolean hidden = this.hidden;
        ArrayList attachmentList = this.attachmentList;
        Boolean liked = this.liked;
        // Bookmarked group (mBookmarked, held here as disabled): true shows separator and
        // progressBar, while false or null hides both because safeUnbox turns null into false.
        long dirtyDisabled = flags & 0x1000000100L;
        // 8 is View.GONE, used below as the hidden value for dividerTop.
        int goneVisibility = 8;
        int disabledVisibility;
        if (dirtyDisabled != 0L) {
            boolean disabledSafe = ViewDataBinding.safeUnbox(disabled);
            if (dirtyDisabled != 0L) {
                if (disabledSafe) {
                    flags |= 0x100000000000L;
                } else {
                    flags |= 0x80000000000L;
                }
            }
            disabledVisibility = disabledSafe ? View.VISIBLE : View.GONE;
        } else {
            disabledVisibility = 0;
        }
        String statusTitle;
        ArrayList statusImages;
        LinkModel2 statusLink;
        ArrayList statusContent;
        // Content is needed by the stream status group and by bindContent with the avatar model,
        // so it is read when either bit is set. Title, link and images feed only the status group
        // and are read only when streamStatus itself is dirty. A null streamStatus yields null for
        // all four.
        if ((flags & 0x1000010200L) != 0L) {
            if (streamStatus != null) {
                statusContent = streamStatus.getContent();
            } else {
                statusContent = null;
            }
            if ((flags & 0x1000010000L) != 0L && streamStatus != null) {
                statusTitle = streamStatus.getTitle();
                statusLink = streamStatus.getLink();
                statusImages = streamStatus.getImages();
            } else {
                statusImages = null;
                statusTitle = null;
                statusLink = null;
            }
        } else {
            statusImages = null;
            statusContent = null;
            statusTitle = null;
            statusLink = null;
        }
        // Page index group: a value above zero shows subheading and colours spacerView with
        // count_active; zero, a negative value or null hides it and uses count_inactive. For
        // example, pageIndex 2 gives VISIBLE with the active colour.
        long dirtyPageIndex = flags & 0x1000000400L;
        int pageIndexPositive;
        int pageIndexVisibility;
        int pageIndexColor;
        if (dirtyPageIndex != 0L) {
            if (ViewDataBinding.safeUnbox(pageIndex) > 0) {
                pageIndexPositive = 1;
            } else {
                pageIndexPositive = 0;
            }
            if (dirtyPageIndex != 0L) {
                flagsHi |= pageIndexPositive != 0 ? 272L : 136L;
            }
            if (pageIndexPositive != 0) {
                pageIndexColor = ViewDataBinding.getColorFromResource(spacerView, AppResources.ResourceColors.count_active);
            } else {
                pageIndexColor = ViewDataBinding.getColorFromResource(spacerView, AppResources.ResourceColors.count_inactive);
            }
            pageIndexVisibility = pageIndexPositive != 0 ? View.VISIBLE : View.GONE;
        } else {
            pageIndexVisibility = 0;
            pageIndexColor = 0;
            pageIndexPositive = 0;
        }
        // Stream model group: every value taken from streamModel is read here, so a null model
        // gives null for every object and 0 for viewCount, and all views bound under
        // dirtyUserImage are updated together.
        long dirtyStreamModel = flags & 0x1000002000L;
        int viewCount;
        UserDetailsMainModel userDetails;
        String zuid;
        int zuidPresent;
        int translateVisibility;
        ReplyReasonModel reason;
        Boolean canAddTask;
        Boolean hasCustomImg;
        Integer mustReadPostViewCount;
        int scheduledVisibility;
        Boolean canShare;
        String mustReadText;
        int likeVisibility;
        String errorReason;
        if (dirtyStreamModel != 0L) {
            Boolean canTranslate;
            Boolean canLike;
            String status;
            if (streamModel != null) {
                errorReason = streamModel.getErrorReason();
                canTranslate = streamModel.getCanTranslate();
                mustReadPostViewCount = streamModel.getMustReadPostViewCount();
                status = streamModel.getStatus();
                reason = streamModel.getReason();
                canShare = streamModel.getCanShare();
                canLike = streamModel.getCanLike();
                viewCount = streamModel.getViewCount();
                userDetails = streamModel.getUserDetails();
                canAddTask = streamModel.getCanAddTask();
            } else {
                viewCount = 0;
                status = null;
                mustReadPostViewCount = null;
                errorReason = null;
                canTranslate = null;
                reason = null;
                canShare = null;
                canLike = null;
                userDetails = null;
                canAddTask = null;
            }
            boolean canTranslateSafe = ViewDataBinding.safeUnbox(canTranslate);
            // String concatenation turns a null count into the text null, but the must-read
            // visibility computed under the same bit hides authorRole when the count is null. A
            // count of 5 gives the resource label followed by " : 5".
            mustReadText = authorRole.getResources().getString(AppResources.ResourceIds.must_read_view_count) + " : " + mustReadPostViewCount;
            boolean canLikeSafe = ViewDataBinding.safeUnbox(canLike);
            if (dirtyStreamModel != 0L) {
                flags |= canTranslateSafe ? 281474976710656L : 140737488355328L;
            }
            boolean scheduled;
            // Only the exact status SCHEDULED shows tagRow; null or any other status hides it.
            if (status != null) {
                scheduled = status.equals("SCHEDULED");
            } else {
                scheduled = false;
            }
            if ((flags & 0x1000002000L) != 0L) {
                flags |= scheduled ? 288230376151711744L : 144115188075855872L;
            }
            if (userDetails != null) {
                zuid = userDetails.getZuid();
                hasCustomImg = userDetails.getHasCustomImg();
            } else {
                zuid = null;
                hasCustomImg = null;
            }
            translateVisibility = canTranslateSafe ? View.VISIBLE : View.GONE;
            // canLike false or null hides actionRow.
            boolean cannotLike = !canLikeSafe;
            scheduledVisibility = scheduled ? View.VISIBLE : View.GONE;
            // zuidPresent records a non-null zuid; later steps combine it with isEmpty to decide
            // whether the avatar image uses the zuid or the user id.
            if (zuid != null) {
                zuidPresent = 1;
            } else {
                zuidPresent = 0;
            }
            long dirtyUser = flags & 0x1000002000L;
            if (dirtyUser != 0L) {
                flagsHi |= cannotLike ? 4096L : 2048L;
            }
            if (dirtyUser != 0L) {
                // flagsHi bit 0x40000 marks a non-null zuid, so the emptiness check further down
                // runs only when zuid can be dereferenced.
                flagsHi |= zuidPresent != 0 ? 262144L : 131072L;
            }
            if (cannotLike) {
                likeVisibility = 8;
            } else {
                likeVisibility = 0;
            }
        } else {
            likeVisibility = 0;
            scheduledVisibility = 0;
            zuidPresent = 0;
            viewCount = 0;
            translateVisibility = 0;
            mustReadText = null;
            errorReason = null;
            zuid = null;
            canShare = null;
            mustReadPostViewCount = null;
            hasCustomImg = null;
            userDetails = null;
            reason = null;
            canAddTask = null;
        }
        boolean editableSafe;
        int editableVisibility;
        // Editable group, also entered when liked changes because the heading depends on both;
        // editableVisibility itself is computed only when editable is dirty.
        if ((flags & 0x1400080000L) != 0L) {
            editableSafe = ViewDataBinding.safeUnbox(editable);
            if ((flags & 0x1000080000L) != 0L) {
                flags |= editableSafe ? 18014398509481984L : 9007199254740992L;
            }
            if ((flags & 0x1400080000L) != 0L) {
                // flagsHi bit 0x40 marks editable as true, the precondition for reading liked
                // further down.
                flagsHi |= editableSafe ? 64L : 32L;
            }
            if ((flags & 0x1000080000L) != 0L) {
                editableVisibility = editableSafe ? View.VISIBLE : View.GONE;
            } else {
                editableVisibility = 0;
            }
        } else {
            editableSafe = false;
            editableVisibility = 0;
        }
        int viewTypeZero;
        int viewTypePositive;
        int viewTypeVisibility;
        // View type work feeds three outputs: progressBarLabel (viewType above zero), leftSpace
        // (viewType and selectedPosition both zero) and dividerTop (any of viewType,
        // selectedPosition or pageIndex above zero). It therefore runs when any of those inputs is
        // dirty.
        if ((flags & 0x1408400400L) != 0L && (flags & 0x1008400400L) != 0L) {
            int viewTypeSafe = ViewDataBinding.safeUnbox(viewType);
            long dirtyViewTypeSelection = flags & 0x1008400000L;
            if (dirtyViewTypeSelection != 0L) {
                if (viewTypeSafe == 0) {
                    viewTypeZero = 1;
                } else {
                    viewTypeZero = 0;
                }
                if (dirtyViewTypeSelection != 0L) {
                    // Bit 0x4000000000000000 in the local flags marks viewType == 0 for the
                    // leftSpace step.
                    flags |= viewTypeZero != 0 ? 4611686018427387904L : 2305843009213693952L;
                }
            } else {
                viewTypeZero = 0;
            }
            if (viewTypeSafe > 0) {
                viewTypePositive = 1;
            } else {
                viewTypePositive = 0;
            }
            if ((flags & 0x1000400000L) != 0L) {
                flags |= viewTypePositive != 0 ? 70368744177664L : 35184372088832L;
            }
            if ((flags & 0x1008400400L) != 0L) {
                if (viewTypePositive != 0) {
                    // flagsHi 0x400 marks viewType above zero and 0x200 marks it as not above
                    // zero; the latter tells the dividerTop step to check selectedPosition.
                    flagsHi |= 0x400L;
                } else {
                    flagsHi |= 0x200L;
                }
            }
            // progressBarLabel is visible only for a viewType above zero; null unboxes to 0 and
            // hides it.
            viewTypeVisibility = (flags & 0x1000400000L) != 0L ? viewTypePositive != 0 ? 0 : 8 : 0;
        } else {
            viewTypePositive = 0;
            viewTypeZero = 0;
            viewTypeVisibility = 0;
        }
        View.OnClickListener commentClickListener;
        View.OnClickListener replyClickListener;
        View.OnClickListener optionsClickListener;
        View.OnLongClickListener commentLongClickListener;
        // The four comment listeners come from the controller and go to includedList; with no
        // controller, null is passed for all four.
        if ((flags & 0x1000800000L) != 0L && userProfile != null) {
            replyClickListener = userProfile.getReplyClickListener();
            commentClickListener = userProfile.getCommentClickListener();
            optionsClickListener = userProfile.getOptionsClickListener();
            commentLongClickListener = userProfile.getCommentLongClickListener();
        } else {
            commentClickListener = null;
            replyClickListener = null;
            optionsClickListener = null;
            commentLongClickListener = null;
        }
        // Visible group: true shows timestamp, false or null hides it.
        long dirtyVisible = flags & 0x1001000000L;
        int visibleVisibility;
        if (dirtyVisible != 0L) {
            boolean visibleSafe = ViewDataBinding.safeUnbox(visible);
            if (dirtyVisible != 0L) {
                flagsHi |= visibleSafe ? 4194304L : 2097152L;
            }
            if (!visibleSafe) {
                visibleVisibility = 8;
            } else {
                visibleVisibility = 0;
            }
        } else {
            visibleVisibility = 0;
        }
        // Pinned group, entered when pinned or bookmarked changes because both bits are in the
        // mask; bit 2^52 in the local flags records pinned as true and lets the next step read
        // bookmarked.
        long dirtyPinned = flags & 0x1002000100L;
        boolean pinnedSafe;
        if (dirtyPinned != 0L) {
            pinnedSafe = ViewDataBinding.safeUnbox(pinned);
            if (dirtyPinned != 0L) {
                flags |= pinnedSafe ? 4503599627370496L : 2251799813685248L;
            }
        } else {
            pinnedSafe = false;
        }
        // Enabled group: true shows avatar, false or null hides it.
        long dirtyEnabled = flags & 0x1004000000L;
        int enabledVisibility;
        if (dirtyEnabled != 0L) {
            boolean enabledSafe = ViewDataBinding.safeUnbox(enabled);
            if (dirtyEnabled != 0L) {
                flagsHi |= enabledSafe ? 67108864L : 33554432L;
            }
            if (!enabledSafe) {
                enabledVisibility = 8;
            } else {
                enabledVisibility = 0;
            }
        } else {
            enabledVisibility = 0;
        }
        // Selected position group for rightSpace and rightLabel: a value above 0 shows both, and a
        // value above 1 picks the plural label. For example, 3 gives "3 " plus the plural string
        // and 1 gives "1 " plus the singular string. Null gives "null " plus the singular string,
        // with both views gone because safeUnbox reads it as 0.
        long dirtySelectedPosition = flags & 0x1008000000L;
        String selectedPositionText;
        int selectedPositionPositive;
        int selectedPositionVisibility;
        if (dirtySelectedPosition != 0L) {
            String countPrefix = selectedPosition + " ";
            int selectedPositionSafe = ViewDataBinding.safeUnbox(selectedPosition);
            int selectedPositionPlural;
            if (selectedPositionSafe > 1) {
                selectedPositionPlural = 1;
            } else {
                selectedPositionPlural = 0;
            }
            if (selectedPositionSafe > 0) {
                selectedPositionPositive = 1;
            } else {
                selectedPositionPositive = 0;
            }
            if (dirtySelectedPosition != 0L) {
                flags |= selectedPositionPlural != 0 ? 4398046511104L : 2199023255552L;
            }
            if ((flags & 0x1008000000L) != 0L) {
                flagsHi |= selectedPositionPositive != 0 ? 16777216L : 8388608L;
            }
            String countLabel;
            if (selectedPositionPlural != 0) {
                countLabel = rightLabel.getResources().getString(AppResources.ResourceIds.count_label_plural);
            } else {
                countLabel = rightLabel.getResources().getString(AppResources.ResourceIds.count_label_singular);
            }
            selectedPositionVisibility = selectedPositionPositive != 0 ? View.VISIBLE : View.GONE;
            selectedPositionText = countPrefix + countLabel;
        } else {
            selectedPositionVisibility = 0;
            selectedPositionPositive = 0;
            selectedPositionText = null;
        }
        // Flagged group: true shows the root of the replyState include.
        long dirtyFlagged = flags & 0x1010000000L;
        int flaggedVisibility;
        if (dirtyFlagged != 0L) {
            boolean flaggedSafe = ViewDataBinding.safeUnbox(flagged);
            if (dirtyFlagged != 0L) {
                flagsHi |= flaggedSafe ? 65536L : 32768L;
            }
            flaggedVisibility = flaggedSafe ? View.VISIBLE : View.GONE;
        } else {
            flaggedVisibility = 0;
        }
        // Total count group: a count above 0 shows likeCount, and the count still goes to both
        // bindLikeState calls whatever its value.
        long dirtyTotalCount = flags & 0x1040000000L;
        int totalCountVisibility;
        if (dirtyTotalCount != 0L) {
            int totalCountPositive;
            if (ViewDataBinding.safeUnbox(totalCount) > 0) {
                totalCountPositive = 1;
            } else {
                totalCountPositive = 0;
            }
            if (dirtyTotalCount != 0L) {
                flags |= totalCountPositive != 0 ? 1152921504606846976L : 576460752303423488L;
            }
            totalCountVisibility = totalCountPositive != 0 ? View.VISIBLE : View.GONE;
        } else {
            totalCountVisibility = 0;
        }
        // Hidden group, also entered when streamModel changes because the must-read row needs
        // both. Hidden true shows authorName, and flagsHi 0x100000 marks it true so the must-read
        // count is inspected.
        boolean hiddenSafe;
        int hiddenVisibility;
        if ((flags & 0x1080002000L) != 0L) {
            hiddenSafe = ViewDataBinding.safeUnbox(hidden);
            if ((flags & 0x1080000000L) != 0L) {
                flags |= hiddenSafe ? 72057594037927936L : 36028797018963968L;
            }
            if ((flags & 0x1080002000L) != 0L) {
                flagsHi |= hiddenSafe ? 1048576L : 524288L;
            }
            if ((flags & 0x1080000000L) != 0L) {
                hiddenVisibility = hiddenSafe ? View.VISIBLE : View.GONE;
            } else {
                hiddenVisibility = 0;
            }
        } else {
            hiddenVisibility = 0;
            hiddenSafe = false;
        }
        // showPinned starts as not bookmarked and is evaluated only when pinned was seen true, so
        // after the pinned step it equals pinned && !bookmarked. For example, pinned true with
        // bookmarked true hides pinnedLayout.
        boolean showPinned;
        if ((flags & 0x10000000000000L) != 0L) {
            boolean disabledUnboxed = ViewDataBinding.safeUnbox(disabled);
            if ((flags & 0x1000000100L) != 0L) {
                if (disabledUnboxed) {
                    flags |= 0x100000000000L;
                } else {
                    flags |= 0x80000000000L;
                }
            }
            showPinned = !disabledUnboxed;
        } else {
            showPinned = false;
        }
        int mustReadCountPresent;
        // The must-read count counts as present only when hidden was true and the count is
        // non-null. The count is read again from streamModel when the model exists; otherwise the
        // local copy is used.
        if ((flagsHi & 0x100000L) != 0L && (streamModel != null ? streamModel.getMustReadPostViewCount() : mustReadPostViewCount) != null) {
            mustReadCountPresent = 1;
        } else {
            mustReadCountPresent = 0;
        }
        // This step checks selectedPosition for the leftSpace rule, which needs viewType and
        // selectedPosition both to unbox to 0. When viewType is not positive, it also recomputes
        // selectedPositionPositive for the dividerTop rule.
        long dirtyViewTypeZero = flags & 0x4000000000000000L;
        int selectedPositionZero;
        if (dirtyViewTypeZero == 0L && (flagsHi & 0x200L) == 0L) {
            selectedPositionZero = 0;
        } else {
            int selectedPositionValue = ViewDataBinding.safeUnbox(selectedPosition);
            if (dirtyViewTypeZero != 0L && selectedPositionValue == 0) {
                selectedPositionZero = 1;
            } else {
                selectedPositionZero = 0;
            }
            if ((flagsHi & 0x200L) != 0L) {
                if (selectedPositionValue > 0) {
                    selectedPositionPositive = 1;
                } else {
                    selectedPositionPositive = 0;
                }
                if ((flags & 0x1008000000L) != 0L) {
                    flagsHi |= selectedPositionPositive != 0 ? 16777216L : 8388608L;
                }
            }
        }
        int countBarVisible;
        boolean zuidNotEmpty;
        // countBarVisible defaults to 1; further down it is replaced by the page index result only
        // when neither viewType nor selectedPosition is above zero.
        if ((flagsHi & 0x40000L) != 0L) {
            boolean zuidEmpty = zuid != null ? zuid.isEmpty() : false;
            countBarVisible = 1;
            zuidNotEmpty = !zuidEmpty;
        } else {
            countBarVisible = 1;
            zuidNotEmpty = false;
        }
        // liked is read only when editable was true; the reset further down keeps the heading
        // value false whenever editable is false or its group did not run.
        boolean editableAndLiked = (flagsHi & 0x40L) != 0L ? ViewDataBinding.safeUnbox(liked) : false;
        long dirtyPinnedDisabled = flags & 0x1002000100L;
        int pinnedVisibility;
        if (dirtyPinnedDisabled != 0L) {
            if (!pinnedSafe) {
                showPinned = false;
            }
            if (dirtyPinnedDisabled != 0L) {
                flags |= showPinned ? 1099511627776L : 549755813888L;
            }
            if (!showPinned) {
                pinnedVisibility = 8;
            } else {
                pinnedVisibility = 0;
            }
        } else {
            pinnedVisibility = 0;
        }
        // Example: viewType null and selectedPosition 0 both unbox to 0, so leftSpace becomes
        // VISIBLE; viewType 1 hides it whatever selectedPosition is.
        long dirtyLeftSpace = flags & 0x1008400000L;
        int leftSpaceVisibility;
        if (dirtyLeftSpace != 0L) {
            if (viewTypeZero == 0) {
                selectedPositionZero = 0;
            }
            if (dirtyLeftSpace != 0L) {
                flags |= selectedPositionZero != 0 ? 274877906944L : 137438953472L;
            }
            leftSpaceVisibility = selectedPositionZero != 0 ? View.VISIBLE : View.GONE;
        } else {
            leftSpaceVisibility = 0;
        }
        if ((flags & 0x1400080000L) == 0L || !editableSafe) {
            editableAndLiked = false;
        }
        // A positive viewType makes dividerTop visible regardless of selectedPosition; when
        // neither is positive, the top bit of the local flags asks for pageIndex to be checked.
        long dirtyCountBar = flags & 0x1008400400L;
        if (dirtyCountBar != 0L) {
            if (viewTypePositive != 0) {
                selectedPositionPositive = 1;
            }
            if (dirtyCountBar != 0L) {
                if (selectedPositionPositive != 0) {
                    flagsHi |= 1L;
                } else {
                    flags |= 0x8000000000000000L;
                }
            }
        } else {
            selectedPositionPositive = 0;
        }
        // A null zuid forces the fallback path even though the isEmpty check never ran; flagsHi
        // bit 2 then allows the user id to be read.
        long dirtyZuid = flags & 0x1000002000L;
        if (dirtyZuid != 0L) {
            if (zuidPresent == 0) {
                zuidNotEmpty = false;
            }
            if (dirtyZuid != 0L) {
                flagsHi |= zuidNotEmpty ? 4L : 2L;
            }
        } else {
            zuidNotEmpty = false;
        }
        // authorRole is visible only for hidden true with a non-null must-read count; for example,
        // hidden false hides it even when the count is 12.
        long dirtyMustRead = flags & 0x1080002000L;
        int mustReadVisibility;
        if (dirtyMustRead != 0L) {
            if (!hiddenSafe) {
                mustReadCountPresent = 0;
            }
            if (dirtyMustRead != 0L) {
                flagsHi |= mustReadCountPresent != 0 ? 16384L : 8192L;
            }
            if (mustReadCountPresent == 0) {
                mustReadVisibility = 8;
            } else {
                mustReadVisibility = 0;
            }
        } else {
            mustReadVisibility = 0;
        }
        // pageIndex is recomputed here because its own group may not have run in this pass, yet
        // dividerTop needs its current value.
        if ((flags & 0x8000000000000000L) != 0L) {
            if (ViewDataBinding.safeUnbox(pageIndex) > 0) {
                pageIndexPositive = 1;
            } else {
                pageIndexPositive = 0;
            }
            if ((flags & 0x1000000400L) != 0L) {
                flagsHi |= pageIndexPositive != 0 ? 272L : 136L;
            }
        }
        // userDetails.getId() is fetched only when the zuid is null or empty, which is when the
        // image needs the fallback.
        String userId = (flagsHi & 2L) != 0L && userDetails != null ? userDetails.getId() : null;
        long dirtyDivider = flags & 0x1008400400L;
        int countBarVisibility;
        // Example: viewType 0, selectedPosition 0 and pageIndex 2 make dividerTop VISIBLE through
        // the page index; all three at zero or null make it GONE.
        if (dirtyDivider != 0L) {
            if (selectedPositionPositive == 0) {
                countBarVisible = pageIndexPositive;
            }
            if (dirtyDivider != 0L) {
                flags |= countBarVisible != 0 ? 1125899906842624L : 562949953421312L;
            }
            countBarVisibility = countBarVisible != 0 ? 0 : goneVisibility;
        } else {
            countBarVisibility = 0;
        }
        long dirtyUserImage = flags & 0x1000002000L;
        if (dirtyUserImage != 0L) {
            // Without a usable zuid the user image falls back to the user id
            if (!zuidNotEmpty) {
                zuid = userId;
            }
        } else {
            zuid = null;
        }
        // From here on, values are applied to views, each under the same mask that computed them,
        // so groups that did not change leave their views untouched.
        if ((flags & 0x1000080000L) != 0L) {
            loadingScreen.getRoot().setVisibility(editableVisibility);
            moreButton.setVisibility(editableVisibility);
        }
        // The heading gets editable && liked, computed above.
        if ((flags & 0x1400080000L) != 0L) {
            QuestionStreamViewModel.applyVisibility(heading, editableAndLiked);
        }
        // Listeners and the fixed unselected state of commentLayout are applied only on a full
        // rebind, since the listener objects never change after construction.
        if ((flags & 0x1000000000L) != 0L) {
            heading.setOnClickListener(mClickListenerFour);
            moreButton.setOnClickListener(mClickListenerNine);
            commentLayout.setSelected(Boolean.FALSE);
            actionRow.setOnClickListener(mClickListenerTen);
            actionRow.setOnLongClickListener(mLongClickListener);
            likeIcon.setOnClickListener(mClickListenerTwo);
            likeCount.setOnClickListener(mClickListenerThree);
            shareButton.setOnClickListener(mClickListenerEight);
            leftLabel.setOnClickListener(mClickListenerSix);
            coverImage.setOnClickListener(mClickListenerSeven);
            hintText.setOnClickListener(mClickListenerFive);
            menuIcon.setOnClickListener(mClickListenerOne);
        }
        // The same pageIndex feeds subheading's text, its visibility and spacerView's background
        // colour drawable.
        if ((flags & 0x1000000400L) != 0L) {
            StreamDetailController.setPageIndexText(subheading, pageIndex);
            subheading.setVisibility(pageIndexVisibility);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(spacerView, androidx.databinding.adapters.Converters.convertColorToDrawable(pageIndexColor));
        }
        // includedList receives the controller's listeners and several plain values; its own views
        // are updated when executeBindingsOn runs at the end of this method.
        if ((flags & 0x1000800000L) != 0L) {
            includedList.setDeleteClickListener(commentClickListener);
            includedList.setReplyClickListener(replyClickListener);
            includedList.setEditClickListener(optionsClickListener);
            includedList.setMenuLongClickListener(commentLongClickListener);
        }
        if ((flags & 0x1000100000L) != 0L) {
            includedList.setComment(commentModel);
        }
        if ((flags & 0x1000000200L) != 0L) {
            includedList.setAttachment(avatarModel);
        }
        if ((flags & 0x1000001000L) != 0L) {
            includedList.setPosition(rowCount);
        }
        if ((flags & 0x1000008000L) != 0L) {
            includedList.setMentions(mentionList);
        }
        if ((flags & 0x1000004000L) != 0L) {
            includedList.setTitle(subtitle);
        }
        if ((flags & 0x1020000000L) != 0L) {
            includedList.setUser(themeModel);
        }
        if ((flags & 0x1002000100L) != 0L) {
            pinnedLayout.setVisibility(pinnedVisibility);
        }
        // All values derived from streamModel are applied together, including the avatar image
        // with the zuid or its user id fallback.
        if (dirtyUserImage != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(footer, errorReason);
            actionRow.setVisibility(likeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(authorRole, mustReadText);
            StreamDetailController.setShareVisibility(shareButton, canShare, canAddTask);
            StreamDetailController.setViewCountText(leftLabel, viewCount);
            BindingAdapters.bindImageTint(coverImage, zuid, hasCustomImg, null);
            tagRow.setVisibility(scheduledVisibility);
            itemRow.setVisibility(translateVisibility);
            BindingAdapters.bindMentionText(itemLabel, reason, null, null, null);
        }
        if ((0x1004000000L & flags) != 0L) {
            avatar.setVisibility(enabledVisibility);
        }
        if ((flags & 0x1000400000L) != 0L) {
            StreamDetailController.setViewTypeText(badgeText, viewType);
            progressBarLabel.setVisibility(viewTypeVisibility);
        }
        // liked is passed to QuestionStreamViewModel as the boxed value, so that helper receives
        // null when liked is unset.
        if ((0x1400000000L & flags) != 0L) {
            QuestionStreamViewModel.applyVisibility(badgeText, liked);
            QuestionStreamViewModel.applyVisibility(dividerBottom, liked);
            QuestionStreamViewModel.applyVisibility(mediaFrame, liked);
        }
        if ((flags & 0x1008400400L) != 0L) {
            dividerTop.setVisibility(countBarVisibility);
        }
        // The status link is passed to both the large and the small link includes.
        if ((flags & 0x1000010000L) != 0L) {
            commentLayout.setItems(statusImages);
            StreamDetailController.bindLargeLink(conversationLayout.getRoot(), statusLink);
            StreamDetailController.bindSmallLink(conversationRow.getRoot(), statusLink);
            StreamDetailController.setContentText(emptyText, statusContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(errorText, statusTitle);
        }
        // likeIcon and hintText both reflect totalCount and differ only in the Boolean passed to
        // bindLikeState.
        if ((0x1040000000L & flags) != 0L) {
            StreamDetailController.bindLikeState(likeIcon, totalCount, Boolean.FALSE);
            StreamDetailController.setLikeCountText(likeCount, totalCount);
            likeCount.setVisibility(totalCountVisibility);
            StreamDetailController.bindLikeState(hintText, totalCount, Boolean.TRUE);
        }
        if ((0x1000040000L & flags) != 0L) {
            StreamDetailController.bindLikeIcon(commentIcon, title);
        }
        if ((flags & 0x1000000100L) != 0L) {
            separator.setVisibility(disabledVisibility);
            progressBar.setVisibility(disabledVisibility);
        }
        if ((0x1001000000L & flags) != 0L) {
            timestamp.setVisibility(visibleVisibility);
        }
        if ((0x1010000000L & flags) != 0L) {
            replyState.getRoot().setVisibility(flaggedVisibility);
        }
        if ((flags & 0x1080000000L) != 0L) {
            authorName.setVisibility(hiddenVisibility);
        }
        if ((flags & 0x1080002000L) != 0L) {
            authorRole.setVisibility(mustReadVisibility);
        }
        if ((flags & 0x1008400000L) != 0L) {
            leftSpace.setVisibility(leftSpaceVisibility);
        }
        if ((flags & 0x1008000000L) != 0L) {
            rightSpace.setVisibility(selectedPositionVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(rightLabel, selectedPositionText);
            rightLabel.setVisibility(selectedPositionVisibility);
        }
        if ((0x1400400000L & flags) != 0L) {
            QuestionStreamViewModel.applyTextStyle(progressBarLabel, liked, viewType);
        }
        // Runs when streamStatus or avatarModel changes, since the content binding uses both.
        if ((flags & 0x1000010200L) != 0L) {
            StreamDetailController.bindContent(emptyText, statusContent, avatarModel, ViewDataBinding.safeUnbox(Boolean.FALSE));
        }
        if ((0x1200000000L & flags) != 0L) {
            StreamDetailController.bindAttachments(hintText, attachmentList);
        }
        if ((flags & 0x1000020000L) != 0L) {
            StreamDetailController.bindLabel(tagRow, label);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(footerText, label);
        }
        // Included bindings are flushed last, so values set on them above, such as includedList's
        // listeners and data, are bound in this same pass.
        ViewDataBinding.executeBindingsOn(includedItem);
        ViewDataBinding.executeBindingsOn(conversationLayout);
        ViewDataBinding.executeBindingsOn(conversationRow);
        ViewDataBinding.executeBindingsOn(commentLayout);
        ViewDataBinding.executeBindingsOn(noItemsLayout);
        ViewDataBinding.executeBindingsOn(replyState);
        ViewDataBinding.executeBindingsOn(includedList);
        ViewDataBinding.executeBindingsOn(loadingScreen);
    }

    /**
     * Stores mBookmarked (the parameter is called disabled); bit 0x100 affects separator and
     * progressBar and, with pinned, pinnedLayout.
     */
    @Override
    public void setBookmarked(Boolean disabled) {
        this.mBookmarked = disabled;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    /**
     * Bit 0x80000000 drives authorName and, with the stream model's must-read count, authorRole.
     */
    @Override
    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
        synchronized (this) {
            mDirtyFlags |= 0x80000000L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    @Override
    public void setExpanded(Boolean expanded) {
        this.mExpanded = expanded;
    }

    /**
     * Bit 0x40000000 updates likeCount's text and visibility and both like-state bindings.
     */
    @Override
    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
        synchronized (this) {
            mDirtyFlags |= 0x40000000L;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }

    /**
     * Bit 0x200000000 rebinds the attachments shown through hintText.
     */
    @Override
    public void setAttachmentList(ArrayList attachments) {
        this.attachmentList = attachments;
        synchronized (this) {
            mDirtyFlags |= 0x200000000L;
        }
        notifyPropertyChanged(140);
        super.requestRebind();
    }

    /**
     * Besides commentIcon, mTitle decides in onItemClick whether actionRow's click sends LIKE or
     * UNLIKE; that click reads the field directly when it happens, not through a rebind.
     */
    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(141);
        super.requestRebind();
    }

    /**
     * Bit 0x200 sends the model to includedList.setAttachment and to the content binding together
     * with the status content.
     */
    @Override
    public void setAvatarModel(AvatarModel avatarModel) {
        this.mAvatarModel = avatarModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    /**
     * Bit 0x8000000 affects rightLabel's text, rightSpace, rightLabel, leftSpace and dividerTop.
     */
    @Override
    public void setSelectedPosition(Integer selectedPosition) {
        this.mSelectedPosition = selectedPosition;
        synchronized (this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(182);
        super.requestRebind();
    }

    /**
     * Bit 0x20000000 passes the function to includedList.setUser; a coverImage click also invokes
     * it directly with the author's zuid and name.
     */
    @Override
    public void setThemeModel(kotlin.jvm.functions.Function2 themeModel) {
        this.mThemeModel = themeModel;
        synchronized (this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(183);
        super.requestRebind();
    }

    @Override
    public void setDescription(String description) {
        this.mDescription = description;
    }

    /**
     * Bit 0x800000 refreshes includedList's four listeners; onItemClick and onCheckedChange read
     * the field directly when a click arrives.
     */
    @Override
    public void setUserProfile(StreamDetailController userProfile) {
        this.mUserProfile = userProfile;
        synchronized (this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(212);
        super.requestRebind();
    }

    /**
     * Bit 0x2000 starts the largest group and also joins the hidden and must-read rule; a
     * coverImage click reads the field directly for the user details.
     */
    @Override
    public void setStreamModel(ConnectSingleStreamModel streamModel) {
        this.streamModel = streamModel;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(213);
        super.requestRebind();
    }

    @Override
    public void setMediaModel(QuestionStreamViewModel mediaModel) {
        this.mMediaModel = mediaModel;
    }

    /**
     * Returns true if either own word has any bit set; otherwise it asks each of the eight
     * included bindings in turn and stops at the first one with pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlagsExtra != 0) {
                return true;
            }
        }
        if (includedItem.hasPendingBindings()) {
            return true;
        }
        if (conversationLayout.hasPendingBindings()) {
            return true;
        }
        if (conversationRow.hasPendingBindings()) {
            return true;
        }
        if (commentLayout.hasPendingBindings()) {
            return true;
        }
        if (noItemsLayout.hasPendingBindings()) {
            return true;
        }
        if (replyState.hasPendingBindings()) {
            return true;
        }
        if (includedList.hasPendingBindings()) {
            return true;
        }
        if (loadingScreen.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces both words with bit 36 alone, so the next pass recomputes every group; it then
     * invalidates each included binding the same way and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1000000000L;
            mDirtyFlagsExtra = 0;
        }
        includedItem.invalidateAll();
        conversationLayout.invalidateAll();
        conversationRow.invalidateAll();
        commentLayout.invalidateAll();
        noItemsLayout.invalidateAll();
        replyState.invalidateAll();
        includedList.invalidateAll();
        loadingScreen.invalidateAll();
        requestRebind();
    }

    /**
     * Routes a change from one of the eight observed included bindings to its onChange method by
     * local field id, 0 to 7; any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelFlag((ToolbarBinding) object,
                        fieldId);
            case 1:
                return onChangeStatusFlag((ToggleButtonsBinding) object,
                        fieldId);
            case 2:
                return onChangeAttachmentFlag((MandatorySubmitLayoutBinding) object,
                        fieldId);
            case 3:
                return onChangeUserFlag((BaseItemBinding) object,
                        fieldId);
            case 4:
                return onChangeHeaderFlag((BaseBinding) object,
                        fieldId);
            case 5:
                return onChangeDataFlag((CommentItemBinding) object,
                        fieldId);
            case 6:
                return onChangeCommentFlag((ItemListBinding2) object,
                        fieldId);
            case 7:
                return onChangeLikeFlag((ItemHeaderBinding) object,
                        fieldId);
        }
        return false;
    }

    /**
     * Forwards the view to the controller's handleRecordedAction with false and returns that
     * result; without a controller it returns false.
     */
    @Override
    public final boolean onCheckedChange(int sourceId, View callbackArg_1) {
        StreamDetailController streamDetailControllerVoid = mUserProfile;
        if (streamDetailControllerVoid != null) {
            return streamDetailControllerVoid.handleRecordedAction(callbackArg_1, false);
        }
        return false;
    }

    /**
     * Maps source ids to actions: 1 (coverImage) invokes themeModel; 2 (menuIcon) and 11
     * (shareButton) ask for stream options; 3 (heading) and 10 (moreButton) ask for comments; 4
     * (hintText), 5 (likeIcon) and 6 (likeCount) ask for liked users; 7 (leftLabel) asks for
     * viewed users; 8 (actionRow) asks for like or unlike. Each branch does nothing when a field
     * it needs is null.
     */
    @Override
    public final void onItemClick(int sourceId, View v) {
        switch (sourceId) {
            case 1:
                ConnectSingleStreamModel connectSingleStreamModelVoid = streamModel;
                kotlin.jvm.functions.Function2 modelFunctionUV = mThemeModel;
                // The function, the model and the model's user details must all be non-null before
                // the author's zuid and name are passed on.
                if (modelFunctionUV != null && connectSingleStreamModelVoid != null) {
                    UserDetailsMainModel userDetailsMainModel = connectSingleStreamModelVoid.getUserDetails();
                    if (userDetailsMainModel != null) {
                        kotlin.Unit result = (kotlin.Unit) modelFunctionUV.invoke(userDetailsMainModel.getZuid(), userDetailsMainModel.getName());
                    }
                }
                break;
            case 2:
                StreamDetailController streamDetailControllerVoid = mUserProfile;
                if (streamDetailControllerVoid != null) {
                    streamDetailControllerVoid.onDismiss(StreamAction.STREAM_OPTIONS);
                }
                break;
            case 3:
                streamDetailControllerVoid = mUserProfile;
                if (streamDetailControllerVoid != null) {
                    streamDetailControllerVoid.onDismiss(StreamAction.COMMENT);
                }
                break;
            case 4:
                streamDetailControllerVoid = mUserProfile;
                if (streamDetailControllerVoid != null) {
                    streamDetailControllerVoid.onDismiss(StreamAction.LIKED_USERS);
                }
                break;
            case 5:
                streamDetailControllerVoid = mUserProfile;
                if (streamDetailControllerVoid != null) {
                    streamDetailControllerVoid.onDismiss(StreamAction.LIKED_USERS);
                }
                break;
            case 6:
                streamDetailControllerVoid = mUserProfile;
                if (streamDetailControllerVoid != null) {
                    streamDetailControllerVoid.onDismiss(StreamAction.LIKED_USERS);
                }
                break;
            case 7:
                streamDetailControllerVoid = mUserProfile;
                if (streamDetailControllerVoid != null) {
                    streamDetailControllerVoid.onDismiss(StreamAction.VIEWED_USERS);
                }
                break;
            case 8:
                // A non-null mTitle sends UNLIKE and a null one sends LIKE.
                String stringVoid = mTitle;
                streamDetailControllerVoid = mUserProfile;
                if (streamDetailControllerVoid != null) {
                    if (stringVoid != null) {
                        streamDetailControllerVoid.onDismiss(StreamAction.UNLIKE);
                    } else {
                        streamDetailControllerVoid.onDismiss(StreamAction.LIKE);
                    }
                }
                break;
            case 10:
                streamDetailControllerVoid = mUserProfile;
                if (streamDetailControllerVoid != null) {
                    streamDetailControllerVoid.onDismiss(StreamAction.COMMENT);
                }
                break;
            case 11:
                streamDetailControllerVoid = mUserProfile;
                if (streamDetailControllerVoid != null) {
                    streamDetailControllerVoid.onDismiss(StreamAction.STREAM_OPTIONS_EXTENDED);
                }
                break;
        }
    }

    /**
     * Passes the owner to the base and then to each of the eight included bindings, so all of them
     * use the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedItem.setLifecycleOwner(lifecycleOwner);
        conversationLayout.setLifecycleOwner(lifecycleOwner);
        conversationRow.setLifecycleOwner(lifecycleOwner);
        commentLayout.setLifecycleOwner(lifecycleOwner);
        noItemsLayout.setLifecycleOwner(lifecycleOwner);
        replyState.setLifecycleOwner(lifecycleOwner);
        includedList.setLifecycleOwner(lifecycleOwner);
        loadingScreen.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Bit 0x400 affects subheading's text and visibility, spacerView's colour and the dividerTop
     * rule.
     */
    @Override
    public void setPageIndex(Integer pageIndex) {
        this.mPageIndex = pageIndex;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Bit 0x100000 sends the comment to includedList.setComment.
     */
    @Override
    public void setCommentModel(CommentsModel commentModel) {
        this.commentModel = commentModel;
        synchronized (this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Bit 0x1000 sends the value to includedList.setPosition.
     */
    @Override
    public void setRowCount(Integer rowCount) {
        this.rowCount = rowCount;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Bit 0x8000 sends the list to includedList.setMentions.
     */
    @Override
    public void setMentionList(ArrayList mentionList) {
        this.mentionList = mentionList;
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Bit 0x4000 sends the text to includedList.setTitle.
     */
    @Override
    public void setSubtitle(String subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * Bit 0x10000000 shows or hides the root of the replyState include.
     */
    @Override
    public void setFlagged(Boolean flagged) {
        this.mFlagged = flagged;
        synchronized (this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    /**
     * Bit 0x1000000 shows or hides timestamp.
     */
    @Override
    public void setVisible(Boolean visible) {
        this.mVisible = visible;
        synchronized (this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setDraftState(CommentActionListener draftState) {
        this.mDraftState = draftState;
    }

    /**
     * Bit 0x400000 affects badgeText's text, progressBarLabel's visibility and style, leftSpace
     * and dividerTop.
     */
    @Override
    public void setViewType(Integer viewType) {
        this.mViewType = viewType;
        synchronized (this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    /**
     * Bit 0x10000 rebinds the status images, links, title and content text.
     */
    @Override
    public void setStreamStatus(ConnectSingleStreamModel.EditableContent streamStatus) {
        this.mStreamStatus = streamStatus;
        synchronized (this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    /**
     * Bit 0x20000 sends the label to tagRow and to footerText's text.
     */
    @Override
    public void setLabel(String label) {
        this.mLabel = label;
        synchronized (this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    /**
     * Bit 0x4000000 shows or hides avatar.
     */
    @Override
    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    /**
     * Hands the mapped slots to the base constructor in its parameter order, with 8 matching the
     * eight observed includes in onFieldChange. It then registers the included layouts, clears
     * view tags, builds the click listeners and forces the first full rebind.
     */
    private FeedStreamBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8, (ToggleButtonsBinding) bindings[44], (CustomTextView) bindings[21], (CustomTextView) bindings[25], (CommentItemBinding) bindings[43], (ImageView) bindings[58], (ConstraintLayout) bindings[35], (CustomTextView) bindings[36], (ImageView) bindings[2], (CustomTextView) bindings[26], (ImageButton) bindings[30], (FrameLayout) bindings[57], (Barrier) bindings[53], (View) bindings[20], (View) bindings[15], (Barrier) bindings[55], (BaseBinding) bindings[41], (View) bindings[32], (MandatorySubmitLayoutBinding) bindings[42], (LinearLayout) bindings[28], (Barrier) bindings[54], (ImageView) bindings[23], (CustomTextView) bindings[24], (ImageView) bindings[29], (BaseItemBinding) bindings[38], (ItemListBinding2) bindings[40], (View) bindings[33], (CustomTextView) bindings[13], (ItemHeaderBinding) bindings[39], (CustomTextView) bindings[4], (CustomTextView) bindings[5], (ImageButton) bindings[31], (RichEditorScroll) bindings[46], (Space) bindings[14], (CustomTextView) bindings[27], (Space) bindings[18], (CustomTextView) bindings[17], (ShapeableImageView) bindings[6], (ProgressBar) bindings[34], (CustomTextView) bindings[16], (FrameLayout) bindings[19], (CustomTextView) bindings[12], (CustomTextView) bindings[52], (CustomTextView) bindings[10], (LinearLayout) bindings[22], (CustomTextView) bindings[3], (View) bindings[47], (Barrier) bindings[48], (ConstraintLayout) bindings[1], (ImageView) bindings[9], (FrameLayout) bindings[51], (SwipeRefreshLayout) bindings[45], (CustomTextView) bindings[8], (ToolbarBinding) bindings[37], (Barrier) bindings[49], (RelativeLayout) bindings[56], (LinearLayout) bindings[11], (Barrier) bindings[50], (CustomTextView) bindings[7]);
        // The views this class binds under other names than its base's (by the base constructor's order).
        this.pinnedLayout = this.container;
        this.progressBarLabel = this.progressLabel;
        this.hintText = this.tagLabel;
        this.footerText = this.tagHeader;
        this.conversationRow = this.includedList2;
        // The aliases are assigned first because several of them are used below;
        // setContainedBinding registers each included binding as contained by this one,
        // conversationRow included through its alias.
        setContainedBinding(loadingScreen);
        // Tags are cleared on each bound view once mapping is done.
        heading.setTag(null);
        subheading.setTag(null);
        setContainedBinding(includedList);
        pinnedLayout.setTag(null);
        footer.setTag(null);
        avatar.setTag(null);
        badgeText.setTag(null);
        moreButton.setTag(null);
        dividerTop.setTag(null);
        dividerBottom.setTag(null);
        setContainedBinding(noItemsLayout);
        spacerView.setTag(null);
        setContainedBinding(commentLayout);
        actionRow.setTag(null);
        likeIcon.setTag(null);
        likeCount.setTag(null);
        commentIcon.setTag(null);
        setContainedBinding(conversationLayout);
        setContainedBinding(conversationRow);
        separator.setTag(null);
        timestamp.setTag(null);
        setContainedBinding(replyState);
        authorName.setTag(null);
        authorRole.setTag(null);
        // The root comes from slot 0 and is not passed to the base constructor.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        shareButton.setTag(null);
        leftSpace.setTag(null);
        leftLabel.setTag(null);
        rightSpace.setTag(null);
        rightLabel.setTag(null);
        coverImage.setTag(null);
        progressBar.setTag(null);
        progressBarLabel.setTag(null);
        mediaFrame.setTag(null);
        emptyText.setTag(null);
        errorText.setTag(null);
        hintText.setTag(null);
        tagRow.setTag(null);
        contentContainer.setTag(null);
        menuIcon.setTag(null);
        footerText.setTag(null);
        setContainedBinding(includedItem);
        itemRow.setTag(null);
        itemLabel.setTag(null);
        setRootTag(root);
        // These are the source ids onItemClick switches on; the views receive the listeners during
        // the first full rebind.
        mClickListenerSix = new ClickHandler(this, 7);
        mClickListenerTwo = new ClickHandler(this, 5);
        mClickListenerThree = new ClickHandler(this, 6);
        mClickListenerFour = new ClickHandler(this, 3);
        mClickListenerFive = new ClickHandler(this, 4);
        mClickListenerSeven = new ClickHandler(this, 1);
        mClickListenerOne = new ClickHandler(this, 2);
        mClickListenerEight = new ClickHandler(this, 11);
        mClickListenerNine = new ClickHandler(this, 10);
        mClickListenerTen = new ClickHandler(this, 8);
        mLongClickListener = new LongClickHandler(this, 9);
        // Replaces the all-ones initial flags with bit 36 alone and requests the first pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
