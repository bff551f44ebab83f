/*
 * Runs the sign-in screen: it reads the launch intent into flags, applies an account switch and
 * then a portal scope taken from the intent on a background dispatcher, and only after both finish
 * routes on the main thread to a login fragment, an app-lock screen or the home screen.
 * Communication with the fragments goes through shared flows with a replay cache of one, which are
 * handed to the fragments and collected by coroutines started in onCreate. Sign-in URLs and deep
 * links are matched against a localized list of allowed domains and resolved by a portal lookup
 * call, whose response decides whether to open home, switch accounts or show a login screen. Which
 * fragment appears depends on the app flavor, the stored accounts, network state and app-lock
 * settings.
 */
package com.zoho.zohopulse.main.login

import app.portal.AccountScope
import app.portal.LoginMode
import app.portal.MultiAccountPortalList
import app.portal.OnboardingFragment
import app.portal.PortalScopeStore
import app.portal.UserAccount
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import auth.AuthManager
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.FirebaseMsgService
import com.zoho.zohopulse.R
import com.zoho.zohopulse.applock.ConnectAppLockActivity
import com.zoho.zohopulse.applock.UserAppLockActivity
import com.zoho.zohopulse.retrofit.ApiInterface
import com.zoho.zohopulse.volley.AppController
import app.databinding.LoginFramelayoutBinding
import calrivan.DeepLinkHandler
import flavor.AppFlavor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import listener.SnackbarActionListener
import applock.AppLockPrefs
import app.restrictions.AppRestrictions
import model.PortalInfoResponse
import api.result.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.util.AlertUtils
import app.util.CommonUtils
import app.util.ExceptionLogger
import app.util.NetworkUtils as NetworkUtil
import app.util.AppPrefsStore
import app.util.SnackbarUtil
import app.util.TextUtils2 as TextUtil
import app.util.isNotBlank
import java.util.Locale

/**
 * Keeps the launch flags in mutable fields that routeLogin and the show* helpers read, and keeps
 * one instance per login screen in nullable fields that the show* methods rebuild only when null,
 * so repeated calls reuse the same fragment.
 */
class LoginActivity : BaseActivity2(), AccountManager2 {

    /**
     * Assigned in onCreate right after resolveIntentExtras; any method that touches it before that
     * inflate throws UninitializedPropertyAccessException, so every view-changing method assumes
     * onCreate has run.
     */
    private lateinit var loginFramelayoutBinding: LoginFramelayoutBinding

    /**
     * Filled by resolveIntentExtras from boolean extras that default to false. routeLogin tests
     * isAddAccount first, then isVerifyAccount or isForgotPassword, then isSignIn, so when several
     * are set only the first in that order decides the route.
     */
    private var isLogout = false
    private var isVerifyAccount = false
    private var isSignIn = false
    private var isForgotPassword = false
    private var isAccountSwitch = false
    private var fromDeepLink = false
    private var isCampfireRedirect = false
    /**
     * Besides the intent extra, routeLogin sets this to true when a signed-in user opens an
     * unmatched deep link or, for the default flavor, signs in; showSignUpFragment and the server
     * picker read it afterwards.
     */
    internal var isAddAccount = false
    /**
     * After resolveIntentExtras these hold an empty string rather than null when the extras are
     * missing, so the later blank checks decide whether they are used.
     */
    private var deepLinkUrl: String? = null
    private var zuid: String? = null

    /**
     * Replaced only when the addAccountTYPE extra is non-blank, and routeLogin reads it only on
     * the add-account path of the campfire flavor.
     */
    private var addAccountType = LoginMode.SSO

    /**
     * Both launchers are registered in setupCoroutineObservers during onCreate;
     * registerForActivityResult has to be called before the activity reaches STARTED, so they
     * cannot be registered lazily when first needed.
     */
    private var appLockLauncher: ActivityResultLauncher<Intent>? = null
    private var userAppLockLauncher: ActivityResultLauncher<Intent>? = null

    // ─── Flows shared with the login fragments (declared before the fragments that receive them)
    internal val loginResultFlow = MutableSharedFlow<Pair<UserAccount?, Boolean>>(1)
    /**
     * Each flow keeps the latest value in a replay cache of one, so a collector that subscribes
     * after an emission still receives it; emitters here use tryEmit, which returns immediately
     * instead of suspending.
     */
    private val ssoResultFlow = MutableSharedFlow<Pair<UserAccount?, Boolean>>(1)
    private val errorFlow = MutableSharedFlow<Pair<PortalInfoResponse, UserAccount>>(1)
    private val loadingFlow = MutableSharedFlow<Boolean>(1)
    private val authFlow = MutableSharedFlow<Boolean>(1)
    private val portalFlow = MutableSharedFlow<Pair<String, Boolean>>(1)
    private val userListFlow = MutableSharedFlow<Pair<String, Boolean>>(1)

    // ─── Fragments ────────────────────────────────────────────────────────────
    private var loginFragment: LoginFragment? = LoginFragment()
    /**
     * These instances are created during construction, before onCreate; Kotlin initializes
     * properties in declaration order, so the flows above are already non-null when passed in.
     */
    private var loginTermsFragment: LoginTermsFragment? = LoginTermsFragment(portalFlow)
    /**
     * Left null until showAccountFragment, because its factory needs the account and the URL that
     * are only known at that point.
     */
    private var webLoginFragment: WebLoginFragment? = null
    private var campfireFragment: CampfireGetStartedFragment? = CampfireGetStartedFragment.newInstance(
        loginResultFlow, ssoResultFlow, userListFlow, portalFlow, errorFlow, loadingFlow
    )
    private var onboardingFragment: OnboardingFragment? = OnboardingFragment(loginResultFlow)

    /**
     * Passed to the network-error snackbar; it forwards the tapped view to onBannerLinkClick,
     * whose body is empty.
     */
    private val snackbarActionListener = SnackbarActionListener { view -> onBannerLinkClick(view) }


    /**
     * Builds twelve entries from localized strings: the two wildcard entries lose every "*", and
     * the eight subdomain entries lose every "*.", so a value such as "*.b.c" becomes "b.c".
     * Callers keep the matches in this list order and use the first match, so the order decides
     * which domain is chosen when several fit.
     */
    private fun getAllowedDomains(): ArrayList<String> {
        val list = ArrayList<String>()
        list.add(CommonUtils().getLocalizedString(this, R.string.allowed_domain_wildcard_first).replace("*", ""))
        list.add(CommonUtils().getLocalizedString(this, R.string.allowed_domain_wildcard_second).replace("*", ""))
        list.add(CommonUtils().getLocalizedString(this, R.string.allowed_domain_first))
        list.add(CommonUtils().getLocalizedString(this, R.string.allowed_domain_second))
        list.add(CommonUtils().getLocalizedString(this, R.string.allowed_subdomain_first).replace("*.", ""))
        list.add(CommonUtils().getLocalizedString(this, R.string.allowed_subdomain_second).replace("*.", ""))
        list.add(CommonUtils().getLocalizedString(this, R.string.allowed_subdomain_third).replace("*.", ""))
        list.add(CommonUtils().getLocalizedString(this, R.string.allowed_subdomain_fourth).replace("*.", ""))
        list.add(CommonUtils().getLocalizedString(this, R.string.allowed_subdomain_fifth).replace("*.", ""))
        list.add(CommonUtils().getLocalizedString(this, R.string.allowed_subdomain_sixth).replace("*.", ""))
        list.add(CommonUtils().getLocalizedString(this, R.string.allowed_subdomain_seventh).replace("*.", ""))
        list.add(CommonUtils().getLocalizedString(this, R.string.allowed_subdomain_eighth).replace("*.", ""))
        return list
    }

