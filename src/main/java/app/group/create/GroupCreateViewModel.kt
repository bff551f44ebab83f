/*
 * Backs a group-creation form: binding callbacks write the radio, text and switch choices into the
 * PartitionMainModel held in partitionModel, and derived StateFlow flags expose which privacy
 * options apply. Chosen members sit in membersLiveData. showMemberAvatars draws them as round
 * avatars with a "+N" overflow badge, and onAddMembersClick opens the member picker with the
 * chosen ids excluded. createGroup reads the model and the member list and sends one add-group
 * call; on success it caches the new group, opens its detail screen and finishes the calling
 * Activity. partitionModel must already hold a PartitionMainModel, since every callback reads it
 * through a nullable cast and changes nothing while it is null.
 */
package app.group.create

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import api.result.ApiClient
import app.board.model.AddGroupMapper
import app.config.EditionChecks
import app.dashboard2.AnalyticsTracker
import app.network3.AuthErrorHandler
import app.network3.DownloadCallback
import app.network3.PulseApi as ImageLoader
import app.res.AnimIds
import app.res.ColorIds
import app.res.DimenIds
import app.res.DrawableIds
import app.res.ResIdsGroupE
import app.res.StringIds
import app.stream.BindingAdapters
import app.util.AppUtils
import app.util.JsonUtils
import app.util.LogUtils
import app.util.TextUtils2
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.zoho.zohopulse.commonUtils.UserPartition.UserPartitionActivity
import com.zoho.zohopulse.main.groups.GroupDetailTabActivity
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel
import com.zoho.zohopulse.retrofit.ApiInterface
import com.zoho.zohopulse.viewutils.CustomTextView
import com.zoho.zohopulse.volley.AddGroupParser
import com.zoho.zohopulse.volley.AppController
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlinx.coroutines.flow.MutableStateFlow

class GroupCreateViewModel : BindingAdapters() {

    /**
     * Built once per view model instance from ApiClient's shared client; only createGroup uses it.
     */
    private val apiInterface: ApiInterface =
        ApiClient.getClient().create(ApiInterface::class.java)

    /**
     * Typed Any, so every reader casts it to PartitionMainModel. It starts null, and until a model
     * is set, the change callbacks and createGroup do nothing.
     */
    val partitionModel: MutableLiveData<Any> = MutableLiveData<Any>(null)
    /**
     * createGroup's callbacks always set errorFlag and messageLiveData together: true with a
     * message on failure, false with "" on success. This class only ever resets loadingFlag to
     * false.
     */
    val errorFlag = MutableLiveData<Any>(false)
    val loadingFlag = MutableLiveData<Any>(false)
    val messageLiveData = MutableLiveData<Any>("")
    /**
     * Read as ArrayList<UserDetailsMainModel> on every access. Entries whose id and zuid are both
     * null are skipped by the avatar row, the create request and the picker exclusion list.
     */
    val membersLiveData: MutableLiveData<Any> = MutableLiveData<Any>(arrayListOf<UserDetailsMainModel>())
    /**
     * These four flags are recomputed only at the end of onPartitionTypeChanged, not by the text
     * or channel callbacks.
     */
    val privateFlag = MutableStateFlow(false)
    val openMembershipFlag = MutableStateFlow(false)
    val requestPrivateFlag = MutableStateFlow(false)
    val networkGroupFlag = MutableStateFlow(false)
    /**
     * Passed to the member picker as a JSON string, and only when it has at least one key.
     */
    val countObject = MutableLiveData<Any>(JSONObject())

    /**
     * Request code for the member picker started in onAddMembersClick.
     */
    val requestCode = 8

