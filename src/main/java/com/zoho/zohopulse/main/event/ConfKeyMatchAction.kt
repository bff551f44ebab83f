package com.zoho.zohopulse.main.event

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Called when: confKey is not null AND streamId is not null AND confKey matches streamId
 */
class ConfKeyMatchAction(
    private val confKey: String?,
    private val activity: BroadcastRedirectActivity
) : Function0<Unit> {

    override fun invoke() {
        // Case is ignored, and a null confKey never matches.
        if (confKey != null && confKey.equals(activity.streamId, ignoreCase = true)) {

            // The view change is posted to the main dispatcher.
            CoroutineScope(Dispatchers.Main).launch {
                activity.binding.loadingLayout.progressBar.visibility = View.GONE
            }
        }
    }
}
