/*
 * Runs the detail screen of one group. It reads the group id, name, stream url and activity type
 * from the launching intent, binds a data-binding layout to a GroupDetailViewModel, and observes
 * the view model's LiveData to drive the header, tabs, options menu and a floating menu of post
 * types. onCreate must call readIntentExtras, setupFabMenu, setupClickListeners and setupViewModel
 * in that order, because each step uses fields the one before it set. Results from post screens
 * are routed through onActivityResult to the MainFragment at pager page 0. Leaving a group goes
 * from the options popup to a confirm dialog, a network call and processLeaveResponse, and back
 * navigation packs the partition and change flags into a result for the caller.
 */
package com.zoho.zohopulse.main.groups

import adapter.MixedItemAdapter
import app.dashboard2.AnalyticsTracker
import android.animation.Animator
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network3.ApiUrls
import app.network3.PulseApi
import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.commonUtils.UserPartition.UserPartitionActivity
import com.zoho.zohopulse.main.MainFragment
import com.zoho.zohopulse.main.NewPollActivity
import com.zoho.zohopulse.main.StatusActivity
import com.zoho.zohopulse.main.WidgetsActivity
import com.zoho.zohopulse.main.event.ConnectEventSingleViewActivity
import com.zoho.zohopulse.main.model.GetGroupTabsModel
import com.zoho.zohopulse.main.model.GroupMembersModel
import com.zoho.zohopulse.main.model.PartitionAdminInfoModel
import com.zoho.zohopulse.main.model.PartitionModel
import com.zoho.zohopulse.main.model.PartitionPrivilegeOfUserModel
import com.zoho.zohopulse.main.model.PartitionStreamsModel
import com.zoho.zohopulse.main.model.TabGroupModel
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel
import com.zoho.zohopulse.settings.ModuleSettingsActivity
import com.zoho.zohopulse.socialcampaign.CreateSocialCampaign
import com.zoho.zohopulse.volley.AppController
import app.databinding.GroupDetailsBinding
import app.dialog.AlertDialogHelper
import app.comments2.MembersFragment
import app.comments2.ShareStreamFragment
import app.callbacks.ResponseCallback
import app.partition2.SettingsScope
import org.json.JSONArray
import org.json.JSONObject
import resources.Anims
import resources.Colors
import resources.Drawables
import resources.Ids
import resources.Integers
import resources.Layouts
import resources.Menus
import resources.Strings
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.isNotBlank
import app.util.NetworkUtils
import app.util.SnackbarHelper
import app.util.TextUtils2
import app.groups.GroupDetailViewModel
import java.util.ArrayList
import java.util.Locale

/**
 * Every lateinit field below is assigned during onCreate through the setters at the end of the
 * class. Calling a getter before that throws UninitializedPropertyAccessException, not null. The
 * contentFrame used when inflating comes from BaseActivity2.
 */
class GroupDetailTabActivity : BaseActivity2() {

    /**
     * Obtained from ViewModelProvider in setupViewModel. Its getter has a non-null type, so the
     * many "!= null" checks on it elsewhere only guard nothing; real absence shows up as an
     * exception.
     */
    private lateinit var groupDetailViewModel: GroupDetailViewModel
    /**
     * Inflated into the base class's contentFrame in onCreate. All view access in this class goes
     * through it, including the FAB views copied into the fields below.
     */
    private lateinit var groupDetailTabBinding: GroupDetailsBinding

    // Lateinit fab state
    private lateinit var fabMenuLayout: LinearLayout
    /**
     * The main menu button. Its toggle listener, set in setupClickListeners, runs launchReveal and
     * then either openFabMenu or resetFabState.
     */
    private lateinit var fabMenu: FloatingActionMenu
    /**
     * Each of these buttons opens one post-creation screen. Their visibility is rewritten by
     * updateFabVisibility, applyFabPermissions, onTabDataChanged and resetFabState, all according
     * to the privilege data's permissionInfo.
     */
    private lateinit var announcementFab: FloatingActionButton
    private lateinit var questionFab: FloatingActionButton
    private lateinit var taskFab: FloatingActionButton
    private lateinit var eventFab: FloatingActionButton
    private lateinit var pollFab: FloatingActionButton
    private lateinit var statusFab: FloatingActionButton
    private lateinit var ideaFab: FloatingActionButton
    private lateinit var socialFab: FloatingActionButton

    /**
     * Set only when the settings screen (request 2) returns isDeleted=true. onBackPressed then
     * returns isDeleted and deletedGroup instead of the usual update payload.
     */
    private var wasDeleted: Boolean = false

    // Intent extras
    private var partitionId: String = ""
    /**
     * Passed to the view model as its partition type in setupViewModel. No other code here reads
     * it.
     */
    private var partitionStreamUrl: String = ""
    /**
     * Also used as the collapsed toolbar title in onOffsetChanged and sent as partitionName to
     * each post screen. It can be replaced by the loaded name when the activity started without an
     * id.
     */
    private var partitionName: String = ""

    /**
     * Starts true because the reveal panel starts hidden. launchReveal flips it after each run, so
     * consecutive calls alternate between grow and shrink.
     */
    private var animateRevealIn: Boolean = true          // toggle direction for launchReveal
    /**
     * Starts true and is only ever set to true here (after a successful leave and in the detail
     * observer). Both onBackPressed and finishWithResult send it back to the caller.
     */
    private var isChanged: Boolean = true
    /**
     * The value "addGroup" (any case) triggers syncNewGroup caching and an isNewGroup result. In
     * onBackPressed any non-blank value is also used as the result extra key.
     */
    private var activityType: String = ""

    /**
     * Rebuilt by buildMenuOptions on every showOptionsPopup. onPopupItemClicked maps a clicked
     * position back to an action by comparing these localized labels, so both methods must use the
     * same string resources.
     */
    private var menuOptions: ArrayList<String> = ArrayList()

    /**
     * Replaced in onCreate by a single FEED tab before setupViewModel binds it as the layout's
     * guests.
     */
    private var feedFilters: ArrayList<TabGroupModel> = ArrayList()

    /**
     * Used both as the request code when opening the member picker and as the result code
     * onActivityResult expects back. Both must be 8 for handleMembersResult to run.
     */
    private val memberPickerRequestCode: Int = 8
    /**
     * Result code set by finishWithResult. It differs from the RESULT_OK that onBackPressed uses,
     * so the caller can tell a leave-and-exit apart from a normal back.
     */
    private val groupLeftResultCode: Int = 101

