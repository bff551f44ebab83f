package app.comments2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.MemberListAdapter
import adapter.SocialActionSender
import app.common.Action0
import app.partition2.SettingsScope
import app.tasks.SingleTaskViewModel
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The members tab of a partition's settings (FilterTabsPagerAdapter): the partition's members in a
 * MemberListAdapter, editable when [canEdit]. A role picked in a row's popup and a removal go to the
 * shared PartitionViewModel (changeUserRole, removeUserFromPartition); a tap opens the member's
 * profile.
 */
class PartitionMembersFragment2(
    id: String? = null,
    partitionType: SettingsScope? = null,
    canEdit: Boolean = false
) : PartitionFragment(id, partitionType), SocialActionSender {

    /** Kept in the arguments, so a page the system rebuilds (rotation, process restore) keeps it. */
    val canEdit: Boolean get() = arguments?.getBoolean("canEdit") ?: false

    init { arguments?.putBoolean("canEdit", canEdit) }

    private var membersList: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        membersList = list
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.membersReadOnly.collectLatest { members ->
                @Suppress("UNCHECKED_CAST")
                val users = (members.usersDetails as ArrayList<UserDetailsMainModel>?) ?: ArrayList()
                membersList?.adapter = MemberListAdapter(type, users, this@PartitionMembersFragment2, canEdit)
            }
        }
        viewModel.viewModelScope.launch(Dispatchers.Default) { viewModel.fetchPartitionMembers() }
    }

    /** A role picked for a member: [tag] is the role, [url] the member's id. */
    override fun submitAsync(tag: String, url: String, callback: Action0) {
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            viewModel.changeUserRole(url, tag) { callback.invoke() }
        }
    }

    override fun submitAction(tag: String, url: String, callback: Action0) {
        submitAsync(tag, url, callback)
    }

    /** A member removed from the partition: [tag] is the member's id, [url] the name. */
    override fun submitRequest(tag: String, url: String, callback: Action0) {
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            viewModel.removeUserFromPartition(tag) { callback.invoke() }
        }
    }

    override fun openUserDetail(userId: String, name: String, callback: Action0) {
        SingleTaskViewModel.openProfile(requireContext(), userId, name)
        callback.invoke()
    }

    companion object {
        fun newInstance(partitionId: String, canEdit: Boolean, type: SettingsScope): PartitionMembersFragment2 {
            return PartitionMembersFragment2(partitionId, type, canEdit)
        }
    }
}
