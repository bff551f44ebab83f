package com.zoho.zohopulse.main

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.config.PortalUrls

/**
 * The support desk of the more menu (row DESK_INTEGRATION): the portal's support desk page
 * (PortalUrls.supportUrl) in a web view. Nothing is loaded while the portal has no support URL.
 */
class SupportIntegrationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        val url = PortalUrls.supportUrl
        if (!url.isNullOrBlank()) {
            webView.loadUrl(url)
        }
    }
}
