/*
 * Turns each pageNumber emission into a dashboard load for that index; null or negative values
 * such as -1 load nothing.
 */
package app.manuals

import app.leftmenu.ManualDashboardViewModel

class ScrollPositionHandler(
    private val viewModel: ManualDashboardViewModel,
    private val fragment: app.manuals.ManualDashboardFragment
) : (Int?) -> Unit {
    override fun invoke(position: Int?) {
        handleScrollPosition(position)
    }

    fun handleScrollPosition(position: Int?) {
        if ((position ?: -1) > -1) {
            viewModel.loadManualDashboard(fragment.requireContext(), position)
        }
    }
}
