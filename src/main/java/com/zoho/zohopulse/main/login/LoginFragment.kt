/*
 * Runs sign-in for one account and routes the user onward once it succeeds or fails. onCreateView
 * inflates the layout and reads the account and flags from the arguments. onViewCreated then calls
 * initLoginScreen, which registers the passcode launcher, builds the screen texts, passes them to
 * AuthManager.registerAccount and calls proceedWithAccount. That method either starts the
 * AuthManager flow with loginCallback or reuses the stored session. A successful login saves the
 * account, may require a passcode, and then loads user data and redirects through LoginRedirector.
 * Failures show a toast, open EmptyNetworkActivity, or reveal bodyLayout, which restarts the host
 * activity when tapped.
 */
package com.zoho.zohopulse.main.login

import app.dashboard2.AnalyticsTracker
import auth.AuthManager
import app.callback.AuthCallback
import app.network.ResponseCallback2
import callback.StringCallback
import app.config.EditionChecks
import app.databinding.ItemBaseBinding
import app.network3.AuthErrorHandler
import app.network3.ScopeRepository
import app.portal.LoginMode
import app.portal.PortalScopeStore
import app.portal.UserAccount
import app.res.ResourceIds
import app.restrictions.AppRestrictions
import app.util.AppPrefsStore
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.JsonUtils
import app.util.TextUtils2
import app.util.UiHelper
import app.util.isNotBlank
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.zoho.zohopulse.applock.ConnectAppLockActivity
import com.zoho.zohopulse.main.network.EmptyNetworkActivity
import com.zoho.zohopulse.volley.AppController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Locale

/**
 * Every step reads and writes the shared accountDetails and binding, so the methods only work
 * after onCreateView has run.
 */
class LoginFragment : Fragment() {
    /**
     * Set by readArguments and replaced in loginCallback.onSuccess with the logged-in copy. It
     * stays null if the arguments hold the key without a UserAccount or if reading throws, so most
     * reads use safe calls.
     */
    private var accountDetails: UserAccount? = null
    /**
     * Inflated in onCreateView. The auth and loader callbacks change its visibilities later, so
     * they depend on the view still existing.
     */
    private lateinit var binding: ItemBaseBinding
    /**
     * Read from the "addAccount" argument (default false) and passed unchanged to
     * AuthManager.startSignup or signOut.
     */
    private var addAccount = false
    /**
     * Registered only in initLoginScreen when a context exists. launchPasscodeOrAuth calls it with
     * a safe call, so an unregistered launcher skips the passcode screen without error.
     */
    private var appLockLauncher: ActivityResultLauncher<Intent>?=null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The result of the superclass call is ignored; the view returned is always binding.root.
        super.onCreateView(inflater, container, savedInstanceState)
        try {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            binding = ItemBaseBinding.inflate(
                inflater,
                container, false
            )

            // Starting state: only the toolbar shows. Each failure path reverses this, hiding
            // toolbar and title and showing bodyLayout as the retry surface.
            binding.toolbar.root.visibility = View.VISIBLE
            binding.titleText.visibility = View.GONE
            binding.bodyLayout.visibility = View.GONE

            // Tapping the retry body recreates LoginActivity, which restarts the whole login flow.
            // Under any other host the tap does nothing.
            binding.bodyLayout.setOnClickListener {
                if (requireActivity() is LoginActivity) {
                    (requireActivity() as LoginActivity).recreateActivity()
                }
            }

            // Must run here, before onViewCreated, because initLoginScreen and proceedWithAccount
            // read accountDetails and addAccount.
            readArguments()
        } catch (e: java.lang.Exception) {
            // Exceptions from inflation or argument reading are logged and not rethrown.
            ExceptionLogger.logThrowable(e)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Login starts only once the view exists, because the callbacks it triggers change
        // binding's visibilities.
        initLoginScreen()
    }

