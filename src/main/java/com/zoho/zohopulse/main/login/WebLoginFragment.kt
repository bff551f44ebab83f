package com.zoho.zohopulse.main.login

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.portal.LoginMode
import app.portal.UserAccount
import app.util.AppUtils
import com.zoho.zohopulse.R
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Web sign-in page of a portal (verify account, forgot password, portal sign-in links): the
 * portal's page in a WebView with a sign-in button. Signing in hands the account to
 * [loginResultFlow] (LoginActivity opens the SDK sign-in for it); in SSO mode it goes to
 * [ssoResultFlow] instead (sign in with the organisation's identity provider).
 */
class WebLoginFragment : Fragment() {

    private var account: UserAccount? = null
    private var loginResultFlow: MutableSharedFlow<Pair<UserAccount?, Boolean>>? = null
    private var ssoResultFlow: MutableSharedFlow<Pair<UserAccount?, Boolean>>? = null
    private var isSubdomain = false
    private var ssoEnabled = false
    private var pageUrl: String? = null
    private var webView: WebView? = null

    companion object {
        fun create(
            account: UserAccount?,
            loginResultFlow: MutableSharedFlow<Pair<UserAccount?, Boolean>>,
            ssoResultFlow: MutableSharedFlow<Pair<UserAccount?, Boolean>>,
            isSubdomain: Boolean,
            ssoEnabled: Boolean,
            url: String?
        ): WebLoginFragment {
            val fragment = WebLoginFragment()
            fragment.account = account
            fragment.loginResultFlow = loginResultFlow
            fragment.ssoResultFlow = ssoResultFlow
            fragment.isSubdomain = isSubdomain
            fragment.ssoEnabled = ssoEnabled
            fragment.pageUrl = url
            return fragment
        }
    }

    /** A subdomain portal is opened at its own address; otherwise at the account's login URL. */
    fun setBaseUrl(isSubdomain: Boolean) {
        this.isSubdomain = isSubdomain
    }

    fun setSsoEnabled(enabled: Boolean) {
        ssoEnabled = enabled
    }

    private fun startUrl(): String? =
        if (isSubdomain) pageUrl ?: account?.url else account?.accountServer ?: pageUrl

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        val signIn = Button(context)
        signIn.text = AppUtils().getLocalizedString(context, R.string.stringSignIn)
        signIn.setOnClickListener {
            val target = account ?: UserAccount(LoginMode.CLIENT)
            if (ssoEnabled) ssoResultFlow?.tryEmit(target to true) else loginResultFlow?.tryEmit(target to false)
        }
        val web = WebView(context)
        web.settings.javaScriptEnabled = true
        web.webViewClient = WebViewClient()
        web.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
        startUrl()?.let { web.loadUrl(it) }
        webView = web
        layout.addView(signIn)
        layout.addView(web)
        return layout
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }
}
