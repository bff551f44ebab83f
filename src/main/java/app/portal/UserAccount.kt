package app.portal

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One signed-in account (an SSO user or a client-portal user) as the account store keeps it:
 * saved as JSON with Gson and handed between screens as a Parcelable.
 */
@Parcelize
data class UserAccount(
    var loginMode: LoginMode? = LoginMode.SSO,
    var clientZuid: String? = null,
    var accountServer: String? = null,
    var ssoZuid: String? = null,
    var email: String? = null,
    var freshLogin: Boolean? = null,
    var displayName: String? = null,
    var scopeId: String? = null,
    var portalName: String? = null,
    var url: String? = null,
    var baseDomain: String? = null,
    var portalId: String? = null,
    var orgName: String? = null,
    var zuid: String? = null,
    var userId: String? = null,
    var scopeName: String? = null,
    var photoUrl: String? = null,
    var firstName: String? = null,
    var scopeVersion: Int? = null,
    var accessToken: String? = null,
    var expiryTime: Long? = null,
    var lastSeenTime: Long? = null,
    var isLoggedIn: Boolean = false,
    var isSamlEnabled: Boolean? = null,
    var isRegisteredInChat: Boolean? = null,
    var isPrivacyPolicyAccepted: Boolean? = null,
) : Parcelable {

    /** Org id of the portal; the client zuid for client accounts. */
    var zaid: String? = null
    var ssoName: String? = null
    var ssoUserId: String? = null
    var appToken: String? = null
    var authToken: String? = null
    var customDomainUrl: String? = null
    var pushKey: String? = null
    var pushTopic: String? = null
    var loggedOut: Boolean? = null
    var lastSyncTime: Long? = null
    /** Key of a half-added account (sign-in started, not finished); see AccountStore.sortAccounts. */
    var key: String? = null
    var isVerified: Boolean? = null
    /** Time the access token was stored, and its expiry (AccountStore.updateToken). */
    var tokenExpiry: Long? = null
    var refreshExpiry: Long? = null
    /** Push installation id stored on the account (AccountSyncHelper copies the cached insId onto it). */
    var insId: String? = null
    /** A preview (demo) account: notifications read the stored avatar instead of the thumbnail URL. */
    var isPreview: Boolean? = null
    /** From the user's scope meta details (UserScopeManager.applyMetaDetails). */
    var language: String? = null
    var hasCustomImg: Boolean? = null
    /** Last sign-in state code LoginFragment records (13 once a sign-in completes) and the SSO domain's CDN location. */
    var loginStatus: Int? = null
    var cdnUrl: String? = null

    /** The account's selected portal: its id and name (PortalScopeStore sets them from the default portal). */
    var id: String?
        get() = portalId
        set(value) { portalId = value }
    var name: String?
        get() = portalName
        set(value) { portalName = value }

    /** The SSO user id (same as ssoUserId), and the SAML sign-in address of the account's portal when it has one. */
    var ssoId: String?
        get() = ssoUserId
        set(value) { ssoUserId = value }
    var ssoUrl: String? = null

    /** The user id of a client-portal account: its client zuid. */
    val clientUserId: String?
        get() = clientZuid

    /** Address of the account's portal, and the portal's own host when it has one. */
    val portalUrl: String?
        get() = url
    val customDomain: String?
        get() = customDomainUrl

    /** The client portal's own domain (its custom host, else its address), shown in the account list. */
    val clientDomain: String?
        get() = customDomainUrl ?: url

    /** The key an account is stored under: the client zuid for client accounts, else the SSO user id. */
    val accountId: String?
        get() = if (loginMode == LoginMode.CLIENT) clientZuid ?: zaid ?: userId else userId ?: zuid ?: ssoZuid

    val userKey: String?
        get() = accountId

    /** The name shown for the account: its portal, else its organisation, else the user. */
    val accountName: String
        get() = portalName ?: orgName ?: displayName ?: ""

    /** Base address of the account's portal; for SSO accounts it is built from the base domain. */
    val baseUrl: String?
        get() = url ?: baseDomain?.let { if (it.startsWith("http")) it else "https://$it" }

    val serverUrl: String?
        get() = baseUrl

    /** The domain the account signs in on (its base domain); deep links compare link hosts with it. */
    val domain: String?
        get() = baseDomain

    /** A signed-in account that has not been logged out; only such an account is switched to. */
    fun isActive(): Boolean = isLoggedIn && loggedOut != true
}
