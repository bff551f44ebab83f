/*
 * Handles the reply to the task-count request by storing the count model in the view model. It
 * then reapplies secondary-tab counts and per-board task counts, which fill tabs, boards and
 * favorites from that model. Transport failures are only logged, and a non-2xx reply or empty body
 * is ignored, so no message is ever shown from here.
 */
package app.menu;

import app.util.JsonUtils;
import app.util.ExceptionLogger;

import android.view.View;

import com.zoho.zohopulse.volley.MyTasksCountParser;

import java.util.Objects;

import app.network3.AuthErrorHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MyTasksCountCallback implements Callback<MyTasksCountParser> {
    final LeftMenuViewModel viewModel;
    final View parentView;

    MyTasksCountCallback(View parentView, LeftMenuViewModel viewModel) {
        this.parentView = parentView;
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call<MyTasksCountParser> call, Throwable t) {
        ExceptionLogger.logThrowable(t);
    }

    @Override
    public void onResponse(Call<MyTasksCountParser> call, Response<MyTasksCountParser> response) {
        if (response.isSuccessful() && response.body() != null) {
            boolean isFailed = Objects.equals(
                    response.body() != null && response.body().getMyTasksCount() != null ? response.body().getMyTasksCount().getResult() : null,
                    "failure"
            );
            // A "failure" result goes to AuthErrorHandler, yet the body's count model is still
            // stored below and used for all counts.
            if (isFailed) {
                new AuthErrorHandler(parentView.getContext())
                        .handleErrorResponse(JsonUtils.INSTANCE.toJsonObject(response.body() != null ? response.body().getMyTasksCount() : null));
            }
            // Storing the model first matters: both methods below read getMyTasksCountLive and
            // return early while it is null.
            viewModel.getMyTasksCountLive().setValue(response.body() != null ? response.body().getMyTasksCount() : null);
            viewModel.applySecondaryTabCounts(parentView.getContext());
            viewModel.mergeTaskCounts();
        }
    }
}
