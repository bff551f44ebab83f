/*
 * Handles the reply to the left-menu request from LeftMenuViewModel.loadLeftMenu. Any failure
 * shows a localized snackbar. A server-reported "failure" is also passed to AuthErrorHandler, and
 * its reason is shown when present. A good reply becomes the view model's working menu. It first
 * receives the favorites and boards that may already have loaded. It is then published if the
 * boards request has finished. Finally it gets secondary-tab counts and board task counts applied.
 */
package app.menu;

import app.util.AppUtils;
import app.util.JsonUtils;
import app.util.ExceptionLogger;

import android.view.View;

import com.zoho.zohopulse.volley.AppLeftMenuParser;

import java.util.Objects;

import app.res.ResourceIds;

import app.network3.AuthErrorHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LeftMenuCallback implements Callback<AppLeftMenuParser> {
    final LeftMenuViewModel viewModel;
    final View parentView;

    LeftMenuCallback(View parentView, LeftMenuViewModel viewModel) {
        this.parentView = parentView;
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call<AppLeftMenuParser> call, Throwable t) {
        String message = new AppUtils().localizeModuleNames(parentView.getContext(), ResourceIds.requestFailed);
        viewModel.showMessage(message, parentView);
        ExceptionLogger.logThrowable(t);
    }

    @Override
    public void onResponse(Call<AppLeftMenuParser> call, Response<AppLeftMenuParser> response) {
        if (response.isSuccessful() && response.body() != null) {
            boolean isFailed = Objects.equals(
                    response.body() != null && response.body().getAppLeftMenu() != null ? response.body().getAppLeftMenu().getResult() : null,
                    "failure"
            );
            if (isFailed) {
                new AuthErrorHandler(parentView.getContext())
                        .handleErrorResponse(JsonUtils.INSTANCE.toJsonObject(response.body() != null ? response.body().getAppLeftMenu() : null));
                String reason = response.body() != null && response.body().getAppLeftMenu() != null
                        ? response.body().getAppLeftMenu().getReason()
                        : null;
                if (reason == null) {
                    reason = new AppUtils().localizeModuleNames(parentView.getContext(), ResourceIds.requestFailed);
                }
                viewModel.showMessage(reason, parentView);
            } else {
                // Favorites and boards can arrive before the menu, so their current LiveData
                // values are copied onto the new model. Without this, the stored menu would lack
                // both lists until a later refresh.
                if (response.body() != null && response.body().getAppLeftMenu() != null) {
                    response.body().getAppLeftMenu().setFavorites(viewModel.getFavorites() != null ? viewModel.getFavorites().getValue() : null);
                }
                if (response.body() != null && response.body().getAppLeftMenu() != null) {
                    response.body().getAppLeftMenu().setBoards(viewModel.getBoards() != null ? viewModel.getBoards().getValue() : null);
                }
                viewModel.setLeftMenu(response.body() != null ? response.body().getAppLeftMenu() : null);
                // Publishes only once loadMyBoards has set the data-loaded flag. Before that, the
                // menu stays unpublished, and the boards reply publishes it later.
                viewModel.refreshMenuState();
                // Runs after publishing because applySecondaryTabCounts does nothing unless a
                // published menu with secondary tabs exists.
                viewModel.applySecondaryTabCounts(parentView.getContext());
                viewModel.mergeTaskCounts();
            }
        } else {
            String message = new AppUtils().localizeModuleNames(parentView.getContext(), ResourceIds.requestFailed);
            viewModel.showMessage(message, parentView);
        }
    }
}
