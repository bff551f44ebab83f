/*
 * Drives a privacy settings screen with three tracking switches that map to one analytics tracking
 * level, a copy-text switch stored in shared preferences, an app lock entry and a re-login dialog.
 * Preferences are opened in onCreate and the binding is inflated in onCreateView. onViewCreated
 * sets the initial switch states before it attaches any listener. The re-login path refreshes the
 * SSO token through TrackingCallback, which sends the user to the login screen on success.
 */
package app.privacy

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import applock.AppLockPrefs
import auth.AuthManager
import app.callback.AuthCallback
import app.config.EditionChecks
import app.config.PrefKeys
import app.dashboard2.AnalyticsTracker
import app.dashboard2.AnalyticsTracker.TrackingLevel
import app.databinding.SettingsFormBinding3
import app.dialog.AlertDialogHelper
import app.portal.LoginMode
import com.zoho.zohopulse.R
import app.restrictions.AppRestrictions
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.UiHelper
import com.zoho.zohopulse.applock.ConnectAppLockActivity
import com.zoho.zohopulse.main.BaseActivity
import com.zoho.zohopulse.main.PrivacyPolicy
import com.zoho.zohopulse.main.login.AccountStore
import com.zoho.zohopulse.main.privacy.TermsOfServiceMHC
import com.zoho.zohopulse.volley.AppController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A simple [Fragment] subclass.
 * Use the [PrivacySettingsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class PrivacySettingsFragment : Fragment() {

    companion object {
        fun newInstance() = PrivacySettingsFragment()
    }

    lateinit var binding: SettingsFormBinding3
    lateinit var sharedPreferences: SharedPreferences
    lateinit var editor: SharedPreferences.Editor
    /**
     * Set when the re-login dialog is opened. TrackingCallback reads it to decide whether a
     * failure toast is shown.
     */
    var dialogShown = false
        private set

    inner class TrackingCallback : AuthCallback {
        override fun onStarted() {}
        override fun onFailure(e1: Exception?, accessToken: String?, msg: String?) {
            val message = e1?.message
            // A toast appears only after the dialog was opened and when the failure message exists
            // and does not contain "No Exception". Every non-null exception is logged either way.
            if (dialogShown && message != null && !message.contains("No Exception")) {
                UiHelper.showShortToast(AppUtils().getString(requireContext(), R.string.issue_in_logout))
            }
            e1?.let { ExceptionLogger.logThrowable(it) }
        }

        override fun onSuccess(bundle: Bundle?) {
            // Logout runs on the main dispatcher and needs the activity. requireActivity() throws
            // if the fragment is detached by then.
            CoroutineScope(Dispatchers.Main).launch {
                AppUtils().logoutToLogin(requireActivity())
            }
        }

    }

    /**
     * Shared by the usage and crash switches. Any change recomputes the level from all three
     * switches, not only the one that moved.
     */
    private val switchListener = CompoundButton.OnCheckedChangeListener { _, _ ->
        applyTrackingPreference()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPreferences = AppController.getInstance()
            .getSharedPreferences(PrefKeys.connectStaticPrefsName, Context.MODE_PRIVATE)
        // The editor is kept for the copy-text switch, which applies each change at once.
        editor = sharedPreferences.edit()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.settings_form, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Runs in onResume, so returning from ConnectAppLockActivity rebinds the lock switch. The
        // stored status is bound only when app lock is enabled; otherwise null is passed.
        if (AppLockPrefs.isAppLockEnabled()) {
            binding.setSwitchOn(AppLockPrefs.getAppLockStatus())
        } else {
            binding.setSwitchOn(null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the listeners below are attached. Otherwise setting isChecked here would
        // fire switchListener and rewrite the tracking level on every view creation.
        bindSwitchStates()

        binding.termsOfServiceText.visibility = View.VISIBLE

        binding.backButton.setOnClickListener {
            if(it.context is BaseActivity) {
                (it.context as BaseActivity).onBackPressed()
            }
        }

        binding.privacyPolicyText.setOnClickListener {
            it.context.startActivity(Intent(it.context, PrivacyPolicy::class.java))
        }

        binding.termsOfServiceText.setOnClickListener {
            // Either of two package names, read from string resources, opens the dedicated terms
            // screen. Any other package opens PrivacyPolicy with content set to "TOS".
            if (context?.packageName == AppUtils().getString(requireContext(), R.string.tos_package_name) || context?.packageName == getString(R.string.tos_package_name_alt))
                it.context.startActivity(Intent(it.context, TermsOfServiceMHC::class.java))
            else {
                val tosIntent = Intent(it.context, PrivacyPolicy::class.java)
                tosIntent.putExtra("content", "TOS")
                it.context.startActivity(tosIntent)
            }
        }

        binding.setInIamText.setOnClickListener {
            binding.setInIamLayout.performClick()
        }

        binding.setInIamLayout.setOnClickListener {
            dialogShown = true
            AlertDialogHelper.showDialog(requireContext(),
                    false,
                    AppUtils().getString(requireContext(), R.string.set_in_iam),
                    AppUtils().getString(requireContext(), R.string.relogin_message),
                    null,
                    AppUtils().getString(requireContext(), R.string.continue_str),
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.cancel()
                        // Continuing closes the dialog and starts a token refresh. Its result
                        // arrives in a new TrackingCallback.
                        AuthManager(requireActivity()).refreshSsoToken(TrackingCallback())
                    },
                    null)
        }

        // isPressed filters out programmatic changes, so only a user tap writes the preference and
        // updates AppController.allowCopy.
        binding.copyTextSwitch.setOnCheckedChangeListener { buttonView, b ->
            if (buttonView.isPressed) {
                editor.putBoolean(PrefKeys.textCopyEnabledKey, b).apply()
                AppController.allowCopy = b
            }
        }

        binding.usageTrackingSwitch.setOnCheckedChangeListener(switchListener)
        binding.crashTrackingSwitch.setOnCheckedChangeListener(switchListener)
        // The PII switch logs the user's display name before it recomputes the level. It uses
        // logUsageEvent when turned on and logErrorMessage when turned off.
        binding.piiTrackingSwitch.setOnCheckedChangeListener { _, b ->
            if (b) {
                AnalyticsTracker.logUsageEvent(AppUtils.getCurrentUserDisplayName())
            } else {
                AnalyticsTracker.logErrorMessage(AppUtils.getCurrentUserDisplayName())
            }
            applyTrackingPreference()
        }

        binding.appLockLayout.setOnClickListener {
            startActivity(Intent(requireContext(), ConnectAppLockActivity::class.java))
        }
        binding.appLockTitle.setOnClickListener { binding.appLockLayout.performClick() }
        binding.appLockDescription.setOnClickListener { binding.appLockLayout.performClick() }


    }

    private fun bindSwitchStates() {
        try {
            // Editions passing isFOrSEdition always get true. For others, notify is true only when
            // the current account logged in via SSO, and false when there is no current account.
            binding.setNotify(if(!EditionChecks.isFOrSEdition()) AccountStore.SHARED.getCurrentAccount()?.loginMode == LoginMode.SSO else true)
            binding.privacyLayout.visibility = View.VISIBLE
            binding.usageTrackingSwitch.isChecked = AnalyticsTracker.isUsageTrackingEnabled()
            binding.crashTrackingSwitch.isChecked = AnalyticsTracker.isCrashTrackingEnabled()
            binding.piiTrackingSwitch.isChecked = AnalyticsTracker.isPiiTrackingEnabled()

            // The copy-text row is hidden for these editions or when the "restrict.copy"
            // restriction is true. The switch defaults to checked when no preference is stored.
            if (EditionChecks.isBbOrCbEdition() || EditionChecks.isPkEdition()) {
                binding.copyTextLayout.visibility = View.GONE
            } else {
                if (AppRestrictions
                        .readBooleanRestriction(AppController.getInstance(), "restrict.copy")
                ) {
                    binding.copyTextLayout.visibility = View.GONE
                } else {
                    binding.copyTextLayout.visibility = View.VISIBLE
                }
            }
            if (sharedPreferences != null) {
                binding.copyTextSwitch.isChecked = sharedPreferences.getBoolean(PrefKeys.textCopyEnabledKey, true)
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Usage and crash choose the branch and PII chooses the variant. When both usage and crash are
     * off, the PII switch is ignored and NO_TRACKING is set. Example: usage on, crash off and PII
     * on give ONLY_USAGE_TRACKING_WITH_PII.
     */
    private fun applyTrackingPreference() {
        if (binding.usageTrackingSwitch.isChecked) {
            if (binding.crashTrackingSwitch.isChecked) {
                if (binding.piiTrackingSwitch.isChecked) {
                    AnalyticsTracker.setTrackingLevel(TrackingLevel.USAGE_AND_CRASH_TRACKING_WITH_PII)
                } else {
                    AnalyticsTracker.setTrackingLevel(TrackingLevel.USAGE_AND_CRASH_TRACKING_WITHOUT_PII)
                }
            } else {
                if (binding.piiTrackingSwitch.isChecked) {
                    AnalyticsTracker.setTrackingLevel(TrackingLevel.ONLY_USAGE_TRACKING_WITH_PII)
                } else {
                    AnalyticsTracker.setTrackingLevel(TrackingLevel.ONLY_USAGE_TRACKING_WITHOUT_PII)
                }
            }
        } else {
            if (binding.crashTrackingSwitch.isChecked) {
                if (binding.piiTrackingSwitch.isChecked) {
                    AnalyticsTracker.setTrackingLevel(TrackingLevel.ONLY_CRASH_TRACKING_WITH_PII)
                } else {
                    AnalyticsTracker.setTrackingLevel(TrackingLevel.ONLY_CRASH_TRACKING_WITHOUT_PII)
                }
            } else {
                AnalyticsTracker.setTrackingLevel(TrackingLevel.NO_TRACKING)
            }
        }
    }
}
