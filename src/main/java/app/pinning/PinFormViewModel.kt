/*
 * Holds the state for pinning a post or a comment with an optional expiry date. openDatePicker
 * fills cardExpiry from the chosen date. submitPin checks that date and calls pinItem, which
 * builds the request and reports the outcome through listener. resetFlag links the calls:
 * clearExpiry sets it, so a submit with empty fields pins without an expiry, and onDateDismissed
 * clears it again. postId must be set before submitting.
 */
package app.pinning

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import app.config.EditionChecks
import app.customfields.DatePickerListener
import app.event.ui.DatePickerFragment
import app.network.ResponseCallback2
import app.network3.ApiClient
import app.network3.ApiUrls
import app.res.ResourceIds
import app.util.AppUtils
import app.util.ExceptionLogger
import com.zoho.zohopulse.volley.AppController
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class PinFormViewModel() : ViewModel() {
    /**
     * When true, empty expiry fields are allowed on submit instead of raising the select-expiry
     * error.
     */
    var resetFlag = false
    var listener: CardInputListener? = null
    var dateListener: CardStateListener? = null
    var postId = ""
    /**
     * Holds year, month and day as strings; the month is 1-based and each field is empty when no
     * date is set.
     */
    val cardExpiry = CardExpiry("", "", "")
    private val datePicker = DatePickerFragment()
    /**
     * TimeZone.getTimeZone falls back to GMT for an ID it does not recognise, so an unknown ID
     * uses the device default zone instead.
     */
    private val timeZone = AppController.getInstance().selectedOrgName.let {
        if (TimeZone.getAvailableIDs().contains(it)) TimeZone.getTimeZone(it) else TimeZone.getDefault()
    }

    /**
     * When value is true, it pins a comment using commentId; otherwise it pins a post using
     * streamId. Both take their id from postId. The extra bundle entries are added on top of
     * these.
     */
    private fun pinItem(context: Context, bundle: Bundle, value: Boolean) {
        val b = Bundle()
        b.putString("scopeID", AppController.getInstance().currentScopeId)
        b.putString(if (value) "commentId" else "streamId", postId)
        if (!bundle.isEmpty) b.putAll(bundle)
        val url = if (value) ApiUrls.instance.pinCommentUrl(b) else ApiUrls.instance.pinPostUrl(b)
        ApiClient().requestWithBody(context, if (value) "pinComment" else "pinPost", "", 1, url, object : ResponseCallback2 {
            override fun onSuccess(response: JSONObject) {
                // A response without a "value" key counts as success; the comparison ignores case.
                if (response.optString("value", "success").equals("success", true)) {
                    listener?.onSubmitted()
                } else listener?.onError("failed")
            }

            override fun onError(errorLog: String) {
                listener?.onError(errorLog)
            }
        })
    }

    fun clearExpiry(view: View) {
        dateListener?.onLoading()
        cardExpiry.expiryDate = ""
        cardExpiry.expiryMonth = ""
        cardExpiry.expiryYear = ""
        resetFlag = true
    }

    fun openDatePicker(view: View) {
        // This changes the default time zone for the whole process, not just for the picker.
        TimeZone.setDefault(timeZone)
        Calendar.getInstance().timeZone = TimeZone.getDefault()
        datePicker.setTimeZone2(timeZone)
        // The initial date and the minimum date are both set to the current time.
        datePicker.setInitialDate(Calendar.getInstance().timeInMillis)
        datePicker.setMinDate(Calendar.getInstance().timeInMillis)
        datePicker.setListener(object : DatePickerListener {
            override fun onDateSet(date: Date) {
                try {
                    val c = Calendar.getInstance()
                    c.setTime(date)
                    cardExpiry.expiryYear = c[Calendar.YEAR].toString()
                    // Calendar.MONTH is zero-based, so March gives 2 and is stored as "3".
                    cardExpiry.expiryMonth = (c[Calendar.MONTH] + 1).toString()
                    cardExpiry.expiryDate = c[Calendar.DAY_OF_MONTH].toString()
                    // The chosen date, formatted with displayDateFormat, is passed to dateListener
                    // through onFailure.
                    dateListener?.onFailure(SimpleDateFormat(EditionChecks.displayDateFormat).format(date))
                } catch (e: Exception) {
                    ExceptionLogger.logThrowable(e)
                }
            }

            override fun onNeutralButton() {}
        })
        // The view's context must be an AppCompatActivity, or the cast throws.
        datePicker.show((view.getContext() as AppCompatActivity).supportFragmentManager, "datePicker")
    }

    fun submitPin(view: View, value: Boolean) {
        val bundle = Bundle()
        // If any part is empty and resetFlag is false, an error is shown. After clearExpiry, the
        // pin is sent with no expiry keys at all.
        if (cardExpiry.expiryYear.isEmpty() || cardExpiry.expiryMonth.isEmpty() || cardExpiry.expiryDate.isEmpty()) {
            if (!resetFlag) listener?.onError(AppUtils().getString(AppController.getInstance(), ResourceIds.selectExpiryMessage)) else pinItem(
                view.getContext(),
                bundle,
                value
            )
        } else {
            bundle.putString("expiryYear", cardExpiry.expiryYear)
            bundle.putString("expiryMonth", cardExpiry.expiryMonth)
            bundle.putString("expiryDate", cardExpiry.expiryDate)
            pinItem(view.getContext(), bundle, value)
        }
    }

    /**
     * Dismissing clears resetFlag, so a later submit with empty fields shows the select-expiry
     * error again.
     */
    fun onDateDismissed(view: View) {
        dateListener?.onDone()
        resetFlag = false
    }
}
