/*
 * Shows either an external web page or an article or task fetched from the API inside a WebView,
 * with toolbar items for comments, attachments and more options. initData chooses the path: when
 * nativeUrl is set, loadLink and loadBrowserPage lead to loadNativeContent. That method posts to
 * the API, and renderArticle turns the response into HTML wrapped with a script that calls back
 * into JsBridge for images, videos and code copying. When only openBrowser is set and browserUrl
 * passes the allow check, the URL is loaded directly. htmlContent keeps the last rendered article
 * so the translation bar can restore it, and articleJson feeds the popup's copy-link and article
 * options. optionsMenu is assigned only in onCreateOptionsMenu, so the attachment and publish
 * items can change only after the menu exists.
 */
package com.zoho.zohopulse.main.login

import app.config.PortalUrls
import app.dashboard2.AnalyticsTracker
import app.decor.RichTextBuilder
import app.network3.ImageGridBinder
import app.network3.PulseApi
import app.res.DimenIds
import app.res.ResIdsExtra
import app.res.ResIdsGroupC
import app.res.ResIdsGroupD
import app.res.ResIdsMain
import app.res.ResIdsSecondary
import app.res.ResourceIds
import app.res.ResourceIds2
import app.translate.DetectLanguageCallback
import app.translate.TranslateController
import app.translate.TranslateLanguageCallback
import app.ui.export.ArticleDeleter
import app.ui.export.DeleteListener
import app.ui.export.ExportBottomSheet
import app.util.AppUtils
import app.util.DisplayUtils
import app.util.ErrorLogger
import app.util.NetworkUtils
import app.util.TextUtils2
import app.util.UiHelper
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.text.TextUtilsCompat
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.main.ArticleAttachmentActivity
import com.zoho.zohopulse.main.comment.ArticlesCommentListActivity
import com.zoho.zohopulse.viewutils.CustomTextView
import com.zoho.zohopulse.volley.AppController
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.Locale

/**
 * Nearly every method wraps its body in try/catch and hands exceptions to ErrorLogger, so a
 * failing step logs and leaves the screen in whatever state it had reached instead of crashing.
 */
class WebViewActivity : BaseActivity2() {

    /**
     * Read from the intent and consulted only when nativeUrl is null; true means browserUrl is
     * loaded directly once RichTextBuilder allows it.
     */
    private var openBrowser: Boolean = false
    private lateinit var topLayout:RelativeLayout
    private lateinit var bottomLayout:RelativeLayout
    private lateinit var webView:WebView
    private lateinit var loadingLayout:LinearLayout
    private lateinit var retryLayout:RelativeLayout
    private var from:String?=null
    /**
     * Assigned only in onCreateOptionsMenu when nativeUrl is non-null; addAttachmentsMenu and
     * hideAttachmentItem dereference it with !!, so calls before that throw into their catch
     * blocks and are logged.
     */
    private var optionsMenu:Menu?= null
    /**
     * Rebuilt by inflatePopup on each options tap; popupItemListener and touchListener dismiss it
     * while it is showing.
     */
    private var popupWindow:PopupWindow?= null
    private var popupView:View?=null
    /**
     * Starts as a plain ProgressDialog created in initData so that loadBrowserPage's !! dismiss
     * has an object; PageClient.onPageStarted and loadNativeContent later replace it with their
     * own loading dialogs.
     */
    private var loadingDialog:ProgressDialog?=null
    private var appController: AppController?=null
    private var title:String? =""
    /**
     * External page address, used when nativeUrl is null.
     */
    private var browserUrl:String?=null
    /**
     * API address for article or task content; when non-null it takes priority over browserUrl in
     * both initData and loadBrowserPage.
     */
    private var nativeUrl:String?=null
    /**
     * Defaults to true and is overwritten from the response's canComment flag in
     * loadNativeContent, then passed on to the comments screen.
     */
    private var canComment = true
    private var separator="="
    private var errorTag="error"
    /**
     * Set to this in onCreate before initViews runs; applyDarkMode, renderArticle, loadHtml and
     * setupTranslation dereference it with !!.
     */
    private var context: Context? = null
    /**
     * Holds the last article HTML with handlers injected, or the raw task HTML;
     * onLanguageNotDetected in showTranslationView reloads it to bring back the untranslated text.
     */
    private var htmlContent:String?=null
    private var contentToLoad:String?=null
    private lateinit var contentLayout: LinearLayout
    private var progressDialog: ProgressDialog? = null
    /**
     * The "articleContent" object from the last API response; popupItemListener reads "url" and
     * "eachArticle" from it, so those options need a response to have arrived.
     */
    private var articleJson: JSONObject? = null
    /**
     * Taken from articleContent.streamId via optString, so it becomes an empty string when the
     * field is absent; sent to the comments screen.
     */
    private var streamId: String? = null
    private var attachmentsItem: RelativeLayout? = null
    private var attachmentCountView: CustomTextView? = null
    private lateinit var toolbar: Toolbar
    private lateinit var titleView12: CustomTextView
    private var hasError: Boolean = false
    // Pages on which the ad banner gets hidden
    private var adsUrl1: String? = null
    private var adsUrl2: String? = null


    /**
     * Labels of the current popup; popupItemListener compares the tapped label with localized
     * strings, ignoring case, to pick the action, so the labels added in showOptionsMenu must
     * match those strings.
     */
    private var popupItems: MutableList<String> = ArrayList()
    private var exportDialog: AlertDialog? = null
    /**
     * When true, following any link in the page also finishes this activity after the link is
     * handed off.
     */
    private var fromDeepLink = false

