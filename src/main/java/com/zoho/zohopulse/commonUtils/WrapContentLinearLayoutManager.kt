/*
 * A linear layout manager that can turn vertical scrolling off and that logs, rather than throws,
 * exceptions raised while laying out children. After each layout pass it either runs the supplied
 * callback or, when there is none, asks a ForumDetailActivity context to scroll to its comment.
 */
package com.zoho.zohopulse.commonUtils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohopulse.main.blog.ForumDetailActivity
import app.util.VoidCallback
import app.util.logThrowable

class WrapContentLinearLayoutManager(private var mContext: Context,
                                     orientation: Int,
                                     reverseLayout: Boolean,
                                     private val callback: VoidCallback? = null) : LinearLayoutManager(mContext, orientation, reverseLayout) {

    private var recyclerView: RecyclerView? = null
    /**
     * While false, canScrollVertically reports false whatever the orientation allows, so the list
     * ignores vertical scroll gestures.
     */
    private var isScrollEnabled = true

    override fun canScrollVertically(): Boolean {
        // Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
        return isScrollEnabled && super.canScrollVertically()
    }

    /**
     * Returning false switches off RecyclerView's auto-measure, so measuring falls back to the
     * layout manager's own onMeasure.
     */
    override fun isAutoMeasureEnabled(): Boolean {
        return false
    }

    fun setRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }

    fun setScrollEnabled(flag: Boolean) {
        isScrollEnabled = flag
    }

    /**
     * Any exception from the base layout is logged and dropped, so a layout pass can end with
     * children only partly laid out.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try{
            super.onLayoutChildren(recycler, state)
        }catch (ex: java.lang.Exception){
            ex.logThrowable()
        }
    }

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        // The callback takes priority. The context check runs only when no callback was passed,
        // and does nothing for contexts other than ForumDetailActivity.
        callback?.let { it.onComplete() } ?: mContext?.let { ctx ->
            // Without a callback, notify ForumDetailActivity that the layout has completed.
            if (ctx is ForumDetailActivity) {
                ctx.scrollToComment()
            }
        }
    }
}
