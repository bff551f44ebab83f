/*
 * Shows the permission sections of one partition as rows of radio options, each with a strip of
 * overlapping user avatars when users are assigned. After the view is created, observeViewModel
 * collects the view model's privilege, error and selected-user flows on Dispatchers.Default and
 * switches to the main thread for view changes. Each privilege state makes renderPartitions
 * rebuild every row. Tapping a row's avatar strip or overflow avatar, or a non-null selected-user
 * emission, opens UserPartitionActivity. pendingPartitionIndex records which section opened it, so
 * onUserPickerResult can send the returned user ids back to the view model. columnCount, computed
 * in onCreate, caps how many avatars a row draws before an overflow count avatar stands in for the
 * rest.
 */
package app.comments2

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import api.response.PartitionAccessType
import api.response.PermissionDetails
import app.databinding.BaseRadioOptionsBinding
import app.databinding.ContentScrollBinding
import app.databinding.UserAvatarBinding
import app.partition2.SettingsScope
import app.res.ResIdsMain
import app.res.ResourceIds
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.JsonUtils
import app.util.SnackbarHelper
import app.util.isNotBlank
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.zohopulse.commonUtils.UserPartition.UserPartitionActivity
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import org.json.JSONArray
import org.json.JSONObject

/**
 * Takes an optional partition id and settings scope and passes both unchanged to
 * PartitionFragment.
 */