    /**
     * Receives the detected language of an article. When it differs from the app's default
     * language, ignoring case, it stores the code as translateLangCode in the article JSON and
     * shows the translation bar above the content. Being a nested class, it reaches the activity's
     * private showTranslationView through the held instance.
     */
    class TranslateCallback(
        private val jsonObject: JSONObject,
        private val activity: WebViewActivity
    ) :
        DetectLanguageCallback {

        override fun onLanguageDetected(lan: String, id: String) {
            try {
                // Example: default "en" and detected "EN" match, so nothing is shown; detected
                // "fr" adds translateLangCode "fr" and builds the translation view.
                if(!lan.equals(AppUtils.getDefaultLanguage(),true)){
                    jsonObject.put("translateLangCode", lan)
                    activity.showTranslationView(activity.getActivityContext(),activity.getContentLayout(), jsonObject)
                }
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }

        /**
         * An undetected language leaves the article without a translation bar.
         */
        override fun onLanguageNotDetected(id: String) {
        }
    }

    /**
     * On success and on failure alike, hides the deleting progress dialog and the options dialog;
     * neither path reloads the content or closes this screen.
     */
    class DeleteCallback(private val activity: WebViewActivity) : DeleteListener {
        override fun onDeleteSuccess() {
            activity.dismissProgressDialog()
            activity.getExportDialog()?.dismiss()
        }

        override fun onDeleteFailed() {
            activity.dismissProgressDialog()
            activity.getExportDialog()?.dismiss()
        }
    }

    /**
     * Registered in initViews during onCreate, because result launchers must be registered before
     * the activity starts; its result callback is empty, and it is used only to open the comments
     * screen.
     */
    private var activityLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Acts only while the popup is showing and the tapped index is inside popupItems; the popup is
     * dismissed after the chosen action runs.
     */
    private val popupItemListener: AdapterView.OnItemClickListener = AdapterView.OnItemClickListener { _, _, i, _ -> try {
        val window = popupWindow
        if (window != null && window.isShowing) {
            if (popupItems.size > 0) {
                if (i < popupItems.size) {
                    if (popupItems[i].equals(AppUtils().localizeModuleNames(this@WebViewActivity, ResourceIds.copyLink), true)) {
                        // copyUrl is an empty string when the article has no "url"; while
                        // articleJson is still null the !! throws into the outer catch.
                        val copyUrl = if (articleJson!!.has("url")) articleJson!!.getString("url") else ""
                        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("copy", copyUrl)
                        clipboard.setPrimaryClip(clip)
                        UiHelper.showShortToast(AppUtils().localizeModuleNames(this@WebViewActivity, ResourceIds.linkCopied))
                    } else if (popupItems[i].equals(AppUtils().localizeModuleNames(this@WebViewActivity, ResourceIds.articleOptions), true)) {
                        try {
                            // Needs eachArticle to pass the article id and name to the options
                            // dialog; optString gives an empty string for a missing id or name.
                            if(articleJson != null && articleJson!!.optJSONObject("eachArticle") != null){
                                val eachArticle = articleJson!!.optJSONObject("eachArticle")
                                showArticleOptions(eachArticle.optString("id"),eachArticle.optString("name"))
                            }
                        } catch (e: Exception) {
                            ErrorLogger.log(e)
                        }
                    }
                }
            }
            popupWindow!!.dismiss()
        }
    } catch (e: Exception) { ErrorLogger.log(e) } }

    /**
     * Only swaps the retry view for the loading view.
     */
    private val retryClickListener: View.OnClickListener = View.OnClickListener { view -> try {
        retryLayout.visibility = View.GONE
        loadingLayout.visibility = View.VISIBLE
    } catch (e: Exception) { ErrorLogger.log(e) } }

    /**
     * Opens the comment list through activityLauncher with the stream id from the last response
     * and the comment permission; streamType is always "ARTICLES".
     */
    private fun openComments() {
        try {
            val intent = Intent(this, ArticlesCommentListActivity::class.java)
            intent.putExtra("canComment", canComment)
            intent.putExtra("streamId", streamId)
            intent.putExtra("streamType", "ARTICLES")
            // manualId is copied unchanged from this activity's own intent and is null when
            // absent.
            intent.putExtra("manualId", getIntent().getStringExtra("manualId"))
            activityLauncher?.launch(intent)
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    /**
     * Turns an API response into what the WebView shows. articleContent with "content" is rendered
     * as HTML with an injected script and click handlers. articleContent without "content" shows
     * the error text but still sets the title, streamId and attachment item. A nativeTask goes to
     * loadNativeTask, and any other shape shows the error text.
     */
    private fun renderArticle(response: JSONObject) {
        try {
            var articleContentHtml = ""
            toolbar.title = ""
            if (response.has("articleContent")) {
                // Stored before the content check so the popup options can read it even when the
                // article has no content.
                articleJson = response.getJSONObject("articleContent")
                val article = response.getJSONObject("articleContent")
                if (article.has("content")) {
                    // The bridge is registered as JSIf before loading, so the injected script's
                    // calls to JSIf.loadImg, JSIf.loadVideo and JSIf.copyCodeText reach JsBridge.
                    webView.addJavascriptInterface(JsBridge(), "JSIf")
                    val htmlObj = article.getString("content")
                    // sendImgs gathers src, offsets and size for every img plus the tapped image's
                    // src and sends them as JSON to JSIf.loadImg. sendVideo sends only the tapped
                    // video. copyCodeText sends the text of the element right after the copy
                    // button. The trim drops leading and trailing characters at or below a space.
                    articleContentHtml = "<script type='text/javascript'>                       function sendImgs(img)             {                 var imgs = document.getElementsByTagName(\"img\");                 var obj = {}; \n                 obj.currentImgUrl = img.getAttribute('src'); \n                 var imgArray = []; \n                 for(var i=0;i<imgs.length;i++){ \n                     var newImg = imgs[i];var imgObj = {}; \n                     imgObj.src = newImg.getAttribute('src'); \n                     imgObj.frame = \"{{\"+newImg.offsetLeft+\",\"+newImg.offsetTop+\"},{\"+newImg.width+\",\"+newImg.height+\"}}\";                     imgObj.top = newImg.offsetTop; \n                     imgObj.height = newImg.height; \n                     imgObj.width = newImg.width; \n                     imgArray.push(imgObj) \n                 }                 obj.imgArray = imgArray; JSIf.loadImg(JSON.stringify(obj));             }                      function sendVideo(video)             {                 var videoMainObj = {}; \n                 videoMainObj.currentVideoUrl = video.getAttribute('src'); \n                 videoMainObj.contentType = video.getAttribute('contentType'); \n                 var videoArray = []; \n                 var videoObj = {}; \n                 videoObj.src = video.getAttribute('src'); \n                 videoObj.contentType = video.getAttribute('contentType'); \n                 videoArray.push(videoObj) \n                 videoMainObj.videoArray = videoArray; JSIf.loadVideo(JSON.stringify(videoMainObj));             }function copyCodeText(copyEle){var codeCont=copyEle.nextSibling;var textToCopy=codeCont.textContent;JSIf.copyCodeText(textToCopy);}   </script>" +
                        htmlObj.trim { it <= ' ' }
                    // getLayoutDirectionFromLocale returns 0 for left-to-right, so a non-zero
                    // value means a right-to-left locale. Only the first bare "<html>" tag gets
                    // dir='rtl'; a tag written with attributes, such as "<html lang='en'>", is
                    // left unchanged.
                    if(TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) != 0) {
                        if (articleContentHtml.contains("<html>")){
                            articleContentHtml = Regex("<html>").replaceFirst(articleContentHtml, "<html dir='rtl'>")
                        }

                        // Every zc-editorCodeCont class also gets zc-rtl, so code blocks can be
                        // styled for right-to-left.
                        articleContentHtml = Regex("zc-editorCodeCont").replace(articleContentHtml, "zc-editorCodeCont zc-rtl")
                    }
                    if (!AppController.allowCopy) {
                        // Removes the copy button only when it is written exactly as this markup;
                        // any other spacing or quoting does not match.
                        articleContentHtml = Regex("<span class='zc-copyText ci-copy' purpose='copyCode'>Copy</span>").replace(articleContentHtml, "")
                    }

                    // Matches only tags written "<img " with a single space. Example: "<img
                    // src='a.png'>" becomes "<img  onclick='sendImgs(this)' src='a.png'>".
                    articleContentHtml = articleContentHtml.replace("<img ", "<img  onclick='sendImgs(this)' ")
                    // Videos report on both click and play, so starting playback also opens the
                    // viewer through JSIf.loadVideo.
                    articleContentHtml = articleContentHtml.replace("<video ", "<video  onclick='sendVideo(this)' onplay='sendVideo(this)' ")
                    // The handled HTML is kept in htmlContent so that the translation fallback
                    // reloads the version with working handlers.
                    htmlContent = Regex("purpose='copyCode'").replace(articleContentHtml, "purpose='copyCode' onclick='copyCodeText(this)'")

                    // Night mode here comes from a boolean resource, not from the uiMode
                    // configuration that applyDarkMode reads.
                    val isNightMode = context!!.resources.getBoolean(ResIdsGroupC.isNightMode)
                    if(isNightMode){
                        var backgroundColor = AppUtils.getColorHex(this,
                            ResIdsGroupD.webViewBackground
                        )
                        // Drops an alpha prefix. Example: "#FF1E1E1E" keeps its last six
                        // characters, "1E1E1E", and becomes "#1E1E1E"; a seven-character "#1E1E1E"
                        // is kept as it is.
                        if(backgroundColor.length > 7) {
                            backgroundColor = backgroundColor.substring(backgroundColor.length - 6)
                            backgroundColor = "#$backgroundColor"
                        }

                        // Adds the inline background to every "<body" occurrence; !important
                        // overrides the page's own background rules.
                        htmlContent = htmlContent!!.replace("<body", "<body style=\"background: ${backgroundColor} !important;\"")
                    }
                    // With a null base URL the content loads as about:blank, so relative links and
                    // image paths have no origin to resolve against.
                    webView.loadDataWithBaseURL(null, htmlContent!!, "text/html", "UTF-8", null)
                }else{
                    showErrorMessage()
                }
                try {
                    // The title and streamId are set whether or not the content was present; a
                    // failure here is logged without stopping addAttachmentsMenu.
                    if(article.has("eachArticle")){
                        val eachArticle = article.getJSONObject("eachArticle")
                        titleView12.text = if (eachArticle.has("name")) eachArticle.getString("name") else ""
                    }
                    streamId = article.optString("streamId")
                } catch (e: Exception) {
                    ErrorLogger.log(e)
                }
                addAttachmentsMenu(article)
            }else if (response.has("nativeTask")) {
                loadNativeTask(response)
            } else {
                showErrorMessage()
            }
        } catch (e1: Exception) {
            ErrorLogger.log(e1)
        }
    }
    /**
     * Any touch dismisses an open popup; returning false lets the touch continue to the view.
     */
    private val touchListener: View.OnTouchListener = object : View.OnTouchListener {
        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            val window = popupWindow
            if (window != null && window.isShowing) {
                val window2 = popupWindow
                window2?.dismiss()
            }
            return false
        }
    }
    /**
     * The custom title view draws the title, so the built-in title is turned off; the up button
     * stays off until onCreateOptionsMenu turns it on for native content.
     */
    private fun initToolbar() {
        try {
            toolbar = findViewById(ResourceIds2.toolbar)
            titleView12 = findViewById(ResourceIds2.toolbarTitle)
            setSupportActionBar(toolbar)
            val actionBar = supportActionBar
            if (actionBar != null) {
                actionBar.setDisplayShowHomeEnabled(false)
                actionBar.setDisplayHomeAsUpEnabled(false)
                actionBar.setDisplayShowTitleEnabled(false)
            }
            toolbar.title = ""
            titleView12.text = title
        } catch (e1: Exception) {
            ErrorLogger.log(e1)
        }
    }
    /**
     * Copies the launch extras into fields; every string field is null when its extra is missing,
     * and the booleans default to false.
     */
    fun readIntentExtras(){
        try{
            if(intent != null){
                browserUrl = if (intent.hasExtra("browser_url")) {
                    intent.getStringExtra("browser_url")
                } else {
                    null
                }
                from = intent.getStringExtra("from")
                openBrowser = intent.getBooleanExtra("openBrowser", false)
                title = intent.getStringExtra("title")
                nativeUrl = intent.getStringExtra("nativeUrl")
                contentToLoad = intent.getStringExtra("contentToLoad")
                fromDeepLink = intent.getBooleanExtra("fromDeepLink", false)
                // Opening from a notification that carries groupById removes that group from
                // preferences.
                if (getIntent().hasExtra("from") && getIntent().getStringExtra("from") == "Notifications" && getIntent().hasExtra("groupById")) {
                    PulseApi.removeGroupFromPrefs(getIntent().getStringExtra("groupById"))
                }
            }
        }catch (e:Exception){ErrorLogger.log(e)}
    }

    /**
     * Needs the layout to be inflated and context to be set first, since applyDarkMode uses both
     * webView and context.
     */
    private fun initViews(){
        try{
            topLayout = findViewById<View>(ResourceIds2.topLayout) as RelativeLayout
            bottomLayout = findViewById<View>(ResourceIds2.bottomLayout) as RelativeLayout
            webView = findViewById<View>(ResourceIds2.webView) as WebView
            loadingLayout = findViewById<View>(ResourceIds2.loadingLayout) as LinearLayout
            contentLayout = findViewById<View>(ResourceIds2.contentLayout) as LinearLayout
            retryLayout = findViewById<View>(ResourceIds2.retryLayout) as RelativeLayout
            retryLayout.setOnClickListener(retryClickListener)
            // This WebView setting is static, so it turns off remote content debugging for every
            // WebView in the app process.
            WebView.setWebContentsDebuggingEnabled(false)
            initToolbar()
            applyDarkMode()
            activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
        }catch (e:Exception){ErrorLogger.log(e)}
    }

    /**
     * Allows algorithmic darkening where supported. Where FORCE_DARK is supported, it follows the
     * system night flag: off for no or undefined, on for yes. In night mode it also picks
     * user-agent-only darkening, which darkens the page even if the page has its own dark theme.
     */
    private fun applyDarkMode() {
        val autoDarkEnabled = WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)
        if (autoDarkEnabled) {
            val settings: WebSettings = webView.settings
            WebSettingsCompat.setAlgorithmicDarkeningAllowed(settings, true)
        }
        val forceDarkEnabled = WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)
        if (forceDarkEnabled) {
            val nightMode: Int = context!!.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            when (nightMode) {
                Configuration.UI_MODE_NIGHT_NO, Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                    val settings: WebSettings = webView.getSettings()
                    WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_OFF)
                }

