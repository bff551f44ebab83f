/*
 * Accepts a network invitation from a link. acceptInvitation checks the URL and copies its em and
 * scopeId query values into a Bundle, plus isOffice365 and memberType when present. It builds the
 * accept endpoint from that Bundle and sends the request while a progress dialog is shown.
 * AcceptInvitationCallback dismisses that dialog and reads the response. On failure it reports
 * through showDialogAndFinish; on success it refreshes user data on a background thread, then on
 * the UI thread either switches portal and restarts login or opens a message screen. The paths
 * that finish the screen cast the Context to Activity, so callers need to pass an Activity.
 */
package app.dashboard2

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import app.network3.ApiClient
import app.network3.ApiUrls
import app.network3.PulseApi
import app.portal.AccountScope
import app.res.ResourceIds
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.UiHelper
import app.callbacks.ResponseCallback2
import com.zoho.zohopulse.main.login.AccountManager2
import com.zoho.zohopulse.main.login.AccountStore
import com.zoho.zohopulse.main.login.LoginActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * The instance is handed to the callback so that the callback can call dispatchAction with the
 * accepted scope and reuse showDialogAndFinish.
 */
class NetworkInvitation : AccountManager2 {

    /**
     * Check if the url contains the accept network invite & post the invitation
     *
     * @param url the url contains the invitation
     */
    fun acceptInvitation(context: Context, url: String?) {
        // URLs that are not accept-invitation links are ignored: no dialog is shown and no request
        // is sent.
        if (AppUtils.isAcceptInvitationUrl(url)) {

            // Declared outside the try so the catch can still dismiss a dialog that was shown
            // before a later step threw.
            var dialog: ProgressDialog? = null
            try {
                // This dialog is passed to the callback, which dismisses it once the request
                // completes, whether it succeeds or fails.
                dialog = UiHelper.createProgressDialog(
                    context,
                    null,
                    true,
                    null,
                    AppUtils().localizeModuleNames(context, ResourceIds.please_wait)
                )

                // For example, a link ending in ?em=a&scopeId=5 yields a Bundle with only em and
                // scopeId. When em or scopeId is absent from the link, getQueryParameter returns
                // null and the key is still put, with a null value.
                val parsedUrl = Uri.parse(url)
                val em = parsedUrl.getQueryParameter("em")
                val orgId = parsedUrl.getQueryParameter("scopeId")
                val isOffice365 = parsedUrl.getQueryParameter("isOffice365")
                val memberType = parsedUrl.getQueryParameter("memberType")

                val complete = Bundle()
                complete.putString("em", em)
                complete.putString("scopeId", orgId)
                // The optional values are added only when present and non-empty, so the endpoint
                // builder sees these keys only when the link carries them.
                if (!TextUtils.isEmpty(isOffice365)) {
                    complete.putString("isOffice365", isOffice365)
                }
                if (!TextUtils.isEmpty(memberType)) {
                    complete.putString("memberType", memberType)
                }

                val postUrl: String = ApiUrls.instance.acceptInvitationToNetworkUrl(complete)

                // The request name is the same key the callback looks for in the response. The
                // body is an empty JSONObject, and the invitation values go in the URL built
                // above.
                ApiClient().requestWithBody(
                    context,
                    "acceptInvitationToNetwork",
                    JSONObject(),
                    0,
                    postUrl,
                    AcceptInvitationCallback(dialog, this, context, url)
                )

            } catch (e: Exception) {
                // A failure while preparing or sending the request only dismisses the dialog and
                // logs the error. The user sees nothing, and the activity stays open.
                dialog?.let {
                    if (it.isShowing) it.dismiss()
                }
                ExceptionLogger.logThrowable(e)
            }
        }
    }