    fun proceedWithAccount() {
        // The auth flow runs only when the account is not marked signed in and has no valid
        // token. The token is checked by zuid, or by userKey when zuid is null. A signed-in
        // account, or one with a valid token, takes the else branch instead.
        if (accountDetails?.isLoggedIn != true && !AuthManager(requireContext()).isTokenValid(accountDetails?.zuid ?: accountDetails?.userKey, accountDetails?.loginMode)) {
            // currentSession points at the account in both branches. loginCallback.onSuccess sets
            // it back to null once AuthManager reports success.
            AppController.getInstance().currentSession = accountDetails
            // The "forSignUp" argument is honoured only in IM or team editions. For example, an IM
            // build with forSignUp=true calls startSignup; the same argument in another edition
            // calls signOut. Both report to loginCallback.
            if ((EditionChecks.isImEdition() || EditionChecks.isAnyTeamEdition()) && arguments != null && requireArguments().getBoolean(
                    "forSignUp"
                )
            ) {
                AuthManager(requireActivity()).startSignup(loginCallback, accountDetails, addAccount)
            } else {
                AuthManager(requireActivity()).signOut(loginCallback, accountDetails, addAccount)
            }
        } else {
            AppController.getInstance().currentSession = accountDetails
            // A reused session skips loginCallback, so AppController is filled from the saved
            // account here instead.
            setAccountSessionValues(accountDetails!!)
            // A redirect happens straight away only when stored scopes exist and the saved scope
            // meta details carry a non-blank zuid. For example, scopes present but zuid "" still
            // goes to startSsoLogin, which fetches the data again.
            if(PortalScopeStore.loadScopes().isNotEmpty()){
                val userMetaDetailsModel =
                    AppPrefsStore.getUserScopeMetaDetails()
                val zuid =
                    userMetaDetailsModel?.userDetails?.zuid
                if(isNotBlank(zuid)){
                    LoginRedirector(requireActivity()).redirect(true)
                }else{
                    startSsoLogin()
                }
            }else{
                startSsoLogin()
            }
        }
    }

