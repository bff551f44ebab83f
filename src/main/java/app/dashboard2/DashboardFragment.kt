/*
 * Shows a dashboard web page inside a WebView and links the page to native screens. The URL comes
 * from the fragment arguments in onCreate. onViewCreated sets up the view and asks AppUtils for a
 * login check, and loadDashboard runs when that check succeeds, errors or is retried. Once loading
 * starts, the WebViewClient sends every subresource through PulseApi and hands link clicks to
 * UiHelper. Script on the page calls back through JsBridge to start downloads, open images and
 * hide the progress bar. The lifecycle callbacks pause, resume and tear down the WebView together
 * with the host activity's toolbar and FAB.
 */
package app.dashboard2

import app.callback.AuthCallback
import app.callback.DialogCallback

import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.NetworkUtils
import app.util.TextUtils2
import app.util.UiHelper

import app.databinding.WebViewBinding

import app.res.ResIdsGroupD
import app.res.ResIdsMain
import app.res.ResourceIds
import app.res.ResourceIds2

import app.network3.DownloadHelper
import app.network3.ImageGridBinder
import app.network3.PulseApi

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

import com.zoho.zohopulse.main.BaseActivity
import com.zoho.zohopulse.volley.AppController

import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

class DashboardFragment: Fragment(){
    companion object
    /**
     * Set in onCreateView, so any use before that (or after the view is destroyed) reaches the
     * WebView of an uninitialised or destroyed binding.
     */
    private lateinit var binding: WebViewBinding
    private var dashboardUrl: String? = null

    /**
     * Loads only when TextUtils2 reports the URL non-blank. The JS bridge is added on every call,
     * including refresh, under the name "JSIf", which page script uses to reach JsBridge.
     */
    private fun loadDashboard() {
        if (!TextUtils2.isBlank(dashboardUrl)) {
            binding.progress.visibility = View.VISIBLE
            binding.webView.settings.javaScriptEnabled = true
            binding.webView.addJavascriptInterface(JsBridge(), "JSIf")
            lifecycleScope.launch {
                binding.webView.loadUrl(dashboardUrl!!)
            }
        }
    }

    /**
     * Page script calls these methods through the "JSIf" name, and WebView runs them on its own
     * background thread, not the main thread.
     */
    inner class JsBridge {

        @JavascriptInterface
        fun getDownloadURL(downloadURL: String) {

            // The fragment can be detached while the page is still running script, so the call is
            // dropped without a context.
            if(context != null){
                if (TextUtils2.isBlank(downloadURL)) return

                val uri = Uri.parse(downloadURL)
                // A download starts only when the URL carries a fileId query value, for example
                // ...?fileId=42 passes "42" to DownloadHelper; URLs without one are ignored.
                if (uri?.getQueryParameter("fileId") != null) {
                    DownloadHelper().download(downloadURL, context, uri.getQueryParameter("fileId"));
                }
            }

        }

        @JavascriptInterface
        fun loadImg(imgobj: String) {
            // This is a cheap check that skips plain strings before JSON parsing; malformed JSON
            // still throws and is logged below.
            if (imgobj.contains("{")) {
                try {
                    val obj = JSONObject(imgobj)
                    val imgUrl = obj.optString("currentImgUrl", "")
                    val imgArray = obj.optJSONArray("imgArray")

                    if (imgArray != null && imgArray.length() > 0) {
                        val mImageGridBinder = ImageGridBinder(context as Activity?)
                        mImageGridBinder.openImageViewer(imgArray, findImageIndex(imgUrl, imgArray), null, false)
                    }
                } catch (e: Exception) {
                    ExceptionLogger.logThrowable(e)
                }
            }
        }

        /**
         * The page reports the string "true" when it finishes; the view change is posted to the UI
         * thread because this bridge runs off it.
         */
        @JavascriptInterface
        fun onloadCompleted(isLoadCompleted: String) {
            if (context != null) {
                if (isLoadCompleted=="true") {
                    (context as Activity).runOnUiThread { binding.progress.visibility = View.GONE }
                }
            }
        }

    }

    /**
     * This only runs when hosted in BaseActivity: it rebuilds the menu, expands the app bar and
     * hides the FAB for this screen.
     */
    private fun updateActionBar() {
        if (context is BaseActivity) {
            (context as BaseActivity).invalidateOptionsMenu()

            (context as BaseActivity).expandAppBar()
            (context as BaseActivity).setFabVisible(false)
        }
    }

