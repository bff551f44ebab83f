package app.portal

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.config.PrefKeys
import app.util.AppUtils
import com.zoho.zohopulse.R
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * First screen of a signed-out app: the welcome text and a sign-in button. Signing in hands an
 * empty SSO account to [loginResultFlow] (LoginActivity then opens the sign-in screen for it).
 * Being shown once is remembered (static prefs "isOnboardingShown", read by
 * AuthManager.isOnboardingShown).
 */
class OnboardingFragment(
    private val loginResultFlow: MutableSharedFlow<Pair<UserAccount?, Boolean>>? = null
) : Fragment() {

    /** Whether the user accepted the terms on the privacy policy page (PrivacyFragment) opened over this screen. */
    var termsAccepted: Boolean = false
        private set

    /** The privacy policy page's answer: accepted or skipped. */
    fun updateAcceptance(accepted: Boolean) {
        termsAccepted = accepted
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER
        val title = TextView(context)
        title.gravity = Gravity.CENTER
        title.text = AppUtils().getLocalizedString(context, R.string.app_name)
        val signIn = Button(context)
        signIn.text = AppUtils().getLocalizedString(context, R.string.stringSignIn)
        signIn.setOnClickListener {
            loginResultFlow?.tryEmit(UserAccount(LoginMode.SSO) to false)
        }
        layout.addView(title)
        layout.addView(signIn)
        context.getSharedPreferences(PrefKeys.connectStaticPrefsName, Context.MODE_PRIVATE).edit().putBoolean("isOnboardingShown", true).apply()
        return layout
    }
}
