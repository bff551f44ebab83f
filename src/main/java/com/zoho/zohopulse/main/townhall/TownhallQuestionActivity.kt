/*
 * Shows one town-hall question with its answers and comments by wiring a QuestionStreamViewModel
 * to a data-bound layout. onCreate inflates the binding into contentFrame and reads intent extras
 * into ids and a seed stream model. It then starts the view model's collectors, registers result
 * launchers, sets listeners and adds the answer and comment fragments. The view model calls back
 * into the screen through function references given to its factory, and it emits intents that go
 * out through this activity's launchers. A CommentActionListener keeps answer and comment counts
 * and the outer NestedScrollView in step with the embedded fragments.
 */
package com.zoho.zohopulse.main.townhall

import adapter.MixedItemAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dashboard2.StreamDetailBase
import com.zoho.zohopulse.main.UniqueViewedListActivity
import com.zoho.zohopulse.main.model.CommentsModel
import com.zoho.zohopulse.main.model.ConnectSingleStreamModel
import com.zoho.zohopulse.retrofit.ApiInterface
import com.zoho.zohopulse.volley.AppController
import app.databinding.ConnectStreamBaseBinding
import app.comments2.CommentActionListener
import fragment.CommentFragment
import app.comments2.MembersFragment
import app.comments2.ReplyType
import app.comments2.ShareStreamFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network3.ImageGridBinder
import api.result.ApiClient
import org.json.JSONArray
import app.permission.PermissionManager
import comment.QuestionStreamViewModel
import app.res.AnimIds
import app.res.ResIdsMain
import app.res.ResourceIds2
import app.res.ValueIds
import app.util.JsonUtils
import app.util.bottomInset
import app.util.isEmptyText
import app.util.isValidString
import app.util.logError
import app.util.showAlertDialog
import app.util.showToast
import app.stream.StreamResult as StreamApiResult
import app.stream.StreamIntents
import app.stream.StreamViewModelFactory

class TownhallQuestionActivity : StreamDetailBase() {
    /**
     * Taken from the "singleStreamId" extra, else from "commentId", else an empty string. It is
     * passed to the factory as answerId.
     */
    private var commentId: String? = null
    /**
     * Read from the "type" extra, or an empty string. openStreamActivity and shareStream take
     * their own type parameter instead.
     */
    private var type: String? = null

    /**
     * The question id, or an empty string when the extra is missing. Sharing, both embedded
     * fragments and openStreamActivity do nothing while it is empty.
     */
    private var streamId: String? = null
    private var secondaryId: String? = null

    /**
     * Assigned in onCreate. Listener callbacks and flow collectors read it, so they must not run
     * before onCreate assigns it, or the lateinit access throws.
     */
    lateinit var townhallQuestionDetailLayoutBinding: ConnectStreamBaseBinding

    /**
     * The launchers stay null until registerLaunchers runs. Every launch uses a safe call, so an
     * intent sent earlier is dropped.
     */
    var activityResultLauncher: ActivityResultLauncher<Intent>? = null
    private var editLauncher: ActivityResultLauncher<Intent>? = null
    private var commentResultLauncher: ActivityResultLauncher<Intent>? = null
    var noOpResultLauncher: ActivityResultLauncher<Intent>? = null

    private val tag = "TOWNHALL_QUESTION"

    /**
     * The viewModels factory lambda runs on first access, in setupViewModelObservers, after
     * readArguments. By then streamId and commentId hold the intent's values.
     */
    val viewModelProperty: QuestionStreamViewModel by viewModels {

        // A new ApiInterface is built from the shared Retrofit instance each time the factory
        // runs.
        val api = ApiClient.getRetrofit().create(ApiInterface::class.java)

        StreamViewModelFactory(
            api = api,
            permission = permissionsHolder,
            streamId = streamId,
            answerId = commentId,
            showMessage = ::showMessage,
            showConfirmation = ::showConfirmationDialog,
            showActionDialog = ::showActionDialog,
            openImages = ::openImageViewer,
            showPopup = ::showOptionsPopup,
            showStatus = ::showStatusMessage,
            openActivity = ::openStreamActivity,
            openViewers = ::openUniqueViewers,
            onClose = {},
            refresh = ::refreshData,
            updateTitle = ::setTitleText,
            editLauncherProvider = { editLauncher },
            resultLauncherProvider = { commentResultLauncher },
            listener = commentListener,
            articleAction = "QUESTION",
            sectionType = "TOWNHALL"
        )
    }

