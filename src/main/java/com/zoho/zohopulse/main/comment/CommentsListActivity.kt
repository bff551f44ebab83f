/*
 * Hosts a comment list inside the base activity's content frame, with a scroll container,
 * pull-to-refresh and three toolbar images that switch between modes stored on AppController. It
 * builds a CommentsFragment and hands it shared flows that run both ways: the fragment reports
 * public and private comment counts and status messages, and the activity pushes mode changes,
 * add-comment taps and scroll events back. Collectors started in setupFragment turn the two counts
 * into the visibility of the empty view, and turn status messages into title text and a stopped
 * refresh spinner. Leaving by the toolbar up button or by back returns the last private comment
 * count as the activity result.
 */
package com.zoho.zohopulse.main.comment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.main.model.CommentsModel
import com.zoho.zohopulse.volley.AppController
import app.comments2.CommentActionListener
import app.comments2.CommentsFragment
import app.comments2.ReplyType
import app.databinding.ToolbarListBinding
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.res.ColorIds
import app.res.LayoutIds
import app.res.ViewIds
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.isNotBlank

class CommentsListActivity : BaseActivity2() {

    /**
     * With replay 1, a late collector still receives the latest signal, so the fragment gets a tap
     * or mode change even if it subscribes after it happened.
     */
    private val filterChangedFlow = MutableSharedFlow<Unit>(replay = 1)
    private val commentClickFlow = MutableSharedFlow<Unit>(replay = 1)
    private var binding: ToolbarListBinding? = null
    /**
     * Holds the last value from privateCountFlow; it is read by the public-count collector and is
     * the value closeWithResult returns.
     */
    private var privateCommentCount: Int = 0
    private var commentFragment: CommentsFragment? = null

    private var publicCommentCount: Int = 0

    private val privateCountFlow = MutableSharedFlow<Int>(replay = 1)

    private val publicCountFlow = MutableSharedFlow<Int>(replay = 1)