    /**
     * Which fields change depends on which radio group fired. On IM or team editions only
     * groupTypeRadioGroup has any effect; the request-private and public-options groups are
     * ignored there.
     */
    fun onPartitionTypeChanged(rg: RadioGroup?, checkedId: Int) {
        // Read before the null check, so a null group returns without touching the model or the
        // flags.
        var model = partitionModel.getValue() as PartitionMainModel?
        if (rg == null) return
        when (rg.id) {
            ResIdsGroupE.groupTypeRadioGroup -> {
                // Private and restricted radios both mark the group private. On IM or team
                // editions they differ only in isRequestPrivate, which only the private radio
                // sets.
                model?.isPrivate = checkedId == ResIdsGroupE.privateRadio || checkedId == ResIdsGroupE.restrictedRadio
                model?.isRequestPrivate = (EditionChecks.isImEdition() || EditionChecks.isAnyTeamEdition()) && checkedId == ResIdsGroupE.privateRadio
                // Changing the type clears the public sub-options so earlier choices don't carry
                // over. On other editions publicOptionsRadioGroup sets them again when it fires.
                model?.isRequestPublic = false
                model?.isClosed = false
                model?.isOpenMembership = checkedId == ResIdsGroupE.openMembershipRadio
                model?.isNetworkGroup = checkedId == ResIdsGroupE.networkGroupRadio
                // Update group subType based on selection
                model?.subType = if (checkedId == ResIdsGroupE.networkGroupRadio) {
                    "COMPANY_GROUP"
                } else {
                    "DEFAULT"
                }
            }

            ResIdsGroupE.requestPrivateRadioGroup -> {
                if (!EditionChecks.isImEdition() && !EditionChecks.isAnyTeamEdition())
                    model?.isRequestPrivate = checkedId == ResIdsGroupE.requestPrivateRadio
            }

            ResIdsGroupE.publicOptionsRadioGroup -> {
                if (!EditionChecks.isImEdition() && !EditionChecks.isAnyTeamEdition()) {
                    model?.isRequestPublic = checkedId == ResIdsGroupE.requestPublicRadio
                    model?.isOpenMembership = checkedId == ResIdsGroupE.publicOpenMembershipRadio
                    model?.isClosed = checkedId == ResIdsGroupE.closedRadio

                }
            }


        }

        // On IM or team editions, restrictedRadio gives isPrivate true and isRequestPrivate false.
        // privateFlag is then false and requestPrivateFlag is true, unless open membership is set.
        privateFlag.value = (if (!EditionChecks.isImEdition() && !EditionChecks.isAnyTeamEdition()) {
            model?.isPrivate == true
        } else {
            model != null && model.isPrivate == true && model.isRequestPrivate==true
        })
        openMembershipFlag.value = model?.isOpenMembership == true
        // Needs explicit false values, so a model whose isRequestPrivate or isOpenMembership is
        // still null leaves this flag false.
        requestPrivateFlag.value = model != null && model.isPrivate == true && (model.isRequestPrivate == false && model.isOpenMembership == false)
        networkGroupFlag.value = model?.isNetworkGroup == true

        // Setting the same object again re-notifies observers. Like every setValue here, it must
        // run on the main thread.
        partitionModel.setValue(model)

    }

    fun onDescChanged(s: Editable?) {
        // An empty edit is ignored, so clearing the description leaves the last non-empty text in
        // the model.
        if (s != null && s.isNotEmpty()) {
            var model = partitionModel.getValue() as PartitionMainModel?
            model?.desc = s.toString()
            partitionModel.setValue(model)
        }
    }

    fun onNameChanged(s: Editable?) {
        // A null edit is ignored. An empty edit clears the name in the model.
        if (s != null) {
            var model = partitionModel.getValue() as PartitionMainModel?
            model?.name = s.toString()
            partitionModel.setValue(model)
        }
    }

