/*
 * Shows one question stream. It inflates the single_stream layout into the base class's content
 * frame, reads ids from the launching intent, and gives a view model built by
 * StreamViewModelFactory a set of callbacks that let it drive this screen: popups, dialogs,
 * snackbars, profile and viewer navigation, and fragment display. In onCreate the intent must be
 * parsed before bindViewModel first touches the view model, because the factory reads streamId,
 * singleStreamId and url only at that moment. Comment and answer lists are CommentFragments hosted
 * in the thumbnail and footer views, and commentActionListener scrolls contentLayout so they stay
 * in view. Share, members and liked-user overlays go into fragment_container, and back first
 * removes such an overlay before finishing with a result.
 */
package com.zoho.zohopulse.main.streamquestion

import adapters.ActionsAdapter
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dashboard2.StreamDetailBase
import com.zoho.zohopulse.R
import com.zoho.zohopulse.main.UniqueViewedListActivity
import com.zoho.zohopulse.main.model.CommentsModel
import com.zoho.zohopulse.main.model.ConnectSingleStreamModel
import com.zoho.zohopulse.volley.AppController
import app.permission.PermissionManager
import app.databinding.SingleStreamBinding
import app.comments2.CommentActionListener
import fragment.CommentFragment
import app.comments2.MembersFragment
import app.comments2.ReplyType
import app.comments2.ShareStreamFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network3.ImageGridBinder
import org.json.JSONArray
import org.json.JSONObject
import comment.QuestionStreamViewModel
import app.util.AppUtils
import utils.CommonUtils
import app.callback.DialogCallback
import app.util.ExceptionLogger
import app.util.JsonUtils
import app.util.LogUtils
import app.util.SnackbarHelper
import app.util.UiHelper
import app.stream.StreamResult
import app.stream.StreamIntents
import app.stream.StreamViewModelFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * The base class supplies contentFrame, apiService and bindFileAttachments used here, and this
 * class overrides its launchers, fileController, viewModel, openMediaViewer, gotoLikedMembersList
 * and showMessage.
 */
