/*
 * Applies each dashboard model to the view model's status LiveData and to the fragment's binding
 * and list adapters. A non-negative pageNumber means only the next group index is passed on;
 * otherwise errors, empty state and the featured, favourites and other lists are applied.
 */
package app.manuals

import app.leftmenu.ManualDashboardViewModel
import com.zoho.zohopulse.volley.ManualDashboardModel
import app.res.ResourceIds
import app.util.AppUtils

class DashboardModelHandler(
    private val viewModel: ManualDashboardViewModel,
    private val fragment: app.manuals.ManualDashboardFragment
) : (ManualDashboardModel?) -> Unit {
    override fun invoke(model: ManualDashboardModel?) {
        handleDashboardModel(model)
    }

    fun handleDashboardModel(model: ManualDashboardModel?) {
        // With pageNumber 2 and groupIndex 3 this stores 3, and the fragment's pageNumber observer
        // hands 3 to ScrollPositionHandler; a null groupIndex requests nothing.
        if (viewModel.pageNumber.value != null && ((viewModel.pageNumber.value as Int?) ?: -1) >= 0) {
            viewModel.pageNumber.value = model?.groupIndex
        }
        else {
            // A null model is not a failure: it falls to the else branch, where every list counts
            // as empty.
            if (model?.result == "failure") {
                viewModel.showError.value = true
                viewModel.errorMessage.value = model?.reason ?: AppUtils().localizeModuleNames(fragment.requireContext(), ResourceIds.something_went_wrong)
            } else {
                if (!model?.featured.isNullOrEmpty()) {
                    viewModel.showEmpty.value = false
                    if (model?.groups.isNullOrEmpty()) {
                        viewModel.loading.value = false
                        viewModel.showRetry.value = false
                    }
                } else if (!model?.favourites.isNullOrEmpty()) {
                    viewModel.showEmpty.value = false
                } else if (model?.groups.isNullOrEmpty()) {
                    // Reached only with no featured, favourites or groups, so the screen is empty
                    // exactly when otherManuals is also empty, and the fragment then rechecks its
                    // adapter counts.
                    viewModel.showEmpty.value = model?.otherManuals.isNullOrEmpty()
                    if (model?.otherManuals.isNullOrEmpty()) {
                        fragment.updateEmptyStateFromHandler()
                    }
                }

                fragment.binding.setFetchMoreFavorites(model?.fetchMoreFavorites)
                fragment.binding.setFetchMoreFavorites(model?.fetchMoreFavorites)
                fragment.binding.fetchMoreOtherManuals = model?.fetchMoreOtherManuals
                fragment.binding.otherManuals = model?.otherManuals
                fragment.binding.featured = model?.featured
                fragment.binding.favourites = model?.favourites
                fragment.featuredAdapterOrNull()?.items = model?.featured
                fragment.favoritesAdapterOrNull()?.items = model?.favourites
                fragment.featuredAdapterOrNull()?.notifyDataSetChanged()
                fragment.favoritesAdapterOrNull()?.notifyDataSetChanged()
            }
            // Runs after both branches, so a failure result still stores its groupIndex.
            viewModel.pageNumber.value = model?.groupIndex

        }
    }
}
