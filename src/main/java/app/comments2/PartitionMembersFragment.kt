/*
 * Displays and edits a partition's moderation settings: a moderation switch, a two-option radio
 * group and a row of moderator avatars that opens a user picker. onCreate works out how many
 * avatars fit in a row, and onViewCreated wires the listeners and starts collectors on the view
 * model's moderation and member flows. Each moderation emission redraws the switch states and the
 * avatar row. User taps go to the view model on a background dispatcher. Users returned by the
 * picker replace the moderators on moderationInfoCopy, redraw the row and trigger a member
 * refetch.
 */
package app.comments2

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.databinding.RadioSwitchBinding
import app.databinding.UserAvatarBinding
import app.partition2.SettingsScope
import app.res.ResIdsGroupE
import app.res.ResIdsMain
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.JsonUtils
import app.util.SnackbarHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.zohopulse.commonUtils.UserPartition.UserPartitionActivity
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class PartitionMembersFragment(id: String? = null, partitionType: SettingsScope? = null) :
    PartitionFragment(id, partitionType) {

    /**
     * Set once by computeMaxPerRow; it stays 0 if that computation throws.
     */
    private var maxPerRow: Int = 0
    lateinit var binding: RadioSwitchBinding
    private val partitionId3: String? = id
    private val partitionType: SettingsScope? = partitionType

    /**
     * Latest list from membersReadOnly, or empty when the flow emits null; openPartitionPicker
     * sends it to the picker.
     */
    var members: ArrayList<UserDetailsMainModel> = ArrayList()

    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { realView, isChecked ->
        if (realView.isPressed) {
            binding.setShowPrimary(isChecked)
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
                viewModel.changeGroupModerationStatus(isChecked)
            }
        }

    }

    private val radioChangeListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
        if (group.findViewById<View>(checkedId)?.isPressed == true) {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
                // Selecting radioOne sends type 0; any other button sends 1.
                val type = if (checkedId == binding.radioOne.id) 0 else 1
                viewModel.updateGroupModerationType(type)
            }
        }
    }

    private val clickListener = View.OnClickListener {
        try {
            openPartitionPicker()
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * The launcher is registered in a field initializer so that it exists before the fragment
     * starts, which the Activity Result API requires.
     */
    private val pickerLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result != null && result.data != null) {
                val mJSONArray: JSONArray
                val data: Intent? = result.data

                if (data != null && data.hasExtra("userDetails")) {

                    val memberString = data.getStringExtra("userDetails")
                    mJSONArray = JSONArray(memberString)
                } else {
                    // A result without a "userDetails" extra becomes an empty array, which clears
                    // the moderators.
                    mJSONArray = JSONArray()
                }
                val usersDetailsReceived: java.util.ArrayList<UserDetailsMainModel> =
                    try {
                        Gson().fromJson<ArrayList<UserDetailsMainModel>>(
                            mJSONArray.toString(),
                            object : TypeToken<ArrayList<UserDetailsMainModel>>() {}.type
                        )
                    } catch (e: Exception) {
                        ExceptionLogger.logThrowable(e)
                        // A Gson failure or a null result both fall back to an empty list.
                        null
                    } ?: ArrayList()

                // The copy is updated on the calling thread before the two coroutines below start.
                // Those coroutines run independently, so the redraw and the member fetch have no
                // fixed order.
                viewModel.moderationInfoCopy.moderationDetails?.moderators = usersDetailsReceived
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
                    refreshMembers(usersDetailsReceived)
                }
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
                    viewModel.fetchPartitionMembers()
                }

            }
        }

    private fun addMemberViews(
        mList: ArrayList<UserDetailsMainModel>,
        showTextName: Boolean,
        sideMargin: Int,
        parent: LinearLayout
    ) {
        try {
            // Clearing first lets repeated refreshes redraw the row without duplicating avatars.
            parent.removeAllViews()
            // With the overflow tile, one slot is left for it. For example, with maxPerRow 8 and
            // 12 users, 7 avatars are drawn and the tile shows 5.
            val max = if (showTextName) maxPerRow - 1 else mList.size
            // sideMargin is treated as dp here. refreshMembers passes a negative value, so each
            // avatar after the first overlaps its neighbour.
            val margin =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    sideMargin.toFloat(), resources.displayMetrics
                )
                    .toInt()
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(margin, 0, 0, 0)
            layoutParams.marginStart = margin
            layoutParams.marginEnd = 0
            for (i in 0 until max) {
                // Each entry has its own try, so one bad entry does not stop the others from being
                // drawn.
                try {
                    var zuid: String? = mList[i].zuid
                    // When an entry has no zuid, its id is used as the identifier.
                    if (zuid == null) {
                        zuid = mList[i].id
                    }
                    // An entry whose identifier equals the value from
                    // AppUtils.getCurrentUserDisplayName() gets no avatar.
                    if (zuid != AppUtils.getCurrentUserDisplayName()) {
                        val mBinding = DataBindingUtil.inflate<UserAvatarBinding>(
                            layoutInflater, ResIdsMain.resLt0, null, false
                        )
                        // The first position keeps the default layout params, so the row does not
                        // start with an offset.
                        if (i > 0) mBinding.root.layoutParams = layoutParams
                        mBinding.setCount(0)
                        mBinding.setUserDetails(mList[i])
                        parent.addView(mBinding.root)
                    }
                } catch (e: Exception) {
                    ExceptionLogger.logThrowable(e)
                }
            }
            if (showTextName) {
                try {
                    val mBinding = DataBindingUtil.inflate<UserAvatarBinding>(
                        layoutInflater, ResIdsMain.resLt0, null, false
                    )
                    // Tapping the tile opens the picker, the same as the container's click
                    // listener.
                    mBinding.nameText.setOnClickListener(clickListener)
                    mBinding.root.layoutParams = layoutParams
                    mBinding.setCount(mList.size - max)
                    // The tile is added after the avatars from the loop.
                    parent.addView(mBinding.root)
                } catch (e: Exception) {
                    ExceptionLogger.logThrowable(e)
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    private suspend fun refreshMembers(list: ArrayList<UserDetailsMainModel>) {
        try {
            // Callers run on Dispatchers.Default, so view work is moved to the main thread here.
            withContext(Dispatchers.Main) {
                binding.setShowSummary(list.isNotEmpty())
                // For an empty list, only the summary visibility changes.
                if (list.isNotEmpty()) {
                    // The overflow tile appears only when there are more users than fit in a row.
                    val showTextName = list.size > maxPerRow
                    addMemberViews(
                        list,
                        showTextName,
                        SnackbarHelper.dpToPx(requireContext().resources, -5f),
                        binding.container
                    )
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    private fun openPartitionPicker() {
        try {
            val intent = Intent(activity, UserPartitionActivity::class.java)
            intent.putExtra(
                "usersListType",
                UserPartitionActivity.UsersListType.MODERATION_SETTING.toString()
            )
            intent.putExtra("isCreateMode", false)
            intent.putExtra("isEditMode", true)
            intent.putExtra("isAdmin", true)

            // The member set is sent only when at least one member has been collected.
            if (members.isNotEmpty()) {
                val extraMemberDetails: JSONArray? = JsonUtils.toJsonArray(members)
                intent.putExtra("partitionMembers", extraMemberDetails.toString())
            }
            intent.putExtra("partitionId", partitionId)

            // Current moderators are wrapped as {"userDetails": [...]} under "countObject". They
            // are sent only when the list is non-empty.
            viewModel.moderationInfoCopy.moderationDetails?.moderators?.let { users ->

                if (users.isNotEmpty()) {
                    try {
                        intent.putExtra(
                            "countObject",
                            JSONObject().put("userDetails", JsonUtils.toJsonArray(users)).toString()
                        )
                    } catch (e: Exception) {
                        ExceptionLogger.logThrowable(e)
                    }
                }
            }
            pickerLauncher.launch(intent)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    // Number of member avatars that fit in one row
    private fun computeMaxPerRow() {
        try {
            val point = resources.displayMetrics.widthPixels
            val parentSide = resources.getDimension(ResIdsGroupE.L).toInt() * 2
            val childSize: Int = SnackbarHelper.dpToPx(activity, 33) -
                    SnackbarHelper.dpToPx(activity, 5)
            maxPerRow = (point - parentSide) / childSize - 2
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // This runs before any view exists, so refreshMembers always sees the computed row
            // size.
            computeMaxPerRow()
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // binding must be set here before onViewCreated and the listeners use it.
        binding = DataBindingUtil.inflate(inflater, ResIdsMain.resLb3, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setRadioCheckedListener(radioChangeListener)
        binding.setCheckedChangeListener(checkedChangeListener)
        binding.setClickListener(clickListener)

        // Collectors in the view lifecycle scope stop when the view is destroyed, so they never
        // touch a destroyed binding.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            viewModel.moderationReadOnly
                .collect { moderationModel ->
                    binding.setShowPrimary(
                        moderationModel?.moderationDetails?.isModerationEnable ?: false)
                    binding.setShowSecondary(
                        moderationModel?.moderationDetails?.moderateEveryone ?: false)
                    // The third section is shown only for a closed partition whose details allow
                    // choosing whom to moderate.
                    binding.setShowTertiary(
                        viewModel.partitionInfoCopy.isClosed == true && moderationModel?.moderationDetails?.canShowWhomToModerate == true)
                    binding.setShowSummary(
                        moderationModel?.moderationDetails?.moderators?.isNotEmpty())
                    // A null moderators list leaves the avatar row unchanged.
                    moderationModel?.moderationDetails?.moderators?.let { moderators ->
                        refreshMembers(moderators)
                    }
                }
        }
        // The fetch runs in the view model's scope, so it is not cancelled when the fragment's
        // view goes away.
        viewModel.viewModelScope.launch(Dispatchers.Default) { viewModel.fetchModerationDetails() }
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            viewModel.membersReadOnly.collect {
                // The cast is unchecked; null becomes an empty list.
                @Suppress("UNCHECKED_CAST")
                members = (it?.usersDetails as ArrayList<UserDetailsMainModel>?) ?: ArrayList()
            }
        }

    }

    companion object {
        /**
         * Passes the id and scope through the constructor; no arguments bundle is used.
         */
        fun newInstance(
            partitionId: String,
            type: SettingsScope
        ): PartitionMembersFragment {
            return PartitionMembersFragment(partitionId, type)
        }
    }
}
