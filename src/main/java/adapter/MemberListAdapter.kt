/*
 * Shows members in a RecyclerView and supports text filtering. Tapping a row opens that member's
 * group or user detail, and a popup lets the user change the member's role or remove them. Two
 * lists are kept: rows are bound and counted from members, while filteredMembers holds the full
 * set the filter searches, and publishResults replaces members with the matches. Each row stores
 * its position in its view tags, and the shared listeners read it back to reach the popup or the
 * detail screen. Role and remove requests go through onMemberHandler, whose callbacks update both
 * lists and post the notify call to the main thread.
 */
package adapter

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.UserDetailBinding2
import app.databinding.UserRolesBinding
import app.partition2.SettingsScope
import app.res.DrawableIds
import app.res.ResIdsMain
import app.res.ResourceIds
import app.util.AppUtils
import app.util.ExceptionLogger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.zohopulse.main.groups.GroupDetailTabActivity
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import java.util.Locale

/**
 * The type sets which role rows the popup shows and how they are tagged, and canEdit is bound into
 * every row as its selected flag.
 */
class MemberListAdapter(type: SettingsScope = SettingsScope.GROUP_SETTINGS, userArray: ArrayList<UserDetailsMainModel> = ArrayList<UserDetailsMainModel>(), private var onMemberHandler: SocialActionSender, private val canEdit: Boolean = false) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable{
    private var settingsType: SettingsScope = SettingsScope.GROUP_SETTINGS
    private var members: ArrayList<UserDetailsMainModel> = ArrayList<UserDetailsMainModel>()
    private var filteredMembers: ArrayList<UserDetailsMainModel> = ArrayList<UserDetailsMainModel>()
    /**
     * Holds the most recently shown popup so that the role and right-button clicks can dismiss it;
     * each showPopup call replaces it.
     */
    private var popupWindow: PopupWindow? = null
    private var popupAnchor: View? = null
    /**
     * Both listeners are built once in init and shared by every bound row; they find their row
     * from the tapped view's tag.
     */
    private val removeClick: View.OnClickListener
    private val onItemClick: View.OnClickListener
    init {
        this.settingsType = type
        this.members = userArray
        // Independent copy of the full list, used as the source for filtering
        this.filteredMembers = try {
            val array = JSONArray(Gson().toJson(this.members))
            Gson().fromJson<ArrayList<UserDetailsMainModel>>(array.toString(), object : TypeToken<ArrayList<UserDetailsMainModel>>() {}.type)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
            null
        } ?: this.members
        removeClick = View.OnClickListener { view ->  removeMember(view) }
        onItemClick = View.OnClickListener { view -> loadUserDetail(view)}
    }

    fun getMembers(): ArrayList<UserDetailsMainModel>{
        return this.members
    }