class StreamQuestionActivity : StreamDetailBase() {
    /**
     * Assigned in onCreate before anything else reads it; the nested handler classes also reach it
     * through their activity reference, so they must not emit before onCreate has run.
     */
    internal lateinit var streamQuestionDetailLayoutBinding: SingleStreamBinding
    /**
     * Null until parseIntentExtras runs, then the intent value or an empty string when the extra
     * is missing.
     */
    internal var streamId: String? = null
    var url: String? = null
    /**
     * The factory copies this reference when the view model is first created, so later writes from
     * highlightComment do not reach the view model.
     */
    private var singleStreamId: String? = null
    /**
     * Only "commentDetails" and "answerDetails" cause a scroll in onCancel; after either is
     * handled it is set to null.
     */
    private var viewType: String? = null
    /**
     * Set through the setDeleted callback and read by finishWithResult to choose result code 109
     * over 108.
     */
    private var isDeleted = false
    /**
     * The launchers stay null until registerLaunchers runs in onCreate; every launch uses a safe
     * call, so a launch before that does nothing.
     */
    override var activityLauncher: ActivityResultLauncher<Intent>? = null
    override var privateCommentsLauncher: ActivityResultLauncher<Intent>? = null
    private var pinCommentLauncher: ActivityResultLauncher<Intent>? = null
    private var editCommentLauncher: ActivityResultLauncher<Intent>? = null
    internal val logTag: String = "STREAM_QUESTION"
    /**
     * Created at construction time with this activity, before onCreate, so it must not need a
     * window or views yet.
     */
    override val fileController: PermissionManager = PermissionManager.getInstance(this)
    /**
     * The factory lambda runs lazily on first access, so the captured streamId, singleStreamId and
     * url are whatever parseIntentExtras set before bindViewModel; reordering onCreate would pass
     * nulls. The method references let the view model call back into this activity.
     */
    override val viewModel: QuestionStreamViewModel by viewModels {
        StreamViewModelFactory(
            apiService,
            fileController,
            AppController.getInstance().currentScopeId,
            streamId,
            singleStreamId,
            url,
            ::showActionsPopup,
            ::showConfirmDialog,
            ::showSnackbar,
            ::openProfile,
            ::openViewers,
            ::highlightComment,
            ::refreshCommentFragments,
            ::stopRefreshing,
            {},
            ::showMessage,
            ::setDeleted,
            ::showFragment,
            StringLogHandler(this),
            commentActionListener,
            "QUESTION"
        )
    }
    /**
     * Shared by the binding's back listener and the like and comment icons; every click goes to
     * viewModel.onBackClick.
     */
    private val backClickListener = View.OnClickListener { view -> onBackClickedView(view) }
    /**
     * Passed both to the view model factory and to the binding, so the comment fragments and the
     * layout report list events through this one object.
     */
    private val commentActionListener: CommentActionListener = object : CommentActionListener {
        override fun onCancel() {
            // Opened for a specific comment or answer: bring that list into view once
            if (viewType == "commentDetails") {
                // Cleared before scrolling, so a second cancel leaves the scroll position alone.
                viewType = null
                streamQuestionDetailLayoutBinding.isLiked = true
                // Scrolls so the top of the comment container lands at the top of contentLayout.
                streamQuestionDetailLayoutBinding.contentLayout.smoothScrollTo(
                    0,
                    streamQuestionDetailLayoutBinding.thumbnail.y.toInt()
                )
            } else if (viewType == "answerDetails") {
                viewType = null
                streamQuestionDetailLayoutBinding.contentLayout.smoothScrollTo(
                    0,
                    streamQuestionDetailLayoutBinding.footer.y.toInt()
                )
            }
        }

        override fun onCommentDeleted(commentsModel: CommentsModel) {
            // The best comment is only known once the stream result is Success; the binding is
            // cleared only when the deleted comment is that one.
            val bestComment: CommentsModel? =
                if (viewModel.streamFlow.value is StreamResult.Success) {
                    (viewModel.streamFlow.value as StreamResult.Success).data.bestComment
                } else {
                    null
                }
            // With no Success result, bestComment is null, so the binding is cleared only if the
            // deleted comment's id is also null.
            if (bestComment?.id == commentsModel.id) {
                streamQuestionDetailLayoutBinding.setCommentModel(null)
            }
        }

        // Absolute scroll to the list's top plus the drag offset: footer at 1500 with progress
        // -200 scrolls to 1300.
        override fun onDragProgress(progress: Float, replyType: ReplyType) {
            if (replyType === ReplyType.COMMENT) {
                streamQuestionDetailLayoutBinding.isLiked = true
                scrollToPosition(streamQuestionDetailLayoutBinding.thumbnail.y + progress, replyType)
            } else scrollToPosition(streamQuestionDetailLayoutBinding.footer.y + progress, replyType)
        }

        override fun onScrollToComment(value: Float, type: ReplyType) {
            val scrollY: Int = streamQuestionDetailLayoutBinding.contentLayout.scrollY
            val anchorY: Float = if (type === ReplyType.COMMENT) streamQuestionDetailLayoutBinding.thumbnail.y
            else streamQuestionDetailLayoutBinding.footer.y
            // Converts the absolute target (top of the list for the type plus value) into a
            // relative step: list top 1200, value 50 and scrollY 900 scroll by 350, ending at 1250.
            streamQuestionDetailLayoutBinding.contentLayout.scrollBy(
                0,
                (value + anchorY - scrollY).toInt()
            )
        }

        // Comments report the chosen page; answers and other types reuse the position as a view
        // type on the binding.
        override fun onCommentSelected(commentsModel: CommentsModel?, type: ReplyType, position: Int) {
            if (type == ReplyType.COMMENT) streamQuestionDetailLayoutBinding.setPageIndex(position)
            else streamQuestionDetailLayoutBinding.setViewType(position)
        }

        override fun onSwipeProgress(progress: Float) {
            // Relative scroll; toInt truncates toward zero, so a progress of 0.9 moves nothing and
            // -1.7 moves up by 1.
            streamQuestionDetailLayoutBinding.contentLayout.scrollBy(0, progress.toInt())
        }

        override fun onVisibilityChanged(visible: Boolean) {
            // The visibility flag becomes the scroll-enabled flag, so a hidden list disables
            // scrolling of the page.
            streamQuestionDetailLayoutBinding.contentLayout.setScrollingEnabled(visible)
        }

        override fun onPositionChanged(screenState: Int) {
        }

        fun scrollToPosition(size: Float, type: ReplyType) {
            // Absolute scroll to the truncated size, regardless of the current scrollY.
            streamQuestionDetailLayoutBinding.contentLayout.scrollTo(0, size.toInt())
        }
    }