    /**
     * Receives the outcome of AuthManager.startSignup or signOut started in proceedWithAccount. On
     * success it stores the account and continues; on error it reports and picks a screen.
     */
    private var loginCallback: AuthCallback = object : AuthCallback {
        override fun onSuccess(bundle: Bundle) {
            try {
                // The pending session reference set in proceedWithAccount is dropped once the flow
                // finishes.
                AppController.getInstance().currentSession = null
                // The account is marked logged in with loginStatus 13 before any field is saved,
                // so the copy that AccountStore stores carries both values.
                accountDetails = accountDetails?.apply { isLoggedIn = true; loginStatus = 13 }
                accountDetails?.isLoggedIn = true
                // For SSO the account's identity comes from AuthManager's SSO user. ssoZuid and
                // zuid both become that user's userKey. If the domain info is null, the SSO fields
                // are left as they were.
                if (accountDetails?.loginMode == LoginMode.SSO) {
                    val domainInfo = AuthManager.getDomainInfo()
                    if (domainInfo != null) {
                        val user = AuthManager.getSsoUser()
                        accountDetails = accountDetails?.apply {
                            ssoZuid = user?.userKey
                            zuid = ssoZuid
                            ssoName = user?.displayName
                            // getString throws when a key is missing. That exception jumps to the
                            // catch below and skips saving, push setup and launchPasscodeOrAuth.
                            baseDomain = domainInfo.getString("baseDomain")
                            accountServer = domainInfo.getString("accountsUrl")
                            cdnUrl = domainInfo.getString(
                                "location"
                            )
                        }
                        // customDomain is not updated above, so the account's existing value is
                        // passed together with the new baseDomain.
                        LoginDomainManager().setDomains(accountDetails?.baseDomain, accountDetails?.customDomain)
                    }
                } else {
                    // Non-SSO logins use userId for both AppController ids.
                    // setAccountSessionValues, on the reuse path, uses portalId instead.
                    AppController.getInstance().loginUserId = accountDetails?.userId
                    AppController.getInstance().cachedUserId = accountDetails?.userId
                    AppController.getInstance().userPhotoUrl = accountDetails?.photoUrl
                }

                // Saved only after the SSO or client fields are filled in, so the stored account
                // holds the final values.
                accountDetails?.let { AccountStore.saveAccount(it) }

                // Push topic settings are written only when the account has a non-blank pushKey.
                if (isNotBlank(accountDetails?.pushKey)) {
                    PushRegistrar().saveTopicSettings(accountDetails?.pushKey, accountDetails?.pushTopic)
                }
                AppController.getInstance().currentZuid = accountDetails?.zuid
                // currentUserId prefers zuid and falls back to userKey. For example, zuid "" with
                // userKey "k1" gives "k1". When both are blank, AccountStore.currentUserId is left
                // unchanged.
                if (isNotBlank(accountDetails?.zuid)) {
                    AccountStore.currentUserId = accountDetails?.zuid!!
                } else if (isNotBlank(accountDetails?.userKey)) {
                    AccountStore.currentUserId = accountDetails?.userKey!!
                }
                // For CLIENT logins the scopes are set from this account alone: a one-entry list
                // with flag false. It is stored only when userId, photoUrl and portalName are all
                // non-blank.
                if (accountDetails?.loginMode == LoginMode.CLIENT) {
                    if (isNotBlank(accountDetails?.userId) && isNotBlank(accountDetails?.photoUrl) && isNotBlank(accountDetails?.portalName)) {
                        val list = arrayListOf(
                                PortalModel(
                                        accountDetails?.userId!!,
                                        accountDetails?.photoUrl!!,
                                        accountDetails?.portalName!!,
                                        false
                                )
                        )
                        PortalScopeStore.saveUserScopes(list)
                    }
                }
                // Reached only when none of the steps above threw. The passcode restriction is
                // checked before any user data is loaded.
                launchPasscodeOrAuth()
            } catch (e: java.lang.Exception) {
                ExceptionLogger.logThrowable(e)
            }
        }

        // Every error is logged to analytics as a "Login" event that carries errorCode and reason.
        override fun onError(e: Exception?, errorCode: String, reason: String) {
            try {
                e?.let {
                    ExceptionLogger.logThrowable(it)
                }
                val errorObject = JSONObject()
                errorObject.put("errorCode", errorCode)
                errorObject.put("reason", reason)
                AnalyticsTracker.logEventWithDetails("Error", "Login", errorObject)

                // Only this exact reason, with case ignored, shows the retry body and the
                // LoginActivity help banner.
                if (reason.equals("Internet Interrupted", ignoreCase = true)) {
                    binding.bodyLayout.visibility = View.VISIBLE
                    binding.toolbar.root.visibility = View.GONE
                    binding.titleText.visibility = View.GONE

                    if (requireActivity() is LoginActivity) {
                        (requireActivity() as LoginActivity).showHelpBanner()
                    }
                } else {
                    // AuthErrorHandler gets the first chance to handle the error. Only when it
                    // returns false is the LoginActivity host asked to handle a back press.
                    if (requireActivity() is Activity && !AuthErrorHandler(requireActivity()).handleErrorResponse(errorObject) && requireActivity() is LoginActivity) {
                        (requireActivity() as LoginActivity).handleBackPress()
                    }
                }
            } catch (e: java.lang.Exception) {
                ExceptionLogger.logThrowable(e)
            }
        }

        override fun onCancel() {
        }
    }

