/*
 * Applies each Boolean to the fragment's binding and, outside private comments mode, to the
 * app-wide badge setting.
 */
package app.comments2

import com.zoho.zohopulse.volley.AppController
import kotlinx.coroutines.flow.FlowCollector

class ToggleFlagCollector(private val fragment: CommentsFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // In private comments mode the global AppController.showBadges stays unchanged, but the
        // binding is still updated.
        if (!fragment.isPrivateCommentsMode) {
            AppController.showBadges = value
        }
        fragment.binding.setToggleFlag(value)
    }
}
