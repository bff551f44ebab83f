/*
 * Shows one paged list of manuals chosen by the apiName argument, and a tap on a row opens that
 * manual's detail screen. newInstance or create stores the arguments in a Bundle, and onCreate
 * reads them back into fields. onViewCreated then picks the matching paging flow from the
 * activity's LeftMenuViewModel and feeds it to ManualRowAdapter. A row shows a
 * PartitionMainModel's name or the item's toString. A tap serializes the item with Gson into the
 * intent for ManualDetailActivity. An apiName with no matching branch leaves the list empty.
 */
package app.manuals

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.leftmenu.LeftMenuViewModel
import app.util.ExceptionLogger
import com.google.gson.Gson
import com.zoho.zohopulse.main.ManualDetailActivity
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * A paged list of manuals of one kind ("featuredManuals", "favoriteManuals", "otherManuals",
 * "groupManuals" of a group, following manuals, ...), opened from the manual dashboard, the
 * organizer items and the group tabs. A tap opens the manual.
 */
class ManualsListFragment : Fragment() {
    /**
     * Selects the flow in manualsFlow; it stays null when no arguments were set, which leaves the
     * list empty.
     */
    private var apiName: String? = null
    private var groupId: String? = null
    private var title: String? = null
    private var isGroup: Boolean? = false
    private var sortOrder: String? = null
    /**
     * Created with the fragment, so the same adapter is reattached each time onCreateView builds a
     * new RecyclerView.
     */
    private val listAdapter = ManualRowAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments come from newInstance; without them every field keeps its default.
        arguments?.let {
            apiName = it.getString("apiName")
            groupId = it.getString("groupId")
            title = it.getString("title")
            isGroup = it.getBoolean("isGroup", false)
            sortOrder = it.getString("sortOrder")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The list is a bare RecyclerView with a vertical LinearLayoutManager, built in code with
        // no layout file.
        val recyclerView = RecyclerView(inflater.context)
        recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        recyclerView.adapter = listAdapter
        return recyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the activity title only when a title argument was given.
        title?.let { activity?.title = it }
        // Scoped to the activity, so fragments of the same activity share one LeftMenuViewModel
        // and its flows.
        val viewModel = ViewModelProvider(requireActivity()).get(LeftMenuViewModel::class.java)
        // Returns early, collecting nothing, when apiName matches no branch of manualsFlow.
        val flow = manualsFlow(viewModel) ?: return
        // Collection runs in the view's lifecycle scope, so it stops when the view is destroyed;
        // collectLatest cancels a pending submitData when a newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            flow.collectLatest {
                @Suppress("UNCHECKED_CAST")
                listAdapter.submitData(it as PagingData<Any>)
            }
        }
    }

    private fun manualsFlow(viewModel: LeftMenuViewModel): Flow<PagingData<*>>? {
        // Maps each apiName to one view model flow and passes groupId to most of them;
        // groupManuals also passes title and sortOrder, and the two following names share one
        // branch that passes only sortOrder.
        return when (apiName) {
            "featuredManuals" -> viewModel.flowForPage(groupId)
            "favoriteManuals" -> viewModel.flowForArticle(groupId)
            "otherManuals" -> viewModel.flowForScope(groupId)
            "groupManuals" -> viewModel.flowForTask(groupId, title, sortOrder, false, null)
            "getFollowingManuals", "FOLLOWING_MANUALS" -> viewModel.flowForPartition(null, false, sortOrder)
            "sharedArticles" -> viewModel.flowForManual(groupId)
            else -> null
        }
    }

    private fun openManual(item: Any) {
        // The item goes to ManualDetailActivity as Gson JSON under manualObject. Any failure, such
        // as requireContext on a detached fragment, is logged instead of thrown.
        try {
            val intent = Intent(requireContext(), ManualDetailActivity::class.java)
            intent.putExtra("manualObject", Gson().toJson(item))
            startActivity(intent)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Inner so that rows can call openManual; items are typed Any so that flows of any element
     * type fit one adapter.
     */
    private inner class ManualRowAdapter : PagingDataAdapter<Any, RecyclerView.ViewHolder>(ItemDiff()) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Rows use the platform single-text layout, whose root is the TextView that
            // onBindViewHolder casts to.
            val row = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A null item, which is a placeholder not yet loaded, leaves the row unbound.
            val item = getItem(position) ?: return
            (holder.itemView as TextView).text = if (item is PartitionMainModel) item.name else item.toString()
            holder.itemView.setOnClickListener { openManual(item) }
        }
    }

    private class ItemDiff : DiffUtil.ItemCallback<Any>() {
        /**
         * Identity decides sameness, so a reload that builds new objects replaces rows instead of
         * matching them to the old ones.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem === newItem

        @Suppress("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            apiName: String,
            groupId: String?,
            title: String?,
            isGroup: Boolean? = false,
            sortOrder: String? = null
        ): ManualsListFragment {
            val fragment = ManualsListFragment()
            fragment.arguments = Bundle().apply {
                putString("apiName", apiName)
                putString("groupId", groupId)
                putString("title", title)
                putBoolean("isGroup", isGroup ?: false)
                putString("sortOrder", sortOrder)
            }
            return fragment
        }

        /**
         * Same as newInstance, with sortOrder left null.
         */
        @JvmStatic
        fun create(apiName: String, groupId: String?, title: String?, isGroup: Boolean?): ManualsListFragment =
            newInstance(apiName, groupId, title, isGroup)
    }
}