    /**
     * Added to the app bar in setupClickListeners. Every scroll step of the collapsing header
     * calls onOffsetChanged with the current offset.
     */
    private val appBarOffsetListener = AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
        onOffsetChanged(this, layout, verticalOffset)
    }

    /**
     * These launchers are registered while fields initialize. The Activity Result API requires
     * registration before the activity reaches STARTED, so moving them into a click handler would
     * throw. This one serves the lorreNix button.
     */
    private val lorreNixLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onMenuResultIgnored(it) }

    /**
     * Serves the idea button; its result goes to onPickerResultIgnored.
     */
    private val ideaLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onPickerResultIgnored(it) }

    /**
     * Shared by the announcement, question, status and poll buttons. All four results go to
     * onLauncherResultIgnored.
     */
    private val postLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onLauncherResultIgnored(it) }

    /**
     * Serves the event button; its result goes to onResultIgnored.
     */
    private val eventLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onResultIgnored(it) }

    /**
     * Positive-button handler of the leave confirmation dialog built in showLeaveConfirmDialog.
     */
    private val leaveConfirmListener =
        DialogInterface.OnClickListener { dialog, which -> onLeaveConfirmed(this, dialog, which) }

    /**
     * Receives the raw response text of the leaveGroup request started in requestLeaveGroup.
     */
    private val leaveResultCallback = ResponseCallback { response -> onLeaveGroupResponse(this, response) }

    /**
     * Runs only for the "addGroup" activity type. It rebuilds the group from the view model's
     * current detail data through buildGroupModel, serializes it with Gson, parses that into a
     * JSONObject and stores it with AppUtils.cacheUserObject. Any exception, including a JSON
     * parse error, is logged and the cache is left as it was.
     */
    private fun syncNewGroup(model: PartitionMainModel) {
        try {
            if (!TextUtils2.isBlank(activityType) && activityType.equals("addGroup", ignoreCase = true)) {
                val newGroup = buildGroupModel()
                val jsonString = Gson().toJson(newGroup)
                if (!TextUtils2.isBlank(jsonString)) {
                    AppUtils.cacheUserObject(JSONObject(jsonString))
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Closes the FAB menu with animation, then opens StatusActivity in ANNOUNCEMENT mode with the
     * group name and id. When the detail data carries clients info, it is also sent as a Gson JSON
     * string under clientUserDetails. The transition override runs after launch so the new screen
     * slides up from the bottom.
     */
    private fun onAnnouncementClicked(activity: GroupDetailTabActivity, view: View) {
        try {
            activity.getFabMenu().close(true)
            val intent = Intent(activity, StatusActivity::class.java)
            intent.putExtra("partitionName", activity.partitionName)
            intent.putExtra("partitionId", activity.partitionId)
            // The detail value is cast to PartitionStreamsModel here and in most methods below.
            // The detail LiveData is expected to hold only that type.
            if (activity.getGroupDetailViewModel() != null && activity.getGroupDetailViewModel().getPartitionDetailData() != null && activity.getGroupDetailViewModel().getPartitionDetailData().value != null) {
                if ((activity.getGroupDetailViewModel().getPartitionDetailData().value as PartitionStreamsModel).getClientsInfo() != null) {
                    val clientUserDetailsString = Gson().toJson((activity.getGroupDetailViewModel().getPartitionDetailData().value as PartitionStreamsModel).getClientsInfo())
                    if (!TextUtils2.isBlank(clientUserDetailsString)) {
                        intent.putExtra("clientUserDetails", clientUserDetailsString)
                    }
                }
            }
            intent.putExtra("activity_type", "ANNOUNCEMENT")
            activity.postLauncher.launch(intent)
            activity.overridePendingTransition(Anims.enterFromBottom, Anims.stay)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Opens the event screen in create mode. It reuses the partitionstreamId and partitionstream
     * keys that this activity itself reads in readIntentExtras, and slides the new screen in from
     * the right.
     */
    private fun onEventClicked(activity: GroupDetailTabActivity, view: View) {
        try {
            activity.getFabMenu().close(true)
            val intent = Intent(activity, ConnectEventSingleViewActivity::class.java)
            intent.putExtra("createMode", true)
            intent.putExtra("partitionstreamId", activity.partitionId)
            intent.putExtra("partitionstream", activity.partitionName)
            activity.eventLauncher.launch(intent)
            activity.overridePendingTransition(Anims.enterFromRight, Anims.stay)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Decides whether the whole FAB layout is shown. hasPermission becomes true once
     * permissionInfo exists and stays true if announcements are allowed. Otherwise it becomes the
     * OR of canPost, canAddEvent and canAddTask. For example, canPost false, canAddEvent false,
     * canAddTask true and canCreateAnnouncement false gives true, with only the task button left.
     * All four false, or no permissionInfo, hides the layout.
     */
    private fun updateFabVisibility() {
        if (getGroupDetailViewModel() != null && getGroupDetailViewModel().getPrivilegeData() != null) {
            var hasPermission = false
            if (getGroupDetailViewModel().getPrivilegeData().value != null && (getGroupDetailViewModel().getPrivilegeData().value as PartitionPrivilegeOfUserModel).permissionInfo != null) {
                val permissions = (getGroupDetailViewModel().getPrivilegeData().value as PartitionPrivilegeOfUserModel).permissionInfo!!
                hasPermission = true
                var hasOtherPermission: Boolean
                if (permissions.canPost == true) {
                    hasOtherPermission = true
                } else {
                    getQuestionFab().setVisibility(View.GONE)
                    getStatusFab().setVisibility(View.GONE)
                    getPollFab().setVisibility(View.GONE)
                    getSocialFab().setVisibility(View.GONE)
                    getIdeaFab().setVisibility(View.GONE)
                    hasOtherPermission = false
                }
                if (permissions.canAddEvent == true) {
                    hasOtherPermission = true
                } else {
                    getEventFab().hideButtonInMenu(false)
                }
                if (permissions.canAddTask == true) {
                    hasOtherPermission = true
                } else {
                    getTaskFab().setVisibility(View.GONE)
                }
                if (permissions.canCreateAnnouncement != true) {
                    getAnnouncementFab().setVisibility(View.GONE)
                    hasPermission = hasOtherPermission
                }
            }
            // Resets the icon and hides the core buttons before the layout's visibility is set.
            // Buttons reappear only when the menu is opened and applyFabPermissions runs.
            resetFabState()
            if (hasPermission) {
                getFabMenuLayout().setVisibility(View.VISIBLE)
            } else {
                getFabMenuLayout().setVisibility(View.GONE)
            }
        }
    }

    /**
     * Same flow as the announcement button, in QUESTION mode. canAnonymousPost is true only when
     * the anonymous preference is exactly POSTS or POSTS_COMMENTS. A missing detail value makes
     * both comparisons false.
     */
    private fun onQuestionClicked(activity: GroupDetailTabActivity, view: View) {
        try {
            activity.getFabMenu().close(true)
            val intent = Intent(activity, StatusActivity::class.java)
            intent.putExtra("activity_type", "QUESTION")
            intent.putExtra("partitionName", activity.partitionName)
            intent.putExtra("partitionId", activity.partitionId)
            intent.putExtra(
                "canAnonymousPost",
                "POSTS" == activity.getGroupDetailViewModel().getPartitionDetailData().value?.getAnonymousPref() || "POSTS_COMMENTS" == activity.getGroupDetailViewModel().getPartitionDetailData().value?.getAnonymousPref()
            )
            if (activity.getGroupDetailViewModel() != null && activity.getGroupDetailViewModel().getPartitionDetailData() != null && activity.getGroupDetailViewModel().getPartitionDetailData().value != null) {
                if ((activity.getGroupDetailViewModel().getPartitionDetailData().value as PartitionStreamsModel).getClientsInfo() != null) {
                    val clientUserDetailsString = Gson().toJson((activity.getGroupDetailViewModel().getPartitionDetailData().value as PartitionStreamsModel).getClientsInfo())
                    if (!TextUtils2.isBlank(clientUserDetailsString)) {
                        intent.putExtra("clientUserDetails", clientUserDetailsString)
                    }
                }
            }
            activity.postLauncher.launch(intent)
            activity.overridePendingTransition(Anims.enterFromBottom, Anims.stay)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Fades the header content and switches the toolbar title as the app bar collapses. For
     * example, totalScrollRange 300 and offset -150 give alpha 1 - 0.5 = 0.5. At offset -300 the
     * sum is 0, so the title becomes the group name and alpha becomes 0. Float division by a zero
     * range gives NaN instead of throwing.
     */
    private fun onOffsetChanged(activity: GroupDetailTabActivity, layout: AppBarLayout, verticalOffset: Int) {
        try {
            val total = layout.totalScrollRange
            val fraction = 1.0f - java.lang.Math.abs(verticalOffset.toFloat() / total)
            try {
                if ((total + verticalOffset) == 0) {
                    activity.getGroupDetailTabBinding().collapsingToolbar.setTitle(activity.partitionName)
                } else {
                    // A single space is used instead of an empty title while the header is
                    // expanded or partly collapsed.
                    activity.getGroupDetailTabBinding().collapsingToolbar.setTitle(" ")
                }
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
                activity.getGroupDetailTabBinding().collapsingToolbar.setTitle(" ")
            }
            activity.getGroupDetailTabBinding().contentLayout.setAlpha(fraction)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Opens NewPollActivity with only the group name and id. Unlike the status and question
     * buttons, it sends no anonymous flag and no client details.
     */
    private fun onPollClicked(activity: GroupDetailTabActivity, view: View) {
        try {
            activity.getFabMenu().close(true)
            val intent = Intent(activity, NewPollActivity::class.java)
            intent.putExtra("partitionName", activity.partitionName)
            intent.putExtra("partitionId", activity.partitionId)
            activity.postLauncher.launch(intent)
            activity.overridePendingTransition(Anims.enterFromBottom, Anims.stay)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Closes the menu, then opens CreateSocialCampaign for this group with isFromGroup=true. The
     * inner try keeps a launch failure from skipping the transition override that follows.
     */
    private fun onLorreNixClicked(activity: GroupDetailTabActivity, view: View) {
        try {
            activity.getFabMenu().close(true)
            try {
                val intent = Intent(activity, CreateSocialCampaign::class.java)
                intent.putExtra("partitionName", activity.partitionName)
                intent.putExtra("partitionId", activity.partitionId)
                intent.putExtra("isFromGroup", true)
                activity.lorreNixLauncher.launch(intent)
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
            }
            activity.overridePendingTransition(Anims.enterFromRight, Anims.stay)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Opens StatusActivity in createIDEA mode, using the same POSTS/POSTS_COMMENTS anonymous rule
     * as the question button. The inner try works the same way as in onLorreNixClicked.
     */
    private fun onIdeaClicked(activity: GroupDetailTabActivity, view: View) {
        try {
            activity.getFabMenu().close(true)
            try {
                val intent = Intent(activity, StatusActivity::class.java)
                intent.putExtra("activity_type", "createIDEA")
                intent.putExtra("partitionName", activity.partitionName)
                intent.putExtra("partitionId", activity.partitionId)
                val canPost = "POSTS" == activity.getGroupDetailViewModel().getPartitionDetailData().value?.getAnonymousPref() || "POSTS_COMMENTS" == activity.getGroupDetailViewModel().getPartitionDetailData().value?.getAnonymousPref()
                intent.putExtra("canAnonymousPost", canPost)
                intent.putExtra("isFromGroup", true)
                activity.ideaLauncher.launch(intent)
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
            }
            activity.overridePendingTransition(Anims.enterFromRight, Anims.stay)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Builds the labels for the options popup, in order. Admins get addMembers (only when
     * canEditPartition is not false and canShowGroupAbout is true), then manageGroup; non-admins
     * get groupInfo. cancelRequest follows for request-type groups already requested, and
     * leaveGroup last for joined members. Example: an admin with canEditPartition null,
     * canShowGroupAbout true, joined, no request gets [addMembers, manageGroup, leaveGroup].
     */
    private fun buildMenuOptions(): ArrayList<String> {
        val options = ArrayList<String>()
        try {
            if (!isGroupMissing()) {
                // getIsAdmin() must be non-null here. If it is null, the exception is caught and
                // whatever options were added so far (none at this point) are returned.
                if (getGroupDetailViewModel().getIsAdmin()!!) {
                    if (getGroupDetailViewModel().getPartitionDetailData().value?.getCanEditPartition() != false) {
                        if (getGroupDetailViewModel().getPartitionDetailData().value?.getCanShowGroupAbout() == true) {
                            options.add(AppUtils().localizeModuleNames(this, Strings.addMembers))
                        }
                    }
                    options.add(AppUtils().localizeModuleNames(this, Strings.manageGroup))
                } else {
                    options.add(AppUtils().localizeModuleNames(this, Strings.groupInfo))
                }
                // Either request flag makes the group request-based. The cancel option appears
                // only once isRequested is true as well.
                if (((getGroupDetailViewModel().getPartitionDetailData().value?.getPartition())?.isRequestPrivate == true) || ((getGroupDetailViewModel().getPartitionDetailData().value?.getPartition())?.isRequestPublic == true)) {
                    if (((getGroupDetailViewModel().getPartitionDetailData().value?.getPartition())?.isRequested) == true) {
                        options.add(AppUtils().localizeModuleNames(this, Strings.cancelRequest))
                    }
                }
                if ((getGroupDetailViewModel().getPartitionDetailData().value as PartitionStreamsModel).getPartition()!!.isJoined == true) {
                    options.add(AppUtils().localizeModuleNames(this, Strings.leaveGroup))
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
        return options
    }

    /**
     * Runs each time the menu opens. Allowed buttons are shown with animation and denied ones
     * hidden without it. Social and idea buttons also need AppUtils.canCreateCampaignPost and
     * canCreateIdeaPost; when those are false the button is set GONE in either case. If there is
     * no privilege value or permissionInfo, nothing changes and the state left by resetFabState
     * remains.
     */
    private fun applyFabPermissions() {
        if (getGroupDetailViewModel() != null && getGroupDetailViewModel().getPrivilegeData() != null && getGroupDetailViewModel().getPrivilegeData().value != null && (getGroupDetailViewModel().getPrivilegeData().value as PartitionPrivilegeOfUserModel).permissionInfo != null) {
            val permissions = (getGroupDetailViewModel().getPrivilegeData().value as PartitionPrivilegeOfUserModel).permissionInfo!!
            if (permissions.canPost == true) {
                getQuestionFab().showButtonInMenu(true)
                getStatusFab().showButtonInMenu(true)
                getPollFab().showButtonInMenu(true)
                if (AppUtils.canCreateCampaignPost()) getSocialFab().showButtonInMenu(true) else getSocialFab().setVisibility(View.GONE)
                if (AppUtils.canCreateIdeaPost()) getIdeaFab().showButtonInMenu(true) else getIdeaFab().setVisibility(View.GONE)
            } else {
                getQuestionFab().hideButtonInMenu(false)
                getStatusFab().hideButtonInMenu(false)
                getPollFab().hideButtonInMenu(false)
                if (AppUtils.canCreateCampaignPost()) getSocialFab().hideButtonInMenu(false)
                if (AppUtils.canCreateIdeaPost()) getIdeaFab().hideButtonInMenu(false)
            }
            if (permissions.canAddEvent == true) {
                getEventFab().showButtonInMenu(true)
            } else {
                getEventFab().hideButtonInMenu(false)
            }
            if (permissions.canAddTask == true) {
                getTaskFab().showButtonInMenu(true)
            } else {
                getTaskFab().hideButtonInMenu(false)
            }
            if (permissions.canCreateAnnouncement == true) {
                getAnnouncementFab().showButtonInMenu(true)
            } else {
                getAnnouncementFab().hideButtonInMenu(false)
            }
        }
    }

    /**
     * Turns the detail partition into a PartitionModel by round-tripping it through Gson JSON,
     * which copies fields whose names match. It then sets the header fields explicitly. The member
     * count prefers groupMembersCount, then scopeMembersCount, then 0; for example null and 12
     * give 12. Without detail data it returns an empty PartitionModel.
     */
    private fun buildGroupModel(): PartitionModel {
        if (getGroupDetailViewModel() != null && getGroupDetailViewModel().getPartitionDetailData() != null && getGroupDetailViewModel().getPartitionDetailData().value != null && (getGroupDetailViewModel().getPartitionDetailData().value as PartitionStreamsModel).getPartition() != null) {
            val partitionJsonString = Gson().toJson((getGroupDetailViewModel().getPartitionDetailData().value as PartitionStreamsModel).getPartition())
            val partition = Gson().fromJson(partitionJsonString, PartitionModel::class.java)
            if (partition != null) {
                partition.setLogo((getGroupDetailViewModel().getPartitionDetailData().value as PartitionStreamsModel).getPartition()?.logo)
                partition.setLogoUrl((getGroupDetailViewModel().getPartitionDetailData().value as PartitionStreamsModel).getPartition()?.partitionLogoUrl)
                partition.setBgColor((getGroupDetailViewModel().getPartitionDetailData().value as PartitionStreamsModel).getPartition()?.bgColor)
                partition.setTitle((getGroupDetailViewModel().getPartitionDetailData().value as PartitionStreamsModel).getPartition()?.name)
                partition.setName((getGroupDetailViewModel().getPartitionDetailData().value as PartitionStreamsModel).getPartition()?.name)
                partition.setJoined((getGroupDetailViewModel().getPartitionDetailData().value as PartitionStreamsModel).getPartition()?.isJoined ?: false)
                partition.setCanJoin((getGroupDetailViewModel().getPartitionDetailData().value as PartitionStreamsModel).getPartition()?.canJoin ?: false)
                partition.setId((getGroupDetailViewModel().getPartitionDetailData().value as PartitionStreamsModel).getPartition()?.id)
                partition.setDesc((getGroupDetailViewModel().getPartitionDetailData().value as PartitionStreamsModel).getPartition()?.desc)
                partition.setJoined((getGroupDetailViewModel().getPartitionDetailData().value as PartitionStreamsModel).getPartition()?.isJoined ?: false)
                partition.setMembersCount((getGroupDetailViewModel().getPartitionDetailData().value as PartitionStreamsModel).getPartition()?.groupMembersCount ?: (getGroupDetailViewModel().getPartitionDetailData().value as PartitionStreamsModel).getPartition()?.scopeMembersCount ?: 0)
            }
            return partition!!
        }
        return PartitionModel()
    }

    /**
     * Ends the screen after leaving a private group. It returns the partition under isLeaveGroup
     * together with isChanged, but only when a partition exists. It then echoes the caller's
     * position, parentPosition and listType so the caller can find its list row, and sets result
     * code 101.
     */
    private fun finishWithResult() {
        try {
            val returnIntent = Intent()
            if (getGroupDetailViewModel() != null && getGroupDetailViewModel().getPartitionDetailData() != null && getGroupDetailViewModel().getPartitionDetailData().value != null && (getGroupDetailViewModel().getPartitionDetailData().value as PartitionStreamsModel).getPartition() != null) {
                returnIntent.putExtra("isLeaveGroup", (getGroupDetailViewModel().getPartitionDetailData().value as PartitionStreamsModel).getPartition())
                returnIntent.putExtra("isChanged", isChanged)
            }
            if (getIntent() != null && getIntent().hasExtra("position")) {
                returnIntent.putExtra("position", getIntent().getIntExtra("position", -1))
            }
            if (getIntent() != null && getIntent().hasExtra("parentPosition")) {
                returnIntent.putExtra("parentPosition", getIntent().getIntExtra("parentPosition", -1))
            }
            if (getIntent() != null && getIntent().hasExtra("listType")) {
                returnIntent.putExtra("listType", getIntent().getStringExtra("listType"))
            }
            setResult(groupLeftResultCode, returnIntent)
            overridePendingTransition(Anims.exitToRight, Anims.stay)
            finish()
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Copies the four launch extras into fields; an extra that is absent or null leaves the field
     * at "". An empty id is later filled in by the detail observer from the first loaded
     * partition.
     */
    private fun readIntentExtras() {
        if (getIntent() != null && getIntent().extras != null) {
            if (getIntent().hasExtra("partitionstreamId") && getIntent().getStringExtra("partitionstreamId") != null) {
                partitionId = getIntent().getStringExtra("partitionstreamId")!!
            }
            if (getIntent().hasExtra("partitionstreamUrl") && getIntent().getStringExtra("partitionstreamUrl") != null) {
                partitionStreamUrl = getIntent().getStringExtra("partitionstreamUrl")!!
            }
            if (getIntent().hasExtra("partitionstream") && getIntent().getStringExtra("partitionstream") != null) {
                partitionName = getIntent().getStringExtra("partitionstream")!!
            }
            if (getIntent().hasExtra("activity_type") && getIntent().getStringExtra("activity_type") != null) {
                activityType = getIntent().getStringExtra("activity_type")!!
            }
        }
    }

    /**
     * Hands id, name and url to the view model and binds the current LiveData values. It registers
     * all observers and only then starts the fetches, so every response arrives at an observer.
     * The partition info LiveData gets two observers, and both run on each change.
     */
    private fun setupViewModel() {
        setGroupDetailViewModel(ViewModelProvider(this).get(GroupDetailViewModel::class.java))
        getGroupDetailViewModel().setPartitionId(partitionId)
        getGroupDetailViewModel().setPartitionName(partitionName)
        getGroupDetailViewModel().setPartitionType(partitionStreamUrl)
        getGroupDetailTabBinding().setViewModel(getGroupDetailViewModel())
        getGroupDetailTabBinding().setSubtitle("com.zoho.community")

        // With a known name, a placeholder streams model holding that name is put in place before
        // any network reply, so the header can show the name right away. setValue needs the main
        // thread, which onCreate provides.
        if (!TextUtils2.isBlank(partitionName)) {
            if (getGroupDetailViewModel().getPartitionDetailData().value == null) {
                getGroupDetailViewModel().getPartitionDetailData().setValue(PartitionStreamsModel())
            }
            val model = PartitionMainModel()
            model.name = partitionName
            if ((getGroupDetailViewModel().getPartitionDetailData().value as PartitionStreamsModel).getPartition() == null) {
                (getGroupDetailViewModel().getPartitionDetailData().value as PartitionStreamsModel).setPartition(model)
            } else {
                (getGroupDetailViewModel().getPartitionDetailData().value as PartitionStreamsModel).getPartition()!!.name = partitionName
            }
        }
        getGroupDetailTabBinding().setGuests(feedFilters)

        val viewModel = getGroupDetailViewModel()
        getGroupDetailTabBinding().setSettings(viewModel.getPartitionInfoData().value)
        getGroupDetailTabBinding().setRole(viewModel.getPrivilegeData().value)
        getGroupDetailTabBinding().setOwner(viewModel.getPartitionDetailData().value)
        getGroupDetailTabBinding().setPrivate(viewModel.getJoinStatusData().value)
        getGroupDetailTabBinding().setDescription(viewModel.getPartitionId())
        if (viewModel.getGroupTabsData().value != null) {
            getGroupDetailTabBinding().setMembers((viewModel.getGroupTabsData().value as GetGroupTabsModel).getTabs())
        }

        // Loading state drives the layout's locked flag, join status its private flag, partition
        // info the admin state, privilege data the FAB buttons, and join-requested state the tabs'
        // visibility.
        viewModel.getLoadingState().observe(this) { flag -> getGroupDetailTabBinding().setLocked(flag) }
        viewModel.getJoinStatusData().observe(this) { onFlagChanged(this, it) }
        viewModel.getPartitionInfoData().observe(this) { onMemberDataChanged(viewModel, this, it) }
        viewModel.getPrivilegeData().observe(this) { onTabDataChanged(this, it) }
        viewModel.getJoinRequestedData().observe(this) { flag -> getGroupDetailTabBinding().setTabsVisible(flag) }

        // Main reaction to each detail load. A "failure" reason swaps the content for a blank
        // state whose text is the expiry time if present, otherwise the group-not-available label.
        // Any other reply updates flags, access messages, the request dialog, the change tracking,
        // the admin state, the lock state and the header.
        viewModel.getPartitionDetailData().observe(this) { streams ->
            if (streams.getReason() != null && streams.getReason() == "failure") {
                getGroupDetailTabBinding().headerLayout.titleView.setVisibility(View.VISIBLE)
                getGroupDetailTabBinding().contentLayout.setVisibility(View.GONE)
                getGroupDetailTabBinding().footerView.setVisibility(View.GONE)
                val blankStateText = getGroupDetailTabBinding().headerLayout.blankStateText
                val blankStateImage = getGroupDetailTabBinding().headerLayout.blankStateImage
                blankStateImage.setImageResource(Drawables.blankState)
                if (!TextUtils2.isBlank(streams.getExpiryTime())) {
                    blankStateText.setText(streams.getExpiryTime())
                } else {
                    blankStateText.setText(AppUtils().localizeModuleNames(this, Strings.groupNotAvailable))
                }
            } else {
                // These setters receive canShowGroupAbout and canEditPartition exactly as the
                // reply gives them, including null.
                viewModel.setHasLoaded(streams.getCanShowGroupAbout())
                viewModel.setLoadingState(streams.getCanEditPartition())
                // A private group with a shared client message shows a restricted-access blank
                // state. The localized prefix is joined directly to the message, join status is
                // set false and the footer is hidden.
                if (streams.getCanShowPrivateRequestJoin() == true && streams.getClientSharedInfo() != null && isNotBlank(streams.getClientSharedInfo()?.msg)) {
                    getGroupDetailViewModel().getJoinStatusData().setValue(false)
                    getGroupDetailTabBinding().footerView.setVisibility(View.GONE)
                    getGroupDetailTabBinding().headerLayout.titleView.setVisibility(View.VISIBLE)
                    val blankStateText = getGroupDetailTabBinding().headerLayout.blankStateText
                    val blankStateImage = getGroupDetailTabBinding().headerLayout.blankStateImage
                    blankStateImage.setImageResource(Drawables.blankState)
                    blankStateText.setText(AppUtils().localizeModuleNames(this, Strings.restrictedAccess) + streams.getClientSharedInfo()?.msg)
                }
                if (streams.getPartition() != null) {
                    if (streams.getShowRequestDialog() == true) {
                        // When the reply asks for a request dialog, PrivateGroupRequestDialog is
                        // shown under the tag request_fragment, and its callback finishes this
                        // activity. The content and footer are left as they were.
                        PrivateGroupRequestDialog.Companion(null).newInstance(streams.getPartition()!!) { finish() }
                            .show(supportFragmentManager, "request_fragment")
                    } else {
                        if (streams.getCanShowPrivateRequestJoin() == true && streams.getClientSharedInfo() != null && isNotBlank(streams.getClientSharedInfo()?.msg)) {
                            getGroupDetailTabBinding().headerLayout.titleView.setVisibility(View.VISIBLE)
                        } else {
                            getGroupDetailTabBinding().headerLayout.titleView.setVisibility(View.GONE)
                        }
                        getGroupDetailTabBinding().contentLayout.setVisibility(View.VISIBLE)
                        getGroupDetailTabBinding().footerView.setVisibility(View.VISIBLE)
                        // Drives the tabsVisible observer registered above.
                        getGroupDetailViewModel().getJoinRequestedData().setValue(streams.getPartition()?.isRequested)
                        // binding.owner still holds the previous streams value, because
                        // setOwner(streams) runs at the end of this observer. For a group that is
                        // not joined, isChanged is set when the description or name differs from
                        // the previous value; a joined group always sets it. A null previous
                        // isJoined falls back to the new value. Example: previous desc "a", new
                        // desc "b", not joined → changed.
                        if (getGroupDetailTabBinding().owner != null && getGroupDetailTabBinding().owner!!.getPartition() != null) {
                            val ownerPartition = getGroupDetailTabBinding().owner!!.getPartition()!!
                            val isJoined = ownerPartition.isJoined ?: (streams.getPartition()?.isJoined == true)
                            if (!isJoined) {
                                if (ownerPartition.desc.equals(streams.getPartition()!!.desc, ignoreCase = false)) {
                                    if (!ownerPartition.name.equals(streams.getPartition()!!.name, ignoreCase = false)) {
                                        setIsChanged(true)
                                    }
                                } else {
                                    setIsChanged(true)
                                }
                            } else {
                                setIsChanged(true)
                            }
                        }
                        // xor is true when the bound enabled flag and isAdmin differ. So the flag
                        // is rebound only when it is unset or out of date; for example enabled
                        // true and isAdmin false gives xor true, and enabled becomes false.
                        if (getGroupDetailTabBinding().getEnabled() == null || (getGroupDetailTabBinding().getEnabled()!! xor (viewModel.getIsAdmin() ?: false))) {
                            getGroupDetailTabBinding().setEnabled(viewModel.getIsAdmin() ?: false)
                        }
                        val detailPartition = (viewModel.getPartitionDetailData().value as PartitionStreamsModel).getPartition()!!
                        // A group that is not joined, or whose joined state is unknown, locks when
                        // any request flag is true; a joined group never locks. Example: isJoined
                        // null, isRequestPrivate true → locked. This overwrites whatever the
                        // loading-state observer set last.
                        val canRequest = if (detailPartition.isJoined == null || detailPartition.isJoined == false) {
                            detailPartition.isRequestPublic == true || detailPartition.isRequestPrivate == true || detailPartition.isRequested == true
                        } else {
                            false
                        }
                        getGroupDetailTabBinding().setLocked(canRequest)
                        // Applies when the activity started without an id. The first loaded
                        // partition supplies the id and name, both the activity and the view model
                        // take them, and all four fetches run again with the real id.
                        if (TextUtils2.isBlank(viewModel.getPartitionId()) && viewModel.getPartitionDetailData().value != null) {
                            val loadedPartition = (viewModel.getPartitionDetailData().value as PartitionStreamsModel).getPartition()
                            if (loadedPartition != null && !TextUtils2.isBlank(loadedPartition.id)) {
                                setPartitionId(loadedPartition.id!!)
                                setPartitionName(loadedPartition.name!!)
                                getGroupDetailViewModel().setPartitionId(getPartitionId())
                                getGroupDetailViewModel().setPartitionName(getPartitionName())
                                getGroupDetailTabBinding().setDescription(getPartitionId())
                                viewModel.fetchMembers(this)
                                viewModel.fetchPartitionInfo(this)
                                viewModel.fetchPrivilege(this)
                                viewModel.fetchStreams(this)
                            }
                        }
                        // Caches the new group each time a detail reply arrives for an addGroup
                        // launch.
                        if (!TextUtils2.isBlank(getActivityType()) && getActivityType().equals("addGroup", ignoreCase = true)) {
                            val newPartition = getGroupDetailViewModel().getPartitionDetailData().value?.getPartition()
                            if (newPartition != null) {
                                syncNewGroup(newPartition)
                            }
                        }
                    }
                }
            }
            // Runs for failure replies too when they carry a partition. Logo and background are
            // rebound only when they differ from the bound value, and the member count uses the
            // same group → scope → 0 fallback as buildGroupModel.
            if (streams.getPartition() != null) {
                if (getGroupDetailTabBinding().logo != null) {
                    if (!getGroupDetailTabBinding().logo.equals(streams.getPartition()?.logo)) {
                        getGroupDetailTabBinding().setLogo(streams.getPartition()?.logo)
                    }
                } else {
                    getGroupDetailTabBinding().setLogo(streams.getPartition()?.logo)
                }
                if (getGroupDetailTabBinding().bgColor != null) {
                    if (!getGroupDetailTabBinding().bgColor.equals(streams.getPartition()?.bgColor)) {
                        getGroupDetailTabBinding().setBgColor(streams.getPartition()?.bgColor)
                    }
                } else {
                    getGroupDetailTabBinding().setBgColor(streams.getPartition()?.bgColor)
                }
                val membersCount = streams.getPartition()?.groupMembersCount ?: streams.getPartition()?.scopeMembersCount ?: 0
                if (getGroupDetailTabBinding().membersCount == null || getGroupDetailTabBinding().membersCount != membersCount) {
                    getGroupDetailTabBinding().setMembersCount(membersCount)
                }
            }
            // Stored last so the next emission compares against this one. invalidateOptionsMenu
            // makes onPrepareOptionsMenu reapply the failure, joined and admin rules.
            getGroupDetailTabBinding().setOwner(streams)
            invalidateOptionsMenu()
        }

        // Prepends the FEED tab and derives the board tabs; see onFeedListChanged.
        viewModel.getGroupTabsData().observe(this) { onFeedListChanged(this, viewModel, it) }
        viewModel.getPartitionInfoData().observe(this) { adminInfo -> getGroupDetailTabBinding().setSettings(adminInfo) }

        // Initial loads. They run after every observer is registered, so no early reply is lost.
        getGroupDetailViewModel().setupGroupTabs(this)
        getGroupDetailViewModel().fetchMembers(this)
        getGroupDetailViewModel().fetchPartitionInfo(this)
        getGroupDetailViewModel().fetchPrivilege(this)
        getGroupDetailViewModel().fetchStreams(this)
    }

    /**
     * Opens StatusActivity with no activity_type. Besides the name, id, anonymous flag and client
     * details, it also passes the partition object itself.
     */
    private fun onStatusClicked(activity: GroupDetailTabActivity, view: View) {
        try {
            activity.getFabMenu().close(true)
            val intent = Intent(activity, StatusActivity::class.java)
            intent.putExtra("partitionName", activity.partitionName)
            intent.putExtra("partitionId", activity.partitionId)
            intent.putExtra("partition", activity.getGroupDetailViewModel().getPartitionDetailData().value?.getPartition())
            intent.putExtra(
                "canAnonymousPost",
                "POSTS" == activity.getGroupDetailViewModel().getPartitionDetailData().value?.getAnonymousPref() || "POSTS_COMMENTS" == activity.getGroupDetailViewModel().getPartitionDetailData().value?.getAnonymousPref()
            )
            if (activity.getGroupDetailViewModel() != null && activity.getGroupDetailViewModel().getPartitionDetailData() != null && activity.getGroupDetailViewModel().getPartitionDetailData().value != null) {
                if ((activity.getGroupDetailViewModel().getPartitionDetailData().value as PartitionStreamsModel).getClientsInfo() != null) {
                    val clientUserDetailsString = Gson().toJson((activity.getGroupDetailViewModel().getPartitionDetailData().value as PartitionStreamsModel).getClientsInfo())
                    if (!TextUtils2.isBlank(clientUserDetailsString)) {
                        intent.putExtra("clientUserDetails", clientUserDetailsString)
                    }
                }
            }
            activity.postLauncher.launch(intent)
            activity.overridePendingTransition(Anims.enterFromBottom, Anims.stay)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    private fun onFlagChanged(activity: GroupDetailTabActivity, isPrivate: Boolean?) {
        activity.getGroupDetailTabBinding().setPrivate(isPrivate)
    }

    /**
     * Stores the admin flag (null counts as not admin) and invalidates the options menu so the
     * more item and the popup reflect it. The enabled flag follows the same xor rule as the detail
     * observer, and settings are rebound in both branches.
     */
    private fun onMemberDataChanged(viewModel: GroupDetailViewModel, activity: GroupDetailTabActivity, adminInfo: PartitionAdminInfoModel) {
        viewModel.setIsAdmin(adminInfo.getIsAdmin() ?: false)
        activity.invalidateOptionsMenu()
        if (activity.getGroupDetailTabBinding().getEnabled() == null || (activity.getGroupDetailTabBinding().getEnabled()!! xor viewModel.getIsAdmin()!!)) {
            activity.getGroupDetailTabBinding().setEnabled(viewModel.getIsAdmin()!!)
            activity.getGroupDetailTabBinding().setSettings(adminInfo)
        } else {
            activity.getGroupDetailTabBinding().setSettings(adminInfo)
        }
    }

    /**
     * Binds the role and takes away disallowed buttons both from the menu and from layout, setting
     * them GONE. It then calls updateFabVisibility to decide whether the FAB layout shows at all.
     * Without permissionInfo only the role is bound.
     */
    private fun onTabDataChanged(activity: GroupDetailTabActivity, privilege: PartitionPrivilegeOfUserModel) {
        activity.getGroupDetailTabBinding().setRole(privilege)
        if (privilege.permissionInfo != null) {
            val permissions = (activity.getGroupDetailViewModel().getPrivilegeData().value as PartitionPrivilegeOfUserModel).permissionInfo!!
            if (permissions.canPost != true) {
                activity.getQuestionFab().hideButtonInMenu(false)
                activity.getStatusFab().hideButtonInMenu(false)
                activity.getPollFab().hideButtonInMenu(false)
                activity.getQuestionFab().setVisibility(View.GONE)
                activity.getStatusFab().setVisibility(View.GONE)
                activity.getPollFab().setVisibility(View.GONE)
            }
            if (permissions.canAddEvent != true) {
                activity.getEventFab().hideButtonInMenu(false)
                activity.getEventFab().setVisibility(View.GONE)
            }
            if (permissions.canAddTask != true) {
                activity.getTaskFab().hideButtonInMenu(false)
                activity.getTaskFab().setVisibility(View.GONE)
            }
            if (permissions.canCreateAnnouncement != true) {
                activity.getAnnouncementFab().hideButtonInMenu(false)
                activity.getAnnouncementFab().setVisibility(View.GONE)
            }
            activity.updateFabVisibility()
        }
    }

    /**
     * Puts a localized FEED tab at index 0, or creates the list holding only it. This changes the
     * emitted model in place before binding. If exactly one TASK tab exists, each of its boards
     * becomes a BOARD tab published to boards data. Example: [TASK(b1,b2), WIKI] becomes [FEED,
     * TASK, WIKI] with boards [b1, b2]. With zero or two TASK tabs, boards data is untouched.
     */
    private fun onFeedListChanged(activity: GroupDetailTabActivity, viewModel: GroupDetailViewModel, tabsModel: GetGroupTabsModel) {
        val feedTab = TabGroupModel()
        feedTab.setAppName("FEED")
        feedTab.setStatus("ACTIVE")
        feedTab.setName(AppUtils().localizeModuleNames(activity, Strings.feed))
        if (tabsModel.getTabs() != null) {
            tabsModel.getTabs()!!.add(0, feedTab)
        } else {
            tabsModel.setTabs(ArrayList())
            tabsModel.getTabs()!!.add(feedTab)
        }
        val tabs = tabsModel.getTabs()
        activity.getGroupDetailTabBinding().setMembers(tabs)
        viewModel.getGroupTabsData().value?.setTabs(tabs)
        val taskTabs = tabs?.filterIndexed { _, tab -> tab.getAppName() == "TASK" }
        if (taskTabs != null && taskTabs.size == 1) {
            val boardTabs = ArrayList<TabGroupModel>()
            for (board in taskTabs[0].getBoardList()!!) {
                val boardTab = TabGroupModel()
                boardTab.setAppName("BOARD")
                boardTab.setName(board.name!!)
                boardTab.setId(board.id!!)
                boardTabs.add(boardTab)
            }
            viewModel.getBoardsData().setValue(boardTabs)
        }
    }

    /**
     * Copies the FAB views from the binding into fields and styles the menu button. The FAB layout
     * starts GONE until updateFabVisibility shows it, and the idea and social buttons start GONE
     * until applyFabPermissions decides on them. It also gives the back button a circle with a 2dp
     * stroke and sets the localized labels.
     */
    private fun setupFabMenu() {
        setFabMenuLayout(getGroupDetailTabBinding().fabLayout.linearFabView)
        getFabMenuLayout().setVisibility(View.GONE)
        setFabMenu(getGroupDetailTabBinding().fabLayout.mainFab)
        getFabMenu().getMenuIconView().setImageResource(Drawables.fabAdd)
        getFabMenu().setBackgroundColor(ContextCompat.getColor(this, Colors.fabMenuBackground))
        getFabMenu().setMenuButtonColorNormalResId(Colors.fabColor)
        getFabMenu().setMenuButtonColorPressedResId(Colors.fabColor)
        getFabMenu().setMenuButtonColorRippleResId(Colors.fabColor)
        setAnnouncementFab(getGroupDetailTabBinding().fabLayout.announcementFab)
        setQuestionFab(getGroupDetailTabBinding().fabLayout.questionFab)
        setTaskFab(getGroupDetailTabBinding().fabLayout.taskFab)
        setEventFab(getGroupDetailTabBinding().fabLayout.eventsFab)
        setPollFab(getGroupDetailTabBinding().fabLayout.pollFab)
        setStatusFab(getGroupDetailTabBinding().fabLayout.statusFab)
        setIdeaFab(getGroupDetailTabBinding().fabLayout.ideaFab)
        setSocialFab(getGroupDetailTabBinding().fabLayout.socialCampFab)
        getIdeaFab().setVisibility(View.GONE)
        getSocialFab().setVisibility(View.GONE)

        getGroupDetailTabBinding().backButton.setBackground(
            AppUtils.createShapeDrawable("circle", -1,
                AppUtils.getColorHex(this, Colors.fabColor),
                AppUtils.getColorHex(this, Colors.circleStroke),
                SnackbarHelper.dpToPx(this, 2))
        )
        getStatusFab().setLabelText(AppUtils().localizeModuleNames(this, Strings.status))
        getQuestionFab().setLabelText(AppUtils().localizeModuleNames(this, Strings.question))
        getIdeaFab().setLabelText(AppUtils().localizeModuleNames(this, Strings.idea))
        getAnnouncementFab().setLabelText(AppUtils().localizeModuleNames(this, Strings.announcement))
        getPollFab().setLabelText(AppUtils().localizeModuleNames(this, Strings.poll))
        getTaskFab().setLabelText(AppUtils().localizeModuleNames(this, Strings.task))
        getEventFab().setLabelText(AppUtils().localizeModuleNames(this, Strings.event))
        getSocialFab().setLabelText(AppUtils().localizeModuleNames(this, Strings.lorreNix))
    }

    /**
     * The idea screen's result arrives here and nothing is done with it.
     */
    private fun onPickerResultIgnored(it: ActivityResult) {

    }

    /**
     * Shows a confirmation whose cancel action only dismisses and whose leave action runs
     * leaveConfirmListener. Button labels are upper-cased with Locale.ROOT so casing does not
     * depend on the device locale.
     */
    private fun showLeaveConfirmDialog() {
        try {
            val message = AppUtils().localizeModuleNames(this, Strings.leaveGroupConfirmation)
            val cancelAction = DialogInterface.OnClickListener { dialog, which -> dismissDialog(dialog, which) }
            AlertDialogHelper.showDialog(
                this,
                true,
                message,
                AppUtils().localizeModuleNames(this, Strings.cancel).uppercase(Locale.ROOT),
                cancelAction,
                AppUtils().localizeModuleNames(this, Strings.leave).uppercase(Locale.ROOT),
                leaveConfirmListener
            )
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * True until detail data holding a partition exists. It guards the member result, the options
     * list and the admin branch of onActivityResult against dereferencing a missing partition.
     */
    private fun isGroupMissing(): Boolean {
        return getGroupDetailViewModel() == null || getGroupDetailViewModel().getPartitionDetailData() == null || getGroupDetailViewModel().getPartitionDetailData().value == null || (getGroupDetailViewModel().getPartitionDetailData().value as PartitionStreamsModel).getPartition() == null
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Leaves only when a network is available; otherwise a no-network snackbar is shown. It posts
     * the current user's id as scopeID and the view model's partition id. The reply goes to
     * leaveResultCallback under the tag leaveGroup.
     */
    private fun requestLeaveGroup() {
        try {
            if (NetworkUtils.isNetworkAvailable(this)) {
                val params = Bundle()
                params.putString("scopeID", AppController.getInstance().getCurrentUserId())
                params.putString("partitionId", getGroupDetailViewModel().getPartitionId())
                PulseApi.postForString(this, "leaveGroup", ApiUrls.instance.leaveGroupUrl(params), leaveResultCallback)
            } else {
                showSnackbar(AppUtils().localizeModuleNames(this, Strings.noNetwork))
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Parses the reply text into a JSONObject and passes it on for processing.
     */
    private fun onLeaveGroupResponse(activity: GroupDetailTabActivity, response: String) {
        activity.processLeaveResponse(JSONObject(response))
    }

    /**
     * Dismisses the popup, then picks an action by comparing the label at the clicked position.
     * addMembers is compared ignoring case and the rest exactly. Example: a non-admin popup
     * [groupInfo, leaveGroup] with position 1 opens the leave dialog. cancelRequest reuses the
     * view model's join click listener with the root view.
     */
    private fun onPopupItemClicked(popup: PopupWindow, activity: GroupDetailTabActivity, parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
        try {
            popup.dismiss()
            if (activity.menuOptions[position] == AppUtils().localizeModuleNames(activity, Strings.manageGroup) || activity.menuOptions[position] == AppUtils().localizeModuleNames(activity, Strings.groupInfo)) {
                activity.openGroupSettings()
            } else if (activity.menuOptions[position].equals(AppUtils().localizeModuleNames(activity, Strings.addMembers), ignoreCase = true)) {
                activity.openMemberPicker()
            } else if (activity.menuOptions[position] == AppUtils().localizeModuleNames(activity, Strings.leaveGroup)) {
                activity.showLeaveConfirmDialog()
            } else if (activity.menuOptions[position] == AppUtils().localizeModuleNames(activity, Strings.cancelRequest)) {
                activity.getGroupDetailViewModel()?.getJoinClickListener()?.onClick(activity.getGroupDetailTabBinding().getRoot())
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * The dialog and button index are not used; confirming always starts the leave request.
     */
    private fun onLeaveConfirmed(activity: GroupDetailTabActivity, dialog: DialogInterface, which: Int) {
        activity.requestLeaveGroup()
    }

    /**
     * The social campaign screen's result arrives here and nothing is done with it.
     */
    private fun onMenuResultIgnored(it: ActivityResult) {

    }

    /**
     * Acts only when the object obtained for page 0 of the view pager is a MainFragment;
     * otherwise the result is dropped.
     */
    private fun forwardResultToFeed(intent: Intent?) {
        // Reached from onActivityResult for result code 109. The intent is passed to
        // removeStreamAt unchanged, including null.
        try {
            if (getGroupDetailViewModel() != null && getGroupDetailViewModel().getFeedHolder() != null) {
                if (getGroupDetailViewModel().getFeedHolder()!!.instantiateItem(getGroupDetailTabBinding().viewPager, 0) is MainFragment) {
                    (getGroupDetailViewModel().getFeedHolder()!!.instantiateItem(getGroupDetailTabBinding().viewPager, 0) as MainFragment).removeStreamAt(intent)
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Handles the member picker's userIds. The member count in the model and binding is set
     * straight from the list size. Partition info is reloaded once if the size differs from the
     * cached members; if the size is equal, it is reloaded once per cached member whose zuid (or
     * id) is absent. Example: cached [a,b], returned [a,c] → one reload for b.
     */
    private fun handleMembersResult(intent: Intent?) {
        if (intent != null && intent.hasExtra("userIds") && intent.getStringArrayListExtra("userIds") != null) {
            val userIds = intent.getStringArrayListExtra("userIds")
            if (!isGroupMissing()) {
                (getGroupDetailViewModel().getPartitionDetailData().value as PartitionStreamsModel).getPartition()!!.groupMembersCount = userIds!!.size
                getGroupDetailTabBinding().setMembersCount(userIds.size)
                if (getGroupDetailViewModel().getMembersData() != null && getGroupDetailViewModel().getMembersData().value != null) {
                    if ((getGroupDetailViewModel().getMembersData().value as GroupMembersModel).getUsersDetails() != null) {
                        val usersDetails = (getGroupDetailViewModel().getMembersData().value as GroupMembersModel).getUsersDetails()!!
                        if (usersDetails.size != userIds.size) {
                            getGroupDetailViewModel().fetchPartitionInfo(this)
                        } else {
                            for (user in (getGroupDetailViewModel().getMembersData().value as GroupMembersModel).getUsersDetails()!!) {
                                val zuid = user.zuid ?: user.id
                                if (!userIds.contains(zuid!!)) {
                                    getGroupDetailViewModel().fetchPartitionInfo(this)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns the menu icon back to add and hides the six core buttons with animation. The idea and
     * social buttons are not touched here.
     */
    private fun resetFabState() {
        try {
            getFabMenu().getMenuIconView().setImageResource(Drawables.fabAdd)
            getEventFab().hideButtonInMenu(true)
            getStatusFab().hideButtonInMenu(true)
            getPollFab().hideButtonInMenu(true)
            getTaskFab().hideButtonInMenu(true)
            getAnnouncementFab().hideButtonInMenu(true)
            getQuestionFab().hideButtonInMenu(true)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Permissions are reapplied on every open, so privilege changes since the last open take
     * effect.
     */
    private fun openFabMenu() {
        applyFabPermissions()
        getFabMenu().getMenuIconView().setImageResource(Drawables.fabClose)
    }

    /**
     * Reloads tabs and privileges only when settings reported isChanged=true.
     */
    private fun refreshGroupAfterEdit(intent: Intent?) {
        if (intent != null && intent.hasExtra("isChanged") && intent.getBooleanExtra("isChanged", false) && getGroupDetailViewModel() != null) {
            getGroupDetailViewModel().setupGroupTabs(this)
            getGroupDetailViewModel().fetchPrivilege(this)
        }
    }

    /**
     * Marks the cached group object as not joined and not a user group, storing the string "false"
     * rather than a boolean. Any failure to read or write the cache is logged only.
     */
    private fun markGroupNotJoined() {
        try {
            val groupObject = AppUtils.getCachedGroupObject(getGroupDetailViewModel().getPartitionId())
            groupObject.put("isJoined", "false")
            groupObject.put("isUserGroup", "false")
            AppUtils.updateCachedGroupObject(groupObject)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Opens group settings with request code 2, which onActivityResult matches. canEditPartition
     * is sent as the view model's value unless getCanEditSettings is false, in which case false is
     * sent. Nothing opens without a loaded partition.
     */
    private fun openGroupSettings() {
        try {
            val intent = Intent(this, ModuleSettingsActivity::class.java)
            intent.putExtra("type", SettingsScope.GROUP_SETTINGS)
            if (getGroupDetailViewModel() != null && getGroupDetailViewModel().getPartitionDetailData() != null && getGroupDetailViewModel().getPartitionDetailData().value != null) {
                if ((getGroupDetailViewModel().getPartitionDetailData().value as PartitionStreamsModel).getPartition() != null) {
                    val partition = (getGroupDetailViewModel().getPartitionDetailData().value as PartitionStreamsModel).getPartition()!!
                    intent.putExtra("id", partition.id)
                    intent.putExtra("isAdmin", getGroupDetailViewModel().getIsAdmin() ?: false)
                    intent.putExtra(
                        "canEditPartition",
                        if (getGroupDetailViewModel().getCanEditSettings() != false) getGroupDetailViewModel().getCanEditPartition() else false
                    )
                    intent.putExtra("isClosed", getGroupDetailViewModel().getPartitionDetailData().value?.getPartition()?.isClosed ?: false)
                    intent.putExtra("isPrivate", getGroupDetailViewModel().getPartitionDetailData().value?.getPartition()?.isPrivate ?: false)
                    intent.putExtra("name", (getGroupDetailViewModel().getPartitionDetailData().value as PartitionStreamsModel).getPartition()!!.name)
                    val desc = (getGroupDetailViewModel().getPartitionDetailData().value as PartitionStreamsModel).getPartition()!!.desc
                    intent.putExtra("desc", desc ?: "")
                    intent.putExtra("isFavorite", (getGroupDetailViewModel().getPartitionDetailData().value as PartitionStreamsModel).getPartition()!!.isFavourite)
                    startActivityForResult(intent, 2)
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * After a successful leave, members are reloaded first. A private group then ends the screen
     * through finishWithResult and returns early, skipping the tab reload. Any other group reloads
     * its tabs and stays open.
     */
    private fun handlePrivateGroupExit() {
        try {
            if (getGroupDetailViewModel() != null) {
                getGroupDetailViewModel().fetchMembers(this)
            }
            if (getGroupDetailViewModel().getPartitionDetailData().value != null) {
                val partition = (getGroupDetailViewModel().getPartitionDetailData().value as PartitionStreamsModel).getPartition()
                if (partition != null && partition.isPrivate == true) {
                    finishWithResult()
                    return
                }
            }
            getGroupDetailViewModel().setupGroupTabs(this)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Updates the local model so that, after the next menu invalidation, the more item follows the
     * not-joined state.
     */
    private fun clearJoinedFlag() {
        if (getGroupDetailViewModel() != null && getGroupDetailViewModel().getPartitionDetailData() != null && getGroupDetailViewModel().getPartitionDetailData().value != null) {
            if ((getGroupDetailViewModel().getPartitionDetailData().value as PartitionStreamsModel).getPartition() != null) {
                (getGroupDetailViewModel().getPartitionDetailData().value as PartitionStreamsModel).getPartition()!!.isJoined = false
            }
        }
    }

    /**
     * Expects a top-level leaveGroup object; without it a JSONException is logged and nothing
     * changes. On success it updates the cache, the model, the exit or refresh, the menu and a
     * snackbar, in that order. Otherwise it shows the server's reason, or the assign-admin message
     * when assignAdmin is true, or nothing.
     */
    private fun processLeaveResponse(jsonObject: JSONObject) {
        try {
            val leaveGroup = jsonObject.getJSONObject("leaveGroup")
            if (leaveGroup.optString("result", "").equals("success", ignoreCase = true)) {
                isChanged = true
                markGroupNotJoined()
                clearJoinedFlag()
                handlePrivateGroupExit()
                invalidateOptionsMenu()
                val successMessage = AppUtils().localizeModuleNames(this, Strings.leftGroup)
                showSnackbar(successMessage)
            } else if (leaveGroup.has("reason")) {
                showSnackbar(leaveGroup.getString("reason"))
            } else if (leaveGroup.optBoolean("assignAdmin", false)) {
                val assignAdminMessage = AppUtils().localizeModuleNames(this, Strings.assignAdminToLeave)
                showSnackbar(assignAdminMessage)
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Reached for result code 107; passes the intent to the feed fragment's handleSelectedStream.
     */
    private fun forwardStatusResult(intent: Intent?) {
        try {
            if (getGroupDetailViewModel() != null && getGroupDetailViewModel().getFeedHolder() != null) {
                if (getGroupDetailViewModel().getFeedHolder()!!.instantiateItem(getGroupDetailTabBinding().viewPager, 0) is MainFragment) {
                    (getGroupDetailViewModel().getFeedHolder()!!.instantiateItem(getGroupDetailTabBinding().viewPager, 0) as MainFragment).handleSelectedStream(intent)
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Runs a circular reveal of the FAB panel from near the menu button. In left-to-right layouts
     * (layoutDirection 0) it starts at the right edge, otherwise at the left, moved inward by 28dp
     * + 16dp. At density 2 that is 88px, so right edge 1000 gives x 912. The radius is the hypot
     * of the menu size; 300×400 gives 500.
     */
    private fun launchReveal(view: View) {
        try {
            val density = resources.displayMetrics.density
            val centerX = if (resources.getInteger(Integers.layoutDirection) == 0) getFabMenu().getRight() else getFabMenu().getLeft()
            val centerY = getFabMenu().getBottom()
            val revealX = if (resources.getInteger(Integers.layoutDirection) == 0) centerX - (28 * density + 16 * density).toInt() else centerX + (28 * density + 16 * density).toInt()
            val finalRadius = java.lang.Math.hypot(getFabMenu().getWidth().toDouble(), getFabMenu().getHeight().toDouble()).toInt()

            // While either animation runs, the passed view is disabled so a second tap cannot
            // start a new reveal halfway. End or cancel enables it again.
            val showListener = object : Animator.AnimatorListener {
                override fun onAnimationCancel(animator2: Animator) {
                    try {
                        setViewEnabled(view, true)
                    } catch (e: Exception) {
                        ExceptionLogger.logThrowable(e)
                    }
                }

                override fun onAnimationEnd(animator2: Animator) {
                    try {
                        setViewEnabled(view, true)
                    } catch (e: Exception) {
                        ExceptionLogger.logThrowable(e)
                    }
                }

                override fun onAnimationRepeat(animator: Animator) {

                }

                override fun onAnimationStart(animator2: Animator) {
                    try {
                        setViewEnabled(view, false)
                    } catch (e: Exception) {
                        ExceptionLogger.logThrowable(e)
                    }
                }
            }
            val hideListener = object : Animator.AnimatorListener {
                override fun onAnimationCancel(animator2: Animator) {
                    try {
                        setViewEnabled(view, true)
                    } catch (e: Exception) {
                        ExceptionLogger.logThrowable(e)
                    }
                }

                // The panel is only set GONE after the shrink animation finishes; hiding it sooner
                // would cut the animation.
                override fun onAnimationEnd(animator2: Animator) {
                    try {
                        getGroupDetailTabBinding().fabLayout.linearFabView.setVisibility(View.GONE)
                        setViewEnabled(view, true)
                    } catch (e: Exception) {
                        ExceptionLogger.logThrowable(e)
                    }
                }

                override fun onAnimationRepeat(animator: Animator) {

                }

                override fun onAnimationStart(animator2: Animator) {
                    setViewEnabled(view, false)
                }
            }
            // Opening matches the panel's height to the menu's, makes it visible and grows it from
            // radius 0 over 400ms. Closing shrinks it to 0 over 600ms.
            if (animateRevealIn) {
                val params = getGroupDetailTabBinding().fabLayout.linearFabView.getLayoutParams() as FrameLayout.LayoutParams
                params.height = getFabMenu().getHeight()
                getGroupDetailTabBinding().fabLayout.linearFabView.setLayoutParams(params)
                val alphaAnimator = ViewAnimationUtils.createCircularReveal(getGroupDetailTabBinding().fabLayout.linearFabView, revealX, centerY, 0f, finalRadius.toFloat())
                alphaAnimator.setDuration(400)
                alphaAnimator.addListener(showListener)
                getGroupDetailTabBinding().fabLayout.linearFabView.setVisibility(View.VISIBLE)
                alphaAnimator.start()
            } else {
                val alphaAnimator: Animator = ViewAnimationUtils.createCircularReveal(getGroupDetailTabBinding().fabLayout.linearFabView, revealX, centerY, finalRadius.toFloat(), 0f)
                alphaAnimator.setDuration(600)
                alphaAnimator.addListener(hideListener)
                alphaAnimator.start()
            }
            animateRevealIn = !animateRevealIn
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Reached for result codes 24, 25, 10 or 42; the intent goes to the feed fragment's addStatus.
     */
    private fun forwardPostResult(intent: Intent?) {
        try {
            if (getGroupDetailViewModel() != null && getGroupDetailViewModel().getFeedHolder() != null) {
                if (getGroupDetailViewModel().getFeedHolder()!!.instantiateItem(getGroupDetailTabBinding().viewPager, 0) is MainFragment) {
                    (getGroupDetailViewModel().getFeedHolder()!!.instantiateItem(getGroupDetailTabBinding().viewPager, 0) as MainFragment).addStatus(intent)
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    private fun onResultIgnored(it: ActivityResult) {

    }

    /**
     * Reached for request 39 with RESULT_OK. It refreshes the feed item at the returned position,
     * and does nothing when position is absent.
     */
    private fun forwardPositionResult(intent: Intent?) {
        try {
            if (intent != null && intent.hasExtra("position")) {
                val position = intent.getIntExtra("position", -1)
                if (getGroupDetailViewModel() != null && getGroupDetailViewModel().getFeedHolder() != null) {
                    if (getGroupDetailViewModel().getFeedHolder()!!.instantiateItem(getGroupDetailTabBinding().viewPager, 0) is MainFragment) {
                        (getGroupDetailViewModel().getFeedHolder()!!.instantiateItem(getGroupDetailTabBinding().viewPager, 0) as MainFragment).refreshPosition(position, true)
                    }
                }
            }
        } catch (e: Exception) {
            try {
                ExceptionLogger.logThrowable(e)
            } catch (loggingError: Exception) {
                ExceptionLogger.logThrowable(loggingError)
            }
        }
    }

    /**
     * Results of the announcement, question, status and poll screens arrive here and nothing is
     * done with them.
     */
    private fun onLauncherResultIgnored(it: ActivityResult) {

    }

    /**
     * Shows nothing when there are no options. Otherwise it fills a vertical RecyclerView with the
     * labels, fades in an overlay whose tap dismisses the popup, and shows the popup at the window
     * origin relative to the more menu item.
     */
    private fun showOptionsList(view: View, popup: PopupWindow, listener: AdapterView.OnItemClickListener) {
        try {
            if (menuOptions.size > 0) {
                val anchorView = findViewById<View>(Ids.menuMore)
                val location = IntArray(2)
                val optionsList = view.findViewById<View>(Ids.optionsList) as RecyclerView
                optionsList.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
                val adapter = MixedItemAdapter(this, menuOptions, true)
                adapter.setItemClickListener(listener)
                optionsList.setAdapter(adapter)
                val animation = AnimationUtils.loadAnimation(this, Anims.popupEnter)
                animation.setDuration(200)
                val overlay: View = view.findViewById<View>(Ids.optionsOverlay) as RelativeLayout
                overlay.setVisibility(View.VISIBLE)
                overlay.setOnClickListener { clickedView -> dismissPopup(popup, clickedView) }
                overlay.setAnimation(animation)
                anchorView.getLocationInWindow(location)
                popup.showAtLocation(anchorView, 0, 0, 0)
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    private fun dismissPopup(popup: PopupWindow, view: View) {
        try {
            popup.dismiss()
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Adds the fragment over the content in fragmentContainer and records it on the back stack
     * under the tag; onBackPressed removes it again. Arguments are set before commit, because a
     * fragment's arguments cannot change once its state is saved.
     */
    private fun addFragment(tag: String, fragment: Fragment, bundle: Bundle) {
        try {
            val transaction = supportFragmentManager.beginTransaction().addToBackStack(tag)
            transaction.add(Ids.fragmentContainer, fragment)
            fragment.setArguments(bundle)
            transaction.commit()
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Needs setupFabMenu to have run, since the FAB getters read lateinit fields. Each listener
     * forwards to a private handler with this activity as its argument.
     */
    private fun setupClickListeners() {
        if (getGroupDetailTabBinding() != null) {
            getGroupDetailTabBinding().appBarLayout.addOnOffsetChangedListener(appBarOffsetListener)
            // This tab listener is created but never registered
            object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    getGroupDetailTabBinding().viewPager.setCurrentItem(tab?.position ?: 0)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }
            }
            getFabMenu().setOnMenuToggleListener { opened -> onMenuToggled(this, opened) }
            getStatusFab().setOnClickListener { view -> onStatusClicked(this, view) }
            getAnnouncementFab().setOnClickListener { view -> onAnnouncementClicked(this, view) }
            getEventFab().setOnClickListener { view -> onEventClicked(this, view) }
            getQuestionFab().setOnClickListener { view -> onQuestionClicked(this, view) }
            getPollFab().setOnClickListener { view -> onPollClicked(this, view) }
            getSocialFab().setOnClickListener { view -> onLorreNixClicked(this, view) }
            getIdeaFab().setOnClickListener { view -> onIdeaClicked(this, view) }
        }
    }

    /**
     * Opens MembersFragment over the screen with the given bundle, under the back stack tag
     * likedList.
     */
    private fun openLikedListFragment(bundle: Bundle) {
        try {
            addFragment("likedList", MembersFragment(), bundle)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * The reveal runs on every toggle, in the direction kept by animateRevealIn. Opening then
     * applies permissions and the close icon; closing hides the core buttons again.
     */
    private fun onMenuToggled(activity: GroupDetailTabActivity, opened: Boolean) {
        activity.launchReveal(activity.getFabMenu())
        if (opened) {
            activity.openFabMenu()
        } else {
            activity.resetFabState()
        }
    }

    /**
     * Opens the group member picker in edit mode with request code 8. Current members go along as
     * a JSON countObject {userDetails, userCount}, and their ids, preferring id over zuid, as
     * outOfListIds. Without member data only the mode and partition extras are sent.
     */
    private fun openMemberPicker() {
        try {
            val intent = Intent(this, UserPartitionActivity::class.java)
            intent.putExtra("usersListType", UserPartitionActivity.UsersListType.GROUP.toString())
            intent.putExtra("isCreateMode", false)
            intent.putExtra("isEditMode", true)
            intent.putExtra("partitionId", partitionId)
            if (getGroupDetailViewModel() != null && getGroupDetailViewModel().getMembersData() != null && getGroupDetailViewModel().getMembersData().value != null && (getGroupDetailViewModel().getMembersData().value as GroupMembersModel).getUsersDetails() != null) {
                val userCountObj = JSONObject()
                var userDetailsArray = JSONArray()
                val selectedUsers = ArrayList<String>()
                val userDetailsJsonStr = Gson().toJson((getGroupDetailViewModel().getMembersData().value as GroupMembersModel).getUsersDetails())
                if (!TextUtils2.isBlank(userDetailsJsonStr)) {
                    userDetailsArray = JSONArray(userDetailsJsonStr)
                    for (user in (getGroupDetailViewModel().getMembersData().value as GroupMembersModel).getUsersDetails()!!) {
                        val id = user.id ?: user.zuid
                        selectedUsers.add(id!!)
                    }
                    userCountObj.put("userDetails", userDetailsArray)
                    userCountObj.put("userCount", selectedUsers.size)
                }
                intent.putExtra("countObject", userCountObj.toString())
                intent.putStringArrayListExtra("outOfListIds", selectedUsers)
            }
            startActivityForResult(intent, memberPickerRequestCode)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Shows ShareStreamFragment over the screen with the given bundle, under the tag sharePost.
     */
    fun openSharePostFragment(bundle: Bundle) {

        try {
            addFragment("sharePost", ShareStreamFragment(), bundle)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }

    }

    fun getActivityType(): String {
        return activityType
    }

    fun getAnnouncementFab(): FloatingActionButton {
        return announcementFab
    }

    fun getEventFab(): FloatingActionButton {
        return eventFab
    }

    fun setPartitionId(value: String) {
        partitionId = value
    }

    fun getFabMenu(): FloatingActionMenu {
        return fabMenu
    }

    fun setPartitionName(value: String) {
        partitionName = value
    }

    fun getFabMenuLayout(): LinearLayout {
        return fabMenuLayout
    }

    fun setPollFab(value: FloatingActionButton) {
        pollFab = value
    }

    fun getGroupDetailTabBinding(): GroupDetailsBinding {
        return groupDetailTabBinding
    }

    fun setQuestionFab(value: FloatingActionButton) {
        questionFab = value
    }

    fun getGroupDetailViewModel(): GroupDetailViewModel {
        return groupDetailViewModel
    }

    fun getIdeaFab(): FloatingActionButton {
        return ideaFab
    }

    fun setSocialFab(value: FloatingActionButton) {
        socialFab = value
    }

    fun setStatusFab(value: FloatingActionButton) {
        statusFab = value
    }

    fun getPartitionId(): String {
        return partitionId
    }

    fun setTaskFab(value: FloatingActionButton) {
        taskFab = value
    }

    fun getPartitionName(): String {
        return partitionName
    }

    fun getPollFab(): FloatingActionButton {
        return pollFab
    }

    fun getQuestionFab(): FloatingActionButton {
        return questionFab
    }

    fun getSocialFab(): FloatingActionButton {
        return socialFab
    }

    fun getStatusFab(): FloatingActionButton {
        return statusFab
    }

    fun getTaskFab(): FloatingActionButton {
        return taskFab
    }

    /**
     * Rebuilds the options each time so they reflect the latest admin and joined state. The popup
     * fills the screen (-1 is MATCH_PARENT), takes focus, has a transparent background and is
     * dismissed by an outside touch.
     */
    fun showOptionsPopup() {
        menuOptions = buildMenuOptions()
        val inflater = getSystemService("layout_inflater") as LayoutInflater
        val view = inflater.inflate(Layouts.popupOptions, null, false)
        val popup = PopupWindow(view, -1, -1, true)
        popup.setContentView(view)
        popup.setOutsideTouchable(true)
        popup.setFocusable(true)
        popup.setBackgroundDrawable(ColorDrawable(0))
        showOptionsList(view, popup, AdapterView.OnItemClickListener { parent, itemView, position, id ->
            onPopupItemClicked(popup, this, parent, itemView, position, id)
        })
    }

    /**
     * Shows a styled snackbar on the root view with the normal snackbar colors.
     */
    fun showSnackbar(title: String) {
        SnackbarHelper.showStyledSnackbar(this, title, getGroupDetailTabBinding().getRoot(), Colors.snackbarBackground, Colors.snackbarText, -1)
    }

    /** Join/leave callbacks report their outcome here; shown like any other snackbar message. */
    fun showMessage(message: String) {
        showSnackbar(message)
    }

    /**
     * Opens the liked-users list for a stream, passing action_type and streamId in the fragment's
     * arguments.
     */
    fun openLikedUsers(streamId: String, actionType: String) {
        try {
            val bundle = Bundle()
            bundle.putString("action_type", actionType)
            bundle.putString("streamId", streamId)
            openLikedListFragment(bundle)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * The count is ignored.
     */
    fun onItemCountChanged(count: Int) {

    }

    /**
     * Opens the share fragment with canMove and the selected post serialized as a JSON string
     * under selectedObj.
     */
    fun openSharePostSelection(canMove: Boolean, jsonObject: JSONObject) {
        try {
            val bundle = Bundle()
            bundle.putBoolean("canMove", canMove)
            bundle.putString("selectedObj", jsonObject.toString())
            openSharePostFragment(bundle)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * This forwarder and the ones below act only when page 0 of the pager is a MainFragment;
     * otherwise the call is dropped. This one hands the array to showFeedItems.
     */
    fun sendJsonArrayToFeed(jsonarray: JSONArray) {
        try {
            if (getGroupDetailViewModel() != null && getGroupDetailViewModel().getFeedHolder() != null) {
                if (getGroupDetailViewModel().getFeedHolder()!!.instantiateItem(getGroupDetailTabBinding().viewPager, 0) is MainFragment) {
                    (getGroupDetailViewModel().getFeedHolder()!!.instantiateItem(getGroupDetailTabBinding().viewPager, 0) as MainFragment).showFeedItems(jsonarray)
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Forwards a type change at the given index to the feed's handleTypeChanged.
     */
    fun notifyFeedTypeChanged(type: String, index: Int) {
        try {
            if (getGroupDetailViewModel() != null && getGroupDetailViewModel().getFeedHolder() != null) {
                if (getGroupDetailViewModel().getFeedHolder()!!.instantiateItem(getGroupDetailTabBinding().viewPager, 0) is MainFragment) {
                    (getGroupDetailViewModel().getFeedHolder()!!.instantiateItem(
                        getGroupDetailTabBinding().viewPager,
                        0
                    ) as MainFragment).handleTypeChanged(type, index)
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Forwards a removal to handleTypeRemoved, always with false as the third argument.
     */
    fun notifyFeedTypeRemoved(type: String, index: Int) {
        try {
            if (getGroupDetailViewModel() != null && getGroupDetailViewModel().getFeedHolder() != null) {
                if (getGroupDetailViewModel().getFeedHolder()!!.instantiateItem(getGroupDetailTabBinding().viewPager, 0) is MainFragment) {
                    (getGroupDetailViewModel().getFeedHolder()!!.instantiateItem(
                        getGroupDetailTabBinding().viewPager,
                        0
                    ) as MainFragment).handleTypeRemoved(type, index, false)
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Forwards to the feed's refreshType.
     */
    fun refreshFeedView(type: String, index: Int) {
        try {
            if (getGroupDetailViewModel() != null && getGroupDetailViewModel().getFeedHolder() != null) {
                if (getGroupDetailViewModel().getFeedHolder()!!.instantiateItem(getGroupDetailTabBinding().viewPager, 0) is MainFragment) {
                    (getGroupDetailViewModel().getFeedHolder()!!.instantiateItem(
                        getGroupDetailTabBinding().viewPager,
                        0
                    ) as MainFragment).refreshType(type, index)
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Same as showSnackbar but with the warning background color.
     */
    fun showWarning(message: String) {
        SnackbarHelper.showStyledSnackbar(this, message, getGroupDetailTabBinding().getRoot(), Colors.warningBackground, Colors.snackbarText, -1)
    }

    /**
     * Opens the feed's editor for the selected post. Client details are sent as a Gson JSON
     * string, or as "" when the detail data has none.
     */
    fun sendSelectedObject(selectedObj: JSONObject, position: Int) {
        try {
            if (getGroupDetailViewModel() != null && getGroupDetailViewModel().getFeedHolder() != null) {
                if (getGroupDetailViewModel().getFeedHolder()!!.instantiateItem(getGroupDetailTabBinding().viewPager, 0) is MainFragment) {
                    val feed = getGroupDetailViewModel().getFeedHolder()!!.instantiateItem(
                        getGroupDetailTabBinding().viewPager,
                        0
                    ) as MainFragment
                    var clientUserDetails = ""
                    if (getGroupDetailViewModel() != null && getGroupDetailViewModel().getPartitionDetailData() != null && getGroupDetailViewModel().getPartitionDetailData().value != null) {
                        if ((getGroupDetailViewModel().getPartitionDetailData().value as PartitionStreamsModel).getClientsInfo() != null) {
                            clientUserDetails = Gson().toJson((getGroupDetailViewModel().getPartitionDetailData()
                                .value as PartitionStreamsModel).getClientsInfo())
                        }
                    }
                    feed.openEditStream(selectedObj, position, clientUserDetails)
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    fun setAnnouncementFab(value: FloatingActionButton) {
        announcementFab = value
    }

    fun setIsChanged(changed: Boolean) {
        isChanged = changed
    }

    /**
     * Used by the reveal listeners. A failure is logged, so an animation callback never throws.
     */
    fun setViewEnabled(view: View, enabled: Boolean) {
        try {
            view.setEnabled(enabled)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Result-code checks run before request-code checks. So a settings screen (request 2)
     * returning 107 goes to forwardStatusResult and never reaches the settings branches. A deleted
     * group sets wasDeleted and leaves through onBackPressed. The admin branch reloads only on
     * RESULT_OK. The member picker needs both codes to equal 8.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == 24 || resultCode == 25 || resultCode == 10 || resultCode == 42) forwardPostResult(
            intent
        )
        else if (resultCode == 107) forwardStatusResult(intent)
        else if (resultCode == 109) forwardResultToFeed(intent)
        else if (requestCode == 39 && resultCode == RESULT_OK) forwardPositionResult(intent)
        else if (requestCode == 2 && intent != null && intent.getBooleanExtra("isDeleted", false)) {
            wasDeleted = true
            onBackPressed()
        } else if (requestCode == 2 && !isGroupMissing() && (getGroupDetailViewModel().getPartitionDetailData().value as PartitionStreamsModel).getPartition()!!.isAdmin == true) {
            // Only a group admin's settings result with RESULT_OK reloads tabs and
            // privileges; any other outcome from request 2 changes nothing here.
            if (resultCode == RESULT_OK) refreshGroupAfterEdit(intent)
        } else if (requestCode == memberPickerRequestCode && resultCode == memberPickerRequestCode) handleMembersResult(
            intent
        )
    }

    /**
     * Back runs the first step that applies: hide the search overlay, remove the top overlay
     * fragment, close the open FAB menu, return a result when another task is below, or open the
     * feed and finish.
     */
    override fun onBackPressed() {
        if (getGroupDetailTabBinding().tabsSection.overlayView.getVisibility() == View.VISIBLE) {
            getGroupDetailTabBinding().tabsSection.overlayView.setVisibility(View.GONE)
        } else if (supportFragmentManager.findFragmentById(Ids.fragmentContainer) != null) {
            // The fragment is removed with a slide-down animation, and the back stack entry is
            // then popped as well.
            val transaction = supportFragmentManager.beginTransaction().setCustomAnimations(Anims.enterFromBottom, Anims.exitToBottom)
            val fragment = supportFragmentManager.findFragmentById(Ids.fragmentContainer)
            transaction.remove(fragment!!).commit()
            supportFragmentManager.popBackStack()
        } else if (getFabMenu().isOpened()) {
            getFabMenu().close(true)
        } else if (AppUtils.isNotRootTask(this)) {
            // The group payload needs a partition with a non-blank id. A deleted group sends
            // isDeleted and deletedGroup. A non-blank activity type becomes the extra key, so
            // "addGroup" sends the partition under addGroup plus isNewGroup=true. Otherwise the
            // key is updateGroupDetail. The row position, the list type and isChanged are always
            // added.
            val returnIntent = Intent()
            if (getGroupDetailViewModel() != null && getGroupDetailViewModel().getPartitionDetailData() != null && getGroupDetailViewModel().getPartitionDetailData().value != null && (getGroupDetailViewModel().getPartitionDetailData()
                    .value as PartitionStreamsModel).getPartition() != null
            ) {
                if (!TextUtils2.isBlank((getGroupDetailViewModel().getPartitionDetailData()
                        .value as PartitionStreamsModel).getPartition()!!.id)
                ) {
                    if (wasDeleted) {
                        returnIntent.putExtra("isDeleted", true)
                        returnIntent.putExtra(
                            "deletedGroup",
                            (getGroupDetailViewModel().getPartitionDetailData()
                                .value as PartitionStreamsModel).getPartition()
                        )
                    } else if (!TextUtils2.isBlank(activityType)) {
                        if ("addGroup" == activityType) {
                            returnIntent.putExtra("isNewGroup", true)
                        }
                        returnIntent.putExtra(
                            activityType,
                            (getGroupDetailViewModel().getPartitionDetailData()
                                .value as PartitionStreamsModel).getPartition()
                        )
                    } else {
                        returnIntent.putExtra(
                            "updateGroupDetail",
                            (getGroupDetailViewModel().getPartitionDetailData()
                                .value as PartitionStreamsModel).getPartition()
                        )
                    }
                }
            }
            if (getIntent() != null && getIntent().hasExtra("position")) {
                returnIntent.putExtra("position", getIntent().getIntExtra("position", -1))
            }
            if (getIntent() != null && getIntent().hasExtra("parentPosition")) {
                returnIntent.putExtra("parentPosition", getIntent().getIntExtra("parentPosition", -1))
            }
            returnIntent.putExtra("isChanged", isChanged)
            if (getIntent() != null && getIntent().hasExtra("listType")) {
                returnIntent.putExtra("listType", getIntent().getStringExtra("listType"))
            }
            setResult(RESULT_OK, returnIntent)
            finish()
            overridePendingTransition(0, Anims.screenExit)
        } else {
            AppUtils.openFeed(this)
            finish()
        }
    }

    /**
     * Inflates the layout into the base class's contentFrame and makes the toolbar the action bar
     * with an up arrow. It sets the single FEED filter, then runs the ordered setup steps
     * described above, and logs a screen view.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setGroupDetailTabBinding(
            DataBindingUtil.inflate<ViewDataBinding>(
                layoutInflater,
                Layouts.groupDetailTab,
                contentFrame,
                true
            ) as GroupDetailsBinding
        )
        setSupportActionBar(getGroupDetailTabBinding().toolbar)
        if (getSupportActionBar() != null) {
            getSupportActionBar()!!.setDisplayShowHomeEnabled(true)
            getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)
        }
        // One FEED tab whose label is the localized feed string; it is bound as the guests list in
        // setupViewModel.
        feedFilters = arrayListOf(
            TabGroupModel(
                "FEED",
                null,
                null,
                null,
                AppUtils().localizeModuleNames(this, Strings.feed),
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null
            )
        )
        readIntentExtras()
        setupFabMenu()
        setupClickListeners()
        setupViewModel()
        AnalyticsTracker.logScreenView("Detail", "Group")
    }

    /**
     * Search gets a tinted icon and, like widgets, is always visible. The more item starts visible
     * only for a joined group, with null counting as not joined. onPrepareOptionsMenu runs after
     * this on each invalidation and applies its own rule.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        getMenuInflater().inflate(Menus.groupDetail, menu)
        if (menu.findItem(Ids.menuSearch) != null) {
            menu.findItem(Ids.menuSearch).setIcon(
                AppUtils.tintMenuIcon(
                    menu.findItem(Ids.menuSearch),
                    AppUtils.getColorHex(this, Colors.menuIcon)
                )
            )
        }
        if (menu.findItem(Ids.menuSearch) != null) {
            menu.findItem(Ids.menuSearch).setVisible(true)
        }
        if (menu.findItem(Ids.menuWidgets) != null) {
            menu.findItem(Ids.menuWidgets).setVisible(true)
        }

        if (getGroupDetailViewModel() != null && menu.findItem(Ids.menuMore) != null) {
            menu.findItem(Ids.menuMore).setVisible(getGroupDetailViewModel().getPartitionDetailData().value?.getPartition()?.isJoined ?: false)
        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Home acts like back, widgets opens the partition's widgets screen, search shows the overlay
     * that back hides first, and more opens the options popup. The result of super is returned in
     * every case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            val id = item.getItemId()
            if (id == android.R.id.home) {
                onBackPressed()
            } else if (id == Ids.menuWidgets) {
                val widgetIntent = Intent(applicationContext, WidgetsActivity::class.java)
                widgetIntent.putExtra("widgetType", "partition")
                widgetIntent.putExtra("partitionId", partitionId)
                startActivity(widgetIntent)
                overridePendingTransition(Anims.screenEnter, Anims.stay)
            } else if (id == Ids.menuSearch) {
                getGroupDetailTabBinding().tabsSection.overlayView.setVisibility(View.VISIBLE)
            } else if (id == Ids.menuMore) {
                showOptionsPopup()
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A "failure" reply or a present clientSharedInfo clears the whole menu. Otherwise more shows
     * when the group is joined; when joined is unknown it falls back to the admin flag, then
     * false. Example: isJoined null and isAdmin true → visible.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        if (getGroupDetailViewModel() != null) {
            if (getGroupDetailViewModel().getPartitionDetailData() != null && getGroupDetailViewModel().getPartitionDetailData().value != null) {
                val reason = (getGroupDetailViewModel().getPartitionDetailData().value as PartitionStreamsModel).getReason()
                if (reason != null && reason == "failure") {
                    menu.clear()
                    return super.onPrepareOptionsMenu(menu)
                }
                if (getGroupDetailViewModel().getPartitionDetailData().value?.getClientSharedInfo() != null) {
                    menu.clear()
                    return super.onPrepareOptionsMenu(menu)
                }
            }
            if (menu.findItem(Ids.menuMore) != null) {
                menu.findItem(Ids.menuMore).setVisible(
                    getGroupDetailViewModel().getPartitionDetailData().value?.getPartition()?.isJoined
                        ?: getGroupDetailViewModel().getIsAdmin()
                        ?: false
                )
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    fun setEventFab(value: FloatingActionButton) {
        eventFab = value
    }

    fun setFabMenu(value: FloatingActionMenu) {
        fabMenu = value
    }

    fun setFabMenuLayout(value: LinearLayout) {
        fabMenuLayout = value
    }

    fun setGroupDetailTabBinding(value: GroupDetailsBinding) {
        groupDetailTabBinding = value
    }

    fun setGroupDetailViewModel(value: GroupDetailViewModel) {
        groupDetailViewModel = value
    }

    fun setIdeaFab(value: FloatingActionButton) {
        ideaFab = value
    }
}