    /**
     * The order of these steps matters: binding, then the intent ids, then the view model and
     * comment list that depend on them, then launchers, which must be registered before the
     * activity starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attached straight into the base class's contentFrame rather than set with
        // setContentView.
        streamQuestionDetailLayoutBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.single_stream, contentFrame, true)
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        streamQuestionDetailLayoutBinding.lifecycleOwner = this
        parseIntentExtras()
        setupToolbar()
        resetLikeState()
        bindViewModel()
        // Only the comment list is placed here; the answer list has its own guarded setup.
        setQuestionCommentList()
        registerLaunchers()
    }

    private fun setupToolbar() {
        setSupportActionBar(streamQuestionDetailLayoutBinding.toolbar.toolbar)
        streamQuestionDetailLayoutBinding.toolbar.titleText.setText(
            AppUtils().localizeModuleNames(this, R.string.question)
        )
        // setDisplayHomeAsUpEnabled shows the navigation arrow that the listener below handles.
        if (supportActionBar != null) {
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        // The up arrow goes through the same overlay-first close as the back button.
        streamQuestionDetailLayoutBinding.toolbar.toolbar.setNavigationOnClickListener { finishWithResult() }
    }

    private fun bindViewModel() {
        // Runs off the main thread and is not awaited; the bindings below are set at once. The
        // viewModel is taken here, on the main thread, so that the load and the bindings share one.
        val model = viewModel
        lifecycleScope.launch(Dispatchers.IO) { model.prepare() }
        streamQuestionDetailLayoutBinding.setViewModel(viewModel)
        // Read once here; a later replacement of viewModel.streamModel is not seen by this binding
        // field.
        streamQuestionDetailLayoutBinding.streamModel = viewModel.streamModel
        streamQuestionDetailLayoutBinding.setCallback(viewModel)
        streamQuestionDetailLayoutBinding.setCommentListener(commentActionListener)
        streamQuestionDetailLayoutBinding.setBackListener(backClickListener)
        // These run in lifecycleScope, so they are cancelled when this activity is destroyed, not
        // when it stops.
        lifecycleScope.launch { viewModel.observeSingleStream() }
        lifecycleScope.launch { viewModel.observeLoadingState() }
        lifecycleScope.launch { viewModel.observeReactionType() }
        lifecycleScope.launch { viewModel.observeFormattedTime() }
        lifecycleScope.launch { viewModel.observeLikeCount() }
        lifecycleScope.launch { viewModel.observeReactions() }
        lifecycleScope.launch { viewModel.observeBestCommentReaction() }
        // These are independent coroutines; none waits for another, so their order in this list
        // gives no ordering of results.
        lifecycleScope.launch { viewModel.loadBestComment() }
        lifecycleScope.launch { viewModel.collectBestComment() }
        lifecycleScope.launch { viewModel.collectLikeCount() }
        lifecycleScope.launch { viewModel.collectReactions() }
        lifecycleScope.launch { viewModel.collectBookmark() }
        lifecycleScope.launch { viewModel.collectLocked() }
        lifecycleScope.launch { viewModel.collectMustRead() }
        lifecycleScope.launch { observeLikeType(viewModel, this@StreamQuestionActivity) }
        lifecycleScope.launch { MustReadJob(viewModel, this@StreamQuestionActivity) }
        lifecycleScope.launch { viewModel.loadPrivateCommentCount() }
        lifecycleScope.launch { viewModel.updateHeaderText() }
        lifecycleScope.launch { viewModel.loadCommentCount() }
    }

    private fun parseIntentExtras() {
        // A null intent leaves all four values null; a present intent turns each missing extra
        // into an empty string.
        if (intent != null) {
            streamId = intent.getStringExtra("streamId") ?: ""
            url = intent.getStringExtra("url") ?: ""
            singleStreamId = intent.getStringExtra("singleStreamId") ?: ""
            viewType = intent.getStringExtra("viewType") ?: ""
        }
    }

    private fun setQuestionAnswerList() {
        LogUtils.log(
            "ques_ans",
            "${supportFragmentManager.findFragmentById(streamQuestionDetailLayoutBinding.footer.id) is CommentFragment}---"
        )
        // The fragment manager restores fragments after recreation, so this check stops a second
        // answer list from being added to the footer.
        if (supportFragmentManager.findFragmentById(streamQuestionDetailLayoutBinding.footer.id) is CommentFragment) {
            return
        }
        // An id that fails CommonUtils.isValid leaves the footer empty.
        val id = streamId.takeIf { CommonUtils.isValid(it) }
        if (id != null) {
            LogUtils.log("setQuestionAnswerList", "id=$id---")
            val fragment = viewModel.getAnswerListFragment()
            // Uses add, unlike the comment list's replace; the guard above is what prevents
            // stacking.
            supportFragmentManager.beginTransaction()
                .add(streamQuestionDetailLayoutBinding.footer.id, fragment)
                .commit()
        }
    }

    internal fun setQuestionCommentList() {
        // Same guard for the comment list in the thumbnail container.
        if (supportFragmentManager.findFragmentById(streamQuestionDetailLayoutBinding.thumbnail.id) is CommentFragment) {
            return
        }
        LogUtils.log("setQuestionCommentList", "streamId=$streamId---")
        val id = streamId.takeIf { CommonUtils.isValid(it) }
        if (id != null) {
            LogUtils.log("setQuestionCommentList_1", "id=$id---")
            val fragment = viewModel.getCommentListFragment()
            // replace removes whatever else sits in the thumbnail container before adding the
            // list.
            supportFragmentManager.beginTransaction()
                .replace(streamQuestionDetailLayoutBinding.thumbnail.id, fragment)
                .commit()
        }
    }

    private fun finishWithResult() {
        // An open overlay is closed first and the activity stays; only when none is open is a
        // result built.
        if (removeFragmentFor(R.id.fragment_container)) {
            LogUtils.log(logTag, "navigateToBack---")
        } else {
            val result = Intent()
            val connectStreamModel: ConnectSingleStreamModel? = viewModel.streamModelLiveData.value
            // The stream JSON goes into the result only when the model has a valid id and converts
            // to a non-null object.
            if (CommonUtils.isValid(connectStreamModel?.id)) {
                val jsonObject: JSONObject? = JsonUtils.toJsonObject(viewModel.streamModelLiveData.value)
                if (jsonObject != null) {
                    result.putExtra("selectedObj", jsonObject.toString())
                }
            }
            if (intent.extras != null) {
                // Incoming extras are copied after selectedObj, so an incoming selectedObj extra
                // replaces the one just built; isDeleted is put afterwards and always wins.
                result.putExtras(intent.extras!!)
            }
            result.putExtra("isDeleted", isDeleted)
            // callingActivity is non-null only when this was started for a result; otherwise no
            // result is set.
            if (callingActivity != null) {
                if (isDeleted) setResult(109, result) else setResult(108, result)
            }
            finish()
        }
    }

    private fun onEditCommentResult(result: ActivityResult) {
        // Edit results are passed unchanged to the view model, which decides what to do with them.
        viewModel.onActivityResult(result)
    }

    private fun onActivityLauncherResult(result: ActivityResult) {
    }

    private fun onPrivateCommentsResult(result: ActivityResult) {
        // Only a RESULT_OK result with data updates the private comment; cancelled or empty
        // results are ignored.
        if (result.resultCode == RESULT_OK) {
            val data: Intent? = result.data
            if (data != null) {
                lifecycleScope.launch { viewModel.updatePrivateComment(data) }
            }
        }
    }

    private fun onBackClickedView(view: View) {
        viewModel.onBackClick()
    }

    private fun onDeleteViewClick(view: View) {
        // Flips isLiked on each click of editButton; a null value stays null because let is
        // skipped.
        streamQuestionDetailLayoutBinding.isLiked = streamQuestionDetailLayoutBinding.isLiked?.let { !it }
    }

    private fun onOwnerClick(view: View) {
        // Wired to shareButton; opens the author's profile with no type.
        viewModel.openUserProfile(viewModel.authorId, null)
    }

    private fun onScrollChanged(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // The distance to the end is measured with the bottom divider's height and the footer's
        // height.
        val contentHeight = streamQuestionDetailLayoutBinding.dividerBottom.measuredHeight
        // Near the end of the content: load the next page
        if (scrollY >= contentHeight - streamQuestionDetailLayoutBinding.footer.measuredHeight - CommonUtils.getScreenHeight(this)) {
            viewModel.loadNextPage()
        }
        // Dispatched on Main, so the scrollTo runs after this callback returns rather than inside
        // it.
        lifecycleScope.launch(Dispatchers.Main) {
            setScrollYPosition(scrollY)
        }
    }

    internal fun onRefreshRequested() {
        refreshCommentFragments()
    }

    private fun onTextClick(view: View) {
        // Null or empty ids open no share sheet.
        if (streamId?.isNotEmpty() == true) {
            shareStream(streamId!!, "QUESTION")
        }
    }

    fun showActionsPopup(options: List<*>?) {
        LogUtils.log(logTag, "showActionsPopup=$options---")
        // A null list shows nothing; an empty list builds the views but never shows the window.
        if (options != null) {
            val inflater =
                getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popupView: View = inflater.inflate(R.layout.actions_popup_layout, null, false)
            // Full-screen and focusable, so the popup takes all touches until dismissed.
            val popupWindow =
                PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)

            // Set up RecyclerView
            val recyclerView: RecyclerView = popupView.findViewById(R.id.actions_recycler_view)
            recyclerView.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
            val backgroundView: RelativeLayout = popupView.findViewById(R.id.popup_background_layout)

            if (options.isNotEmpty()) {
                // Create and set adapter
                val adapter = ActionsAdapter(
                    this,
                    options,
                    true
                ) { selectedAction ->
                    popupWindow.dismiss()
                    // The popup is dismissed before the choice reaches the view model.
                    viewModel.onActionSelected(selectedAction)
                }
                recyclerView.setAdapter(adapter)
                popupWindow.setOutsideTouchable(true)
                popupWindow.setFocusable(true)
                // NO_GRAVITY at 0,0 with MATCH_PARENT size covers the whole root view.
                popupWindow.showAtLocation(streamQuestionDetailLayoutBinding.getRoot(), Gravity.NO_GRAVITY, 0, 0)

                // Animate the popup background
                val animation = AnimationUtils.loadAnimation(this, R.anim.enter_anim)
                // The loaded animation's own duration is overridden to 200 ms.
                animation.duration = 200
                backgroundView.setAnimation(animation)
            }

            // Show background and setup click listener
            backgroundView.setVisibility(View.VISIBLE)
            // Tapping the dimmed background outside the list dismisses the popup.
            backgroundView.setOnClickListener { view: View? -> dismissPopup(popupWindow, view) }
        }
    }

    fun showConfirmDialog(
        message: Int?,
        positiveText: Int?,
        neutralText: Int?,
        titleResId: Int?,
        onPositive: (() -> Unit)?,
        onNegative: (() -> Unit)?
    ) {
        // Each resource id is resolved with getString; a null id gives null text. Null callbacks
        // make that button do nothing.
        AppUtils.showAlertDialog(
            this, titleResId?.let { getString(it) },
            message?.let { getString(it) },
            positiveText?.let { getString(it) },
            neutralText?.let { getString(it) }, false,
            object : DialogCallback {
                override fun onPositive() {
                    onPositive?.invoke()
                }

                override fun onNegative() {
                    onNegative?.invoke()
                }
            }
        )
    }

    private fun dismissPopup(popupWindow: PopupWindow, view: View?) {
        // A dismiss failure is logged instead of thrown, so a background tap cannot crash the
        // screen.
        try {
            popupWindow.dismiss()
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    fun showSnackbar(
        message: Int?,
        actionText: Int?,
        linkText: Int?,
        simpleMessage: Int?,
        action: (() -> Unit)?,
        textColor: Int?,
        actionColor: Int?,
        backgroundRes: Int?
    ) {
        // A non-null message gives the link snackbar; otherwise simpleMessage must be non-null or
        // the !! throws.
        if (message != null) {
            val text = getString(message)
            val actionString = actionText?.let { getString(it) }
            val link = linkText?.let { getString(it) }
            SnackbarHelper.showLinkSnackbarWithCallback(
                this,
                text,
                actionString,
                link,
                action,
                streamQuestionDetailLayoutBinding.getRoot(),
                textColor ?: R.color.snackbar_text_color,
                actionColor ?: R.color.snackbar_action_color,
                backgroundRes ?: R.drawable.snackbar_background
            )
        } else SnackbarHelper.showStyledSnackbar(
            this, getString(simpleMessage!!), streamQuestionDetailLayoutBinding.getRoot(),
            textColor ?: R.color.snackbar_text_color,
            actionColor ?: R.color.snackbar_action_color,
            backgroundRes ?: R.drawable.snackbar_background
        )
    }

    fun openProfile(id: String, type: String?) {
        // The view model may return no intent, in which case nothing opens.
        val intent = viewModel.buildProfileIntent(
            this, id, type
        )
        if (intent != null) {
            activityLauncher?.launch(intent)
        }
    }

    fun openViewers() {
        val intent = Intent(this, UniqueViewedListActivity::class.java)
        // The viewer list reads action_type and streamId from these extras.
        intent.putExtra("action_type", "streamViewUniqueUsers")
        intent.putExtra("streamId", streamId)
        activityLauncher?.launch(intent)
    }

    fun highlightComment(commentId: String) {
        // Both containers are checked, so the comment is focused whichever list holds it;
        // containers without a CommentFragment are skipped.
        singleStreamId = commentId
        if (supportFragmentManager.findFragmentById(streamQuestionDetailLayoutBinding.thumbnail.id) is CommentFragment) {
            val fragment =
                supportFragmentManager.findFragmentById(streamQuestionDetailLayoutBinding.thumbnail.id) as CommentFragment
            fragment.onCommentFocus(commentId)
        }
        if (supportFragmentManager.findFragmentById(streamQuestionDetailLayoutBinding.footer.id) is CommentFragment) {
            val fragment =
                supportFragmentManager.findFragmentById(streamQuestionDetailLayoutBinding.footer.id) as CommentFragment
            fragment.onCommentFocus(commentId)
        }
    }

    fun refreshCommentFragments() {
        // Stream details reload on IO without waiting; the fragments below refresh at the same
        // time.
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.loadStreamDetails()
        }
        if (supportFragmentManager.findFragmentById(streamQuestionDetailLayoutBinding.footer.id) is CommentFragment) {
            val fragment =
                supportFragmentManager.findFragmentById(streamQuestionDetailLayoutBinding.footer.id) as CommentFragment
            fragment.refreshOnResume()
        }
        if (supportFragmentManager.findFragmentById(streamQuestionDetailLayoutBinding.thumbnail.id) is CommentFragment) {
            val fragment =
                supportFragmentManager.findFragmentById(streamQuestionDetailLayoutBinding.thumbnail.id) as CommentFragment
            fragment.refreshOnResume()
        }
    }

    fun stopRefreshing() {
        // Ends the swipe-refresh spinner; the view model calls this when loading finishes.
        streamQuestionDetailLayoutBinding.refreshLayout.setRefreshing(false)
    }

    fun showFragment(
        fragment: Fragment,
        containerView: FragmentContainerView? = null,
        enterAnim: Int? = null,
        exitAnim: Int? = null
    ) {
        // Posted on Main, so the transaction runs after the caller returns.
        lifecycleScope.launch(Dispatchers.Main) {
            val transaction = supportFragmentManager.beginTransaction()
            // Custom animations apply only when both enter and exit are given; showShareStream
            // passes none.
            if (enterAnim != null && exitAnim != null) {
                transaction.setCustomAnimations(enterAnim, exitAnim)
            }
            // Added, not replaced, and not put on the back stack, so removeFragmentFor is what
            // closes it.
            transaction
                .add(R.id.fragment_container, fragment)
                .commit()
        }
    }

    override fun openMediaViewer(imagesArray: JSONArray, index: Int, isStream: Boolean) {
        // Opens the image viewer at index within the given JSON image array.
        ImageGridBinder(this, isStream).openImageViewer(imagesArray, index, null, false)
    }

    /**
     * Who reacted to the question: the view model's showLikedUsers, through StringLogHandler (the
     * reaction it names is not used; the list shows every reaction).
     */
    fun handleStreamMessage() {
        // Null or empty ids open nothing.
        val id = streamId.takeIf { !it.isNullOrEmpty() }
        if (id != null) {
            // The global flag chooses between a separate activity and an in-screen overlay with
            // enter and exit animations.
            if (AppController.useReactionListActivity) {
                val intent = StreamIntents.likedMembersIntent(this, id)
                activityLauncher?.launch(intent)
            } else {
                showFragment(
                    viewModel.getLikedUsersFragment(),
                    enterAnim = R.anim.enter_anim,
                    exitAnim = R.anim.exit_anim
                )
            }
        }
    }

