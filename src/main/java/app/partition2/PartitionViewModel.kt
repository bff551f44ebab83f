/*
 * Holds the state behind a group or channel settings screen and sends its server requests. Each
 * fetch or change method first checks that partitionId is set and that the network is available.
 * It then calls an ApiInterface endpoint with the current scope id and turns the ApiResult into
 * either an emission on a data flow or a GeneralApiResponseParser on errorFlow. The last fetched
 * responses are kept in private fields, which several change methods copy and re-emit, so the
 * matching fetch should run first for those emissions to carry server data rather than defaults.
 * Screens observe the read-only SharedFlows and read deep copies through the *Copy getters.
 */
package app.partition2

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.ApiClient
import api.result.ApiResult
import com.google.gson.Gson
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel
import com.zoho.zohopulse.retrofit.ApiInterface
import com.zoho.zohopulse.viewutils.CustomRadioButton
import com.zoho.zohopulse.volley.AppController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.res.ResourceIds
import api.response.GeneralApiResponseParser
import api.response.ChangeGroupModerationStatusModel
import api.response.ChangeUserRoleInPartition
import api.response.ModerationDetails
import api.response.RemoveUserFromPartition
import partition.PartitionTypeResult
import api.response.PartitionAdvancedInfoModel
import api.response.PartitionMembersModel
import api.response.PartitionModerationDetails
import api.response.PartitionPermissionDetailsModel
import app.util.ExceptionLogger
import app.util.NetworkUtils

/**
 * partitionId and type are mutable and are read again on every call, so changing either between
 * calls redirects later requests. When type is CHANNEL_SETTINGS, several endpoints get partitionId
 * in their second id argument, with null in the first; for any other scope it is the reverse.
 */
