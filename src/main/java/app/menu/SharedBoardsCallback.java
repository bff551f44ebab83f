/*
 * Handles the reply to the shared-boards request from LeftMenuViewModel.loadSharedBoards.
 * Transport errors, non-2xx replies and empty bodies show the localized request-failed snackbar. A
 * "failure" result is sent to AuthErrorHandler and shows the server's reason, falling back to the
 * same request-failed message when none is given. A good reply replaces the view model's boards
 * LiveData with the shared-boards list.
 */
package app.menu;

import app.util.AppUtils;
import app.util.JsonUtils;
import app.util.ExceptionLogger;

import android.view.View;

import com.zoho.zohopulse.volley.SharedBoardsParser;

import java.util.Objects;

import app.res.ResourceIds;

import app.network3.AuthErrorHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SharedBoardsCallback implements Callback<SharedBoardsParser> {
    final LeftMenuViewModel viewModel;
    final View parentView;

    SharedBoardsCallback(View parentView, LeftMenuViewModel viewModel) {
        this.parentView = parentView;
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call<SharedBoardsParser> call, Throwable t) {
        String message = new AppUtils().localizeModuleNames(parentView.getContext(), ResourceIds.requestFailed);
        viewModel.showMessage(message, parentView);
        ExceptionLogger.logThrowable(t);
    }

    @Override
    public void onResponse(Call<SharedBoardsParser> call, Response<SharedBoardsParser> response) {
        if (response.isSuccessful() && response.body() != null) {
            boolean isFailed = Objects.equals(
                    response.body() != null && response.body().getSharedBoards() != null ? response.body().getSharedBoards().getResult() : null,
                    "failure"
            );
            if (isFailed) {
                new AuthErrorHandler(parentView.getContext())
                        .handleErrorResponse(JsonUtils.INSTANCE.toJsonObject(response.body() != null ? response.body().getSharedBoards() : null));
                String reason = response.body() != null && response.body().getSharedBoards() != null
                        ? response.body().getSharedBoards().getReason()
                        : null;
                if (reason == null) {
                    reason = new AppUtils().localizeModuleNames(parentView.getContext(), ResourceIds.requestFailed);
                }
                viewModel.showMessage(reason, parentView);
            } else {
                // This writes into the same LiveData as the user's own boards, and no refresh or
                // count merge follows. The published menu shows these boards only after a later
                // refreshMenuState or mergeTaskCounts call. A body without a shared-boards object
                // stores null.
                viewModel.getBoards().setValue(response.body() != null && response.body().getSharedBoards() != null ? response.body().getSharedBoards().getSharedBoards() : null);
            }
        } else {
            String message = new AppUtils().localizeModuleNames(parentView.getContext(), ResourceIds.requestFailed);
            viewModel.showMessage(message, parentView);
        }
    }
}
