/*
 * Handles the reply to the favorite-boards request started by LeftMenuViewModel.loadMyFavorites
 * and writes the outcome back into that view model. A transport error, a non-2xx status or an
 * empty body shows the localized request-failed snackbar. A body whose result is "failure" is also
 * handed to AuthErrorHandler and shows the server's reason. Otherwise the favorites list is stored
 * in the view model's favorites LiveData, and tab counts and per-board task counts are reapplied,
 * which is how the new favorites reach the published menu.
 */
package app.menu;

import app.util.AppUtils;
import app.util.JsonUtils;
import app.util.ExceptionLogger;

import android.view.View;

import com.zoho.zohopulse.volley.MyFavouritesParser;

import java.util.Objects;

import app.res.ResourceIds;

import app.network3.AuthErrorHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FavoritesCallback implements Callback<MyFavouritesParser> {
    final LeftMenuViewModel viewModel;
    final View parentView;

    FavoritesCallback(View parentView, LeftMenuViewModel viewModel) {
        this.parentView = parentView;
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call<MyFavouritesParser> call, Throwable t) {
        ExceptionLogger.logThrowable(t);
        String message = new AppUtils().localizeModuleNames(parentView.getContext(), ResourceIds.requestFailed);
        viewModel.showMessage(message, parentView);
    }

    @Override
    public void onResponse(Call<MyFavouritesParser> call, Response<MyFavouritesParser> response) {
        if (response.isSuccessful() && response.body() != null) {
            // Only the literal "failure" counts as an error. A body without a favourites object
            // compares null here, falls to the else branch and stores null favorites.
            boolean isFailure = Objects.equals(
                    response.body() != null && response.body().getMyFavourites() != null ? response.body().getMyFavourites().getResult() : null,
                    "failure"
            );
            if (isFailure) {
                new AuthErrorHandler(parentView.getContext())
                        .handleErrorResponse(JsonUtils.INSTANCE.toJsonObject(response.body() != null ? response.body().getMyFavourites() : null));
                String reason = response.body() != null && response.body().getMyFavourites() != null
                        ? response.body().getMyFavourites().getReason()
                        : null;
                if (reason == null) {
                    reason = new AppUtils().localizeModuleNames(parentView.getContext(), ResourceIds.requestFailed);
                }
                viewModel.showMessage(reason, parentView);
            } else {
                viewModel.getFavorites().setValue(response.body() != null && response.body().getMyFavourites() != null ? response.body().getMyFavourites().getFavourites() : null);
                // Each of these two calls republishes the menu only when task counts and a menu
                // already exist, so until then the new favorites wait in LiveData.
                viewModel.applySecondaryTabCounts(parentView.getContext());
                viewModel.mergeTaskCounts();
            }
        } else {
            String message = new AppUtils().localizeModuleNames(parentView.getContext(), ResourceIds.requestFailed);
            viewModel.showMessage(message, parentView);
        }
    }
}