    /**
     * Matches the host exactly or as a subdomain, case-insensitively. Example: authority "A.B.C"
     * and domain ".b.c" become "a.b.c" and "b.c"; "a.b.c" ends with ".b.c", so it matches, while
     * "xb.c" does not because the dot before the base is required.
     */
    private fun matchesAllowedDomain(authority: String?, domain: String): Boolean {
        if (authority == null || !isNotBlank(domain)) return false
        val host = authority.lowercase(Locale.ROOT)
        val base = domain.lowercase(Locale.ROOT).removePrefix(".")
        // A domain of "." reduces to an empty base here; without this return, the endsWith test
        // would compare against "." and match any host ending in a dot.
        if (base.isEmpty()) return false
        return host == base || host.endsWith(".$base")
    }

    /**
     * Order matters: intent flags are read before inflating, collectors and launchers exist before
     * routing, and routing waits for the account switch and the scope change to finish.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs first because the routing coroutine below and every show* helper read the flags it
        // sets.
        resolveIntentExtras()

        loginFramelayoutBinding = DataBindingUtil.inflate(layoutInflater, R.layout.login_framelayout, contentFrame, true)

        AppController.getInstance().setCurrentActivity(this)

        // Initializes the shared AppController only once per process; later activity instances
        // skip it.
        if (!AppController.isInitialized) {
            AppController.getInstance().initialize()
        }

        bindAppName()
        // Registers the collectors before routeLogin runs, so values routing emits are handled,
        // and registers the launchers routeLogin may start.
        setupCoroutineObservers()

        // Each inner job runs on IO and is joined before the next starts, so the account switch is
        // settled before the scope is applied, and routing only begins after both.
        lifecycleScope.launch(Dispatchers.Main) {
            lifecycleScope.launch(Dispatchers.IO) {
                resolveLaunchAccount()
            }.join()

            lifecycleScope.launch(Dispatchers.IO) {
                handleScopeIntent()
            }.join()

            // Back on the Main dispatcher, the loader is cleared and routing starts, since both
            // touch views and fragments.
            dismissLoader()
            routeLogin()
        }

        // This runs during onCreate, before the launched routing block reaches routeLogin, which
        // may switch to contentGroup afterwards when the device is offline.
        if (NetworkUtil.isNetworkAvailable(this)) {
            loginFramelayoutBinding.contentGroup.visibility = View.GONE
            loginFramelayoutBinding.contentFrame.visibility = View.VISIBLE
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Points AppController back at this activity whenever it returns to the foreground, in case
     * another activity registered itself meanwhile.
     */
    override fun onResume() {
        super.onResume()
        AppController.getInstance().setCurrentActivity(this)
    }

    /**
     * Copies launch extras into fields; each missing boolean becomes false and each missing string
     * becomes empty.
     */
    private fun resolveIntentExtras() {
        val intent = intent ?: return
        // A launch from the recents list must not replay the original extras
        if ((getIntent().flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            clearIntentExtras()
        }
        // When the extras were just cleared for a launch from history, every read below falls back
        // to its default.
        isAccountSwitch = intent.getBooleanExtra("isAccountSwitch", false)
        fromDeepLink = intent.getBooleanExtra("fromDeepLink", false)
        deepLinkUrl = intent.getStringExtra("url") ?: ""
        zuid = intent.getStringExtra("zuid") ?: ""
        isCampfireRedirect = intent.getBooleanExtra("forCampfireRedirection", false)
        isAddAccount = intent.getBooleanExtra("addAccount", false)
        isLogout = intent.getBooleanExtra("forLogout", false)
        isVerifyAccount = intent.getBooleanExtra("verifyAccount", false)
        isSignIn = intent.getBooleanExtra("isSignIn", false)
        isForgotPassword = intent.getBooleanExtra("isForgotPassword", false)
        // The extra must be the exact name of a LoginMode constant; valueOf throws
        // IllegalArgumentException for any other text, and this runs inside onCreate without a try
        // block.
        if (isNotBlank(intent.getStringExtra("addAccountTYPE"))) {
            addAccountType = LoginMode.valueOf(intent.getStringExtra("addAccountTYPE")!!)
        }
    }

    /**
     * Fills the title by substituting the app name for the placeholder token in the localized
     * title string, then shows the fragment container and hides the fallback content group.
     */
    private fun bindAppName() {
        loginFramelayoutBinding.labelView.text = CommonUtils().getLocalizedString(this, R.string.login_app_name_title)
            .replace("*^\$@_APPNAME_*^\$@", CommonUtils().getLocalizedString(this, R.string.app_name))
        loginFramelayoutBinding.contentFrame.visibility = View.VISIBLE
        loginFramelayoutBinding.contentGroup.visibility = View.GONE
    }

    /**
     * Starts one collector per flow in lifecycleScope, so all of them stop when the activity is
     * destroyed, and wires the back handler, both activity-result launchers and the footer click.
     */
    private fun setupCoroutineObservers() {
        lifecycleScope.launch {
            // Login results are handled by a collector object that receives this activity; the
            // portal and error flows below are handled the same way.
            loginResultFlow.collect(LoginActivityPCollector(this@LoginActivity))
        }
        lifecycleScope.launch {
            // An SSO result opens the web login screen with the account and the subdomain flag
            // carried in the pair.
            ssoResultFlow.collect { result ->
                showAccountFragment(result.first, result.second)
            }
        }
        lifecycleScope.launch {
            // Only the message text is used; the Boolean half of the pair is ignored.
            userListFlow.collect { result ->
                AlertUtils.showToast(result.first)
            }
        }
        lifecycleScope.launch {
            portalFlow.collect(LoginActivityRCollector(this@LoginActivity))
        }
        lifecycleScope.launch {
            errorFlow.collect(LoginActivityTCollector(this@LoginActivity))
        }
        lifecycleScope.launch {
            // A true value finishes the activity; false values do nothing.
            authFlow.collect { result ->
                if (result) finish()
            }
        }

        // The callback is created enabled, so every system back press while this activity is
        // active goes through handleBackPress.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        })

        // Result of the passcode-setup screen started when a passcode is enforced: success
        // continues to the sign-up fragment for the current account.
        appLockLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                AccountStore.getCurrentAccount()?.let { showSignUpFragment(it) }
            } else {
                val intent = Intent(this, ConnectAppLockActivity::class.java)
                intent.putExtra("isFromRestriction", true)
                // Any other result starts the setup screen again with the restriction flag, so the
                // user cannot get past it without setting a passcode.
                appLockLauncher?.launch(intent)
            }
        }

