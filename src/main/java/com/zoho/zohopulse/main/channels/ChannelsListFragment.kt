package com.zoho.zohopulse.main.channels

import adapter.ChannelListAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.tasks2.ChannelLoader
import listeners.EventsListener

/**
 * The CHANNELS tab of the home screen: the user's channels (userChannels), loaded by ChannelLoader
 * and listed by ChannelListAdapter, which opens a channel on tap. Pull to refresh loads them again.
 */
class ChannelsListFragment : Fragment(), EventsListener {

    private var loader: ChannelLoader? = null
    private var adapter: ChannelListAdapter? = null
    private var refreshLayout: SwipeRefreshLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val recyclerView = RecyclerView(context)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = ChannelListAdapter(this, ArrayList<Any?>())
        recyclerView.adapter = adapter
        val refresh = SwipeRefreshLayout(context)
        refresh.addView(recyclerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        refresh.setOnRefreshListener { loadChannels() }
        refreshLayout = refresh
        return refresh
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loader = ChannelLoader(requireContext(), this)
        loadChannels()
    }

    private fun loadChannels() {
        val current = loader ?: return
        if (!current.isLoading) {
            refreshLayout?.isRefreshing = true
            current.loadChannels()
        }
    }

    /** ChannelLoader has finished: the adapter shows the channels it holds. */
    override fun onDataLoaded() {
        val channels = loader?.channels ?: ArrayList<Any?>()
        activity?.runOnUiThread {
            refreshLayout?.isRefreshing = false
            adapter?.setItems(ArrayList(channels))
            adapter?.notifyDataSetChanged()
        }
    }

    /** A channel opened from the list may have changed (members, name): reload on return. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        loadChannels()
    }

    /** Back on this tab has nothing of its own to close. */
    fun onBackPressedInner() {
    }
}
