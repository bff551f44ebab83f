package model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The portal a sign-in URL (or authorization code) belongs to (ApiInterface.fetchByUrl): its
 * client, sign-in page, address and domain. status 0 means the portal is ready for sign-in;
 * message is the server's text when it is not.
 */
@Keep
data class PortalInfoResponse(
    @Expose @SerializedName("clientZuid") var clientZuid: String? = null,
    @Expose @SerializedName("loginUrl") var loginUrl: String? = null,
    @Expose @SerializedName("portalUrl") var portalUrl: String? = null,
    @Expose @SerializedName("scopeId") var scopeId: String? = null,
    @Expose @SerializedName("portalName") var portalName: String? = null,
    @Expose @SerializedName("baseDomain") var baseDomain: String? = null,
    @Expose @SerializedName("orgName") var orgName: String? = null,
    @Expose @SerializedName("isSamlEnabled") var isSamlEnabled: Boolean? = null,
    @Expose @SerializedName("status") var status: Int? = null,
    @Expose @SerializedName("message") var message: String? = null
)
