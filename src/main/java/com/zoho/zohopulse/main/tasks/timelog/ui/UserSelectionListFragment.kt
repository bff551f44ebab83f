/*
 * Shows a searchable list of users in the timesheet flow and hands the tapped user back to its
 * host. The user list and an optional selected id come in through newInstance, which marks the
 * matching user and stores both in the arguments; onCreate reads them back and marks the user
 * again. The view then binds the list to a UserDetailsAdapter that calls back into this fragment.
 * A tap on a row posts the user as a fragment result under TimesheetEntryBottomSheet.requestKey(),
 * while a tap on the header posts an empty result under the same key.
 */
package com.zoho.zohopulse.main.tasks.timelog.ui

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.RecyclerView
import adapter.UserDetailsAdapter
import app.databinding.ToolbarListBinding2
import app.decor.DividerDecoration
import app.res.ResIdsGroupD
import app.res.ResIdsMain
import app.timesheet.OnUserSelectedListener
import app.util.AppUtils
import app.util.LogUtils
import app.util.SnackbarHelper
import app.util.TextUtils2
import com.zoho.zohopulse.commonUtils.WrapContentLinearLayoutManager
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel

class UserSelectionListFragment : Fragment(), OnUserSelectedListener {

    /**
     * Set in onCreateView and read with safe calls, so code that runs with no view does nothing.
     */
    private var binding: ToolbarListBinding2? = null

    /**
     * The same model objects are handed to the adapter, and their isSelected flags are set here
     * before the list is shown.
     */
    var members: ArrayList<UserDetailsMainModel> = ArrayList()
    var listener: OnUserSelectedListener? = null
    var adapter: UserDetailsAdapter? = null
    /**
     * The adapter calls this for a tapped row, since the fragment passes itself in as the
     * adapter's listener. The direct listener is optional; the fragment result under
     * "selectedUserDetail" is the path a host listening on requestKey() relies on.
     */
    override fun onUserSelected(userDetailsMainModel: UserDetailsMainModel) {
        listener?.onUserSelected(userDetailsMainModel)
        setFragmentResult(
            TimesheetEntryBottomSheet.requestKey(),
            bundleOf(
                "selectedUserDetail" to userDetailsMainModel,
            )
        )

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // newInstance keeps the members and the selected id in the arguments, so a list the system
        // rebuilt (rotation, process restore) takes them back here.
        if (arguments != null) {
            // Replaces the list that newInstance assigned directly with the one read from the
            // arguments.
            members = requireArguments().getParcelableArrayList<UserDetailsMainModel>("membersList") as ArrayList<UserDetailsMainModel>
            if (requireArguments().containsKey("selectedUserId")) {
                val selectedUserId = requireArguments().getString("selectedUserId")
                for (user in members) {
                    // The id is preferred and zuid is the fallback; for example, with id null,
                    // zuid "u1" and a selected id of "u1", the user ends up selected.
                    val userId: String? = if(user?.id!=null)user?.id!! else user?.zuid
                    // The !! holds because newInstance stores "selectedUserId" only when it is not
                    // blank. A user with neither id nor zuid is always unselected.
                    user.isSelected = if (userId != null) selectedUserId!! == userId else false
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            ResIdsMain.layoutUserSelectionListFragment,
            container,
            false
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.logLong("UserSelectionListFragment", "onViewCreated")

        binding?.recyclerList?.layoutManager = WrapContentLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false, null)

        // The adapter field outlives the view, so a later onViewCreated gives the current members
        // to the same adapter through updateUsers instead of building a new one.
        if (adapter == null) {
            adapter = UserDetailsAdapter(members, this)
        } else {
            adapter?.updateUsers(members)
        }
        // Each new view's list gets the divider and the adapter, also when the adapter is kept.
        // 64 dp is turned into pixels for the current screen density before it reaches the
        // divider.
        val decorationPadding = SnackbarHelper.dpToPx(requireContext(), 64)
        val dividerDecoration = DividerDecoration(resources,decorationPadding, true, true)
        // The colour resource comes back as a hex string and is parsed into a colour int for the
        // divider.
        dividerDecoration.setDividerColor(Color.parseColor(AppUtils.getColorHex(requireContext(), ResIdsGroupD.defaultColor)))
        binding?.recyclerList?.addItemDecoration(dividerDecoration)
        binding?.recyclerList?.adapter = adapter

        setupListeners()
    }

    fun setupListeners() {
        // The header works as a dismiss control: a tap sends an empty result rather than a user.
        binding?.headerText?.setOnClickListener { sendEmptyResult()  }
        binding?.searchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Null or empty text is sent to the filter as an empty string, so every edit goes
            // through the same filter call.
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) {
                    adapter?.filter?.filter(s.toString())
                } else {
                    adapter?.filter?.filter("")
                }
            }
        })
    }

    /**
     * An empty bundle under the same key tells the host that no user was picked.
     */
    fun sendEmptyResult() {

        setFragmentResult(
            TimesheetEntryBottomSheet.requestKey(),
            bundleOf()
        )
    }

    companion object {

        fun newInstance(
            members: ArrayList<UserDetailsMainModel>, selectedUserId: String?,listener: OnUserSelectedListener?
        ): UserSelectionListFragment  {
                val fragment = UserSelectionListFragment()
                fragment.members = members
                // The listener cannot be kept in the arguments, so a rebuilt list has none; the
                // choice still reaches the host through the fragment result.
                fragment.listener = listener
                fragment.arguments = Bundle().apply {
                    putParcelableArrayList("membersList", members)
                    // A blank id is left out of the bundle, so the containsKey check in onCreate
                    // skips the marking step.
                    if (!TextUtils2.isBlank(selectedUserId)) putString("selectedUserId", selectedUserId)
                }
                // The users are marked right away as well, so the list is already marked before
                // onCreate reads the arguments.
                if (!TextUtils2.isBlank(selectedUserId)) {
                    for (user in fragment.members) {
                        val userId: String? = if(user?.id!=null)user?.id!! else user?.zuid
                        user.isSelected = if (userId != null) selectedUserId!! == userId else false
                    }
                }
                return fragment
        }
    }
}
