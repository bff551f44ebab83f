/*
 * Shows the privacy policy in a data-bound WebView page and reports the user's choice to its
 * parent. onCreateView inflates the binding that every later step needs. onViewCreated resolves
 * the policy URL, filling in a regional domain for some editions, then binds the URL and view
 * model and mirrors the view model's LiveData into binding variables. The accept and skip taps
 * pass true or false to a parent OnboardingFragment or LoginTermsFragment and pop the back stack,
 * while the retry tap reloads the same URL.
 */
package app.comments2

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.config.EditionChecks
import app.config.PortalUrls
import app.databinding.WebPageBinding
import app.portal.OnboardingFragment
import app.res.ResIdsMain
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.zoho.zohopulse.main.login.LoginTermsFragment
import java.util.Locale
import java.util.TimeZone

class PrivacyFragment : Fragment() {

    private lateinit var viewModel: PrivacyViewModel
    private lateinit var privacyFragmentBinding: WebPageBinding
    /**
     * Kept after onViewCreated so the retry handler rebinds the exact address, regional domain
     * included.
     */
    private var policyUrl: String = ""

    private fun handleAcceptClick(view: View) {
        onAcceptClicked(view)
    }

    private fun handleSkipClick(view: View) {
        onSkipClicked(view)
    }

    /**
     * Resets the view model to loading with no error before rebinding policyUrl, so the error view
     * gives way while the page is requested again.
     */
    private fun handleRetryClick(view: View) {
        viewModel.hasError.setValue(false)
        viewModel.loading.setValue(true)
        privacyFragmentBinding.setPageBody(policyUrl)
    }

    private fun bindLoadingState(loading: Boolean?) {
        privacyFragmentBinding.setErrorFlag(loading)
    }

    private fun bindErrorState(hasError: Boolean?) {
        privacyFragmentBinding.setLoadingFlag(hasError)
    }

    private fun bindErrorMessage(message: String?) {
        privacyFragmentBinding.setPageUrl(message)
    }

    private fun bindActionLabel(label: String?) {
        privacyFragmentBinding.setPageTitle(label)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The lateinit binding is assigned only here, so any member that touches it before
        // onCreateView runs would throw.
        privacyFragmentBinding = DataBindingUtil.inflate(inflater, ResIdsMain.web_page, container, false)
        return privacyFragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        policyUrl = PortalUrls.getPrivacyPolicyUrl()
        applyDarkModeSettings()
        privacyFragmentBinding.setErrorFlag(true)
        // Scoped to this fragment, so it survives configuration changes; it must exist before
        // setPageState and the observers below use it.
        viewModel = ViewModelProvider(this).get(PrivacyViewModel::class.java)

        privacyFragmentBinding.headerText.setOnClickListener { handleAcceptClick(it) }
        privacyFragmentBinding.titleText.setOnClickListener { handleSkipClick(it) }

        // For other editions the URL is used exactly as PortalUrls returns it. String.replace
        // swaps every %s, so for a display name such as China Standard Time the domain becomes
        // vendor-cn.example.
        if (EditionChecks.isFOrSEdition() || EditionChecks.isMmOrNmEdition()) {
            // Users in China and Hong Kong time zones get the regional domain
            if (TimeZone.getDefault().getDisplayName(Locale.ENGLISH).contains("China")
                || TimeZone.getDefault().getDisplayName(Locale.ENGLISH).contains("Hong Kong")
            ) {
                policyUrl = policyUrl.replace("%s", "vendor-cn.example")
            } else {
                policyUrl = policyUrl.replace("%s", "vendor.example")
            }
        }
        privacyFragmentBinding.setPageBody(policyUrl)
        privacyFragmentBinding.setPageState(viewModel)

        // Observers use viewLifecycleOwner so they stop when the view is destroyed, while the view
        // model lives on.
        viewModel.loading.observe(viewLifecycleOwner, Observer { bindLoadingState(it) })
        viewModel.hasError.observe(viewLifecycleOwner, Observer { bindErrorState(it) })
        viewModel.errorMessage.observe(viewLifecycleOwner, Observer { bindErrorMessage(it) })
        viewModel.actionLabel.observe(viewLifecycleOwner, Observer { bindActionLabel(it) })
        privacyFragmentBinding.statusText.setOnClickListener { handleRetryClick(it) }
    }

    /**
     * Each WebView feature is checked first because these settings calls need support from the
     * installed WebView. The force-dark value follows the night bits of uiMode: not-night and
     * undefined pass 0, while night passes 2 and also sets the strategy when that feature exists.
     * Any other value leaves force dark untouched.
     */
    private fun applyDarkModeSettings() {
        if (WebViewFeature.isFeatureSupported("ALGORITHMIC_DARKENING")) {
            WebSettingsCompat.setAlgorithmicDarkeningAllowed(
                privacyFragmentBinding.webView.settings,
                true
            )
        }
        if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
            when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_NO, Configuration.UI_MODE_NIGHT_UNDEFINED -> WebSettingsCompat.setForceDark(
                    privacyFragmentBinding.webView.settings,
                    0
                )
                Configuration.UI_MODE_NIGHT_YES -> {
                    WebSettingsCompat.setForceDark(
                        privacyFragmentBinding.webView.settings,
                        2
                    )
                    if (WebViewFeature.isFeatureSupported("FORCE_DARK_STRATEGY")) {
                        WebSettingsCompat.setForceDarkStrategy(
                            privacyFragmentBinding.webView.settings,
                            0
                        )
                    }
                }
            }
        }
    }

    /**
     * Acts only for the header view. With a parent of neither listed type the tap does nothing,
     * and the back stack is popped only when it holds at least one entry.
     */
    private fun onAcceptClicked(view: View) {
        when (view.id) {
            privacyFragmentBinding.headerText.id -> {
                val fragment = parentFragment
                if (fragment != null && fragment is OnboardingFragment) {
                    fragment.updateAcceptance(true)
                    if (parentFragmentManager != null && parentFragmentManager.backStackEntryCount > 0) {
                        parentFragmentManager.popBackStack()
                    }
                } else if (fragment != null && fragment is LoginTermsFragment) {
                    fragment.updateAcceptance(true)
                    if (parentFragmentManager != null && parentFragmentManager.backStackEntryCount > 0) {
                        parentFragmentManager.popBackStack()
                    }
                }
            }
        }
    }

    /**
     * Mirrors onAcceptClicked for the title view but records false, so the parent sees the policy
     * as declined.
     */
    private fun onSkipClicked(view: View) {
        when (view.id) {
            privacyFragmentBinding.titleText.id -> {
                val fragment = parentFragment
                if (fragment != null && fragment is OnboardingFragment) {
                    fragment.updateAcceptance(false)
                    if (parentFragmentManager != null && parentFragmentManager.backStackEntryCount > 0) {
                        parentFragmentManager.popBackStack()
                    }
                } else if (fragment != null && fragment is LoginTermsFragment) {
                    fragment.updateAcceptance(false)
                    if (parentFragmentManager != null && parentFragmentManager.backStackEntryCount > 0) {
                        parentFragmentManager.popBackStack()
                    }
                }
            }
        }
    }

    // Factory
    companion object Factory {
        /**
         * Takes no arguments; the policy URL is resolved later in onViewCreated.
         */
        fun newInstance(): PrivacyFragment {
            return PrivacyFragment()
        }
    }
}
