/*
 * Connects an authenticated session to a broadcast meeting: onConnected installs a profile picture
 * renderer, checks the network, then builds a meeting session on the IO dispatcher and, on
 * success, starts or joins the meeting. One flag, activity.isMessageShown, decides three things
 * together: the MeetingAction sent (START or JOIN), the screen view name logged, and whether
 * startMeeting or joinMeeting is called. activity.binding.isVisible acts as the loading flag;
 * every exit path except a successful setup that throws early clears it. The session result is
 * kept in activity.streamSettings.
 */
package com.zoho.zohopulse.main.event

import android.net.Uri
import android.os.Bundle
import auth.AuthManager
import app.callback.AuthCallback
import com.zoho.zohopulse.volley.AppController
import app.config.PortalUrls
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.connect.ComposableSingletons
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rtcp.meetings.model.MeetingMember
import rtcp.meetings.model.MeetingRemoteConfigs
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
    /**
     * Nothing happens when the connection begins; only onConnected and onError change the
     * activity.
     */
    override fun onStart() {}
    /**
     * An auth failure hides the loading flag and logs the exception, with no toast and no retry.
     */
    override fun onError(e: Exception, name: String, desc: String) {
        activity.binding.isVisible = false
        ExceptionLogger.logThrowable(e)
    }
    
    override fun onConnected(bundle: Bundle) {
        try {
            // The Java singleton's composable (a Function8 with the composer and its flags) drawn by a Kotlin composable
            // lambda: a cast to the composable type would check the lambda's arity, which a ComposableLambda does not give.
            val broadcastContent = ComposableSingletons.Instance.getBroadcastContent()
            // The renderer is installed before the network check, so it is in place even when the
            // method returns early for lack of network.
            activity.actionHandler.updateProfilePicLoader { member, modifier, alignment, contentScale, color, enabled ->
                broadcastContent.invoke(member, modifier, alignment, contentScale, color, enabled, currentComposer, 0)
            }
            
            // Without a network, no session is built and streamSettings keeps whatever value it
            // had before.
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                activity.binding.isVisible = false
                UiHelper.showShortToast(AppUtils().getString(activity, ResourceIds.noNetwork))
                return
            }
            
            try {
                // The block runs on a new scope and onConnected returns right after launch, so the
                // surrounding catch sees only exceptions raised while launching, not those inside
                // the block.
                CoroutineScope(Dispatchers.IO).launch {
                    activity.streamSettings = activity.actionHandler.initMeetingSession(
                        AppController.getInstance(),
                        activity.broadcast?.userOTP!!,
                        activity.broadcast?.confkey ?: activity.viewModel?.streamModelLiveData?.value?.broadcast?.confkey!!,
                        activity.broadcast?.userId!!,
                        AuthManager(AppController.getInstance()).getToken(AppController.getInstance()),
                        MeetingRemoteConfigs(
                            "https://" + Uri.parse(PortalUrls.nativeApiUrl).authority!!,
                            AppUtils().getString(AppController.getInstance(), ResourceIds.appName),
                            if (activity.isMessageShown) MeetingRemoteConfigs.MeetingAction.START else MeetingRemoteConfigs.MeetingAction.JOIN,
                            null, // branding
                            null, // ipVersion
                            PortalUrls.customDomain.isNotBlank(), // isCustomDomain
                            true, // a broadcast: its meeting events come by the WMS long poll (usePolling)
                        ),
                    )
                    
                    // A null result skips both the success and the failure branch, leaving the
                    // loading flag as it was.
                    activity.streamSettings?.let { res ->
                        if (res.isSuccess) {
                            try {
                                // AlwaysTrue is passed as the predicate; its invoke returns true
                                // on every call.
                                activity.actionHandler.requestVideoPermission(AlwaysTrue)
                                activity.refreshActionItems()
                                
                                activity.binding.isVisible = false
                                // The logged name follows the same flag as the MeetingAction
                                // above, so START pairs with "Start" and startMeeting.
                                activity.logScreenView(if (activity.isMessageShown) "Start" else "Join")
                                
                                if (activity.isMessageShown) {
                                    // A missing title is sent as an empty string.
                                    activity.actionHandler.startMeeting(activity.viewModel?.streamModelLiveData?.value?.title ?: "", false)
                                } else {
                                    activity.actionHandler.joinMeeting(false, false)
                                }
                            } catch (e: Exception) {
                                // If the permission request or the refresh throws, the later
                                // steps, including hiding the loading flag, are skipped and only
                                // the log remains.
                                ExceptionLogger.logThrowable(e)
                            }
                        }
                        // A failed result clears the loading state and says so, on the main thread.
                        if (!res.isSuccess) {
                            withContext(Dispatchers.Main) {
                                activity.binding.isVisible = false
                                UiHelper.showShortToast(AppUtils().getString(activity, ResourceIds.genericError))
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Catches failures while creating the scope or launching the coroutine.
                activity.binding.isVisible = false
                ExceptionLogger.logThrowable(e)
            }
        } catch (e: Exception) {
            // Catches failures from the renderer installation and the network check.
            activity.binding.isVisible = false
            ExceptionLogger.logThrowable(e)
        }
    }
}
