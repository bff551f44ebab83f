/*
 * Holds the metadata for one user's scope as Gson reads it from JSON, and lets the same object
 * pass between Android components as a Parcel. Gson matches each field by its @SerializedName key,
 * and @Expose includes the field when Gson is set to skip fields without it. writeToParcel writes
 * the fields in declaration order, and CREATOR.createFromParcel reads them back in that same order
 * straight into the constructor, so any field added, removed or moved must change both places
 * together. Most values are preceded by an int flag, 0 for null and 1 for present. Strings have no
 * flag, lists and maps write a size before their entries, and nested models write and read
 * themselves through their own writeToParcel and CREATOR.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.zoho.zohopulse.main.model.tasks.PartitionMainModel
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel

@Keep
data class UserScopeMetaDetailsModel(
    @Expose
    @SerializedName("userPartitions")
    var userPartitions: ArrayList<UserPartitionsMetaModel>?,

    @Expose
    @SerializedName("userDetails")
    var userDetails: UserDetailsMainModel?,

    @Expose
    @SerializedName("favourites")
    var favourites: ArrayList<PartitionMainModel>?,

    @Expose
    @SerializedName("apps")
    var apps: ArrayList<AppsModel>?,

    @Expose
    @SerializedName("colorCodes")
    var colorCodes: HashMap<Int, String>?,

    @Expose
    @SerializedName("mustReadColorCodes")
    var mustReadColorCodes: HashMap<Int, String>?,

    @Expose
    @SerializedName("canShowRequestToJoin")
    var canShowRequestToJoin: Boolean? = false,

    @Expose
    @SerializedName("requestsCount")
    var requestsCount: Int? = 0,

    @Expose
    @SerializedName("canShowModerationTab")
    var canShowModerationTab: Boolean? = false,

    @Expose
    @SerializedName("canShowDueTime")
    var canShowDueTime: Boolean? = false,

    @Expose
    @SerializedName("canShowFeaturedManuals")
    var canShowFeaturedManuals: Boolean? = false,

    @Expose
    @SerializedName("canShowTranslateContent")
    var canShowTranslateContent: Boolean? = false,

    @Expose
    @SerializedName("canShowTimeSheet")
    var canShowTimeSheet: Boolean? = false,

    @Expose
    @SerializedName("canShowShareBoard")
    var canShowShareBoard: Boolean? = false,

    @Expose
    @SerializedName("canDraftStream")
    var canDraftStream: Boolean? = false,

    @Expose
    @SerializedName("canShowModerationRejection")
    var canShowModerationRejection: Boolean? = false,

    @Expose
    @SerializedName("canShowVoiceNote")
    var canShowVoiceNote: Boolean? = false,

    @Expose
    @SerializedName("canAssignBadge")
    var canAssignBadge: Boolean? = false,

    @Expose
    @SerializedName("reportPostsCount")
    var reportPostsCount: Int? = 0,

    @Expose
    @SerializedName("reportUsersCount")
    var reportUsersCount: Int? = 0,

    @Expose
    @SerializedName("moduleNames")
    var moduleNames: HashMap<String, ModuleNamesModel>? = null,

    @Expose
    @SerializedName("uploadServerUrl")
    var uploadServerUrl: String? = null,

    @Expose
    @SerializedName("downloadServerUrl")
    var downloadServerUrl: String? = null,

    @Expose
    @SerializedName("zoid")
    var zoid: String? = null,

    @Expose
    @SerializedName("logoType")
    var logoType: String? = null,

    @Expose
    @SerializedName("canAllowBiggerAttachment")
    var canAllowBiggerAttachment: Boolean? = false,

    @Expose
    @SerializedName("canAddPrivateComment")
    var canAddPrivateComment: Boolean? = false,

    @Expose
    @SerializedName("isSuperUser")
    var isSuperUser: Boolean? = false,

    @Expose
    @SerializedName("isScopeAdmin")
    var isScopeAdmin: Boolean? = false,

    @Expose
    @SerializedName("canShowClientIndicator")
    var canShowClientIndicator: Boolean? = false,

    @Expose
    @SerializedName("memberType")
    var memberType: String? = null,

    @Expose
    @SerializedName("networkPreferences")
    var networkPreferences: NetworkPreferencesModel?= null,

    @Expose
    @SerializedName("plan")
    var plan: PlanModel?= null,

    @Expose
    @SerializedName("userPreferences")
    var userPreferences: UserPreferencesModel?= null,

    @Expose
    @SerializedName("result")
    var result: String?,

    @Expose
    @SerializedName("reason")
    var reason: String?,

    @Expose
    @SerializedName("errorCode")
    var errorCode: String?,

    @Expose
    @SerializedName("devReason")
    var devReason: String?,

    @Expose
    @SerializedName("canCreateCampaignPost")
    var canCreateCampaignPost: Boolean? = false,

    @Expose
    @SerializedName("canCreateIdeaPost")
    var canCreateIdeaPost: Boolean? = false
) : Parcelable {

    // Writes each property in constructor order, so createFromParcel can pass its reads straight
    // to the constructor as positional arguments. flags is passed unchanged to every nested model.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The presence flag keeps a null list apart from an empty one. Null writes 0. An empty
        // list writes 1, 0. A two-item list writes 1, 2, then the two items.
        if (userPartitions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size comes before the items so the reader knows how many nested objects to read.
            out.writeInt(userPartitions!!.size)
            for (value in userPartitions!!) {
                // Each element writes its fields inline with no flag or class name of its own, so
                // the reader must use UserPartitionsMetaModel.CREATOR for every element.
                value.writeToParcel(out, flags)
            }
        }
        if (userDetails == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested model's fields follow the flag directly, so the reader uses
            // UserDetailsMainModel.CREATOR right after it sees a 1.
            userDetails!!.writeToParcel(out, flags)
        }
        if (favourites == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(favourites!!.size)
            for (value in favourites!!) {
                value.writeToParcel(out, flags)
            }
        }
        if (apps == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(apps!!.size)
            for (value in apps!!) {
                value.writeToParcel(out, flags)
            }
        }
        // Each map entry is written as an int key followed by a string value. writeString also
        // accepts a null value.
        if (colorCodes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(colorCodes!!.size)
            // Entries follow HashMap iteration order. The reader rebuilds a HashMap, so that order
            // does not affect the result.
            for (entry in colorCodes!!) {
                out.writeInt(entry.key)
                out.writeString(entry.value)
            }
        }
        if (mustReadColorCodes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(mustReadColorCodes!!.size)
            for (entry in mustReadColorCodes!!) {
                out.writeInt(entry.key)
                out.writeString(entry.value)
            }
        }
        // A Boolean takes two ints, the presence flag and then 1 or 0. True writes 1, 1, false
        // writes 1, 0, and null writes only 0.
        if (canShowRequestToJoin == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (canShowRequestToJoin!!) 1 else 0)
        }
        // The count is written as it is after the flag, so zero (1, 0) and null (0) remain
        // distinct.
        if (requestsCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(requestsCount!!)
        }
        if (canShowModerationTab == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (canShowModerationTab!!) 1 else 0)
        }
        if (canShowDueTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (canShowDueTime!!) 1 else 0)
        }
        if (canShowFeaturedManuals == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (canShowFeaturedManuals!!) 1 else 0)
        }
        if (canShowTranslateContent == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (canShowTranslateContent!!) 1 else 0)
        }
        if (canShowTimeSheet == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (canShowTimeSheet!!) 1 else 0)
        }
        if (canShowShareBoard == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (canShowShareBoard!!) 1 else 0)
        }
        if (canDraftStream == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (canDraftStream!!) 1 else 0)
        }
        if (canShowModerationRejection == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (canShowModerationRejection!!) 1 else 0)
        }
        if (canShowVoiceNote == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (canShowVoiceNote!!) 1 else 0)
        }
        if (canAssignBadge == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (canAssignBadge!!) 1 else 0)
        }
        // Both report counts use the same flag-then-value layout as requestsCount.
        if (reportPostsCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(reportPostsCount!!)
        }
        if (reportUsersCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(reportUsersCount!!)
        }
        // Each entry is a string key followed by the ModuleNamesModel's own fields, and the reader
        // reads them in that order.
        if (moduleNames == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(moduleNames!!.size)
            for (entry in moduleNames!!) {
                out.writeString(entry.key)
                entry.value.writeToParcel(out, flags)
            }
        }
        // These strings get no presence flag because writeString records null itself and
        // readString gives it back.
        out.writeString(uploadServerUrl)
        out.writeString(downloadServerUrl)
        out.writeString(zoid)
        out.writeString(logoType)
        if (canAllowBiggerAttachment == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (canAllowBiggerAttachment!!) 1 else 0)
        }
        if (canAddPrivateComment == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (canAddPrivateComment!!) 1 else 0)
        }
        if (isSuperUser == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isSuperUser!!) 1 else 0)
        }
        if (isScopeAdmin == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isScopeAdmin!!) 1 else 0)
        }
        if (canShowClientIndicator == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (canShowClientIndicator!!) 1 else 0)
        }
        // memberType is written bare like the other strings, between the last Boolean flag pair
        // and the networkPreferences flag.
        out.writeString(memberType)
        // The three nested preference and plan models use the same flag-then-fields layout as
        // userDetails.
        if (networkPreferences == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            networkPreferences!!.writeToParcel(out, flags)
        }
        if (plan == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            plan!!.writeToParcel(out, flags)
        }
        if (userPreferences == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            userPreferences!!.writeToParcel(out, flags)
        }
        // The four response strings are written bare, one after another, and must be read back in
        // the same order.
        out.writeString(result)
        out.writeString(reason)
        out.writeString(errorCode)
        out.writeString(devReason)
        // The last two Booleans close the layout, and the final two reads in createFromParcel
        // mirror them.
        if (canCreateCampaignPost == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (canCreateCampaignPost!!) 1 else 0)
        }
        if (canCreateIdeaPost == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (canCreateIdeaPost!!) 1 else 0)
        }
    }

    // Returning 0 declares that the written contents hold no special objects such as file
    // descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @kotlin.jvm.JvmField
        val CREATOR = object: Parcelable.Creator<UserScopeMetaDetailsModel> {
            // Kotlin evaluates constructor arguments from left to right, so each argument
            // expression takes its values from the parcel in the order writeToParcel wrote them.
            // Swapping two arguments, or reading one value too many or too few, shifts every value
            // read after it.
            override fun createFromParcel(parcel: Parcel): UserScopeMetaDetailsModel {
                return UserScopeMetaDetailsModel(
                        if (parcel.readInt() == 0) {
                            // A 0 flag means the list was null, and no size or items follow.
                            null
                        } else {
                            // Reads the size, gives the ArrayList that capacity, and reads exactly
                            // that many items. A size of 0 gives an empty list, and a negative
                            // size would make the ArrayList constructor throw.
                            val size = parcel.readInt()
                            ArrayList<UserPartitionsMetaModel>(size).apply {
                                repeat(size) {
                                    // Uses the element type's CREATOR directly, matching the bare
                                    // writeToParcel call on the write side.
                                    add(UserPartitionsMetaModel.CREATOR.createFromParcel(parcel))
                                }
                            }
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            // The nested model is read only when the flag was 1, which matches the
                            // write side writing its fields only for a non-null value.
                            UserDetailsMainModel.CREATOR.createFromParcel(parcel)
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            val size = parcel.readInt()
                            ArrayList<PartitionMainModel>(size).apply {
                                repeat(size) {
                                    add(PartitionMainModel.CREATOR.createFromParcel(parcel))
                                }
                            }
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            val size = parcel.readInt()
                            ArrayList<AppsModel>(size).apply {
                                repeat(size) {
                                    add(AppsModel.CREATOR.createFromParcel(parcel))
                                }
                            }
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            // The map is built with nullable values because readString can return
                            // null. The cast to the declared type is unchecked at runtime and does
                            // not inspect the values.
                            val size = parcel.readInt()
                            // values are read as written, null included
                            HashMap<Int, String?>(size).apply {
                                repeat(size) {
                                    // put's arguments are evaluated in order, so the int key is
                                    // read before its string value, matching the write order.
                                    put(parcel.readInt(), parcel.readString())
                                }
                            } as HashMap<Int, String>
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            val size = parcel.readInt()
                            HashMap<Int, String?>(size).apply {
                                repeat(size) {
                                    put(parcel.readInt(), parcel.readString())
                                }
                            } as HashMap<Int, String>
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            // `!= 0` turns the stored 1 or 0 back into true or false. Any nonzero
                            // value reads as true.
                            parcel.readInt() != 0
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            // requestsCount is restored as the raw int, so a stored 0 comes back
                            // as 0 and not null.
                            parcel.readInt()
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt() != 0
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt() != 0
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt() != 0
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt() != 0
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt() != 0
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt() != 0
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt() != 0
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt() != 0
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt() != 0
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt() != 0
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            // reportPostsCount and then reportUsersCount are read at the same
                            // position they were written, just before the moduleNames flag.
                            parcel.readInt()
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt()
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            val size = parcel.readInt()
                            // Keys are typed nullable because readString can return null. The cast
                            // then gives the declared key type without checking the keys.
                            HashMap<String?, ModuleNamesModel>(size).apply {
                                repeat(size) {
                                    // The string key is read before the ModuleNamesModel fields,
                                    // as they were written.
                                    put(parcel.readString(), ModuleNamesModel.CREATOR.createFromParcel(parcel))
                                }
                            } as HashMap<String, ModuleNamesModel>
                        },
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) {
                            // The four bare strings before this flag are uploadServerUrl,
                            // downloadServerUrl, zoid and logoType, read without flags because
                            // writeString recorded any null itself.
                            null
                        } else {
                            parcel.readInt() != 0
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt() != 0
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt() != 0
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt() != 0
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt() != 0
                        },
                        parcel.readString(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            // The preferences, plan and user preference models follow memberType
                            // in the same flag-then-fields layout used on the write side.
                            NetworkPreferencesModel.CREATOR.createFromParcel(parcel)
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            PlanModel.CREATOR.createFromParcel(parcel)
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            UserPreferencesModel.CREATOR.createFromParcel(parcel)
                        },
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) {
                            // The two post-creation Booleans come after the four bare response
                            // strings, and they are the last values this object reads.
                            null
                        } else {
                            parcel.readInt() != 0
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            // After this read, the parcel position sits just past this object, so
                            // a caller reading further values continues at the right place.
                            parcel.readInt() != 0
                        }
                )
            }

            // Returns an array of nulls of the requested length. Parcel code fills it when it
            // reads typed arrays of this class.
            override fun newArray(size: Int): Array<UserScopeMetaDetailsModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
