/*
 * Shows a list of SecondaryTabsModel entries in one of two row layouts, chosen by appType: FEEDS
 * gets a side-menu row with a per-type icon, and every other module gets a two-text row. Both
 * holders show the item's name and its count, hiding the count when it is null, zero or negative.
 * Both holders send clicks to the optional ActionListener, except in MANUALS, where a manuals
 * fragment is built and shown instead. updateItems diffs the current list against the new one by
 * name and count. It then swaps in a JSON-built copy and dispatches the changes.
 */
package app.partition

import app.config.AppModule
import app.databinding.FormFieldsBinding
import app.databinding.TwoTextBinding
import app.callbacks.ActionListener
import app.manuals.ManualDashboardFragment
import app.manuals.ManualsListFragment
import app.res.ColorIds
import app.res.DrawableIds
import app.res.ResIdsMain
import app.util.AppUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.zohopulse.main.model.SecondaryTabsModel
import org.json.JSONArray

/**
 * itemsList is replaced only by updateItems, and every holder reads it by bindingAdapterPosition,
 * so outside edits to it are not announced to the RecyclerView.
 */
class AppOrganizerItemsAdapter(var itemsList:ArrayList<SecondaryTabsModel>,
                               val listener: ActionListener?,
                               val appType: AppModule
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Deep copy of the list made through a JSON round trip
    private fun copyItems(newTab:java.util.ArrayList<SecondaryTabsModel>?):java.util.ArrayList<SecondaryTabsModel>{
        // A null or empty input skips serialization, so the result stays this new empty list
        // rather than null.
        var result = java.util.ArrayList<SecondaryTabsModel>()
        var jsonArray = JSONArray()
        if(newTab != null && newTab.size > 0) jsonArray = JSONArray(Gson().toJson(newTab))
        // The TypeToken subclass keeps the ArrayList<SecondaryTabsModel> generic type, so Gson
        // rebuilds model objects and not plain maps.
        val token = FeedItemsTypeToken().type
        if(jsonArray.length() > 0) result = Gson().fromJson(jsonArray.toString(),token)
        return result
    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Only these two holder types are created by onCreateViewHolder, so any other holder is
        // left unbound.
        if (holder is OrganizerItemViewHolder){
            holder.bind()
        }else if (holder is FeedSideMenuViewHolder) {
            holder.bind()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, so every row in one adapter uses the layout picked by appType.
        return if (appType == AppModule.FEEDS) {
            val binding: FormFieldsBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                ResIdsMain.sideMenuDrawerItem, parent, false
            )
            FeedSideMenuViewHolder(binding)
        } else {
            val binding: TwoTextBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                ResIdsMain.organizerItemLayout, parent, false
            )
            OrganizerItemViewHolder(binding)
        }
    }


    fun updateItems(changedItems:java.util.ArrayList<SecondaryTabsModel>?){
        // The diff must be calculated while itemsList still holds the old rows, because
        // DiffCallback compares the two list references passed here.
        val diffResult=DiffUtil.calculateDiff(DiffCallback(itemsList,changedItems))
        // Assigning before dispatchUpdatesTo lets getItemCount and bind see the new rows as the
        // notifications arrive. The JSON copy means later changes to the caller's list do not
        // reach the adapter.
        itemsList=copyItems(changedItems)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    inner class DiffCallback(private val oldList:java.util.ArrayList<SecondaryTabsModel>?, private val newList :java.util.ArrayList<SecondaryTabsModel>?):
        DiffUtil.Callback(){
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Rows count as the same item when their names match, and two null names count as a
            // match. A duplicated name can therefore pair with the wrong row.
            return oldList?.get(oldItemPosition)?.name==newList?.get(newItemPosition)?.name
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Only count is compared, so a matched row is rebound only when its count changes, for
            // example from 2 to 5.
            return oldList?.get(oldItemPosition)?.count==newList?.get(newItemPosition)?.count
        }

        /**
         * A null list counts as size 0, so updateItems(null) removes every row.
         */
        override fun getNewListSize() = newList?.size ?: 0

        override fun getOldListSize() = oldList?.size ?: 0

    }
    inner class OrganizerItemViewHolder(private val organizerItemLayoutBinding: TwoTextBinding) : RecyclerView.ViewHolder(organizerItemLayoutBinding.root){


        private fun onItemClick(adapter: AppOrganizerItemsAdapter, view: View) {
            // The tag was set to this holder in bind, and that is how the click is traced back to
            // a row.
            if (view.tag is OrganizerItemViewHolder) {
                val holder = view.tag as OrganizerItemViewHolder
                // The position is NO_POSITION (-1) while a removal is still pending. The size
                // check drops positions that the current list no longer holds.
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION && adapter.itemsList.size > holder.bindingAdapterPosition) {
                    when (appType) {
                        AppModule.MANUALS -> {
                            val itemType = adapter.itemsList[holder.bindingAdapterPosition].type
                            // Company manuals open the "groupManuals" list for the current user,
                            // with the item's name as title and the last flag set to true.
                            if (itemType == "COMPANY_MANUALS") {
                                val manualsFragment = ManualsListFragment.create(
                                    "groupManuals",
                                    AppUtils.getCurrentUserId(),
                                    adapter.itemsList[holder.bindingAdapterPosition].name,
                                    true
                                )
                                adapter.listener?.showFragment(manualsFragment)
                            } else if (itemType == "DASHBOARD") {
                                val manualDashboardFragment = ManualDashboardFragment.create()
                                adapter.listener?.showFragment(manualDashboardFragment)
                            } else {
                                // Any other non-null type is passed straight through as the list
                                // key, with no user id. The last flag is true only for
                                // FOLLOWING_MANUALS, and a null type does nothing.
                                if (itemType != null) {
                                    val manualsFragment = ManualsListFragment.create(
                                        itemType,
                                        null,
                                        adapter.itemsList[holder.bindingAdapterPosition].name,
                                        itemType == "FOLLOWING_MANUALS"
                                    )
                                    adapter.listener?.showFragment(manualsFragment)
                                }
                            }
                        }
                        else -> {
                            // Outside MANUALS the listener receives the model itself and decides
                            // what to show.
                            adapter.listener?.onTabSelected(adapter.itemsList[holder.bindingAdapterPosition])
                        }

                    }
                }
            }
        }




        fun bind(){
            // The tag lets onItemClick recover the holder, and so its current position, from the
            // clicked view.
            organizerItemLayoutBinding.root.tag = this
            organizerItemLayoutBinding.secondaryText.text = itemsList[bindingAdapterPosition]?.name
            organizerItemLayoutBinding.primaryText.text = (itemsList[bindingAdapterPosition]?.count ?: 0).toString()
            // A count of 3 shows "3", while a null count becomes 0, and 0 or any negative value
            // hides the text.
            organizerItemLayoutBinding.primaryText.visibility = if ((itemsList[bindingAdapterPosition]?.count ?: 0) <= 0) View.GONE else View.VISIBLE
            // The position is looked up at click time, not captured here, so the handler stays
            // correct after the rows shift.
            organizerItemLayoutBinding.root.setOnClickListener { view ->
                onItemClick(this@AppOrganizerItemsAdapter, view)
            }
        }

    }

    inner class FeedSideMenuViewHolder(private val sideMenuDrawerItemBinding:FormFieldsBinding) :RecyclerView.ViewHolder(sideMenuDrawerItemBinding.root){


        private fun onItemClick(adapter: AppOrganizerItemsAdapter, view: View) {
            if (view.tag is FeedSideMenuViewHolder) {
                val holder = view.tag as FeedSideMenuViewHolder
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION && adapter.itemsList.size > holder.bindingAdapterPosition) {
                    // Only onTabSelected is used here, whatever the module.
                    if (adapter.listener != null) adapter.listener.onTabSelected(adapter.itemsList[holder.bindingAdapterPosition])
                }
            }
        }

        fun bind(){
            sideMenuDrawerItemBinding.root.tag = this
            // Views are recycled, so both image visibilities are reset on every bind.
            sideMenuDrawerItemBinding.iconImage.visibility = View.VISIBLE
            sideMenuDrawerItemBinding.thumbImage.visibility = View.GONE
            // Only the listed types set an image; other types clear iconImage.
            when (itemsList[bindingAdapterPosition].type) {
                "MY_FEED" -> sideMenuDrawerItemBinding.iconImage.setImageResource(DrawableIds.myFeedIcon)
                "DEFAULT" -> sideMenuDrawerItemBinding.iconImage.setImageResource(DrawableIds.wallIcon)
                "TEAM_SCHEDULE" -> sideMenuDrawerItemBinding.iconImage.setImageResource(DrawableIds.scheduleIcon)
                "MY_SCHEDULE" -> sideMenuDrawerItemBinding.iconImage.setImageResource(DrawableIds.scheduleIcon)
                "DESK_INTEGRATION" -> sideMenuDrawerItemBinding.iconImage.setImageResource(DrawableIds.deskIcon)
                "COMPANY_WALL" -> sideMenuDrawerItemBinding.iconImage.setImageResource(DrawableIds.wallIcon)
                "MUST_READ_POST_TAB" -> sideMenuDrawerItemBinding.iconImage.setImageResource(DrawableIds.mustReadIcon)
                "READ_LATER_TAB" -> sideMenuDrawerItemBinding.iconImage.setImageResource(DrawableIds.readLaterIcon)
                "SCHEDULED_POST_TAB" -> sideMenuDrawerItemBinding.iconImage.setImageResource(DrawableIds.scheduledPostIcon)
                "DASHBOARD" -> sideMenuDrawerItemBinding.iconImage.setImageResource(DrawableIds.dashboardIcon)
                else -> sideMenuDrawerItemBinding.iconImage.setImageDrawable(null)
            }
            // One tint colour is applied to every icon, whatever the type.
            sideMenuDrawerItemBinding.iconImage.setColorFilter(ContextCompat.getColor(itemView.context, ColorIds.color078DD0))
            sideMenuDrawerItemBinding.captionText.text = itemsList[bindingAdapterPosition].name
            sideMenuDrawerItemBinding.labelText.text = (itemsList[bindingAdapterPosition].count ?: 0).toString()
            // Same rule as the organizer row: a count of 0, a negative count or a null count hides
            // the label.
            sideMenuDrawerItemBinding.labelText.visibility =
                if ((itemsList[bindingAdapterPosition].count ?: 0) <= 0) View.GONE else View.VISIBLE

            sideMenuDrawerItemBinding.root.setOnClickListener { view ->
                onItemClick(this@AppOrganizerItemsAdapter, view)
            }
        }

    }

    /**
     * A named subclass is needed because TypeToken only captures a generic type through an
     * anonymous or concrete subclass.
     */
    private class FeedItemsTypeToken : TypeToken<ArrayList<SecondaryTabsModel>>()
}