    /**
     * Obtained while the activity object is constructed, before onCreate.
     */
    var permissionsHolder: PermissionManager =
        PermissionManager.getInstance(this)

    // StreamDetailBase's members, under the names this screen uses for them.
    override val viewModel: QuestionStreamViewModel get() = viewModelProperty
    override val fileController: PermissionManager get() = permissionsHolder
    override val activityLauncher: ActivityResultLauncher<Intent>? get() = activityResultLauncher
    override val privateCommentsLauncher: ActivityResultLauncher<Intent>? get() = noOpResultLauncher
    /**
     * Forwards to openImageViewer: the array is the images, newPosition is their count and reset
     * is the initial-load flag.
     */
    override fun openMediaViewer(position: JSONArray, newPosition: Int, reset: Boolean) =
        openImageViewer(position, newPosition, reset)
    /**
     * A null type falls back to "Like".
     */
    override fun gotoLikedMembersList(type: String?) = openStreamActivity(type ?: "Like")

    /** The loaded question's board, kept for the edit screen. */
    var partitionName: String? = null

    /** The question's id, as sent on (postStreamRequest, a new task's base stream). */
    fun getMessageText(): String? = streamId

    /** The question's url, the base of a task created from it. */
    fun getTitleText(): String? = viewModelProperty.streamUrl

    fun getUpdateLauncher(): ActivityResultLauncher<Intent>? = editLauncher

    fun getCreateTaskLauncher(): ActivityResultLauncher<Intent>? = activityResultLauncher

    /**
     * Wraps the nullable callback in a non-null lambda, so a null callback turns the positive
     * action into a no-op.
     */
    fun updateContent(
        messageRes: Int?, positiveRes: Int?, negativeRes: Int?, titleRes: Int?,
        onPositiveCallback: (() -> Unit)?, hintRes: Int?, maxLengthRes: Int?, inputTypeRes: Int?
    ) = showActionDialog(
        messageRes, positiveRes, negativeRes, titleRes, { onPositiveCallback?.invoke() },
        hintRes, maxLengthRes, inputTypeRes
    )

