/*
 * Shows one showtime event. It reads stream ids and the mode from the launching intent and asks
 * EventDetailsPresenter for the event. On each successful reply, onResponseReceived takes the
 * presenter's ShowtimeEventModel into the event field and redraws the status, date, description,
 * attendee chips, cover image and like state from it. A CommentFragment in the comments container
 * reports back through commentsListener, and replay-one shared flows carry comment permissions,
 * the comment count, load-more requests and tap signals between the two. Likes are drawn on screen
 * before the request and corrected from the server reply in applyLikeResponse. onCreate must
 * inflate the layout, read the intent and find the views before any other method touches a view or
 * a mode field.
 */
package com.zoho.zohopulse.main.event

import adapter.OptionsListAdapter
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Point
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.AppBarLayout
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.commonUtils.RichEditorScroll
import com.zoho.zohopulse.main.ReactionLikedListActivity
import com.zoho.zohopulse.main.groups.GroupDetailTabActivity
import com.zoho.zohopulse.main.model.CommentsModel
import com.zoho.zohopulse.main.model.ShowtimeEventModel
import com.zoho.zohopulse.main.profile.ProfileDetailActivity
import com.zoho.zohopulse.main.tasks.ConnectSingleTaskActivity
import com.zoho.zohopulse.viewutils.CircularImageView
import com.zoho.zohopulse.viewutils.CustomEditText
import com.zoho.zohopulse.viewutils.CustomTextView
import com.zoho.zohopulse.viewutils.EqualWidthHeightTextview
import com.zoho.zohopulse.volley.AppController
import fragment.CommentFragment
import fragment.CommentListType
import fragment.CommentsListener
import app.comments2.MembersFragment as LikedListFragment
import app.comments2.MembersFragment as PopupListFragment
import app.filepreview.AttachmentPreviewFragment as PreviewFragment
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import listeners.DialogCallback
import listeners.ResponseCallback2
import listeners.ResponseListener
import app.network3.ApiUrls
import app.network3.AuthErrorHandler as ErrorHandler
import app.network3.DownloadHelper as FileDownloader
import app.network3.DownloadCallback as ImageLoadListener
import network.ImageLoader
import app.network3.ImageGridBinder as MediaViewer
import app.network3.ApiClient as RequestHandler
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import permission.PermissionUtils
import listeners.ItemSelectCallback as ReactionSelectListener
import app.decor.ReactionPopup as ReactionUtils
import resources.Anims
import resources.Colors
import resources.Drawables
import app.res.Fonts
import app.res.Ids
import app.res.Layouts
import resources.Strings
import app.util.AppUtils
import app.util.CommonUtils
import app.util.DimenUtils
import app.util.ErrorLogger
import app.util.TypefaceUtils as FontUtils
import app.util.NetworkUtils
import app.util.StringUtils
import app.util.UiHelper as UiUtils
import app.filepreview.MediaPreviewFragment as ViewerFragment
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

/**
 * Registers itself as the presenter's ResponseListener in setupPresenter, so every details reply,
 * success or failure, arrives in onResponseReceived on this activity.
 */
class ConnectShowtimeEventActivity : BaseActivity2(), ResponseListener {

    // ── Views ──────────────────────────────────────────────────────────────────
    private var attendeesLabel: CustomTextView? = null
    /**
     * Holds the callback of the latest like or unlike request; postStreamAction replaces it on
     * every call.
     */
    private var requestCallback: ResponseCallback2? = null
    private var likeCountText: CustomTextView? = null
    private var likeButtonText: CustomTextView? = null
    private var commentEditText: CustomEditText? = null
    private var likedAvatarsLayout: FlexboxLayout? = null
    private var appBarLayout: AppBarLayout? = null
    private var headerImage: ImageView? = null
    private var attachmentImage: ImageView? = null
    private var mediaPlaceholder: ImageView? = null
    private var optionImage: ImageView? = null
    private var locationIcon: ImageView? = null
    private var attendeesIcon: ImageView? = null
    private var commentImage: ImageView? = null
    /**
     * A click on this view emits into joinFlow, which the comment fragment receives as its
     * refreshFlow (wired in setupListeners).
     */
    var reloadImage: ImageView? = null
    private var moreOptionsImage: ImageView? = null
    private var closeImage: ImageView? = null
    private var divider: View? = null
    private var pptEmptyView: View? = null
    private var footerView: View? = null
    private var separatorView: View? = null
    private var likeCountLayout: LinearLayout? = null
    private var reactionsLayout: LinearLayout? = null
    private var statusLayout: LinearLayout? = null
    private var actionsLayout: LinearLayout? = null
    /**
     * The JVM getter gets its own name so it does not clash with the explicit getErrorLayout()
     * accessor further down, which would otherwise have the same JVM signature.
     */
    @get:JvmName("errorLayoutValue")
    var errorLayout: LinearLayout? = null
    private var loadingLayout: LinearLayout? = null
    private var bottomBarLayout: RelativeLayout? = null
    private var swipeLayout: SwipeRefreshLayout? = null
    private var commentsParentLayout: FrameLayout? = null
    private var coordinatorLayout5: CoordinatorLayout? = null
    private var contentLayout: ConstraintLayout? = null
    private var toolbar: Toolbar? = null
    private var nestedScrollView: RichEditorScroll? = null
    /**
     * Rebuilt on every showPopup call; dismissPopup and onOptionClick dismiss whichever popup was
     * created last.
     */
    private var optionsPopup: PopupWindow? = null
    private var titleText: CustomTextView? = null
    private var statusText: CustomTextView? = null
    private var descriptionText: CustomTextView? = null
    private var dateText: CustomTextView? = null
    private var subtitleText: CustomTextView? = null
    private var commentPreviewText: CustomTextView? = null
    private var mediaText: CustomTextView? = null
    private var infoText: CustomTextView? = null
    /**
     * Renamed JVM getter for the same reason as errorLayout: getErrorText() is declared explicitly
     * below.
     */
    @get:JvmName("errorTextValue")
    var errorText: CustomTextView? = null
    private var optionText: CustomTextView? = null
    private var locationText: CustomTextView? = null
    private var locationTypeText: CustomTextView? = null
    private var noAttendeesText: CustomTextView? = null

    // ── State fields ───────────────────────────────────────────────────────────
    private var streamId: String? = null
    /**
     * singleStreamId is "" when the intent lacks the extra, is handed to a new CommentFragment,
     * and is cleared to null by refreshEvent.
     */
    private var singleStreamId: String? = null
    /**
     * Set from event.createdTime() in bindEventDetails.
     */
    private var timestamp: String? = null
    private var url: String? = null
    /**
     * When true, updateViews hides the content and comments views and turns off swipe refresh,
     * setupPresenter skips the fetch, and the toolbar shows the create title.
     */
    private var createMode: Boolean = false
    /**
     * Read from the intent and reset to false by refreshEvent.
     */
    private var showComments: Boolean = false
    /**
     * Combined with event.canEdit() in updateLikeUi and setupListeners; only when both are true
     * does tapping the title preview open the editor.
     */
    private var editable: Boolean = false
    private var inEditMode: Boolean = false
    /**
     * menuHelper is created in readIntentExtras and shows the reaction picker in onLikeLongClick;
     * its getter is renamed because getMenuHelper() is declared below.
     */
    @get:JvmName("menuHelperValue")
    var menuHelper: ReactionUtils? = null
    private var presenter: EventDetailsPresenter? = null
    /**
     * Stays null until the first successful non-comment details reply or a setEvent call, so the
     * bind methods check for null first; both accessors are renamed to avoid clashing with
     * getEvent() and setEvent().
     */
    @get:JvmName("eventValue") @set:JvmName("eventValue")
    var event: ShowtimeEventModel? = null
    /**
     * Number of chip rows in the attendee list before the rest collapses into a "+N" chip in
     * showAttendees.
     */
    private val maxVisibleAvatars: Int = 3

