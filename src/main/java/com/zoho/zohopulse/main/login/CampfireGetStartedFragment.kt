/*
 * Runs a multi-step onboarding screen in Compose that moves between a get-started step, a
 * login-type step, a portal-address step and a network-type step, all held in one Compose state.
 * The host hands in shared flows through the companion factories. The step screens emit sign-in,
 * sign-up and portal-address requests into those flows, and the fragment collects the navigation
 * and loading flows in onViewCreated. onCreate reads the arguments bundle to pick the first step
 * before the view is built. Back presses go through consumeStepRequest, which either sets the step
 * directly or emits on portalRequest or networkRequest, and collectors started inside the
 * composition then apply the change.
 */
package com.zoho.zohopulse.main.login

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import api.response.ClientPortalDetailsModel
import app.portal.LoginMode
import app.portal.UserAccount
import app.config.EditionChecks
import app.databinding.ComposeHostBinding
import app.util.AppUtils
import app.util.UiHelper
import com.zoho.zohopulse.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import theme.AppTheme

/**
 * The fields are set by a factory, by onCreate from the arguments, or by collectors, and
 * GetStartedBody reads them when it recomposes. networkDetails and accountDetails are plain
 * fields, so new values only show once currentStep changes along with them.
 */
class CampfireGetStartedFragment : Fragment() {

    /**
     * Inflated in onCreateView, and its composeView hosts the Compose tree, so it can only be used
     * after that call.
     */
    lateinit var databinding: ComposeHostBinding

    private var forLogout: Boolean = false
    /**
     * Supplies the portal name and type for the NETWORK_TYPE step; it comes from the arguments or
     * from a navigateCallback emission.
     */
    private var networkDetails: ClientPortalDetailsModel? = null
    /**
     * When no network-type start applies, true makes onCreate open on PORTAL_URL; it also stops
     * back on PORTAL_URL from being consumed outside team editions.
     */
    private var addAccount: Boolean = false
    private var accountDetails: UserAccount? = null
    /**
     * onCreate starts on NETWORK_TYPE only when this is true and both details are present;
     * consumeStepRequest checks it before any other case.
     */
    private var showNetworkType: Boolean = false

    /**
     * Holds the portal address shared with the PORTAL_URL screen; submitSignIn reads its current
     * value, and onCreate can seed it from the clientUrl argument.
     */
    private var clientUrl: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * Compose state copied from loadingState by the collector in onViewCreated and handed to the
     * PORTAL_URL screen.
     */
    val loading: MutableState<Boolean> = mutableStateOf(false)

    /**
     * With replay = 1 a collector that starts after an emission still gets the latest value. Step
     * requests clear their replay once applied, so a recreated view does not re-apply them.
     */
    private var loadingState: MutableSharedFlow<Boolean> = MutableSharedFlow(replay = 1)
    /**
     * An emission here moves the screen to LOGIN_TYPE; a collector started inside GetStartedBody
     * applies it.
     */
    private var portalRequest: MutableSharedFlow<Boolean> = MutableSharedFlow(replay = 1)
    /**
     * An emission here returns the screen to GET_STARTED, applied the same way as portalRequest.
     */
    private var networkRequest: MutableSharedFlow<Boolean> = MutableSharedFlow(replay = 1)
    /**
     * Carries a portal and an account; the onViewCreated collector stores both and opens
     * NETWORK_TYPE.
     */
    private var navigateCallback: MutableSharedFlow<Pair<ClientPortalDetailsModel?, UserAccount?>> =
        MutableSharedFlow(replay = 1)
    /**
     * Receives the portal address and a flag from submitSignIn; the GET_STARTED and LOGIN_TYPE
     * screens also get it through a non-null assertion.
     */
    private var guestSignInCallback: MutableSharedFlow<Pair<String, Boolean>>? = MutableSharedFlow(replay = 1)
    private var signInCallback: MutableSharedFlow<Pair<UserAccount?, Boolean>> = MutableSharedFlow(replay = 1)
    private var directPortalCallback: MutableSharedFlow<Boolean> = MutableSharedFlow(replay = 1)
    private var signUpCallback: MutableSharedFlow<Pair<UserAccount?, Boolean>> = MutableSharedFlow(replay = 1)

    /**
     * Compose state, so a write from a collector, a callback or consumeStepRequest recomposes
     * GetStartedBody and runs the slide transition.
     */
    private val currentStep: MutableState<GetStartedStep> =
        mutableStateOf(GetStartedStep.GET_STARTED)

