/*
 * Holds one board record decoded from JSON through Gson field names and passes it between Android
 * components as a Parcelable. Gson fills the constructor properties, and writeToParcel flattens
 * them into a Parcel in one fixed order. CREATOR.createFromParcel reads the Parcel back in that
 * same order and rebuilds the record. Nested models, and nested boards in subPartition, are
 * written through their own writeToParcel and read back through their own CREATOR, so each nested
 * type's writer and reader must agree. Nothing is shared between instances; the only contract is
 * that the write sequence and the read sequence stay identical.
 */
package com.zoho.zohopulse.main.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.board.model.SectionMainModel
import app.customfields.CustomFieldsModel
import app.tasks.TaskCustomStatusPriority
import app.tasks.TaskStatusPriorityItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor; a JSON key
 * that is absent then keeps its default, such as canCreateTask = true, while an explicit JSON null
 * can still set a nullable property to null.
 */
@Keep
data class BoardModel(
    @Expose
    @SerializedName("result")
    var result: String? = null,
    @Expose
    @SerializedName("reason")
    var reason: String? = null,
    @Expose
    @SerializedName("id")
    var id: String? = null,
    @Expose
    @SerializedName("name")
    var name: String? = null,
    @Expose
    @SerializedName("partitionUrl")
    var partitionUrl: String? = null,
    @Expose
    @SerializedName("url")
    var url: String? = null,
    @Expose
    @SerializedName("status")
    var status: String? = null,
    @Expose
    @SerializedName("subType")
    var subType: String? = null,
    @Expose
    @SerializedName("type")
    var type: String? = null,
    @Expose
    @SerializedName("typeOrd")
    var typeOrd: String? = null,
    @Expose
    @SerializedName("members")
    var members: ArrayList<UserDetailsMainModel>? = null,
    @Expose
    @SerializedName("users")
    var users: ArrayList<String>? = null,
    @Expose
    @SerializedName("isUserFollow")
    var isUserFollow: Boolean = false,
    @Expose
    @SerializedName("canCreateTask")
    var canCreateTask: Boolean = true,
    @Expose
    @SerializedName("canCreateSection")
    var canCreateSection: Boolean = true,
    @Expose
    @SerializedName("isFollowing")
    var isFollowing: Boolean = false,
    @Expose
    @SerializedName("logo")
    var logo: String? = null,
    @Expose
    @SerializedName("bgColor")
    var bgColor: String? = null,
    @Expose
    @SerializedName("customPriority")
    var customPriority: TaskCustomStatusPriority? = null,
    @Expose
    @SerializedName("customStatus")
    var customStatus: TaskCustomStatusPriority? = null,
    @Expose
    @SerializedName("clientSharedInfo")
    var clientSharedInfo: ClientSharedInfoModel? = null,
    @Expose
    @SerializedName("customFields")
    var customFields: ArrayList<CustomFieldsModel>? = null,
    @Expose
    @SerializedName("defaultStatus")
    var defaultStatus: ArrayList<TaskStatusPriorityItem>? = null,
    @Expose
    @SerializedName("defaultPriority")
    var defaultPriority: ArrayList<TaskStatusPriorityItem>? = null,
    @Expose
    @SerializedName("isAdmin")
    var isAdmin: Boolean = false,
    @Expose
    @SerializedName("permissionInfo")
    var permissionInfo: PartitionPermissions? = null,

    @Expose
    @SerializedName("vcardEmailId")
    var vcardEmailId: String? = null,
    @Expose
    @SerializedName("desc")
    var desc: String? = null,

    @Expose
    @SerializedName("canFollow")
    var canFollow: Boolean = false,
    @Expose
    @SerializedName("customFieldsArray")
    var customFieldsArray: ArrayList<CustomFieldsModel>? = null,

    @Expose
    @SerializedName("sections")
    var sections: ArrayList<SectionMainModel>? = null,
    @Expose
    @SerializedName("isSelected")
    var isSelected: Boolean? = false,
    @Expose
    @SerializedName("isCollapsed")
    var isCollapsed: Boolean? = false,
    @Expose
    @SerializedName("partitionCategoryType")
    var partitionCategoryType: Int? = null,
    @Expose
    @SerializedName("partitionCategoryAccessType")
    var partitionCategoryAccessType: Int? = null,
    @Expose
    @SerializedName("subPartition")
    var subPartition: ArrayList<BoardModel>? = null,
    @Expose
    @SerializedName("count")
    var count: Int? = 0,
    @Expose
    @SerializedName("isFavourite")
    var isFavourite: Boolean? = false
) : Parcelable {

    // Each nullable value is preceded by a presence int, 0 for null and 1 for present. Lists then
    // add their size, followed by every element. Non-null booleans are written bare as 1 or 0 with
    // no presence int. Adding or moving a field means changing both this sequence and
    // createFromParcel at the same position.
    override fun writeToParcel(parcel: Parcel, flags: Int): Unit = with(parcel) {
        writeString(result)
        writeString(reason)
        writeString(id)
        writeString(name)
        writeString(partitionUrl)
        writeString(url)
        writeString(status)
        writeString(subType)
        writeString(type)
        writeString(typeOrd)
        // For example, two members write 1, 2 and then the two entries, while a null list writes
        // only 0.
        run { val v = members; if (v == null) writeInt(0) else { writeInt(1); writeInt(v.size); v.forEach { m -> m.writeToParcel(this, flags) } } }
        // writeStringList records null on its own, and createStringArrayList turns it back into
        // null, so no presence int is added here.
        writeStringList(users)
        // These four flags are never null, so the reader decodes any nonzero int as true.
        writeInt(if (isUserFollow) 1 else 0)
        writeInt(if (canCreateTask) 1 else 0)
        writeInt(if (canCreateSection) 1 else 0)
        writeInt(if (isFollowing) 1 else 0)
        writeString(logo)
        writeString(bgColor)
        // customPriority and customStatus share the TaskCustomStatusPriority type but keep
        // separate slots, so their order here fixes which value the reader gets.
        run { val v = customPriority; if (v == null) writeInt(0) else { writeInt(1); v.writeToParcel(this, flags) } }
        run { val v = customStatus; if (v == null) writeInt(0) else { writeInt(1); v.writeToParcel(this, flags) } }
        run { val v = clientSharedInfo; if (v == null) writeInt(0) else { writeInt(1); v.writeToParcel(this, flags) } }
        // The same count-then-elements pattern covers customFields, defaultStatus and
        // defaultPriority; each element writes its own fields through its own writeToParcel.
        run { val v = customFields; if (v == null) writeInt(0) else { writeInt(1); writeInt(v.size); v.forEach { m -> m.writeToParcel(this, flags) } } }
        run { val v = defaultStatus; if (v == null) writeInt(0) else { writeInt(1); writeInt(v.size); v.forEach { m -> m.writeToParcel(this, flags) } } }
        run { val v = defaultPriority; if (v == null) writeInt(0) else { writeInt(1); writeInt(v.size); v.forEach { m -> m.writeToParcel(this, flags) } } }
        writeInt(if (isAdmin) 1 else 0)
        run { val v = permissionInfo; if (v == null) writeInt(0) else { writeInt(1); v.writeToParcel(this, flags) } }
        writeString(vcardEmailId)
        writeString(desc)
        writeInt(if (canFollow) 1 else 0)
        run { val v = customFieldsArray; if (v == null) writeInt(0) else { writeInt(1); writeInt(v.size); v.forEach { m -> m.writeToParcel(this, flags) } } }
        run { val v = sections; if (v == null) writeInt(0) else { writeInt(1); writeInt(v.size); v.forEach { m -> m.writeToParcel(this, flags) } } }
        // A nullable Boolean takes two ints when set. false writes 1 then 0, and null writes only
        // 0, which keeps null distinct from false after a round trip.
        run { val v = isSelected; if (v == null) writeInt(0) else { writeInt(1); writeInt(if (v) 1 else 0) } }
        run { val v = isCollapsed; if (v == null) writeInt(0) else { writeInt(1); writeInt(if (v) 1 else 0) } }
        // Nullable Ints follow the same pattern; a set value of 5 writes 1 then 5.
        run { val v = partitionCategoryType; if (v == null) writeInt(0) else { writeInt(1); writeInt(v) } }
        run { val v = partitionCategoryAccessType; if (v == null) writeInt(0) else { writeInt(1); writeInt(v) } }
        // Nested boards go through this same method recursively, so the Parcel holds the whole
        // subPartition tree in depth-first order.
        run { val v = subPartition; if (v == null) writeInt(0) else { writeInt(1); writeInt(v.size); v.forEach { m -> m.writeToParcel(this, flags) } } }
        // count defaults to 0, but a null from JSON is still kept as null through the presence
        // int.
        run { val v = count; if (v == null) writeInt(0) else { writeInt(1); writeInt(v) } }
        run { val v = isFavourite; if (v == null) writeInt(0) else { writeInt(1); writeInt(if (v) 1 else 0) } }
    }

    // No file descriptors are written directly here, so the content flags stay 0.
    override fun describeContents(): Int = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BoardModel> = object : Parcelable.Creator<BoardModel> {
            // Reads run in exactly the order writeToParcel wrote them; one missing or extra read
            // shifts every later value onto the wrong field.
            override fun createFromParcel(parcel: Parcel): BoardModel = with(parcel) {
                val result = readString()
                val reason = readString()
                val id = readString()
                val name = readString()
                val partitionUrl = readString()
                val url = readString()
                val status = readString()
                val subType = readString()
                val type = readString()
                val typeOrd = readString()
                // The first int is the presence flag and the second is the element count used by
                // repeat; zero elements gives an empty list, not null.
                val members = if (readInt() == 0) null else arrayListOf<UserDetailsMainModel>().apply { repeat(readInt()) { add(UserDetailsMainModel.CREATOR.createFromParcel(parcel)) } }
                // Mirrors writeStringList, including the null case.
                val users = createStringArrayList()
                val isUserFollow = readInt() != 0
                val canCreateTask = readInt() != 0
                val canCreateSection = readInt() != 0
                val isFollowing = readInt() != 0
                val logo = readString()
                val bgColor = readString()
                // Nested objects are read by their own CREATOR from the same Parcel, which
                // consumes exactly the bytes their writeToParcel produced.
                val customPriority = if (readInt() == 0) null else TaskCustomStatusPriority.CREATOR.createFromParcel(parcel)
                val customStatus = if (readInt() == 0) null else TaskCustomStatusPriority.CREATOR.createFromParcel(parcel)
                val clientSharedInfo = if (readInt() == 0) null else ClientSharedInfoModel.CREATOR.createFromParcel(parcel)
                val customFields = if (readInt() == 0) null else arrayListOf<CustomFieldsModel>().apply { repeat(readInt()) { add(CustomFieldsModel.CREATOR.createFromParcel(parcel)) } }
                val defaultStatus = if (readInt() == 0) null else arrayListOf<TaskStatusPriorityItem>().apply { repeat(readInt()) { add(TaskStatusPriorityItem.CREATOR.createFromParcel(parcel)) } }
                val defaultPriority = if (readInt() == 0) null else arrayListOf<TaskStatusPriorityItem>().apply { repeat(readInt()) { add(TaskStatusPriorityItem.CREATOR.createFromParcel(parcel)) } }
                val isAdmin = readInt() != 0
                val permissionInfo = if (readInt() == 0) null else PartitionPermissions.CREATOR.createFromParcel(parcel)
                val vcardEmailId = readString()
                val desc = readString()
                val canFollow = readInt() != 0
                val customFieldsArray = if (readInt() == 0) null else arrayListOf<CustomFieldsModel>().apply { repeat(readInt()) { add(CustomFieldsModel.CREATOR.createFromParcel(parcel)) } }
                val sections = if (readInt() == 0) null else arrayListOf<SectionMainModel>().apply { repeat(readInt()) { add(SectionMainModel.CREATOR.createFromParcel(parcel)) } }
                // Two ints when set, one when null: 0 gives null, while 1 followed by 0 gives
                // false.
                val isSelected = if (readInt() == 0) null else readInt() != 0
                val isCollapsed = if (readInt() == 0) null else readInt() != 0
                // Like the writer, a presence int of 0 gives null without reading a value.
                val partitionCategoryType = if (readInt() == 0) null else readInt()
                val partitionCategoryAccessType = if (readInt() == 0) null else readInt()
                // Recurses into this same CREATOR for each nested board, matching the depth-first
                // write.
                val subPartition = if (readInt() == 0) null else arrayListOf<BoardModel>().apply { repeat(readInt()) { add(BoardModel.CREATOR.createFromParcel(parcel)) } }
                // A presence int of 1 reads the stored count, including 0; a presence int of 0
                // gives null rather than the property's default of 0.
                val count = if (readInt() == 0) null else readInt()
                val isFavourite = if (readInt() == 0) null else readInt() != 0
                // The arguments are positional and follow the constructor's declaration order, so
                // a reordered property would silently swap values of the same type.
                BoardModel(
                    result, reason, id, name, partitionUrl, url, status, subType, type, typeOrd,
                    members, users, isUserFollow, canCreateTask, canCreateSection, isFollowing,
                    logo, bgColor, customPriority, customStatus, clientSharedInfo, customFields,
                    defaultStatus, defaultPriority, isAdmin, permissionInfo, vcardEmailId, desc,
                    canFollow, customFieldsArray, sections, isSelected, isCollapsed,
                    partitionCategoryType, partitionCategoryAccessType, subPartition, count, isFavourite
                )
            }
            // The array starts with every slot null, for the platform to fill when it reads typed
            // arrays.
            override fun newArray(size: Int): Array<BoardModel?> = arrayOfNulls(size)
        }
    }
}