    /**
     * Keeps the dialog, the owning NetworkInvitation, the context and the original URL. With these
     * it can close the dialog, report errors and reopen the URL in a message screen when the scope
     * is not switched.
     */
    private class AcceptInvitationCallback(private val dialog: ProgressDialog?, private val invitation: NetworkInvitation,
                                           private val context: Context, private val url: String?) : ResponseCallback2 {

        override fun onSuccess(response: JSONObject) {
            dialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
            // Success is recognised only by a scopeId inside acceptInvitationToNetwork. Each of
            // the following ends in the generic invitation_failed dialog: a missing top-level key,
            // a result of "failure" without a reason, any other shape, or a JSONException.
            if (response.has("acceptInvitationToNetwork")) {
                try {
                    val acceptInvitationToNetworkJSON = response.getJSONObject("acceptInvitationToNetwork")
                    if (acceptInvitationToNetworkJSON.has("result")
                        && acceptInvitationToNetworkJSON.getString("result") == "failure") {
                        // When the server sends a reason, that text is shown as is; otherwise the
                        // localized invitation_failed text is used.
                        if (acceptInvitationToNetworkJSON.has("reason")) {
                            val errorMessage = acceptInvitationToNetworkJSON.getString("reason")
                            invitation.showDialogAndFinish(errorMessage, context)
                        } else {
                            invitation.showDialogAndFinish(AppUtils().localizeModuleNames(context, ResourceIds.invitation_failed), context)
                        }
                    } else if (acceptInvitationToNetworkJSON.has("scopeId")) {
                        Toast.makeText(
                            context,
                            AppUtils().localizeModuleNames(context, ResourceIds.invitation_accepted),
                            Toast.LENGTH_LONG
                        )
                            .show()
                        // refreshUserData is started from a new thread. Its success handler moves
                        // back with runOnUiThread because it starts activities and finishes the
                        // current one.
                        val thread: Thread =
                            object : Thread() {
                                override fun run() {
                                    PulseApi().refreshUserData(context, object : ResponseCallback2 {
                                        override fun onSuccess(response: JSONObject) {
                                            (context as Activity).runOnUiThread {
                                                try {
                                                    // A scope id that passes containsPartitionId
                                                    // switches the account to that PORTAL scope and
                                                    // restarts at LoginActivity. Any other id opens a
                                                    // message screen for the original invitation URL
                                                    // instead.
                                                    if (AppUtils.containsPartitionId(
                                                            acceptInvitationToNetworkJSON.optString("scopeId")
                                                        )
                                                    ) {
                                                        invitation.dispatchAction(
                                                            Pair(
                                                                AccountScope.PORTAL,
                                                                acceptInvitationToNetworkJSON.optString("scopeId")
                                                            )
                                                        )
                                                        Thread.sleep(1000)
                                                        val account = AccountStore.shared.currentAccount
                                                        if (account != null) {
                                                            val displayName = account.displayName!!
                                                            // The toast replaces the placeholder token in
                                                            // switched_to_portal with the current account's
                                                            // display name and is posted on the main dispatcher.
                                                            // It is skipped when no account is current.
                                                            CoroutineScope(Dispatchers.Main).launch {
                                                                UiHelper.showShortToast(
                                                                    AppUtils().localizeString(
                                                                        context, context.getString(ResourceIds.switched_to_portal).replace("*^\$@_PORTAL_NAME_*^\$@", displayName)
                                                                    )
                                                                )
                                                            }
                                                        }
                                                        context.startActivity(Intent(context, LoginActivity::class.java))
                                                    } else {
                                                        UiHelper.openMessageActivity(
                                                            context,
                                                            url,
                                                            AppUtils().localizeModuleNames(context, ResourceIds.accept_invitation)
                                                        )
                                                    }
                                                    // The activity is finished on both branches and
                                                    // again in the catch, so the invitation screen
                                                    // closes once the refresh has succeeded.
                                                    context.finish()
                                                } catch (e: Exception) {
                                                    ExceptionLogger.logThrowable(e)
                                                    context.finish()
                                                }
                                            }
                                        }
                                        // A failed refresh closes the activity without any
                                        // message, even though the invitation request itself
                                        // already succeeded.
                                        override fun onFailure(response: String) {
                                            (context as Activity).finish()
                                        }
                                    })
                                }
                            }
                        thread.start()
                    } else {
                        invitation.showDialogAndFinish(AppUtils().localizeModuleNames(context, ResourceIds.invitation_failed), context)
                    }
                } catch (e: JSONException) {
                    invitation.showDialogAndFinish(AppUtils().localizeModuleNames(context, ResourceIds.invitation_failed), context)
                    ExceptionLogger.logThrowable(e)
                }
            } else {
                invitation.showDialogAndFinish(AppUtils().localizeModuleNames(context, ResourceIds.invitation_failed), context)
            }
        }

        /**
         * A failed accept request closes the progress dialog and shows a short toast. Unlike the
         * other failure paths, it leaves the activity open.
         */
        override fun onFailure(response: String) {
            dialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
            UiHelper.showShortToast(AppUtils().localizeModuleNames(context, ResourceIds.invitation_request_failed))
        }

    }

    /**
     * Shows a one-button dialog that carries errorTitle, with an empty string in the preceding
     * text slot. Pressing OK finishes the activity, so context must be an Activity.
     */
    private fun showDialogAndFinish(errorTitle: String, context: Context) {
        AppUtils.showPositiveDialog(
            context,
            "",
            errorTitle,
            AppUtils().localizeModuleNames(context, ResourceIds.ok),
            true
        ) { (context as Activity).finish() }
    }
}
