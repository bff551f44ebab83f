/*
 * Turns feed items, stream contents, comments and feed models into translate rows, sends Retrofit
 * requests that detect a language or translate content, and draws the results back into the row's
 * views. Each bind method inflates a fresh row, sets its first state from any stored translation,
 * and wires the button to a companion click handler. That handler either hides a translation
 * already on screen or disables the button, shows the progress bar and sends a request. Each
 * request has its own Callback class that restores the button and bar, styles the title and text,
 * and reports back through TranslateLanguageCallback or DetectLanguageCallback. One
 * RichTextBuilder per controller, created on first use, is shared by all of these paths.
 */
package app.translate

import android.content.Context
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dashboard2.AnalyticsTracker
import app.decor.RichTextBuilder
import app.network3.AuthErrorHandler
import app.res.ResIdsGroupD
import app.res.ResIdsMain
import app.res.ResourceIds
import app.res.ResourceIds2
import app.util.DimenUtils
import app.util.ExceptionLogger
import app.util.JsonUtils
import app.util.LogUtils
import app.util.NetworkUtils
import app.util.StringResolver
import app.util.TextUtils2
import app.util.UiHelper
import app.util.isNotBlank
import com.google.gson.Gson
import com.zoho.zohopulse.main.model.CommentsModel
import com.zoho.zohopulse.main.model.ConnectSingleStreamModel.TranslateContent
import com.zoho.zohopulse.main.model.FeedItemModel
import com.zoho.zohopulse.main.translate.TranslateModel
import com.zoho.zohopulse.retrofit.ApiInterface
import com.zoho.zohopulse.viewutils.CustomTextView
import com.zoho.zohopulse.volley.AppController
import api.result.ApiClient
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each instance keeps one Retrofit service and one lazily built RichTextBuilder. All eight
 * Callback classes below receive the instance itself, so they can reuse that builder and report
 * errors through logError.
 */
class TranslateController {
    /**
     * Built once per controller from the shared Retrofit instance, and every request in the class
     * goes through it.
     */
    private val apiService: ApiInterface =
            ApiClient.getRetrofit().create(ApiInterface::class.java)
    /**
     * Left null until the first translated text is drawn, then reused for every later render by
     * this controller. Callbacks read and set it through their controller reference. It is public,
     * so outside code can also set or clear it.
     */
    var spannableFormatter: RichTextBuilder? = null

