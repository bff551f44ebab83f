/*
 * Applies a following-manuals result: it always clears the loading and retry flags, and only when
 * the model carries a non-null manuals list puts that list into the binding and the others
 * adapter, then redraws it.
 */
package app.manuals

import app.leftmenu.ManualDashboardViewModel
import com.zoho.zohopulse.volley.FollowingManualsModel

class FollowingManualsHandler(
    private val viewModel: ManualDashboardViewModel,
    private val fragment: app.manuals.ManualDashboardFragment
) : (FollowingManualsModel?) -> Unit {
    override fun invoke(model: FollowingManualsModel?) {
        handleFollowingManuals(model)
    }

    fun handleFollowingManuals(model: FollowingManualsModel?) {
        viewModel.loading.value = false
        viewModel.showRetry.value = false
        if (model?.manuals != null) {
            fragment.binding.otherManuals = model?.manuals
            fragment.othersAdapterOrNull()?.items = model?.manuals
            fragment.othersAdapterOrNull()?.notifyDataSetChanged()
        }
    }
}