                Configuration.UI_MODE_NIGHT_YES -> {
                    val settings: WebSettings = webView.getSettings()
                    WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_ON)
                    val forceDarkModeStrategyEnabled: Boolean =
                        WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)
                    if (forceDarkModeStrategyEnabled) {
                        val strategySettings: WebSettings = webView.getSettings()
                        WebSettingsCompat.setForceDarkStrategy(strategySettings, WebSettingsCompat.DARK_STRATEGY_USER_AGENT_DARKENING_ONLY)
                    }
                }
            }
        }
    }
    /**
     * Shows the attachment menu item with the total of files and images. Example: 2 attachments
     * and 3 images show "5". Tapping it opens the attachment screen with the whole article JSON as
     * a string; nothing changes when both arrays are absent or empty.
     */
    private fun addAttachmentsMenu(jsonObject: JSONObject?) {
        try{
            if (jsonObject != null && (jsonObject.has("attachments") || jsonObject.has("images"))){
                val fileAttachments = if (jsonObject.has("attachments")) jsonObject.getJSONArray("attachments") else JSONArray()
                val imageAttachments = if (jsonObject.has("images")) jsonObject.getJSONArray("images") else JSONArray()
                // length() is never negative, so both counts equal the array lengths.
                val fileCount: Int = if (fileAttachments.length() > 0) fileAttachments.length() else 0
                val imagesCount: Int = if (imageAttachments.length() > 0) imageAttachments.length() else 0
                if (fileCount > 0 || imagesCount > 0) {
                    try {
                        // Needs optionsMenu from onCreateOptionsMenu; before that the !! throws
                        // and is logged, and the item stays hidden.
                        val actionView = optionsMenu!!.findItem(ResourceIds2.attachmentsMenu)
                        actionView.isVisible = true
                        attachmentsItem = actionView.actionView as RelativeLayout
                        attachmentCountView = attachmentsItem!!.findViewById(ResourceIds2.attachmentCount)
                        attachmentCountView!!.text = "" + (fileCount + imagesCount)
                        attachmentsItem!!.setOnClickListener { v ->
                            startActivity(Intent(applicationContext, ArticleAttachmentActivity::class.java)
                                    .putExtra("attachmentsObj", jsonObject.toString())
                            )
                        }
                    } catch (e: Exception) {
                        ErrorLogger.log(e)
                    }
                }
            }
        }
        catch (e:Exception){ErrorLogger.log(e)}
    }
    fun hasError(): Boolean {
        return hasError
    }

    /**
     * Adds the translation bar into contentLayout. A translated result is loaded through loadHtml
     * with 16dp side margins. An undetected language reloads the original htmlContent with no
     * margins. Empty translations are ignored.
     */
    private fun showTranslationView(
        contextObj: Context?,
        contentLayout: ViewGroup,
        jsonObject: JSONObject
    ) {
        try {
            val fTranslate = TranslateController()
            fTranslate.bindTranslateItem(
                contentLayout, contextObj!!, jsonObject,
                object : TranslateLanguageCallback {

                    override fun onTranslated(
                        translatedHtml: String?,
                        langCode: String?,
                        id: String
                    ) {
                        try {
                            if (!TextUtils.isEmpty(translatedHtml)) {
                                setWebViewMargins(16, 16)
                                loadHtml(translatedHtml)
                            }
                        } catch (e: Exception) {
                            ErrorLogger.log(e)
                        }
                    }

                    override fun onLanguageNotDetected(id: String) {
                        if (!TextUtils.isEmpty(htmlContent)) {
                            setWebViewMargins(0, 0)
                            loadHtml(htmlContent)
                        }
                    }
                }, -1, null, null, null
            )
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }
    /**
     * Offline, it shows only the retry view. Online, it shows the WebView and configures it before
     * loading, so JavaScript, the page client and the user agent apply to the first page.
     */
    private fun loadBrowserPage(url: String?, type: String) {
        try {
            if (NetworkUtils.isNetworkAvailable(applicationContext)) {
                // Relies on initData having created loadingDialog; if not, the !! throws and
                // nothing loads.
                loadingDialog!!.dismiss()
                retryLayout.visibility = View.GONE
                loadingLayout.visibility = View.GONE
                webView.visibility = View.VISIBLE
                configureWebView()
                    // nativeUrl decides the source: when set, content comes from the API;
                    // otherwise browserUrl is logged and loaded, and a null browserUrl throws into
                    // the catch.
                    if (nativeUrl == null) {
                        logBrowserUrl()
                        webView.loadUrl(url!!)
                    } else {
                        loadNativeContent()
                    }

            } else {
                retryLayout.visibility = View.VISIBLE
                loadingLayout.visibility = View.GONE
                webView.visibility = View.GONE
            }
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }
    val isFromDeepLink: Boolean
        get() = fromDeepLink


    /**
     * Dismisses only the deleting dialog opened in showArticleOptions, and only while it is
     * showing.
     */
    private fun dismissProgressDialog() {
        if(progressDialog != null && progressDialog!!.isShowing){
            progressDialog!!.dismiss()
        }
    }
   fun getPopupWindow(): PopupWindow? {
        return popupWindow
    }

    inner class JsBridge {

        @JavascriptInterface
        fun copyCodeText(code: String?) {
            // Blank text is ignored; otherwise the text is put on the clipboard and a toast is
            // shown using the app controller's context.
            if (!TextUtils2.isBlank(code)) {
                try {
                    val ctx = getActivityContext()!!
                    val clipboard = ctx.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("copy", code))
                    UiHelper.showShortToast(AppUtils().localizeModuleNames(getAppController()!!, ResourceIds.codeCopied))
                } catch (e: Exception) {
                    ErrorLogger.log(e)
                }
            }
        }

        @JavascriptInterface
        fun loadImg(imgInfo: String) {
            // Only strings that start like a JSON object are parsed, and an empty image list opens
            // nothing.
            if (imgInfo.startsWith("{")) {
                try {
                    val mainObj = JSONObject(imgInfo)
                    val currentImageUrl = mainObj.optString("currentImgUrl", "")
                    val imageArray = mainObj.optJSONArray("imgArray")
                    if (imageArray != null && imageArray.length() > 0) {
                        // The viewer opens at the tapped image's position among all page images;
                        // the final false marks image mode.
                        ImageGridBinder((getActivityContext() as Activity)).openImageViewer(imageArray, findImageIndex(currentImageUrl, imageArray), null, false)
                    }
                } catch (e: Exception) {
                    ErrorLogger.log(e)
                }
            }
        }

        @JavascriptInterface
        fun loadVideo(videoInfo: String) {
            if (videoInfo.startsWith("{")) {
                try {
                    val mainObj = JSONObject(videoInfo)
                    val currentVideoUrl = mainObj.optString("currentVideoUrl", "")
                    val videoArray = mainObj.optJSONArray("videoArray")
                    if (videoArray != null && videoArray.length() > 0) {
                        // The same viewer is used for videos, with true marking video mode and a
                        // list that holds only the tapped video.
                        ImageGridBinder((getActivityContext() as Activity)).openImageViewer(videoArray, findImageIndex(currentVideoUrl, videoArray), null, true)
                    }
                } catch (e: Exception) {
                    ErrorLogger.log(e)
                }
            }
        }

    }

    /**
     * Returns the index of the first entry whose src matches, ignoring case, and 0 when none
     * matches. An entry that is not an object is logged and skipped. Example: "B.png" against srcs
     * ["a.png", "b.png"] gives 1.
     */
    fun findImageIndex(currentImageUrl: String, imageArray: JSONArray): Int {
        val length = imageArray.length()
        for (i in 0 until length) {
            try {
                if (currentImageUrl.equals(imageArray.getJSONObject(i).optString("src"), true)) {
                    return i
                }
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }
        return 0
    }

    inner class PageClient : WebViewClient() {

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            try {
                // Each page start opens a new loading dialog and replaces the loadingDialog
                // reference, which onPageFinished then dismisses.
                loadingDialog = UiHelper.createProgressDialog(this@WebViewActivity, null, true, null, AppUtils().localizeModuleNames(this@WebViewActivity, ResourceIds.loading))
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }


        override fun onPageFinished(view: WebView, url: String) {
            try {
                UiHelper.dismissDialog(loadingDialog)
                // The banner is hidden only after the page finishes, because the element must
                // exist before the script can hide it.
                hideAdBanner(url)
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }

        /**
         * Every navigation started inside the page is handed to UiHelper.openUrl, and returning
         * true stops the WebView from loading it itself. Only when that hand-off throws does false
         * let the WebView load the link.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return try {
                UiHelper(getAppController()).openUrl(url, this@WebViewActivity)
                if (isFromDeepLink) {
                    finish()
                }
                true
            } catch (e: Exception) {
                ErrorLogger.log(e)
                false
            }
        }

        /**
         * Each failed load is reported to analytics under "List" and "Article" with the
         * description and error code.
         */
        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            try {
                val analytics = JSONObject()
                analytics.put("Error", error.description)
                analytics.put("errorCode", error.errorCode)
                analytics.put("methodName", "onReceivedError")
                AnalyticsTracker.logEventWithDetails("List", "Article", analytics)
                hasError()
                if(request.requestHeaders != null && request.requestHeaders.containsKey("Referer") && request.requestHeaders["Referer"]!=null){
                    val refererUrl = request.requestHeaders["Referer"]
                    refererUrl!!.contains("https://shared-files.example/")
                }
                hasError()
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }

        override fun onLoadResource(view: WebView, url: String) {
            super.onLoadResource(view, url)
        }

        /**
         * PulseApi may supply the response for any request; when it returns null or throws, the
         * default handling lets the WebView fetch the request itself. This callback runs off the
         * main thread.
         */
        override fun shouldInterceptRequest(view: WebView, webResourceRequest: WebResourceRequest): WebResourceResponse? {
            try {
                val resource = PulseApi.interceptRequest(webResourceRequest.url.toString())
                if (resource != null) {
                    return resource
                }
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
            return super.shouldInterceptRequest(view, webResourceRequest)
        }
    }

    /**
     * Compares the finished URL exactly with the two stored ad pages and then hides the element
     * with id google_open through JavaScript.
     */
    fun hideAdBanner(url: String?) {
        try {
            if ((url != null && (url == adsUrl1 || url == adsUrl2))) {
                webView.loadUrl("javascript:(function() { document.getElementById('google_open').style.display = 'none'; })()")
            }
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }


    /**
     * The order matters: login check, layout inflation, context assignment, then initViews, which
     * needs the views and context, and finally initData, which needs the views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            AppUtils.openLoginIfNeeded(this,intent)
            layoutInflater.inflate(ResIdsMain.activityWebView, contentFrame)
            context=this
            initViews()
            initData()
        } catch (e1: Exception) {
            ErrorLogger.log(e1)
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // The loading layout is shown again on resume only while neither the page nor the retry view is shown.
            if (webView.visibility != View.VISIBLE && retryLayout.visibility != View.VISIBLE) {
                loadingLayout.visibility = View.VISIBLE
            }
            AppController.getInstance().setCurrentActivity(this)
        } catch (e1: Exception) {
            ErrorLogger.log(e1)
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            AppController.getInstance().setCurrentActivity(this)
        } catch (e1: Exception) {
            ErrorLogger.log(e1)
        }
    }

    /**
     * Picks what to load. nativeUrl wins over openBrowser. A disallowed browserUrl finishes the
     * activity. A null browserUrl, or neither flag set, leaves the screen without loading
     * anything.
     */
    fun initData(){
        try {
            appController = AppController.getInstance()
            readIntentExtras()
            if (intent.hasExtra("from") && intent.getStringExtra("from") == "Notifications" && intent.hasExtra("groupById")) {
                PulseApi.removeGroupFromPrefs(intent.getStringExtra("groupById"))
            }
            // Placeholder dialog so that loadBrowserPage can dismiss it before any page client
            // dialog exists.
            loadingDialog = ProgressDialog(this, ResIdsExtra.progressDialogTheme)
            if (nativeUrl != null){
                loadLink()
            }else if (openBrowser){
                val url = browserUrl
                if (url != null) {
                    if (RichTextBuilder.isBrowserUrlAllowed(appController, url)){
                        loadLink()
                    }else{
                        finish()
                    }
                }
            }
        } catch (e1: Exception) {
            ErrorLogger.log(e1)
        }
    }
    /**
     * Shows the loading view and starts the load with browserUrl; for native content that URL is
     * not used.
     */
    fun loadLink(){
        try{
            loadingLayout.visibility = View.VISIBLE
            loadBrowserPage(browserUrl, "link")
        }catch (e:Exception){ErrorLogger.log(e)}
    }
    /**
     * JavaScript is enabled because the injected script and the ad-hiding call need it; file
     * access is off and DOM storage is on. PageClient is attached here, so this must run before
     * any load.
     */
    fun configureWebView() {
        try {
            val settings: WebSettings = webView.settings
            settings.javaScriptEnabled = true
            settings.setAllowFileAccess(false)
            settings.domStorageEnabled = true
            webView.webViewClient = PageClient()
            webView.requestFocus(View.FOCUS_DOWN)
            // Long presses are consumed unless copying is allowed
            webView.setOnLongClickListener { !AppController.allowCopy }
            PulseApi.appendAgentToWebView(webView, settings)
        } catch (e1: Exception) {
            ErrorLogger.log(e1)
        }
    }

    /**
     * When this is the root task, back opens the feed and finishes, so the user lands in the app
     * instead of leaving it; otherwise normal back runs with a slide-out animation.
     */
    override fun onBackPressed() {
        if(!AppUtils.isNotRootTask(this)){
            AppUtils.openFeed(this)
            finish()
        }else{
            super.onBackPressed()
            try {
                overridePendingTransition(0, DimenIds.slideOut)
            } catch (e1: Exception) {
                ErrorLogger.log(e1)
            }
        }
    }


    /**
     * Inflates the article menu only for native content, so external pages get no menu items. It
     * tints the first item and the comments icon, and shows the comment count as the comments item
     * title.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        try {
                if (nativeUrl != null) {
                val actionBar = supportActionBar
                    if (actionBar != null) {
                        actionBar.setDisplayShowHomeEnabled(true)
                        actionBar.setDisplayHomeAsUpEnabled(true)
                    }
                    menuInflater.inflate(ResIdsSecondary.articleMenu, menu)
                    optionsMenu=menu
                    menu.getItem(0).icon = AppUtils.tintMenuIcon(
                        menu.getItem(
                            0
                        ), AppUtils.getColorHex(this,
                            ResIdsGroupD.menuIconTint
                        ))
                    menu.findItem(ResourceIds2.commentsMenu).icon = AppUtils.tintMenuIcon(
                        menu.findItem(ResourceIds2.commentsMenu),
                        AppUtils.getColorHex(this, ResIdsGroupD.menuIconTint)
                    )
                    // The count is the string extra "commentCount", shown as text, with "0" when
                    // the extra is missing.
                    menu.findItem(ResourceIds2.commentsMenu).title = if (intent.hasExtra("commentCount")) intent.getStringExtra("commentCount") else "0"

                    val canPublish = intent.hasExtra("canPublish") && intent.getBooleanExtra("canPublish", false)
                    // Runs right after optionsMenu is assigned, so its !! has a menu to use.
                    hideAttachmentItem(canPublish)
                }
        } catch (e1: Exception) {
            ErrorLogger.log(e1)
        }
          return super.onCreateOptionsMenu(menu)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK && requestCode == 48) {
            if (intent!!.hasExtra("privateCommentCount")) {
                intent.getIntExtra("privateCommentCount", -1)
            }
        }
    }

    /**
     * Home goes back, comments opens the comment list, and both option items share
     * showOptionsMenu; the base result is returned in every case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            when (item.getItemId()) {
                android.R.id.home -> onBackPressed()
                ResourceIds2.commentsMenu -> openComments()
                ResourceIds2.moreOptionsMenu, ResourceIds2.linkOptionsMenu -> try {
                    showOptionsMenu(item)
                } catch (e: Exception) {
                    ErrorLogger.log(e)
                }
            }
        } catch (e1: Exception) {
            ErrorLogger.log(e1)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Rebuilds popupItems and a new popup on every call. The more-options menu lists article
     * options and the secondary option, plus delete only when the canDelete extra is true. The
     * link menu lists copy link and article options. The popup is anchored to the tapped menu
     * item's view.
     */
    fun showOptionsMenu(item: MenuItem?){
        try{
            popupItems.clear()
            if(item!=null){
                val dummyView = ImageView(this)
                dummyView.tag = 0
                if(item.itemId == ResourceIds2.moreOptionsMenu){
                    popupItems.add(AppUtils().localizeModuleNames(this, ResourceIds.articleOptions))
                    popupItems.add(AppUtils().localizeModuleNames(this, ResourceIds.secondaryOption))
                    if(intent.hasExtra("canDelete") && intent.getBooleanExtra("canDelete",false)) {
                        popupItems.add(AppUtils().localizeModuleNames(this, ResourceIds.delete))
                    }
                    inflatePopup()
                    UiHelper.showListPopup(this, dummyView, popupWindow, popupView, popupItems, findViewById<View>(ResourceIds2.moreOptionsMenu), popupItemListener, false)
                }
                else{
                    popupItems.add(AppUtils().localizeModuleNames(this, ResourceIds.copyLink))
                    popupItems.add(AppUtils().localizeModuleNames(this, ResourceIds.articleOptions))
                    inflatePopup()
                    UiHelper.showListPopup(this, dummyView, popupWindow, popupView, popupItems, findViewById<View>(ResourceIds2.linkOptionsMenu), popupItemListener, false)
                }
            }
        }catch (e:Exception){ErrorLogger.log(e)}
    }

    /**
     * A fresh popup and view are made for each opening, replacing the previous references.
     */
    fun inflatePopup(){
        try{
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            popupView = inflater.inflate(ResIdsMain.popupList, null, false)
            popupWindow = UiHelper.createPopupWindow(this,popupView)
        }catch (e:Exception){ErrorLogger.log(e)}
    }
    /**
     * Stores the task's "content" in htmlContent and loads it with loadContent; a missing task,
     * missing content or any parse failure shows the error text instead.
     */
    fun loadNativeTask(responseObj: JSONObject) {
        try {
            toolbar.title = "" + title
            if (responseObj.has("nativeTask")) {
                if (responseObj.getJSONObject("nativeTask").has("content")) {
                    htmlContent = responseObj.getJSONObject("nativeTask").getString("content")
                    loadContent(htmlContent)
                } else {
                    showErrorMessage()
                }
            } else {
                showErrorMessage()
            }
        } catch (e: Exception) {
            showErrorMessage()
        }
    }

     /**
      * Lighter than renderArticle: it adds no script, click handlers or night background. It only
      * removes the copy button markup and marks the first bare "<html>" tag right-to-left. Blank
      * input is ignored.
      */
     fun loadContent(htmlContent: String?) {
        try {
            if (!TextUtils2.isBlank(htmlContent)) {
                var htmlContent = htmlContent
                if (!AppController.allowCopy) {
                    htmlContent = Regex("<span class='zc-copyText ci-copy' purpose='copyCode'>Copy</span>").replace(htmlContent!!, "")
                }
                if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) != 0) {
                    if (htmlContent!!.contains("<html>")) {
                        htmlContent = Regex("<html>").replaceFirst(htmlContent, "<html dir='rtl'>")
                    }
                }
                // The local copy is loaded; the htmlContent field is not updated here.
                webView.loadDataWithBaseURL(null, htmlContent!!, "text/html", "UTF-8", null)
            }
        } catch (e1: Exception) {
            ErrorLogger.log(e1)
        }
    }

    /**
     * Used for translated or restored HTML. It adds the same script and handlers as renderArticle,
     * registers JSIf again, and ignores empty content. Unlike renderArticle, it does not store the
     * result in htmlContent.
     */
    fun loadHtml(content: String?) {
        if (!TextUtils.isEmpty(content)) {
            var html = content
            webView.addJavascriptInterface(JsBridge(), "JSIf")
            if (!AppController.allowCopy) {
                html = Regex("<span class='zc-copyText ci-copy' purpose='copyCode'>Copy</span>").replace(html!!, "")
            }
            var pageHtml = "<script type='text/javascript'>                       function sendImgs(img)             {                 var imgs = document.getElementsByTagName(\"img\");                 var obj = {}; \n                 obj.currentImgUrl = img.getAttribute('src'); \n                 var imgArray = []; \n                 for(var i=0;i<imgs.length;i++){ \n                     var newImg = imgs[i];var imgObj = {}; \n                     imgObj.src = newImg.getAttribute('src'); \n                     imgObj.frame = \"{{\"+newImg.offsetLeft+\",\"+newImg.offsetTop+\"},{\"+newImg.width+\",\"+newImg.height+\"}}\";                     imgObj.top = newImg.offsetTop; \n                     imgObj.height = newImg.height; \n                     imgObj.width = newImg.width; \n                     imgArray.push(imgObj) \n                 }                 obj.imgArray = imgArray; JSIf.loadImg(JSON.stringify(obj));             }                      function sendVideo(video)             {                 var videoMainObj = {}; \n                 videoMainObj.currentVideoUrl = video.getAttribute('src'); \n                 videoMainObj.contentType = video.getAttribute('contentType'); \n                 var videoArray = []; \n                 var videoObj = {}; \n                 videoObj.src = video.getAttribute('src'); \n                 videoObj.contentType = video.getAttribute('contentType'); \n                 videoArray.push(videoObj) \n                 videoMainObj.videoArray = videoArray; JSIf.loadVideo(JSON.stringify(videoMainObj));             }function copyCodeText(copyEle){var codeCont=copyEle.nextSibling;var textToCopy=codeCont.textContent;JSIf.copyCodeText(textToCopy);}   </script>" +
                html!!.trim { it <= ' ' }
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) != 0) {
                if (pageHtml.contains("<html>")) {
                    pageHtml = Regex("<html>").replaceFirst(pageHtml, "<html dir='rtl'>")
                }
                pageHtml = Regex("zc-editorCodeCont").replace(pageHtml, "zc-editorCodeCont zc-rtl")
            }
            // The night-mode background colour is computed here but not applied to this content
            val isNightMode = context!!.resources.getBoolean(ResIdsGroupC.isNightMode)
            if (isNightMode) {
                var backgroundColor = AppUtils.getColorHex(this, ResIdsGroupD.webViewBackground)
                if (backgroundColor.length > 7) {
                    backgroundColor = backgroundColor.substring(backgroundColor.length - 6)
                }
            }
            val withHandlers = pageHtml.replace("<img ", "<img  onclick='sendImgs(this)' ")
                .replace("<video ", "<video  onclick='sendVideo(this)' onplay='sendVideo(this)' ")
            webView.loadDataWithBaseURL(null,
                Regex("purpose='copyCode'").replace(withHandlers, "purpose='copyCode' onclick='copyCodeText(this)'"),
                "text/html", "UTF-8", null)
        }
    }

    /**
     * The localized error text goes through loadContent, so it shows as HTML in the WebView.
     */
    fun showErrorMessage() {
        try {
            loadContent(AppUtils().localizeModuleNames(this, ResourceIds.contentLoadError))
        } catch (e1: Exception) {
            ErrorLogger.log(e1)
        }
    }

    /**
     * cleanupActivity runs here and in onPause, so it runs each time the activity is paused as
     * well as when it is destroyed.
     */
    override fun onDestroy() {
        try {
            AppUtils.cleanupActivity(this)
        } catch (e1: Exception) {
            ErrorLogger.log(e1)
        }
        super.onDestroy()
    }

    override fun onPause() {
        try {
            AppUtils.cleanupActivity(this)
        } catch (e1: Exception) {
            ErrorLogger.log(e1)
        }
        super.onPause()
    }

    fun setPopUpView(view: View?) {
        popupView = view
    }
    fun getAppController(): AppController? {
        return appController
    }

    fun getHtmlContent(): String? {
        return htmlContent
    }

    fun getActivityContext():Context?{
        return context
    }
    /**
     * Converts dp to pixels and sets the left and right margins, whatever the layout direction.
     * Example: setWebViewMargins(16, 16) gives 16dp on both sides.
     */
    fun setWebViewMargins(start: Int, end: Int) {
        val layoutParams = webView.layoutParams
        val mLayout = layoutParams as ViewGroup.MarginLayoutParams
        mLayout.leftMargin = DisplayUtils.dpToPx(this,start)
        mLayout.rightMargin = DisplayUtils.dpToPx(this,end)
        webView.layoutParams = mLayout
    }
    /**
     * Logs the browser URL under "WebView" and "WebViewActivity"; logNativeUrl uses the same event
     * names with nativeUrl.
     */
    fun logBrowserUrl() {
        try {
            val analytics = JSONObject()
            analytics.put("url", browserUrl)
            AnalyticsTracker.logEventWithDetails("WebView", "WebViewActivity", analytics)
        } catch (e1: Exception) {
            ErrorLogger.log(e1)
        }
    }

    fun logNativeUrl() {
        try {
            val analytics = JSONObject()
            analytics.put("url", nativeUrl)
            AnalyticsTracker.logEventWithDetails("WebView", "WebViewActivity", analytics)
        } catch (e1: Exception) {
            ErrorLogger.log(e1)
        }
    }
    /**
     * Puts the WebView below the header with 16dp margins and shows a loading dialog before
     * posting to the API. Example: a nativeUrl made of the API base followed by
     * "article/view?id=7" yields the path "article/view". The response is rendered, canComment is
     * updated, and language detection starts for eachArticle.
     */
    fun loadNativeContent() {
        try {
            logNativeUrl()
            val margin = DisplayUtils.convertDpToPx(appController!!.resources, 16.0f).toInt()
            val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutParams.setMargins(margin, margin, margin, margin)
            // Places the WebView under the header.
            layoutParams.addRule(RelativeLayout.BELOW, ResourceIds2.headerView)
            webView.layoutParams = layoutParams
            loadingDialog = UiHelper.createProgressDialog(this, null, true, null, AppUtils().localizeModuleNames(this, ResourceIds.loading))
            // The request path sits between the API base URL and the query string
            PulseApi.postWithCallback(
                webView.context,
                nativeUrl!!.substring(
                    nativeUrl!!.indexOf(PortalUrls.nativeApiUrl)+PortalUrls.nativeApiUrl.length,
                    nativeUrl!!.indexOf("?")
                ),
                nativeUrl,
            object : app.callbacks.ResponseListener { override fun onResponse(response: JSONObject) {
                try {
                    UiHelper.dismissDialog(loadingDialog)
                    renderArticle(response)
                    // canComment is read after renderArticle, so it comes from the top level of
                    // the response.
                    canComment = response.optBoolean("canComment",true)
                    // A response without articleContent, such as a native task, makes this chain
                    // throw into the catch, so translation is not set up for it.
                    val eachArticle = response.optJSONObject("articleContent").optJSONObject("eachArticle")
                    setupTranslation(eachArticle)
                } catch (e: Exception) {
                    ErrorLogger.log(e)
                }
            } })
        } catch (e1: Exception) {
            ErrorLogger.log(e1)
        }
    }

    /**
     * Starts language detection for the article; TranslateCallback shows the translation bar when
     * the language differs from the app default.
     */
    fun setupTranslation(jsonObject: JSONObject){
        try {
            val fTranslate = TranslateController()
            fTranslate.detectItemLanguage(context!!,jsonObject,
                TranslateCallback(jsonObject, this))
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    fun getExportDialog(): AlertDialog? {
        return exportDialog
    }

    fun getContentLayout(): LinearLayout {
        return contentLayout
    }

    /**
     * Builds and shows the options dialog. Export opens the export bottom sheet with the article
     * id and name and closes the dialog. Delete closes the dialog, shows a deleting progress
     * dialog and starts ArticleDeleter; DeleteCallback dismisses both dialogs when the deletion
     * ends.
     */
    fun showArticleOptions(articleId: String?, articleName: String?) {
        val builder = AlertDialog.Builder(this, ResIdsExtra.alertDialogTheme)
        val alertLayout = layoutInflater.inflate(ResIdsMain.articleOptionsDialog, null)

        val exportItem = alertLayout.findViewById<CustomTextView>(ResourceIds2.exportOption)
        val deleteItem = alertLayout.findViewById<CustomTextView>(ResourceIds2.deleteOption)

        builder.setView(alertLayout)
        builder.setTitle(AppUtils().localizeModuleNames(this, ResourceIds.articleOptionsTitle))

        exportDialog = builder.create()
        exportDialog?.show()

        exportItem.setOnClickListener {
            val bundle = Bundle().apply {
                putString("articleId", articleId)
                putString("articleName", articleName)
            }
            val bs = ExportBottomSheet.create()
            bs.arguments = bundle
            bs.show(supportFragmentManager, "export_pdf")
            exportDialog?.dismiss()
        }

        deleteItem.setOnClickListener {
            exportDialog?.dismiss()
            progressDialog = UiHelper.createProgressDialog(this, null, false, null, AppUtils().localizeModuleNames(this, ResourceIds.deleting))
            val deleter = ArticleDeleter()
            // articleId!! throws when no id was passed; popupItemListener passes optString, which
            // is never null.
            deleter.deleteArticle(this, articleId!!, null, DeleteCallback(this))
        }
    }
    /**
     * Hides the publish item whatever canPublish is; it needs optionsMenu to be set, otherwise the
     * !! throws and is logged.
     */
    fun  hideAttachmentItem(canPublish: Boolean){
        try{
            optionsMenu!!.findItem(ResourceIds2.publishMenu).isVisible=false
        }catch (e:Exception){ErrorLogger.log(e)}
    }
}