class PartitionViewModel(
    var partitionId: String? = null,
    var type: SettingsScope = SettingsScope.GROUP_SETTINGS
) : ViewModel() {

    /**
     * Created once per instance and used only by the methods that launch their own coroutine
     * (savePartitionDetails, updatePartitionType, fetchPartitionGeneralInfo). The suspend methods
     * create a fresh ApiInterface on each call instead.
     */
    val apiInterface: ApiInterface = ApiClient.getRetrofit().create(ApiInterface::class.java)

    /** Called by the settings fragments (PartitionFragment) with the scope they were opened for. */
    fun setPartitionType(type: SettingsScope) {
        // Only changes which id argument later requests fill in; data already fetched or emitted
        // is not fetched again.
        this.type = type
    }

    /** The scope these settings are for (the same as type). */
    val partitionType: SettingsScope
        get() = type

    /**
     * Holds the privilege id for which access type 2 was chosen, so the screen can collect users
     * and then call changeUsersPermission; it stays null until the first such choice. StateFlow
     * skips a value equal to the current one, so choosing the same privilege twice in a row
     * reaches collectors only once.
     */
    val selectedUserState: MutableStateFlow<Int?> = MutableStateFlow(null)
    val usersFlow: MutableSharedFlow<ArrayList<UserDataModel>> = MutableSharedFlow(1)
    val genericFlow: MutableSharedFlow<Boolean> = MutableSharedFlow(1)

    /**
     * Every data flow here has a replay of one, so a collector that subscribes after a fetch still
     * receives the latest value. Values are sent with tryEmit, so emitting from an IO coroutine
     * never suspends.
     */
    private val partitionFlow: MutableSharedFlow<PartitionHolder> = MutableSharedFlow(1)
    /**
     * Screens collect from this read-only view, so only this class can emit general info.
     */
    val partitionReadOnly: SharedFlow<PartitionHolder> = partitionFlow.asSharedFlow()

    private val membersFlow: MutableSharedFlow<PartitionMembersModel> = MutableSharedFlow(1)
    val membersReadOnly: SharedFlow<PartitionMembersModel> = membersFlow.asSharedFlow()

    private val moderationFlow: MutableSharedFlow<PartitionModerationDetails> = MutableSharedFlow(1)
    val moderationReadOnly: SharedFlow<PartitionModerationDetails> = moderationFlow.asSharedFlow()

    private val privilegeFlow: MutableSharedFlow<PartitionPermissionDetailsModel> = MutableSharedFlow(1)
    val privilegeReadOnly: SharedFlow<PartitionPermissionDetailsModel> = privilegeFlow.asSharedFlow()

    private val advancedInfoFlow: MutableSharedFlow<PartitionAdvancedInfoModel> = MutableSharedFlow(1)
    val advancedInfoReadOnly: SharedFlow<PartitionAdvancedInfoModel> = advancedInfoFlow.asSharedFlow()

    /**
     * Becomes true only after deletePartition gets a "success" result, and nothing in this class
     * sets it back to false. StateFlow keeps the value, so a collector that starts later still
     * sees true.
     */
    val deletedFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Every failure path in this class ends here. The last constructor argument is
     * "savePartitionDetails" or "partitionMembers" when the error comes from those two methods,
     * and null for the rest. ResourceIds.noNetworkConnection marks the early offline exit, while
     * ResourceIds.requestFailed marks network and unknown failures.
     */
    val errorFlow: MutableSharedFlow<GeneralApiResponseParser> = MutableSharedFlow(1)

    /**
     * Last general info accepted from the server. It is replaced only through copyPartitionInfo,
     * by fetchPartitionGeneralInfo, savePartitionDetails and updatePartitionType.
     */
    private var partitionInfo: PartitionHolder = PartitionHolder()
    private var partitionMembers: PartitionMembersModel = PartitionMembersModel()

    /**
     * Emits false once a save request returns a Success body, whether that body reports success or
     * an error, and also on network or unknown failures. It never emits true in this class.
     */
    val saveStatusFlow: MutableSharedFlow<Boolean> = MutableSharedFlow(1)

    private var moderationInfo: PartitionModerationDetails = PartitionModerationDetails()
    private var permissionsInfo: PartitionPermissionDetailsModel = PartitionPermissionDetailsModel()

    /**
     * Returns a new object on every read by serialising advancedInfoData with Gson, passing the
     * text through JSONObject and parsing it back, so callers can edit the result without touching
     * stored state. If any step throws, the exception is logged and the stored object itself is
     * returned, which callers then share with this class.
     */
    val advancedInfo: PartitionAdvancedInfoModel
        get() {
            // Deep copy through a JSON round trip
            val copy = try {
                // Parsing through JSONObject throws if the Gson output is not a JSON object, and
                // the catch turns that into the fallback below.
                val jsonObject = JSONObject(Gson().toJson(advancedInfoData))
                Gson().fromJson(jsonObject.toString(), PartitionAdvancedInfoModel::class.java)
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
                null
            }
            return copy ?: advancedInfoData
        }

    /**
     * Set by fetchAdvancedInfo when a response is not a failure, and by changePartitionStatus
     * after a successful status change. It starts as a default-constructed model.
     */
    private var advancedInfoData: PartitionAdvancedInfoModel = PartitionAdvancedInfoModel()

    /**
     * Same round trip as advancedInfo, applied to partitionInfo. Each read builds two Gson
     * instances and serialises the whole holder, so callers should keep the result rather than
     * read it repeatedly.
     */
    val partitionInfoCopy: PartitionHolder
        get() {
            // Deep copy through a JSON round trip
            val copy = try {
                val jsonObject = JSONObject(Gson().toJson(partitionInfo))
                Gson().fromJson(jsonObject.toString(), PartitionHolder::class.java)
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
                null
            }
            return copy ?: partitionInfo
        }

    /**
     * Copy of the members list from the last fetchPartitionMembers call, or the default model if
     * none has run.
     */
    val partitionMembersCopy: PartitionMembersModel
        get() {
            // Deep copy through a JSON round trip
            val copy = try {
                val jsonObject = JSONObject(Gson().toJson(partitionMembers))
                Gson().fromJson(jsonObject.toString(), PartitionMembersModel::class.java)
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
                null
            }
            return copy ?: partitionMembers
        }

    /**
     * Copy of the stored moderationInfo. It reflects only fetchModerationDetails, because the two
     * moderation change methods emit new objects without storing them.
     */
    val moderationInfoCopy: PartitionModerationDetails
        get() {
            // Deep copy through a JSON round trip
            val copy = try {
                val jsonObject = JSONObject(Gson().toJson(moderationInfo))
                Gson().fromJson(jsonObject.toString(), PartitionModerationDetails::class.java)
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
                null
            }
            return copy ?: moderationInfo
        }

    /**
     * Copy of the stored permissionsInfo. addPartitionPermission does not change that field, so
     * this still shows the last fetchPartitionPermissions result after a permission change.
     */
    val permissionsInfoCopy: PartitionPermissionDetailsModel
        get() {
            // Deep copy through a JSON round trip
            val copy = try {
                val jsonObject = JSONObject(Gson().toJson(permissionsInfo))
                Gson().fromJson(jsonObject.toString(), PartitionPermissionDetailsModel::class.java)
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
                null
            }
            return copy ?: permissionsInfo
        }

    /**
     * Stores a deep copy of the argument, so the object a caller holds, such as the one
     * fetchPartitionGeneralInfo just emitted, does not share mutable state with partitionInfo. If
     * the round trip throws, the argument itself is stored.
     */
    private fun copyPartitionInfo(copy: PartitionHolder) {
        // Deep copy through a JSON round trip
        val deepCopy = try {
            val jsonObject = JSONObject(Gson().toJson(copy))
            Gson().fromJson(jsonObject.toString(), PartitionHolder::class.java)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
            null
        }
        partitionInfo = deepCopy ?: copy
    }

    /**
     * Handles a RadioGroup check change. group.tag must hold the privilege id as an Int, and the
     * checked button's tag must hold the access type as an Int; otherwise nothing happens. For
     * example, group tag 5 with button tag 1 hides userView and sends addPartitionPermission(5, 1,
     * null), while button tag 2 emits 5 on selectedUserState and sends nothing yet.
     */
    fun onPrivilegeChecked(group: RadioGroup, checkedId: Int, userView: RelativeLayout) {
        val rb = group.findViewById<RadioButton>(checkedId)
        // isPressed is true only while the user is touching the button, so checks made from code,
        // such as restoring the saved choice, do not send a request.
        if (rb != null && rb.isPressed) {
            val permissionUserId = group.tag
            if (permissionUserId is Int) {
                val rb2 = group.findViewById<CustomRadioButton>(checkedId)
                if (rb2 != null) {
                    val type = rb2.tag
                    if (type is Int) {
                        // Access type 2 needs a list of users, so those are picked first
                        if (type != 2) {
                            // Any access type other than 2 needs no user list, so the user picker
                            // is hidden before the request goes out.
                            userView.visibility = View.GONE
                            // addPartitionPermission suspends and does network work, so it runs on
                            // the IO dispatcher inside viewModelScope, which cancels it when the
                            // ViewModel is cleared.
                            viewModelScope.launch(Dispatchers.IO) {
                                addPartitionPermission(permissionUserId, type, null)
                            }
                        } else {
                            selectedUserState.tryEmit(permissionUserId)
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a comma-separated id string from the list's toString(): [12, 34] becomes "[12, 34]"
     * and then "12,34". Every bracket and space is removed, including any inside an id. An empty
     * list gives "", which addPartitionPermission ignores for access type 2.
     */
    fun changeUsersPermission(privilegeType: Int, accessType: Int, users: ArrayList<*>) {
        viewModelScope.launch(Dispatchers.IO) {
            val userIds = users.toString()
                .replace("[", "")
                .replace("]", "")
                .replace(" ", "")
            addPartitionPermission(privilegeType, accessType, userIds)
        }
    }

    /**
     * Fetches moderation details, stores them in moderationInfo, then emits them. Storing first
     * means a collector reading moderationInfoCopy on receipt sees the new data. The stored value
     * is the base for the emissions of changeGroupModerationStatus and updateGroupModerationType,
     * and changeUserRole calls this method again after a role change.
     */
    suspend fun fetchModerationDetails() {
        // With a null or empty partitionId the method returns without a request or an error; every
        // request method in this class uses the same guard.
        if (!partitionId.isNullOrEmpty()) {
            // The offline check runs before any request, emits noNetworkConnection and returns, so
            // offline calls never reach the server.
            if (!NetworkUtils.isNetworkAvailable(AppController.getInstance())) {
                errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", null, null, null, ResourceIds.noNetworkConnection, null)
                )
                return
            }
            val api = ApiClient.getRetrofit().create(ApiInterface::class.java)
            // Sends partitionId as the only id, without the group/channel split used by other
            // requests.
            val response = api.partitionModerationDetails(
                AppController.getInstance().getCurrentScopeId(),
                partitionId!!
            )
            when (response) {
                is ApiResult.Success -> {
                    moderationInfo = (response.data as PartitionModerationDetails)
                    moderationFlow.tryEmit((response.data as PartitionModerationDetails))
                }
                is ApiResult.ApiError -> errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", response.reason, response.errorCode, response.devReason, null, null)
                )
                is ApiResult.NetworkError -> errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", null, null, null, ResourceIds.requestFailed, null)
                )
                is ApiResult.UnknownError -> errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", null, null, null, ResourceIds.requestFailed, null)
                )
            }
        }
    }

    /**
     * Removes a user, putting the id in the channel or group argument depending on type. callBack
     * runs with the user id only when the result equals "success", ignoring case; a Success with
     * any other result does nothing and emits no error.
     */
    suspend fun removeUserFromPartition(userId: String, callBack: (removedUserId: String) -> Unit) {
        if (!partitionId.isNullOrEmpty()) {
            if (!NetworkUtils.isNetworkAvailable(AppController.getInstance())) {
                errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", null, null, null, ResourceIds.noNetworkConnection, null)
                )
                return
            }
            val api = ApiClient.getRetrofit().create(ApiInterface::class.java)
            val response = api.removeUserFromPartition(
                AppController.getInstance().getCurrentScopeId(),
                if (type != SettingsScope.CHANNEL_SETTINGS) partitionId!! else null,
                if (type == SettingsScope.CHANNEL_SETTINGS) partitionId!! else null,
                userId
            )
            when (response) {
                is ApiResult.Success -> {
                    val result = (response.data as RemoveUserFromPartition).result
                    if (result.equals("success", ignoreCase = true)) {
                        callBack(userId)
                    }
                }
                is ApiResult.ApiError -> errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", response.reason, response.errorCode, response.devReason, null, null)
                )
                is ApiResult.NetworkError -> errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", null, null, null, ResourceIds.requestFailed, null)
                )
                is ApiResult.UnknownError -> errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", null, null, null, ResourceIds.requestFailed, null)
                )
            }
        }
    }

    /**
     * Not a suspend function: it checks the network on the calling thread, then launches the
     * request on IO. A Success body whose result is null counts as saved. An emission is then
     * built from partitionInfo, with name and desc replaced inside partitionMainModel. If
     * partitionMainModel is null, it stays null, so the new name and description are not
     * reflected.
     */
    fun savePartitionDetails(name: String, partitionDesc: String?) {
        if (!partitionId.isNullOrEmpty()) {
            if (NetworkUtils.isNetworkAvailable(AppController.getInstance())) {
                viewModelScope.launch(Dispatchers.IO) {
                    val response = apiInterface.savePartitionDetails(
                        AppController.getInstance().currentScopeId,
                        if (type != SettingsScope.CHANNEL_SETTINGS) partitionId!! else null,
                        if (type == SettingsScope.CHANNEL_SETTINGS) partitionId!! else null,
                        name,
                        partitionDesc
                    )
                    when (response) {
                        is ApiResult.Success -> {
                            val data = (response.data as SavePartitionDetails)
                            // In this response a non-null result means the server reported a
                            // problem, and its fields are sent to errorFlow under the
                            // "savePartitionDetails" label.
                            if (data.result == null) {
                                val partitionMainModel = partitionInfo.partitionMainModel
                                partitionFlow.tryEmit(
                                    partitionInfo.copy(
                                        partitionMainModel = partitionMainModel?.copy(
                                            name = name,
                                            desc = partitionDesc
                                        )
                                    )
                                )

                                // The stored value is built separately from the emitted one, and
                                // copyPartitionInfo deep-copies it again, so the emitted object
                                // and partitionInfo are independent.
                                val info = partitionInfo.partitionMainModel
                                val copyData = partitionInfo.copy(
                                    partitionMainModel = info?.copy(
                                        name = name,
                                        desc = partitionDesc
                                    )
                                )
                                copyPartitionInfo(copyData)
                            } else {
                                errorFlow.tryEmit(
                                    GeneralApiResponseParser(data.result, data.reason, data.errorCode, data.devReason, null, "savePartitionDetails")
                                )
                            }
                            saveStatusFlow.tryEmit(false)
                        }
                        is ApiResult.ApiError -> errorFlow.tryEmit(
                            GeneralApiResponseParser("failure", response.reason, response.errorCode, response.devReason, null, "savePartitionDetails")
                        )
                        else -> {
                            saveStatusFlow.tryEmit(false)
                        }
                    }
                }
            } else {
                errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", null, null, null, ResourceIds.noNetworkConnection, "savePartitionDetails")
                )
            }
        }
    }

    /**
     * For access type 2 the request needs a non-empty userIds, so (3, 2, "") and (3, 2, null)
     * return silently while (3, 1, null) is sent. On a "success" result a new object built from
     * the stored permissionsInfo is emitted. permissionsInfo itself stays as last fetched, so only
     * fetchPartitionPermissions brings server-side changes into it.
     */
    suspend fun addPartitionPermission(privilegeType: Int, accessType: Int, userIds: String?) {
        if (!partitionId.isNullOrEmpty() && (accessType != 2 || !userIds.isNullOrEmpty())) {
            if (!NetworkUtils.isNetworkAvailable(AppController.getInstance())) {
                errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", null, null, null, ResourceIds.noNetworkConnection, null)
                )
                return
            }
            val api = ApiClient.getRetrofit().create(ApiInterface::class.java)
            val response = api.addPartitionPermissionPrivilege(
                AppController.getInstance().getCurrentScopeId(),
                partitionId!!, privilegeType, accessType, userIds
            )
            when (response) {
                is ApiResult.Success -> {
                    val data = (response.data as GeneralApiResponseParser)
                    if (data.result.equals("success", ignoreCase = true)) {
                        // Success: copy current permissions info to update flow
                        privilegeFlow.tryEmit(PartitionPermissionDetailsModel.`copy$default`(permissionsInfo, null, null, null, null, null, null, null, null, null, 511, null))
                    } else {
                        errorFlow.tryEmit(
                            GeneralApiResponseParser("failure", data.reason, data.errorCode, data.devReason, null, null)
                        )
                    }
                }
                is ApiResult.ApiError -> errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", response.reason, response.errorCode, response.devReason, null, null)
                )
                is ApiResult.NetworkError -> errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", null, null, null, ResourceIds.requestFailed, null)
                )
                is ApiResult.UnknownError -> errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", null, null, null, ResourceIds.requestFailed, null)
                )
            }
        }
    }

    /**
     * On a "success" result, emits and then stores advancedInfoData with only the three status
     * flags replaced. Every other field comes from the last fetchAdvancedInfo, or from defaults if
     * it has not run. partitionId is sent directly, without the group/channel split.
     */
    suspend fun changePartitionStatus(isLocked: Boolean, isArchived: Boolean, isDisabled: Boolean) {
        if (!partitionId.isNullOrEmpty()) {
            if (!NetworkUtils.isNetworkAvailable(AppController.getInstance())) {
                errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", null, null, null, ResourceIds.noNetworkConnection, null)
                )
                return
            }
            val api = ApiClient.getRetrofit().create(ApiInterface::class.java)
            val response = api.changePartitionStatus(AppController.getInstance().getCurrentScopeId(), partitionId!!, isLocked, isArchived, isDisabled)
            when (response) {
                is ApiResult.Success -> {
                    val data = (response.data as GeneralApiResponseParser)
                    if (data.result.equals("success", ignoreCase = true)) {
                        advancedInfoFlow.tryEmit(
                            advancedInfoData.copy(
                                isLocked = isLocked,
                                isArchived = isArchived,
                                isDisabled = isDisabled
                            )
                        )
                        advancedInfoData = advancedInfoData.copy(
                            isLocked = isLocked,
                            isArchived = isArchived,
                            isDisabled = isDisabled
                        )
                    } else {
                        errorFlow.tryEmit(
                            GeneralApiResponseParser("failure", data.reason, data.errorCode, data.devReason, null, null)
                        )
                    }
                }
                is ApiResult.ApiError -> errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", response.reason, response.errorCode, response.devReason, null, null)
                )
                is ApiResult.NetworkError -> errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", null, null, null, ResourceIds.requestFailed, null)
                )
                is ApiResult.UnknownError -> errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", null, null, null, ResourceIds.requestFailed, null)
                )
            }
        }
    }

    /**
     * Null flags on the model become false through == true before they are sent. Only a Success
     * response is acted on. The emitted and stored holder takes partitionId, isClosed and
     * isPrivate from the server response, but isRequestPublic from the argument. The partitionId
     * in the holder may change this way, while the ViewModel's own partitionId field is left as it
     * was.
     */
    fun updatePartitionType(partitionMainModel: PartitionMainModel) {
        if (!partitionId.isNullOrEmpty()) {
            if (NetworkUtils.isNetworkAvailable(AppController.getInstance())) {
                viewModelScope.launch(Dispatchers.IO) {
                    val response = apiInterface.updatePartitionType(
                        AppController.getInstance().currentScopeId,
                        if (type != SettingsScope.CHANNEL_SETTINGS) partitionId!! else null,
                        if (type == SettingsScope.CHANNEL_SETTINGS) partitionId!! else null,
                        partitionMainModel.isClosed == true,
                        partitionMainModel.isPrivate == true,
                        partitionMainModel.isRequestPublic == true,
                        partitionMainModel.isRequestPrivate == true
                    )
                    if (response is ApiResult.Success) {
                        val data = (response.data as PartitionTypeResult)
                        partitionFlow.tryEmit(
                            partitionInfo.copy(
                                partitionId = data.partitionId,
                                isClosed = data.isClosed,
                                isPrivate = data.isPrivate,
                                isRequestPublic = partitionMainModel.isRequestPublic
                            )
                        )
                        val copyData = partitionInfo.copy(
                            partitionId = data.partitionId,
                            isClosed = data.isClosed,
                            isPrivate = data.isPrivate,
                            isRequestPublic = partitionMainModel.isRequestPublic
                        )
                        copyPartitionInfo(copyData)
                    }
                }
            } else {
                errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", null, null, null, ResourceIds.noNetworkConnection, null)
                )
            }
        }
    }

    /**
     * On a "success" result, fetchModerationDetails is awaited before callBack runs, so the
     * callback fires after the refetch has finished, whether it succeeded or posted an error to
     * errorFlow.
     */
    suspend fun changeUserRole(userId: String, role: String, callBack: (changedRole: String) -> Unit) {
        if (!partitionId.isNullOrEmpty()) {
            if (!NetworkUtils.isNetworkAvailable(AppController.getInstance())) {
                errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", null, null, null, ResourceIds.noNetworkConnection, null)
                )
                return
            }
            val api = ApiClient.getRetrofit().create(ApiInterface::class.java)
            val response = api.changeUserRoleInPartition(
                AppController.getInstance().getCurrentScopeId(),
                if (type != SettingsScope.CHANNEL_SETTINGS) partitionId!! else null,
                if (type == SettingsScope.CHANNEL_SETTINGS) partitionId!! else null,
                userId, role
            )
            when (response) {
                is ApiResult.Success -> {
                    val data = (response.data as ChangeUserRoleInPartition)
                    if (data.result.equals("success", ignoreCase = true)) {
                        fetchModerationDetails()
                        callBack(role)
                    }
                }
                is ApiResult.ApiError -> errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", response.reason, response.errorCode, response.devReason, null, null)
                )
                is ApiResult.NetworkError -> errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", null, null, null, ResourceIds.requestFailed, null)
                )
                is ApiResult.UnknownError -> errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", null, null, null, ResourceIds.requestFailed, null)
                )
            }
        }
    }

    /**
     * Builds the emission from the stored moderationInfo, rebuilding moderationDetails with the
     * new enabled flag and the server's canShowWhomToModerate. If moderationDetails is null, the
     * let yields null. moderationInfo itself is not reassigned, so the next moderation change
     * starts again from the fetched state.
     */
    suspend fun changeGroupModerationStatus(isModerationEnabled: Boolean) {
        if (!partitionId.isNullOrEmpty()) {
            if (!NetworkUtils.isNetworkAvailable(AppController.getInstance())) {
                errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", null, null, null, ResourceIds.noNetworkConnection, null)
                )
                return
            }
            val api = ApiClient.getRetrofit().create(ApiInterface::class.java)
            val response = api.changeGroupModerationStatus(
                AppController.getInstance().getCurrentScopeId(), partitionId!!, isModerationEnabled
            )
            when (response) {
                is ApiResult.Success -> {
                    val data = (response.data as ChangeGroupModerationStatusModel)
                    moderationFlow.tryEmit(
                        PartitionModerationDetails.`copy$default`(moderationInfo, null, null, null, null,
                            moderationInfo.moderationDetails?.let { ModerationDetails.`copy$default`(it,
                                isModerationEnabled,
                                null, data.canShowWhomToModerate, null, 10, null
                            ) }, null, 47, null
                        )
                    )
                }
                is ApiResult.ApiError -> errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", response.reason, response.errorCode, response.devReason, null, null)
                )
                is ApiResult.NetworkError -> errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", null, null, null, ResourceIds.requestFailed, null)
                )
                is ApiResult.UnknownError -> errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", null, null, null, ResourceIds.requestFailed, null)
                )
            }
        }
    }

    /**
     * moderationType 1 sets the second ModerationDetails argument to true, and any other value,
     * such as 0 or 2, sets it to false. The emission is built from the stored moderationInfo as in
     * changeGroupModerationStatus, and moderationInfo is not reassigned.
     */
    suspend fun updateGroupModerationType(moderationType: Int) {
        if (!partitionId.isNullOrEmpty()) {
            if (!NetworkUtils.isNetworkAvailable(AppController.getInstance())) {
                errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", null, null, null, ResourceIds.noNetworkConnection, null)
                )
                return
            }
            val api = ApiClient.getRetrofit().create(ApiInterface::class.java)
            val response = api.updateGroupModerationType(AppController.getInstance().getCurrentScopeId(), partitionId!!, moderationType)
            when (response) {
                is ApiResult.Success -> {
                    moderationFlow.tryEmit(
                        PartitionModerationDetails.`copy$default`(moderationInfo, null, null, null, null,
                            moderationInfo.moderationDetails?.let { ModerationDetails.`copy$default`(it, null, moderationType == 1, null, null, 13, null) }, null, 47, null
                        )
                    )
                }
                is ApiResult.ApiError -> errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", response.reason, response.errorCode, response.devReason, null, null)
                )
                is ApiResult.NetworkError -> errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", null, null, null, ResourceIds.requestFailed, null)
                )
                is ApiResult.UnknownError -> errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", null, null, null, ResourceIds.requestFailed, null)
                )
            }
        }
    }

    /**
     * A "success" result only sets deletedFlow; stored data is kept, and any other result goes to
     * errorFlow with the server's reason fields.
     */
    suspend fun deletePartition() {
        if (!partitionId.isNullOrEmpty()) {
            if (!NetworkUtils.isNetworkAvailable(AppController.getInstance())) {
                errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", null, null, null, ResourceIds.noNetworkConnection, null)
                )
                return
            }
            val api = ApiClient.getRetrofit().create(ApiInterface::class.java)
            val response = api.deletePartition(
                AppController.getInstance().getCurrentScopeId(),
                if (type != SettingsScope.CHANNEL_SETTINGS) partitionId else null,
                if (type == SettingsScope.CHANNEL_SETTINGS) partitionId else null
            )
            when (response) {
                is ApiResult.Success -> {
                    val data = (response.data as GeneralApiResponseParser)
                    if (data.result.equals("success", ignoreCase = true)) {
                        deletedFlow.tryEmit(true)
                    } else {
                        errorFlow.tryEmit(
                            GeneralApiResponseParser("failure", data.reason, data.errorCode, data.devReason, null, null)
                        )
                    }
                }
                is ApiResult.ApiError -> errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", response.reason, response.errorCode, response.devReason, null, null)
                )
                is ApiResult.NetworkError -> errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", null, null, null, ResourceIds.requestFailed, null)
                )
                is ApiResult.UnknownError -> errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", null, null, null, ResourceIds.requestFailed, null)
                )
            }
        }
    }

    /**
     * A Success body can still carry result "failure", compared ignoring case, and that is routed
     * to errorFlow. Any other result, including null, counts as data, which is emitted and then
     * stored. For example, a body with result null and isLocked true becomes the new
     * advancedInfoData.
     */
    suspend fun fetchAdvancedInfo() {
        if (!partitionId.isNullOrEmpty()) {
            if (!NetworkUtils.isNetworkAvailable(AppController.getInstance())) {
                errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", null, null, null, ResourceIds.noNetworkConnection, null)
                )
                return
            }
            val api = ApiClient.getRetrofit().create(ApiInterface::class.java)
            val response = api.partitionAdvancedInfo(
                AppController.getInstance().getCurrentScopeId(),
                if (type != SettingsScope.CHANNEL_SETTINGS) partitionId else null,
                if (type == SettingsScope.CHANNEL_SETTINGS) partitionId else null
            )
            when (response) {
                is ApiResult.Success -> {
                    val data = (response.data as PartitionAdvancedInfoModel)
                    if (data.result?.equals("failure", ignoreCase = true) == true) {
                        errorFlow.tryEmit(
                            GeneralApiResponseParser("failure", data.reason, data.errorCode, data.devReason, null, null)
                        )
                    } else {
                        advancedInfoFlow.tryEmit(data)
                        advancedInfoData = data
                    }
                }
                is ApiResult.ApiError -> errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", response.reason, response.errorCode, response.devReason, null, null)
                )
                is ApiResult.NetworkError -> errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", null, null, null, ResourceIds.requestFailed, null)
                )
                is ApiResult.UnknownError -> errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", null, null, null, ResourceIds.requestFailed, null)
                )
            }
        }
    }

    /**
     * Not a suspend function: it checks the network on the calling thread and launches on IO. Only
     * a Success response is acted on. The response object is emitted as is, and a deep copy is
     * stored, so collectors and partitionInfo never share one instance.
     */
    fun fetchPartitionGeneralInfo() {
        if (!partitionId.isNullOrEmpty()) {
            if (NetworkUtils.isNetworkAvailable(AppController.getInstance())) {
                viewModelScope.launch(Dispatchers.IO) {
                    val response = apiInterface.partitionGeneralInfo(AppController.getInstance().currentScopeId, partitionId!!)
                    if (response is ApiResult.Success) {
                        partitionFlow.tryEmit((response.data as PartitionHolder))
                        copyPartitionInfo((response.data as PartitionHolder))
                    }
                }
            } else {
                errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", null, null, null, ResourceIds.noNetworkConnection, null)
                )
            }
        }
    }

    /**
     * Every error from this method carries the "partitionMembers" label, including the offline
     * one. The response is emitted before it is stored, so a collector reading
     * partitionMembersCopy at that moment may still get the previous list.
     */
    suspend fun fetchPartitionMembers() {
        if (!partitionId.isNullOrEmpty()) {
            if (!NetworkUtils.isNetworkAvailable(AppController.getInstance())) {
                errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", null, null, null, ResourceIds.noNetworkConnection, "partitionMembers")
                )
                return
            }
            val api = ApiClient.getRetrofit().create(ApiInterface::class.java)
            val response = api.partitionMembers(AppController.getInstance().getCurrentScopeId(),
                if (type != SettingsScope.CHANNEL_SETTINGS) partitionId!! else null,
                if (type == SettingsScope.CHANNEL_SETTINGS) partitionId!! else null)
            when (response) {
                is ApiResult.Success -> {
                    membersFlow.tryEmit((response.data as PartitionMembersModel))
                    partitionMembers = (response.data as PartitionMembersModel)
                }
                is ApiResult.ApiError -> errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", response.reason, response.errorCode, response.devReason, null, "partitionMembers")
                )
                is ApiResult.NetworkError -> errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", null, null, null, ResourceIds.requestFailed, "partitionMembers")
                )
                is ApiResult.UnknownError -> errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", null, null, null, ResourceIds.requestFailed, "partitionMembers")
                )
            }
        }
    }

    /**
     * Stores the response before emitting it, so a collector reading permissionsInfoCopy on
     * receipt sees the new permissions. This stored value is also the base of the emission
     * addPartitionPermission sends after a successful change.
     */
    suspend fun fetchPartitionPermissions() {
        if (!partitionId.isNullOrEmpty()) {
            if (!NetworkUtils.isNetworkAvailable(AppController.getInstance())) {
                errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", null, null, null, ResourceIds.noNetworkConnection, null)
                )
                return
            }
            val api = ApiClient.getRetrofit().create(ApiInterface::class.java)
            val response = api.partitionPermissionDetails(AppController.getInstance().getCurrentScopeId(), partitionId!!)
            when (response) {
                is ApiResult.Success -> {
                    permissionsInfo = (response.data as PartitionPermissionDetailsModel)
                    privilegeFlow.tryEmit((response.data as PartitionPermissionDetailsModel))
                }
                is ApiResult.ApiError -> errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", response.reason, response.errorCode, response.devReason, null, null)
                )
                is ApiResult.NetworkError -> errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", null, null, null, ResourceIds.requestFailed, null)
                )
                is ApiResult.UnknownError -> errorFlow.tryEmit(
                    GeneralApiResponseParser("failure", null, null, null, ResourceIds.requestFailed, null)
                )
            }
        }
    }
}
