package api.response

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Details of a client portal (ApiInterface.clientPortalDetails?scopeUrl=&scopeId=): the network
 * (scope) it opens, its name, domain and type (2 = secured portal).
 */
@Keep
@Parcelize
data class ClientPortalDetailsModel(
    @Expose @SerializedName("scopeId") var scopeId: String? = null,
    @Expose @SerializedName("scopeName") var scopeName: String? = null,
    @Expose @SerializedName("portalName") var portalName: String? = null,
    @Expose @SerializedName("portalType") var portalType: Int? = null,
    @Expose @SerializedName("baseDomain") var baseDomain: String? = null
) : Parcelable