    companion object Factory {
        // Wires all six flows, including navigateCallback, so code holding onNavigateToNetworkType
        // can open NETWORK_TYPE by emitting on it. The flows replace the defaults before any
        // lifecycle method runs.
        fun create(
            onSignInClicked: MutableSharedFlow<Pair<UserAccount?, Boolean>>,
            onSignUpClicked: MutableSharedFlow<Pair<UserAccount?, Boolean>>,
            onDirectPortalClicked: MutableSharedFlow<Boolean>,
            onGuestSignInClicked: MutableSharedFlow<Pair<String, Boolean>>,
            onNavigateToNetworkType: MutableSharedFlow<Pair<ClientPortalDetailsModel?, UserAccount?>>,
            loadingState: MutableSharedFlow<Boolean>
        ): CampfireGetStartedFragment {
            return CampfireGetStartedFragment().apply {
                signInCallback = onSignInClicked
                directPortalCallback = onDirectPortalClicked
                signUpCallback = onSignUpClicked
                guestSignInCallback = onGuestSignInClicked
                navigateCallback = onNavigateToNetworkType
                this.loadingState = loadingState
            }
        }

        /**
         * The flows LoginActivity collects: sign-in and sign-up hand over the account, a portal
         * address typed on the guest step goes to portalFlow, and loading drives the loader.
         * userListFlow and errorFlow carry nothing from this screen; the direct-portal and
         * network-type steps keep the fragment's own flows.
         */
        fun newInstance(
            loginResultFlow: MutableSharedFlow<Pair<UserAccount?, Boolean>>,
            ssoResultFlow: MutableSharedFlow<Pair<UserAccount?, Boolean>>,
            userListFlow: MutableSharedFlow<Pair<String, Boolean>>,
            portalFlow: MutableSharedFlow<Pair<String, Boolean>>,
            errorFlow: MutableSharedFlow<*>,
            loadingFlow: MutableSharedFlow<Boolean>
        ): CampfireGetStartedFragment {
            return CampfireGetStartedFragment().apply {
                signInCallback = loginResultFlow
                signUpCallback = ssoResultFlow
                guestSignInCallback = portalFlow
                this.loadingState = loadingFlow
            }
        }
    }


    /**
     * Steps in forward order. consumeStepRequest compares them by name, and the slide direction
     * depends on the pair of steps involved.
     */
    enum class GetStartedStep {
        GET_STARTED,
        LOGIN_TYPE,
        PORTAL_URL,
        NETWORK_TYPE
    }

    // region Shared Actions

    private fun submitSignIn(isZiamFlow: Boolean) {
        UiHelper.hideKeyboard(requireActivity())
        // An empty address stops here. Loading is switched on and then off around the toast, so
        // the loader ends off, and nothing is emitted on guestSignInCallback.
        if (clientUrl.value.isEmpty()) {
            loadingState.tryEmit(true)
            UiHelper.showShortToast(AppUtils().localizeModuleNames(requireContext(), R.string.portal_url_empty))
            loadingState.tryEmit(false)
            return
        }
        // Sends the address with the flag chosen by the PORTAL_URL screen; if guestSignInCallback
        // is null this does nothing.
        guestSignInCallback?.tryEmit(clientUrl.value to isZiamFlow)
    }

    // endregion

    // region Back Handling

    fun consumeStepRequest(): Boolean {
        // Returns true when the back press changed the step and false to leave it to the caller.
        // With showNetworkType set on NETWORK_TYPE, it goes to GET_STARTED only if no accounts are
        // stored. Outside team editions, LOGIN_TYPE goes to GET_STARTED, and PORTAL_URL goes to
        // LOGIN_TYPE unless addAccount is set. Otherwise NETWORK_TYPE revokes the session and
        // shows PORTAL_URL outside team editions; in a team edition it goes to GET_STARTED only
        // when no accounts are stored.
        if (showNetworkType && currentStep.value.name == "NETWORK_TYPE") {
            if (AccountStore.SHARED.loadAccounts().isEmpty()) {
                networkRequest.tryEmit(true)
                return true
            }
            return false
        }
        if (!EditionChecks.isAnyTeamEdition() && currentStep.value.name == "LOGIN_TYPE") {
            networkRequest.tryEmit(true)
            return true
        }
        // With addAccount set this branch does not return, and because the else-if below is
        // skipped, the method returns false.
        if (!EditionChecks.isAnyTeamEdition() && currentStep.value.name == "PORTAL_URL") {
            if (!addAccount) {
                portalRequest.tryEmit(true)
                return true
            }
        } else if (currentStep.value.name == "NETWORK_TYPE") {
            if (!EditionChecks.isAnyTeamEdition()) {
                AccountStore.SHARED.revokeCurrentSession()
                // The step is set directly here, not through a flow, so the change happens at
                // once.
                currentStep.value = GetStartedStep.PORTAL_URL
            } else {
                if (AccountStore.SHARED.loadAccounts().isNotEmpty()) {
                    return false
                }
                networkRequest.tryEmit(true)
            }
            return true
        }
        // GET_STARTED always ends here, and so do LOGIN_TYPE and PORTAL_URL in team editions.
        return false
    }