    /**
     * Handed to the view model factory as its listener. Every callback here writes to the binding,
     * the stream model or the scroll view.
     */
    private val commentListener = object : CommentActionListener {

        override fun onSwipeProgress(
            y: Float
        ) {
            // Scrolls relative to the current position by the swipe delta. toInt truncates toward
            // zero, so a delta of 0.9 scrolls nothing.
            townhallQuestionDetailLayoutBinding.editorScroll.scrollBy(
                0,
                y.toInt()
            )
        }

        override fun onCancel() {}

        override fun onPositionChanged(
            position: Int
        ) {
        }

        override fun onCommentSelected(
            model: CommentsModel?,
            listType: ReplyType,
            total: Int
        ) {

            // COMMENT lists update the direct comment count and the binding's total; every other
            // reply type is treated as answers.
            if (listType == ReplyType.COMMENT) {

                // Mutates the LiveData's current object in place without setValue, so its
                // observers are not notified. Only the binding fields written next are pushed to
                // the layout.
                val parentModel = viewModelProperty.streamModelLiveData.value
                parentModel?.directCommentsCount = total

                townhallQuestionDetailLayoutBinding.total = total

            } else {

                // An answer by a panel member marks the question as answered by the panel. Nothing
                // here clears the flag again.
                if (model?.userDetails?.role == "PANEL_MEMBER") {
                    val parentModel = viewModelProperty.streamModelLiveData.value
                    parentModel?.isPanelistAnswered = true
                }

                val parentModel = viewModelProperty.streamModelLiveData.value
                parentModel?.answersCount = total

                townhallQuestionDetailLayoutBinding.position = total
            }
        }

        override fun onCommentDeleted(commentsModel: CommentsModel) {

            // The best answer comes from the loaded result only when streamFlow currently holds
            // Success. Otherwise it is null and the comparison below falls to the else branch.
            val bestComment =
                if (viewModelProperty.streamFlow.value is StreamApiResult.Success) {
                    (viewModelProperty.streamFlow.value as StreamApiResult.Success).data.bestComment
                } else {
                    null
                }

            if (bestComment?.id == commentsModel.id) {

                // The deleted comment was the loaded best answer. The model's best answer is
                // cleared only when that comment's flag is true.
                if (commentsModel.canMakeAsBestComment == true) {

                    val parentModel = viewModelProperty.streamModelLiveData.value
                    parentModel?.bestComment = null
                }

            } else {

                // A comment marked best after the load (its flag false) was the best answer: deleting it
                // leaves none.
                if (commentsModel.canMakeAsBestComment == false) {

                    val parentModel = viewModelProperty.streamModelLiveData.value
                    parentModel?.bestComment = null
                }
            }
        }

        override fun onScrollToComment(
            y: Float,
            listType: ReplyType
        ) {

            // Scrolls by top + y - scrollY, which brings the outer scroll to avatarContainer.y +
            // y. Example: scrollY 500, top 300 and y 40 give scrollBy(0, -160), so scrollY becomes
            // 340.
            val difference =
                townhallQuestionDetailLayoutBinding.editorScroll.scrollY

            val top =
                townhallQuestionDetailLayoutBinding.avatarContainer.y

            townhallQuestionDetailLayoutBinding.editorScroll.scrollBy(
                0,
                (y + top - difference).toInt()
            )
        }

        override fun onDragProgress(
            y: Float,
            listType: ReplyType
        ) {

            // Comment drags show the divider and measure from footerContainer. Answer drags
            // measure from avatarContainer.
            if (listType == ReplyType.COMMENT) {

                townhallQuestionDetailLayoutBinding.showDivider = true

                onScrollTo(
                    townhallQuestionDetailLayoutBinding.footerContainer.y + y,
                    listType
                )

            } else {

                onScrollTo(
                    townhallQuestionDetailLayoutBinding.avatarContainer.y + y,
                    listType
                )
            }
        }

        override fun onVisibilityChanged(isVisible: Boolean) {
            // The outer scroll view scrolls only while the reported view is visible.
            townhallQuestionDetailLayoutBinding.editorScroll.setScrollingEnabled(isVisible)
        }

        // Not part of the listener interface; only onDragProgress calls it. Unlike the scrollBy
        // calls above, it sets an absolute position.
        fun onScrollTo(
            y: Float,
            listType: ReplyType
        ) {
            townhallQuestionDetailLayoutBinding.editorScroll.scrollTo(0, y.toInt())
        }
    }

    private val popupActionsHolder: View.OnClickListener =
        View.OnClickListener {
            // Bound to the layout as its clickListener; asks the view model for the question's
            // actions.
            viewModelProperty.showStreamActions()
        }

