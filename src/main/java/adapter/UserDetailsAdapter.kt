/*
 * Shows a selectable list of users in a RecyclerView and lets the list be narrowed by a name
 * search. The adapter keeps two lists: users is what the rows display, and filteredUsers is a copy
 * of the full list that the search runs over. updateUsers swaps in a new displayed list, animating
 * the change through DiffUtil, and rebuilds the full copy unless the update came from the filter.
 * A row click toggles isSelected on the displayed item, records it in selectedUsers and
 * selectedIds, copies the flag onto the full list and reports the item to the listener.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel
import app.databinding.BaseUserItemBinding
import java.util.Locale
import org.json.JSONArray
import com.zoho.zohopulse.R
import app.timesheet.OnUserSelectedListener
import app.util.LogUtils

/**
 * The list passed in is displayed as given, while the init block keeps a separate copy of it as
 * the full list.
 */
class UserDetailsAdapter(private var users: ArrayList<UserDetailsMainModel>?, val onUserSelectedListener: OnUserSelectedListener ) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * Selected models in click order; clicking a selected row again removes its model.
     */
    private var selectedUsers = ArrayList<UserDetailsMainModel>()
    /**
     * Keys of selected users, taking zuid when present and id otherwise.
     */
    private var selectedIds = ArrayList<String>()
    /**
     * Despite its name, this holds the whole unfiltered list: the filter searches it, and filter
     * results never replace it.
     */
    private var filteredUsers = ArrayList<UserDetailsMainModel>()

    init {
        filteredUsers = parseUsers(users)
    }

    // Copies the list through a JSON round trip so the result shares no items with the source
    private fun parseUsers(users: java.util.ArrayList<UserDetailsMainModel>?): java.util.ArrayList<UserDetailsMainModel> {
        val gson = Gson()
        var tempUsers = java.util.ArrayList<UserDetailsMainModel>()
        var tempArray = JSONArray()
        // A null or empty input skips serialization, so the method returns a new empty list rather
        // than null.
        if (users!=null && users.size>0) {
            tempArray = JSONArray(gson.toJson(users))
        }
        val type = object : TypeToken<ArrayList<UserDetailsMainModel>>() {}.type
        if (tempArray.length()>0) {
            tempUsers = gson.fromJson(tempArray.toString(), type)
        }
        return tempUsers
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is UserItemHolder -> holder.bind()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return UserItemHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.base_user_item, parent, false))

    }

    /**
     * Each search runs over the full list, and its result replaces only the displayed list because
     * it is passed with isFiltered set.
     */
    override fun getFilter(): Filter {
        return object : Filter() {

            override fun performFiltering(constraint: CharSequence?): FilterResults? {
                var filteredList = ArrayList<UserDetailsMainModel>()
                // A null or empty query yields the entire full list, which brings every row back
                // when a search is cleared.
                if (constraint != null && constraint!!.length > 0) {
                    for (i in 0 until  (filteredUsers?.size ?: 0)) {
                        // A name matches when its lowercased form contains the lowercased query.
                        // For example, the query "An" over Ann, Bob and Anna keeps Ann and Anna. A
                        // null name is turned into the text "null" by toString.
                        if (constraint.toString()
                                .lowercase(Locale.ROOT) == filteredUsers?.get(i)?.name.toString().lowercase(Locale.ROOT) || filteredUsers?.get(i)?.name.toString().lowercase(Locale.ROOT)?.contains(constraint.toString().lowercase(Locale.ROOT)) == true
                        ) {
                            filteredList.add(filteredUsers!!.get(i))
                        }
                    }
                }else{
                    filteredList.addAll(filteredUsers!!)
                }
                val filterResults = FilterResults()
                filterResults.values = filteredList
                filterResults.count = filteredList.size
                return filterResults
            }

            override fun publishResults(
                constraint: CharSequence?,
                results: FilterResults?
            ) {
                LogUtils.logLong("constraint_result", "${constraint}---${results?.values}---")
                // An empty result is not published, so a query with no matches leaves the previous
                // rows on screen.
                if (results != null && results.values is ArrayList<*> && !(results.values as ArrayList<UserDetailsMainModel>).isEmpty()) {
                    updateUsers(results.values as ArrayList<UserDetailsMainModel>,true)
                }

            }
        }
    }


    override fun getItemCount(): Int {
      // The count follows the displayed list, not the full one.
      return if (users==null) 0 else users!!.size
    }



    inner class UserItemHolder(private var userListItemBinding: BaseUserItemBinding) : RecyclerView.ViewHolder(userListItemBinding.root) {
         fun bind() {
            // Binds the displayed item at this holder's adapter position, and tags the root with
            // the holder so the click handler can get the holder back from the view.
            userListItemBinding.setUser(users?.get(bindingAdapterPosition))
            userListItemBinding.root?.tag = this
            userListItemBinding.root?.setOnClickListener({ view -> onItemClick(view) })
        }

        private fun onItemClick(view: View) {
            if (view.tag is UserItemHolder){
            val holder = view.tag as UserItemHolder
            val selectedPos = holder.getLayoutPosition()
                // A non-null isSelected implies a non-null item, so this branch runs only for a
                // currently selected item; a null or false flag goes to the else branch.
                if (users?.get(selectedPos)?.isSelected!=null && (users?.get(selectedPos)==null || users?.get(selectedPos)?.isSelected == true)){
                    selectedUsers.remove(users?.get(selectedPos))
                    // The key is built zuid first, the same way as the one added below, so
                    // selecting and then deselecting leaves selectedIds as it was.
                    selectedIds.remove((users?.get(selectedPos)!!.zuid ?: users?.get(selectedPos)!!.id)!!)
                    users?.get(selectedPos)?.isSelected=false
                }
                else{
                    if (users?.get(selectedPos)!=null) {
                        users?.get(selectedPos)?.isSelected=true
                    }
                    selectedUsers.add(users?.get(selectedPos)!!)
                    selectedIds.add((users?.get(selectedPos)!!.zuid ?: users?.get(selectedPos)!!.id)!!)
                }
                // Mirrors the new selection state onto the matching entry of the unfiltered list
                for (i in 0 until  (filteredUsers?.size ?: 0)) {
                    // The match key is id first and zuid only when id is null, the reverse of the
                    // order used for selectedIds; the loop stops at the first match.
                    if ((filteredUsers?.get(i)?.id ?: filteredUsers?.get(i)?.zuid)?.equals(users?.get(selectedPos)?.id ?: users?.get(selectedPos)?.zuid) == true) {
                        filteredUsers?.get(i)?.isSelected = users?.get(selectedPos)?.isSelected ?: false
                        break

                    }
                }
                // The listener receives the displayed item after its flag has already changed.
                if (users?.get(selectedPos)!=null){
                    onUserSelectedListener?.onUserSelected(users?.get(selectedPos)!!)
                }
            }

        }
    }




    fun updateUsers(newUsers: java.util.ArrayList<UserDetailsMainModel>?, isFiltered:Boolean=false){
        // The diff compares the current displayed list with newUsers and is dispatched before
        // users is replaced.
        DiffUtil.calculateDiff(UserDiffCallback(users,newUsers)).dispatchUpdatesTo(this)
        LogUtils.logLong("old_size=", "${users?.size}---new_size=${newUsers?.size}---")
        // A copy is stored, so the caller's later changes to newUsers do not reach the rows.
        users = parseUsers(newUsers)
        // Only updates that do not come from the filter refresh the full list, so a filtered
        // result never shrinks the set the next search runs over.
        if (!isFiltered){
            filteredUsers = parseUsers(users)
        }
    }


    inner class UserDiffCallback(private val oldUsers: java.util.ArrayList<UserDetailsMainModel>?,
                                 private val newUsers: java.util.ArrayList<UserDetailsMainModel>?)  : DiffUtil.Callback() {
        override fun getNewListSize(): Int {
           return (newUsers?.size ?: 0)
        }

        override fun getOldListSize(): Int {
          return (oldUsers?.size ?: 0)
        }

        /**
         * Every bound field is compared, isSelected included, so a change in selection alone
         * counts as a content change and rebinds the row.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return (oldUsers?.get(oldItemPosition)?.zuid.equals((newUsers?.get(newItemPosition)?.zuid))
                    && oldUsers?.get(oldItemPosition)?.id.equals((newUsers?.get(newItemPosition)?.id))
                    && oldUsers?.get(oldItemPosition)?.name.equals(newUsers?.get(newItemPosition)?.name)
                    && oldUsers?.get(oldItemPosition)?.hasCustomImg == newUsers?.get(newItemPosition)?.hasCustomImg
                    && oldUsers?.get(oldItemPosition)?.role == newUsers?.get(newItemPosition)?.role
                    && oldUsers?.get(oldItemPosition)?.type == newUsers?.get(newItemPosition)?.type
                    && oldUsers?.get(oldItemPosition)?.isSelected == newUsers?.get(newItemPosition)?.isSelected)

        }

        /**
         * Rows are identified by id alone, so two users whose ids are both null count as the same
         * item.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldUsers?.get(oldItemPosition)?.id == newUsers?.get(newItemPosition)?.id
        }

    }

}