    // endregion

    // Renders the header of the current onboarding step and the animated step content
    @Composable
    fun GetStartedBody() {
        val scrollState = rememberScrollState()
        // On first composition rememberSaveable returns scrollState itself; after saved state is
        // restored it returns the restored ScrollState, so the scroll position carries over.
        val savedScrollState = rememberSaveable(saver = ScrollState.Saver) { scrollState }

        Column(
            modifier = Modifier.fillMaxSize().background(
                Color(ContextCompat.getColor(LocalContext.current, R.color.get_started_background))
            )
        ) {
            Column(modifier = Modifier.verticalScroll(savedScrollState)) {
                // The back button is only visible on the portal url and network type steps
                Row(
                    modifier = Modifier.height(56.dp).alpha(
                        if (currentStep.value != GetStartedStep.PORTAL_URL &&
                            currentStep.value != GetStartedStep.NETWORK_TYPE
                        ) 0.0f else 1.0f
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon goes through the activity's back handling instead of setting the
                    // step itself.
                    Icon(
                        painterResource(R.drawable.ic_back),
                        getString(R.string.back),
                        Modifier.padding(start = 12.dp)
                            .clickable { requireActivity().onBackPressed() }
                            .padding(8.dp),
                        colorResource(R.color.back_icon_tint)
                    )
                }
                Column(modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp)) {
                    if (currentStep.value == GetStartedStep.NETWORK_TYPE) {
                        val initials = AppUtils.getNameInitials(networkDetails?.portalName)
                        // If getNameInitials returns "AB", only "A" is shown. If it returns
                        // nothing, the first character of the portal name is used.
                        val initialText = if (!initials.isNullOrEmpty()) {
                            if (initials.length > 1) initials[0].toString() else initials
                        } else {
                            networkDetails?.portalName?.get(0)?.toString()
                        }
                        // The initial is asserted non-null, so NETWORK_TYPE needs networkDetails
                        // with a non-empty portal name.
                        TextAvatar(
                            Modifier.padding(top = 52.dp).align(Alignment.CenterHorizontally),
                            80,
                            R.color.network_icon_background,
                            R.color.network_icon_text,
                            initialText!!
                        )
                    } else {
                        val title = AppUtils().localizeModuleNames(requireContext(), R.string.get_started_title)
                        // GET_STARTED has its own header drawable; LOGIN_TYPE and PORTAL_URL share
                        // the login header.
                        TopPart(
                            Modifier.padding(top = 26.dp).fillMaxWidth().padding(vertical = 7.dp),
                            title,
                            if (currentStep.value == GetStartedStep.GET_STARTED) R.drawable.get_started_header
                            else R.drawable.login_header
                        )
                    }

                    // Each LaunchedEffect runs once per composition and starts a collector in the
                    // view lifecycle scope, so the collector is cancelled when the view is
                    // destroyed.
                    LaunchedEffect(Unit) {
                        viewLifecycleOwner.lifecycleScope.launch {
                            portalRequest.collectLatest {
                                currentStep.value = GetStartedStep.LOGIN_TYPE
                                portalRequest.resetReplayCache()
                            }
                        }
                    }
                    LaunchedEffect(Unit) {
                        viewLifecycleOwner.lifecycleScope.launch {
                            networkRequest.collectLatest {
                                currentStep.value = GetStartedStep.GET_STARTED
                                networkRequest.resetReplayCache()
                            }
                        }
                    }

                    // Keyed on currentStep.value, so each write to currentStep animates from the
                    // old step to the new one over 200 ms with linear easing.
                    AnimatedContent(
                        targetState = currentStep.value,
                        transitionSpec = {
                            // Moving forward slides the new step in from the right, going back from the left
                            slideInHorizontally(tween(200, easing = LinearEasing)) { fullWidth ->
                                when (targetState) {
                                    // For example, going from PORTAL_URL to LOGIN_TYPE,
                                    // initialState is not GET_STARTED, so the new screen enters
                                    // from -fullWidth and the old one leaves toward +fullWidth.
                                    // Any move into NETWORK_TYPE enters from +fullWidth, and any
                                    // move into GET_STARTED enters from -fullWidth.
                                    GetStartedStep.GET_STARTED -> -fullWidth
                                    GetStartedStep.LOGIN_TYPE ->
                                        if (initialState == GetStartedStep.GET_STARTED) fullWidth else -fullWidth
                                    GetStartedStep.PORTAL_URL ->
                                        if (initialState == GetStartedStep.LOGIN_TYPE) fullWidth else -fullWidth
                                    else -> fullWidth
                                }
                            } togetherWith slideOutHorizontally(tween(200, easing = LinearEasing)) { fullWidth ->
                                when (targetState) {
                                    GetStartedStep.GET_STARTED -> fullWidth
                                    GetStartedStep.LOGIN_TYPE ->
                                        if (initialState == GetStartedStep.GET_STARTED) -fullWidth else fullWidth
                                    GetStartedStep.PORTAL_URL ->
                                        if (initialState == GetStartedStep.LOGIN_TYPE) -fullWidth else fullWidth
                                    else -> -fullWidth
                                }
                            }
                        },
                        label = "OnBoarding"
                    ) { step ->
                        when (step) {
                            // This screen gets the same portalRequest that back handling emits on,
                            // so an emission from it also lands on LOGIN_TYPE.
                            GetStartedStep.GET_STARTED -> CommunityGetStartedScreen(
                                Modifier.fillMaxSize(),
                                portalRequest,
                                guestSignInCallback!!
                            )

                            // This screen receives the currentStep state itself and can write the
                            // step directly, without a flow.
                            GetStartedStep.LOGIN_TYPE -> CommunityLoginTypeScreen(
                                Modifier.fillMaxSize(),
                                signInCallback,
                                guestSignInCallback!!,
                                currentStep
                            )

                            // loading.value is read here, so each loading change recomposes this
                            // step; submitSignIn serves as the submit action.
                            GetStartedStep.PORTAL_URL -> CommunityPortalURLScreen(
                                Modifier,
                                clientUrl,
                                { submitSignIn(it) },
                                loading.value
                            )

                            GetStartedStep.NETWORK_TYPE -> {
                                val name = networkDetails?.portalName ?: ""
                                // isSecured is true only when portalType equals 2. A missing
                                // portal gives an empty name and false.
                                val isSecured = networkDetails?.portalType == 2
                                // Sign-up emits accountDetails with false even when it is null,
                                // while sign-in emits only when an account is present.
                                NetworkTypeCenterPart(
                                    Modifier.padding(top = 32.dp),
                                    name,
                                    isSecured,
                                    { signUpCallback.tryEmit(accountDetails to false) },
                                    { accountDetails?.let { signInCallback.tryEmit(it to false) } }
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    // region Lifecycle & View Setup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            showNetworkType = getBoolean("showNetworkType", false)
            // The typed getParcelable overload exists only from API 33; older releases use the
            // untyped form.
            if (containsKey("networkDetails")) {
                networkDetails =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        getParcelable("networkDetails", ClientPortalDetailsModel::class.java)
                    } else {
                        getParcelable("networkDetails")
                    }
            }
            if (containsKey("accountDetails")) {
                accountDetails = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getParcelable("accountDetails", UserAccount::class.java)
                } else if (getParcelable<Parcelable>("accountDetails") != null) {
                    getParcelable<Parcelable>("accountDetails") as UserAccount
                } else {
                    null
                }
            }
            addAccount = getBoolean("addAccount", false)
            // The order here decides the first step. NETWORK_TYPE needs showNetworkType and both
            // details, and addAccount on its own gives PORTAL_URL. An accountType then overrides
            // both: CLIENT gives PORTAL_URL and any other value gives LOGIN_TYPE. For example,
            // addAccount true with a non-client accountType starts on LOGIN_TYPE.
            if (showNetworkType && networkDetails != null && accountDetails != null) {
                currentStep.value = GetStartedStep.NETWORK_TYPE
            } else if (addAccount) {
                currentStep.value = GetStartedStep.PORTAL_URL
            }
            val accountType = getString("accountType")
            accountType?.let {
                if (it == LoginMode.CLIENT.name) {
                    currentStep.value = GetStartedStep.PORTAL_URL
                } else {
                    currentStep.value = GetStartedStep.LOGIN_TYPE
                }
            }
            // This runs inside the non-null arguments block, so requireArguments returns the same
            // bundle.
            forLogout = requireArguments().getBoolean("forLogout", false)
            // When the key is absent, the current address, still empty at this point, is kept.
            clientUrl.value = requireArguments().getString("clientUrl", clientUrl.value)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
            databinding = DataBindingUtil.inflate(inflater, R.layout.screen_main_bar_toolbar_containered, container, false)

            // Setup compose content in the container
            databinding.composeView.apply {
                // Ties disposal of the composition to the view's lifecycle, so GetStartedBody and
                // its effects end with the view and not with the fragment.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    AppTheme {
                        GetStartedBody()
                    }
                }
            }
            return databinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // With replay 1, a collector started for a new view also receives the last pair
            // emitted. The details are stored before the step changes because that change is what
            // recomposes the NETWORK_TYPE content that reads them.
            navigateCallback.collectLatest {
                networkDetails = it.first
                accountDetails = it.second
                currentStep.value = GetStartedStep.NETWORK_TYPE
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Copies the shared loading flow into Compose state; the true and false emissions from
            // submitSignIn also pass through here.
            loadingState.collectLatest {
                loading.value = it
            }
        }
    }

    // endregion
}
