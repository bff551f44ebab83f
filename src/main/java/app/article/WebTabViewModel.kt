/*
 * Holds the state for one web tab and sets up the WebView that shows it. The view model exposes a
 * loading flag, the tab's model and an auth configuration that it fetches asynchronously into a
 * StateFlow. The companion's loadUrl takes one of two paths. For a creator tab it hands off to a
 * dashboard or custom-app screen and tears down the current screen. Otherwise it locks down
 * WebView settings, installs WebTabClient and routes a non-blank URL either to deep-link handling
 * or to an external app. WebTabClient clears loading when a page finishes, swaps in a bundled
 * error page for iframe-host failures, and sends each non-null request through PulseApi.
 */
package app.article

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.zoho.zohopulse.main.BaseActivity
import com.zoho.zohopulse.main.customApps.CustomAppStartActivity
import com.zoho.zohopulse.main.model.WebtabModel
import com.zoho.zohopulse.main.webtab.WebtabActivity
import com.zoho.zohopulse.retrofit.ApiInterface
import com.zoho.zohopulse.volley.AppController

import api.result.ApiClient
import app.auth.ConfigRefresher
import api.response.CustomAuthConfDetails
import api.response.CustomAuthConfDetailsParser
import calrivan.DeepLinkHandler
import app.network3.PulseApi
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.TextUtils2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.InputStream

class WebTabViewModel : ViewModel() {
    // UI
    val loading = MutableLiveData(true)
    /**
     * Starts as an empty model so value is non-null; loadUrl and onReceivedError dereference it
     * with !!, so it must never be set to null.
     */
    val tabData = MutableLiveData(WebtabModel())

    /**
     * One Retrofit ApiInterface is built per view model instance and reused for every fetch.
     */
    private val api = ApiClient.getRetrofit()
        .create(ApiInterface::class.java)

    /**
     * Null until a response arrives; a response with no body sets it back to null, while a network
     * failure leaves the previous value untouched.
     */
    private val _authState = MutableStateFlow<CustomAuthConfDetails?>(null)
    val authState: StateFlow<CustomAuthConfDetails?> = _authState.asStateFlow()