    private fun setupToolbar() {

        setSupportActionBar(townhallQuestionDetailLayoutBinding.listHolder.toolbar)

        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        // The callback is always enabled, so system back always goes through finishWithResult,
        // like the toolbar's up arrow.
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finishWithResult()
                }
            }
        )

        townhallQuestionDetailLayoutBinding.listHolder.toolbar.setNavigationOnClickListener {
            onToolbarNavClick(it)
        }
    }

    private fun onToolbarNavClick(view: View) {
        finishWithResult()
    }

    /**
     * A null or empty title is ignored and the current title stays. Both the factory's updateTitle
     * and titleFlow come here.
     */
    private fun setTitleText(title: String?) {
        if (!title.isNullOrEmpty()) {
            townhallQuestionDetailLayoutBinding.listHolder.titleView.text = title
        }
    }

    private fun setupViewModelObservers() {

        with(townhallQuestionDetailLayoutBinding) {
            // This is the first access to viewModelProperty, so the view model and its factory are
            // created here.
            this.setFeedModel(viewModelProperty)
            this.showDivider = false
        }

        with(viewModelProperty) {

            // Intents emitted before registerLaunchers has run meet a null launcher and are
            // skipped, because the launchers are assigned after this method in onCreate. They run
            // in this activity's lifecycle scope, so a rebuilt activity's collectors replace these.
            lifecycleScope.launch { prepare() }
            // Each collect suspends for as long as its flow runs, so every flow needs its own
            // launch. Collecting them one after another inside a single coroutine would stall at
            // the first.
            lifecycleScope.launch { titleFlow.collect { setTitleText(it) } }
            lifecycleScope.launch { loadAnswers() }
            lifecycleScope.launch { statusMessageFlow.collect { showStatusMessage(it) } }
            lifecycleScope.launch { toastMessageFlow.collect { showMessage(it, null) } }
            lifecycleScope.launch { popupItemsFlow.collect { showOptionsPopup(it) } }
            lifecycleScope.launch { refreshEvents.collect { refreshData() } }
            lifecycleScope.launch { viewersEvents.collect { openUniqueViewers() } }
            lifecycleScope.launch { loadComments() }
            lifecycleScope.launch { activityTypeEvents.collect { openStreamActivity(it) } }
            lifecycleScope.launch { editIntents.collect { editLauncher?.launch(it) } }
            // activityLauncher resolves to activityResultLauncher, so resultIntents and
            // launchIntents go out through the same launcher, and its results are ignored.
            lifecycleScope.launch { resultIntents.collect { activityLauncher?.launch(it) } }
            lifecycleScope.launch { launchIntents.collect { activityResultLauncher?.launch(it) } }
        }

        // The collectors that bind the loaded question and its counters into the layout; they
        // touch this activity's binding, so they run in its lifecycle scope.
        val activity = this
        with(viewModelProperty) {
            lifecycleScope.launch { collectStreamFlow(this@with, activity) }
            lifecycleScope.launch { collectLoadingState(this@with, activity) }
            lifecycleScope.launch { collectBookmarked(this@with, activity) }
            lifecycleScope.launch { collectBestComment(this@with) }
            lifecycleScope.launch { collectPrivateCommentCount(this@with, activity) }
            lifecycleScope.launch { collectReactionType(this@with, activity) }
            lifecycleScope.launch { activity.collectUpvoteCount(this@with) }
            lifecycleScope.launch { activity.collectDownvoteCount(this@with) }
            lifecycleScope.launch { activity.collectFormattedTime(this@with) }
            // Inside launch, this is the coroutine's scope, which the collector receives.
            lifecycleScope.launch { QuestionDetailCollector(this@with, activity).invokeWithScope(this) }
            lifecycleScope.launch { AnonymousCommentCollector(this@with).invokeWithScope(this) }
        }

    }

    private fun onDismissPopup(
        popupWindow: PopupWindow,
        view: View
    ) {
        // Dismiss errors are logged and swallowed. The view argument is not used.
        try {
            popupWindow.dismiss()
        } catch (e: Exception) {
            e.logError()
        }
    }

    private fun readArguments() {

        // With no intent, every id stays null and the binding keeps no seed model.
        if (intent != null) {

            val model = ConnectSingleStreamModel()

            streamId = intent.getStringExtra("streamId") ?: ""

            commentId = intent.getStringExtra("singleStreamId")
                ?: intent.getStringExtra("commentId") ?: ""

            type = intent.getStringExtra("type") ?: ""
            // The passed title is shown only when isValidString accepts it, before the loaded
            // title can replace it.
            intent.getStringExtra("title")
                ?.takeIf { isValidString(it) }
                ?.let(::setTitleText)

            // A missing, zero or negative order becomes null and the model keeps its default. An
            // order of 3 is stored as "3".
            val order = intent.getIntExtra("order", 0)
                .takeIf { it > 0 }

            // The seed model shows the order and flags from the caller until the loaded question
            // replaces it. Each copy call builds a new instance.
            townhallQuestionDetailLayoutBinding.streamModel =
                (if (order != null) model.copy(order = order.toString()) else model)
                    .copy(isPanelistAnswered = intent.getBooleanExtra("isPanelistAnswered", false))
                    .copy(isAnonymousEnabled = intent.getBooleanExtra("isAnonymousEnabled", false))
        }
    }

    private fun finishWithResult(isDeleted: Boolean = false) {
        // While a members or share fragment is on top, back only removes it and the activity stays
        // open.
        if (hideFragmentById(ResourceIds2.fragmentContainer)) {
            return
        }

        val resultIntent = Intent()
        // All original extras are echoed, with isDeleted added, so the result carries the same
        // keys the caller sent.
        val extras = intent.extras
        if (extras != null) {
            resultIntent.putExtras(extras)
        }
        resultIntent.putExtra("isDeleted", isDeleted)

        // The question is attached only once a model with a valid title has loaded. Before that,
        // the result holds just the echoed extras.
        if (viewModelProperty.streamModelLiveData.value != null &&
            isValidString(viewModelProperty.streamModelLiveData.value?.title)
        ) {
            val streamObj =
                JsonUtils.toJsonObject(viewModelProperty.streamModelLiveData.value)

            streamObj?.apply {
                // isBestAnswered is true only for a bestComment object with a non-empty id.
                // getJSONObject runs only after optJSONObject found the key, so it does not throw.
                put(
                    "isBestAnswered",
                    optJSONObject("bestComment") != null &&
                            !isEmptyText(getJSONObject("bestComment").optString("id"))
                )
                // Fields are repeated under a second set of keys. optString gives "" for a missing
                // field, and a null attachments array makes put remove that key.
                put("streamFormatedTime", optString("formatedTime"))
                put("streamStringContent", optString("content"))
                put("streamTitle", optString("title"))
                put("fileAttachments", optJSONArray("attachments"))
            }

            streamObj?.let {
                resultIntent.putExtra("selectedObj", it.toString())
            }
        }

        // A result is set only when the activity was started for one, but it always finishes.
        if (callingActivity != null) {
            setResult(RESULT_OK, resultIntent)
        }
        finish()
    }


    /**
     * The transaction runs in a coroutine on the main dispatcher. The same enter and exit
     * animations are used for pop as well.
     */
    private fun addCommentFragment(
        fragment: Fragment,
        hostFragment: androidx.fragment.app.FragmentManager? = null,
        enterAnim: Int? = null,
        exitAnim: Int? = null
    ) {
        lifecycleScope.launch(Dispatchers.Main) {
            val transaction = supportFragmentManager.beginTransaction()
            if (enterAnim != null && exitAnim != null) {
                transaction.setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim)
            }
            // The fragment is added over the screen without a back stack entry, so removal happens
            // in hideFragmentById when back or up is pressed.
            transaction.add(ResourceIds2.fragmentContainer, fragment)
                .commit()
        }
    }

    /**
     * registerForActivityResult must run before the activity starts, which calling it from
     * onCreate keeps.
     */
    private fun registerLaunchers() {

        editLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> }

        // Comment screen results are handed to the view model as they come.
        commentResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                viewModelProperty.onActivityResult(result)
            }

        noOpResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

                if (result.resultCode == RESULT_OK) {

                    result.data?.let {
                        lifecycleScope.launch {
                            viewModelProperty.updatePrivateComment(it)
                        }
                    }
                }
            }

        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ -> }
    }

    private fun setupListeners() {

        // Link taps in the editor arrive as an id and an extra and open through openLinkedItem.
        townhallQuestionDetailLayoutBinding.onEditorTextChanged =
            { s: String, s1: String -> openLinkedItem(s, s1) }

        townhallQuestionDetailLayoutBinding.actionHandler =
            viewModelProperty

        townhallQuestionDetailLayoutBinding.clickListener =
            popupActionsHolder

        townhallQuestionDetailLayoutBinding.toggleView.setOnClickListener {
            toggleState(it)
        }

        townhallQuestionDetailLayoutBinding.editorScroll.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                onScrolled(v, scrollX, scrollY, oldScrollX, oldScrollY)
            }
        )

        townhallQuestionDetailLayoutBinding.swipeRefresh.setOnRefreshListener {
            onRefresh()
        }

        townhallQuestionDetailLayoutBinding.shareButton.setOnClickListener {
            onShareClick(it)
        }
    }

    private fun toggleState(view: View) {
        townhallQuestionDetailLayoutBinding.showDivider =
            townhallQuestionDetailLayoutBinding.selected?.not()
    }

    /**
     * Loads the next page near the bottom. Example: content height 2000, footer 400 and inset 100
     * trigger at scrollY 1500 or more. Every scroll event past that point calls loadNextPage
     * again.
     */
    private fun onScrolled(
        view: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        val height = townhallQuestionDetailLayoutBinding.editorLayout.measuredHeight

        // Near the bottom of the content: ask for more items
        if (scrollY >= height - townhallQuestionDetailLayoutBinding.footerContainer.measuredHeight - this.bottomInset()) {
            viewModelProperty.loadNextPage()
        }
    }

    private fun onRefresh() = refreshData()

    /** Opens the share sheet of this question over the screen. */
    private fun shareStream(id: String, type: String) {
        val bundle = Bundle()
        // The share sheet gets the question as JSON with canMove set to false.
        bundle.putBoolean("canMove", false)
        // Uses the loaded model's JSON, or an object holding only the id when none has loaded.
        // type is then written over either one.
        val stream = JsonUtils.toJsonObject(viewModelProperty.streamModelLiveData.value) ?: org.json.JSONObject().put("id", id)
        stream.put("type", type)
        bundle.putString("selectedObj", stream.toString())
        val fragment = ShareStreamFragment()
        fragment.arguments = bundle
        addCommentFragment(fragment)
    }

    private fun onShareClick(view: View) {
        if (!streamId.isNullOrEmpty()) {
            // streamId is non-empty here, so the non-null assertion holds.
            shareStream(streamId!!, "QUESTION")
        }
    }

    private fun showCommentsFragment() {

        // Returns early when a CommentFragment already sits in the container, for example one
        // restored by the fragment manager after recreation, so no second copy is added.
        if (supportFragmentManager.findFragmentById(townhallQuestionDetailLayoutBinding.avatarContainer.id) is CommentFragment) {
            return
        }

        if (streamId.takeIf { isValidString(it) } != null) {
            // The inline list hides its header, runs in answer mode and turns replies off.
            val blogFrag =
                viewModelProperty.createInlineCommentFragment().apply {
                    setListStyle(ValueIds.commentListStyle)
                    setItemStyle(ValueIds.commentItemStyle)
                    setHeaderVisible(false)
                    setAnswerMode(true)
                    setReplyEnabled(false)
                }

            supportFragmentManager.beginTransaction()
                .add(townhallQuestionDetailLayoutBinding.avatarContainer.id, blogFrag)
                .commit()
        }
    }

    private fun addAnswersFragment() {
        if (supportFragmentManager.findFragmentById(townhallQuestionDetailLayoutBinding.footerContainer.id) is CommentFragment) {
            return
        }

        if (streamId.takeIf { isValidString(it) } != null) {
            val commentsFragment = viewModelProperty.getAnswerListFragment()

            // Uses replace, unlike the add used for the inline comments, so anything else in
            // footerContainer is dropped.
            supportFragmentManager.beginTransaction()
                .replace(townhallQuestionDetailLayoutBinding.footerContainer.id, commentsFragment)
                .commit()
        }
    }

    fun openImageViewer(imagesArray: JSONArray, imagesCount: Int, isInitialLoad: Boolean) {
        ImageGridBinder(this, isInitialLoad)
            .openImageViewer(imagesArray, imagesCount, null, false)
    }

    fun showStatusMessage(message: String?) {
        message?.takeIf { it.isNotEmpty() }?.let {
            // Runs on the main dispatcher, so callers on any thread can use it. Each message
            // schedules its own hide 3000 ms later.
            lifecycleScope.launch(Dispatchers.Main) {
                townhallQuestionDetailLayoutBinding.secondaryText.text = it
                townhallQuestionDetailLayoutBinding.secondaryText.visibility = View.VISIBLE
                // Hide the message again after three seconds
                with(JsonUtils) {
                    lifecycleScope.launchDelayed(
                        foreground = {
                            townhallQuestionDetailLayoutBinding.secondaryText.visibility = View.GONE
                        },
                        delayMs = 3000L
                    )
                }
            }
        }
    }

    fun showOptionsPopup(viewData: List<Any?>?) {
        if (viewData == null) return

        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popUpView = inflater.inflate(ResIdsMain.popupListLayout, null, false)
        // -1 is MATCH_PARENT for both sizes, so the popup covers the window and takes focus.
        val feedbackPopup = PopupWindow(popUpView, -1, -1, true)
        val recyclerView: RecyclerView = popUpView.findViewById(ResourceIds2.popupRecyclerView)

        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        val dismissView = popUpView.findViewById<RelativeLayout>(ResourceIds2.popupContainer)

        // For an empty list, the popup is built but never shown.
        if (viewData.isNotEmpty()) {
            recyclerView.adapter = MixedItemAdapter(this, viewData, true) {
                // Each clicked item is cast to StreamAction and handled together with the popup,
                // which the handler can dismiss.
                PopupActionHandler(feedbackPopup, this).onAction(it as app.stream.StreamAction)
            }
            feedbackPopup.isOutsideTouchable = true
            feedbackPopup.isFocusable = true
            // Gravity 0 at offset 0,0 places the popup at the root's top-left corner.
            feedbackPopup.showAtLocation(townhallQuestionDetailLayoutBinding.root, 0, 0, 0)
            val animation: Animation = AnimationUtils.loadAnimation(this, AnimIds.enterAnim)
            animation.duration = 200
            dismissView.animation = animation
        }

        dismissView.visibility = View.VISIBLE
        dismissView.setOnClickListener {
            onDismissPopup(feedbackPopup, it)
        }
    }

    override fun showMessage(message: String?, messageId: Int?) {
        // Returns with nothing shown when both the text and the resource id are absent.
        if (message.isNullOrEmpty() && messageId == null) return

        // Text takes precedence; the resource id is used only when isValidString rejects the text.
        if (isValidString(message)) {
            showToast(message)
            return
        }

        showToast(getString(messageId!!))
    }

    fun showConfirmationDialog(
        messageRes: Int?,
        positiveRes: Int?,
        negativeRes: Int?,
        titleRes: Int?,
        onPositiveCallback: () -> Unit,
        onNegativeCallback: () -> Unit
    ) {
        // Null resource ids pass null strings to the dialog. The answer calls the positive or the
        // negative callback, never both.
        this.showAlertDialog(
            titleRes?.let { getString(it) },
            messageRes?.let { getString(it) },
            positiveRes?.let { getString(it) },
            negativeRes?.let { getString(it) },
            false
        ) { isPositive: Boolean ->
            if (isPositive) onPositiveCallback() else onNegativeCallback()
        }
    }

    fun showActionDialog(
        messageRes: Int?,
        positiveRes: Int?,
        negativeRes: Int?,
        titleRes: Int?,
        onPositiveCallback: () -> Unit,
        hintRes: Int?,
        maxLengthRes: Int?,
        inputTypeRes: Int?
    ) {
    }

    fun openLinkedItem(id: String, extra: String?) {
        // The view model builds the profile intent; a null intent opens nothing.
        val intent = viewModelProperty.buildProfileIntent(this, id, extra)
        if (intent != null) {
            activityResultLauncher?.launch(intent)
        }
    }

    fun openUniqueViewers() {
        val intent = Intent(this, UniqueViewedListActivity::class.java)
        intent.putExtra("action_type", "streamViewUniqueUsers")
        intent.putExtra("streamId", streamId)
        activityResultLauncher?.launch(intent)
    }

    fun openStreamActivity(type: String) {
        streamId?.takeIf { it.isNotEmpty() }?.let {
            when {
                // A global flag chooses between a new screen, which receives the type as
                // "activity_type", and an overlay fragment from the view model, which does not get
                // the type.
                AppController.openStreamInNewScreen -> {
                    // Open new screen
                    val intent = StreamIntents.likedMembersIntent(this, it).apply {
                        putExtra("activity_type", type)
                    }
                    activityResultLauncher?.launch(intent)
                }

                else -> {
                    // Show it inside this screen
                    addCommentFragment(
                        viewModelProperty.getLikedUsersFragment(),
                        enterAnim = AnimIds.enterAnim,
                        exitAnim = AnimIds.exitAnim
                    )
                }
            }
        }
    }

    fun refreshData() {

        // Reloads the question on the IO dispatcher while both embedded lists refresh themselves
        // if present.
        lifecycleScope.launch(Dispatchers.IO) { viewModelProperty.loadStreamDetails() }

        if (supportFragmentManager.findFragmentById(townhallQuestionDetailLayoutBinding.footerContainer.id) is CommentFragment) {
            (supportFragmentManager.findFragmentById(townhallQuestionDetailLayoutBinding.footerContainer.id) as CommentFragment)
                .onRefresh()
        }

        if (supportFragmentManager.findFragmentById(townhallQuestionDetailLayoutBinding.avatarContainer.id) is CommentFragment) {
            (supportFragmentManager.findFragmentById(townhallQuestionDetailLayoutBinding.avatarContainer.id) as CommentFragment)
                .onRefresh()
        }
    }

    /**
     * Removes the container's fragment only when its class is exactly MembersFragment or
     * ShareStreamFragment, so a subclass is not matched. It returns true when it removed one.
     */
    fun hideFragmentById(containerId: Int): Boolean {
        val fragmentsTemp = arrayOf(
            MembersFragment::class.java,
                ShareStreamFragment::class.java)
        val currentFragment =
                supportFragmentManager.findFragmentById(containerId)

        return if (currentFragment != null && fragmentsTemp.any {
                it == currentFragment::class.java
            }) {
            supportFragmentManager.beginTransaction()
                    .remove(currentFragment)
                    .commit()
            true
        } else {

            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before readArguments, which writes its seed model and title.
        townhallQuestionDetailLayoutBinding = DataBindingUtil.inflate(
            layoutInflater,
            ResIdsMain.townhallQuestionLayout,
            contentFrame,
            true
        )

        // Makes the binding's LiveData expressions update with this activity's lifecycle.
        townhallQuestionDetailLayoutBinding.lifecycleOwner = this

        // The layout starts in its loading state; collectLoadingState is launched against the
        // binding in setupViewModelObservers.
        townhallQuestionDetailLayoutBinding.isLoading = true

        readArguments()

        setupToolbar()
        // Runs after readArguments, so the view model created here receives the intent's ids. It
        // runs before registerLaunchers, so intents emitted this early meet null launchers.
        setupViewModelObservers()

        registerLaunchers()
        setupListeners()

        // The fragments are added last, after the ids, listeners and launchers are set up.
        addAnswersFragment()
        showCommentsFragment()

    }
}