    /**
     * Rebuilds the avatar row from scratch on each call and hides it when there are no members.
     */
    fun showMemberAvatars(flexPreviewMembers: FlexboxLayout) {
        //Logic for adding avatars and total members count
        if (membersLiveData.getValue() != null && (membersLiveData.getValue() as ArrayList<UserDetailsMainModel>).size > 0) {
            val membersList = membersLiveData.getValue() as ArrayList<UserDetailsMainModel>
            flexPreviewMembers.visibility = View.VISIBLE
            flexPreviewMembers.removeAllViews()

            var imgW = flexPreviewMembers.context.resources.getDimensionPixelSize(DimenIds.memberAvatarSize)
            // Counts the avatars that fit across the screen width, less the row's margins and
            // padding, using integer division. For example, a 1080px screen with 16px margins, no
            // padding, 100px avatars and an 8px divider gives (1080-32)/108 = 9.
            var maxImages = (AppUtils.getScreenWidth(flexPreviewMembers.context) -
                    ((flexPreviewMembers.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) -
                    ((flexPreviewMembers.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0) -
                    flexPreviewMembers.paddingStart - flexPreviewMembers.paddingEnd) / (imgW + (flexPreviewMembers.dividerDrawableVertical?.intrinsicWidth ?: 0))
            LogUtils.logLong(
                "maxImages", "$maxImages---${
                    (AppUtils.getScreenWidth(flexPreviewMembers.context) -
                            ((flexPreviewMembers.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) -
                            ((flexPreviewMembers.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0) -
                            flexPreviewMembers.paddingStart - flexPreviewMembers.paddingEnd)
                }---${imgW + (flexPreviewMembers.dividerDrawableVertical?.intrinsicWidth ?: 0)}---"
            )
            // i counts every entry, including skipped ones, so skipped members still take up slots
            // in the overflow check below.
            for (i in 0 until membersList.size) {
                // Members with neither id set get no avatar.
                if (membersList.get(i).id == null && membersList.get(i).zuid == null) continue
                // The avatar and the overflow count share the same layout params
                val avatarParams = FlexboxLayout.LayoutParams(imgW, imgW)
                var userPhoto = ShapeableImageView(flexPreviewMembers.context).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    layoutParams = avatarParams
                    // Half the width as corner radius turns the square view into a circle.
                    shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                        .setAllCorners(CornerFamily.ROUNDED, (imgW / 2).toFloat()).build()
                    val memberId = membersList[i].id ?: membersList[i].zuid
                    // Custom images use the value stored under the member id; otherwise a
                    // thumbnail URL is built from it.
                    val imagePath = if (membersList[i].hasCustomImg==true) AppUtils.getStoredValue(memberId)
                    else AppUtils.getThumbnailUrl2(memberId)
                    ImageLoader.loadImageOrResourceNoRetry(
                        imagePath,
                        this,
                        DrawableIds.default_user,
                        DrawableIds.default_user, true, object : DownloadCallback {
                            override fun onSuccess() {}
                            // Falls back to the default avatar when the load fails.
                            override fun onFailure() {
                                this@apply.setImageResource(DrawableIds.default_user)
                            }
                        })

                }
                // The badge is used only when the list has at least maxImages entries. With
                // maxImages 9 and 12 members, entries 0 to 7 become avatars and the badge reads
                // "+4", since 12-9+1 = 4. With 8 members the condition 8 < 8 fails, so all eight
                // avatars are shown.
                if (maxImages - 1 < membersList.size && i == maxImages - 2) {
                    flexPreviewMembers.addView(userPhoto)

                    var countView = CustomTextView(flexPreviewMembers.context).apply {
                        layoutParams = avatarParams
                        gravity = Gravity.CENTER
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                        setTextColor(
                            ContextCompat.getColor(
                                flexPreviewMembers.context,
                                ColorIds.countTextColor
                            )
                        )
                        background = AppUtils.createShapeDrawable(
                            "circle",
                            0,
                            AppUtils.getColorHex(this.context, ColorIds.countBackground),
                            null,
                            0
                        )
                        text = "+" + (membersList.size - maxImages + 1)
                    }
                    flexPreviewMembers.addView(countView)
                    // Stops after the badge so the row never exceeds maxImages views.
                    break

                } else {
                    flexPreviewMembers.addView(userPhoto)
                }

            }
        } else {
            flexPreviewMembers.visibility = View.GONE
        }
    }

    /**
     * Does nothing, with no message, when there is no model or the name is empty.
     */
    fun createGroup(myContext: Context, partitionId: String?) {
        if (partitionModel.getValue() != null) {
            var partitionData = partitionModel.getValue() as PartitionMainModel
            if (!TextUtils2.isEmpty(partitionData.name)) {

                val data = ArrayList<String>()
                if (membersLiveData.getValue() != null && (membersLiveData.getValue() as ArrayList<UserDetailsMainModel>).size > 0) {
                    var list = (membersLiveData.getValue() as ArrayList<UserDetailsMainModel>)
                    list.forEach {
                        // At least one of id and zuid is non-null past this check, so the
                        // id-or-zuid result below is not null.
                        if (!(it.id == null && it.zuid == null)) {
                            val memberId = it.id ?: it.zuid
                            data.add(memberId!!)
                        }
                    }
                }

                val currentScopeId = AppController.getInstance().currentScopeId
                val title = partitionData.name
                val description = partitionData.desc

                val membersString = if (data.size > 0) {
                    // The list prints as "[a, b]", so stripping brackets and spaces leaves "a,b".
                    // With no members, null is sent instead of an empty string.
                    data.toString().replace("[", "").replace("]", "").replace(" ", "")
                } else {
                    null
                }
                val isPrivate = partitionData.isPrivate
                val resultRequired = partitionData.isOpenMembership
                val createChannel = partitionData.createChannel
                val isRequestPublic = partitionData.isRequestPublic
                val isRequestPrivate = partitionData.isRequestPrivate
                val isNetworkGroup = partitionData.subType == "COMPANY_GROUP" || partitionData.isNetworkGroup == true
                apiInterface.getAddGroup(
                    currentScopeId, title, description, membersString, isPrivate,
                    resultRequired, partitionId,
                    createChannel,
                    isRequestPublic,
                    isRequestPrivate,
                    isNetworkGroup
                ).enqueue(
                    object : Callback<AddGroupParser> {
                        // Transport errors are logged as non-fatal with the API name, then a
                        // generic localized error is shown.
                        override fun onFailure(call: Call<AddGroupParser>, t: Throwable) {
                            AnalyticsTracker.logNonFatal(t, JSONObject().apply {
                                put("ApiName", "addGroup")
                            })
                            loadingFlag.setValue(false)
                            messageLiveData.setValue(AppUtils().localizeModuleNames(myContext, StringIds.errorMessage))
                            errorFlag.setValue(true)
                        }

                        override fun onResponse(
                            call: Call<AddGroupParser>,
                            response: Response<AddGroupParser>
                        ) {
                            loadingFlag.setValue(false)
                            // A non-2xx response clears loading but sets no message or error flag.
                            if (!response.isSuccessful) return
                            // A null body or a missing addGroup part also ends with no message.
                            response.body()?.let { data ->

                                data.addGroup?.let {

                                    if (it.result == "success") {
                                        messageLiveData.setValue("")
                                        errorFlag.setValue(false)
                                        // Caches the created group as JSON. If mapping fails, null
                                        // is passed.
                                        AppUtils.cacheUserObject(
                                            AddGroupMapper.toPartitionModel(it)?.let { addedPartition ->
                                                JsonUtils.toJsonObjectOrNull(
                                                    addedPartition
                                                )
                                            }
                                        )


                                        val groupIntent =
                                            Intent(myContext, GroupDetailTabActivity::class.java)
                                        groupIntent.putExtra(
                                            "partitionstreamId",
                                            it.id
                                        )
                                        groupIntent.putExtra("activity_type", "addGroup")
                                        // The detail screen's result goes to whoever started this
                                        // screen, since this Activity finishes right after.
                                        groupIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                                        // With a non-Activity context the group is still created,
                                        // but there is no navigation.
                                        if (myContext is Activity) {
                                            myContext.startActivity(groupIntent)
                                            myContext.finish()
                                            // Called after finish so the exit uses these
                                            // animations.
                                            myContext.overridePendingTransition(
                                                AnimIds.enterAnim,
                                                AnimIds.exitAnim
                                            )
                                        }
                                    } else if (it.result == "failure") {
                                        // Hands the failure JSON to the auth error handler, then
                                        // shows the server's reason or, if there is none, the
                                        // generic message.
                                        AuthErrorHandler(AppController.getInstance()).handleErrorResponse(JsonUtils.toJsonObject(data.addGroup))
                                        messageLiveData.setValue(if (it.reason == null) AppUtils().localizeModuleNames(
                                            myContext,
                                            StringIds.errorMessage
                                        ) else it.reason)
                                        errorFlag.setValue(true)
                                    } else {
                                        messageLiveData.setValue(
                                            AppUtils().localizeModuleNames(
                                                myContext,
                                                StringIds.errorMessage
                                            )
                                        )
                                        errorFlag.setValue(true)
                                    }
                                }
                            }
                        }
                    })
            }
        }

    }
    /**
     * The picker opens in create mode with admin rights. Its result comes back through the hosting
     * Activity under requestCode.
     */
    fun onAddMembersClick(view: View) {
        LogUtils.logLong("onAddMembers", "$view---")
        val intent =
            Intent(view.context, UserPartitionActivity::class.java)
        intent.putExtra(
            "usersListType",
            UserPartitionActivity.UsersListType.GROUP.toString()
        )
        intent.putExtra("isCreateMode", true)
        intent.putExtra("isEditMode", false)
        intent.putExtra("isAdmin", true)
        if (membersLiveData.getValue() != null && (membersLiveData.getValue() as ArrayList<UserDetailsMainModel>).size > 0) {
                var limitMembers: ArrayList<String> = arrayListOf()
                (membersLiveData.getValue() as ArrayList<UserDetailsMainModel>).forEach {
                    if (!(it.id == null && it.zuid == null)) {
                        val memberIds = it.id ?: it.zuid
                        limitMembers.add(memberIds!!)
                    }
                }
                // Ids already chosen, so the picker can leave them out.
                intent.putStringArrayListExtra("outOfListIds", limitMembers)
        }
        // Sent as the JSON text of the count object, only when it has keys.
        if(countObject.getValue()!=null &&  (countObject.getValue() as JSONObject).length()>0){
            intent.putExtra("countObject", "${countObject.getValue()}")
        }
            (view.context as Activity).startActivityForResult(
                intent,
                requestCode
            )

    }

    /**
     * Changes the model in place without setValue, so observers are not notified; createGroup
     * reads createChannel straight from the model.
     */
    fun onCreateChannelChanged(button: CompoundButton?, isChecked: Boolean) {
        var model = partitionModel.getValue() as PartitionMainModel?
        model?.createChannel = isChecked
    }

}