    override fun gotoLikedMembersList(type: String?) {
        handleStreamMessage()
    }

    /** Opens the share sheet of this stream over the screen. */
    private fun shareStream(id: String, type: String) {
        val bundle = Bundle()
        // canMove false is passed to the share fragment as an argument.
        bundle.putBoolean("canMove", false)
        // If the model cannot be converted, a minimal object holding only the id is shared; the
        // type is added in both cases.
        val stream = JsonUtils.toJsonObject(viewModel.streamModelLiveData.value) ?: JSONObject().put("id", id)
        stream.put("type", type)
        bundle.putString("selectedObj", stream.toString())
        val fragment = ShareStreamFragment()
        fragment.arguments = bundle
        showFragment(fragment)
    }

    private fun setScrollYPosition(y: Int) {
        streamQuestionDetailLayoutBinding.contentLayout.scrollTo(0, y)
    }

    override fun showMessage(message: String?, id: Int?) {
        // A non-empty message is used as is; otherwise an id other than -1 is resolved. Message ""
        // with a valid id shows that string; a null message with id -1 shows nothing.
        if ((message?.isNotEmpty() == true) || (id != null && id != -1)) {
            var messageStr: String = message ?: ""
            if (message.isNullOrEmpty()) {
                messageStr = getString(id!!)
            }
            UiHelper.showShortToast(messageStr)
        }
    }