    /**
     * Runs after the optional passcode check. CLIENT mode loads user meta details and lets
     * LoginRedirector handle the launch intent; other modes load user data and redirect with
     * false.
     */
    private fun startAuthentication() {
        if (accountDetails?.loginMode == LoginMode.CLIENT) {
            LoginRedirector(requireActivity()).loadUserMetaDetails(object : StringCallback {
                override fun onSuccess(successResponse: String?) {

                    // When the context is not an Activity, intent stays null and the deep-link
                    // flag stays false.
                    val activity = context as? Activity
                    val intent = activity?.intent
                    var isDeeplinkRedirect = false
                    // All four conditions must hold: both extras present, an IM edition, and a url
                    // containing "/verifyaccount". For example, a url ending in
                    // "/verifyaccount?x=1" in an IM build sets the flag.
                    if (intent != null && intent.hasExtra("fromDeepLink") && intent.hasExtra("url")
                        && EditionChecks.isImEdition() && intent.getStringExtra("url")
                            ?.contains("/verifyaccount") == true
                    ) {
                        isDeeplinkRedirect = true
                    }

                    LoginRedirector(requireActivity()).handleIntent(false, isDeeplinkRedirect)
                }

                override fun onFailure(errorResponse: String?) {
                    // The views are changed on the main dispatcher; the error itself is logged
                    // from the callback's own thread.
                    CoroutineScope(Dispatchers.Main).launch {
                        binding.bodyLayout.visibility = View.VISIBLE
                        binding.toolbar.root.visibility = View.GONE
                        binding.titleText.visibility = View.GONE
                    }
                    ExceptionLogger.logThrowable(Throwable(errorResponse))
                }
            })
        } else {
            LoginRedirector(requireActivity()).loadUserData(object : StringCallback {
                override fun onSuccess(successResponse: String) {
                    LoginRedirector(requireActivity()).redirect(false)
                }

                override fun onFailure(errorResponse: String?) {
                    try {
                        // Checks run in order. First AuthErrorHandler; then a non-blank "reason"
                        // (toast plus retry body); then "errorCode"; then "msg"; otherwise the
                        // retry body. A null or non-JSON response goes straight to the retry body.
                        if (errorResponse != null && JsonUtils.isJsonObject(errorResponse)) {
                            if (requireActivity() is Activity) {
                                val jsonObject = errorResponse.let { JSONObject(it) }
                                // A true result means the handler dealt with the error, and
                                // nothing else happens here.
                                if (!AuthErrorHandler(requireActivity()).handleErrorResponse(
                                        jsonObject
                                    )
                                ) {
                                    if (jsonObject.has("reason") && !TextUtils2.isBlank(
                                            jsonObject.getString(
                                                "reason"
                                            )
                                        )
                                    ) {
                                        // The toast and the later view changes are both posted to
                                        // the main thread, in two separate launches.
                                        CoroutineScope(Dispatchers.Main).launch {
                                            UiHelper.showShortToast(
                                                jsonObject.getString(
                                                    "reason"
                                                )
                                            )
                                        }
                                        Thread.sleep(0)
                                        lifecycleScope.launch(Dispatchers.Main) {

                                            binding.bodyLayout.visibility = View.VISIBLE
                                            binding.toolbar.root.visibility = View.GONE
                                            binding.titleText.visibility = View.GONE
                                        }
                                    } else if (jsonObject.has("errorCode") && !TextUtils2.isBlank(jsonObject.getString("errorCode"))) {
                                        // Only this exact code opens the empty-network screen. Any
                                        // other code hides the title and shows "msg" as a toast
                                        // when present, because optString returns "" for a missing
                                        // key.
                                        if (jsonObject.getString("errorCode") == "NO_NETWORKS_FOUND") {
                                            openEmptyNetworkScreen(null, "no_network")
                                        } else {
                                            binding.titleText.visibility = View.GONE
                                            CoroutineScope(Dispatchers.Main).launch {
                                                if (isNotBlank(jsonObject.optString("msg"))) {
                                                    UiHelper.showShortToast(
                                                        jsonObject.optString(
                                                            "msg"
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                    } else if (jsonObject.has("msg") && !TextUtils2.isBlank(jsonObject.getString("msg"))) {
                                        // Case-insensitive substring match. For example, "Sorry,
                                        // no networks found for user" opens the empty-network
                                        // screen, while any other message is shown as a toast.
                                        if (jsonObject.getString("msg")
                                                .lowercase(Locale.getDefault()).contains(
                                                    "No Networks found".lowercase(Locale.getDefault())
                                                )
                                        ) {
                                            openEmptyNetworkScreen(null, "no_network")
                                        } else {
                                            binding.titleText.visibility = View.GONE
                                            CoroutineScope(Dispatchers.Main).launch {
                                                UiHelper.showShortToast(
                                                    jsonObject.getString(
                                                        "msg"
                                                    )
                                                )
                                            }
                                        }
                                    }  else {
                                        binding.bodyLayout.visibility = View.VISIBLE
                                        binding.toolbar.root.visibility = View.GONE
                                        binding.titleText.visibility = View.GONE

                                        ExceptionLogger.logThrowable(Throwable(errorResponse))
                                    }
                                }
                            }
                        } else {
                            binding.bodyLayout.visibility = View.VISIBLE
                            binding.toolbar.root.visibility = View.GONE
                            binding.titleText.visibility = View.GONE
                            ExceptionLogger.logThrowable(Throwable(errorResponse))

                        }
                    } catch (e: java.lang.Exception) {
                        ExceptionLogger.logThrowable(e)
                    }
                }
            })
        }
    }

    /**
     * CLIENT mode makes sure push registration is initialised, fetches scope meta details, then
     * redirects with false. Other modes load user data, with failure handling that can send the
     * user to the password or web login screens.
     */
    private fun startSsoLogin() {
        if (accountDetails?.loginMode == LoginMode.CLIENT) {
            // isRegistered guards against initialising the push registrar twice.
            if(!PushRegistrar.isRegistered){
                PushRegistrar.initialize(requireActivity())
            }
            val scopeRepository = ScopeRepository(requireContext())
            scopeRepository.fetchScopeMetaDetails(
                    requireActivity(),
                    object : ResponseCallback2 {
                        override fun onSuccess(`object`: JSONObject?) {
                            try {
                                        LoginRedirector(
                                            requireActivity()
                                        ).redirect(false)
                            } catch (e: java.lang.Exception) {
                                ExceptionLogger.logThrowable(e)
                            }
                        }

                        // Any fetch failure shows the retry body on the main thread and logs the
                        // response.
                        override fun onFailure(errorResponse: String?) {
                            CoroutineScope(Dispatchers.Main).launch {
                                binding.bodyLayout.visibility = View.VISIBLE
                                binding.toolbar.root.visibility = View.GONE
                                binding.titleText.visibility = View.GONE
                            }
                            ExceptionLogger.logThrowable(Throwable(errorResponse))
                        }
                    })
        } else {
            LoginRedirector(requireActivity()).loadUserData(object : StringCallback {
                override fun onSuccess(successResponse: String) {
                    try {
                        LoginRedirector(requireActivity()).redirect(false)
                    } catch (e: java.lang.Exception) {
                        ExceptionLogger.logThrowable(e)
                    }
                }

                // Same order as in startAuthentication: handler, reason, errorCode, msg, fallback.
                // Unlike startAuthentication, a response that AuthErrorHandler handles still shows
                // the retry body here.
                override fun onFailure(errorResponse: String?) {
                    try {
                        if (errorResponse != null && JsonUtils.isJsonObject(errorResponse)) {
                            val errorObject = errorResponse.let { JSONObject(it) }

                            if (requireActivity() is Activity) {
                                if (!AuthErrorHandler(requireActivity()).handleErrorResponse(
                                        errorObject
                                    )
                                ) {

                                    // Toast and retry body are set together in one main-thread
                                    // launch.
                                    if (errorObject.has("reason") && !TextUtils2.isBlank(errorObject.getString("reason"))) {

                                        CoroutineScope(Dispatchers.Main).launch {
                                            UiHelper.showShortToast(errorObject.getString("reason"))
                                            binding.bodyLayout.visibility = View.VISIBLE
                                            binding.toolbar.root.visibility = View.GONE
                                            binding.titleText.visibility = View.GONE
                                        }
                                    } else if (isNotBlank(errorObject.optString("errorCode", ""))) {
                                        if (errorObject.getString("errorCode") == "NO_NETWORKS_FOUND") {
                                            openEmptyNetworkScreen(null, "no_network")
                                        } else {
                                            CoroutineScope(Dispatchers.Main).launch {
                                                binding.titleText.visibility = View.GONE
                                                if (isNotBlank(errorObject.optString("msg"))) {
                                                    UiHelper.showShortToast(
                                                            errorObject.optString(
                                                                    "msg"
                                                            )
                                                    )
                                                }
                                            }
                                        }
                                    } else if (errorObject.has("msg") && !TextUtils2.isBlank(errorObject.getString("msg"))) {
                                        if (errorObject.getString("msg").lowercase(Locale.getDefault()).contains("No Networks found".lowercase(Locale.getDefault()))) {
                                            openEmptyNetworkScreen(null, "no_network")
                                        } else {
                                            CoroutineScope(Dispatchers.Main).launch {
                                                binding.titleText.visibility = View.GONE
                                                UiHelper.showShortToast(errorObject.getString("msg"))
                                            }
                                        }
                                    } else {
                                        CoroutineScope(Dispatchers.Main).launch {
                                            binding.bodyLayout.visibility = View.VISIBLE
                                            binding.toolbar.root.visibility = View.GONE
                                            binding.titleText.visibility = View.GONE

                                        }
                                        ExceptionLogger.logThrowable(Throwable(errorResponse))
                                    }
                                } else {
                                    CoroutineScope(Dispatchers.Main).launch {
                                        binding.bodyLayout.visibility = View.VISIBLE
                                        binding.toolbar.root.visibility = View.GONE
                                        binding.titleText.visibility = View.GONE
                                    }
                                    ExceptionLogger.logThrowable(Throwable(errorResponse))
                                }
                            }
                        } else {
                            // A null errorResponse compares as not equal here, so it reaches the
                            // login-screen fallback below. Only a case-insensitive match with the
                            // localised network error text shows the help banner.
                            if (errorResponse.equals(
                                    AppUtils().localizeModuleNames(
                                            requireActivity(), ResourceIds.network_error_message
                                    ), ignoreCase = true
                                )
                            ) {
                                CoroutineScope(Dispatchers.Main).launch {
                                    if (requireActivity() is LoginActivity) {
                                        (requireActivity() as LoginActivity).showHelpBanner()
                                    }
                                    binding.bodyLayout.visibility = View.VISIBLE
                                    binding.toolbar.root.visibility = View.GONE
                                    binding.titleText.visibility = View.GONE
                                }
                            } else {
                                // The fallback depends on the edition: MM or NM builds open the
                                // password fragment, all others open the web login fragment, and
                                // both only under a LoginActivity host.
                                if (EditionChecks.isMmOrNmEdition()) {
                                    if (requireActivity() is LoginActivity) {
                                        (requireActivity() as LoginActivity).showPasswordFragment(null)
                                    }
                                } else {
                                    if (requireActivity() is LoginActivity) {
                                        (requireActivity() as LoginActivity).showWebLoginFragment(
                                            null
                                        )
                                    }
                                }
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        ExceptionLogger.logThrowable(e)
                    }
                }
            })
        }
    }

    /**
     * Restores AppController state for an account whose session is reused. cachedUserId and
     * loginUserId both receive the account's selected portal (scope) id.
     */
    private fun setAccountSessionValues(account: UserAccount) {
        AppController.getInstance().cachedUserId = account.portalId
        AppController.getInstance().loginUserId = account.portalId
        AppController.getInstance().userPhotoUrl = account.photoUrl
        // currentZuid takes the account's zuid even when it is null.
        AppController.getInstance().currentZuid = account.zuid
    }


    /**
     * The "enforce.passcode" app restriction decides the path. When it is set,
     * ConnectAppLockActivity opens, and its result, handled in initLoginScreen, starts
     * authentication.
     */
    private fun launchPasscodeOrAuth() {
        if (AppRestrictions.readBooleanRestriction(requireActivity(), "enforce.passcode")) {
            // Launch passcode screen
            val intent = Intent(requireActivity(), ConnectAppLockActivity::class.java)
            intent.putExtra("isFromRestriction", true)
            appLockLauncher?.launch(intent)
        } else {
            // Directly go for authentication
            startAuthentication()
        }
    }

    /**
     * Reads "accountDetails" and "addAccount" from the arguments. A missing account key creates a
     * fresh UserAccount instead of leaving the field null.
     */
    private fun readArguments() {
        try {

            accountDetails = if (arguments != null && requireArguments().containsKey("accountDetails")) {
                // API 33 and above use the typed getParcelable overload; older releases use the
                // untyped one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requireArguments().getParcelable("accountDetails", UserAccount::class.java)
                } else {
                    requireArguments().getParcelable("accountDetails")
                }
            } else {
                // The default login mode depends on the edition: CLIENT for MM or NM builds, SSO
                // for all others.
                if(EditionChecks.isMmOrNmEdition())
                    UserAccount(
                        loginMode = LoginMode.CLIENT
                    )
                else
                    UserAccount(
                        loginMode = LoginMode.SSO
                    )
            }


            addAccount = if (arguments != null) {
                requireArguments().getBoolean("addAccount", false)
            } else {
                false
            }
        } catch (e: java.lang.Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Starts EmptyNetworkActivity in a new, cleared task and finishes the host. Extras are added
     * only for non-blank values, so calls here, which pass a null errorMsg, never set "url".
     */
    private fun openEmptyNetworkScreen(errorMsg: String?, callBackError: String?) {
        try {
            val intent = Intent(context, EmptyNetworkActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            if (!TextUtils2.isBlank(errorMsg)) {
                intent.putExtra("url", errorMsg)
            }
            if (!TextUtils2.isBlank(callBackError)) {
                intent.putExtra("message", callBackError)
            }
            requireActivity().startActivity(intent)
            requireActivity().finish()
        } catch (e: java.lang.Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    // Registers the app lock launcher, sets up the login screen texts and continues with the account
    fun initLoginScreen() {
        if (context != null) {
            // Any result other than RESULT_OK relaunches the passcode screen, so authentication
            // starts only after a passed passcode check.
            appLockLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    startAuthentication()
                } else {
                    // Launch passcode screen
                    val intent = Intent(requireActivity(), ConnectAppLockActivity::class.java)
                    intent.putExtra("isFromRestriction", true)
                    appLockLauncher!!.launch(intent)
                }
            }

        }
        // The title depends on AppUtils.getSavedUserId(): 0 or 1 use the _in strings, 2 the _eu
        // strings, and any other value the plain ones. For example, 2 in an IM build with CLIENT
        // mode gives login_title_client_eu.
        val title = when (AppUtils.getSavedUserId()) {
            0, 1 -> {
                if ((EditionChecks.isImEdition() || EditionChecks.isAnyTeamEdition())
                    && accountDetails?.loginMode == LoginMode.CLIENT) {
                    getString(ResourceIds.login_title_client_in)
                } else {
                    AppUtils().localizeModuleNames(
                        requireActivity(),
                        ResourceIds.login_title_in
                    )
                }

            }
            2 -> {
                if (EditionChecks.isImEdition() || EditionChecks.isAnyTeamEdition()) {
                    if (accountDetails?.loginMode == LoginMode.CLIENT)
                        getString(ResourceIds.login_title_client_eu)
                    else
                        getString(ResourceIds.login_title_eu)
                } else
                    getString(ResourceIds.login_title_eu)
            }
            else -> {
                if ((EditionChecks.isImEdition() || EditionChecks.isAnyTeamEdition())
                    && accountDetails?.loginMode == LoginMode.CLIENT)
                    getString(ResourceIds.login_title_client)
                else
                    AppUtils().localizeModuleNames(
                        requireActivity(),
                        ResourceIds.login_title
                    )
            }
        }
        // Uses the same 0/1, 2 and other mapping as the title, with no edition or mode check.
        val subTitle = when (AppUtils.getSavedUserId()) {
            0, 1 -> AppUtils().localizeModuleNames(
                    requireActivity(), ResourceIds.login_subtitle_in
            )

            2 -> {
                getString(ResourceIds.login_subtitle_eu)
            }

            else -> AppUtils().localizeModuleNames(
                    requireActivity(), ResourceIds.login_subtitle
            )
        }


        // var because IM and team editions may replace the mapped text below.
        var networkText = when (AppUtils.getSavedUserId()) {
            0, 1 -> AppUtils().localizeModuleNames(requireActivity(), ResourceIds.network_text_in)


            2 -> getString(ResourceIds.network_text_eu)

            else -> AppUtils().localizeModuleNames(requireActivity(), ResourceIds.network_text)

        }
        // In IM or team editions a CLIENT account's non-blank portalName wins. Otherwise a
        // non-blank portalUrl is used, and if neither applies the mapped text stays.
        if (EditionChecks.isImEdition() || EditionChecks.isAnyTeamEdition()
        ) {
            if (accountDetails?.loginMode == LoginMode.CLIENT && isNotBlank(accountDetails?.portalName)) {
                networkText = accountDetails?.portalName ?: ""
            } else if (isNotBlank(accountDetails?.portalUrl)) {
                networkText = accountDetails?.portalUrl ?: ""
            }
        }

        // Passes the comma-separated scope list, the three computed texts, the localised
        // description and the account's zuid. This call comes before proceedWithAccount, so the
        // texts are registered before any auth flow starts.
        AuthManager(context).registerAccount(
            "AAAServer.profile.READ,ZohoProfile.userphoto.READ,ZohoProfile.userphoto.UPDATE,ZohoSheet.clientAPI.READ,ZohoPulse.files.ALL,ZohoWriter.documenteditor.ALL,ZohoPC.files.ALL,ZohoPulse.networklist.ALL,ZohoPulse.grouplist.ALL,ZohoPulse.feedList.ALL,ZohoPulse.attachments.ALL,ZohoPulse.userDetail.ALL,ZohoContacts.userphoto.READ,ZohoPulse.connectNotifications.ALL,ZohoPulse.pagelist.ALL,ZohoPulse.chatrooms.ALL,ZohoPulse.blogs.ALL,ZohoPulse.tasks.ALL,ZohoCliq.Channels.ALL,ZohoChat.Chats.ALL,ZohoCreator.meta.READ,ZohoPulse.customapps.ALL,ZohoCreator.meta.CREATE,ZohoPulse.events.ALL,ZohoPulse.forums.ALL,ZohoPulse.wikis.ALL,ZohoPulse.gamification.ALL,zohosearch.securesearch.READ,ZohoCliq.Channels.READ,ZohoPulse.survey.All,ZohoSurvey.surveybuilder.All,ZohoFiles.files.READ,WorkDrive.files.READ,ZohoPeople.employee.ALL,TeamDrive.Files.READ,ZohoPeople.attendance.all,ZohoCreator.data.READ,ZohoCreator.data.CREATE,ZohoContacts.contactapi.READ,zohopulse.networkAdmin.UPDATE,ZohoCreator.meta.UPDATE,ZohoCreator.meta.DELETE,ZohoCreator.data.UPDATE,ZohoCreator.data.DELETE,Stratus.stratusop.READ,ZohoCalendar.event.READ,Stratus.fileop.READ,quartz.feedback.READ,zohopulse.attachments.CREATE,zohopulse.attachments.READ,ZohoFiles.files.CREATE",
            title,
            subTitle,
            networkText,
            AppUtils().localizeModuleNames(
                requireActivity(),
                ResourceIds.login_description
            ),
            accountDetails?.zuid
        )



        // Called last, after the launcher and texts are in place, because a successful login may
        // need appLockLauncher through launchPasscodeOrAuth.
        proceedWithAccount()
    }



}