    // ── Listeners ──────────────────────────────────────────────────────────────
    private val scrollListener = NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
        onContentScrolled(v, scrollX, scrollY, oldScrollX, oldScrollY)
    }
    /**
     * Pull-to-refresh refetches the event through refreshEvent.
     */
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener { refreshEvent() }
    private val openEditorListener = View.OnClickListener { v -> openCommentsEditor(v) }
    private val focusChangeListener = View.OnFocusChangeListener { v, hasFocus -> changeFocusVisibility(v, hasFocus) }
    private val editorActionListener = TextView.OnEditorActionListener { tv, actionId, keyEvent -> onEditorAction(tv, actionId, keyEvent) }
    private val likeLongClickListener = View.OnLongClickListener { v -> onLikeLongClick(v) }
    private val likeClickListener = View.OnClickListener { v -> onLikeClick(v) }
    private val likedMembersClickListener = View.OnClickListener { v -> onLikedMembersClick(v) }
    private val createTaskClickListener = View.OnClickListener { openTaskActivity() }
    /**
     * Does not refresh this screen: the tap goes into appBarEvents, which the comment fragment
     * collects as its clickFlow.
     */
    private val refreshClickListener = View.OnClickListener { appBarEvents.tryEmit(Unit) }
    /**
     * Opens the live URL or the event link, depending on the event's status (see openEventLink).
     */
    private val joinClickListener = View.OnClickListener { v -> openEventLink(v) }

    // ── Flows shared with the comment fragment ─────────────────────────────────
    private val appBarEvents = MutableSharedFlow<Unit>(replay = 1)
    /**
     * All these flows keep one replayed value, so a collector that subscribes after a value is
     * emitted still gets the latest one. This matters because onResponseReceived may emit before
     * the comment fragment starts collecting. appBarEvents is the writable side and
     * appBarEventFlow the read-only view given to the fragment.
     */
    private val appBarEventFlow: SharedFlow<Unit> = appBarEvents.asSharedFlow()
    /**
     * Carries event.canComment() and is given to the fragment as commentFlow.
     */
    private val attendingFlow = MutableSharedFlow<Boolean>(replay = 1)
    /**
     * Carries event.canReply() and is given to the fragment as extraFlow.
     */
    private val likedFlow = MutableSharedFlow<Boolean>(replay = 1)
    /**
     * The fragment gets this flow as countFlow. setupListeners also collects it and writes each
     * value into event.setCommentCount, so the count emitted after a details reply lands in the
     * model as well.
     */
    private val commentCountFlow = MutableSharedFlow<Int>(replay = 1)
    /**
     * Emitted by reloadImage clicks and given to the fragment as refreshFlow.
     */
    private val joinFlow = MutableSharedFlow<Unit>(replay = 1)
    /**
     * Emitted from onContentScrolled once the scroll position reaches the comments area.
     */
    private val loadMoreFlow = MutableSharedFlow<Unit>(replay = 1)

    /**
     * Receives the comment fragment's callbacks; only the scroll-related ones act, moving the
     * outer scroll view because the comment list sits inside it.
     */
    private val commentsListener = object : CommentsListener {
        override fun onScroll(offset: Float) {
            // Relative scroll: offset is added to the current position, truncated to whole pixels.
            nestedScrollView()?.scrollBy(0, offset.toInt())
        }

        override fun onRefreshed() {}

        override fun onCountChanged(count: Int) {}

        override fun onCommentClick(model: CommentsModel?, listType: CommentListType, position: Int) {}

        override fun onCommentAdded(commentsModel: CommentsModel) {}

        override fun onScrollToComment(offset: Float, listType: CommentListType) {
            val scroll = nestedScrollView()?.scrollY
            if (scroll != null) {
                // Scrolls to the absolute position offset plus the comments container's top. For
                // example, with offset 200, the container at y 900 and scrollY 500, it scrolls by
                // 600 and ends at 1100.
                nestedScrollView()?.scrollBy(0, (offset + (getCommentsParentLayout()?.y ?: 0.0f) - scroll).toInt())
            }
        }

        override fun onFocusComment(offset: Float, listType: CommentListType) {
            // Collapsing the app bar first keeps the expanded header from covering the comment
            // that is scrolled to next.
            getAppBarLayout()!!.setExpanded(false)
            scrollToOffset((getCommentsParentLayout()?.y ?: 0.0f) + offset, listType)
        }

        override fun onScrollEnabled(enabled: Boolean) {
            nestedScrollView()?.setScrollingEnabled(enabled)
        }

        fun scrollToOffset(offset: Float, listType: CommentListType) {
            getAppBarLayout()!!.setExpanded(false)
            // Unlike onScroll this is an absolute scrollTo, so the offset must already include the
            // comments container's y, as onFocusComment adds it.
            nestedScrollView()?.scrollTo(0, offset.toInt())
        }
    }

    // ── Inner classes ──────────────────────────────────────────────────────────

    private inner class ShowtimeEditorCallback(private val view: View) : ReactionSelectListener {
        /**
         * Created for each long press with the like button. Picking a reaction turns scrolling
         * back on, after onLikeLongClick turned it off, and sends the chosen reaction type through
         * sendLike without changing the local state first.
         */
        override fun onReactionSelected(reactionType: Int, viewHolder: RecyclerView.ViewHolder?) {
            nestedScrollView?.setScrollingEnabled(true)
            sendLike(view, reactionType)
        }
    }

    /**
     * The tag tells applyLikeResponse which way the request went: "likeStream" means a like; any
     * other tag, in practice "unlikeStream", means an unlike.
     */
    private inner class LikeResponseCallback(private val view: View, private val tag: String) : ResponseCallback2 {
        override fun onSuccess(response: JSONObject) {
            view.isEnabled = true
            applyLikeResponse(response, tag == "likeStream")
        }

        override fun onFailure(message: String?) {
            // Only toggleLike disables the view, and it flips the local state before the request,
            // so that state is restored here.
            if (!view.isEnabled) {
                event?.let {
                    if (tag == "likeStream") {
                        it.setLiked(false)
                        it.setLikeCount(it.likeCount() - 1)
                    } else {
                        it.setLiked(true)
                    }
                }
                updateLikeCount()
            }
            view.isEnabled = true
        }
    }

    /**
     * On success the progress dialog closes and the activity finishes, since the event is gone. On
     * failure the server message is shown, or a generic message when there is none.
     */
    private inner class DeleteResponseCallback(private val dialog: ProgressDialog?) : ResponseCallback2 {
        override fun onSuccess(response: JSONObject) {
            dialog?.dismiss()
            finish()
        }

        override fun onFailure(message: String?) {
            dialog?.dismiss()
            UiUtils.showToast(message ?: AppUtils().getString(this@ConnectShowtimeEventActivity, Strings.something_went_wrong))
        }
    }

    /**
     * Span for user mentions in the description: a tap opens that user's profile with an empty
     * partition name. It draws underlined in the link colour, while group mention spans draw
     * without an underline.
     */
    private inner class UserProfileLinkSpan(userId: String?, activity: ConnectShowtimeEventActivity) : ClickableSpan() {
        private val userId: String?
        private val activity: ConnectShowtimeEventActivity
        override fun onClick(widget: View) {
            activity.openProfile(userId, "")
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ds.linkColor
            ds.isUnderlineText = true
        }

        init {
            this.userId = userId
            this.activity = activity
        }
    }

    // ── Options popup ──────────────────────────────────────────────────────────
    private fun getOptionsList(): List<String> {
        // The labels are localized strings, and onOptionSelected finds the action by comparing the
        // tapped label with the same strings, so both places must use the same resources. Delete
        // is added only when the loaded event allows it. If a lookup throws, the labels added so
        // far are still returned.
        val list = ArrayList<String>()
        try {
            list.add(AppUtils().getString(this, Strings.copy_link))
            list.add(AppUtils().getString(this, Strings.add_to_calendar))
            list.add(AppUtils().getString(this, Strings.export_event))
            if (event != null) {
                if (event!!.canDelete()) {
                    list.add(AppUtils().getString(this, Strings.delete))
                }
            }
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
        return list
    }

    /**
     * The coordinator, content and scroll views hide the soft keyboard when they gain focus. For
     * the title editor, gaining focus puts the cursor at the end, and losing focus swaps it back
     * to the read-only preview, which then shows the edited text.
     */
    private fun changeFocusVisibility(view: View, hasFocus: Boolean) {
        if (view.id == coordinatorLayout5!!.id) {
            if (hasFocus) {
                UiUtils.hideKeyboard(this)
            }
        } else if (view.id == contentLayout!!.id) {
            if (hasFocus) {
                UiUtils.hideKeyboard(this)
            }
        } else if (view.id == nestedScrollView!!.id) {
            if (hasFocus) {
                UiUtils.hideKeyboard(this)
            }
        } else if (view.id == commentEditText!!.id) {
            if (hasFocus) {
                // The editor's text may be null, in which case the cursor goes to position 0.
                var length = 0
                if (commentEditText!!.text != null) {
                    length = commentEditText!!.text!!.length
                }
                commentEditText!!.setSelection(length)
            } else {
                commentEditText!!.visibility = View.GONE
                commentPreviewText!!.visibility = View.VISIBLE
                commentPreviewText!!.clearComposingText()
                commentPreviewText!!.text = commentEditText!!.text
            }
        }
    }

    /**
     * Only the title preview triggers this. It hides the preview, shows the editor with a cursor,
     * focuses it and raises the keyboard. changeFocusVisibility and onEditorAction swap back.
     */
    private fun openCommentsEditor(view: View) {
        if (view.id == commentPreviewText!!.id) {
            commentPreviewText!!.visibility = View.GONE
            commentEditText!!.visibility = View.VISIBLE
            commentEditText!!.isCursorVisible = true
            commentEditText!!.requestFocus()
            UiUtils.showKeyboardForView(this, commentEditText)
        }
    }

    private fun getOptionClickListener(view: View, options: List<String>): AdapterView.OnItemClickListener {
        // The listener keeps the same options list the adapter shows, so a position maps straight
        // to the tapped label.
        return AdapterView.OnItemClickListener { _, _, position, _ -> onOptionClick(options, position) }
    }

    private fun onOptionClick(options: List<String>, position: Int) {
        try {
            // The popup is dismissed before the action runs; any failure in either step is only
            // logged.
            optionsPopup!!.dismiss()
            onOptionSelected(options[position])
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    // ── View initialization ────────────────────────────────────────────────────
    private fun initViews() {
        // Needs the layout already inflated by onCreate. Most later methods dereference these
        // fields with !!, so calling them before initViews throws.
        coordinatorLayout5 = findViewById(Ids.coordinator_layout)
        contentLayout = findViewById(Ids.content_layout)
        nestedScrollView = findViewById(Ids.scroll_view)
        toolbar = findViewById(Ids.toolbar)
        titleText = findViewById(Ids.toolbar_title)
        statusLayout = findViewById(Ids.status_layout)
        statusText = findViewById(Ids.status_text)
        descriptionText = findViewById(Ids.description_text)
        dateText = findViewById(Ids.date_text)
        divider = findViewById(Ids.divider)
        appBarLayout = findViewById(Ids.app_bar_layout)
        headerImage = findViewById(Ids.header_image)
        attachmentImage = findViewById(Ids.attachment_image)
        pptEmptyView = findViewById(Ids.ppt_empty_view)
        mediaPlaceholder = findViewById(Ids.media_placeholder)
        mediaText = findViewById(Ids.media_text)
        subtitleText = findViewById(Ids.subtitle_text)
        commentEditText = findViewById(Ids.comment_edit_text)
        commentPreviewText = findViewById(Ids.comment_preview_text)
        footerView = findViewById(Ids.footer_view)
        optionImage = findViewById(Ids.option_image)
        optionText = findViewById(Ids.option_text)
        infoText = findViewById(Ids.info_text)
        locationText = findViewById(Ids.location_text)
        separatorView = findViewById(Ids.separator_view)
        locationIcon = findViewById(Ids.location_icon)
        locationTypeText = findViewById(Ids.location_type_text)
        attendeesLabel = findViewById(Ids.attendees_label)
        attendeesIcon = findViewById(Ids.attendees_icon)
        noAttendeesText = findViewById(Ids.no_attendees_text)
        likedAvatarsLayout = findViewById(Ids.attendees_layout)
        actionsLayout = findViewById(Ids.actions_layout)
        swipeLayout = findViewById(Ids.swipe_layout)
        commentsParentLayout = findViewById(Ids.comments_parent_layout)
        reactionsLayout = findViewById(Ids.reactions_layout)
        likeCountLayout = findViewById(Ids.like_count_layout)
        likeCountText = findViewById(Ids.like_count_text)
        likeButtonText = findViewById(Ids.like_button_text)
        commentImage = findViewById(Ids.comment_image)
        reloadImage = findViewById(Ids.reload_image)
        moreOptionsImage = findViewById(Ids.more_options_image)
        bottomBarLayout = findViewById(Ids.bottom_bar_layout)
        errorLayout = findViewById(Ids.error_layout)
        closeImage = findViewById(Ids.close_image)
        errorText = findViewById(Ids.error_text)
        loadingLayout = findViewById(Ids.loading_layout)

        // Apply theme colors on specific dynamic views
        AppUtils.applyThemeTint(this, likeButtonText)
        // These three controls take the theme tint at runtime instead of a colour fixed in the
        // layout.
        AppUtils.applyThemeTint(this, commentImage)
        AppUtils.applyThemeTint(this, moreOptionsImage)
    }

    private fun openEventLink(view: View) {
        // Upcoming and ended events both open eventLink. An event that is neither opens liveUrl
        // only when isLive() is true, and otherwise nothing happens.
        if (!event!!.isUpcoming()) {
            if (!event!!.isEnded()) {
                if (event!!.isLive()) {
                    val uri = Uri.parse(event!!.liveUrl())
                    startActivity(Intent("android.intent.action.VIEW", uri))
                }
                return
            }
        }
        val uri = Uri.parse(event!!.eventLink())
        startActivity(Intent("android.intent.action.VIEW", uri))
    }

    private fun onLikeClick(view: View) {
        // Updates the button and counter before the request. When the event is liked and likeCount
        // is 5, the counter shows 4; with a count of 1 the counter row is hidden. When it is not
        // liked and the count is 5, it shows 6; with a negative count it shows "1" and a single
        // LIKE summary. toggleLike then flips the model and sends the request.
        val isLiked: Boolean = event!!.isLiked()
        if (isLiked) {
            likeButtonText!!.text = AppUtils().getString(this, Strings.like)
            likeButtonText!!.setTextColor(ContextCompat.getColor(this, Colors.text_secondary))
            if (event!!.likeCount() > 1) {
                likeCountLayout!!.visibility = View.VISIBLE
                likeCountText!!.text = (event!!.likeCount() - 1).toString()
            } else {
                likeCountLayout!!.visibility = View.GONE
            }
            if (event?.reactions() != null) {
                val reactions = event?.reactions()
                if (reactions!!.length() != 0) {
                    // When the event already has reactions, the request is sent here and the
                    // method returns without rewriting the summary; applyLikeResponse redraws the
                    // summary from the reply.
                    toggleLike(view, -1)
                    return
                }
            }
            val reactionJsonArray = JSONArray()
            val like = JSONObject()
            try {
                like.put("type", "LIKE")
                reactionJsonArray.put(like)
                ReactionUtils.populateSummary(reactionJsonArray, reactionsLayout, this)
            } catch (je: JSONException) {
                ErrorLogger.log(je)
            }
        } else {
            if (event!!.likeCount() >= 0) {
                likeCountText!!.text = (event?.likeCount()!! + 1).toString()
            } else {
                likeCountText!!.text = "1"
                val reactionJsonArray = JSONArray()
                val like = JSONObject()
                try {
                    like.put("type", "LIKE")
                } catch (je: JSONException) {
                    ErrorLogger.log(je)
                }
                reactionJsonArray.put(like)
                reactionsLayout!!.visibility = View.VISIBLE
                ReactionUtils.populateSummary(reactionJsonArray, reactionsLayout, this)
            }
            likeButtonText!!.text = ReactionUtils().getReactionText(ReactionUtils.reactionIndexForName("LIKE"), view.context)
            likeButtonText!!.setTextColor(ReactionUtils.getReactionLabelId("LIKE", applicationContext))
        }
        // -1 means no reaction type is sent; toggleLike also disables the button until the reply
        // arrives.
        toggleLike(view, -1)
    }

    /**
     * Registered only when reactions are enabled. Returning true consumes the long press so the
     * click listener does not also fire. Scrolling stays off while the picker is open and comes
     * back on in ShowtimeEditorCallback.
     */
    private fun onLikeLongClick(v: View): Boolean {
        try {
            nestedScrollView!!.setScrollingEnabled(false)
            menuHelper!!.show(v, true, null, applicationContext, ShowtimeEditorCallback(v))
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
        return true
    }

    /**
     * Used for picked reactions. It neither changes the local liked state nor disables the button,
     * and it does nothing when offline or when the event has no stream id. The model is updated
     * only by applyLikeResponse when the reply arrives.
     */
    fun sendLike(caller: View, likeType: Int) {
        try {
            val eventStreamId: CharSequence? = event?.streamId()
            if (eventStreamId == null || eventStreamId.length == 0) return
            if (NetworkUtils.isConnected(applicationContext)) {
                val streamIdValue = event?.streamId()!!
                val bundle = Bundle()
                bundle.putString("scopeID", AppController.getInstance().getScopeId())
                bundle.putString("streamId", streamIdValue)
                if (likeType != -1) {
                    bundle.putInt("likeType", likeType)
                }
                postStreamAction("likeStream", ApiUrls.instance.likeStreamUrl(bundle), caller)
            }
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    /**
     * Flips the model before sending, so that LikeResponseCallback can undo the flip on failure. A
     * like also adds one to likeCount, while an unlike leaves the count as it is. With likeType -1
     * the caller is disabled until the request ends, and likeType is left out of the URL
     * parameters.
     */
    private fun toggleLike(caller: View, likeType: Int) {
        try {
            val eventStreamId: CharSequence? = event?.streamId()
            if (eventStreamId == null || eventStreamId.length == 0) return
            if (likeType == -1) caller.isEnabled = false
            if (NetworkUtils.isConnected(applicationContext)) {
                val streamIdValue = event?.streamId()!!
                val requestUrl: String
                val tag: String
                if (event!!.isLiked()) {
                    val bundle = Bundle()
                    bundle.putString("scopeID", AppController.getInstance().getScopeId())
                    bundle.putString("streamId", streamIdValue)
                    requestUrl = ApiUrls.instance.unlikeStreamUrl(bundle)
                    tag = "unlikeStream"
                    event!!.setLiked(false)
                } else {
                    event!!.setLiked(true)
                    event!!.setLikeCount(event!!.likeCount() + 1)
                    val bundle = Bundle()
                    bundle.putString("scopeID", AppController.getInstance().getScopeId())
                    bundle.putString("streamId", streamIdValue)
                    if (likeType != -1) {
                        bundle.putInt("likeType", likeType)
                    }
                    requestUrl = ApiUrls.instance.likeStreamUrl(bundle)
                    tag = "likeStream"
                }
                postStreamAction(tag, requestUrl, caller)
            } else {
                Toast.makeText(applicationContext, AppUtils().getString(this, Strings.no_network), Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    /**
     * On phone layouts this opens the liked-members activity; on other layouts the same list is
     * added as a fragment through showLikedList.
     */
    private fun onLikedMembersClick(v: View) {
        try {
            val eventStreamId: CharSequence? = event?.streamId()
            if (eventStreamId == null || eventStreamId.length == 0) return
            if (AppUtils.isPhoneLayout()) {
                val likedActivityIntent = Intent(applicationContext, ReactionLikedListActivity::class.java)
                likedActivityIntent.putExtra("streamId", event?.streamId())
                likedActivityIntent.putExtra("action_type", "streamLikedMembers")
                startActivity(likedActivityIntent)
            } else {
                showLikedList(event?.streamId(), "streamLikedMembers")
            }
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    private fun openProfile(userId: String?, selectedPartitionName: String?) {
        try {
            // "-1" is treated as an id that has no profile to open.
            if (userId == "-1") return
            val proIntent = Intent(this@ConnectShowtimeEventActivity, ProfileDetailActivity::class.java)
            proIntent.putExtra("user_id", userId)
            proIntent.putExtra("selectedPartitionName", selectedPartitionName)
            startActivity(proIntent)
            overridePendingTransition(Anims.no_animation, Anims.no_animation)
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    private fun openGroup(partitionstreamId: String?, partitionstream: String?) {
        try {
            // Both openProfile and openGroup start their activity with no transition animation.
            val groupDetail = Intent(this@ConnectShowtimeEventActivity, GroupDetailTabActivity::class.java)
            groupDetail.putExtra("selectedPartitionName", partitionstream)
            groupDetail.putExtra("activity_type", "group")
            groupDetail.putExtra("isClickedFromStream", true)
            groupDetail.putExtra("partitionstreamId", partitionstreamId)
            groupDetail.putExtra("partitionstream", partitionstream)
            startActivity(groupDetail)
            overridePendingTransition(Anims.no_animation, Anims.no_animation)
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    /**
     * Refreshing needs a loaded event with a stream id; otherwise the spinner stops at once. A
     * refresh drops showComments and singleStreamId, and onResponseReceived stops the spinner when
     * the reply comes in.
     */
    private fun refreshEvent() {
        if (event != null && CommonUtils.isNotEmpty(event?.streamId())) {
            showComments = false
            singleStreamId = null
            swipeLayout!!.isRefreshing = true
            presenter!!.fetchDetails()
        } else {
            swipeLayout!!.isRefreshing = false
        }
    }

    // Asks the comment list for more items once the scroll nears the end of the content
    private fun onContentScrolled(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // For example, with the content 3000 px tall, the comments area 1200 px and the navigation
        // bar 100 px, loading is requested once scrollY reaches 1700 px. It is requested again on
        // every later scroll change past that point.
        val contentHeight = contentLayout?.measuredHeight ?: 0
        if (scrollY >= contentHeight - (commentsParentLayout?.measuredHeight ?: 0) - CommonUtils.getNavigationBarHeight(this)) {
            loadMoreFlow.tryEmit(Unit)
        }
    }

    /**
     * Replaces the task-creation click listener set in setupListeners. Because bindEventDetails
     * calls this after a reply, the button opens the options popup only once the event has loaded.
     */
    private fun setupMoreButton() {
        moreOptionsImage!!.setOnClickListener { v -> showPopup(v) }
    }

    /**
     * While the bottom bar is shown, the content gets bottom padding equal to the bar's height so
     * the bar does not cover the last rows. Before the bar has been laid out, that height is 0.
     */
    private fun updateContentPadding() {
        if (!createMode && event != null && event!!.hasBottomBar()) {
            contentLayout!!.setPaddingRelative(
                contentLayout!!.paddingStart,
                contentLayout!!.paddingTop,
                contentLayout!!.paddingEnd,
                bottomBarLayout!!.height
            )
        } else {
            contentLayout!!.setPaddingRelative(
                contentLayout!!.paddingStart,
                contentLayout!!.paddingTop,
                contentLayout!!.paddingEnd,
                0
            )
        }
    }

    /**
     * Needs a stream id and a container. An existing CommentFragment in the container is reused;
     * otherwise a new one is built with the shared flows. User details are refreshed in either
     * case, and the fragment is replaced if already added or added if not.
     */
    private fun showCommentFragment() {
        try {
            if (streamId.isNullOrEmpty()) return
            if (commentsParentLayout?.id == null) return
            val fragmentManager = supportFragmentManager
            val containerId = commentsParentLayout?.id!!
            val cFragment: CommentFragment = if (fragmentManager.findFragmentById(containerId) is CommentFragment) {
                supportFragmentManager.findFragmentById(commentsParentLayout?.id!!) as CommentFragment
            } else {
                CommentFragment(
                    listener = commentsListener,
                    clickFlow = appBarEventFlow,
                    countFlow = commentCountFlow,
                    commentFlow = attendingFlow,
                    extraFlow = likedFlow,
                    streamId = streamId,
                    streamType = "MEETING_EVENT",
                    singleStreamId = singleStreamId,
                    loadMoreFlow = loadMoreFlow,
                    userDetails = event?.userDetails(),
                    refreshFlow = joinFlow
                )
            }
            cFragment.setUserDetails(event?.userDetails())
            if (cFragment.isAdded) {
                supportFragmentManager.beginTransaction().replace(commentsParentLayout!!.id, cFragment).commit()
            } else {
                supportFragmentManager.beginTransaction().add(commentsParentLayout!!.id, cFragment).commit()
            }
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    private fun updateLikeUi() {
        // In onCreate this runs with event still null, so only the padding is applied; the rest
        // runs again after each successful details reply.
        updateContentPadding()
        if (event != null) {
            // The edit icon and the tap-to-edit on the title preview appear only when the server
            // allows editing and the editable flag is set.
            if (event!!.canEdit() && editable) {
                commentPreviewText!!.isClickable = true
                commentPreviewText!!.setOnClickListener(openEditorListener)
                infoText!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null, ContextCompat.getDrawable(this, Drawables.ic_edit), null
                )
            } else {
                commentPreviewText!!.setOnClickListener(null)
                commentPreviewText!!.isClickable = false
                infoText?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            }

            if (event!!.hasBottomBar()) {
                commentImage!!.visibility = View.VISIBLE
            } else {
                commentImage!!.visibility = View.GONE
            }

            if (event!!.isLikeEnabled()) {
                likeButtonText!!.visibility = View.VISIBLE
            } else {
                likeButtonText!!.visibility = View.GONE
            }

            if (event != null && event!!.canEdit() && editable) {
                commentPreviewText!!.setOnClickListener(openEditorListener)
                return
            }
            commentPreviewText!!.setOnClickListener(null)
        }
    }

    private fun setupPresenter() {
        // The presenter is created once and reused by refreshEvent. Its stream type is set to
        // "SHOWTIME_EVENT" after construction. The first fetch runs only outside create mode and
        // with a stream id.
        if (presenter == null) {
            presenter = EventDetailsPresenter(this, streamId, "EVENT", this)
        }
        presenter!!.setStreamId(streamId)
        presenter!!.setStreamType("SHOWTIME_EVENT")
        if (!createMode && !StringUtils.isEmpty(streamId)) {
            presenter!!.fetchDetails()
        }
    }

    // ── showAttendees ──────────────────────────────────────────────────────────

    private fun showAttendees() {
        // Chips are built only when the event has at least one attendee; otherwise the
        // no-attendees text is shown. Chip placement needs the container's real width, so the work
        // is deferred to a global layout listener.
        if (event != null && event!!.attendees() != null && event!!.attendees().length() > 0) {
            likedAvatarsLayout!!.removeAllViews()
            noAttendeesText!!.visibility = View.GONE
            likedAvatarsLayout!!.visibility = View.VISIBLE

            var commentJsonArray = JSONArray()
            try {
                if (event!!.attendees() != null) {
                    commentJsonArray = event!!.attendees()
                }
            } catch (jse: Exception) {
                ErrorLogger.log(jse)
            }

            val finalCommentJsonArray = commentJsonArray
            // Before layout the container's width is 0, so the chips are measured against the
            // width seen in the first layout pass.
            likedAvatarsLayout!!.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        try {
                            val activity = this@ConnectShowtimeEventActivity
                            // Removing the listener in its first callback makes the chip build run
                            // once for each showAttendees call.
                            getLikedAvatarsLayout()!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            val containerWidth = getLikedAvatarsLayout()!!.width
                            val avatarSpacing = DimenUtils.dpToPx(activity, 8)
                            val avatarSize = DimenUtils.dpToPx(activity, 32)

                            if (finalCommentJsonArray != null && finalCommentJsonArray.length() > 0) {
                                val length = finalCommentJsonArray.length()
                                var currentRowWidth = 0
                                var lineCount = 0
                                var currentSpacing = 0
                                for (attendeeIndex in 0 until length) {
                                    val layout = LinearLayout(activity)
                                    val imageViewAttendingUserProfile = CircularImageView(activity)
                                    imageViewAttendingUserProfile.layoutParams = LinearLayout.LayoutParams(avatarSize, avatarSize)
                                    val textViewAttendingUserProfile = CustomTextView(activity)
                                    val textParams = LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                    )
                                    textParams.gravity = Gravity.CENTER_VERTICAL
                                    textViewAttendingUserProfile.layoutParams = textParams
                                    // Caps the name so the avatar plus the name never exceeds one
                                    // row.
                                    textViewAttendingUserProfile.maxWidth = containerWidth - avatarSize
                                    textViewAttendingUserProfile.setFontResource(activity, Fonts.attendee_name)
                                    textViewAttendingUserProfile.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                                    textViewAttendingUserProfile.setTextColor(ContextCompat.getColor(activity, Colors.text_primary))
                                    textViewAttendingUserProfile.maxLines = 1
                                    textViewAttendingUserProfile.ellipsize = TextUtils.TruncateAt.END
                                    textViewAttendingUserProfile.setPaddingRelative(
                                        DimenUtils.dpToPx(activity, 6), 0, DimenUtils.dpToPx(activity, 16), 0
                                    )
                                    layout.addView(imageViewAttendingUserProfile)
                                    layout.addView(textViewAttendingUserProfile)
                                    // Each chip gets a rounded rectangle with a 1 dp border.
                                    layout.background = AppUtils.getShapeDrawable(
                                        "rectangle", 40, "",
                                        AppUtils.getColorHex(activity, Colors.chip_border),
                                        DimenUtils.dpToPx(activity, 1)
                                    )

                                    val attendee = finalCommentJsonArray.getJSONObject(attendeeIndex)
                                    // A missing type counts as "C". "G" and "GROUP" make a group
                                    // chip keyed by id. Any other type makes a user chip, but only
                                    // when zuid is present; without it the chip has no tag, and
                                    // onAvatarClick ignores it.
                                    val sVisibilityType = attendee.optString("type", "C")
                                    if (sVisibilityType != "G" && sVisibilityType != "GROUP") {
                                        if (!StringUtils.isEmpty(attendee.optString("zuid", ""))) {
                                            layout.tag = "USER"
                                            layout.setTag(Ids.tag_id, attendee.optString("zuid", ""))
                                            layout.setTag(Ids.tag_name, attendee.optString("name", ""))
                                            val sUrl = if (attendee.optBoolean("hasCustomImg", false)) {
                                                AppUtils.getCustomProfileImageUrl(attendee.optString("zuid", ""))
                                            } else {
                                                AppUtils.getProfileImageUrl(attendee.optString("zuid", ""))
                                            }
                                            ImageLoader.loadImageCached(
                                                sUrl, imageViewAttendingUserProfile,
                                                Drawables.default_user, Drawables.default_user, false,
                                                object : ImageLoadListener {
                                                    override fun onSuccess() {}

                                                    override fun onFailure() {
                                                        imageViewAttendingUserProfile.setImageResource(Drawables.default_user)
                                                    }
                                                }
                                            )
                                        }
                                    } else {
                                        layout.tag = "GROUP"
                                        layout.setTag(Ids.tag_id, attendee.optString("id", ""))
                                        layout.setTag(Ids.tag_name, attendee.optString("name", ""))
                                        val imageUrl = AppUtils.getGroupImageUrl(attendee.optString("id", ""))
                                        if (imageUrl != null) {
                                            ImageLoader.loadImageCached(
                                                imageUrl, imageViewAttendingUserProfile,
                                                Drawables.default_group, Drawables.default_group, false,
                                                object : ImageLoadListener {
                                                    override fun onSuccess() {}

                                                    override fun onFailure() {
                                                        imageViewAttendingUserProfile.setImageResource(Drawables.default_group)
                                                    }
                                                }
                                            )
                                        } else {
                                            imageViewAttendingUserProfile.setImageResource(Drawables.default_group)
                                        }
                                    }
                                    if (!StringUtils.isEmpty(attendee.optString("name", ""))) {
                                        textViewAttendingUserProfile.text = attendee.optString("name", "")
                                    }
                                    // A measure spec of 0 means UNSPECIFIED with size 0, so the
                                    // chip reports its natural width before it is placed.
                                    layout.measure(0, 0)
                                    textViewAttendingUserProfile.measure(0, 0)
                                    val measuredWidth = layout.measuredWidth
                                    // On the last visible row, a name that neither fits the
                                    // remaining space nor fits a fresh row beside a "+N" chip gets
                                    // a tighter width cap. For example, with a 300 px container,
                                    // 32 px avatars and 8 px spacing, a 290 px chip that is not
                                    // last gets a cap of 300 − 64 − 8 = 228 px.
                                    if (lineCount == getMaxVisibleAvatars() - 1
                                        && measuredWidth + avatarSpacing > containerWidth - currentRowWidth
                                        && attendeeIndex < finalCommentJsonArray.length() - 1
                                        && measuredWidth + avatarSize + avatarSpacing > containerWidth
                                    ) {
                                        textViewAttendingUserProfile.maxWidth = containerWidth - avatarSize * 2 - avatarSpacing
                                    }
                                    val nextRowWidth = currentRowWidth + avatarSpacing + measuredWidth
                                    val spacing = if (nextRowWidth > containerWidth) 0 else currentSpacing
                                    // Past the last visible row: show a "+N" chip for the rest and stop
                                    if (lineCount >= getMaxVisibleAvatars() && (lineCount != getMaxVisibleAvatars()
                                            || (attendeeIndex >= finalCommentJsonArray.length() - 1
                                            || measuredWidth + avatarSize + avatarSpacing * 2 > containerWidth - currentRowWidth)
                                            && (attendeeIndex != finalCommentJsonArray.length() - 1 || measuredWidth > containerWidth - currentRowWidth))
                                    ) {
                                        val moreText = EqualWidthHeightTextview(activity)
                                        val moreLLParams = FlexboxLayout.LayoutParams(avatarSize, avatarSize)
                                        moreLLParams.setMargins(avatarSpacing, 0, 0, 0)
                                        moreText.layoutParams = moreLLParams
                                        moreText.gravity = Gravity.CENTER
                                        moreText.setBgColor(Color.parseColor(AppUtils.getColorHex(activity, Colors.accent)))
                                        moreText.setBgShape(CustomTextView.BgShape.CIRCLE)
                                        moreText.setDrawBackground(true)
                                        moreText.setTextColor(ContextCompat.getColor(activity, Colors.white))
                                        moreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                                        moreText.typeface = FontUtils.getTypeface(
                                            activity, AppUtils().getString(activity, Strings.typeface_name)
                                        )
                                        // The label counts this chip and every one after it. With
                                        // 10 attendees and the overflow hit at attendeeIndex = 7, the text is
                                        // "3+" for the three chips not drawn.
                                        moreText.text = "${finalCommentJsonArray.length() - attendeeIndex}+"
                                        getLikedAvatarsLayout()!!.addView(moreText)
                                        moreText.setOnClickListener { v -> onAvatarsOverflowClick(finalCommentJsonArray, v) }
                                        return
                                    }
                                    // The first chip always starts row 1 because lineCount is 0.
                                    // For example, with 120 px chips in a 300 px container, chip
                                    // two fits (248 px) and chip three starts row 2 (376 > 300).
                                    if (lineCount != 0 && nextRowWidth <= containerWidth) {
                                        currentSpacing = spacing + 1
                                        currentRowWidth += measuredWidth + avatarSpacing
                                    } else {
                                        lineCount++
                                        currentSpacing = 1
                                        currentRowWidth = measuredWidth
                                    }
                                    getLikedAvatarsLayout()!!.addView(layout)
                                    layout.setOnClickListener { v -> onAvatarClick(v) }
                                }
                                // Reached when every attendee was placed without needing a "+N"
                                // chip.
                                return
                            }
                        } catch (jse: Exception) {
                            ErrorLogger.log(jse)
                        }
                    }
                }
            )
            return
        }
        // Reached when the event is null or has no attendees.
        noAttendeesText!!.visibility = View.VISIBLE
        likedAvatarsLayout!!.visibility = View.GONE
    }

    // ── Event status ───────────────────────────────────────────────────────────

    private fun loadEventDetails() {
        // Live is checked before upcoming and ended, and only the live label is upper-cased. When
        // the event is in none of the three states, the status row is hidden.
        if (event != null) {
            if (event!!.isLive()) {
                statusLayout!!.visibility = View.VISIBLE
                statusText!!.text = AppUtils().getString(this, Strings.status_live).uppercase(Locale.getDefault())
            } else if (event!!.isUpcoming()) {
                statusLayout!!.visibility = View.VISIBLE
                statusText!!.text = AppUtils().getString(this, Strings.status_upcoming)
            } else if (event!!.isEnded()) {
                statusLayout!!.visibility = View.VISIBLE
                statusText!!.text = AppUtils().getString(this, Strings.status_ended)
            } else {
                statusLayout!!.visibility = View.GONE
            }
        }
    }

    // ── Likes and reactions ────────────────────────────────────────────────────

    private fun updateLikeCount() {
        // The counter shows likeCount when it is above zero. The reactions check comes after it,
        // so with null or empty reactions the counter row ends up hidden even when likeCount is
        // above zero.
        if (event != null) {
            if (event!!.likeCount() > 0) {
                likeCountLayout!!.visibility = View.VISIBLE
                likeCountText!!.text = event!!.likeCount().toString()
            } else {
                likeCountLayout!!.visibility = View.GONE
            }
            if (event?.reactions() != null) {
                val reactions = event?.reactions()
                if (reactions!!.length() > 0) {
                    val reactionArray = event?.reactions()!!
                    likeCountLayout!!.visibility = View.VISIBLE
                    reactionsLayout!!.setOnClickListener { v -> onReactionsClick(v) }
                    if (reactionArray.length() > 0) {
                        ReactionUtils.populateSummary(reactionArray, reactionsLayout, applicationContext)
                    } else {
                        reactionsLayout!!.removeAllViews()
                    }
                } else {
                    likeCountLayout!!.visibility = View.GONE
                }
            } else {
                likeCountLayout!!.visibility = View.GONE
            }
            if (event!!.isLiked()) {
                // With reactions enabled, the label and colour come from the stored reaction type
                // and are left unchanged when that type is empty. Otherwise the label is the plain
                // "liked" text.
                if (AppController.isReactionsEnabled) {
                    if (CommonUtils.isNotEmpty(event?.reactionType())) {
                        likeButtonText!!.setTextColor(ReactionUtils.getReactionLabelId(event?.reactionType(), this))
                        likeButtonText!!.text = ReactionUtils().getReactionText(ReactionUtils.reactionIndexForName(event?.reactionType()), this)
                    }
                } else {
                    likeButtonText!!.text = AppUtils().getString(this, Strings.liked)
                    likeButtonText!!.setTextColor(ReactionUtils.getReactionLabelId("LIKE", applicationContext))
                }
            } else {
                likeButtonText!!.text = AppUtils().getString(this, Strings.like)
                likeButtonText!!.setTextColor(ContextCompat.getColor(this, Colors.text_secondary))
            }
        }
    }

    /**
     * Unlike onLikedMembersClick, this always opens the liked-members activity, whatever the
     * layout.
     */
    private fun onReactionsClick(v: View) {
        try {
            val eventStreamId: CharSequence? = event?.streamId()
            if (eventStreamId == null || eventStreamId.length == 0) return
            val likedActivityIntent = Intent(applicationContext, ReactionLikedListActivity::class.java)
            likedActivityIntent.putExtra("streamId", event?.streamId())
            likedActivityIntent.putExtra("action_type", "streamLikedMembers")
            startActivity(likedActivityIntent)
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    // ── Listeners setup ────────────────────────────────────────────────────────

    private fun setupListeners() {
        // The collection runs in lifecycleScope, so it stops when the activity is destroyed; each
        // count on the flow is written into the current event.
        lifecycleScope.launch {
            commentCountFlow.collect { count ->
                event?.setCommentCount(count)
            }
        }
        lifecycleScope.launch {
            reloadImage?.setOnClickListener { joinFlow.tryEmit(Unit) }
        }

        swipeLayout!!.setOnRefreshListener(refreshListener)

        if (event != null) {
            if (event!!.canEdit() && editable) {
                commentPreviewText!!.setOnClickListener(openEditorListener)
            } else {
                commentPreviewText!!.setOnClickListener(null)
            }
        } else {
            commentPreviewText!!.setOnClickListener(null)
        }

        coordinatorLayout5!!.onFocusChangeListener = focusChangeListener
        contentLayout!!.onFocusChangeListener = focusChangeListener
        nestedScrollView!!.onFocusChangeListener = focusChangeListener
        commentPreviewText!!.onFocusChangeListener = focusChangeListener
        commentEditText!!.onFocusChangeListener = focusChangeListener

        commentEditText!!.setOnEditorActionListener(editorActionListener)

        if (AppController.isReactionsEnabled) {
            likeButtonText!!.setOnLongClickListener(likeLongClickListener)
        }
        likeButtonText!!.setOnClickListener(likeClickListener)
        likeCountText!!.setOnClickListener(likedMembersClickListener)
        // This task-creation listener lasts only until bindEventDetails calls setupMoreButton,
        // which switches the button to the options popup.
        moreOptionsImage!!.setOnClickListener(createTaskClickListener)
        // The comment icon and the bottom bar do nothing here themselves; they signal the comment
        // fragment through appBarEvents.
        commentImage!!.setOnClickListener(refreshClickListener)
        bottomBarLayout!!.setOnClickListener(refreshClickListener)
        statusLayout!!.setOnClickListener(joinClickListener)
        // Drives comment paging through onContentScrolled.
        nestedScrollView!!.setOnScrollChangeListener(scrollListener)
    }

    /**
     * Loads the cover from its fileId. On success the placeholder views are hidden; on failure
     * they are shown and the image view is hidden.
     */
    private fun loadCoverImage() {
        if (event != null) {
            if (event!!.coverImage() != null) {
                attachmentImage!!.visibility = View.VISIBLE
                ImageLoader.loadImageCached(
                    ImageLoader.getImageUrl(event!!.coverImage().optString("fileId", ""), false),
                    attachmentImage, -1, -1, true,
                    object : ImageLoadListener {
                        override fun onSuccess() {
                            getMediaPlaceholder()!!.visibility = View.GONE
                            getMediaText()!!.visibility = View.GONE
                            getPptEmptyView()!!.visibility = View.GONE
                        }

                        override fun onFailure() {
                            getMediaPlaceholder()!!.visibility = View.VISIBLE
                            getMediaText()!!.visibility = View.VISIBLE
                            getPptEmptyView()!!.visibility = View.VISIBLE
                            getAttachmentImage()!!.visibility = View.GONE
                        }
                    }
                )
            }
        }
    }

    private fun updateLocationType() {
        if (event != null) {
            // Any mode other than "REMOTE", including an empty one, is shown as in person.
            if (event!!.eventMode() == "REMOTE") {
                locationIcon!!.setImageResource(Drawables.ic_remote)
                locationTypeText!!.text = AppUtils().getString(this, Strings.remote)
            } else {
                locationIcon!!.setImageResource(Drawables.ic_location)
                locationTypeText!!.text = AppUtils().getString(this, Strings.in_person)
            }
        }
    }

    /**
     * Runs after each successful non-comment reply. It redraws every detail section from the event
     * in turn, then switches the more button to the options popup. The options menu is invalidated
     * because the available options depend on the event.
     */
    private fun bindEventDetails() {
        if (event != null) {
            invalidateOptionsMenu()
            // A formatted description with mentions is drawn with clickable spans;
            // LinkMovementMethod is what makes those spans react to taps. Otherwise the plain
            // description is shown as is.
            if (CommonUtils.isNotEmpty(event?.formattedDescription()) && event?.descriptionMentions() != null) {
                descriptionText!!.setText(
                    formatDescription(event?.formattedDescription()!!, event?.descriptionMentions()!!),
                    TextView.BufferType.SPANNABLE
                )
                descriptionText!!.movementMethod = LinkMovementMethod.getInstance()
            } else if (CommonUtils.isNotEmpty(event?.plainDescription())) {
                descriptionText?.text = event?.plainDescription()
            }

            if (CommonUtils.isNotEmpty(event?.timeText())) {
                if ((event?.startTimeMillis() ?: 0L) > 0L) {
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = event?.startTimeMillis() ?: 0L
                    // The start time is compared by day, month and year with the device's current
                    // date. On a match the text becomes the "today" string, two spaces, then
                    // timeText; otherwise timeText is shown alone.
                    if (calendar.get(Calendar.DAY_OF_MONTH) == Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                        && calendar.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)
                        && calendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)
                    ) {
                        dateText!!.text = AppUtils().getString(this, Strings.today) + "  " + event?.timeText()
                    } else {
                        dateText?.text = event?.timeText()
                    }
                } else {
                    dateText?.text = event?.timeText()
                }
            }
            loadEventDetails()
            if (!StringUtils.isEmpty(event!!.title())) {
                // The preview and the editor both start from the title, so switching between them
                // shows the same text.
                commentPreviewText!!.text = event!!.title()
                commentEditText!!.setText(event!!.title())
            }
            updateLocationType()
            if (!StringUtils.isEmpty(event!!.summary())) {
                infoText!!.text = event!!.summary()
            }
            timestamp = event!!.createdTime()
            showAttendees()
            updateLikeCount()
            loadCoverImage()
            setupMoreButton()
        }
    }

    // Replaces each mention key in the description with its display text and styles it
    private fun formatDescription(text: String?, mentions: JSONObject?): SpannableStringBuilder {
        // For example, with "Hi @k1 there" and the mention "@k1" → "Annabel", start is 3, end 6
        // and replacedEnd 10, and the builder becomes "Hi Annabel there" with bold and colour on
        // 3..10. Matching is case-sensitive, and Pattern.quote makes keys match literally even
        // when they contain regex characters.
        var description = text
        val builder = SpannableStringBuilder()
        if (text != null && mentions != null) {
            val keys = mentions.keys()
            builder.append(text)
            while (keys.hasNext()) {
                try {
                    val key = keys.next() as String
                    if (mentions.get(key) is String) {
                        // description receives the same replacements as the builder, so an index
                        // found in description is also the right index in the builder.
                        while (description!!.contains(key, false)) {
                            val start = description.indexOf(key, 0, false)
                            description = Regex(Pattern.quote(key)).replaceFirst(description, mentions.getString(key))
                            val end = key.length + start
                            val replacedEnd = mentions.getString(key).length + start
                            builder.replace(start, end, mentions.getString(key))
                            val boldSpan = StyleSpan(Typeface.BOLD)
                            builder.setSpan(
                                ForegroundColorSpan(resources.getColor(Colors.text_primary, null)),
                                start, replacedEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            builder.setSpan(boldSpan, start, replacedEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                        continue
                    }
                    if (mentions.get(key) is JSONObject) {
                        val mention = mentions.get(key) as JSONObject
                        // The id comes from zuid, falling back to id; the name is used as the
                        // displayed text.
                        val mentionId = mention.optString("zuid", mention.optString("id", ""))
                        val mentionName = mention.optString("name")
                        val mentionType = mention.optString("type")
                        while (description!!.contains(key, false)) {
                            val start = description.indexOf(key, 0, false)
                            description = Regex(Pattern.quote(key)).replaceFirst(description, mentionName)
                            val end = key.length + start
                            val replacedEnd = mentionName.length + start
                            builder.replace(start, end, mentionName)
                            val span: ClickableSpan
                            // "GROUP" and "DEFAULT" mentions open the group screen with their own
                            // type as activity_type; every other type opens a user profile.
                            if (!StringUtils.isEmpty(mentionType) && (mentionType == "GROUP" || mentionType == "DEFAULT")) {
                                span = object : ClickableSpan() {
                                    override fun onClick(widget: View) {
                                        val intent = Intent(this@ConnectShowtimeEventActivity, GroupDetailTabActivity::class.java)
                                        intent.putExtra("partitionstreamId", mentionId)
                                        intent.putExtra("partitionstream", mentionName)
                                        intent.putExtra("activity_type", mentionType)
                                        this@ConnectShowtimeEventActivity.startActivity(intent)
                                    }

                                    override fun updateDrawState(ds: TextPaint) {
                                        ds.color = ds.linkColor
                                        ds.isUnderlineText = false
                                    }
                                }
                            } else {
                                span = UserProfileLinkSpan(mentionId, this)
                            }
                            val boldSpan = StyleSpan(Typeface.BOLD)
                            builder.setSpan(span, start, replacedEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                            builder.setSpan(
                                ForegroundColorSpan(resources.getColor(Colors.text_primary, null)),
                                start, replacedEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            builder.setSpan(boldSpan, start, replacedEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                    }
                } catch (e: Exception) {
                    ErrorLogger.log(e)
                }
            }
        }
        return builder
    }

    private fun setupToolbar() {
        // The title depends on createMode, so readIntentExtras must run before this.
        val actionToolbar = toolbar
        if (actionToolbar != null) {
            setSupportActionBar(actionToolbar)
            titleText!!.text = getString(if (createMode) Strings.create_event else Strings.event_details)
            if (supportActionBar != null) {
                supportActionBar!!.setHomeButtonEnabled(true)
                supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    private fun updateViews() {
        // In create mode the detail, media, action, bottom bar and comment views are hidden, and
        // the content keeps a fixed 32 dp bottom padding. The other branch does not re-show the
        // attachment and media views; loadCoverImage controls those.
        swipeLayout!!.setColorSchemeColors(ContextCompat.getColor(this, Colors.accent))

        if (createMode) {
            contentLayout!!.setPaddingRelative(
                contentLayout!!.paddingStart,
                contentLayout!!.paddingTop,
                contentLayout!!.paddingEnd,
                DimenUtils.dpToPx(this, 32)
            )
            swipeLayout!!.isEnabled = false
            divider!!.visibility = View.GONE
            descriptionText!!.visibility = View.GONE
            dateText!!.visibility = View.GONE
            headerImage!!.visibility = View.GONE
            attachmentImage!!.visibility = View.GONE
            mediaText!!.visibility = View.GONE
            mediaPlaceholder!!.visibility = View.GONE
            pptEmptyView!!.visibility = View.GONE
            actionsLayout!!.visibility = View.GONE
            bottomBarLayout!!.visibility = View.GONE
            commentsParentLayout!!.visibility = View.GONE
        } else {
            swipeLayout!!.isEnabled = true
            divider!!.visibility = View.VISIBLE
            descriptionText!!.visibility = View.VISIBLE
            dateText!!.visibility = View.VISIBLE
            headerImage!!.visibility = View.VISIBLE
            bottomBarLayout!!.visibility = View.VISIBLE
            commentsParentLayout!!.visibility = View.VISIBLE
        }
    }

    private fun dismissPopup() {
        try {
            // Dismissing when no popup has been shown yet is caught and logged.
            optionsPopup!!.dismiss()
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    private fun onEditorAction(v: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        // Only the Done action on the title editor is handled. It hides the editor, copies its
        // text into the preview and returns true, so the keyboard action counts as consumed. Every
        // other action returns false.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            UiUtils.hideKeyboard(this)
            if (v.id == commentEditText!!.id) {
                v.visibility = View.GONE
                commentPreviewText!!.text = v.text
                commentPreviewText!!.visibility = View.VISIBLE
                return true
            }
        }
        return false
    }

    private fun openTaskActivity() {
        try {
            // A task needs the event's stream URL; without one nothing opens. The new task
            // activity is told to start in create mode with this event's URL and stream id.
            val relatedUrl: CharSequence? = event?.streamUrl()
            if (relatedUrl == null || relatedUrl.length == 0) return
            val task = Intent(this, ConnectSingleTaskActivity::class.java)
            task.putExtra("relatedUrl", event?.streamUrl())
            task.putExtra("postStreamId", event?.streamId())
            task.putExtra("createMode", true)
            startActivity(task)
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    fun onOptionSelected(option: String?) {
        // The action is found by matching the label. Copy link and create task need an exact
        // match, while the others ignore case. Each branch logs its own failures, and an unknown
        // label does nothing.
        try {
            when {
                option == AppUtils().getString(this, Strings.copy_link) -> {
                    // Copy link
                    try {
                        val link: CharSequence? = event?.streamUrl()
                        if (link == null || link.length == 0) return
                        val clipboard = getSystemService("clipboard") as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText("copy", event?.streamUrl()!!))
                        UiUtils(this).showMessage(AppUtils().getString(this, Strings.link_copied))
                    } catch (e: Exception) {
                        ErrorLogger.log(e)
                    }
                }

                option.equals(AppUtils().getString(this, Strings.delete), ignoreCase = true) -> {
                    // Delete
                    try {
                        val eventStreamId: CharSequence? = event?.streamId()
                        if (eventStreamId == null || eventStreamId.length == 0) return
                        val txt1 = AppUtils().getString(this, Strings.delete_title)
                        val txt2 = AppUtils().getString(this, Strings.event_app_type)
                        // The title and the message share one placeholder token for the app type
                        // name. The title gets the lower-cased name and the message gets it
                        // unchanged.
                        val replacePartTwo = txt1.replace(
                            "*^\$@_APPTYPE_*^\$@",
                            txt2.lowercase(Locale.getDefault()),
                            false
                        )
                        val txt3 = AppUtils().getString(this, Strings.delete_message)
                        val txt4 = AppUtils().getString(this, Strings.event_app_type)
                        val warn = txt3.replace(
                            "*^\$@_APPTYPE_*^\$@",
                            txt4,
                            false
                        )
                        // Delete is the positive button: it runs onConfirm.
                        AppUtils.showAlertDialog(
                            this,
                            replacePartTwo,
                            warn,
                            AppUtils().getString(this, Strings.delete),
                            AppUtils().getString(this, Strings.cancel),
                            false,
                            object : DialogCallback {
                                // Runs when Delete is confirmed. It shows a progress dialog and
                                // sends the delete request for streamId; DeleteResponseCallback
                                // closes the dialog. When offline only a toast appears, and the
                                // dialog is left to the code that created it.
                                override fun onConfirm() {
                                    try {
                                        val activity = this@ConnectShowtimeEventActivity
                                        val dialog = UiUtils.createProgressDialog(
                                            activity, null, true, null,
                                            AppUtils().getString(activity, Strings.deleting)
                                        )
                                        val bundle = Bundle()
                                        bundle.putString("scopeID", AppController.getInstance().getScopeId())
                                        bundle.putString("streamId", activity.getStreamId())
                                        val deleteUrl = ApiUrls.instance.deleteEventUrl(bundle)
                                        if (NetworkUtils.isConnected(activity)) {
                                            RequestHandler().sendRequest(activity, "deleteEvent", deleteUrl, DeleteResponseCallback(dialog))
                                        } else {
                                            UiUtils.showToast(AppUtils().getString(activity, Strings.no_network))
                                        }
                                    } catch (e: Exception) {
                                        ErrorLogger.log(e)
                                    }
                                }

                                override fun onCancel() {}
                            }
                        )
                    } catch (e: Exception) {
                        ErrorLogger.log(e)
                    }
                }

                option.equals(AppUtils().getString(this, Strings.add_to_calendar), ignoreCase = true) -> {
                    // Add to the device calendar
                    try {
                        // Hands the event's title, begin and end times and description to the
                        // device calendar's edit screen as a timed, not all-day, event.
                        val editEvent = Intent(Intent.ACTION_EDIT)
                        editEvent.setType("vnd.android.cursor.item/event")
                        editEvent.putExtra(CalendarContract.Events.TITLE, event!!.title())
                        editEvent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event!!.beginTime())
                        editEvent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event!!.endTimeLong.toLong())
                        editEvent.putExtra(CalendarContract.Events.ALL_DAY, false)
                        editEvent.putExtra(CalendarContract.Events.DESCRIPTION, event!!.description())
                        startActivity(editEvent)
                    } catch (e: Exception) {
                        ErrorLogger.log(e)
                    }
                }

                option.equals(AppUtils().getString(this, Strings.export_event), ignoreCase = true) -> {
                    // Download the event file
                    val params = Bundle()
                    params.putString("scopeID", AppController.getInstance().getScopeId())
                    params.putString("streamId", streamId)
                    val exportUrl = ApiUrls.instance.eventICSUrl(params)
                    // Without scoped storage the download runs only once READ_EXTERNAL_STORAGE is
                    // granted. Otherwise it asks for the permission with request code 3, first
                    // showing a rationale toast when the system says one is due. With scoped
                    // storage the download starts straight away.
                    if (!PermissionUtils.isScopedStorage()) {
                        if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            val fileDownloader = FileDownloader()
                            fileDownloader.downloadFile(streamId, exportUrl, this, event!!.title())
                        } else {
                            if (shouldShowRequestPermissionRationale(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                UiUtils.showToast(AppUtils().getString(this, Strings.storage_permission_rationale))
                            }
                            requestPermissions(arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE), 3)
                        }
                    } else {
                        val fileDownloader = FileDownloader()
                        fileDownloader.downloadFile(streamId, exportUrl, this, event!!.title())
                    }
                }

                option == AppUtils().getString(this, Strings.create_task) -> {
                    // Task
                    openTaskActivity()
                }
            }
        } catch (je: Exception) {
            ErrorLogger.log(je)
        }
    }

    // ── Accessors ──────────────────────────────────────────────────────────────
    fun getAppBarLayout(): AppBarLayout? = appBarLayout

    /**
     * Sends a like or unlike request; the reply goes to a new LikeResponseCallback. When offline,
     * or when sending throws, the view is enabled again, because toggleLike may have disabled it.
     */
    fun postStreamAction(tag: String, url: String, view: View) {
        try {
            val handler = RequestHandler()
            if (NetworkUtils.isConnected(applicationContext)) {
                requestCallback = LikeResponseCallback(view, tag)
                handler.sendRequest(this, tag, url, requestCallback)
            } else {
                view.isEnabled = true
                UiUtils.showToast(AppUtils().getString(this, Strings.no_network))
            }
        } catch (e: Exception) {
            view.isEnabled = true
        }
    }

    fun getErrorLayout(): LinearLayout? = errorLayout

    fun getErrorText(): CustomTextView? = errorText

    fun getCommentsParentLayout(): FrameLayout? = commentsParentLayout

    fun getMediaPlaceholder(): ImageView? = mediaPlaceholder

    fun getMediaText(): CustomTextView? = mediaText

    // ── Intent extras ──────────────────────────────────────────────────────────
    fun readIntentExtras() {
        // The reaction helper is created here, before the listeners that use it. streamId is set
        // only when the extra exists and otherwise stays null, which blocks the fetch and the
        // comment fragment. url and singleStreamId fall back to "".
        menuHelper = ReactionUtils()
        if (intent != null) {
            createMode = intent.getBooleanExtra("createMode", false)
            showComments = intent.hasExtra("showComments") && intent.getBooleanExtra("showComments", false)
            singleStreamId = if (intent.hasExtra("singleStreamId")) intent.getStringExtra("singleStreamId") else ""
            if (intent.hasExtra("streamId")) {
                streamId = intent.getStringExtra("streamId")
            }
            url = if (intent.hasExtra("url")) intent.getStringExtra("url") else ""
        }
    }

    fun getLikedAvatarsLayout(): FlexboxLayout? = likedAvatarsLayout

    fun getMaxVisibleAvatars(): Int = maxVisibleAvatars

    fun getPptEmptyView(): View? = pptEmptyView

    fun getMenuHelper(): ReactionUtils? = menuHelper

    fun nestedScrollView(): RichEditorScroll? = nestedScrollView

    fun getAttachmentImage(): ImageView? = attachmentImage

    fun getEvent(): ShowtimeEventModel? = event

    fun getStreamId(): String? = streamId

    /**
     * Each media item gets a contentType worked out from its file name before the gallery viewer
     * opens at the given position.
     */
    fun openMediaViewer(mainUrls: JSONArray, position: Int, view: View?, canEdit: Boolean) {
        try {
            val array = JSONArray()
            for (j in 0 until mainUrls.length()) {
                val obj = mainUrls.getJSONObject(j)
                obj.put("contentType", AppUtils.getContentType(obj.optString("name", ""), this))
                array.put(obj)
            }
            MediaViewer(this, canEdit).openImageViewer(array, position, view, false)
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    /**
     * Applies a like or unlike reply to the model and then redraws through updateLikeCount. The
     * reaction type becomes "" when the reply has none. The count comes from likeCount, else from
     * the length of likes, else 0; for example, a reply with only a likes array of 2 gives 2.
     */
    fun applyLikeResponse(likeStreamObj: JSONObject, like: Boolean) {
        try {
            if (likeStreamObj.has("reactionType")) {
                val reactionType = likeStreamObj.getString("reactionType")
                event?.setReactionType(reactionType)
            } else {
                event?.setReactionType("")
            }
            if (likeStreamObj.has("likeCount")) {
                event!!.setLikeCount(likeStreamObj.getInt("likeCount"))
            } else if (likeStreamObj.has("likes")) {
                event!!.setLikeCount(likeStreamObj.getJSONArray("likes").length())
            } else {
                event!!.setLikeCount(0)
            }
            val likedList = event?.likedUsers() ?: JSONArray()
            // A like appends the current user's name and id; an unlike removes every entry whose
            // zuid, or id when zuid is missing, equals the trimmed current user id.
            if (like) {
                val likeObj = JSONObject()
                likeObj.put("name", AppUtils.getUserName())
                likeObj.put("zuid", AppUtils.getUserId())
                likedList.put(likeObj)
            } else {
                // Walk backwards so a removal does not shift entries that are still to be checked
                for (listIndex in likedList.length() - 1 downTo 0) {
                    if (AppUtils.getUserId() != null && !StringUtils.isEmpty(
                            likedList.getJSONObject(listIndex).optString("zuid", likedList.getJSONObject(listIndex).optString("id", ""))
                        )
                    ) {
                        val likedUserId = likedList.getJSONObject(listIndex)
                            .optString("zuid", likedList.getJSONObject(listIndex).optString("id", ""))
                        if (likedUserId == AppUtils.getUserId().trim { it <= ' ' }) {
                            likedList.remove(listIndex)
                        }
                    }
                }
            }
            event?.setLikedUsers(likedList)
            // The reactions value is read as text and parsed into an array. The summary is drawn
            // only when reactions are enabled. With no reactions in the reply, or a count of zero,
            // the stored reactions are cleared and the summary is emptied.
            if (likeStreamObj.has("reactions") && event!!.likeCount() > 0) {
                val countList = JSONArray(likeStreamObj.getString("reactions"))
                if (countList.length() > 0) {
                    if (AppController.isReactionsEnabled) {
                        likeCountLayout!!.visibility = View.VISIBLE
                        ReactionUtils.populateSummary(countList, reactionsLayout, applicationContext)
                    } else {
                        likeCountLayout!!.visibility = View.GONE
                    }
                }
                event?.setReactions(countList)
            } else {
                event?.setReactions(null)
                reactionsLayout!!.removeAllViews()
                reactionsLayout!!.invalidate()
            }
            updateLikeCount()
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    // ── showLikedList ──────────────────────────────────────────────────────────

    fun showLikedList(streamIdVal: String?, actionType: String) {
        // For the attendees action the value, which is the attendee JSON text from the "+N" chip,
        // is stored under the action name itself; every other action stores it as streamId. The
        // list fragment goes on the back stack so onBackPressed can close it.
        try {
            val bundle = Bundle()
            if (actionType.equals(AppUtils().getString(this, Strings.attendees), ignoreCase = true)) {
                bundle.putString(actionType, streamIdVal)
            } else {
                bundle.putString("streamId", streamIdVal)
            }
            bundle.putString("action_type", actionType)
            val transaction = supportFragmentManager.beginTransaction().addToBackStack("likedList")
            val fragment: Fragment = LikedListFragment()
            transaction.add(Ids.fragment_container, fragment)
            fragment.arguments = bundle
            transaction.commit()
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    fun setInEditMode(inEditMode: Boolean) {
        this.inEditMode = inEditMode
    }

    // Called with the result of the event details request
    override fun onResponseReceived(jsonObject: JSONObject) {
        // The spinner and the loading view are cleared on every reply. A "comment" reply only
        // makes sure event exists. Any other success takes the presenter's event and draws it: the
        // comment fragment needs the UI flags in place, and the details need the event. Both kinds
        // of success then push the comment permissions and count to the fragment.
        try {
            swipeLayout!!.isRefreshing = false
            loadingLayout!!.visibility = View.GONE
            if (jsonObject.has("result") && jsonObject.getString("result") == "success") {
                if (jsonObject.optString("type", "") == "comment") {
                    if (event == null) {
                        event = ShowtimeEventModel()
                    }
                } else {
                    event = presenter!!.getEvent()
                    updateLikeUi()
                    showCommentFragment()
                    bindEventDetails()
                }
                attendingFlow.tryEmit(event?.canComment() ?: false)
                likedFlow.tryEmit(event?.canReply() ?: false)
                commentCountFlow.tryEmit(event?.commentCount() ?: 0)
            } else if (jsonObject.has("result") && jsonObject.getString("result") == "failure") {
                // A failed details load shows the error layout with the reason, while a failed
                // comment action shows only a message. Both are then passed to the error handler.
                if (jsonObject.optString("type", "") != "comment") {
                    errorLayout!!.visibility = View.VISIBLE
                    errorText!!.text = jsonObject.optString("reason", AppUtils().getString(this, Strings.something_went_wrong))
                } else {
                    UiUtils(this).showMessage(jsonObject.optString("reason", AppUtils().getString(this, Strings.something_went_wrong)))
                }
                ErrorHandler(this).handleError(jsonObject)
            }
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    override fun onBackPressed() {
        // List, media viewer and preview overlays are closed here: the fragment is removed and its
        // back stack entry popped. Any other back press goes to the default handling.
        val fragment = supportFragmentManager.findFragmentById(Ids.fragment_container)
        if (fragment is PopupListFragment ||
            fragment is ViewerFragment ||
            fragment is PreviewFragment
        ) {
            supportFragmentManager.beginTransaction().remove(fragment!!).commit()
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    // ── onCreate ───────────────────────────────────────────────────────────────
    override fun onCreate(savedInstanceState: Bundle?) {
        // The order matters. The layout is inflated into the base activity's contentFrame before
        // initViews looks views up. Intent extras are read before the toolbar, views and presenter
        // use createMode and streamId. The listeners come last, after the presenter may already
        // have started a fetch.
        super.onCreate(savedInstanceState)
        AppController.getInstance().setCurrentActivity(this)
        layoutInflater.inflate(Layouts.activity_connect_showtime_event, contentFrame)
        readIntentExtras()
        initViews()
        setupToolbar()
        updateViews()
        updateLikeUi()
        setupPresenter()
        setupListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        UiUtils.hideKeyboard(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The keyboard is hidden before the home button runs the same path as the back key.
        UiUtils.hideKeyboard(this)
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        super.onStop()
        UiUtils.hideKeyboard(this@ConnectShowtimeEventActivity)
    }

    fun setPptEmptyView(view: View?) {
        pptEmptyView = view
    }

    /**
     * Builds a full-screen popup listing the options from getOptionsList. A tap on a row goes
     * through onOptionClick, and a tap on the popup background dismisses it. When there are no
     * options the popup is never shown.
     */
    @SuppressLint("InflateParams")
    fun showPopup(v: View) {
        try {
            val options = getOptionsList()
            val inflater = getSystemService("layout_inflater") as LayoutInflater
            val popupView = inflater.inflate(Layouts.options_popup, null, false)
            // The popup covers the whole window and is focusable, so it takes touches until it is
            // dismissed.
            optionsPopup = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
            val recyclerView = popupView.findViewById<View>(Ids.options_list) as RecyclerView
            recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            val popupRoot: View = popupView.findViewById<View>(Ids.popup_root) as RelativeLayout
            if (!options.isEmpty()) {
                val adapter = OptionsListAdapter(this, options, true)
                adapter.setAnchorView(v)
                adapter.setOnItemClickListener(getOptionClickListener(v, options))
                recyclerView.adapter = adapter
                val location = IntArray(2)
                v.getLocationInWindow(location)
                val point = Point()
                point.x = location[0]
                point.y = location[1]
                optionsPopup!!.isOutsideTouchable = true
                optionsPopup!!.isFocusable = true
                optionsPopup!!.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0)
                val animation = AnimationUtils.loadAnimation(this, Anims.popup_enter)
                animation.duration = 200L
                popupRoot.animation = animation
            }
            popupRoot.visibility = View.VISIBLE
            popupRoot.setOnClickListener { dismissPopup() }
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    fun setEvent(event: ShowtimeEventModel?) {
        this.event = event
    }

    // ── Attendee chips ─────────────────────────────────────────────────────────

    private fun onAvatarClick(v: View?) {
        // Chips without a tag, such as user chips without a zuid, are ignored. Group chips open
        // the group screen, and user chips open the profile with the name as the partition name.
        if (v?.tag == null) return
        if (v.tag.toString() == "GROUP") {
            if (v.getTag(Ids.tag_id) != null && v.getTag(Ids.tag_name) != null) {
                openGroup(v.getTag(Ids.tag_id).toString(), v.getTag(Ids.tag_name).toString())
            }
        } else if (v.getTag(Ids.tag_id) != null && v.getTag(Ids.tag_name) != null) {
            openProfile(v.getTag(Ids.tag_id).toString(), v.getTag(Ids.tag_name).toString())
        }
    }

    private fun onAvatarsOverflowClick(jsonArray: JSONArray, v: View?) {
        // The list fragment receives every attendee, not only the hidden ones, as JSON text.
        showLikedList(jsonArray.toString(), AppUtils().getString(this, Strings.attendees))
    }
}
