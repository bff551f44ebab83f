package com.zoho.zohopulse.main.event

import android.net.Uri
import android.os.Bundle
import auth.AuthManager
import app.callback.AuthCallback
import com.zoho.rtcp_ui.domain.RTCPMeetingsUiResult
import com.zoho.zohopulse.volley.AppController
import app.config.PortalUrls
import app.connect.ComposableSingletons
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import meeting.MeetingConfig
import app.res.ResourceIds
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.NetworkUtils
import app.util.UiHelper
import app.util.isNotBlank

/**
 * Starts or joins the meeting once the connection is established.
 */
class ConnectionCallback(private val activity: BroadcastRedirectActivity) : AuthCallback {
    override fun onStart() {}
    /**
     * Errors only reset isVisible and are logged. No message reaches the user.
     */
    override fun onError(e: Exception, name: String, desc: String) {
        activity.binding.isVisible = false
        ExceptionLogger.logThrowable(e)
    }
    
    override fun onConnected(bundle: Bundle) {
        try {
            activity.actionHandler.updateProfilePicLoader(ComposableSingletons.Instance.getBroadcastContent())
            
            // Without a network, no session is started.
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                activity.binding.isVisible = false
                UiHelper.showShortToast(AppUtils().getString(activity, ResourceIds.noNetwork))
                return
            }
            
            try {
                // Session setup runs on the IO dispatcher. This try only covers launching, not
                // exceptions thrown inside the coroutine.
                CoroutineScope(Dispatchers.IO).launch {
                    // Requires userOTP, userId and a confkey from either source. A null one throws
                    // NullPointerException inside the coroutine. isMessageShown selects START,
                    // otherwise JOIN.
                    activity.streamSettings = activity.actionHandler.initMeetingSession(
                        AppController.getInstance(),
                        activity.broadcast?.userOTP!!,
                        activity.broadcast?.confkey ?: activity.viewModel?.streamModelLiveData?.value?.broadcast?.confkey!!,
                        activity.broadcast?.userId!!,
                        AuthManager(AppController.getInstance()).getToken(AppController.getInstance()),
                        MeetingConfig(
                            "https://" + Uri.parse(PortalUrls.nativeApiUrl).authority!!,
                            AppUtils().getString(AppController.getInstance(), ResourceIds.appName),
                            if (activity.isMessageShown) MeetingConfig.Mode.START else MeetingConfig.Mode.JOIN,
                            isCustomDomain = PortalUrls.customDomain.isNotBlank(),
                            isBroadcast = true,
                        ),
                    )
                    
                    // A null result skips both branches.
                    activity.streamSettings?.let { res ->
                        if (res.isSuccess) {
                            try {
                                // Registration must precede starting or joining.
                                activity.actionHandler.registerWithMeetingSession(AlwaysTrue)
                                activity.refreshActionItems()
                                
                                activity.binding.isVisible = false
                                activity.logScreenView(if (activity.isMessageShown) "Start" else "Join")
                                
                                // The same flag as the MeetingConfig mode picks start (titled,
                                // empty if no title) or join.
                                if (activity.isMessageShown) {
                                    activity.actionHandler.startMeetingWithTitle(activity.viewModel?.streamModelLiveData?.value?.title ?: "", false)
                                } else {
                                    activity.actionHandler.joinMeetingWithRegistered(false, false)
                                }
                            } catch (e: Exception) {
                                ExceptionLogger.logThrowable(e)
                            }
                        }
                        // The cast throws ClassCastException when a failed result's error is not
                        // RTCPMeetingsUiResult.Error.
                        if (!res.isSuccess) {
                            // A failed result must carry its error
                            res.error as RTCPMeetingsUiResult.Error
                        }
                    }
                }
            } catch (e: Exception) {
                activity.binding.isVisible = false
                ExceptionLogger.logThrowable(e)
            }
        } catch (e: Exception) {
            activity.binding.isVisible = false
            ExceptionLogger.logThrowable(e)
        }
    }
}
