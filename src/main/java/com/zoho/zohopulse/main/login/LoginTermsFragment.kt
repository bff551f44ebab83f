package com.zoho.zohopulse.main.login

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import app.config.PortalUrls
import app.util.AppUtils
import com.zoho.zohopulse.R
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Password-login start screen: the portal address field with the terms of service and privacy
 * policy links; continuing (which accepts the terms) hands the address to [portalFlow], whose
 * collector in LoginActivity looks the portal up (fetchLoginAccount).
 */
class LoginTermsFragment(
    private val portalFlow: MutableSharedFlow<Pair<String, Boolean>>? = null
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
        val urlField = EditText(context)
        arguments?.getString("url")?.let { urlField.setText(it) }
        val terms = TextView(context)
        terms.text = HtmlCompat.fromHtml(
            "<a href=\"" + PortalUrls.getTermsUrl() + "\">Terms of Service</a> &amp; <a href=\"" +
                    PortalUrls.getPrivacyPolicyUrl() + "\">Privacy Policy</a>", HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        terms.movementMethod = LinkMovementMethod.getInstance()
        val next = Button(context)
        next.text = AppUtils().getLocalizedString(context, R.string.stringSignIn)
        next.setOnClickListener {
            val url = urlField.text?.toString()?.trim().orEmpty()
            if (url.isNotEmpty()) {
                portalFlow?.tryEmit(url to false)
            }
        }
        layout.addView(urlField)
        layout.addView(terms)
        layout.addView(next)
        return layout
    }
}
