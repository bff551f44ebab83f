/*
 * Backs a stream's options popup and the data behind it. fetchStreamDetails, broadcastUserDetails
 * and startBroadcast each wrap a private action object in SafeRunner, and each action enqueues a
 * Retrofit call whose callback writes into one of the three LiveData fields. The stream details
 * callback also builds the option labels for the stream. optionsClickListener reads that list and
 * shows it in a full-window popup, and a tap on a row comes back through createItemClickListener
 * to onOptionSelected. The companion's static binders format text views from the user and time
 * values.
 */
package app.connect

import adapter.MixedItemAdapter
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.response.BroadcastUserDetailsParser
import api.response.SingleStreamParser
import api.response.StartBroadcastParser
import api.response.StreamParser
import api.result.ApiClient
import app.res.DimenIds
import app.res.ResIdsMain
import app.res.ResourceIds
import app.res.ResourceIds2
import app.stream.BindingAdapters
import app.util.AppUtils
import app.util.ErrorLogger
import app.util.SafeRunner
import app.util.TextUtils2
import app.util.UiHelper
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Point
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import com.zoho.zohopulse.main.model.ConnectSingleStreamModel
import com.zoho.zohopulse.main.model.ReplyReasonModel
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel
import com.zoho.zohopulse.retrofit.ApiInterface
import com.zoho.zohopulse.viewutils.CustomTextView
import com.zoho.zohopulse.volley.AppController
import java.util.ArrayList
import java.util.Calendar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StreamOptionsDialog : BindingAdapters() {
    /**
     * Each field starts with an empty model or parser, so observers get a non-null value before
     * the first response arrives.
     */
    val streamModelLiveData = MutableLiveData<ConnectSingleStreamModel?>(ConnectSingleStreamModel())
    val userDetailsLiveData = MutableLiveData<BroadcastUserDetailsParser?>(BroadcastUserDetailsParser(null))
    val scopeLiveData = MutableLiveData<StartBroadcastParser?>(StartBroadcastParser(null))
    /**
     * One Retrofit service is made per instance, and every action class below uses it through the
     * dialog reference.
     */
    val apiService: ApiInterface = ApiClient.getRetrofit().create(ApiInterface::class.java)
    /**
     * A model must already be stored here, or the !! throws. If the model's streamOptionsList is
     * null, showStreamOptions returns without showing anything.
     */
    val optionsClickListener = View.OnClickListener { view ->
        val model: ConnectSingleStreamModel? = streamModelLiveData.value
        showStreamOptions(view!!, model!!.streamOptionsList)
    }

    fun createItemClickListener(popupWindow: PopupWindow, optionsList: List<String>, v: View): AdapterView.OnItemClickListener {
        return AdapterView.OnItemClickListener { parent, view, position, id ->
            try {
                popupWindow.dismiss()
                // Only rows whose tag is a View call onOptionSelected, and that tag view is passed
                // on rather than the row itself. position indexes optionsList, so the adapter rows
                // must keep the list's order.
                if (view?.tag is View) {
                    val option: String = optionsList[position]
                    onOptionSelected(option, view.tag as View)
                }
            } catch (e: Exception) {
                ErrorLogger.logThrowable(e)
            }
        }
    }

    /**
     * Any exception while inflating or showing the popup is logged and not rethrown.
     */
    private fun showStreamOptions(view: View, list: ArrayList<String>?) {
        if (list == null) return

        try {
            val inflater = view.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val layout = inflater.inflate(ResIdsMain.optionsPopupLayout, null, false)

            // The two -1 values are MATCH_PARENT, so the popup fills the window, and the true
            // makes it focusable.
            val popup = PopupWindow(layout, -1, -1, true)
            val rvOptions = layout.findViewById<RecyclerView>(ResourceIds2.optionsRecyclerView)
            rvOptions.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)

            val overlay = layout.findViewById<RelativeLayout>(ResourceIds2.optionsOverlay)
            // With an empty list the popup is built but never shown. Only the overlay visibility
            // and its dismiss listener below are still set.
            if (list.size > 0) {
                val adapter = MixedItemAdapter(view.context, list, true)
                adapter.setHeaderView(view)
                adapter.setItemClickListener(createItemClickListener(popup, list, view))
                rvOptions.adapter = adapter

                val location = IntArray(2)
                view.getLocationInWindow(location)
                val point = Point()

                point.x = location[0]
                point.y = location[1]
                popup.isOutsideTouchable = true
                popup.isFocusable = true
                // The popup is drawn at the window origin with no gravity, and because it is full
                // size it covers the whole window.
                popup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0)

                val animation: Animation = AnimationUtils.loadAnimation(view.context, DimenIds.popupAnimation)
                animation.duration = 200L
                overlay.animation = animation
            }
            overlay.visibility = View.VISIBLE
            // A tap on the dimmed overlay closes the popup, and any error from dismiss is
            // swallowed.
            overlay.setOnClickListener { v -> try { popup.dismiss() } catch (ignored: Exception) { } }
        } catch (e: Exception) {
            ErrorLogger.logThrowable(e)
        }
    }

    fun startBroadcast(streamId: String) {
        // The caller gets no result from this method. The outcome arrives later through
        // scopeLiveData.
        SafeRunner.tryCatchFinallyWithDefaults(StartBroadcastAction(streamId, this), null, null, 6, null)
    }

    /**
     * Only the copy-link label is handled. It is matched against the label built with the same
     * localizeModuleNames call that SingleStreamCallback used, so both places must keep using
     * ResourceIds.copyLink. Any other label does nothing.
     */
    fun onOptionSelected(option: String, optionView: View) {
        try {
            val context = optionView.context
            val localizedOption = AppUtils().localizeModuleNames(context, ResourceIds.copyLink)
            if (option == localizedOption) {
                try {
                    val model: ConnectSingleStreamModel? = streamModelLiveData.value
                    // If the stored model has no URL, nothing is copied and no toast is shown.
                    if (model!!.url != null) {
                        val streamModel: ConnectSingleStreamModel? = streamModelLiveData.value
                        val url = streamModel!!.url

                        val clipboard = optionView.context.getSystemService(Context.CLIPBOARD_SERVICE)
                        val clip = ClipData.newPlainText("copy", url)
                        (clipboard as ClipboardManager).primaryClip = clip

                        val message = AppUtils().localizeModuleNames(optionView.context, ResourceIds.linkCopied)
                        UiHelper(optionView.context).showStoredToast(message)
                    }
                } catch (e: Exception) {
                    ErrorLogger.logThrowable(e)
                }
            }
        } catch (e: Exception) {
            ErrorLogger.logThrowable(e)
        }
    }

    fun fetchStreamDetails(streamId: String, context: Context) {
        // This is the only action given ExceptionLogger as its second argument; the other two pass
        // null there. The result arrives asynchronously through streamModelLiveData.
        SafeRunner.tryCatchFinallyWithDefaults(SingleStreamAction(streamId, this, context), ExceptionLogger, null, 4, null)
    }

    fun broadcastUserDetails(streamId: String) {
        SafeRunner.tryCatchFinallyWithDefaults(BroadcastUserAction(streamId, this), null, null, 6, null)
    }


    /**
     * SafeRunner calls this as a plain function. An empty streamId sends no request, so the
     * LiveData keeps its current value.
     */
    private class SingleStreamAction(private val streamId: String, private val dialog: StreamOptionsDialog, private val context: Context) : () -> Unit {
        override fun invoke() {
            if (streamId.length > 0) {
                val params = HashMap<String, String>()
                params["streamId"] = streamId
                params["version"] = "2"
                // The scopeID parameter is filled with the current user id from AppController.
                params["scopeID"] = AppController.getInstance().getCurrentUserId()

                dialog.apiService.singleStreamApi(params).enqueue(SingleStreamCallback(context, dialog))
            }
        }


        /**
         * The context is kept so the option label can be localized when the response arrives.
         */
        private class SingleStreamCallback(private val context: Context, private val dialog: StreamOptionsDialog) : Callback<SingleStreamParser?> {
            override fun onFailure(call: Call<SingleStreamParser?>, t: Throwable) {
                ErrorLogger.logThrowable(t)
            }

            override fun onResponse(call: Call<SingleStreamParser?>, response: Response<SingleStreamParser?>) {
                // An unsuccessful response or an empty body leaves streamModelLiveData unchanged.
                if (response.isSuccessful && response.body() != null) {
                    val parser: StreamParser? = response.body()?.singleStream
                    if (parser!!.stream != null) {
                        val optionsList: ArrayList<String> = ArrayList<String>()
                        val streamModel: ConnectSingleStreamModel? = parser.stream
                        // The copy-link option is added only when the URL is not blank. Otherwise
                        // the list stays empty, and showStreamOptions then shows no popup.
                        if (!TextUtils2.isBlank(streamModel?.url))
                            optionsList.add(AppUtils().localizeModuleNames(context, ResourceIds.copyLink))
                        parser.stream?.streamOptionsList = optionsList
                        // setValue is only allowed on the main thread, and Retrofit on Android
                        // runs enqueue callbacks there.
                        dialog.streamModelLiveData.setValue(parser.stream)
                    } else {
                        val result = parser.result
                        // A case-insensitive "failure" result replaces the missing stream with a
                        // new model that carries the error fields, so observers can show the
                        // reason. Any other result without a stream posts nothing.
                        if (result != null && result.equals("failure", true)) {
                            parser.stream = ConnectSingleStreamModel()
                            parser.stream?.errorReason = parser.reason
                            parser.stream?.result = parser.result
                            parser.stream?.devReason = parser.devReason
                            parser.stream?.errorCode = parser.errorCode
                            dialog.streamModelLiveData.setValue(parser.stream)
                        }
                    }
                }
            }
        }
    }

    private class BroadcastUserAction(private val streamId: String, private val dialog: StreamOptionsDialog) : () -> Unit {
        override fun invoke() {
            if (streamId.length > 0) {
                // currentScopeId must be set, or the !! throws inside SafeRunner.
                dialog.apiService.broadcastUserDetails(AppController.getInstance().currentScopeId!!, streamId).enqueue(BroadcastUserCallback(dialog))
            }
        }

        private class BroadcastUserCallback(private val dialog: StreamOptionsDialog) : Callback<BroadcastUserDetailsParser?> {
            /**
             * A network failure is ignored, and userDetailsLiveData keeps its previous value.
             */
            override fun onFailure(call: Call<BroadcastUserDetailsParser?>, t: Throwable) {}

            override fun onResponse(call: Call<BroadcastUserDetailsParser?>, response: Response<BroadcastUserDetailsParser?>) {
                // Retrofit gives a null body for an unsuccessful response, so observers can
                // receive null here.
                dialog.userDetailsLiveData.setValue(response.body())
            }
        }
    }


    private class StartBroadcastAction(private val streamId: String, private val dialog: StreamOptionsDialog) : () -> Unit {
        override fun invoke() {
            if (streamId.length > 0) {
                dialog.apiService.startBroadcast(AppController.getInstance().currentScopeId!!, streamId).enqueue(StartBroadcastCallback(dialog))
            }
        }

        private class StartBroadcastCallback(private val dialog: StreamOptionsDialog) : Callback<StartBroadcastParser?> {
            override fun onFailure(call: Call<StartBroadcastParser?>, t: Throwable) {
                ErrorLogger.logThrowable(t)
                // On failure, observers see null, the same value an empty response body gives.
                dialog.scopeLiveData.setValue(null)
            }

            override fun onResponse(call: Call<StartBroadcastParser?>, response: Response<StartBroadcastParser?>) {
                dialog.scopeLiveData.setValue(response.body())
            }
        }
    }

    /**
     * Passed to SafeRunner by fetchStreamDetails so that exceptions in that action are logged.
     */
    private object ExceptionLogger : (Exception) -> Unit {
        override fun invoke(exception: Exception) {
            ErrorLogger.logThrowable(exception)
        }
    }

    companion object {
        /**
         * A non-null reason takes priority over the user's name. If both are null, the existing
         * text is left as it is.
         */
        @JvmStatic
        fun bindUser(textview: CustomTextView, model: UserDetailsMainModel?, reason: ReplyReasonModel?) {
            if (reason != null) {
                textview.text = reason.message
            } else if (model != null) {
                textview.text = model.name
            }
        }

        /**
         * Nothing changes unless both millis and displayText are present.
         */
        @JvmStatic
        fun bindTimestamp(textview: CustomTextView, millis: Long?, displayText: String?) {
            if (displayText != null && millis != null) {
                val cal = Calendar.getInstance()
                cal.timeInMillis = millis
                val day = cal.get(Calendar.DAY_OF_MONTH)
                val month = cal.get(Calendar.MONTH)
                val year = cal.get(Calendar.YEAR)

                val now = Calendar.getInstance()
                val nowDay = now.get(Calendar.DAY_OF_MONTH)
                val nowMonth = now.get(Calendar.MONTH)
                val nowYear = now.get(Calendar.YEAR)
                // All three fields must match, because the day of the month alone would also match
                // the same date in another month. For example, a time from earlier today with
                // displayText "10:30" shows the localized today label followed by " 10:30", while
                // any other day shows only "10:30". Both dates use the default calendar and time
                // zone.
                if (day == nowDay && month == nowMonth && year == nowYear) {
                    val today = AppUtils().localizeModuleNames(textview.context, ResourceIds.todayLabel)
                    textview.text = today + " " + displayText
                } else {
                    textview.text = displayText
                }
            }
        }
    }

}
