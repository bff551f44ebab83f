/*
 * Shows a list of favorite partitions in a RecyclerView, and one list type chosen at construction
 * picks a single row layout for the whole list. The adapter keeps two lists: items, which is what
 * is shown and what every holder reads by adapter position, and allItems, a JSON-copied list that
 * the filter searches. Filtering builds a sub-list, and publishResults passes it to updateList.
 * updateList diffs it against the shown rows, swaps items, and then either replaces allItems or
 * patches matching entries into it while a filter is active. Row taps go to the list-change
 * listener with a list type chosen from the item's type, except article rows, which open a web
 * view screen built here. removeItem and updateItem edit both lists so they stay aligned.
 */
package app.partition

import com.google.gson.reflect.TypeToken
import app.state.ListStateHandler
import app.config.ContentPatterns.ListType
import app.config.PortalUrls
import app.databinding.FormFieldsBinding
import app.databinding.PartitionHeaderBinding
import app.databinding.TwoTextBinding
import app.network3.ApiUrls
import app.res.DrawableIds
import app.res.ResIdsGroupD
import com.zoho.zohopulse.R.layout
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.TextUtils2
import app.dashboard.listeners.BoardListCallbacks
import app.dashboard.listeners.ListChangeListener
import com.google.gson.Gson
import com.zoho.zohopulse.main.login.WebViewActivity
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel
import com.zoho.zohopulse.volley.AppController
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONArray
import kotlin.math.min

/**
 * Holds the shown list and the listeners. A positive itemLimit caps the rows that are counted and
 * diffed, so 8 items with itemLimit 5 show 5 rows. The default of -1, or any value of zero or
 * below, shows every item.
 */