    /**
     * Entry point for a JSON feed item. Non-special BLOG or ARTICLE items go to
     * requestArticleTranslation, and every other item, including special items of those types,
     * goes to translateContent. The click handler has already disabled the button and shown the
     * bar. Here only the exits that send nothing undo that: a blank id re-enables the button and
     * hides the bar, no network re-enables the button and shows a toast, and an exception
     * re-enables the button and is logged.
     */
    fun translateItem(context: Context, itemObj: JSONObject, languageCallBack: TranslateLanguageCallback, zone_id: Int, translatedText: CustomTextView, translatedTitle: CustomTextView, translateBtn: CustomTextView, closeBtn: ImageView, bar: ProgressBar, titleVerticleView:View) {
        try {
            val id = itemObj.optString("id", "")
            val type = itemObj.optString("type", "")
            // A viewType of 16 or 17 sets isSpecial, which changes both the route below and which
            // id slot the request fills.
            val isSpecial = itemObj.optInt("viewType") == 16 || itemObj.optInt("viewType") == 17
            // A missing translateLangCode becomes an empty string and is still sent as the target
            // language.
            val defaultLanguage = itemObj.optString("translateLangCode", "")
            // Connectivity is checked against the application context, not the context passed in.
            if(NetworkUtils.isNetworkAvailable(AppController.getInstance().applicationContext)) {
                if (!TextUtils2.isBlank(id)) {
                    // Example: type BLOG with viewType 3 goes to the article request, while type
                    // BLOG with viewType 16 goes to translateContent with isSpecial true.
                    if (!isSpecial && (type == "BLOG" || type == "ARTICLE")) {
                        requestArticleTranslation(context, type, id, isSpecial, defaultLanguage, translateBtn, translatedText, bar, closeBtn, translatedTitle, titleVerticleView, languageCallBack)
                    } else
                        translateContent(context, type, id, isSpecial, defaultLanguage, translateBtn, translatedText, bar, closeBtn, translatedTitle, titleVerticleView, languageCallBack)


                } else {
                    translateBtn.setEnabled(true)
                    bar.visibility = View.GONE
                }
            }else{
                translateBtn.setEnabled(true)
                UiHelper.showShortToast(AppController.getInstance().applicationContext.getString(ResourceIds.noNetworkConnection))
            }
        } catch (e: Exception) {
            translateBtn.setEnabled(true)
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Sends the article translation request and hands the reply to an ArticleTranslateCallback,
     * which also gets the type so it can style the title. An exception while building or enqueuing
     * the call is only logged, and the button and bar are then left as the caller set them.
     */
    private fun requestArticleTranslation(context: Context, type: String, id: String, isSpecial: Boolean, defaultLanguage: String?, translateBtn: CustomTextView, translatedText: CustomTextView, bar: ProgressBar, closeBtn: ImageView, translatedTitle: CustomTextView, titleVerticleView: View, languageCallBack: TranslateLanguageCallback) {
        try {
            val currentScopeId = AppController.getInstance().currentScopeId
            // After the scope id, the id goes into one or more of three slots: the first for
            // non-special, non-ARTICLE items, the second for special items, and the third for
            // ARTICLE. Example: BLOG, not special gives (id, null, null); ARTICLE, not special
            // gives (null, null, id); ARTICLE, special gives (null, id, id). The !! throws if the
            // service returns null, and the catch then logs it.
            val call: Call<Any> = apiService.translateArticleContent(currentScopeId, if(!isSpecial && type != "ARTICLE") id else null, if(isSpecial) id else null, if(type == "ARTICLE") id else null, defaultLanguage)!!
            call.enqueue(ArticleTranslateCallback(translateBtn, bar, closeBtn, context, translatedTitle, titleVerticleView, translatedText, type, this, isSpecial, languageCallBack, id))
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Uses the same slot rule as requestArticleTranslation, but calls the service's
     * translateContent method and uses ContentTranslateCallback, which draws the translated body
     * in this row. It is also reached from translateStreamContent with isSpecial false.
     */
    fun translateContent(context: Context, type: String, id: String, isSpecial: Boolean, langCode: String, translateBtn: CustomTextView, translatedText: CustomTextView, bar: ProgressBar, closeBtn: ImageView, translatedTitle: CustomTextView, titleVerticleView:View, languageCallBack: TranslateLanguageCallback) {
        try {
            val currentScopeId = AppController.getInstance().currentScopeId
            val call: Call<Any> = apiService.translateContent(currentScopeId, if(!isSpecial && type != "ARTICLE") id else null, if(isSpecial) id else null , if(type == "ARTICLE") id else null,  langCode)!!
            call.enqueue(ContentTranslateCallback(translateBtn,bar,closeBtn,context,translatedTitle,titleVerticleView,translatedText,this, isSpecial, languageCallBack, id))
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Holds the row's views and the item id so the reply can be drawn into the same row that sent
     * the request. It also holds isSpecial, which is passed on to the rich text builder.
     */
    private class ContentTranslateCallback(private val translateBtn: CustomTextView, private val bar: ProgressBar, private val closeBtn: ImageView,private val context:Context,private val translatedTitle:CustomTextView,private val titleVerticleView:View, private val translatedText: CustomTextView, private val translateController: TranslateController, private val isSpecial:Boolean, private val languageCallBack: TranslateLanguageCallback, private val id:String) : Callback<Any> {
        /**
         * A network or conversion failure restores the button and bar, shows a toast and records
         * the message under the translateContent tag. closeBtn stays hidden, so the next click
         * sends a new request.
         */
        override fun onFailure(call: Call<Any>, t: Throwable) {
            bar.visibility = View.GONE
            translateBtn.isEnabled = true
            UiHelper.showShortToast(AppController.getInstance().applicationContext.getString(ResourceIds.translationFailed))
            translateController.logError("translateContent", t.message)
        }

        override fun onResponse(call: Call<Any>, response: Response<Any>) {
            try {
                // Button and bar are restored before the success check, so they are reset for any
                // HTTP status. closeBtn is shown only for a successful response, which makes the
                // next click act as "hide".
                translateBtn.isEnabled = true
                bar.visibility = View.GONE
                if (response.isSuccessful) closeBtn.visibility = View.VISIBLE
                UiHelper.setPaddingSide(translateBtn, DimenUtils.dpToPx(context,3), 1)
                if (response.isSuccessful) {
                    // The reply's translateContent object: its result, translatedTitle and translatedContent (the parts)
                    val language: Any? = (response.body() as? Map<*, *>)?.get("translateContent")
                    val result: String? = (language as? Map<*, *>)?.get("result") as? String
                    val mTranslatedTitle: String? = (language as? Map<*, *>)?.get("translatedTitle") as? String
                    // A "failure" result is passed to AuthErrorHandler, and the title and content
                    // below are still processed with whatever fields the reply has.
                    if (result == "failure"){
                        val errorHandler = AuthErrorHandler(context)
                        errorHandler.handleErrorResponse(JsonUtils.toJsonObject(language))
                    }

                    // The map is turned back into JSON so that translatedContent can be read as a
                    // string. A null reply becomes an empty object, and optString then gives an
                    // empty string. The content is expected to hold a JSON array, which the
                    // builder below parses.
                    val json = JSONObject(Gson().toJson(language ?: emptyMap<String, Any>())).optString("translatedContent")
                    // When a title is present, the text gets a zero top margin under the title and
                    // the divider view is shown. The literal text "null" counts as no title. Both
                    // branches keep a 16dp right margin.
                    if (!TextUtils.isEmpty(mTranslatedTitle) && mTranslatedTitle!= "null") {
                        translatedTitle.visibility = View.VISIBLE
                        translatedTitle.text = mTranslatedTitle
                        titleVerticleView.visibility = View.VISIBLE
                        val translatedTextParams = translatedText.layoutParams as ViewGroup.MarginLayoutParams
                        translatedTextParams.setMargins(0, 0, DimenUtils.dpToPx(context,16), 0)
                        translatedText.layoutParams = translatedTextParams
                    } else {
                        // With no title, the text gets a 12dp top margin instead, and the title
                        // and divider are hidden.
                        val translatedTextParams = translatedText.layoutParams as ViewGroup.MarginLayoutParams
                        translatedTextParams.setMargins(0, DimenUtils.dpToPx(context,12), DimenUtils.dpToPx(context,16), 0)
                        translatedText.layoutParams =
                            translatedTextParams
                        translatedTitle.visibility = View.GONE
                        titleVerticleView.visibility = View.GONE
                    }
                    // Only non-empty content switches the button to the hide label and reports
                    // onTranslated. With empty content the text is hidden, but closeBtn, already
                    // shown for the successful status, stays visible.
                    if (!TextUtils.isEmpty(json) && json != "null") {
                        translatedText.visibility = View.VISIBLE
                        translateBtn.text = StringResolver().localizeModuleNames(context,ResourceIds.hideTranslation)
                        if(translateController.spannableFormatter == null)
                            translateController.spannableFormatter = RichTextBuilder()
                        // JSONArray throws if the content is not an array, and the catch then logs
                        // it without showing any text.
                        translatedText.setText(translateController.spannableFormatter?.build(JSONArray(json), translatedText, 80, isSpecial,context, null, "",null), TextView.BufferType.SPANNABLE)
                        // Passes the raw content JSON, a null second argument and the id captured
                        // when the request was made.
                        languageCallBack.onTranslated(json, null, id)
                    }else{
                        translatedText.visibility = View.GONE
                    }

                } else {
                    // For a non-2xx status a toast is shown and the HTTP message is logged.
                    // closeBtn was not shown above, so the row stays in its untranslated state.
                    translateBtn.isEnabled = true
                    UiHelper.showShortToast(AppController.getInstance().applicationContext.getString(ResourceIds.translationFailed))
                    translateController.logError("translateContent", response.message())
                }
            } catch (e: Exception) {
                // The button and bar are restored again here because the exception may be thrown
                // before the top of the try finishes.
                translateBtn.isEnabled = true
                bar.visibility = View.GONE
                ExceptionLogger.logThrowable(e)
            }
        }
    }

    /**
     * Reply handler for the article request. It differs from ContentTranslateCallback in three
     * ways: it reads fields through JSONObject, it styles the title by type, and it keeps the body
     * hidden for BLOG and ARTICLE. Only those two types are routed here, from translateItem and
     * translateStreamContent.
     */
    private class ArticleTranslateCallback(private val translateBtn:CustomTextView,private val bar:ProgressBar,private val closeBtn:ImageView,private val context:Context,private val translatedTitle:CustomTextView,private val titleVerticleView:View,private val translatedText:CustomTextView, private val type: String, private val translateController: TranslateController, private val isSpecial: Boolean, private val languageCallBack: TranslateLanguageCallback, private val id:String) : Callback<Any> {
        override fun onFailure(call: Call<Any>, t: Throwable) {
            bar.visibility = View.GONE
            translateBtn.isEnabled = true
            translateController.logError("translateContent", t.message)
            UiHelper.showShortToast(AppController.getInstance().applicationContext.getString(ResourceIds.translationFailed))
        }

        override fun onResponse(call: Call<Any>, response: Response<Any>) {
            try {
                // As in ContentTranslateCallback, the restore happens for every response and
                // closeBtn becomes the hide toggle only on a successful status.
                translateBtn.isEnabled = true
                bar.visibility = View.GONE
                if (response.isSuccessful) closeBtn.visibility = View.VISIBLE
                UiHelper.setPaddingSide(translateBtn,DimenUtils.dpToPx(context,3), 1)
                if (response.isSuccessful) {
                    // The translated title and content are read from the translateContent reply
                    val reply = JSONObject(Gson().toJson(response.body())).optJSONObject("translateContent") ?: JSONObject()
                    val result: String? = reply.optString("result")
                    // The raw map is kept only so that it can be passed to AuthErrorHandler on a
                    // failure result.
                    val language: Any? = (response.body() as? Map<*, *>)?.get("translateContent")
                    val mTranslatedTitle: String? = reply.optString("translatedTitle")
                    val json: String? = reply.optString("translatedContent")
                    if (result == "failure")
                    {
                        val errorHandler = AuthErrorHandler(context)
                        errorHandler.handleErrorResponse(JsonUtils.toJsonObject(language))
                    }
                    if (!TextUtils.isEmpty(mTranslatedTitle) && mTranslatedTitle != "null") {
                        translatedTitle.visibility = View.VISIBLE
                        translatedTitle.setText(mTranslatedTitle)
                        titleVerticleView.visibility = View.VISIBLE
                        val translatedTextParams = translatedText.layoutParams as ViewGroup.MarginLayoutParams
                        translatedTextParams.setMargins(0, 0, DimenUtils.dpToPx(context,16), 0)
                        translatedText.layoutParams = translatedTextParams
                        // ARTICLE titles get the article background, no divider, and zero side
                        // padding on both the title and the button. BLOG titles get the title
                        // background and the divider, with 16dp padding on the title and 12dp on
                        // the button.
                        if(type == "ARTICLE"){
                            translatedTitle.background = StringResolver.getDrawable(context,ResIdsGroupD.articleTitleBackground)
                            titleVerticleView.visibility = View.GONE
                            UiHelper.setPaddingSide(translateBtn, DimenUtils.dpToPx(context,0), 0)
                            UiHelper.setPaddingSide(translatedTitle, DimenUtils.dpToPx(context,0), 0)
                        }else {
                            UiHelper.setPaddingSide(translatedTitle, DimenUtils.dpToPx(context,16), 0)
                            UiHelper.setPaddingSide(translateBtn, DimenUtils.dpToPx(context,12), 0)
                            titleVerticleView.visibility = View.VISIBLE
                            translatedTitle.background =
                                StringResolver.getDrawable(context, ResIdsGroupD.titleBackground)
                        }
                    } else {
                        val translatedTextParams =
                            translatedText.layoutParams as ViewGroup.MarginLayoutParams
                        translatedTextParams.setMargins(
                            0,
                            DimenUtils.dpToPx(context,12),
                            DimenUtils.dpToPx(context,16),
                            0
                        )
                        translatedText.layoutParams = translatedTextParams
                        translatedTitle.visibility = View.GONE
                        titleVerticleView.visibility = View.GONE
                    }
                    // When content is present, the button switches to the hide label and
                    // onTranslated is called, even though for these two types the body view ends
                    // up hidden right after being made visible.
                    if (!TextUtils.isEmpty(json) && json != "null") {
                        translatedText.visibility = View.VISIBLE
                        translateBtn.text = StringResolver().localizeModuleNames(context, ResourceIds.hideTranslation)
                        // For ARTICLE and BLOG only the translated title is shown in this row, and
                        // the body goes out through languageCallBack.
                        if(type == "ARTICLE" || type == "BLOG")
                        {
                            translatedText.visibility = View.GONE
                        }else {
                            if (translateController.spannableFormatter == null)
                                translateController.spannableFormatter = RichTextBuilder()
                            translatedText.setText(
                                translateController.spannableFormatter?.build(
                                    JSONArray(json),
                                    translatedText,
                                    80,
                                    isSpecial,
                                    context,
                                    null,
                                    "",
                                    null
                                ),
                                TextView.BufferType.SPANNABLE
                            )
                            // Link movement lets clickable spans in the built text respond to
                            // taps.
                            translatedText.movementMethod = LinkMovementMethod.getInstance()
                        }
                        // The translated content goes on to the caller (the article screen shows it)
                        languageCallBack.onTranslated(json, null, id)
                    } else {
                        // With empty content the body stays hidden, and no onTranslated call is
                        // made.
                        translatedText.visibility = View.GONE
                    }
                } else {
                    translateBtn.isEnabled = true
                    UiHelper.showShortToast(AppController.getInstance().applicationContext.getString(ResourceIds.translationFailed))
                    translateController.logError("translateContent", response.message())
                }
            } catch (e: Exception) {
                translateBtn.isEnabled = true
                bar.visibility = View.GONE
                ExceptionLogger.logThrowable(e)
            }
        }
    }

    /**
     * For comments, the comment id goes into the second slot, the same one special items use, and
     * the comment's translateLangCode is the target. Exceptions are only logged, so the button and
     * bar stay as the click handler left them.
     */
    fun translateComment(context: Context, commentsModel: CommentsModel, languageCallBack: TranslateLanguageCallback, zone_id: Int, translatedText: CustomTextView, translatedTitle: CustomTextView, translateBtn: CustomTextView, closeBtn: ImageView, bar: ProgressBar, titleVerticleView:View) {
        try {
            val currentScopeId = AppController.getInstance().currentScopeId
            val call: Call<Any> = apiService.translateContent(currentScopeId, null, commentsModel.id, null, commentsModel.translateLangCode)!!
            call.enqueue(CommentTranslateCallback(translateBtn,bar,closeBtn,context,translatedTitle,titleVerticleView,translatedText,this,languageCallBack,commentsModel))
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Reply handler for a comment translation. On success it lays out the row, enables link
     * handling and calls onTranslated with the comment id. On a non-2xx status it hides the title
     * and text and logs the message.
     */
    private class CommentTranslateCallback(private val translateBtn:CustomTextView,private val bar:ProgressBar,private val closeBtn:ImageView,private val context:Context,private val translatedTitle:CustomTextView,private val titleVerticleView:View,private val translatedText:CustomTextView,private val translateController:TranslateController,private val languageCallBack:TranslateLanguageCallback,private val commentsModel:CommentsModel) : Callback<Any> {
        override fun onFailure(call: Call<Any>, t: Throwable) {
            bar.visibility = View.GONE
            translateBtn.isEnabled = true
            UiHelper.showShortToast(AppController.getInstance().applicationContext.getString(ResourceIds.translationFailed))
            translateController.logError("translateContent", t.message)
        }

        override fun onResponse(call: Call<Any>, response: Response<Any>) {
            try {
                translateBtn.isEnabled = true
                bar.visibility = View.GONE
                // closeBtn is shown only for a successful status, and that is what makes the next
                // click hide the translation instead of sending again.
                if (response.isSuccessful) closeBtn.visibility = View.VISIBLE
                UiHelper.setPaddingSide(translateBtn, DimenUtils.dpToPx(context,3), 1)
                if (response.isSuccessful) {
                    // The translated fields are not read from the response body, so they stay empty
                    val result: String? = null
                    val language: Any? = null
                    val mTranslatedTitle: String? = null
                    if (result == "failure"){
                        val errorHandler = AuthErrorHandler(context)
                        errorHandler.handleErrorResponse(JsonUtils.toJsonObject(language))
                    }

                    val json = Gson().toJson(language)
                    if (!TextUtils.isEmpty(mTranslatedTitle) && mTranslatedTitle!= "null") {
                        translatedTitle.visibility = View.VISIBLE
                        translatedTitle.text = mTranslatedTitle
                        titleVerticleView.visibility = View.VISIBLE
                        val translatedTextParams = translatedText.layoutParams as ViewGroup.MarginLayoutParams
                        translatedTextParams.setMargins(0, 0, DimenUtils.dpToPx(context,16), 0)
                        translatedText.layoutParams = translatedTextParams
                    } else {
                        val translatedTextParams = translatedText.layoutParams as ViewGroup.MarginLayoutParams
                        translatedTextParams.setMargins(0, DimenUtils.dpToPx(context,12), DimenUtils.dpToPx(context,16), 0)
                        translatedText.layoutParams =
                            translatedTextParams
                        translatedTitle.visibility = View.GONE
                        titleVerticleView.visibility = View.GONE
                    }
                    if (!TextUtils.isEmpty(json) && json != "null") {
                        translatedText.visibility = View.VISIBLE
                        translateBtn.text = StringResolver().localizeModuleNames(context,ResourceIds.hideTranslation)
                        if(translateController.spannableFormatter == null)
                            translateController.spannableFormatter = RichTextBuilder()
                        translatedText.setText(translateController.spannableFormatter?.build(JSONArray(json), translatedText, 80, true,context, null, "",null), TextView.BufferType.SPANNABLE)
                    }
                    // Link handling is set on the text whether or not any content was drawn.
                    translatedText.movementMethod = LinkMovementMethod.getInstance()
                    // commentsModel.id!! throws when the id is null, and the catch then logs it.
                    languageCallBack.onTranslated(json, null, commentsModel.id!!)
                } else {
                    // Unlike the content and article callbacks, a non-2xx status here shows no
                    // toast. The button was already re-enabled at the top.
                    translatedTitle.visibility = View.GONE
                    translatedText.visibility = View.GONE
                    translateController.logError("translateContent", response.message())
                }
            } catch (e: Exception) {
                translateBtn.isEnabled = true
                bar.visibility = View.GONE
                ExceptionLogger.logThrowable(e)
            }
        }
    }

    /**
     * Builds a new translate row for a JSON item, a comment or a feed model and puts it into
     * group, replacing any children already there. The starting state comes from isTranslated,
     * translatedContent and translatedTitle on the JSON item. With a null itemObj those values are
     * all null, so comment and model rows start untranslated.
     */
    fun bindTranslateItem(group: ViewGroup?, context: Context, itemObj: JSONObject?, languageCallBack: TranslateLanguageCallback, zone_id: Int, isRtl:Boolean?, commentsModel: CommentsModel?,model: FeedItemModel?){
        try{
            group?.removeAllViews()

            val inflater = LayoutInflater.from(context)
            // The row is inflated without a parent, so its root layout params take effect only
            // once addView attaches it.
            val itemView = inflater.inflate(ResIdsMain.translateItemLayout, null, false)

            val translateBtn: CustomTextView = itemView.findViewById(ResourceIds2.translateBtn)
            val translatedText: CustomTextView = itemView.findViewById(ResourceIds2.translatedText)
            val translatedTitle: CustomTextView = itemView.findViewById(ResourceIds2.translatedTitle)
            val closeBtn: ImageView = itemView.findViewById(ResourceIds2.closeBtn)
            val bar: ProgressBar = itemView.findViewById(ResourceIds2.progressBar)
            val feedHolderParentLayout: ConstraintLayout = itemView.findViewById(ResourceIds2.feedHolderParentLayout)

            translateBtn.text = StringResolver().localizeModuleNames(context, ResourceIds.translate)
            val titleVerticleView = itemView.findViewById<View>(ResourceIds2.titleVerticleView)
            // Because && binds tighter than ||, padding is cleared in two cases: both isRtl and
            // commentsModel are non-null, or a model is present whose tag is null or is not
            // QUESTION in any letter case.
            if(isRtl != null && commentsModel != null || (model != null && (model.tag == null || !model.tag.equals("QUESTION",true)))){
                feedHolderParentLayout.setPaddingRelative(0, 0, 0, 0)
            }

            val type:String? = itemObj?.optString("type", "")
            val isTranslated = itemObj?.optBoolean("isTranslated", false)
            val translatedContent = itemObj?.optString("translatedContent", "")
            val translatedTitleText = itemObj?.optString("translatedTitle", "")

            // With a null itemObj both comparisons are null == 16 or null == 17, which are false,
            // so isSpecial is false.
            val isSpecial = itemObj?.optInt("viewType") == 16 || itemObj?.optInt("viewType") == 17

            // Example: for a comment row, itemObj is null, so type is null. Then contains returns
            // null, and null != true is true, so this branch runs with isTranslated null and the
            // close icon is hidden. Special items land here even when their type is BLOG or
            // ARTICLE.
            if(isSpecial || (type?.contains("BLOG") != true && type?.contains("ARTICLE") != true)){
                // A stored translation with content is drawn again and the close icon is shown. A
                // stored isTranslated with empty content hides both the text and the icon. The
                // button keeps the translate label in both cases.
                if(isTranslated == true){
                    closeBtn.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(translatedContent)) {
                        translatedText.visibility = View.VISIBLE
                        if(spannableFormatter == null)
                            spannableFormatter = RichTextBuilder()
                        translatedText.setText(spannableFormatter?.build(JSONArray(translatedContent), translatedText, 80, isSpecial,context, null, "", null), TextView.BufferType.SPANNABLE)
                        translatedText.movementMethod = LinkMovementMethod.getInstance()
                    } else {
                        translatedText.visibility = View.GONE
                        closeBtn.visibility = View.GONE
                    }
                    if (!TextUtils.isEmpty(translatedTitleText)) {
                        translatedTitle.visibility = View.VISIBLE
                        translatedTitle.text = translatedTitleText
                    } else {
                        translatedTitle.visibility = View.GONE
                    }
                }else{
                    closeBtn.visibility = View.GONE
                }
            }else if(type?.contains("BLOG") == true || type?.contains("ARTICLE") == true){
                // Non-special BLOG and ARTICLE items only get the close icon back from
                // isTranslated, and their stored content is not drawn in this row.
                if(isTranslated == true){
                    closeBtn.visibility = View.VISIBLE
                }else{
                    closeBtn.visibility = View.GONE
                }
            }else{
                closeBtn.visibility = View.GONE
            }

            // Both listeners capture this row's own views and data, so each row toggles on its
            // own. The close icon's visibility is the state the click handler reads.
            translateBtn.setOnClickListener { handleTranslateClick(closeBtn, context, bar, itemObj, this, languageCallBack, zone_id, translatedText, translatedTitle, translateBtn, titleVerticleView, commentsModel, isRtl, model, it) }
            closeBtn.setOnClickListener { this.hideTranslatedItem(translatedText, translatedTitle, closeBtn, translateBtn, context, itemObj,commentsModel,isRtl,model,languageCallBack,it) }

            // With a null group the row is still built and wired but is never attached.
            if(group != null)
            group.addView(itemView)
        }
        catch(e:Exception){
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Hides the translation without a request: it hides the text, title and close icon, resets the
     * button padding and label, and reports onLanguageNotDetected with the row's id.
     */
    private fun hideTranslatedItem(translatedText:CustomTextView,translatedTitle:CustomTextView,closeBtn:ImageView,translateBtn:CustomTextView,context:Context,itemObj: JSONObject?,commentsModel:CommentsModel?,isRtl:Boolean?,model:FeedItemModel?,languageCallBack:TranslateLanguageCallback,it:View){
        translatedText.visibility = View.GONE
        translatedTitle.visibility = View.GONE
        closeBtn.visibility = View.GONE
        UiHelper.setPaddingSide(translateBtn, DimenUtils.dpToPx(context,8), 1)
        // optString never returns null, so the fallback applies only when itemObj is null. In that
        // case it uses the comment id when commentsModel exists and isRtl is null or true,
        // otherwise the model's location, and otherwise an empty string.
        languageCallBack.onLanguageNotDetected(itemObj?.optString("id","")?:(if(commentsModel != null && (isRtl == null || isRtl == true)) commentsModel.id.toString() else if(model != null) model.location.toString() else ""))
        translateBtn.text = StringResolver().localizeModuleNames(context,ResourceIds.translate)
    }

    /**
     * Sends a detection request only when canTranslate is false or missing, the network is up, and
     * an id is found. In any other case nothing is sent and no callback fires.
     */
    fun detectItemLanguage(context: Context, itemObject: JSONObject, languageCallBack: DetectLanguageCallback) {
        if(!itemObject.optBoolean("canTranslate",false)) {
            // The id falls back to streamId, then to an empty string, and the empty string then
            // blocks the request below.
            val id = itemObject.optString("id", itemObject.optString("streamId", ""))
            val type = itemObject.optString("type")
            val isSpecial =  itemObject.optInt("viewType") == 16 || itemObject.optInt("viewType") == 17
            if (NetworkUtils.isNetworkAvailable(AppController.getInstance().applicationContext) && !TextUtils2.isBlank(id)) {
                val currentScopeId = AppController.getInstance().currentScopeId
                // Uses the same three-slot rule as the translate requests. The cast gives the call
                // the Any type that the callback expects.
                val call: Call<Any> = apiService.detectContentLanguage(currentScopeId, if(!isSpecial && type != "ARTICLE") id else null, if(isSpecial) id else null,if(type.equals("ARTICLE")) id else null) as Call<Any>
                call.enqueue(ItemLanguageCallback(context, languageCallBack, id, this))
            }
        }
    }

    /**
     * Reports the detected code together with the id captured when the request was sent, so a late
     * reply still refers to its own item. Failures are only logged.
     */
    private class ItemLanguageCallback(private val context: Context, private val languageCallBack: DetectLanguageCallback, private val id:String, private val translateController:TranslateController) : Callback<Any> {
        override fun onFailure(call: Call<Any>, t: Throwable) {
            try{
                translateController.logError("detectContentLanguage", t.message)
            }catch(e:Exception){
                ExceptionLogger.logThrowable(e)
            }
        }

        override fun onResponse(call: Call<Any>, response: Response<Any>) {
            try {
                if (response.isSuccessful) {
                    // The body is cast to TranslateModel. A body of any other type throws
                    // ClassCastException, which the catch logs.
                    val model = response.body() as TranslateModel?
                    if (model?.language?.result == "failure"){
                        val errorHandler = AuthErrorHandler(context)
                        errorHandler.handleErrorResponse(JsonUtils.toJsonObject(model?.language))
                    }
                    // Calling toString on a null code gives "null", so a missing code produces no
                    // callback. An empty code would still be reported.
                    val json = model?.language?.languageCode.toString()
                    if(json != "null"){
                        languageCallBack.onLanguageDetected(json, id)
                    }
                } else {
                    translateController.logError("detectContentLanguage", response.message())
                }
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
            }
        }
    }

    /**
     * Sends the same detection request as detectItemLanguage, but with the id, type and special
     * flag passed in. It checks connectivity with the given context and does not look at any
     * canTranslate flag.
     */
    fun detectStreamLanguage(context: Context,  streamId:String, type:String, isSpecial:Boolean, languageCallBack: DetectLanguageCallback){
        if(NetworkUtils.isNetworkAvailable(context) && !TextUtils2.isBlank(streamId))
        {
            val currentScopeId = AppController.getInstance().currentScopeId
            val call: Call<Any> = apiService.detectContentLanguage(currentScopeId, if(!isSpecial && type != "ARTICLE") streamId else null, if(isSpecial) streamId else null,if(type == "ARTICLE") streamId else null) as Call<Any>
            call.enqueue(StreamLanguageCallback(context, languageCallBack, streamId, this))
        }
    }
    /**
     * Handles the reply the same way as ItemLanguageCallback, reporting the code with the stream
     * id captured when the request was made.
     */
    private class StreamLanguageCallback(private val context: Context, private val languageCallBack: DetectLanguageCallback, private val id:String, private val translateController:TranslateController) : Callback<Any> {
        override fun onFailure(call: Call<Any>, t: Throwable) {
            try{
                translateController.logError("detectContentLanguage", t.message)
            }catch(e:Exception){
                ExceptionLogger.logThrowable(e)
            }
        }

        override fun onResponse(call: Call<Any>, response: Response<Any>) {
            try {
                if (response.isSuccessful) {
                    val model = response.body() as TranslateModel?
                    if (model?.language?.result == "failure"){
                        val errorHandler = AuthErrorHandler(context)
                        errorHandler.handleErrorResponse(JsonUtils.toJsonObject(model?.language))
                    }
                    val json = model?.language?.languageCode.toString()

                    if(json != "null"){
                        languageCallBack.onLanguageDetected(json, id)
                    }
                } else {
                    translateController.logError("detectContentLanguage", response.message())
                }
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
            }
        }
    }

    /**
     * Comment ids go into the second slot, as in translateComment, and only the network and a
     * non-blank id are checked.
     */
    fun detectCommentLanguage(context: Context, commentsModel: CommentsModel, languageCallBack: DetectLanguageCallback) {
        if (NetworkUtils.isNetworkAvailable(AppController.getInstance().applicationContext) && !TextUtils2.isBlank(commentsModel.id)) {
            val currentScopeId = AppController.getInstance().currentScopeId
            val call: Call<Any> = apiService.detectContentLanguage(currentScopeId, null, commentsModel.id,null) as Call<Any>
            call.enqueue(CommentLanguageCallback(context, languageCallBack, commentsModel, this))
        }
    }
    /**
     * Unlike the other detection callbacks, this one reports a null or empty code through
     * onLanguageNotDetected, and a failure result produces neither a detected nor a not-detected
     * call.
     */
    private class CommentLanguageCallback(private val context: Context, private val languageCallBack: DetectLanguageCallback, private val commentsModel:CommentsModel,private val translateController: TranslateController) : Callback<Any> {
        override fun onFailure(call: Call<Any>, t: Throwable) {
            translateController.logError("detectContentLanguage", t.message)
        }

        override fun onResponse(call: Call<Any>, response: Response<Any>) {
            try {
                if (response.isSuccessful) {
                    // json is null after a failure result or a missing code, so only a real code
                    // reaches onLanguageDetected. Example: an empty code calls
                    // onLanguageNotDetected, json becomes null, and nothing more happens.
                    val model = response.body() as TranslateModel?
                    val json = if(model?.language?.result == "failure")
                    {
                        val errorHandler = AuthErrorHandler(context)
                        errorHandler.handleErrorResponse(JsonUtils.toJsonObject(model?.language))
                        null
                    }else if (model?.language?.languageCode.isNullOrEmpty())
                    {
                        languageCallBack.onLanguageNotDetected(commentsModel.id!!)
                        null
                    }else
                        model?.language?.languageCode.toString()

                    if(json != "null" && json != null){
                        languageCallBack.onLanguageDetected(json, commentsModel.id!!)
                    }
                } else {
                    translateController.logError("detectContentLanguage", response.message())
                }
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
            }
        }
    }

    /**
     * Runs only for a non-null model whose selectable is null or false. The model's location is
     * the id, and a non-blank reason makes the request special. The third slot is never filled on
     * this path.
     */
    fun detectModelLanguage(context: Context, model: FeedItemModel?, languageCallBack: DetectLanguageCallback) {
        if(model != null && (model.selectable == null || model.selectable == false)) {
            val id = model.location
            val isSpecial = model.reason != null && !TextUtils2.isBlank(model.reason)
            if (NetworkUtils.isNetworkAvailable(AppController.getInstance().applicationContext) && !TextUtils2.isBlank(id)) {
                val currentScopeId = AppController.getInstance().currentScopeId
                val call: Call<Any> = apiService.detectContentLanguage(currentScopeId, if(!isSpecial) id else null, if(isSpecial) id else null,null) as Call<Any>
                call.enqueue(ModelLanguageCallback(context, languageCallBack, id!!, this))
            }
        }
    }
    /**
     * Behaves like ItemLanguageCallback, except that the "null" check here ignores letter case.
     */
    private class ModelLanguageCallback(private val context: Context, private val languageCallBack: DetectLanguageCallback, private val id:String, private val translateController:TranslateController) : Callback<Any> {
        override fun onFailure(call: Call<Any>, t: Throwable) {
            translateController.logError("detectContentLanguage", t.message)
        }

        override fun onResponse(call: Call<Any>, response: Response<Any>) {
            try {
                if (response.isSuccessful) {
                    val model = response.body() as TranslateModel?
                    if (model?.language?.result == "failure"){
                        val errorHandler = AuthErrorHandler(context)
                        errorHandler.handleErrorResponse(JsonUtils.toJsonObject(model?.language))
                    }
                    val json = model?.language?.languageCode.toString()
                    if(!json.equals("null",true)){
                        languageCallBack.onLanguageDetected(json, id)
                    }
                } else {
                    translateController.logError("detectContentLanguage", response.message())
                }
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
            }
        }
    }
    /**
     * Every callback sends its API errors here, with the tag naming the endpoint. Any exception
     * from the tracker is logged instead of thrown, so a callback never fails because of this
     * call.
     */
    fun logError(tag:String?,errorMsg:String?){
        try{
            AnalyticsTracker.logApiError(tag,errorMsg)
        }catch(e:Exception){
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Row builder for a stream TranslateContent. It replaces the children of view with a new row,
     * restores any stored translation, and wires both buttons to the content-based click path.
     * Stored body content is drawn with isSpecial false.
     */
    fun bindTranslateContent(view: ViewGroup, context: Context, translateContent: TranslateContent, languageCallBack: TranslateLanguageCallback) {
        try {
            LogUtils.logLong("translateContent",translateContent.toString())
            view.removeAllViews()

            val inflater = LayoutInflater.from(context)
            val itemView = inflater.inflate(ResIdsMain.translateItemLayout, null, false)

            val translateBtn: CustomTextView = itemView.findViewById(ResourceIds2.translateBtn)
            val translatedText: CustomTextView = itemView.findViewById(ResourceIds2.translatedText)
            val translatedTitle: CustomTextView = itemView.findViewById(ResourceIds2.translatedTitle)
            val closeBtn: ImageView = itemView.findViewById(ResourceIds2.closeBtn)
            val bar: ProgressBar = itemView.findViewById(ResourceIds2.progressBar)
            val feedHolderParentLayout: ConstraintLayout = itemView.findViewById(ResourceIds2.feedHolderParentLayout)

            translateBtn.text = StringResolver().localizeModuleNames(context, ResourceIds.translate)
            val titleVerticleView = itemView.findViewById<View>(ResourceIds2.titleVerticleView)

            LogUtils.logLong("trrr", translateContent.type+"---"+translateContent.translatedContent+"---")

            // BLOG and ARTICLE types only get the close icon back from isTranslated. Other types
            // also have their stored content and title drawn again.
            if(translateContent.type?.contains("BLOG") == true || translateContent.type?.contains("ARTICLE") == true){
                if (translateContent.type?.contains("BLOG") != true && translateContent.type?.contains("ARTICLE") != true) {
                    closeBtn.visibility = View.GONE
                } else if(translateContent.isTranslated == true){
                    closeBtn.visibility = View.VISIBLE
                }else{
                    closeBtn.visibility = View.GONE
                }
            }else if(translateContent.isTranslated == true){
                // Example: for a type containing neither BLOG nor ARTICLE with isTranslated true,
                // non-blank content shows the text and the close icon, while blank content hides
                // both. The title is handled separately.
                closeBtn.visibility = View.VISIBLE
                if(isNotBlank(translateContent.translatedContent)){
                    translatedText.visibility = View.VISIBLE
                    if(spannableFormatter == null)
                        spannableFormatter = RichTextBuilder()
                    // translatedContent must be a JSON array. Otherwise JSONArray throws and the
                    // catch logs it before addView, which leaves view empty because it was already
                    // cleared.
                    translatedText.setText(spannableFormatter?.build(JSONArray(translateContent.translatedContent), translatedText, 80, false, context,null,"",null), TextView.BufferType.SPANNABLE)
                    translatedText.movementMethod = LinkMovementMethod.getInstance()
                }else {
                    translatedText.visibility = View.GONE
                    closeBtn.visibility = View.GONE
                }
                if (!TextUtils.isEmpty(translateContent.translatedTitle)) {
                    translatedTitle.visibility = View.VISIBLE
                    translatedTitle.text = translateContent.translatedTitle
                } else {
                    translatedTitle.visibility = View.GONE
                }
            }else{
                closeBtn.visibility = View.GONE
            }

                // The handlers capture this TranslateContent, so the click reads its streamId,
                // type and translateLangCode at the moment of the click.
                translateBtn.setOnClickListener { handleContentTranslateClick(closeBtn, context, bar, translateContent, this, languageCallBack, translatedText, translatedTitle, translateBtn, titleVerticleView, it) }
                closeBtn.setOnClickListener { hideTranslatedContent(translatedText,translatedTitle,closeBtn,translateBtn,context,translateContent,languageCallBack,it) }

            view.addView(itemView)
            LogUtils.logLong("translateContent_chk", view.childCount.toString()+"---")
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Counterpart of hideTranslatedItem for stream content. It reports streamId, or an empty
     * string when streamId is blank.
     */
    private fun hideTranslatedContent(translatedText: CustomTextView, translatedTitle: CustomTextView, closeBtn: ImageView, translateBtn: CustomTextView, context: Context, translateContent: TranslateContent, languageCallBack: TranslateLanguageCallback, it: View?) {
        translatedText.visibility = View.GONE
        translatedTitle.visibility = View.GONE
        closeBtn.visibility = View.GONE
        UiHelper.setPaddingSide(translateBtn, DimenUtils.dpToPx(context,8), 1)
        languageCallBack.onLanguageNotDetected(if(isNotBlank(translateContent.streamId)) translateContent.streamId!! else "")
        translateBtn.text = StringResolver().localizeModuleNames(context,ResourceIds.translate)
    }

    /**
     * Feed model path: location is the id, placed in the first slot when reason is blank and in
     * the second when it is not. footer is sent as the target language, and the third slot stays
     * null.
     */
    private fun requestModelTranslation(context: Context, model: FeedItemModel, languageCallBack: TranslateLanguageCallback, zone_id: Int, translatedText: CustomTextView, translatedTitle: CustomTextView, translateBtn: CustomTextView, closeBtn: ImageView, bar: ProgressBar, titleVerticleView:View) {
        try {
            val currentScopeId = AppController.getInstance().currentScopeId
            val call: Call<Any> = apiService.translateContent(currentScopeId, if(TextUtils2.isBlank(model.reason)) model.location else null, if(!TextUtils2.isBlank(model.reason)) model.location else null, null,  model.footer)!!
            call.enqueue(ModelTranslateCallback(translateBtn,bar,closeBtn,context,translatedTitle,titleVerticleView,translatedText,this, languageCallBack, model))
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Reply handler for a model translation, using the same success layout as the comment handler.
     * feedItem?.location!! throws when the model or its location is null, and the catch logs it.
     */
    private class ModelTranslateCallback(private val translateBtn: CustomTextView, private val bar: ProgressBar, private val closeBtn: ImageView,private val context:Context,private val translatedTitle:CustomTextView,private val titleVerticleView:View, private val translatedText: CustomTextView, private val translateController: TranslateController, private val languageCallBack: TranslateLanguageCallback, private val feedItem: FeedItemModel?) : Callback<Any> {
        override fun onFailure(call: Call<Any>, t: Throwable) {
            bar.visibility = View.GONE
            translateBtn.isEnabled = true
            UiHelper.showShortToast(AppController.getInstance().applicationContext.getString(ResourceIds.translationFailed))
            translateController.logError("translateContent", t.message)
        }

        override fun onResponse(call: Call<Any>, response: Response<Any>) {
            try {
                translateBtn.isEnabled = true
                bar.visibility = View.GONE
                if (response.isSuccessful) closeBtn.visibility = View.VISIBLE
                UiHelper.setPaddingSide(translateBtn, DimenUtils.dpToPx(context,3), 1)
                if (response.isSuccessful) {
                    // The translated fields are not read from the response body, so they stay empty
                    val result: String? = null
                    val language: Any? = null
                    val mTranslatedTitle: String? = null
                    if (result == "failure"){
                        val errorHandler = AuthErrorHandler(context)
                        errorHandler.handleErrorResponse(JsonUtils.toJsonObject(language))
                    }
                    val json = Gson().toJson(language)
                    if (!TextUtils.isEmpty(mTranslatedTitle) && mTranslatedTitle!= "null") {
                        translatedTitle.visibility = View.VISIBLE
                        translatedTitle.text = mTranslatedTitle
                        titleVerticleView.visibility = View.VISIBLE
                        val translatedTextParams = translatedText.layoutParams as ViewGroup.MarginLayoutParams
                        translatedTextParams.setMargins(0, 0, DimenUtils.dpToPx(context,16), 0)
                        translatedText.layoutParams = translatedTextParams
                    } else {
                        val translatedTextParams = translatedText.layoutParams as ViewGroup.MarginLayoutParams
                        translatedTextParams.setMargins(0, DimenUtils.dpToPx(context,12), DimenUtils.dpToPx(context,16), 0)
                        translatedText.layoutParams =
                            translatedTextParams
                        translatedTitle.visibility = View.GONE
                        titleVerticleView.visibility = View.GONE
                    }
                    if (!TextUtils.isEmpty(json) && json != "null") {
                        translatedText.visibility = View.VISIBLE
                        translateBtn.text = StringResolver().localizeModuleNames(context, ResourceIds.hideTranslation)
                        if(translateController.spannableFormatter == null)
                            translateController.spannableFormatter = RichTextBuilder()
                        translatedText.setText(translateController.spannableFormatter?.build(JSONArray(json), translatedText, 80, true,context, null, "",null), TextView.BufferType.SPANNABLE)
                    }
                    translatedText.movementMethod = LinkMovementMethod.getInstance()
                    languageCallBack.onTranslated(json, null, feedItem?.location!!)
                } else {
                    // On a non-2xx status only the text is hidden. The title and the button label
                    // are left as they were, and no toast is shown.
                    translatedText.visibility = View.GONE
                    translateController.logError("translateContent", response.message())
                }
            } catch (e: Exception) {
                translateBtn.isEnabled = true
                bar.visibility = View.GONE
                ExceptionLogger.logThrowable(e)
            }
        }
    }

    /**
     * Click handlers live in the companion so the listeners can reach the private
     * onTranslateClicked and onContentTranslateClicked through public wrappers. Both take the
     * controller explicitly.
     */
    companion object{
        /**
         * Public entry for a row's translate button. It forwards every argument to
         * onTranslateClicked unchanged.
         */
        fun handleTranslateClick(view:ImageView, context: Context, bar:ProgressBar, itemObj: JSONObject?, translateController:TranslateController, languageCallBack: TranslateLanguageCallback,zoneId:Int, translatedText:CustomTextView, translatedTitle:CustomTextView, translateBtn:CustomTextView, titleVerticleView: View, commentsModel: CommentsModel?, isRtl:Boolean?, model: FeedItemModel?, it:View)  = onTranslateClicked(view,context,bar,itemObj,translateController,languageCallBack,zoneId,translatedText,translatedTitle,translateBtn,titleVerticleView,commentsModel,isRtl,model,it)

        /**
         * Public entry for the stream content row's button. It forwards to
         * onContentTranslateClicked.
         */
        fun handleContentTranslateClick(view:ImageView, context: Context, bar:ProgressBar, translateContent: TranslateContent, translateController:TranslateController, languageCallBack: TranslateLanguageCallback, translatedText:CustomTextView, translatedTitle:CustomTextView, translateBtn:CustomTextView, titleVerticleView: View, it:View)  = onContentTranslateClicked(view,context,bar,translateContent,translateController,languageCallBack,translatedText,translatedTitle,translateBtn,titleVerticleView,it)


        /**
         * The close icon's visibility is the toggle. When it is visible, a translation is on
         * screen, so the click hides it the same way hideTranslatedItem does. Otherwise the
         * clicked view is disabled, the bar is shown and a request is sent. Dispatch tries itemObj
         * first, then a comment when isRtl is null or true, then the model. When none of them
         * applies, no request is sent and the button stays disabled with the bar showing.
         */
        private fun onTranslateClicked(view:ImageView, context: Context, bar:ProgressBar, itemObj: JSONObject?, translateController:TranslateController, languageCallBack: TranslateLanguageCallback,zoneId:Int, translatedText:CustomTextView, translatedTitle:CustomTextView, translateBtn:CustomTextView, titleVerticleView: View, commentsModel: CommentsModel?, isRtl:Boolean?, model: FeedItemModel?, it:View){
            if (view.visibility == View.VISIBLE) {
                translatedText.visibility = View.GONE
                translatedTitle.visibility = View.GONE
                view.visibility = View.GONE
                UiHelper.setPaddingSide(translateBtn, DimenUtils.dpToPx(context,8), 1)
                // Uses the same id choice as hideTranslatedItem, so the caller hears
                // onLanguageNotDetected whether the row is closed through the icon or through the
                // button.
                languageCallBack.onLanguageNotDetected(itemObj?.optString("id","")?:(if(commentsModel != null && (isRtl == null || isRtl == true)) commentsModel.id.toString() else if(model != null) model.location.toString() else ""))
                translateBtn.text = StringResolver().localizeModuleNames(context,ResourceIds.translate)
                return
            }
            // This check uses the passed context, and translateItem checks again against the
            // application context before sending.
            if (NetworkUtils.isNetworkAvailable(context)) {
                it.isEnabled = false
                bar.visibility = View.VISIBLE
                if (itemObj != null)
                    translateController.translateItem(context, itemObj, languageCallBack, zoneId, translatedText, translatedTitle, translateBtn, view, bar, titleVerticleView)
                else if (commentsModel != null && (isRtl == null || isRtl == true)) {
                    translateController.translateComment(context, commentsModel, languageCallBack, zoneId, translatedText, translatedTitle, translateBtn, view, bar, titleVerticleView)
                }else if(model != null){
                    translateController.requestModelTranslation(context,model, languageCallBack,zoneId, translatedText, translatedTitle, translateBtn, view, bar, titleVerticleView)
                }
            }else{
                UiHelper.showShortToast(AppController.getInstance().applicationContext.getString(ResourceIds.noNetworkConnection))
            }
        }

        /**
         * Same toggle as onTranslateClicked, but for stream content. It hides when the close icon
         * is visible and otherwise sends through translateStreamContent.
         */
        private fun onContentTranslateClicked(view:ImageView, context: Context, bar:ProgressBar, translateContent: TranslateContent, translateController:TranslateController, languageCallBack: TranslateLanguageCallback, translatedText:CustomTextView, translatedTitle:CustomTextView, translateBtn:CustomTextView, titleVerticleView: View, it:View){
                    if (view.visibility == View.VISIBLE) {
                        translatedText.visibility = View.GONE
                        translatedTitle.visibility = View.GONE
                        view.visibility = View.GONE
                        UiHelper.setPaddingSide(translateBtn, DimenUtils.dpToPx(context,8), 1)
                        languageCallBack.onLanguageNotDetected(if(isNotBlank(translateContent.streamId)) translateContent.streamId!! else "")
                        translateBtn.text = StringResolver().localizeModuleNames(context,ResourceIds.translate)
                        return
                    }
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        it.isEnabled = false
                        bar.visibility = View.VISIBLE
                        translateController.translateStreamContent(context, translateContent, languageCallBack, translatedText, translatedTitle, translateBtn, view, bar, titleVerticleView)
                    }else{
                        UiHelper.showShortToast(AppController.getInstance().applicationContext.getString(ResourceIds.noNetworkConnection))
                    }
        }

    }

    /**
     * Routes stream content by type. BLOG and ARTICLE go to requestArticleTranslation, and every
     * other type goes to translateContent, both with isSpecial false and the content's own
     * translateLangCode. Every early exit re-enables the button, but only the missing-field exits
     * also hide the bar.
     */
    private fun translateStreamContent(context: Context, translateContent: TranslateContent, languageCallBack: TranslateLanguageCallback, translatedText: CustomTextView, translatedTitle: CustomTextView, translateBtn: CustomTextView, closeBtn: ImageView, bar: ProgressBar, titleVerticleView: View) {
        try{
            if(NetworkUtils.isNetworkAvailable(AppController.getInstance().applicationContext)){
                // The request needs a non-null streamId2 and a non-null, non-empty language code
                // and type3. Otherwise the button is re-enabled and the bar hidden.
                translateContent.streamId?.let{id ->
                    val id_lang = translateContent.translateLangCode
                    val id_type = translateContent.type
                    // Both the language code and the type must be non-null and non-empty before
                    // any request is sent.
                    if(id_lang.isNullOrEmpty() || id_type.isNullOrEmpty()) {
                        translateBtn.isEnabled = true
                        bar.visibility = View.GONE
                        // Because let is inline, this return leaves translateStreamContent as a
                        // whole, not just the let block.
                        return
                    }
                    // Example: type ARTICLE with stream id s goes to requestArticleTranslation,
                    // which puts s only in the third slot. Type BLOG takes the same route with s
                    // in the first slot.
                    if(translateContent.type != "BLOG" && translateContent.type != "ARTICLE") {
                        this.translateContent(
                            context,
                            translateContent.type,
                            id,
                            false,
                            translateContent.translateLangCode,
                            translateBtn,
                            translatedText,
                            bar,
                            closeBtn,
                            translatedTitle,
                            titleVerticleView,
                            languageCallBack
                        )
                    }
                    else {
                        requestArticleTranslation(
                            context,
                            translateContent.type,
                            id,
                            false,
                            translateContent.translateLangCode,
                            translateBtn,
                            translatedText,
                            bar,
                            closeBtn,
                            translatedTitle,
                            titleVerticleView,
                            languageCallBack
                        )
                    }
                }?: run{
                    // This runs only for a null streamId, because otherwise the let block always
                    // ends in a call that returns Unit, never null.
                    translateBtn.isEnabled = true
                    bar.visibility = View.GONE
                }
            }else{
                translateBtn.isEnabled = true
                UiHelper.showShortToast(AppController.getInstance().applicationContext.getString(ResourceIds.noNetworkConnection))
            }
        }catch(e:Exception){
            translateBtn.isEnabled = true
            ExceptionLogger.logThrowable(e)
        }
    }

}