    /**
     * Algorithmic darkening is allowed whenever supported. Force-dark then follows the current
     * night-mode bits: off for day or undefined, on for night.
     */
    private fun applyForceDark() {

        val isAlgorithmicEnabled = WebViewFeature.isFeatureSupported("ALGORITHMIC_DARKENING")
        if (isAlgorithmicEnabled) {
            WebSettingsCompat.setAlgorithmicDarkeningAllowed(binding.webView.settings, true)
        }

        val isForceDarkEnabled = WebViewFeature.isFeatureSupported("FORCE_DARK")
        if (isForceDarkEnabled) {

            when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_NO, Configuration.UI_MODE_NIGHT_UNDEFINED-> {

                    // force dark off
                    WebSettingsCompat.setForceDark(binding.webView.settings, 0)
                }
                Configuration.UI_MODE_NIGHT_YES -> {

                    // force dark on
                    WebSettingsCompat.setForceDark(binding.webView.settings, 2)
                    // The strategy is only set in the night branch, after force-dark is turned on.
                    val isForceDarkStrategyEnabled = WebViewFeature.isFeatureSupported("FORCE_DARK_STRATEGY")

                    if (isForceDarkStrategyEnabled) {
                        WebSettingsCompat.setForceDarkStrategy(
                            binding.webView.settings,
                            0
                        )
                    }
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            dashboardUrl = it.getString("dashboardUrl")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Inflates the layout through data binding and keeps the binding that every other method uses.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, ResIdsMain.dashboardLayout, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The page is stopped and blanked before destroy so no script or load keeps running
        // against a view that is going away.
        binding.webView.stopLoading()
        binding.webView.clearHistory()      // clears back/forward history
        binding.webView.loadUrl("about:blank")   // loads a blank page
        binding.webView.destroy()

    }

    /**
     * Back and refresh are handled here, but the superclass result is still returned either way.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        try {

            val id = item.itemId
            when (id) {
                android.R.id.home -> navigateBack()
                ResourceIds2.refreshMenu -> loadDashboard()
                else -> {}
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()

        // This pauses the WebView's timers and media together with the fragment.
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()

        try {

            binding.webView.onResume()
            // Marks the dashboard as the current page for AppController each time the fragment
            // becomes visible.
            AppController.getInstance().currentPage = AppController.NavigationPage.DASH_BOARD_HOME

            if (context is BaseActivity) {

                var mFrom: String? = ""
                if (requireArguments().containsKey("from")) {
                    mFrom = requireArguments().getString("from")

                }

                // When opened from "tabGroups" the host's FAB container is hidden, otherwise
                // shown, and then the toolbar is set from the same arguments.
                if (!TextUtils2.isBlank(mFrom) && mFrom.equals("tabGroups", ignoreCase = true)) {
                    (context as BaseActivity).binding.fabContainer.visibility = View.GONE
                } else {
                    (context as BaseActivity).binding.fabContainer.visibility = View.VISIBLE
                }

                (context as BaseActivity).configureToolbarForFragment(arguments)
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        WebView.setWebContentsDebuggingEnabled(false)

        binding.title.text = AppUtils().localizeModuleNames(requireContext(), ResourceIds.defaultTitle)

        // Swipe-to-refresh is disabled, so the listener below only acts if something enables it
        // later.
        binding.swipeRefresh.isEnabled = false
        binding.swipeRefresh.setOnRefreshListener { loadDashboard() }

        applyForceDark()

        WebView.setWebContentsDebuggingEnabled(false)

        updateActionBar()

        if (context is BaseActivity) {
            binding.includedLayout.layoutContainer.visibility = View.GONE
        }

        // Cached responses are used whenever present, even if stale, and the network only on a
        // cache miss.
        binding.webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK

        // Success, error and dialog retry all load the dashboard; only cancel and dismiss leave it
        // unloaded.
        AppUtils().checkScopeLogin(requireContext(), "zohocalendar", object : AuthCallback {
            override fun onSuccess(ssoBundle: Bundle?) {
                loadDashboard()
            }

            override fun onCancel() {
            }

            override fun onError(error: Exception?, userId: String?, userName: String?) {
                loadDashboard()
            }

        }, object : DialogCallback {
            override fun onRetry() {
                loadDashboard()
            }

            override fun onDismiss() {
            }
        })


        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {

                try {
                    // Injects the theme colour as a CSS variable after each page load.
                    // removeRange(1, 3) throws on a string shorter than three characters, which
                    // the catch below logs.
                    val THEME_COLOR_RGB = resources.getString(ResIdsGroupD.themeColor)

                    // drops characters 1 and 2 of the colour string
                    val primary_color = THEME_COLOR_RGB.removeRange(1, 3)

                    val finalURL = "javascript:(function() {" +
                            "document.body.style.setProperty('--primaryThemeColor', '" + primary_color + "');" +
                            "})()"

                    view.evaluateJavascript(finalURL, null)

                    binding.swipeRefresh.isRefreshing = false
                } catch (e: Exception) {
                    ExceptionLogger.logThrowable(e)
                }

                super.onPageFinished(view, url)
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {

                // Only a failure of the dashboard URL itself swaps the WebView for the title and
                // icon error view, showing a no-network text or the WebView's description. Every
                // error, including subresource ones, is still logged to analytics.
                if (failingUrl == dashboardUrl) {

                    if (!NetworkUtils.isConnected(context)) {
                        binding.title.text = AppUtils().localizeModuleNames(requireContext(), ResourceIds.noNetwork)
                    } else {
                        binding.title.text = description
                    }

                    binding.webView.visibility = View.GONE
                    binding.progress.visibility = View.GONE
                    binding.title.visibility = View.VISIBLE
                    binding.icon.visibility = View.VISIBLE
                }
                val jsonObject = JSONObject()
                jsonObject.put("errorCode", errorCode.toString())
                jsonObject.put("description", description)
                jsonObject.put("failingUrl", failingUrl)

                AnalyticsTracker.logEventWithDetails("Error", "HomeDashboard", jsonObject)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // This undoes the error view when a new load starts, since onReceivedError hides
                // the WebView.
                view?.visibility = View.VISIBLE
                binding.icon.visibility = View.GONE
            }

            // Every navigation the page tries is sent to UiHelper and blocked inside the WebView
            // by returning true.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

                UiHelper(requireContext()).openUrl(url, context as Activity?)
                return true
            }

            override fun onLoadResource(view: WebView, url: String) {
                super.onLoadResource(view, url)
            }

            // WebView calls this on a background thread for each request, and PulseApi fetches it
            // with the request's headers. Requests whose last path segment contains
            // nativeDashboard.do are forced to GET.
            override fun shouldInterceptRequest(view: WebView, resourceRequest: WebResourceRequest): WebResourceResponse? {
                try {
                    if (resourceRequest.url.lastPathSegment?.contains("nativeDashboard.do") == true) {
                        return PulseApi().interceptWithHeaders(resourceRequest.url.toString(), "GET", resourceRequest.requestHeaders)
                    }

                    // Other requests keep their own method
                    return PulseApi().interceptWithHeaders(resourceRequest.url.toString(), resourceRequest.method, resourceRequest.requestHeaders)
                } catch (e: Exception) {
                    ExceptionLogger.logThrowable(e)
                }

                // Reached only after an exception; the superclass returns null, so WebView fetches
                // the resource itself.
                return super.shouldInterceptRequest(view, resourceRequest)
            }
        }

    }

    // Returns the index of the image whose src matches the url, or 0.
    fun findImageIndex(url: String, arrayList: JSONArray): Int {
        // The comparison ignores case, so "A.png" matches a src of "a.png". With
        // [{src:"x"},{src:"y"}] and url "y" the result is 1. An entry that is not an object is
        // logged and skipped, and no match gives 0, the first image.
        for (i in 0..<arrayList.length()) {
            try {
                if (url.equals(arrayList.getJSONObject(i).optString("src"), ignoreCase = true)) {
                    return i
                }
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
            }
        }
        return 0
    }


    /**
     * From "tabGroups" the whole host activity is finished. Otherwise BaseActivity decides between
     * popping back and finishing. Without a BaseActivity host nothing happens.
     */
    fun navigateBack(){
        if(context != null &&  context is BaseActivity){
            if (arguments != null && requireArguments().containsKey("from") && requireArguments().getString("from") == "tabGroups") {
                (context as BaseActivity).finish()
            }else{
                (context as BaseActivity).navigateBackOrFinish()
            }
        }
    }

}