class FavoritesAdapter(
    var items: ArrayList<PartitionMainModel>?,
    val listType: ListType,
    val actionListener: ListChangeListener?,
    val boardListener: BoardListCallbacks?,
    private val itemLimit: Int = -1
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * Set through setCallback and told the result count after each filter publish, tagged
     * "favorites". While it is null, counts are not reported.
     */
    private var callback: ListStateHandler? = null
    /**
     * Only the distinctness of these values matters. getItemViewType returns them and
     * onCreateViewHolder matches on them.
     */
    private val manualViewType: Int = 1;
    private val boardViewType: Int = 0;
    private val allViewType: Int = 2;
    private val groupViewType: Int = 3;
    /**
     * performFiltering sets this to true for a non-empty constraint and false for an empty one.
     * updateList reads it to decide whether to replace allItems outright or to patch entries in
     * place.
     */
    var filterActive: Boolean = false

    // Unfiltered copy of the items, used as the source for filtering
    var allItems: ArrayList<PartitionMainModel>? = parsePartitionList(items)
    /**
     * The result depends only on listType, never on position, so every row in one adapter shares
     * one view type. MANUAL_FAVORITES and any unlisted type get manualViewType.
     */
    override fun getItemViewType(position: Int): Int {
        if (listType == ListType.BOARD_FAVORITES)
            return boardViewType
        else if (listType == ListType.ALL_FAVORITES)
            return allViewType
        else if (listType == ListType.GROUP_FAVORITES)
            return groupViewType
        return manualViewType
    }

    /**
     * Each holder's bind reads its own item through its current adapter position, so the position
     * argument is not needed here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FavoritesItemViewHolder -> holder.bind()
            is FavoritesPlainItemViewHolder -> holder.bind()
            is FavoritesSideMenuItemViewHolder -> holder.bind()
        }
    }

    /**
     * groupViewType and manualViewType both fall to the last branch, so they share the partition
     * header layout and FavoritesItemViewHolder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == boardViewType) {
            val binding: TwoTextBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                layout.two_text, parent, false
            )
            return FavoritesPlainItemViewHolder(binding)
        } else if (viewType == allViewType) {
            val binding: FormFieldsBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.context), layout.form_fields, parent, false)
            return FavoritesSideMenuItemViewHolder(binding)
        } else {
            val binding: PartitionHeaderBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                app.res.ResIdsMain.partitionHeaderLayout, parent, false
            )
            return FavoritesItemViewHolder(binding)
        }
    }

    /**
     * Used only by FavoritesItemViewHolder for article rows. Any exception while building or
     * starting the article intent is logged instead of propagating out of the click.
     */
    private val clickListener =
        View.OnClickListener {
            try {
                onFavoriteClick(this, it)
            } catch (ex: Exception) {
                ExceptionLogger.logThrowable(ex)

            }
        }


    /**
     * A new Filter is returned on each call. Android runs performFiltering on a worker thread and
     * publishResults on the main thread.
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {

                val filteredList =
                    ArrayList<PartitionMainModel>()
                // When allItems is null or empty, the result is an empty list and filterActive is
                // left unchanged. Publishing it then clears the shown rows.
                if (allItems != null && (allItems?.size ?: 0) > 0) {
                    // Matching is a case-insensitive substring test on name, and items with a null
                    // name never match. For example, "hand" matches both "Handbook" and "Team
                    // handbook".
                    if (constraint != null && constraint.isNotEmpty()) {
                        filterActive = true
                        for (i in 0 until (allItems?.size ?: 0)) {
                            if (allItems?.get(i)?.name?.let {
                                    it.contains(
                                        constraint.toString(),
                                        true
                                    )
                                } == true || allItems?.get(i)?.name?.let {
                                    it.equals(
                                        constraint.toString(),
                                        true
                                    )
                                } == true
                            ) {
                                filteredList.add(allItems?.get(i)!!)
                            }
                        }
                    } else {
                        // An empty or null constraint restores the full unfiltered list.
                        filterActive = false
                        filteredList.addAll(allItems!!)
                    }
                }

                val filterResults =
                    FilterResults()
                filterResults.values = filteredList
                filterResults.count = filteredList.size

                return filterResults
            }

            override fun publishResults(
                constraint:
                CharSequence?, results: FilterResults?
            ) {
                // updateList runs before loadGroups, so the board listener receives the
                // already-replaced items. The count comes from the filtered list size, not from
                // the capped row count.
                if (results != null && results.values is ArrayList<*>) {
                    updateList(results.values as ArrayList<PartitionMainModel>)
                    boardListener?.loadGroups(items, listType)
                    callback?.onResultCount(results.count, "favorites")
                }
            }
        }
    }

    /**
     * Only views tagged with a FavoritesItemViewHolder are handled. getOrNull turns a stale
     * position such as NO_POSITION (-1) into null, so nothing opens in that case.
     */
    private fun onFavoriteClick(adapter: FavoritesAdapter, view: View) {
        if (view.tag is FavoritesItemViewHolder) {
            val vh: FavoritesItemViewHolder =
                view.tag as FavoritesItemViewHolder
            val item = adapter.items?.getOrNull(vh.getAdapterPosition())
            if (item != null) {
                val intent = Intent(view.context, WebViewActivity::class.java)
                intent.putExtra("activity_type", "pages")
                intent.putExtra("title", adapter.items?.get(vh.getAdapterPosition())?.name ?: "")

                // With no nativeUrl yet, one is built from articleContentUrl using the cached user
                // id, the manual URL if present, and the article URL or, failing that, the id. The
                // result is stored on the item with the nativeApiUrl prefix removed and "/"
                // prepended, so later taps reuse it.
                if (TextUtils2.isBlank(
                        adapter.items?.get(
                            vh.getAdapterPosition()
                        )?.nativeUrl
                    )
                ) {
                    val bundle = Bundle()
                    bundle.putString(
                        "scopeID",
                        AppController.instance.cachedUserId
                    )
                    if (!TextUtils2.isBlank(adapter.items?.get(vh.getAdapterPosition())?.manualUrl)) {
                        bundle.putString(
                            "manualUrl",
                            adapter.items?.get(vh.getAdapterPosition())?.manualUrl
                        )
                    }
                    if (!TextUtils2.isBlank(adapter.items?.get(vh.getAdapterPosition())?.url)) {
                        bundle.putString(
                            "articleUrl",
                            adapter.items?.get(vh.getAdapterPosition())?.url
                        )
                    } else if (!TextUtils2.isBlank(adapter.items?.get(vh.getAdapterPosition())?.id)) {
                        bundle.putString(
                            "articleId",
                            adapter.items?.get(vh.getAdapterPosition())?.id
                        )
                    }

                    adapter.items?.get(vh.getAdapterPosition())?.nativeUrl = "/" + ApiUrls.instance.articleContentUrl(bundle).removePrefix(
                        PortalUrls.nativeApiUrl
                    )
                }
                // substring(1) drops the first character, which for a value built above is the
                // added "/". If articleContentUrl returned nativeApiUrl + "a/b", the stored value
                // is "/a/b" and this extra becomes nativeApiUrl + "a/b" again.
                intent.putExtra(
                    "nativeUrl", PortalUrls.nativeApiUrl + adapter.items?.get(
                        vh.getAdapterPosition()
                    )?.nativeUrl?.substring(1)
                )
                intent.putExtra(
                    "canPublish", adapter.items?.get(
                        vh.getAdapterPosition()
                    )?.canPublish
                )
                intent.putExtra("openBrowser", true)
                // The article path reads "Manual > Article" when manualName is non-blank. For
                // example, manualName "Onboarding" and name "Setup" give "Onboarding > Setup";
                // otherwise it is just the name.
                var title = adapter.items?.get(vh.getAdapterPosition())?.name ?: ""
                if (!TextUtils2.isBlank(adapter.items?.get(vh.getAdapterPosition())?.manualName)) {
                    title = adapter.items?.get(vh.getAdapterPosition())?.manualName + " > " + title
                }
                intent.putExtra("articlePath", title)
                view.context.startActivity(intent)

            }
        }
    }

    /**
     * Row holder for group, manual and other non-board, non-all lists. It shows a header with
     * cover image, count badge and type-specific styling.
     */
    inner class FavoritesItemViewHolder(
        private val binding:
        PartitionHeaderBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            // The tag lets onItemClick and onFavoriteClick recover this holder from the clicked
            // view.
            binding.root.tag = this
            val item: PartitionMainModel? = items?.get(getAdapterPosition())
            // The header title is set only when bgColor is non-null. Otherwise it is left as the
            // binding last had it, which on a recycled row is the previous item's value.
            item?.bgColor?.let { binding.setHeaderTitle(it) }
            // The subtitle uses logoUrl when it is non-empty and falls back to partitionLogoUrl.
            binding.setHeaderSubtitle(if (item?.logoUrl?.length ?: 0 > 0) {
                item?.logoUrl
            } else {
                item?.partitionLogoUrl
            })
            binding.setHeaderDate(item?.logo)
            binding.setPartition(item)
            // The count badge appears only for a positive articleCount and is hidden for zero or
            // null.
            if ((item?.articleCount ?: 0) > 0) {
                binding.titleView.visibility = View.VISIBLE
                binding.titleView.text = item?.articleCount?.toString()
            } else {
                binding.titleView?.visibility = View.GONE
            }
            // Visible starts true for every row, then group and board types turn it off. Types not
            // matched below keep it true and keep whatever cover image settings the recycled view
            // had.
            binding.setVisible(true)
            val type = items?.get(getAdapterPosition())?.type
            if (type != null) {
                // Singular and plural type strings are matched together, and a null type skips all
                // styling.
                when (type) {
                    "MANUALS", "MANUAL" -> {
                        // getColorHex yields a color string that parseColor turns into the tint
                        // applied to the manual icon.
                        binding.coverImage.imageTintList =
                            ColorStateList.valueOf(
                                Color.parseColor(
                                    AppUtils.getColorHex(
                                        binding.root.context,
                                        ResIdsGroupD.manual_icon_tint
                                    )
                                )
                            );
                        binding.coverImage.setImageResource(DrawableIds.ic_manual)
                    }
                    "ARTICLES", "ARTICLE" -> {
                        // Article rows replace the header title with the article background color.
                        // They also clear both the color filter and the tint, so the article icon
                        // keeps its own colors.
                        binding.setHeaderTitle(AppUtils.getColorHex(binding.root.context, ResIdsGroupD.article_bg))
                        binding.coverImage.clearColorFilter()
                        binding.coverImage.imageTintList = null
                        binding.coverImage.setImageResource(DrawableIds.ic_article)
                    }
                    "GROUPS", "GROUP" -> {
                        binding.setHasBadge(true)
                        binding.setVisible(false)
                    }
                    "BOARDS", "PROJECT" -> {
                        binding.setHasBadge(false)
                        binding.setVisible(false)
                    }
                }
            }
            // The listener is set again on every bind, so it always routes through the current
            // holder.
            binding.root.setOnClickListener {
                onItemClick(this@FavoritesAdapter, it)
            }
        }

        /**
         * Maps the item's type to the list type passed to onPartitionClick, while articles go
         * through clickListener instead. Unknown types and stale positions do nothing, and the get
         * with !! is reached only after getOrNull found an item with a matching type.
         */
        private fun onItemClick(adapter: FavoritesAdapter, view: View) {
            if (view.tag is FavoritesItemViewHolder) {
                val vh: FavoritesItemViewHolder =
                    view.tag as FavoritesItemViewHolder
                when (adapter.items
                    ?.getOrNull(vh.getAdapterPosition())?.type) {
                    "MANUALS", "MANUAL" -> {
                        adapter.actionListener?.onPartitionClick(
                            adapter.items
                                ?.get(vh.getAdapterPosition())!!,
                            vh.getAdapterPosition(),
                            ListType.MANUAL_FAVORITES
                        )
                    }
                    "ARTICLES", "ARTICLE" -> {
                        adapter.clickListener.onClick(view)
                    }
                    "GROUPS", "GROUP" -> {
                        adapter.actionListener?.onPartitionClick(
                            adapter.items
                                ?.get(vh.getAdapterPosition())!!,
                            vh.getAdapterPosition(),
                            ListType.GROUP_FAVORITES
                        )
                    }
                    "BOARDS", "PROJECT" -> {
                        adapter.actionListener?.onPartitionClick(
                            adapter.items
                                ?.get(vh.getAdapterPosition())!!,
                            vh.getAdapterPosition(),
                            ListType.BOARD_FAVORITES
                        )
                    }
                }
            }
        }
    }

    /**
     * Row holder for board favorites. It shows the name and a count that is hidden when zero or
     * null.
     */
    inner class FavoritesPlainItemViewHolder(
        private val binding:
        TwoTextBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            binding.root.tag = this
            val item: PartitionMainModel? = items?.get(getAdapterPosition())
            binding.secondaryText?.text = item?.name
            // A null count is shown as "0", but the next statement hides the text in that case
            // anyway.
            binding.primaryText?.text = (item?.count ?: 0).toString()
            binding.primaryText.visibility = if ((item?.count ?: 0) > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.root.setOnClickListener {
                onItemClick(this@FavoritesAdapter, it)
            }
        }

        /**
         * Only group and board or project types react to a tap; any other type is ignored.
         */
        private fun onItemClick(adapter: FavoritesAdapter, view: View) {
            if (view.tag is FavoritesPlainItemViewHolder) {
                val vh: FavoritesPlainItemViewHolder = view.tag as FavoritesPlainItemViewHolder
                when (adapter.items
                    ?.getOrNull(vh.getAdapterPosition())?.type) {
                    "GROUPS", "GROUP" -> {
                        adapter.actionListener?.onPartitionClick(
                            adapter.items
                                ?.get(vh.getAdapterPosition())!!,
                            vh.getAdapterPosition(),
                            ListType.GROUP_FAVORITES
                        )
                    }
                    "BOARDS", "PROJECT" -> {
                        adapter.actionListener?.onPartitionClick(
                            adapter.items
                                ?.get(vh.getAdapterPosition())!!,
                            vh.getAdapterPosition(),
                            ListType.BOARD_FAVORITES
                        )
                    }
                }
            }
        }
    }

    /**
     * Row holder for the all-favorites list, which shows a caption and an icon chosen by type. A
     * type not listed below calls no setImageResource, so the recycled view keeps its earlier
     * icon.
     */
    inner class FavoritesSideMenuItemViewHolder(
        private val binding:
        FormFieldsBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            binding.root.tag = this
            val item: PartitionMainModel? = items?.get(getAdapterPosition())
            binding.captionText?.text = item?.name
            binding.root.tag = this
            binding.iconImage.visibility = View.VISIBLE
            binding.thumbImage.visibility = View.GONE

            // Only these exact strings set an icon, so singular "MANUAL" and "ARTICLE" set none
            // here.
            when (item?.type) {
                "MANUALS" -> {
                    binding.iconImage.setImageResource(DrawableIds.ic_manual)
                }
                "ARTICLES" -> {
                    binding.iconImage.setImageResource(
                        DrawableIds.ic_article
                    )
                }
                "BOARDS" -> {
                    binding.iconImage.setImageResource(DrawableIds.ic_board)
                }
                "GROUPS" -> {
                    binding.iconImage.setImageResource(DrawableIds.ic_group)
                }
                "GROUP" -> {
                    binding.iconImage.setImageResource(DrawableIds.ic_group)
                }
                "PROJECT" -> {
                    binding.iconImage.setImageResource(DrawableIds.ic_board)
                }
                "CUSTOM_APP" -> {
                    binding.iconImage.setImageResource(DrawableIds.ic_custom_app)
                }
            }
            binding.root.setOnClickListener {
                onItemClick(this@FavoritesAdapter, it)
            }
        }

        /**
         * Every tap reports ALL_FAVORITES whatever the item's type. A holder no longer bound to a
         * position returns early, before the get with !!.
         */
        private fun onItemClick(adapter: FavoritesAdapter, view: View) {
            if (view.tag is FavoritesSideMenuItemViewHolder) {
                val vh: FavoritesSideMenuItemViewHolder = view.tag as FavoritesSideMenuItemViewHolder
                if (vh.getAdapterPosition() == RecyclerView.NO_POSITION) return
                adapter.actionListener?.onPartitionClick(
                    adapter.items
                        ?.get(vh.getAdapterPosition())!!,
                    vh.getAdapterPosition(),
                    ListType.ALL_FAVORITES
                )

            }
        }
    }

    /**
     * Removes the model from allItems and then from items. Each list tries the given position
     * first and, if that entry's id differs, scans for the first entry with the same id. For
     * allItems, the position is trusted only when both lists are the same size. For example, with
     * a filter showing 3 of 10 items and position 1, allItems is searched by id while items
     * removes index 1. notifyItemRemoved uses the index actually removed in items.
     */
    fun removeItem(
        position: Int,
        model: PartitionMainModel
    ) {
        if (items != null) {
            if (allItems?.size == items?.size && position >= 0 && position < (allItems?.size ?: 0) && model.id == allItems?.get(position)?.id) {
                allItems?.removeAt(position)
            } else {
                for (i in 0 until (allItems?.size ?: 0)) {
                    if (allItems?.get(i)?.id == model.id) {
                        allItems?.removeAt(i)
                        break;
                    }
                }
            }
            if (position >= 0 && position < (items?.size ?: 0) && model.id == items?.get(position)?.id) {
                items?.removeAt(position)
                notifyItemRemoved(position)
            } else {
                for (i in 0 until (items?.size ?: 0)) {
                    if (items?.get(i)?.id == model.id) {
                        items?.removeAt(i)
                        notifyItemRemoved(i)
                        break;
                    }
                }
            }
        }
    }

    /**
     * Replaces the model in items at the position when it is in range. In allItems it replaces the
     * same position when both lists are the same size; otherwise it replaces the first entry with
     * a matching id. The notify uses the given position whether or not items was changed.
     */
    fun updateItem(
        position: Int,
        model: PartitionMainModel
    ) {
        if (items != null) {
            if (position >= 0 && position < items!!.size)
                items?.set(position, model)
            if (allItems?.size == items?.size && position >= 0 && position < (allItems?.size ?: 0)) {
                allItems?.set(position, model)
            } else {
                for (i in 0 until (allItems?.size ?: 0)) {
                    if (allItems?.get(i)?.id == model.id) {
                        allItems?.set(i, model)
                        break;
                    }
                }
            }
            notifyItemChanged(position)
        }
    }

    fun setCallback(callback: ListStateHandler) {
        this.callback = callback
    }

    /**
     * For example, itemLimit 3 with 10 items reports 3, while a limit of zero or below reports the
     * full size.
     */
    override fun getItemCount(): Int {
        if (itemLimit > 0) return min(itemLimit, items?.size ?: 0)
        return items?.size ?: 0
    }

    /**
     * The diff is computed before items is reassigned, because it needs the old list. Both lists
     * are capped so the dispatched moves match the capped getItemCount; for example, itemLimit 3
     * with old size 5 and new size 2 diffs 3 rows against 2. items then becomes a fresh copy of
     * newList.
     */
    fun updateList(newList: ArrayList<PartitionMainModel>?) {
        val diffResult = DiffUtil.calculateDiff(
            PartitionDiffCallback(
                capped(items),
                capped(newList)
            )
        )
        items = parsePartitionList(newList)
        diffResult.dispatchUpdatesTo(this)
        // With no filter, allItems becomes another independent copy of newList. During a filter,
        // each allItems entry is replaced by the newList entry with the same id. For CATEGORY
        // entries whose ids differ, any sub-partition with a matching id is replaced instead.
        if (!filterActive) allItems = parsePartitionList(newList) else {
            for (i in 0 until (allItems?.size ?: 0)) {
                for (j in 0 until (newList?.size ?: 0)) {
                    if (allItems?.get(i)?.id == newList?.get(j)?.id) {
                        allItems?.set(i, (newList?.get(j)!!))
                    } else if (allItems?.get(i)?.type == "CATEGORY" &&
                        allItems?.get(i)?.subPartition != null &&
                        allItems?.get(i)?.subPartition?.isNotEmpty() == true
                    ) {
                        for (k in 0 until (allItems?.get(i)?.subPartition?.size ?: 0)) {
                            if (allItems?.get(i)?.subPartition?.get(k)?.id == newList?.get(j)?.id) {
                                allItems?.get(i)?.subPartition?.set(k, (newList?.get(j)!!))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns a new list of the first itemLimit entries only when the cap applies; otherwise it
     * returns the same reference, including null.
     */
    private fun capped(list: ArrayList<PartitionMainModel>?): ArrayList<PartitionMainModel>? =
        if (itemLimit > 0 && list != null && list.size > itemLimit) ArrayList(list.subList(0, itemLimit)) else list

    /**
     * Rows are matched by id and counted as unchanged when name and count are equal, with a null
     * name treated as "" and a null count as 0. Changes to other fields do not trigger a rebind
     * through this diff.
     */
    class PartitionDiffCallback(
        private val oldList: ArrayList<PartitionMainModel>?,
        private val newList: ArrayList<PartitionMainModel>?
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList?.size ?: 0
        override fun getNewListSize(): Int = newList?.size ?: 0
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList?.get(oldItemPosition)?.id == newList?.get(newItemPosition)?.id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return (oldList?.get(oldItemPosition)?.name ?: "") == (newList?.get(newItemPosition)?.name ?: "")
                    && (oldList?.get(oldItemPosition)?.count ?: 0) == (newList?.get(newItemPosition)?.count ?: 0)
        }
    }

    /**
     * The subclass captures the generic list type so Gson can deserialize into a list of
     * PartitionMainModel.
     */
    private class PartitionListType : TypeToken<ArrayList<PartitionMainModel>>() {}

    // Copies the list through a JSON round trip so the adapter holds its own instances
    private fun parsePartitionList(newList: ArrayList<PartitionMainModel>?): ArrayList<PartitionMainModel> {
        // A null or empty input gives an empty list, never null, so items and allItems are
        // non-null after any pass through here.
        var arrayOfPartition: ArrayList<PartitionMainModel> = arrayListOf()
        var listJsonArray = JSONArray()
        if ((newList?.size ?: 0) > 0) {
            // Gson serializes the list, JSONArray parses that text, and its string form is read
            // back by Gson, giving new model instances.
            listJsonArray = JSONArray(Gson().toJson(newList))
        }
        val listType = PartitionListType().type
        if (listJsonArray.length() > 0) {
            arrayOfPartition = Gson().fromJson(
                listJsonArray.toString(),
                listType
            )
        }
        return arrayOfPartition
    }
}