        // Result of the unlock screen: success marks the app unlocked and clears the pending lock
        // before continuing; any other result closes this activity.
        userAppLockLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                AppLockPrefs.appUnlocked = true
                AppLockPrefs.lockPending = false
                AccountStore.getCurrentAccount()?.let { showSignUpFragment(it) }
            } else {
                finish()
            }
        }

        // The footer is revealed by showHelpBanner; tapping it recreates the activity, which runs
        // the whole start-up routing again.
        loginFramelayoutBinding.footerView.setOnClickListener {
            recreateActivity()
        }
    }

    /**
     * Decides back behavior from the fragment in the login container, checking the password flavor
     * first, then the campfire and community flavors, then onboarding state.
     */
    fun handleBackPress() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.login_fragment_container)

        // With no fragment in the container there is nothing to go back to, so the activity
        // closes.
        if (currentFragment == null) {
            finish()
            return
        }

        when {
            // In the password flavor, back from the terms screen exits, and from any other screen
            // it returns to the password screen.
            AppFlavor.isPasswordLogin() -> {
                if (currentFragment is LoginTermsFragment) {
                    finish()
                } else {
                    showPasswordFragment(null)
                }
            }

            AppFlavor.isCampfire() || AppFlavor.isCommunity() -> {
                when (currentFragment) {

                    // The fragment consumes the back press while it still has an internal step
                    is CampfireGetStartedFragment -> {
                        // The fragment reports whether it stepped back internally; only when it
                        // did not does back close the activity.
                        val handled = currentFragment.consumeStepRequest()
                        if (!handled) finish()
                    }

                    is WebLoginFragment -> {
                        // Leaving web login discards the pending account; a verify-account launch
                        // opened this screen directly, so it exits instead of popping.
                        AccountStore.clearPendingAccount()
                        if (isVerifyAccount) finish()
                        else supportFragmentManager.popBackStack()
                    }

                    is LoginFragment -> {
                        AccountStore.clearPendingAccount()
                        // With no stored accounts and no add-account launch, back stays in the
                        // flow by popping the back stack or, when no fragments exist, reopening
                        // the get-started screen; otherwise the activity closes.
                        if (!isAddAccount && AccountStore.getAccounts().isEmpty()) {
                            if (supportFragmentManager.fragments.isNotEmpty())
                                supportFragmentManager.popBackStack()
                            else
                                showLoginFragment(null)
                        } else {
                            finish()
                        }
                    }

                    else -> {
                        AccountStore.clearPendingAccount()
                        finish()
                    }
                }
            }

            // While onboarding has not been shown, back from any screen other than onboarding
            // leads to the onboarding screen.
            !AuthManager(this).isOnboardingShown() && currentFragment !is OnboardingFragment -> {
                showWebLoginFragment(null)
            }

            currentFragment is OnboardingFragment -> {
                // Onboarding keeps its own pages on its child fragment manager, so back pops those
                // first and exits only when none remain.
                val fm = currentFragment.childFragmentManager
                if (fm.backStackEntryCount > 0) fm.popBackStack()
                else finish()
            }

            else -> finish()
        }
    }

    /**
     * Chooses the first screen from the launch flags, flavor, stored accounts, deep link and
     * network state; any exception is logged and routing stops there.
     */
    private fun routeLogin() {
        try {
            // Carries only the flags that are true; fragments see a missing key for the others.
            val loginFragmentArguments = Bundle()
            if (isLogout) {
                loginFragmentArguments.putBoolean("forLogout", true)
            }
            if (isAddAccount) {
                loginFragmentArguments.putBoolean("addAccount", true)
            }
            if (isVerifyAccount) {
                loginFragmentArguments.putBoolean("verifyAccount", true)
            }
            if (isSignIn) {
                loginFragmentArguments.putBoolean("isSignIn", true)
            }
            if (isForgotPassword) {
                loginFragmentArguments.putBoolean("isForgotPassword", true)
            }

            when {
                // Adding an account: the password flavor shows the password screen, campfire uses
                // the requested mode, and other flavors open an SSO sign-up.
                isAddAccount -> {
                    when {
                        AppFlavor.isPasswordLogin() -> showPasswordFragment(loginFragmentArguments)
                        AppFlavor.isCampfire() -> {
                            if (addAccountType == LoginMode.SSO) {
                                showSignUpFragment(UserAccount(LoginMode.SSO))
                            } else {
                                showLoginFragment(loginFragmentArguments)
                            }
                        }

                        else -> showSignUpFragment(UserAccount(LoginMode.SSO))
                    }
                }

                // Verify and forgot-password launches only route in the campfire and community
                // flavors; other flavors show nothing here.
                isVerifyAccount || isForgotPassword -> {
                    if (AppFlavor.isCampfire() || AppFlavor.isCommunity()) {
                        showAccountFragment(null)
                    }
                }

                isSignIn -> {
                    // For flavors other than campfire, password and community, signing in is
                    // treated as adding an SSO account.
                    if (!AppFlavor.isCampfire() && !AppFlavor.isPasswordLogin() && !AppFlavor.isCommunity()) {
                        isAddAccount = true
                        showSignUpFragment(UserAccount(LoginMode.SSO))
                    } else {
                        // The URL extra is checked against the allowed domains by authority; each
                        // matching domain is collected in list order.
                        val urlValue = intent?.extras?.getString("url")
                        if (urlValue != null) {
                            val allowedDomains = getAllowedDomains()
                            val loginUri = Uri.parse(urlValue)

                            val domainCheckList = ArrayList<String>()
                            for (item in allowedDomains) {
                                val authority = loginUri.authority
                                if (matchesAllowedDomain(authority, item)) {
                                    domainCheckList.add(item)
                                }
                            }

                            if (domainCheckList.isNotEmpty()) {
                                val accountDetails = ArrayList<UserAccount>()
                                // Stored accounts are matched by an exact, case-sensitive
                                // authority comparison, unlike the suffix match used for the
                                // allowed domains.
                                for (item in AccountStore.getAccounts()) {
                                    val parsed = Uri.parse(item.portalUrl)
                                    if (parsed.authority.equals(loginUri.authority)) {
                                        accountDetails.add(item)
                                    }
                                }
                                // Only the first matching stored account is checked; if it is
                                // signed in, the URL leads to an existing account instead of a new
                                // login.
                                if (accountDetails.isNotEmpty() && accountDetails[0].isLoggedIn == true) {
                                    AlertUtils.showToast(CommonUtils().getLocalizedString(this, R.string.account_already_added))
                                    // Already the current account, so home opens directly.
                                    if (accountDetails[0].clientZuid == AccountStore.getCurrentAccountId()) {
                                        CommonUtils().openHome(this)
                                        finish()
                                    } else if (isNotBlank(accountDetails[0].clientZuid)) {
                                        // With more than one stored account the switch needs
                                        // confirmation: one callback only finishes, the other
                                        // switches scope, opens home and finishes.
                                        if (AccountStore.getAccounts().size > 1) {
                                            val copyText = CommonUtils().getLocalizedString(this, R.string.switch_account_title)
                                            showConfirmDialog(this, copyText, CommonUtils().getLocalizedString(this, R.string.switch_account_message), {
                                                finish()
                                            }, {
                                                showScopeMessage(AccountScope.ACCOUNT to accountDetails[0].clientZuid!!)
                                                val account = AccountStore.getCurrentAccount()
                                                if (account != null) {
                                                    // Home is opened from a new Main scope that is not
                                                    // tied to this activity's lifecycle, since the
                                                    // activity finishes on the next line.
                                                    CoroutineScope(Dispatchers.Main).launch {
                                                        CommonUtils().openHome(this@LoginActivity)
                                                    }
                                                }
                                                finish()
                                            })
                                        } else {
                                            showScopeMessage(AccountScope.ACCOUNT to accountDetails[0].clientZuid!!)
                                            if (AccountStore.getCurrentAccount() != null) {
                                                CoroutineScope(Dispatchers.Main).launch {
                                                    CommonUtils().openHome(this@LoginActivity)
                                                }
                                            }
                                            finish()
                                        }
                                    }
                                    // Returning here skips the login lookup below whenever a
                                    // signed-in account already matched.
                                    return
                                }
                                // The first matching allowed domain becomes the base domain, and
                                // the lookup runs on scheme plus authority only, so any path in
                                // the URL is dropped.
                                LoginDomainManager().setDomains(domainCheckList[0], null)
                                fetchLoginAccount("${loginUri.scheme}://${loginUri.authority}") { account ->
                                    loginResultFlow.tryEmit(account to false)
                                }
                            } else if (CommonUtils.isSupportedUrl(urlValue) && !AppFlavor.isCommunity()) {
                                // A URL outside the allowed list that is still supported starts an
                                // SSO sign-up, except in the community flavor.
                                showSignUpFragment(UserAccount(LoginMode.SSO))
                            } else if (AppFlavor.isCommunity()) {
                                // Community builds show the link message through the user-list
                                // collector, which toasts it.
                                userListFlow.tryEmit(getString(R.string.community_link_message) to false)
                            } else {
                                // Any other URL is rejected with a generic error and the activity
                                // closes.
                                AlertUtils.showToast(CommonUtils().getLocalizedString(this, R.string.something_went_wrong))
                                finish()
                            }
                        }
                    }
                }

                else -> {
                    // ── NORMAL STARTUP / RESUME ─────────────────────────────────────
                    var curr = AccountStore.getCurrentAccount()
                    // When the current account is missing or signed out, the first stored account
                    // with an id that is marked signed in becomes current.
                    if (curr == null || curr.isLoggedIn != true) {
                        val all = AccountStore.getAccounts()
                        if (all.isNotEmpty()) {
                            val filtered = ArrayList<UserAccount>()
                            for (item in all) {
                                // Accounts need either id and a stored signed-in flag to be
                                // candidates.
                                if ((isNotBlank(item.zuid) || isNotBlank(item.clientZuid)) && item.isLoggedIn == true) {
                                    filtered.add(item)
                                }
                            }
                            if (!filtered.isEmpty()) {
                                if (isNotBlank(filtered[0].zuid) && filtered[0].isLoggedIn == true) {
                                    // The stored flag is rechecked with AuthManager and
                                    // overwritten; the account becomes current even if the check
                                    // returns false, and isLoggedIn is checked again further down.
                                    filtered[0].isLoggedIn = AuthManager(this).isLoggedIn(filtered[0].zuid!!, filtered[0].loginMode)
                                    curr = filtered[0]
                                    AccountStore.setCurrentAccountId(filtered[0].zuid!!)

                                } else if (isNotBlank(filtered[0].clientZuid) && filtered[0].isLoggedIn == true) {
                                    filtered[0].isLoggedIn = AuthManager(this).isLoggedIn(filtered[0].clientZuid!!, filtered[0].loginMode)
                                    curr = filtered[0]
                                    AccountStore.setCurrentAccountId(filtered[0].clientZuid!!)
                                }
                            }
                        }
                        // Saved even when no candidate was found, in which case curr may still be
                        // null.
                        AuthManager(this).saveCurrentAccount(curr)
                    }

                    // Resolve portal scope from deep-link URL
                    val resolvedPortal: Pair<*, *>? = if (isNotBlank(deepLinkUrl)) {
                        val url = deepLinkUrl
                        // A URL beginning with the localized portal prefix is looked up by its
                        // portal name segment instead of the whole URL.
                        if (url != null && url.startsWith(CommonUtils().getLocalizedString(this, R.string.portal_url_prefix))) {
                            val parts = url.split("/")
                            val portalNameParsed = parts[4]
                            if (isNotBlank(portalNameParsed)) {
                                PortalScopeStore.findPortalByUrlInScope(portalNameParsed, zuid)
                            } else null
                        } else {
                            // Other non-blank URLs are looked up whole, scoped by the zuid extra.
                            PortalScopeStore.findPortalByUrlInScope(url ?: "", zuid)
                        }
                    } else {
                        // With no deep link the lookup still runs, with an empty string.
                        PortalScopeStore.findPortalByUrlInScope(deepLinkUrl ?: "", zuid)
                    }
                    // The first component of the lookup result is used as an id and matched
                    // against both account ids below.
                    val resolvedPortalId = resolvedPortal?.first as String?

                    val portalrelatedaccounts = ArrayList<UserAccount>()
                    // Collects the stored accounts whose client or user id equals the resolved
                    // portal id.
                    for (item in AccountStore.getAccounts()) {
                        if (item.clientZuid == resolvedPortalId || item.zuid == resolvedPortalId) {
                            portalrelatedaccounts.add(item)
                        }
                    }

                    // Deep link whose portal has no matching signed-in account
                    if (fromDeepLink &&
                        (resolvedPortalId.isNullOrEmpty() || portalrelatedaccounts.isEmpty())
                        && !isAccountSwitch
                    ) {
                        // A signed-in user opening a deep link for a portal without a matching
                        // account is treated as adding an account.
                        if (curr?.isLoggedIn == true) {
                            isAddAccount = true
                        }

                        if (isNotBlank(deepLinkUrl)) {
                            // A campfire redirect hands the deep link's host to the portal
                            // collector and ends routing here.
                            if (isCampfireRedirect) {
                                val campfireHostRes = Uri.parse(deepLinkUrl).authority
                                portalFlow.tryEmit((campfireHostRes ?: "") to false)
                                return
                            }

                            if (fromDeepLink) {
                                // The host is taken after stripping a leading "/" from the deep
                                // link.
                                val deepLinkHost = CommonUtils.getHost(deepLinkUrl?.removePrefix("/"))

                                if (deepLinkHost != null && deepLinkHost.endsWith("devhost.example")) {
                                    // Each host suffix passes a different number to the server
                                    // picker; in all four branches the callback emits a new SSO
                                    // account to loginResultFlow.
                                    CommonUtils().showServerPicker(isAddAccount, 2, this) {
                                        loginResultFlow.tryEmit(UserAccount(LoginMode.SSO) to false)
                                    }
                                } else if (deepLinkHost != null && deepLinkHost.startsWith("pre") && deepLinkHost.endsWith("vendor.example")) {
                                    CommonUtils().showServerPicker(isAddAccount, 1, this) {
                                        loginResultFlow.tryEmit(UserAccount(LoginMode.SSO) to false)
                                    }
                                } else if (deepLinkHost != null && deepLinkHost.endsWith("corpnet.example")) {
                                    CommonUtils().showServerPicker(isAddAccount, 3, this) {
                                        loginResultFlow.tryEmit(UserAccount(LoginMode.SSO) to false)
                                    }
                                } else {
                                    CommonUtils().showServerPicker(isAddAccount, 0, this) {
                                        loginResultFlow.tryEmit(UserAccount(LoginMode.SSO) to false)
                                    }
                                }
                                // Routing ends once a picker is shown; a blank deep link falls
                                // through to normal routing instead.
                                return
                            }
                        }
                    }

                    // Recover the client portal cache when it is empty
                    if (curr?.loginMode == LoginMode.CLIENT) {
                        // For client-mode accounts with no stored portal scopes, a single scope is
                        // rebuilt from the account's own scope id, name and URL, and only when all
                        // three are non-blank.
                        if (PortalScopeStore.loadScopes().isEmpty()) {
                            if (isNotBlank(curr?.scopeId) && isNotBlank(curr?.portalName) && isNotBlank(curr?.portalUrl)) {
                                PortalScopeStore.saveScopes(arrayListOf(MultiAccountPortalList(curr?.clientZuid ?: "", arrayListOf(
                                    PortalModel(curr?.scopeId!!, curr?.portalName!!, curr?.portalUrl!!, false)))))
                            }
                        }
                    }

                    val account = curr
                    // Null only when there is no current account, which sends control to the
                    // fallbacks below; every branch with an account yields Unit.
                    val handled: Unit? = if (account != null) {
                        // Domains and scope ids come from the current account before any screen is
                        // shown, and isLoggedIn is rechecked using the client id when present,
                        // otherwise the user id.
                        LoginDomainManager().setDomains(account.baseDomain, account.customDomain)
                        account.isLoggedIn = AuthManager(this).isLoggedIn(account.clientZuid ?: account.zuid, account.loginMode)

                        AppController.getInstance().scopeId = account.scopeId
                        AppController.getInstance().defaultScopeId = account.scopeId

                        // A signed-out account gets the login screen for its flavor, with sign-up
                        // mode turned off for the password and default flavors.
                        if (account.isLoggedIn != true) {
                            if (AppFlavor.isPasswordLogin()) {
                                LoginDomainManager.setSignUpMode(false)
                                showPasswordFragment(loginFragmentArguments)
                            } else if (!AppFlavor.isCampfire() && !AppFlavor.isCommunity()) {
                                LoginDomainManager.setSignUpMode(false)
                                showWebLoginFragment(loginFragmentArguments)
                            } else {
                                showLoginFragment(loginFragmentArguments)
                            }
                            Unit
                        } else {
                            // A signed-in account re-registers the push token before any lock or
                            // sign-up screen.
                            FirebaseMsgService().registerToken(CommonUtils.getPushToken())
                            // An enabled app lock takes precedence; its launcher callback
                            // continues to sign-up on success.
                            if (AppLockPrefs.isAppLockEnabled()) {
                                launchUserAppLock()
                                Unit
                            } else if (!AppRestrictions.readBooleanRestriction(this, "enforce.passcode") || AppLockPrefs.isPasscodeConfigured()) {
                                if (NetworkUtil.isNetworkAvailable(this)) {
                                    showSignUpFragment(account)
                                } else {
                                    // Offline, sign-up opens only when cached portals exist for
                                    // the account and cached user metadata has a non-blank zuid;
                                    // otherwise the offline content group is shown.
                                    if (PortalScopeStore.getPortalsForScope(account.clientZuid ?: account.zuid).isNotEmpty()) {
                                        val zuidValue = AppPrefsStore.getUserScopeMetaDetails()?.userDetails?.zuid
                                        if (isNotBlank(zuidValue)) {
                                            showSignUpFragment(account)
                                        } else {
                                            loginFramelayoutBinding.contentFrame.visibility = View.GONE
                                            loginFramelayoutBinding.contentGroup.visibility = View.VISIBLE
                                        }
                                    } else {
                                        loginFramelayoutBinding.contentFrame.visibility = View.GONE
                                        loginFramelayoutBinding.contentGroup.visibility = View.VISIBLE
                                    }
                                }
                                Unit
                            } else {
                                // A passcode is enforced but not configured, so the setup screen
                                // opens first; its result handler continues or relaunches it.
                                val lockIntent = Intent(this, ConnectAppLockActivity::class.java)
                                lockIntent.putExtra("isFromRestriction", true)
                                appLockLauncher?.launch(lockIntent)
                            }
                        }
                    } else {
                        null
                    }

                    // Fallbacks when no account could be routed above
                    if (handled == null) {
                        // No stored accounts at all: the flavor's first login screen opens. With
                        // accounts but none current, the view depends only on connectivity.
                        if (AccountStore.getAccounts().isEmpty()) {
                            if (AppFlavor.isPasswordLogin()) {
                                LoginDomainManager.setSignUpMode(false)
                                showPasswordFragment(loginFragmentArguments)
                            } else if (!AppFlavor.isCampfire() && !AppFlavor.isCommunity()) {
                                LoginDomainManager.setSignUpMode(false)
                                showWebLoginFragment(loginFragmentArguments)
                            } else {
                                showLoginFragment(loginFragmentArguments)
                            }
                        } else if (!NetworkUtil.isNetworkAvailable(this)) {
                            loginFramelayoutBinding.contentFrame.visibility = View.GONE
                            loginFramelayoutBinding.contentGroup.visibility = View.VISIBLE
                        } else {
                            loginFramelayoutBinding.contentFrame.visibility = View.VISIBLE
                            loginFramelayoutBinding.contentGroup.visibility = View.GONE
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception in routing is logged and routing stops, leaving whatever views and
            // fragments were already set.
            ExceptionLogger.log(e)
        }
    }

    /**
     * Shows the get-started fragment with the shared flows, creating it only if the field is null,
     * and pushes it on the back stack.
     */
    internal fun showLoginFragment(bundle: Bundle?) {
        loginFramelayoutBinding.contentFrame.visibility = View.VISIBLE

        if (campfireFragment == null) {
            campfireFragment = CampfireGetStartedFragment.newInstance(
                loginResultFlow, ssoResultFlow, userListFlow, portalFlow, errorFlow, loadingFlow
            )
        }

        // Arguments are replaced only when a bundle is given; a null bundle leaves earlier
        // arguments in place.
        bundle?.let { campfireFragment!!.arguments = it }

        val currentFragment = supportFragmentManager.findFragmentById(R.id.login_fragment_container)

        // Replaces the container unless this exact instance is already showing, so repeated calls
        // do not stack duplicate entries.
        if (currentFragment !is CampfireGetStartedFragment) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.login_fragment_container, campfireFragment!!)
                .addToBackStack(null)
                .commit()
        } else if (currentFragment !== campfireFragment) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.login_fragment_container, campfireFragment!!)
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * Shows the terms and password fragment; the transaction is not added to the back stack, so
     * back from it follows handleBackPress rather than popping.
     */
    fun showPasswordFragment(bundle: Bundle?) {
        loginFramelayoutBinding.contentFrame.visibility = View.VISIBLE

        if (loginTermsFragment == null) {
            loginTermsFragment = LoginTermsFragment(portalFlow)
        }

        bundle?.let { loginTermsFragment!!.arguments = it }

        val currentFragment = supportFragmentManager.findFragmentById(R.id.login_fragment_container)

        if (currentFragment !is LoginTermsFragment) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.login_fragment_container, loginTermsFragment!!)
                .commit()
        } else if (currentFragment !== loginTermsFragment) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.login_fragment_container, loginTermsFragment!!)
                .commit()
        }
    }

    /**
     * The web login fragment is created once, so the account, the SSO flag and the URL passed at
     * creation stick for this activity; later calls only update the base URL and the SSO setting.
     */
    fun showAccountFragment(account: UserAccount?, isSubdomain: Boolean = false) {
        loginFramelayoutBinding.contentFrame.visibility = View.VISIBLE

        if (webLoginFragment == null) {
            // The SSO flag at creation also counts isSignIn, while setSsoEnabled below uses only
            // verify and forgot-password; the URL extra wins over the account's portal URL.
            webLoginFragment = WebLoginFragment.create(
                account,
                loginResultFlow,
                ssoResultFlow,
                isSubdomain,
                isVerifyAccount || isForgotPassword || isSignIn,
                intent?.getStringExtra("url") ?: account?.portalUrl
            )
        }

        webLoginFragment?.setBaseUrl(isSubdomain)
        webLoginFragment?.setSsoEnabled(isVerifyAccount || isForgotPassword)

        // An instance already attached is re-shown with replace; otherwise it is added. Both go on
        // the back stack.
        if (webLoginFragment != null && webLoginFragment!!.isAdded) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.login_fragment_container, webLoginFragment!!)
                .addToBackStack(null)
                .commit()
        } else {
            supportFragmentManager.beginTransaction()
                .add(R.id.login_fragment_container, webLoginFragment!!)
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * Shows the account login fragment; the bundle is assigned as arguments only when an account
     * is given, so with no account the forSignUp and addAccount values are not passed.
     */
    fun showSignUpFragment(currentAccount: UserAccount? = null, isSaas: Boolean = false) {
        try {
            loginFramelayoutBinding.contentFrame.visibility = View.VISIBLE
            if (loginFragment == null) loginFragment = LoginFragment()
            val fragBundle = Bundle()
            fragBundle.putBoolean("forSignUp", isSaas)
            if (currentAccount != null) {
                fragBundle.putParcelable("accountDetails", currentAccount)
                loginFragment?.arguments = fragBundle
            }
            // This writes into the same Bundle object after it was assigned above.
            if (isAddAccount) fragBundle.putBoolean("addAccount", true)
            loginFragment?.let { fragment ->
                if (fragment.isAdded) {
                    // commitAllowingStateLoss lets this run after the state is saved, such as from
                    // result callbacks, at the cost of the transaction being lost if the activity
                    // is restored.
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.login_fragment_container, fragment)
                        .addToBackStack(null)
                        .commitAllowingStateLoss()
                } else {
                    supportFragmentManager.beginTransaction()
                        .add(R.id.login_fragment_container, fragment)
                        .addToBackStack(null)
                        .commitAllowingStateLoss()
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.log(e)
        }
    }

    /**
     * Despite its name, this shows onboarding, or the password screen in the password flavor;
     * onboarding is not on the back stack, so handleBackPress decides what back does there.
     */
    fun showWebLoginFragment(bundle: Bundle?) {
        if (AppFlavor.isPasswordLogin()) {
            showPasswordFragment(bundle)
        } else {
            if (onboardingFragment == null) {
                onboardingFragment = OnboardingFragment(loginResultFlow)
            }

            bundle?.let { onboardingFragment!!.arguments = it }

            loginFramelayoutBinding.contentFrame.visibility = View.VISIBLE
            val currentFragment = supportFragmentManager.findFragmentById(R.id.login_fragment_container)

            // Replaces only when this exact onboarding instance is not already showing.
            if (currentFragment !is OnboardingFragment) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.login_fragment_container, onboardingFragment!!)
                    .commit()
            } else if (currentFragment !== onboardingFragment) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.login_fragment_container, onboardingFragment!!)
                    .commit()
            }
        }
    }

    /**
     * Shows a no-network snackbar with an empty action label on the root layout; failures are
     * logged, not thrown.
     */
    fun showNetworkErrorSnackbar() {
        try {
            val message = CommonUtils().getLocalizedString(this, R.string.no_network_message)
            SnackbarUtil.show(message, "", snackbarActionListener, loginFramelayoutBinding.rootLayout)
        } catch (e: Exception) {
            ExceptionLogger.log(e)
        }
    }

    /** Shows the footer banner (tapping it retries the start-up) after a failed account load. */
    fun showHelpBanner() {
        loginFramelayoutBinding.footerView.visibility = View.VISIBLE
    }

    /**
     * Adds an https scheme to URL-like input. Text with no ".", ":" or "/" is returned unchanged,
     * so "abc" stays "abc".
     */
    private fun normalizeUrl(url: String): String {
        var zohoUrl = url
        if (!(zohoUrl.contains(".") || zohoUrl.contains(":") || zohoUrl.contains("//") || zohoUrl.contains("/"))) {
            return zohoUrl
        }

        zohoUrl = zohoUrl.trim()
        if (!zohoUrl.startsWith("http://") && !zohoUrl.startsWith("https://")) {
            when {
                zohoUrl.startsWith("://") -> zohoUrl = "https://${zohoUrl.removePrefix("://")}"
                zohoUrl.startsWith("//") -> zohoUrl = "https://${zohoUrl.removePrefix("//")}"
                zohoUrl.startsWith("/") -> zohoUrl = "https://${zohoUrl.removePrefix("/")}"
                !url.startsWith("https") && url.startsWith("http://") -> zohoUrl = url.replace("http", "https")
                else -> {
                    zohoUrl = when {
                        zohoUrl.startsWith("//") -> "https://${zohoUrl.substring(2)}"
                        zohoUrl.startsWith("/") -> "https://${zohoUrl.substring(1)}"
                        zohoUrl.startsWith("://") -> "https://${zohoUrl.substring(3)}"
                        zohoUrl.startsWith(":/") -> "https://${zohoUrl.substring(2)}"
                        zohoUrl.startsWith(":") -> "https://${zohoUrl.substring(1)}"
                        else -> "https://$zohoUrl"
                    }
                }
            }
        }
        return zohoUrl
    }

    /**
     * Opens the unlock screen; the result is handled by userAppLockLauncher.
     */
    private fun launchUserAppLock() {
        userAppLockLauncher?.launch(Intent(this, UserAppLockActivity::class.java))
    }

    private fun onBannerLinkClick(v: View?) {
    }

    // Suspends until the account named by the "zuid" extra has been confirmed or switched to
    internal suspend fun resolveLaunchAccount() = suspendCancellableCoroutine<Unit> { continuation ->
        val curr = AccountStore.getCurrentAccount()
        // Resumes the continuation exactly once on each path; onCreate joins this, so routing
        // waits until it resumes.
        val incomingIntent = intent
        if (incomingIntent != null) {
            // Stays null only when there is no current account, so the check below resumes in that
            // case.
            var launched: Any? = null
            if (curr != null) {
                // Only a non-blank zuid extra that differs from the current account's user id
                // starts a switch; otherwise it resumes at once.
                if (isNotBlank(intent.getStringExtra("zuid"))) {
                    if (curr.zuid != intent.getStringExtra("zuid")) {
                        launched = lifecycleScope.launch(Dispatchers.Main) {
                            // With several stored accounts the switch needs confirmation: one
                            // callback finishes the activity without resuming, the other switches
                            // the account scope and resumes.
                            if (AccountStore.getAccounts().size > 1) {
                                val copyText = CommonUtils().getLocalizedString(this@LoginActivity, R.string.switch_account_title)
                                showConfirmDialog(this@LoginActivity, copyText, CommonUtils().getLocalizedString(this@LoginActivity, R.string.switch_account_message), {
                                    finish()
                                }, {
                                    showScopeMessage(AccountScope.ACCOUNT to intent.getStringExtra("zuid")!!)
                                    continuation.resume(Unit) { }
                                })
                            } else {
                                // With one account the switch happens without asking, and a deep
                                // link URL opens right away with the scopeId extra when the
                                // refreshed current account has a token.
                                val zuidForScope = intent.getStringExtra("zuid")!!
                                showScopeMessage(AccountScope.ACCOUNT to zuidForScope)
                                val refreshedCurr = AccountStore.getCurrentAccount()
                                if (isNotBlank(refreshedCurr?.accessToken) && isNotBlank(intent.getStringExtra("url"))) {
                                    val overriddenUrl = intent.getStringExtra("url")!!
                                    DeepLinkHandler.openUrl(this@LoginActivity, overriddenUrl, intent.getStringExtra("scopeId"))
                                }
                                continuation.resume(Unit) { }
                            }
                        }
                    } else {
                        launched = Unit
                        continuation.resume(Unit) { }
                    }
                } else {
                    launched = Unit
                    continuation.resume(Unit) { }
                }
            }
            if (launched == null) {
                continuation.resume(Unit) { }
            }
        } else {
            continuation.resume(Unit) { }
        }
    }

    /**
     * Applies a portal scope from a non-empty scopeId extra when no scope was set before, or when
     * it differs from the current one and passes the validity check.
     */
    internal fun handleScopeIntent() {
        val intent = intent
        if (intent != null && intent.hasExtra("scopeId") && !TextUtil.isEmpty(intent.getStringExtra("scopeId"))) {
            val prev = AppController.getInstance().scopeId
            val isFirstLaunch = prev.isNullOrEmpty()

            // First launch means AppController had no scope id yet; in that case no validity check
            // is made.
            if (isFirstLaunch || (prev != intent.getStringExtra("scopeId") && CommonUtils.isValidScopeId(intent.getStringExtra("scopeId")))) {
                val matchingPortals = PortalScopeStore.portals.filter {
                    it.id.equals(intent.getStringExtra("scopeId"), ignoreCase = true)
                }

                // The scope id is stored before the scope message and the update call so both see
                // the new portal.
                AppController.getInstance().scopeId = intent.getStringExtra("scopeId")

                showScopeMessage(AccountScope.PORTAL to intent.getStringExtra("scopeId")!!)

                // The switch toast appears only when a previous scope existed, with the current
                // account's portal name in place of the placeholder token.
                if (!isFirstLaunch) {
                    val curr = AccountStore.getCurrentAccount()
                    if (curr != null) {
                        CoroutineScope(Dispatchers.Main).launch {
                            AlertUtils.showToast(
                                CommonUtils().localize(
                                    this@LoginActivity,
                                    getString(R.string.switched_portal_message)
                                        .replace("*^\$@_PORTAL_NAME_*^\$@", curr.portalName!!)
                                )
                            )
                        }
                    }
                }

                // The scope is pushed to CommonUtils only if AppController resolves a current
                // scope for the new id.
                if (AppController.getInstance().getCurrentScope() != null) {
                    CommonUtils.updateScope(AppController.getInstance().getCurrentScope())
                }
            }
        }
    }

    /**
     * Empties the extras and clears action, data and flags of the stored intent, so later reads,
     * including recreate, see only defaults.
     */
    private fun clearIntentExtras() {
        if (intent != null) {
            intent.replaceExtras(Bundle())
            intent.action = ""
            intent.data = null
            intent.flags = 0
        }
    }

    /**
     * Looks up the portal at [ssoUrl] (its sign-in redirect) and hands the account it resolves to
     * [onAccountReceived]; without one, the lookup routes the account as fetchLoginAccount does.
     */
    fun awaitSsoRedirect(ssoUrl: String, onAccountReceived: ((UserAccount) -> Unit)? = null) {
        // The URL goes in as the lookup URL with an empty auth code, so the URL branch of
        // fetchLoginAccount is used.
        fetchLoginAccount(ssoUrl, onAccountResolved = onAccountReceived)
    }

    // Calls the login API and hands the resolved account to the optional callback
    fun fetchLoginAccount(url: String = "", authcode: String = "", onAccountResolved: ((UserAccount) -> Unit)? = null) {
        // Looks up a portal either by URL or, when the URL is blank, by auth code, and shows
        // loading state until the response is handled.
        try {
            loadingFlow.tryEmit(true)
            val allowedDomains = getAllowedDomains()
            val call: Call<PortalInfoResponse>
            if (isNotBlank(url)) {
                // A leading "/" is stripped before normalizing; for input "/" this leaves an empty
                // string, which the blank check below rejects.
                val loginUriValue = normalizeUrl(url.removePrefix("/"))
                val loginUri = Uri.parse(loginUriValue)

                // Stops with an invalid-URL toast when the normalized URL is empty, clearing the
                // loader before returning.
                if (!isNotBlank(loginUri?.toString())) {
                    AlertUtils.showToast(CommonUtils().getLocalizedString(this, R.string.invalid_url))
                    loadingFlow.tryEmit(false)
                    return
                }
                val domainCheckList = ArrayList<String>()
                for (item in allowedDomains) {
                    val authority = loginUri.authority
                    if (matchesAllowedDomain(authority, item)) {
                        domainCheckList.add(item)
                    }
                }
                // A first allowed match starting with "groups." becomes the base domain; any other
                // URL sets the fixed base domain string with its own authority as the custom
                // domain.
                if (domainCheckList.isNotEmpty() && domainCheckList[0].lowercase(Locale.ROOT).startsWith("groups.")) {
                    LoginDomainManager().setDomains(domainCheckList[0], null)
                } else if (isNotBlank(loginUri.authority)) {
                    LoginDomainManager().setDomains("vendor.example", loginUri.authority)
                }
                // Either the normalized URL or the auth code is sent, with the other argument
                // null.
                call = RetrofitClient.getRetrofit().create(ApiInterface::class.java).fetchByUrl(loginUriValue, null)
            } else {
                call = RetrofitClient.getRetrofit().create(ApiInterface::class.java).fetchByUrl(null, authcode)
            }
            call.enqueue(object : Callback<PortalInfoResponse> {
                // Network or conversion failures clear the loader, show a generic error and log
                // the throwable.
                override fun onFailure(call: Call<PortalInfoResponse>, t: Throwable) {
                    loadingFlow.tryEmit(false)
                    AlertUtils.showToast(CommonUtils().getLocalizedString(this@LoginActivity, R.string.something_went_wrong))
                    ExceptionLogger.log(t)
                }

                override fun onResponse(call: Call<PortalInfoResponse>, response: Response<PortalInfoResponse>) {
                    // A response counts as a portal only when successful and its body has a
                    // non-blank client id; anything else shows the body's message or a generic
                    // error.
                    if (response.isSuccessful && isNotBlank(response.body()?.clientZuid)) {
                        val accountValue = response.body()
                        val filtered = ArrayList<UserAccount>()
                        // Collects the stored accounts with the same client id as the response.
                        for (accValue in AccountStore.getAccounts()) {
                            if (accValue.clientZuid == accountValue?.clientZuid) {
                                filtered.add(accValue)
                            }
                        }
                        // Already signed in to this client: the stored account is reused and
                        // marked signed in, or a new client account is built from the response.
                        if (AuthManager(this@LoginActivity).isLoggedIn(accountValue?.clientZuid, LoginMode.CLIENT)) {
                            if (!filtered.isEmpty()) {
                                AppController.getInstance().loginAccount = filtered[0]
                                if (filtered[0].isLoggedIn != true) {
                                    filtered[0].isLoggedIn = true
                                    AccountStore.updateAccount(filtered[0])
                                }
                                AlertUtils.showToast(CommonUtils().getLocalizedString(this@LoginActivity, R.string.account_already_added))
                            } else {
                                val loggedIn = AuthManager(this@LoginActivity).isLoggedIn(accountValue?.clientZuid, LoginMode.CLIENT)
                                val accValue = UserAccount(
                                    LoginMode.CLIENT,
                                    accountValue?.clientZuid,
                                    accountValue?.loginUrl ?: accountValue?.portalUrl,
                                    null,
                                    null,
                                    null,
                                    null,
                                    accountValue?.scopeId,
                                    accountValue?.portalName,
                                    accountValue?.portalUrl,
                                    accountValue?.baseDomain,
                                    null,
                                    accountValue?.orgName,
                                    isLoggedIn = loggedIn,
                                    isSamlEnabled = accountValue?.isSamlEnabled
                                )
                                AppController.getInstance().loginAccount = accValue
                            }
                            // With stored accounts and a current id: if it is the same client,
                            // domains and scope come from the response and home opens; a deep link
                            // to another client switches accounts instead.
                            if (AccountStore.getAccounts().isNotEmpty() && isNotBlank(AccountStore.getCurrentAccountId())) {
                                val currentAccountId = AccountStore.getCurrentAccountId()
                                if (currentAccountId != null && currentAccountId == accountValue?.clientZuid) {
                                    AccountStore.updateAccount(AppController.getInstance().loginAccount)
                                    LoginDomainManager().setDomains(accountValue?.baseDomain, null)
                                    AppController.getInstance().scopeId = accountValue?.scopeId
                                    AppController.getInstance().defaultScopeId = accountValue?.scopeId
                                    AppController.getInstance().portalName = accountValue?.portalName
                                    CommonUtils().openHome(this@LoginActivity)
                                    finish()
                                } else if (fromDeepLink) {
                                    // Several accounts need confirmation before switching; with
                                    // one account the switch runs on Main straight away, then the
                                    // activity closes.
                                    if (AccountStore.getAccounts().size > 1) {
                                        val copyText = CommonUtils().getLocalizedString(this@LoginActivity, R.string.switch_account_title)
                                        showConfirmDialog(
                                            this@LoginActivity, copyText,
                                            CommonUtils().getLocalizedString(this@LoginActivity, R.string.switch_account_message),
                                            {
                                                finish()
                                            },
                                            {
                                                showScopeMessage(AccountScope.ACCOUNT to accountValue?.clientZuid.orEmpty())
                                                finish()
                                            }
                                        )
                                    } else {
                                        lifecycleScope.launch(Dispatchers.IO) {
                                            withContext(Dispatchers.Main) {
                                                showScopeMessage(AccountScope.ACCOUNT to accountValue?.clientZuid.orEmpty())
                                                finish()
                                            }
                                        }
                                    }
                                } else {
                                    // Not a deep link: the domains follow the response and home
                                    // opens on Main before the activity finishes.
                                    LoginDomainManager().setDomains(accountValue?.baseDomain, null)
                                    lifecycleScope.launch(Dispatchers.IO) {
                                        withContext(Dispatchers.Main) {
                                            CommonUtils().openHome(this@LoginActivity)
                                            finish()
                                        }
                                    }
                                }
                            } else {
                                // With no stored accounts or no current id, the login account is
                                // stored and home opens.
                                LoginDomainManager().setDomains(accountValue?.baseDomain, null)
                                AccountStore.updateAccount(AppController.getInstance().loginAccount)
                                lifecycleScope.launch(Dispatchers.IO) {
                                    withContext(Dispatchers.Main) {
                                        CommonUtils().openHome(this@LoginActivity)
                                        finish()
                                    }
                                }
                            }
                        } else {
                            // Not signed in: a client-mode account is built from the response,
                            // using its login URL, and becomes AppController's login account.
                            val accValue = UserAccount(
                                LoginMode.CLIENT,
                                accountValue?.clientZuid,
                                accountValue?.loginUrl,
                                null,
                                null,
                                null,
                                null,
                                accountValue?.scopeId,
                                accountValue?.portalName,
                                accountValue?.portalUrl,
                                accountValue?.baseDomain,
                                null,
                                accountValue?.orgName,
                                isSamlEnabled = accountValue?.isSamlEnabled
                            )
                            AppController.getInstance().loginAccount = accValue
                            // A caller-supplied callback takes the account instead of the routing
                            // below; the loader is cleared first because the return skips the
                            // final clear.
                            if (onAccountResolved != null) {
                                loadingFlow.tryEmit(false)
                                onAccountResolved(accValue)
                                return
                            }
                            // SAML portals open the web login screen; a status of 0 goes to the
                            // login-result collector; any other status goes to the error collector
                            // with the response and the account.
                            if (accountValue?.isSamlEnabled == true) {
                                showAccountFragment(accValue)
                            } else if (accountValue?.status == 0) {
                                loginResultFlow.tryEmit(accValue to false)
                            } else {
                                errorFlow.tryEmit(accountValue!! to accValue)
                            }
                        }
                    } else {
                        // Deep links show an error dialog with the URL; other failures show a
                        // toast with the server message when present.
                        if (fromDeepLink) {
                            AlertUtils.showUrlErrorDialog(
                                this@LoginActivity, deepLinkUrl,
                                response.body()?.message ?: CommonUtils().getLocalizedString(this@LoginActivity, R.string.something_went_wrong)
                            )
                        } else {
                            AlertUtils.showToast(
                                response.body()?.message ?: CommonUtils().getLocalizedString(this@LoginActivity, R.string.something_went_wrong)
                            )
                        }
                    }
                    // Clears the loader for every response path except the early callback return,
                    // which cleared it already.
                    loadingFlow.tryEmit(false)
                }
            })
        } catch (e: Exception) {
            // Exceptions while building or queuing the call clear the loader so the fragments do
            // not stay in a loading state.
            loadingFlow.tryEmit(false)
            ExceptionLogger.log(e)
        }
    }

    /** Hides the loading state the login fragments show (see loadingFlow). */
    private fun dismissLoader() {
        loadingFlow.tryEmit(false)
    }

    /**
     * Used by the footer click; recreate rebuilds the activity with its current intent, so the
     * start-up routing runs again.
     */
    fun recreateActivity() {
        recreate()
    }

    fun finishActivity() {
        finish()
    }

}