    /**
     * Replay 1 with DROP_OLDEST means tryEmit never fails, and only the newest message waits for a
     * slow collector.
     */
    private val statusMessageFlow = MutableSharedFlow<String>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * All setup runs after inflation because every step reads binding; setupFragment starts the
     * count collectors before it creates the fragment that emits to them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is attached to the base activity's contentFrame; later code reaches binding
        // only through safe calls.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            LayoutIds.activityCommentsList,
            contentFrame,
            true
        )

        applyTheme()
        setupToolbar()
        setupClickListeners()
        setupFragment()
        setupSwipeRefresh()
    }

    private fun setupToolbar() {

        binding?.toolbar?.let {
            setSupportActionBar(it)
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        binding?.toolbar?.setNavigationOnClickListener {
            closeWithResult()
        }

        // Back and the up arrow both go through closeWithResult, so the result is set however the
        // user leaves.
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    closeWithResult()
                }
            }
        )
    }

    /**
     * Exactly one image gets the selected background and accent tint, and showBadges wins over
     * showBanner: showBadges false with showBanner true selects the close image, and both false
     * select the menu image.
     */
    private fun applyTheme() {
        binding?.setSearchFlag(AppController.showBadges)
        binding?.setEmptyFlag(AppController.showBanner)

        if (AppController.showBadges) {
            binding?.searchImage?.setBackgroundColor(
                ContextCompat.getColor(this, ColorIds.selectedTabBackground))

            binding?.closeImage?.setBackgroundColor(
                ContextCompat.getColor(this, ColorIds.tabBackground))

            binding?.menuImage?.setBackgroundColor(
                ContextCompat.getColor(this, ColorIds.tabBackground))

            binding?.searchImage?.setColorFilter(Color.parseColor(AppUtils.getColorHex(this, ColorIds.accent)))
            binding?.closeImage?.setColorFilter(Color.parseColor(AppUtils.getColorHex(this, ColorIds.tabIcon)))
            binding?.menuImage?.setColorFilter(Color.parseColor(AppUtils.getColorHex(this, ColorIds.tabIcon)))
        } else if (AppController.showBanner) {
            binding?.searchImage?.setBackgroundColor(
                ContextCompat.getColor(this, ColorIds.tabBackground))

            binding?.closeImage?.setBackgroundColor(
                ContextCompat.getColor(this, ColorIds.selectedTabBackground))

            binding?.menuImage?.setBackgroundColor(
                ContextCompat.getColor(this, ColorIds.tabBackground))

            binding?.searchImage?.setColorFilter(Color.parseColor(AppUtils.getColorHex(this, ColorIds.tabIcon)))
            binding?.closeImage?.setColorFilter(Color.parseColor(AppUtils.getColorHex(this, ColorIds.accent)))
            binding?.menuImage?.setColorFilter(Color.parseColor(AppUtils.getColorHex(this, ColorIds.tabIcon)))
        } else if (!AppController.showBanner) {
            binding?.searchImage?.setBackgroundColor(
                ContextCompat.getColor(this, ColorIds.tabBackground))

            binding?.closeImage?.setBackgroundColor(
                ContextCompat.getColor(this, ColorIds.tabBackground))

            binding?.menuImage?.setBackgroundColor(
                ContextCompat.getColor(this, ColorIds.selectedTabBackground))

            binding?.searchImage?.setColorFilter(Color.parseColor(AppUtils.getColorHex(this, ColorIds.tabIcon)))
            binding?.closeImage?.setColorFilter(Color.parseColor(AppUtils.getColorHex(this, ColorIds.tabIcon)))
            binding?.menuImage?.setColorFilter(Color.parseColor(AppUtils.getColorHex(this, ColorIds.accent)))
        }
    }


    /**
     * Receives the fragment's scroll and state callbacks and applies them to the outer
     * editorScroll view.
     */
    private val scrollListener = object : CommentActionListener {

        override fun onCommentDeleted(commentsModel: CommentsModel) {

        }

        // The reported size is pushed as the public count, so it also drives the empty view.
        override fun onCommentSelected(model: CommentsModel?, listType: ReplyType, size: Int) {
            publicCountFlow.tryEmit(size)
        }

        // Scrolling by the difference lands on an absolute position: with scrollY 300 and offset
        // 120 it scrolls by -180 and ends at 120.
        override fun onScrollToComment(offset: Float, listType: ReplyType) {
            val current = binding?.editorScroll?.scrollY ?: return

            binding?.editorScroll
                ?.scrollBy(0, (offset - current).toInt())
        }

        override fun onCancel() {
            binding?.refreshLayout?.isRefreshing = false
        }

        // The target adds the offset to the view's y position in its parent, not to its scroll
        // position; with no scroll view it falls back to 0 and scrollTo is not reached.
        override fun onDragProgress(offset: Float, listType: ReplyType) {
            val scroll = binding?.editorScroll
            val target = scroll?.y?.plus(offset) ?: 0f
            scrollToOffset(target, listType)
        }

        override fun onSwipeProgress(dy: Float) {
            binding?.editorScroll
                ?.scrollBy(0, dy.toInt())
        }

        // Outer scrolling is turned on only while the flag is true.
        override fun onVisibilityChanged(notAtTop: Boolean) {
            binding?.let {
                it.editorScroll?.setScrollingEnabled(notAtTop)
            }
        }

        override fun onPositionChanged(position: Int) {
        }

        // The float offset is truncated toward zero before the absolute scroll.
        fun scrollToOffset(offset: Float, listType: ReplyType) {
            binding?.editorScroll?.scrollTo(0, offset.toInt())
        }

    }

    private fun setupFragment() {

        // The empty view is shown only while both comment counts are zero.
        lifecycleScope.launch {
            // A count of zero or less counts as empty: public 0 with private 2 hides the view, and
            // only 0 and 0 shows it.
            publicCountFlow.collect { size ->
                publicCommentCount = size
                binding?.
                rootLayout?.
                visibility = if (size <= 0 && privateCommentCount == 0) View.VISIBLE else View.GONE
            }
        }

        lifecycleScope.launch {
            privateCountFlow.collect {
                privateCommentCount = it
                binding?.
                rootLayout?.
                visibility = if (it <= 0 && publicCommentCount == 0) View.VISIBLE else View.GONE
            }
        }

        // Every message stops the refresh spinner; a blank one hides rootLayout, which the count
        // collectors also set, so the last writer decides what shows.
        lifecycleScope.launch {
            statusMessageFlow.collect { message ->

                binding?.refreshLayout
                    ?.isRefreshing = false


                    showStatusMessage(
                    message,
                    show = message.isNotBlank()
                )
            }
        }


        // A CommentFragment already in the container is replaced by one wired to this activity.
        commentFragment = run {
            CommentsFragment(
                commentActionListener = scrollListener,
                addClicks = commentClickFlow,
                countFlow = privateCountFlow,
                streamId = intent.extras?.getString("streamId"),
                streamType = intent.extras?.getString("streamType", "status"),
                singleStreamId = intent.extras?.getString("singleStreamId", null),
                scrollEndFlow = scrollEndFlow,
                manualId = intent?.extras?.getString("manualId", null),
                isSingleStream = false,
                isChat = false,
                showBadges = AppController.showBadges,
                showBanner = AppController.showBanner,
                filterChangedFlow = filterChangedFlow,
                updatePublicCountFlow = publicCountFlow,
                membersFlow = statusMessageFlow
            )
        }


        // A fragment restored in the container is swapped out, so the one that is shown is always
        // the one holding this activity's flows and listener.
        if (supportFragmentManager.findFragmentById(ViewIds.commentFragmentContainer) != null) {
            supportFragmentManager.beginTransaction()
                .replace(ViewIds.commentFragmentContainer, commentFragment!!)
                .commit()
        } else {
            supportFragmentManager.beginTransaction()
                .add(ViewIds.commentFragmentContainer, commentFragment!!)
                .commit()
        }
    }

    /**
     * A null message leaves the title unchanged, but visibility is still set from show.
     */
    private fun showStatusMessage(
        message: String?,
        show: Boolean
    ) {
        message?.let {

            binding?.titleText?.text = it
        }

        binding?.rootLayout?.visibility =
            if (show) View.VISIBLE else View.GONE
    }


    /**
     * An exception here is logged, and any listener after the failing line is left unset.
     */
    private fun setupClickListeners() {
        try {
            binding?.editorScroll?.setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { scrollView, _, scrollY, _, _ ->
                    onScrollChanged(scrollView, scrollY)
                }
            )
            binding?.noItemsLayout?.container?.setOnClickListener {
                commentClickFlow.tryEmit(Unit)
            }
            binding?.searchImage?.setOnClickListener { view->
                onSearchClick(view)
            }
            binding?.closeImage?.setOnClickListener { view->
                onCloseClick(view)
            }
            binding?.menuImage?.setOnClickListener { view->
                onMenuClick(view)
            }
        }catch (ex: Exception){
            ExceptionLogger.logThrowable(ex)
        }
    }

    /**
     * Property initializers run at construction, so this flow exists before onCreate passes it to
     * the fragment even though it is declared lower down.
     */
    private val scrollEndFlow = MutableSharedFlow<Unit>(replay = 1)

    private fun onScrollChanged(scrollView: NestedScrollView, scrollY: Int) {
        // Pull-to-refresh works only at the very top, while every scroll change, at any position,
        // emits a scroll signal.
        binding?.refreshLayout?.isEnabled = (scrollY == 0)
        scrollEndFlow.tryEmit(Unit)

    }



    /**
     * The spinner stays on until a status message or onCancel turns it off.
     */
    private fun refreshComments() {
        binding?.refreshLayout?.isRefreshing = true


        commentFragment?.reloadBadgeCounts()
    }

    private fun setupSwipeRefresh() {
        binding?.refreshLayout?.setColorSchemeColors(resources.getColor(ColorIds.accent))
        binding?.refreshLayout?.setOnRefreshListener {
            refreshComments()
        }
    }

    /**
     * Only privateCommentCount is returned, always with RESULT_OK; a failure is logged and the
     * activity then stays open.
     */
    fun closeWithResult() {
        try {
            val intent = Intent()
            intent.putExtra("privateCommentCount", privateCommentCount)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }catch (ex: Exception){
            ExceptionLogger.logThrowable(ex)
        }

    }





    /**
     * Each of the three handlers sets the AppController pair to one of three combinations,
     * repaints the images, then signals the fragment; this one turns badges on and the banner off.
     */
    private fun onSearchClick(view: View?) {

        AppController.showBadges = true
        AppController.showBanner = false

        applyTheme()

        filterChangedFlow.tryEmit(Unit)
    }
    /**
     * Both flags off, which applyTheme shows as the menu image selected.
     */
    private fun onMenuClick(view: View?) {

        AppController.showBadges = false
        AppController.showBanner = false

        applyTheme()

        filterChangedFlow.tryEmit(Unit)
    }

    /**
     * The banner is turned on and badges off, which selects the close image.
     */
    private fun onCloseClick(view: View?) {
        AppController.showBadges = false
        AppController.showBanner = true

        applyTheme()

        filterChangedFlow.tryEmit(Unit)
    }

}