class PartitionMembersFragment3(
    private val id: String? = null,
    private val partitionType: SettingsScope? = null,
) : PartitionFragment(id, partitionType) {
    /**
     * Sent to the picker as the isAdmin extra.
     */
    private var isAdmin = false
    /**
     * Number of avatar slots across a row, set by updateColumnCount in onCreate. It stays 0 if
     * that calculation throws. bindGroupMembers compares each section's user count against it to
     * decide whether the overflow avatar is needed.
     */
    private var columnCount = 0
    /**
     * Holds the tag value of the row that last opened the picker until the result returns. The
     * result callback carries no row information of its own.
     */
    private var pendingPartitionIndex = 0
    private val groupCache: HashMap<Any, Any> = HashMap()
    private val userCache: HashMap<Any, Any> = HashMap()
    /**
     * Assigned in onCreateView; observeViewModel and renderPartitions both read it.
     */
    lateinit var databinding: ContentScrollBinding

    /** Gives us the result of "change user permission" flow. */
    private val userPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onUserPickerResult(result)
        }

    /** Define this once — reused by group-row clicks and the "+" avatar. */
    private val itemClickListener = View.OnClickListener { view -> onUserItemClicked(view) }

    /** Calculate how many avatars can fit across the row. */
    private fun updateColumnCount() {
        try {
            // One slot is 33 dp plus 5 dp, each converted to pixels separately.
            val slotWidth =
                SnackbarHelper.dpToPx(requireActivity(), 33) +
                    SnackbarHelper.dpToPx(requireActivity(), 5)
            // Integer division floors, and one slot is taken off the result. At density 3 on a
            // 1080 px screen, slotWidth = 99 + 15 = 114 and columnCount = (1080 - 216) / 114 - 1 =
            // 6. If this throws, columnCount stays 0.
            columnCount =
                (resources.displayMetrics.widthPixels -
                    SnackbarHelper.dpToPx(requireActivity(), SIDE_PADDING_DP)) / slotWidth - 1
        } catch (e: Exception) {
            // requireActivity throws when the fragment is not attached to an activity; that case
            // lands here and is only logged.
            ExceptionLogger.log(e)
        }
    }

    /** Render a compact group-avatar row for one partition. */
    private fun addUserViews(
        userDetailsMainModels: ArrayList<UserDetailsMainModel?>,
        isOverflow: Boolean,
        overlapDp: Int,
        container: LinearLayout,
        visibleUserLimit: Int,
    ) {
        try {
            // Reserve one slot for the overflow avatar when the list exceeds the display width.
            val visibleCount = if (isOverflow) columnCount - 1 else userDetailsMainModels.size
            // The overlap is signed. bindGroupMembers passes -5, so at density 3 this gives -15 px
            // of start margin, and each avatar slides under its left neighbour.
            val overlapPx =
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        overlapDp.toFloat(),
                        resources.displayMetrics,
                    )
                    .toInt()
            // One LayoutParams object is shared by every avatar after the first and by the
            // overflow avatar. setMargins sets the left margin, and marginStart and marginEnd then
            // set the direction-aware margins to the same overlap.
            val sharedLayoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                    .apply { setMargins(overlapPx, 0, 0, 0) }
                    .apply {
                        marginStart = overlapPx
                        marginEnd = 0
                    }

            // Example: with columnCount 6 and 10 users, isOverflow is true and visibleCount is 5.
            // Five avatars are drawn, and the overflow avatar shows 10 - 5 = 5.
            var index = 0
            while (index < visibleCount) {
                try {
                    // Prefers zuid and falls back to id when zuid is null.
                    val userId =
                        if (userDetailsMainModels[index]!!.zuid == null)
                            userDetailsMainModels[index]!!.id
                        else userDetailsMainModels[index]!!.zuid
                    // An entry matching AppUtils.getCurrentUserDisplayName is not drawn, but it
                    // still uses one of the visibleCount slots and still counts in the overflow
                    // total.
                    if (userId != AppUtils.getCurrentUserDisplayName()) {
                        val avatarBinding: UserAvatarBinding =
                            DataBindingUtil.inflate(
                                layoutInflater,
                                ResIdsMain.resLt0,
                                null,
                                false,
                            )
                        // The first avatar keeps the default params that addView supplies, so the
                        // strip starts without the overlap margin.
                        if (index > 0) avatarBinding.root.setLayoutParams(sharedLayoutParams)
                        avatarBinding.setUserDetails(userDetailsMainModels[index]!!)
                        container.addView(avatarBinding.root)
                    }
                    index++
                } catch (e: Exception) {
                    ExceptionLogger.log(e)
                    // The index also advances on failure, so a null entry (the !! throws) or a
                    // failed inflation skips only that user and the loop still ends.
                    index++
                }
            }

            if (isOverflow) {
                try {
                    val overflowBinding =
                        DataBindingUtil.inflate<UserAvatarBinding>(
                            layoutInflater,
                            ResIdsMain.resLt0,
                            null,
                            false,
                        )
                    // The tag is the row's app type. onUserItemClicked reads it as an Int and
                    // launchUserPicker looks up the section with that app type.
                    overflowBinding.nameText.tag = visibleUserLimit
                    overflowBinding.nameText.setOnClickListener(itemClickListener)
                    overflowBinding.root.layoutParams = sharedLayoutParams
                    // The badge counts the users not drawn: the list size minus the reserved
                    // visible slots.
                    overflowBinding.setCount(userDetailsMainModels.size - visibleCount)
                    container.addView(overflowBinding.root)
                } catch (e: Exception) {
                    ExceptionLogger.log(e)
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.log(e)
        }
    }

    /** Collect privilege data and errors, then render either the result list or fallback UI. */
    private fun observeViewModel() {
        // Hide the progress views, then render the permission rows.
        this.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            // collectLatest cancels the running block when a newer state arrives, so an unfinished
            // render of an older state gives way to the newer one.
            this@PartitionMembersFragment3.viewModel.privilegeReadOnly.collectLatest { state ->
                withContext(Dispatchers.Main) {
                    this@PartitionMembersFragment3.databinding.toolbarContent.mProgress.visibility =
                        View.GONE
                    this@PartitionMembersFragment3.databinding.appBar.root.visibility = View.GONE
                }
                // The permission list is cast without a check. A null list makes renderPartitions
                // hide the body instead of clearing it.
                this@PartitionMembersFragment3.renderPartitions(
                    @Suppress("UNCHECKED_CAST") (state.permissionDetails as ArrayList<PermissionDetails>?),
                    state.partitionAccessType,
                    state.role,
                    state.groupMemberDetails,
                )
            }
        }

        // On error, hide progress and show the empty view when no permission rows are loaded.
        this.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            // The view model's permission snapshot is read before switching threads. The empty
            // view then reflects whether permission details had loaded when the error arrived.
            this@PartitionMembersFragment3.viewModel.errorFlow.collectLatest { error ->
                val currentPermissionState =
                    this@PartitionMembersFragment3.viewModel.permissionsInfoCopy
                withContext(Dispatchers.Main) {
                    this@PartitionMembersFragment3.databinding.toolbarContent.mProgress.visibility =
                        View.GONE
                    this@PartitionMembersFragment3.databinding.appBar.run {
                        if (currentPermissionState.permissionDetails == null) {
                            emptyView.visibility = View.VISIBLE
                        } else {
                            emptyView.visibility = View.GONE
                        }
                        // The reason text is set in both branches, so it is shown even when
                        // earlier rows remain visible.
                        messageView.text = error.reason
                    }
                }
            }
        }

        // A selected partition index opens the user picker.
        this.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            // Null emissions are ignored. A value is handled exactly like a tapped row's Int tag.
            this@PartitionMembersFragment3.viewModel.selectedUserState.collectLatest { index ->
                index?.let { this@PartitionMembersFragment3.launchUserPicker(it) }
            }
        }

        // Start loading the partition permissions.
        this.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            // Runs on Dispatchers.Default. Its results reach this fragment only through the flows
            // collected above.
            this@PartitionMembersFragment3.viewModel.fetchPartitionPermissions()
        }
    }

    /** Inflate one radio row per visible permission section and bind this fragment's row handlers. */
    private suspend fun renderPartitions(
        permissionDetails: ArrayList<PermissionDetails>?,
        privilegeData: PartitionAccessType?,
        roleData: ArrayList<*>?,
        userDetailsMainModels: ArrayList<*>?,
    ) {
        // The whole render runs on the main thread because it inflates views and changes their
        // properties.
        withContext(Dispatchers.Main) {
            if (permissionDetails != null) {
                // Existing rows are removed first, so each state replaces the list instead of
                // appending to it.
                databinding.bodyLayout.removeAllViews()
                databinding.bodyLayout.visibility = View.VISIBLE
                // A section whose getAppStatus is not true, or whose display name is blank,
                // produces no row.
                permissionDetails.forEach { permission ->
                    if (
                        permission.getAppStatus() == true && permission.getDisplayName()
                            .isNotBlank()
                    ) {
                        val row =
                            DataBindingUtil.inflate<BaseRadioOptionsBinding>(
                                LayoutInflater.from(requireContext()),
                                ResIdsMain.resLx3,
                                null,
                                false,
                            )
                        row.setOptions(viewModel)
                        row.secondLabel.text = permission.getDisplayName()
                        row.firstLabel.text = permission.getDescription()
                        val appType = permission.getAppType()
                        val accessLevel = permission.getAccessLevel()

                        // The third radio is hidden only for a section with app type 0, no
                        // members-only flag and a non-private partition. A null app type counts as
                        // nonzero here.
                        if (
                            permission.getCanShowMembersOnly() == true ||
                                appType != 0 ||
                                privilegeData?.isPrivate() == true
                        ) {
                            row.radioThird.visibility = View.VISIBLE
                        } else {
                            row.radioThird.visibility = View.GONE
                        }

                        // On a private partition the second radio is hidden and the third gets the
                        // private label. In the app type 0 branch below, the third radio then also
                        // takes the tag 0.
                        if (privilegeData?.isPrivate() == true) {
                            row.radioSecond.visibility = View.GONE
                            row.radioThird.setText(getString(ResourceIds.privateAccessLabel))
                        } else {
                            row.radioSecond.visibility = View.VISIBLE
                            row.radioThird.setText(getString(ResourceIds.publicAccessLabel))
                        }

                        // The fifth radio is offered only when group member details exist.
                        if (userDetailsMainModels.isNullOrEmpty()) {
                            row.radioFifth.visibility = View.GONE
                        } else {
                            row.radioFifth.visibility = View.VISIBLE
                        }

                        // The fourth radio is offered only when role data exists.
                        if (roleData.isNullOrEmpty()) {
                            row.radioFourth.visibility = View.GONE
                        } else {
                            row.radioFourth.visibility = View.VISIBLE
                        }

                        // Tag each radio with the access level it represents.
                        row.radioGroup.tag = appType
                        // For a nonzero or null app type, the second radio gets no tag from this
                        // branch. accessLevel picks the radio that starts checked; values other
                        // than 0, 1, 2 and 8 leave the group's selection as inflated.
                        if (appType != 0) {
                            row.radioThird.tag = 0
                            row.radioFirst.tag = 1
                            row.radioFifth.tag = 2
                            row.radioFourth.tag = 8
                            when (accessLevel) {
                                0 -> {
                                    row.radioGroup.check(row.radioThird.id)
                                }

                                1 -> {
                                    row.radioGroup.check(row.radioFirst.id)
                                }

                                2 -> {
                                    row.radioGroup.check(row.radioFifth.id)
                                }

                                8 -> {
                                    row.radioGroup.check(row.radioFourth.id)
                                }

                                else -> Unit
                            }
                        } else {
                            // For app type 0, the third radio's tag depends on privacy: 0 when
                            // private and 5 otherwise. So accessLevel 0 checks the third radio on
                            // a private partition and the second otherwise, and accessLevel 5
                            // always checks the third.
                            row.radioSecond.tag = 0
                            row.radioFirst.tag = 1
                            row.radioFifth.tag = 2
                            row.radioThird.tag =
                                if (privilegeData?.isPrivate() == true) {
                                    0
                                } else {
                                    5
                                }
                            row.radioFourth.tag = 8
                            when (accessLevel) {
                                0 -> {
                                    if (privilegeData?.isPrivate() == true) {
                                        row.radioGroup.check(row.radioThird.id)
                                    } else {
                                        row.radioGroup.check(row.radioSecond.id)
                                    }
                                }

                                1 -> {
                                    row.radioGroup.check(row.radioFirst.id)
                                }

                                2 -> {
                                    row.radioGroup.check(row.radioFifth.id)
                                }

                                5 -> {
                                    row.radioGroup.check(row.radioThird.id)
                                }

                                8 -> {
                                    row.radioGroup.check(row.radioFourth.id)
                                }

                                else -> Unit
                            }
                        }

                        // Skips the check-state transitions, so new rows appear already showing
                        // their selection.
                        row.radioGroup.jumpDrawablesToCurrentState()
                        // A null app type is passed as 0, so both the row's tag and the later
                        // picker lookup use 0 for it.
                        bindGroupMembers(
                            row,
                            permission.getUsers(),
                            appType ?: 0,
                        )
                        // rowLayout is shown only when the checked level is 2 and the section has
                        // users. The strip is still bound when rowLayout ends up hidden.
                        setEditVisibility(
                            row,
                            accessLevel == 2 && !permission.getUsers().isNullOrEmpty(),
                        )
                        databinding.bodyLayout.addView(row.root)
                    }
                }
            } else {
                databinding.bodyLayout.visibility = View.GONE
            }
        }
    }

    /** Reset the selected-user strip on the row before updating any click target. */
    private fun bindGroupMembers(
        row: BaseRadioOptionsBinding,
        users: ArrayList<UserDetailsMainModel?>?,
        userType: Int,
    ) {
        try {
            // With no users, the method returns before clearing secondRow or attaching the tag and
            // listener. renderPartitions hides rowLayout in this same case.
            if (users == null || users.isEmpty()) {
                return
            }
            row.secondRow.removeAllViews()
            row.rowLayout.tag = userType
            row.rowLayout.setOnClickListener(itemClickListener)
            // The app type goes to both click targets, the row strip and the overflow avatar, so
            // either one opens the picker for the same section.
            addUserViews(
                users,
                users.size > columnCount,
                -5,
                row.secondRow,
                userType,
            )
        } catch (e: Exception) {
            ExceptionLogger.log(e)
        }
    }

    private fun setEditVisibility(row: BaseRadioOptionsBinding, show: Boolean) {
        row.rowLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Applies the selection that comes back from UserPartitionActivity.
     *
     * The returned users are reduced to their identifiers before the ViewModel updates the
     * permission.
     */
    private fun onUserPickerResult(result: ActivityResult) {
        // A result with no Intent returns without calling the view model.
        val data = result.data ?: return
        // A missing userDetails extra becomes an empty array, and an empty id list is still sent
        // below.
        val users =
            if (data.hasExtra("userDetails")) JSONArray(data.getStringExtra("userDetails"))
            else JSONArray()
        // The array is turned back into a string so Gson can parse it into the model type. A parse
        // failure is logged and gives null, which also leads to an empty id list.
        val usersList: ArrayList<UserDetailsMainModel>? =
            try {
                Gson().fromJson(
                    users.toString(),
                    object : TypeToken<ArrayList<UserDetailsMainModel>>() {}.type,
                )
            } catch (e: Exception) {
                ExceptionLogger.log(e)
                null
            }
        val userIds = ArrayList<String>()
        // Each returned user adds zuid, else id, else an empty string, so the list keeps one entry
        // per user.
        usersList?.forEach { userIds.add(it.zuid ?: it.id ?: "") }
        // Always passes 2, the value the fifth radio is tagged with, for the section remembered in
        // pendingPartitionIndex.
        this.viewModel.changeUsersPermission(
            this.pendingPartitionIndex,
            2,
            userIds,
        )
    }

    /** Any user-row tap opens the picker with the partition index attached to that row. */
    private fun onUserItemClicked(view: View) {
        try {
            // Views with no tag or a non-Int tag are ignored.
            val tag = view.tag ?: return
            if (tag is Int) {
                launchUserPicker(partitionIndex = tag)
            }
        } catch (e: Exception) {
            ExceptionLogger.log(e)
        }
    }

    /**
     * Start the activity that lets the user replace the selection.
     *
     * The current partition members and the row's users are passed as extras.
     */
    private fun launchUserPicker(partitionIndex: Int) {
        try {
            // Stored before launching so onUserPickerResult knows which section to update. A
            // second launch before the result returns overwrites it.
            this.pendingPartitionIndex = partitionIndex
            val intent = Intent(requireActivity(), UserPartitionActivity::class.java)
            intent.putExtra(
                "usersListType",
                UserPartitionActivity.UsersListType.SETTINGS.toString(),
            )
            intent.putExtra("isCreateMode", true)
            intent.putExtra("isAdmin", isAdmin)

            // Pass the current partition members to the picker.
            val members = this.viewModel.partitionMembersCopy
            // The partitionMembers extra is added only when there are members, so the picker gets
            // no extra rather than an empty array.
            if (members.usersDetails?.isNotEmpty() == true) {
                intent.putExtra("partitionMembers", JsonUtils.toJsonArray(members.usersDetails).toString())
            }
            var userDetails: ArrayList<UserDetailsMainModel?>? = null
            @Suppress("UNCHECKED_CAST")
            val permissionDetails = this.viewModel.permissionsInfoCopy.permissionDetails as ArrayList<PermissionDetails>?
            if (permissionDetails != null) {
                // partitionIndex is matched against each section's app type, not against a list
                // position. The first match supplies the users; with no match, countObject is left
                // out.
                userDetails =
                    permissionDetails
                        .firstOrNull { it.getAppType() == partitionIndex }
                        ?.getUsers()
                if (userDetails != null) {
                    // A failure while building countObject is logged, and the picker still opens
                    // without that extra.
                    try {
                        intent.putExtra(
                            "countObject",
                            JSONObject()
                                .put("userDetails", JsonUtils.toJsonArray(userDetails))
                                .toString(),
                        )
                    } catch (e: Exception) {
                        ExceptionLogger.log(e)
                    }
                }
            }
            this.userPickerLauncher.launch(intent)
        } catch (e: Exception) {
            ExceptionLogger.log(e)
        }
    }

    /** Compute the avatar column count before the view is created. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // onCreate runs before onCreateView, so columnCount is ready before any row is
            // rendered.
            updateColumnCount()
        } catch (e: Exception) {
            ExceptionLogger.log(e)
        }
    }

    /** Inflate a scrollable shell and let the collected shared-state flows populate the rows. */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // If inflation throws, the error is logged and null is returned, leaving databinding
        // unassigned.
        return try {
            this.databinding =
                DataBindingUtil.inflate(
                    inflater,
                    ResIdsMain.resLy3,
                    container,
                    false,
                )
            databinding.root
        } catch (e: Exception) {
            ExceptionLogger.log(e)
            null
        }
    }

    /** Start collecting only after the settings hierarchy is available for UI updates. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The collectors are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and start again on the next onViewCreated.
        observeViewModel()
    }

    companion object {
        private const val SIDE_PADDING_DP = 72

        /**
         * Requires a non-null id and scope and passes both to the constructor.
         */
        fun create(partitionId: String, type: SettingsScope): PartitionMembersFragment3 {
            return PartitionMembersFragment3(partitionId, type)
        }
    }
}