    /**
     * Enqueues the call and returns at once; the result lands in authState and loading later, in
     * the callback, and setValue there needs the main thread.
     */
    fun fetchAuthConfig(configId: String) {
        try {
            val currentScopeId = AppController.getInstance().currentScopeId
            api.getCustomAuthConfDetails(currentScopeId, configId)
                .enqueue(object : Callback<CustomAuthConfDetailsParser> {
                    // Only loading is cleared here, so observers of authState see no change on
                    // failure.
                    override fun onFailure(call: Call<CustomAuthConfDetailsParser>, t: Throwable) {
                        ExceptionLogger.logThrowable(t)
                        loading.setValue(false)
                    }

                    override fun onResponse(
                        call: Call<CustomAuthConfDetailsParser>,
                        response: Response<CustomAuthConfDetailsParser>
                    ) {
                        // A non-successful HTTP response has a null body, which turns into a null
                        // authState here.
                        val parsed = response.body()
                        _authState.value = parsed?.customAuthConfDetails
                        loading.setValue(false)
                    }
                })
        } catch (e: Exception) {
            // Reached only for synchronous errors while building or enqueuing the call; in that
            // case loading stays true because neither callback runs.
            ExceptionLogger.logThrowable(e)
        }
    }
    /**
     * Static helpers and the WebViewClient used when a web tab is set up.
     */
    companion object WebViewSetup {

        /**
         * Opens the uri in an app that handles it but is not a plain browser.
         * Returns whether such an app was started.
         */
        private fun openWithExternalApp(context: Context, uri: Uri): Boolean {
            val packageManager = context.packageManager
            // A bare http URI with no host resolves to apps that accept any web link, i.e. general
            // browsers; their packages form the baseline that is subtracted below.
            val browserActivityIntent =
                Intent().setAction(Intent.ACTION_VIEW).setData(Uri.fromParts("http", "", null))
            val genericResolvedList: List<ResolveInfo> =
                packageManager.queryIntentActivities(browserActivityIntent, 0)
            val genericResolvedPackageList: MutableList<String> =
                ArrayList<String>(genericResolvedList.size)
            for (genericResInfo in genericResolvedList) {
                genericResolvedPackageList.add(genericResInfo.activityInfo.packageName)
            }
            val openIntent = Intent(Intent.ACTION_VIEW, uri)
            val specializedResolvedList: List<ResolveInfo> =
                packageManager.queryIntentActivities(openIntent, 0)
            val specializedResolvedPackageList = ArrayList<String>(specializedResolvedList.size)
            for (specificResInfo in specializedResolvedList) {
                specializedResolvedPackageList.add(specificResInfo.activityInfo.packageName)
            }
            // Example: if the uri resolves to packages A, B and X and the generic query returns A
            // and B, only X remains, so X counts as the specialized app.
            specializedResolvedPackageList.removeAll(genericResolvedPackageList)
            // An empty list means only general browsers handle the uri, so the caller gets false
            // and applies its own fallback.
            if (specializedResolvedPackageList.isNullOrEmpty()) {
                return false
            }
            // Exactly one non-browser package remains, so its first matching activity is launched
            // explicitly, which bypasses any chooser.
            if (specializedResolvedPackageList.size == 1) {
                val finalTarget = ArrayList<ResolveInfo>()
                for (specificResInfo in specializedResolvedList) {
                    if (specificResInfo.activityInfo.packageName == specializedResolvedPackageList[0]) {
                        finalTarget.add(specificResInfo)
                    }
                }
                if (finalTarget.isNotEmpty()) {
                    val component = ComponentName(
                        finalTarget[0].activityInfo.packageName,
                        finalTarget[0].activityInfo.name
                    )
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.component = component
                    // NEW_TASK lets this start from a context that is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                    return true
                }
            } else {
                // With two or more specialized packages, the implicit intent is started and the
                // system resolves it among all handlers, browsers included.
                openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(openIntent)
                return true
            }
            return false
        }

        /**
         * The view model is nullable; with a null vm, only request interception does anything.
         */
        class WebTabClient(private val vm: WebTabViewModel?) : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) { super.onPageFinished(view, url)
                // This also fires after the injected error page loads, so loading ends either way.
                vm?.loading?.setValue(false)
            }
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // This overload receives errors for subresources as well as the main frame, hence
                // the host filter below.
                super.onReceivedError(view, request, error)
                if(vm!=null) {
                    // Matching is by substring on authority and host, so a request to
                    // sub.example.com matches an iframe on example.com; if the iframe URL has no
                    // authority or host, the empty fallback makes contains return true.
                    if (request?.url != null && vm.tabData.value?.iframeUrl != null &&
                        request.url.authority?.contains(Uri.parse(vm.tabData.value?.iframeUrl).authority ?: "") == true
                        && request.url.host?.contains(Uri.parse(vm.tabData.value?.iframeUrl).host ?: "") == true
                    ) {
                        // Show the custom error page when the iframe URL fails to load
                        var errorhtml: String?
                        var inputStream: InputStream? = null
                        inputStream = view?.context?.getAssets()?.open("webtab_errorpage.html")
                        if (inputStream != null) {
                            val size = inputStream.available()
                            val buffer = ByteArray(size)
                            inputStream.read(buffer)
                            inputStream.close()

                            // Process the contents of the buffer (e.g., convert to a string)
                            val text = String(buffer, Charsets.UTF_8)
                            errorhtml = text
                            // The backslashes stop Kotlin string templating, so the literal
                            // $WEB_TAB_URL$ placeholder in the asset is replaced with the iframe
                            // URL.
                            errorhtml = errorhtml.replace("\$WEB_TAB_URL\$", vm.tabData.value!!.iframeUrl!!)
                            // Using the asset path as base URL lets relative references inside the
                            // error page resolve against android_asset.
                            view?.loadDataWithBaseURL("file:///android_asset/webtab_errorpage.html", errorhtml, "text/html", "UTF-8", null)
                        }
                    }
                }
            }

            /**
             * Whatever PulseApi returns becomes the response for the request; a null result lets
             * the WebView fetch the resource itself.
             */
            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                var response: WebResourceResponse? = null
                if (request != null) {
                    try {
                        // Any request whose last path segment contains nativeDashboard.do is
                        // reissued as GET, e.g. a POST to .../nativeDashboard.do goes out as GET
                        // with the original headers.
                        val method =
                            if (request.url.lastPathSegment?.contains("nativeDashboard.do") == true)
                                "GET"
                            else request.method
                        response = PulseApi()
                            .interceptWithHeaders(
                                request.url.toString(),
                                method,
                                request.requestHeaders
                            )
                    } catch (e: Exception) {
                        // A failed intercept is logged and null is returned, so the WebView falls
                        // back to its own load; super is reached only if logging itself throws.
                        try {
                            ExceptionLogger.logThrowable(e)
                        } catch (e1: Exception) {
                            ExceptionLogger.logThrowable(e1)
                            return super.shouldInterceptRequest(view, request)
                        }
                    }
                }
                return response
            }


        }

        /** Hands a creator tab over to its own screen, or sets up the web view and opens [s]. */
        @JvmStatic
        fun loadUrl(webview: WebView, s: String?,vm: WebTabViewModel?) {
            // This is a process-wide static switch, so it turns off remote debugging for every
            // WebView in the app, not just this one.
            WebView.setWebContentsDebuggingEnabled(false)
            var allowed = true
           // A non-blank creatorUrl marks a creator tab: allowed becomes false, so the settings
           // and client setup below are skipped entirely.
           if(vm?.tabData!=null ) {
               if(!TextUtils2.isBlank(vm.tabData.value!!.creatorUrl)) {
                   allowed = false
                   // The screenshot flag picks the handoff target: a native dashboard when set,
                   // otherwise CustomAppStartActivity.
                   if(AppController.allowScreenshot) {
                       val name = vm.tabData.value!!.name
                       vm.tabData.value!!
                           .creatorUrl?.replace(
                           Uri.parse(vm.tabData.value!!.creatorUrl).authority!! + "/", ""
                       )?.let { webtabUrl ->
                           val parts =
                               webtabUrl.replace("https://", "").replace("http://", "").split("/")
                           val dashboardType: String
                           val simpleUrlType: String
                           // A path with fewer than two segments yields empty strings for both
                           // types.
                           if (parts.size > 1) {
                               dashboardType = parts[0]
                               simpleUrlType = parts[1]
                           } else {
                               dashboardType = ""
                               simpleUrlType = ""
                           }
                           ConfigRefresher.openDashboard(
                               webview.context as Activity,
                               dashboardType,
                               name,
                               simpleUrlType,
                               false,
                               null
                           )
                       }
                   }
                   else{
                       val intent = Intent(webview.context, CustomAppStartActivity::class.java)
                       // The tab model is serialized with Gson, round-tripped through JSONObject
                       // and passed as the customAppObj string extra.
                       intent.putExtra("customAppObj", JSONObject(Gson().toJson(vm.tabData.value)).toString())
                       (webview.context as Activity).startActivity(intent)
                   }


                   // After the handoff, the hosting screen is dismissed: BaseActivity drops its
                   // current fragment, pops the back stack and runs pending transactions
                   // synchronously, while WebtabActivity simply finishes.
                   if (webview.context is BaseActivity) {
                       (webview.context as BaseActivity).resetSelection()
                       (webview.context as BaseActivity).getCurrentFragment()?.let {
                           (webview.context as BaseActivity).supportFragmentManager.beginTransaction()
                               .remove(it).commit()
                       }
                       (webview.context as BaseActivity).supportFragmentManager.popBackStack();
                       (webview.context as BaseActivity).supportFragmentManager.executePendingTransactions();
                   }
                   else if (webview.context is WebtabActivity) {
                       (webview.context as WebtabActivity).finish()
                   }

               }
           }

           if(allowed) {
               val ws = webview.settings
               // JavaScript, database and DOM storage are all disabled before the client is
               // attached.
               ws.javaScriptEnabled = false
               ws.setDatabaseEnabled(false)
               ws.domStorageEnabled = false
               PulseApi.appendAgentToWebView(webview, ws)
               webview.webViewClient = WebTabClient(vm)

               // A blank URL stops here, leaving the WebView configured with nothing opened.
               if (!TextUtils2.isBlank(s)) {
                   if (webview.context is WebtabActivity || webview.context is BaseActivity) {
                       // Internal URLs go to DeepLinkHandler. BaseActivity navigates back before
                       // handling the link, while WebtabActivity handles it first and then
                       // finishes.
                       if (AppUtils.isInternalUrl(s)) {
                           if (webview.context is BaseActivity) {
                               (webview.context as BaseActivity).resetSelection()
                               (webview.context as BaseActivity).navigateBackOrFinish()
                               DeepLinkHandler.handleDeepLink(s ?: "", webview.context as BaseActivity, true);
                           } else {
                               DeepLinkHandler.handleDeepLink(s ?: "", webview.context as WebtabActivity, true);
                               (webview.context as WebtabActivity).finish();

                           }
                       } else {
                           try {
                               val webpage: Uri = Uri.parse(s)
                               val intent = Intent(Intent.ACTION_VIEW, webpage)
                               val resInfo =
                                   webview.context.packageManager.queryIntentActivities(intent, 0)
                               if (resInfo.size > 0) {
                                   // A non-browser app is preferred first; only when none is found
                                   // does the generic handling below run.
                                   if (!openWithExternalApp(webview.context, webpage)) {
                                       if (resInfo.size == 1) {
                                           if (resInfo.get(0).activityInfo.packageName
                                                   .equals(webview.context.packageName)
                                           ) {
                                               webview.context.startActivity(intent)
                                           } else {
                                               webview.context.startActivity(intent)
                                           }
                                       } else {
                                           // With several handlers, a chooser is shown, guarded by
                                           // resolveActivity so nothing starts if the intent no
                                           // longer resolves.
                                           val chooserIntent = Intent.createChooser(intent, "Open with")
                                           if (intent.resolveActivity(webview.context.packageManager) != null) {
                                               webview.context.startActivity(chooserIntent)
                                           }
                                       }
                                   }
                               } else {
                                   // With no handler, startActivity throws
                                   // ActivityNotFoundException, which jumps to the catch and skips
                                   // the screen teardown below.
                                   if (s != null)
                                       webview.context.startActivity(intent)
                               }
                               // Once the URL has been handed to another app, the tab screen is
                               // closed or navigated back from.
                               if (webview.context is WebtabActivity) {
                                   (webview.context as WebtabActivity).finish()
                               } else if (webview.context is BaseActivity) {
                                   (webview.context as BaseActivity).navigateBackOrFinish()
                               }
                           } catch (e: Exception) {
                               ExceptionLogger.logThrowable(e)
                           }
                       }
                   } else {
                       // Other contexts get a plain VIEW intent, and the context is finished when
                       // it is an Activity.
                       val intent = Intent(Intent.ACTION_VIEW, Uri.parse(s))
                       webview.context.startActivity(intent)
                       if (webview.context is Activity) {
                           (webview.context as Activity).finish()
                       }
                   }
               }
           }
        }
    }
}