    internal fun resetLikeState() {
        // Called in onCreate before the view model is bound, so the layout starts with isLiked
        // false.
        streamQuestionDetailLayoutBinding.isLiked = false
    }

    fun setDeleted(deleted: Boolean) {
        // Only stored here; it takes effect when finishWithResult picks the result code.
        isDeleted = deleted
    }

    /**
     * Returns true only when it removed something, which tells finishWithResult to stay open.
     */
    fun removeFragmentFor(containerId: Int): Boolean {
        val modalFragments = arrayOf<Class<out Fragment>>(
            CommentFragment::class.java,
            MembersFragment::class.java,
            ShareStreamFragment::class.java
        )
        val fragment = supportFragmentManager.findFragmentById(containerId)
        // Matching is by exact class, so subclasses of these fragments are not removed.
        if (fragment != null && modalFragments.contains(fragment.javaClass)
            && fragment.isAdded
        ) {
            // commit is asynchronous, so the fragment is still found until the transaction runs.
            supportFragmentManager.beginTransaction().remove(fragment).commit()
            return true
        }
        return false
    }

    private fun registerLaunchers() {
        // Pin results are received and ignored.
        pinCommentLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { }
        editCommentLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult -> onEditCommentResult(result) }
        activityLauncher = (
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result: ActivityResult -> onActivityLauncherResult(result) })
        privateCommentsLauncher = (
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result: ActivityResult -> onPrivateCommentsResult(result) })
        // Registered enabled, so every back press goes through finishWithResult and the default
        // back handling never runs.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finishWithResult()
                }
            })
        // Profile taps in the layout open the profile through activityLauncher.
        streamQuestionDetailLayoutBinding.setCommentsListener { id: String, type: String ->
            openProfile(id, type)
        }
        streamQuestionDetailLayoutBinding.editButton.setOnClickListener { view: View -> onDeleteViewClick(view) }
        streamQuestionDetailLayoutBinding.shareButton.setOnClickListener { view: View -> onOwnerClick(view) }
        // The like and comment icons share the back listener, so both call viewModel.onBackClick.
        streamQuestionDetailLayoutBinding.actionLayout.likeIcon.setOnClickListener(backClickListener)
        streamQuestionDetailLayoutBinding.actionLayout.commentIcon.setOnClickListener(backClickListener)
        streamQuestionDetailLayoutBinding.contentLayout.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                onScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY)
            }
        )
        // A swipe refresh reloads the stream and both comment lists.
        streamQuestionDetailLayoutBinding.refreshLayout.setOnRefreshListener { onRefreshRequested() }
        // Tapping the question text opens the share sheet.
        streamQuestionDetailLayoutBinding.questionText.setOnClickListener { view: View -> onTextClick(view) }
    }


    /**
     * Copies each emitted reaction list into the best comment of the current stream model and into
     * the binding's mentionList.
     */
    class ReactionsHandler(private val viewModel: QuestionStreamViewModel, private val activity: StreamQuestionActivity) : FlowCollector<java.util.ArrayList<Any>?> {
        override suspend fun emit(reactions: java.util.ArrayList<Any>?) {
            val model = viewModel.getStreamLiveData().value
            @Suppress("UNCHECKED_CAST")
            model?.bestComment?.reactions = reactions as java.util.ArrayList<com.zoho.zohopulse.main.model.ReactionsItemModel>?
            activity.streamQuestionDetailLayoutBinding.mentionList = reactions
        }
    }

    class ReactionsCollector(private val viewModel: QuestionStreamViewModel, private val activity: StreamQuestionActivity) {
        suspend fun runCoroutine(scope: CoroutineScope) {
            // collect suspends until the flow completes, with each value handled in order by
            // ReactionsHandler.
            viewModel.getReactionsFlow().collect(ReactionsHandler(viewModel, activity))
        }
    }

    class BookmarkHandler(private val viewModel: QuestionStreamViewModel, private val activity: StreamQuestionActivity) : FlowCollector<Boolean> {
        override suspend fun emit(bookmarked: Boolean) {
            val model = viewModel.getStreamLiveData().value
            // A missing stream model skips the model update, but the binding still gets the flag.
            model?.isBookmarked = bookmarked
            activity.streamQuestionDetailLayoutBinding.enabled = bookmarked
        }
    }

    class BookmarkCollector(private val viewModel: QuestionStreamViewModel, private val activity: StreamQuestionActivity) {
        suspend fun runCoroutine(scope: CoroutineScope) {
            viewModel.getBookmarkedFlow().collect(BookmarkHandler(viewModel, activity))
        }
    }

    class LockedHandler(private val viewModel: QuestionStreamViewModel, private val activity: StreamQuestionActivity) : FlowCollector<Boolean> {
        override suspend fun emit(locked: Boolean) {
            val model = viewModel.getStreamLiveData().value
            model?.isLocked = locked
            // The binding's editable flag is the inverse: a locked stream is not editable.
            activity.streamQuestionDetailLayoutBinding.editable = !locked
        }
    }

    class LockedCollector(private val viewModel: QuestionStreamViewModel, private val activity: StreamQuestionActivity) {
        suspend fun runCoroutine(scope: CoroutineScope) {
            viewModel.getLockedFlow().collect(LockedHandler(viewModel, activity))
        }
    }

    class MustReadHandler(private val viewModel: QuestionStreamViewModel, private val activity: StreamQuestionActivity) : FlowCollector<Boolean> {
        override suspend fun emit(mustRead: Boolean) {
            val model = viewModel.getStreamLiveData().value
            model?.isMustRead = mustRead
            // The must-read flag is written to the binding's hidden field.
            activity.streamQuestionDetailLayoutBinding.hidden = mustRead
        }
    }

    class MustReadCollector(private val viewModel: QuestionStreamViewModel, private val activity: StreamQuestionActivity) {
        suspend fun runCoroutine(scope: CoroutineScope) {
            viewModel.getMustReadFlow().collect(MustReadHandler(viewModel, activity))
        }
    }

    /**
     * Collects the anonymous flag flow into an AnonymousFlagCollector built with the view model.
     */
    class BestCommentLoader(private val viewModel: QuestionStreamViewModel) {
        suspend fun runCoroutine(scope: CoroutineScope) {
            viewModel.getAnonymousFlagFlow().collect(AnonymousFlagCollector(viewModel))
        }
    }

    class LikeCountHandler(private val viewModel: QuestionStreamViewModel, private val activity: StreamQuestionActivity) : FlowCollector<Int?> {
        override suspend fun emit(likeCount: Int?) {
            val model = viewModel.getStreamLiveData().value
            // The like count goes into the best comment's likeCount and the binding's rowCount;
            // null counts are passed through.
            model?.bestComment?.likeCount = likeCount
            activity.streamQuestionDetailLayoutBinding.rowCount = likeCount
        }
    }

    class LikeCountCollector(private val viewModel: QuestionStreamViewModel, private val activity: StreamQuestionActivity) {
        suspend fun runCoroutine(scope: CoroutineScope) {
            viewModel.getLikeCountFlow().collect(LikeCountHandler(viewModel, activity))
        }
    }

    class BestCommentHandler(private val viewModel: QuestionStreamViewModel, private val activity: StreamQuestionActivity) : FlowCollector<CommentsModel?> {
        /**
         * Stores the new best comment in the model and view model, binds its attachments, and then
         * sets or clears the layout's comment model.
         */
        override suspend fun emit(bestComment: CommentsModel?) {
            val model = viewModel.getStreamLiveData().value
            model?.bestComment = bestComment
            LogUtils.logLong(activity.logTag, "bestComment_collect=" + bestComment + "---")
            viewModel.updateBestComment(bestComment)
            val binding = activity.streamQuestionDetailLayoutBinding
            val bestAnsBinding = binding.noItemsLayout
            val attachments = bestComment?.attachments
            // Attachments bind into the noItemsLayout child binding; a null comment passes null
            // attachments.
            activity.bindFileAttachments(bestAnsBinding, attachments, true)
            // The binding is read again after the suspending attachment update
            if (bestComment?.canMakeAsBestComment == false) {
                activity.streamQuestionDetailLayoutBinding.commentModel = bestComment
            } else {
                activity.streamQuestionDetailLayoutBinding.commentModel = null
            }
        }
    }

    class BestCommentCollector(private val viewModel: QuestionStreamViewModel, private val activity: StreamQuestionActivity) {
        suspend fun runCoroutine(scope: CoroutineScope) {
            // Each emission of the best-comment flow runs BestCommentHandler in turn until the
            // flow completes.
            viewModel.getBestCommentFlow().collect(BestCommentHandler(viewModel, activity))
        }
    }
}