    /**
     * Fills one popup for one user. The position is the index into members at the moment the popup
     * opened, and the async callbacks use it again once the request completes.
     */
    private fun setItemViewsMultiple(context: Context, binding: UserRolesBinding, users: UserDetailsMainModel, position: Int){
        try {
            binding.setRoleClickListener(View.OnClickListener { view ->
                popupWindow?.dismiss()
                // Only String-tagged views change the role. The tag is upper-cased before it is
                // sent (for example "contributor" becomes "CONTRIBUTOR"), together with zuid, else
                // id, else an empty string.
                if(view.tag is String){
                    onMemberHandler.submitAsync(view.tag.toString().uppercase(Locale.ROOT), users.zuid ?: users.id ?: "") {
                        val usr = this@MemberListAdapter.members[position]
                        usr.role = view.tag.toString().uppercase(Locale.ROOT)
                        val usrKey = usr.zuid ?: usr.id
                        // Mirrors the new role into filteredMembers by matching the zuid-or-id
                        // key, so a later filter still shows it; nothing is matched when the key
                        // is null.
                        filteredMembers.find { usrKey != null && (it.zuid ?: it.id) == usrKey }?.role = usr.role
                        // The callback may run off the main thread, so the notify call is posted
                        // to Dispatchers.Main.
                        CoroutineScope(Dispatchers.Main).launch {
                            notifyItemChanged(position)
                        }
                    }
                }
            })

            binding.setRemoveClickListener(View.OnClickListener { view ->
                onMemberHandler.submitRequest(users.zuid ?: users.id ?: "", users.name ?: "") {
                    val removed = members.removeAt(position)
                    val removedKey = removed.zuid ?: removed.id
                    // The identity check skips this pass when both fields point to one list, since
                    // removeAt has already taken the entry out of it.
                    if (filteredMembers !== members && removedKey != null) filteredMembers.removeAll { (it.zuid ?: it.id) == removedKey }
                    CoroutineScope(Dispatchers.Main).launch {
                        notifyItemRemoved(position)
                    }
                }
            })
            binding.buttonsRight.setOnClickListener(View.OnClickListener { view ->
                try{
                    popupWindow?.dismiss()
                } catch (e: Exception){
                    ExceptionLogger.logThrowable(e)
                }
            })
            // The scope decides which popup rows are visible and what their tags and labels are.
            // MANUAL_SETTINGS relabels the moderator row as contributor, BOARD_SETTINGS and
            // CHANNEL_SETTINGS hide it, and TOWNHALL_SETTINGS hides the admin and moderator rows.
            when(this.settingsType){
                SettingsScope.MANUAL_SETTINGS -> {
                    binding.moderatorName.tag = "contributor"
                    binding.moderatorName.text = AppUtils().localizeModuleNames(context, ResourceIds.contributorLabel)
                    binding.moderatorRow.tag = "contributor"
                    binding.removeIcon.tag = "contributor"
                }
                SettingsScope.BOARD_SETTINGS, SettingsScope.CHANNEL_SETTINGS -> {
                    binding.moderatorRow.visibility = View.GONE
                }
                SettingsScope.TOWNHALL_SETTINGS -> {
                    binding.adminRow.visibility = View.GONE
                    binding.memberName.tag = "member"
                    // The member row's tag is the role the user would switch to: a PANEL_MEMBER
                    // user gets "member" and a MEMBER user gets "panel_member". Any other role
                    // leaves the text and the tag unchanged.
                    if(users.role == "PANEL_MEMBER"){
                        binding.memberName.text = AppUtils().localizeModuleNames(context, ResourceIds.panelMemberLabel)
                        binding.memberRow.tag = "member"
                    }
                    else if(users.role == "MEMBER"){
                        binding.memberName.text = AppUtils().localizeModuleNames(context, ResourceIds.memberLabel)
                        binding.memberRow.tag = "panel_member"
                    }
                    binding.removeName.tag = "removeUser"
                    binding.removeName.text = AppUtils().localizeModuleNames(context, ResourceIds.removeLabel)
                    binding.removeRow.tag = "removeUser"
                    binding.moderatorRow.visibility = View.GONE
                }
                else -> {

                }
            }
            // Outside townhall, the current role (case-insensitive) selects one label and makes
            // one icon visible; for example "moderator" selects moderatorName and shows
            // removeIcon. A null or unknown role selects nothing.
            if(this.settingsType != SettingsScope.TOWNHALL_SETTINGS){
                when((users.role ?: "").uppercase(Locale.ROOT)){
                    "ADMIN"     -> {binding.memberIcon.visibility = View.VISIBLE; binding.adminName.isSelected = true}
                    "MODERATOR" -> {binding.removeIcon.visibility = View.VISIBLE; binding.moderatorName.isSelected = true}
                    "MEMBER"    -> {binding.moderatorIcon.visibility = View.VISIBLE; binding.memberName.isSelected = true}
                }
            }
        }catch (e: Exception){
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * bindViews stores the position in the tag as an Int. A tag that does not parse as a number
     * throws, gets logged, and no popup opens.
     */
    private fun removeMember(view: View){
        try{
            val position: Int = view.tag.toString().toInt()
            showRemovePopup(view, position)
        }catch (e: Exception){
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * A fresh popup binding is inflated on every tap. A position that is out of range for members
     * throws here and is logged.
     */
    private fun showRemovePopup(view: View, position: Int){
        try {
            val usr: UserDetailsMainModel = members[position]
            val layoutInflater: LayoutInflater = view.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val binding: UserRolesBinding = DataBindingUtil.inflate(layoutInflater, ResIdsMain.userRolesLayout, null, false)
            setItemViewsMultiple(view.context, binding, usr, position)
            popupAnchor = view
            showPopup(view.context, binding)
        }catch (e: Exception){
            ExceptionLogger.logThrowable(e)
        }
    }

    private fun showPopup(context: Context, binding: UserRolesBinding){
        try {
            // Full screen and focusable, and centered on the window of popupAnchor, or on the
            // popup's own root when no anchor is set.
            popupWindow = PopupWindow(binding.root,  ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
            popupWindow?.contentView = binding.root
            popupWindow?.isFocusable = true
            popupWindow?.isOutsideTouchable = true
            popupWindow?.setBackgroundDrawable(BitmapDrawable(context.resources, Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)))
            popupWindow?.animationStyle = android.R.style.Animation_Dialog
            popupWindow?.showAtLocation(popupAnchor ?: binding.root, Gravity.CENTER, 0, 0)
        }catch (e: Exception){
            ExceptionLogger.logThrowable(e)
        }
    }

    private fun loadUserDetail(view: View){
        try{
            // Only Int tags, as set in bindViews, are acted on. Entries whose memberType is
            // PARTITION or whose type is G (case-insensitive) open GroupDetailTabActivity; all
            // others go to the handler's user detail.
            if(view.tag is Int){
                val position: Int = view.tag as Int
                val user = members[position]
                if((members[position].memberType ?: "").uppercase() == "PARTITION" || (members[position].type ?: "").uppercase() == "G"){
                    val intent = Intent(view.context, GroupDetailTabActivity::class.java)
                    intent.putExtra("partitionstreamId", user.id)
                    intent.putExtra("partitionstream", user.name)
                    view.context.startActivity(intent)
                }
                else{
                    // An entry whose zuid-or-id key is "-1" opens nothing.
                    if((user.zuid ?: user.id) == "-1"){
                        return
                    }
                    onMemberHandler.openUserDetail(user.zuid ?: user.id ?: "", user.name ?: "") {}
                }
            }
        } catch (e: Exception){
            ExceptionLogger.logThrowable(e)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int){
        // onCreateViewHolder returns a MemberViewHolder for every view type, so this cast holds.
        bindViews(holder as MemberViewHolder, position)
    }

    override fun getFilter(): Filter {
        return object: Filter(){
            /**
             * Searches filteredMembers rather than members, so widening the query again brings
             * back entries an earlier narrower query dropped. Matching is a case-insensitive
             * substring test on the name, then the email; for example "ann" matches the name
             * "Joanne".
             */
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val oReturn = FilterResults()
                var results: ArrayList<UserDetailsMainModel> = ArrayList<UserDetailsMainModel>()
                try {
                    if (constraint.isEmpty()) {
                        // An empty query returns filteredMembers itself, so after publishing,
                        // members and filteredMembers are the same object. A later removeAt then
                        // removes from both at once.
                        results = filteredMembers
                    } else {
                        for (i in 0 until filteredMembers.size) {
                            try{
                                val teamDetail: UserDetailsMainModel = filteredMembers[i]
                                val lowercaseContraint: String = constraint.toString().lowercase(Locale.ROOT)
                                val name: String? = teamDetail.name
                                val emailId: String? = teamDetail.emailId
                                if (name != null && (name.lowercase(Locale.ROOT)).contains(lowercaseContraint)) {
                                    results.add(teamDetail)
                                } else if (name != null && (name.lowercase(Locale.ROOT)).startsWith(lowercaseContraint)) {
                                    results.add(teamDetail)
                                } else if (emailId != null && (emailId.lowercase(Locale.ROOT)).contains(lowercaseContraint)) {
                                    results.add(teamDetail)
                                } else if (emailId != null && (emailId.lowercase(Locale.ROOT)).startsWith(lowercaseContraint)) {
                                    results.add(teamDetail)
                                }
                            }catch (e: Exception){
                                ExceptionLogger.logThrowable(e)
                            }
                        }
                    }
                    oReturn.values = results
                    oReturn.count = results.size
                } catch (e: Exception) {
                    ExceptionLogger.logThrowable(e)
                }
                return oReturn
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?){
                try{
                    // If performFiltering failed before values were set, the results are null and
                    // the list shows empty.
                    members = (results?.values ?: ArrayList<UserDetailsMainModel>()) as ArrayList<UserDetailsMainModel>
                    notifyDataSetChanged()
                } catch (e: Exception){
                    ExceptionLogger.logThrowable(e)
                }
            }
        }
    }

    /**
     * The position goes on three view tags so the two shared listeners can recover the row. A
     * position that is out of range throws and is logged, leaving the row unbound.
     */
    fun bindViews(holder: MemberViewHolder, position: Int){
        try{
            holder.binding.setUserDetails(this.members[position])
            holder.binding.setSelected(this.canEdit)
            holder.binding.headerRow.tag = position
            holder.binding.statusIcon.tag = position
            holder.binding.avatar.tag = position
            holder.binding.setClickListener(this.removeClick)
            holder.binding.setSecondaryClickListener(this.onItemClick)
        }catch (e: Exception){
            ExceptionLogger.logThrowable(e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        val inflater     = LayoutInflater.from(parent.context)
        val binding: UserDetailBinding2 = DataBindingUtil.inflate(inflater, ResIdsMain.memberItemLayout, parent, false)
        return MemberViewHolder(binding)
    }
    /**
     * Replaces only the displayed list; it neither touches filteredMembers nor notifies, so the
     * caller must refresh the view.
     */
    fun setMembers(members: ArrayList<UserDetailsMainModel>){
        this.members = members
    }

    /**
     * Replaces both lists the same way init does, copying through Gson or falling back to the same
     * object, and then redraws every row.
     */
    fun updateMembers(users: ArrayList<UserDetailsMainModel>) {
        members = users
        filteredMembers = try {
            val array = JSONArray(Gson().toJson(users))
            Gson().fromJson<ArrayList<UserDetailsMainModel>>(array.toString(), object : TypeToken<ArrayList<UserDetailsMainModel>>() {}.type)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
            null
        } ?: users
        notifyDataSetChanged()
    }

    inner class MemberViewHolder(binding: UserDetailBinding2): RecyclerView.ViewHolder(binding.root){
        val binding: UserDetailBinding2 = binding
        init {
            // Each holder starts with the placeholder avatar when it is created.
            binding.avatar.setImageResource(DrawableIds.placeholderAvatar)
        }
    }
    /**
     * Counts members, which after filtering is only the matching subset.
     */
    override fun getItemCount(): Int {
        return this.members.size
    }
}
