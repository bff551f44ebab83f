/*
 * Applies each Boolean to the fragment's binding and, outside private comments mode, to the
 * app-wide banner setting.
 */
package app.comments2

import com.zoho.zohopulse.volley.AppController
import kotlinx.coroutines.flow.FlowCollector

class SecondToggleFlagCollector(private val fragment: CommentsFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // In private comments mode the global AppController.showBanner stays unchanged, but the
        // binding is still updated.
        if (!fragment.isPrivateCommentsMode) {
            AppController.showBanner = value
        }
        fragment.binding.setSecondToggleFlag(value)
    }
}
