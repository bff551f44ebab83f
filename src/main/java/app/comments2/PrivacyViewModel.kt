/*
 * Holds the page state for the privacy screen and prepares its WebView. Four LiveData fields carry
 * loading, error, message and action label. setupWebView configures the WebView, stores the view
 * model in its tag, installs the client, and either loads the start URL or, when offline, fills
 * the fields with a no-network state. The client then moves the same fields as pages start, finish
 * or fail. It keeps navigation under the start URL inside the WebView and hands other links to an
 * ACTION_VIEW intent.
 */
package app.comments2

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.res.ResourceIds
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.NetworkUtils
import app.util.TextUtils2

class PrivacyViewModel : ViewModel() {
    /**
     * Empty until an offline start or a load error writes a message.
     */
    val errorMessage: MutableLiveData<String> = MutableLiveData("")

    val actionLabel: MutableLiveData<String> = MutableLiveData("")

    /**
     * Starts true so the page shows as loading before the first callback; each finish or error
     * sets it false.
     */
    val loading: MutableLiveData<Boolean> = MutableLiveData(true)

    val hasError: MutableLiveData<Boolean> = MutableLiveData(false)

    companion object {
        // JvmStatic exposes this as a static method to Java callers.
        @JvmStatic
        fun setupWebView(
            webView: WebView,
            startUrl: String?,
            viewModel: PrivacyViewModel?
        ) {
            webView.isScrollContainer = true
            webView.isVerticalScrollBarEnabled = true
            webView.isHorizontalScrollBarEnabled = true
            webView.settings.setSupportMultipleWindows(true)
            webView.settings.useWideViewPort = true
            webView.settings.loadsImagesAutomatically = true
            webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            // Callbacks read the view model back from the tag, so it must be set before the client
            // can fire.
            webView.tag = viewModel
            webView.webViewClient = PrivacyWebViewClient(startUrl, viewModel)
            // These later assignments win over the ones above, leaving only the vertical scroll
            // bar enabled.
            webView.isHorizontalScrollBarEnabled = false
            webView.isVerticalScrollBarEnabled = true
            // When connected with a blank or null URL nothing is loaded; when offline with a null
            // view model the fields are left unchanged.
            if (NetworkUtils.isConnected(webView.context)) {
                if (!TextUtils2.isBlank(startUrl)) {
                    webView.loadUrl(startUrl!!)
                }
            } else if (viewModel != null) {
                viewModel.hasError.setValue(true)
                viewModel.loading.setValue(false)
                val utils = AppUtils()
                // The localized no-network text carries an app-name token, which is replaced with
                // the localized app name.
                viewModel.errorMessage.setValue(
                    utils.localizeModuleNames(webView.context, ResourceIds.no_network_message)
                        .replace(
                            "*^\$@_APPNAME_*^\$@",
                            utils.localizeModuleNames(webView.context, ResourceIds.app_name)
                        )
                )
                viewModel.actionLabel.setValue(
                    AppUtils().localizeModuleNames(
                        webView.context,
                        ResourceIds.no_network_action
                    )
                )
            }
        }

        // onPageStarted writes to the constructor's view model, while the other callbacks reach it
        // through view.tag, which setupWebView set to the same object.
        private class PrivacyWebViewClient(
            private val startUrl: String?,
            private val viewModel: PrivacyViewModel?
        ) : WebViewClient() {
            override fun onPageFinished(
                view: WebView,
                url: String
            ) {
                try {
                    // A tag of another ViewModel type fails the cast below; the catch logs the
                    // exception and loading stays as it was.
                    if (view.tag is ViewModel) {
                        val generalViewModel = view.tag as PrivacyViewModel
                        generalViewModel.loading.setValue(false)
                    }
                } catch (exception: Exception) {
                    ExceptionLogger.logThrowable(exception)
                }
            }

            override fun onPageStarted(
                view: WebView,
                url: String,
                favicon: Bitmap?
            ) {
                try {
                    viewModel?.loading?.setValue(true)
                } catch (exception: Exception) {
                    ExceptionLogger.logThrowable(exception)
                }
            }

            /**
             * Unlike onReceivedHttpError, this handler does not check isForMainFrame, so any
             * failed request it receives switches the page to the error state.
             */
            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                try {
                    val generalViewModel: PrivacyViewModel
                    if (view.tag is ViewModel) {
                        generalViewModel = view.tag as PrivacyViewModel
                        generalViewModel.hasError.setValue(true)
                        val utils: AppUtils
                        // Offline failures show the same no-network text as setupWebView.
                        // Otherwise the WebView's own error description becomes the message and
                        // the label comes from error_action.
                        if (!NetworkUtils.isConnected(view.context)) {
                            utils = AppUtils()
                            generalViewModel.errorMessage.setValue(
                                utils.localizeModuleNames(view.context, ResourceIds.no_network_message)
                                    .replace(
                                        "*^\$@_APPNAME_*^\$@",
                                        utils.localizeModuleNames(view.context, ResourceIds.app_name)
                                    )
                            )
                            generalViewModel.actionLabel.setValue(
                                utils.localizeModuleNames(view.context, ResourceIds.no_network_action)
                            )
                        } else {
                            generalViewModel.errorMessage.setValue(error.description.toString())
                            generalViewModel.actionLabel.setValue(
                                AppUtils().localizeModuleNames(
                                    view.context,
                                    ResourceIds.error_action
                                )
                            )
                        }
                        // Loading is cleared last so the message and label are already set when it
                        // turns false.
                        generalViewModel.loading.setValue(false)
                    }
                } catch (exception: Exception) {
                    ExceptionLogger.logThrowable(exception)
                }
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                // Only main-frame HTTP errors change state; errors on subresources such as images
                // are ignored here.
                if (view != null && request?.isForMainFrame == true) {
                    val generalViewModel: PrivacyViewModel
                    if (view.tag is ViewModel) {
                        generalViewModel = view.tag as PrivacyViewModel
                        generalViewModel.hasError.setValue(true)
                        val utils: AppUtils
                        if (!NetworkUtils.isConnected(view.context)) {
                            utils = AppUtils()
                            generalViewModel.errorMessage.setValue(
                                utils.localizeModuleNames(view.context, ResourceIds.no_network_message)
                                    .replace(
                                        "*^\$@_APPNAME_*^\$@",
                                        utils.localizeModuleNames(view.context, ResourceIds.app_name)
                                    )
                            )
                            generalViewModel.actionLabel.setValue(utils.localizeModuleNames(view.context, ResourceIds.no_network_action))
                        } else {
                            // A null reason phrase falls back to the localized generic error text.
                            generalViewModel.errorMessage.setValue(
                                errorResponse?.reasonPhrase
                                    ?: AppUtils().localizeModuleNames(
                                        view.context,
                                        ResourceIds.generic_error
                                    )
                            )
                            generalViewModel.actionLabel.setValue(
                                AppUtils().localizeModuleNames(
                                    view.context,
                                    ResourceIds.error_action
                                )
                            )
                        }
                        generalViewModel.loading.setValue(false)
                    }
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                try {
                    if (url.startsWith(startUrl!!, false)) {
                        view.loadUrl(url)
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        // If no activity handles the link, startActivity throws and the catch logs
                        // it, leaving the page unchanged.
                        view.context.startActivity(intent)
                    }
                } catch (exception: Exception) {
                    ExceptionLogger.logThrowable(exception)
                }
                return true
            }
        }
    }
}
