/*
 * Wraps one task's time-log endpoints in LiveData that screens can observe: loading the task's
 * timesheet, and adding, updating and deleting a single time log. Callers set the task id, and for
 * loading and adding also the project id, before calling the network methods. Each of those
 * methods checks connectivity and enqueues a Retrofit call. In the callback it either publishes
 * the parsed model, or passes the failure to an auth error handler and shows a toast. timeLogData
 * holds the log being edited; updateTimeLog needs its id, and deleteTimeLog needs it to be
 * non-null.
 */
package app.timelog.viewmodel;

import app.stream.BindingAdapters;

import app.util.TextUtils2;
import app.util.JsonUtils;
import app.util.AppUtils;
import app.util.LogUtils;
import app.util.NetworkUtils;
import app.util.UiHelper;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.zoho.zohopulse.main.tasks.timelog.data.TaskTimeSheetModel;
import com.zoho.zohopulse.main.tasks.timelog.data.TimesheetModel;
import com.zoho.zohopulse.main.tasks.timelog.data.UserTimesheetModel;
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel;
import java.util.ArrayList;
import com.zoho.zohopulse.retrofit.ApiInterface;
import com.zoho.zohopulse.volley.AddTimeLogParser;
import com.zoho.zohopulse.volley.AppController;
import com.zoho.zohopulse.volley.DeleteTimeLogParser;
import com.zoho.zohopulse.volley.TaskTimeSheetParser;
import com.zoho.zohopulse.volley.UpdateTimeLogParser;

import java.io.Serializable;
import java.util.Calendar;

import app.res.ResourceIds;

import app.network3.AuthErrorHandler;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import api.result.ApiClient;

import app.timesheet.TimeLogChangeListener;

/**
 * The state lives in the LiveData holders and the two id strings below, so an instance targets one
 * task at a time.
 */
public final class TimeSheetViewModel extends BindingAdapters implements Serializable {


    /**
     * Result of fetchTaskTimeSheet: the server's model when a response carries a task timesheet,
     * or a locally built model with result "failure" and a localized reason when the body is
     * missing, the HTTP status fails, the call fails or there is no network.
     */
    private MutableLiveData<TaskTimeSheetModel> taskTimeSheetData = new MutableLiveData<>();
    /**
     * userTimeSheetData and timeSheetListData are only handed out through their getters; no method
     * in this class writes them.
     */
    private MutableLiveData<ArrayList<UserDetailsMainModel>> userTimeSheetData = new MutableLiveData<>();
    /**
     * The single time log being added or edited: addTimeLog replaces it with the server's record,
     * updateTimeLog merges changed fields into it, and deleteTimeLog requires it to be set before
     * sending.
     */
    private MutableLiveData<TimesheetModel> timeLogData = new MutableLiveData<>();
    private MutableLiveData<UserTimesheetModel> timeSheetListData = new MutableLiveData<>();


    /**
     * Both start empty rather than null, so fetchTaskTimeSheet's blank check skips the request
     * until setTaskId and setProjectId have supplied values; addTimeLog and updateTimeLog send
     * taskId without any check.
     */
    private String taskId = "", projectId="";
    /**
     * State flags for fetchTaskTimeSheet: loadingData is set to false whenever the fetch settles,
     * completedData becomes false on a success result and true on every failure path, and
     * emptyTaskData is true only when a successful result has no timesheet entries.
     */
    private MutableLiveData<Boolean> loadingData = new MutableLiveData<>();
    private MutableLiveData<Boolean> completedData = new MutableLiveData<>();
    private MutableLiveData<Boolean> emptyTaskData = new MutableLiveData<>();

    /**
     * Holds a list position for the view; it stays -1 until setSelectedPosition stores another
     * value, and nothing else in this class reads it.
     */
    private int selectedPosition=-1;

    /**
     * Built once per view model from the shared Retrofit client; each network method below gets
     * its Call from this interface.
     */
    private final ApiInterface apiInterface = ApiClient.Companion.getRetrofit().create(ApiInterface.class);


    public TimeSheetViewModel() {

    }


    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    /**
     * Sends a new time log for taskId and projectId spanning startDate to endDate, each split into
     * year, month, day, hour and minute. On a "success" result the returned record becomes
     * timeLogData, which is where updateTimeLog later reads its id from.
     */
    public void addTimeLog(final Context context, Calendar startDate, Calendar endDate) {
        if (NetworkUtils.isNetworkAvailable(context)) {

            // Calendar.MONTH is zero-based, so one is added: a startDate in March yields 2 and is
            // sent as 3. HOUR_OF_DAY uses the 24-hour clock, so 3 PM is sent as 15. The scope id
            // is read from the app-wide controller on every call.
            Call<AddTimeLogParser> call = apiInterface != null ? apiInterface.addTimeLog(AppController.getInstance().getCurrentScopeId(), taskId, projectId, startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH)+1, startDate.get(Calendar.DATE), startDate.get(Calendar.HOUR_OF_DAY), startDate.get(Calendar.MINUTE)
                    , endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH)+1, endDate.get(Calendar.DATE), endDate.get(Calendar.HOUR_OF_DAY), endDate.get(Calendar.MINUTE)) : null;


            if (call != null) {
                call.enqueue(new Callback<AddTimeLogParser>() {
                    @Override
                    public void onResponse(Call<AddTimeLogParser> call, Response<AddTimeLogParser> response) {
                        // A 2xx status with a body goes on to the result check; any other response
                        // only gets the generic error toast, without the auth handler.
                        if (response.isSuccessful() && response.body() != null) {


                            // The ternary yields null when the add block is missing, and
                            // "success".equals(null) is false, so a missing block falls into the
                            // error branch instead of throwing.
                            if ("success".equals(response.body() != null && response.body().getAddTimeLog() != null ? response.body().getAddTimeLog().getResult() : null)) {
                                getTimeLogData().setValue(response.body() != null ? response.body().getAddTimeLog() : null);

                            } else {
                                // A failure result is converted to JSON and handed to
                                // AuthErrorHandler before the toast. The toast prefers the
                                // server's reason text and falls back to the localized generic
                                // error.
                                new AuthErrorHandler(context).handleErrorResponse(JsonUtils.INSTANCE.toJsonObject(response.body() != null ? response.body().getAddTimeLog() : null));
                                UiHelper.showShortToast(response.body() != null && response.body().getAddTimeLog() != null && response.body().getAddTimeLog().getReason() != null ? response.body().getAddTimeLog().getReason() : new AppUtils().localizeModuleNames(context, ResourceIds.genericError));
                            }
                        } else {
                            UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, ResourceIds.genericError));
                        }

                    }


                    @Override
                    public void onFailure(Call<AddTimeLogParser> call, Throwable t) {
                        // Network errors and errors while handling the response both land here;
                        // the user sees the generic toast and timeLogData keeps its old value.
                        UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, ResourceIds.genericError));
                    }
                });
            }
        } else {
            // Without a network no request is made and timeLogData is left unchanged.
            UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, ResourceIds.NoConnection));
        }
    }


    /**
     * Changes the times of the log currently held in timeLogData, identified by its id; unlike
     * addTimeLog it sends no project id. When no log or no id is held, nothing is sent and the
     * user sees the generic error instead.
     */
    public void updateTimeLog(final Context context, Calendar startDate, Calendar endDate) {
        if (NetworkUtils.isNetworkAvailable(context)) {

            if (getTimeLogData().getValue()!=null && getTimeLogData().getValue().getId()!=null) {
                // Dates are split the same way as in addTimeLog, month plus one, so a December
                // endDate is sent with month 12 rather than 11.
                Call<UpdateTimeLogParser> call = apiInterface != null ? apiInterface.updateTimeLog(AppController.getInstance().getCurrentScopeId(), taskId, getTimeLogData().getValue().getId(), startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH)+1, startDate.get(Calendar.DATE), startDate.get(Calendar.HOUR_OF_DAY), startDate.get(Calendar.MINUTE)
                        , endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH)+1, endDate.get(Calendar.DATE), endDate.get(Calendar.HOUR_OF_DAY), endDate.get(Calendar.MINUTE)) : null;


                if (call != null) {
                    call.enqueue(new Callback<UpdateTimeLogParser>() {
                        @Override
                        public void onResponse(Call<UpdateTimeLogParser> call, Response<UpdateTimeLogParser> response) {
                            if (response.isSuccessful() && response.body() != null) {

                                // Reaching the inner branch proves that the body and the update
                                // block are non-null, which is why the field checks below call
                                // getUpdateTimeLog() without their own null test.
                                if ("success".equals(response.body() != null && response.body().getUpdateTimeLog() != null ? response.body().getUpdateTimeLog().getResult() : null)) {
                                    if (getTimeLogData().getValue() != null) {

                                        // The held model is updated in place rather than replaced,
                                        // so fields the server leaves null keep their old values
                                        // and only non-null fields from the response overwrite
                                        // them.
                                        TimesheetModel sheetData = getTimeLogData().getValue();

                                        if (response.body() != null && response.body().getUpdateTimeLog().getOverallFormattedTimeSheet() != null) {
                                            sheetData.setOverallFormattedTimeSheet(response.body() != null ? response.body().getUpdateTimeLog().getOverallFormattedTimeSheet() : null);
                                        }

                                        if (response.body() != null && response.body().getUpdateTimeLog().getOverallUserFormattedTimeSheet() != null) {
                                            sheetData.setOverallUserFormattedTimeSheet(response.body() != null ? response.body().getUpdateTimeLog().getOverallUserFormattedTimeSheet() : null);
                                        }


                                        if (response.body() != null && response.body().getUpdateTimeLog().getTimeDiff() != null) {
                                            sheetData.setTimeDiff(response.body() != null ? response.body().getUpdateTimeLog().getTimeDiff() : null);
                                        }

                                        if (response.body() != null && response.body().getUpdateTimeLog().getEndTime() != null) {
                                            sheetData.setEndTime(response.body() != null ? response.body().getUpdateTimeLog().getEndTime() : null);
                                        }
                                        if (response.body() != null && response.body().getUpdateTimeLog().getFormattedEndTime() != null) {
                                            sheetData.setFormattedEndTime(response.body() != null ? response.body().getUpdateTimeLog().getFormattedEndTime() : null);
                                        }

                                        if (response.body() != null && response.body().getUpdateTimeLog().getStartTime() != null) {
                                            sheetData.setStartTime(response.body() != null ? response.body().getUpdateTimeLog().getStartTime() : null);
                                        }
                                        if (response.body() != null && response.body().getUpdateTimeLog().getFormattedStartTime() != null) {
                                            sheetData.setFormattedStartTime(response.body() != null ? response.body().getUpdateTimeLog().getFormattedStartTime() : null);
                                        }


                                        if (response.body() != null && response.body().getUpdateTimeLog().getTimeSheetStartTime() != null) {
                                            sheetData.setTimeSheetStartTime(response.body() != null ? response.body().getUpdateTimeLog().getTimeSheetStartTime() : null);
                                        }


                                        if (response.body() != null && response.body().getUpdateTimeLog().getTimeSheet() != null) {
                                            sheetData.setTimeSheet(response.body() != null ? response.body().getUpdateTimeLog().getTimeSheet() : null);
                                        }
                                        // Setting the same instance again is what notifies
                                        // observers, since LiveData does not see changes made
                                        // through the model's setters.
                                        getTimeLogData().setValue(sheetData);
                                    } else {
                                        // Only reached if timeLogData was cleared while the
                                        // request was in flight, since sending required a value;
                                        // the response record is then stored whole.
                                        getTimeLogData().setValue(response.body() != null ? response.body().getUpdateTimeLog() : null);
                                    }

                                } else {
                                    new AuthErrorHandler(context).handleErrorResponse(JsonUtils.INSTANCE.toJsonObject(response.body() != null ? response.body().getUpdateTimeLog() : null));
                                    UiHelper.showShortToast(response.body() != null && response.body().getUpdateTimeLog() != null && response.body().getUpdateTimeLog().getReason() != null ? response.body().getUpdateTimeLog().getReason() : new AppUtils().localizeModuleNames(context, ResourceIds.genericError));
                                }
                            } else {
                                UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, ResourceIds.genericError));
                            }

                        }


                        @Override
                        public void onFailure(Call<UpdateTimeLogParser> call, Throwable t) {
                            UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, ResourceIds.genericError));
                        }
                    });
                }
            } else {
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, ResourceIds.genericError));
            }
        } else {
            UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, ResourceIds.NoConnection));
        }
    }


    /**
     * Deletes time log timeSheetId of taskId, passing position to the API as the first argument.
     * On a "success" result, the String tag of the executed request is parsed and passed to
     * onTimeLogChangeListener if it is present and numeric. A successful delete does not change
     * timeLogData.
     */
    public void deleteTimeLog(final Context context, String timeSheetId, TimeLogChangeListener onTimeLogChangeListener, String position) {
        if (NetworkUtils.isNetworkAvailable(context)) {

            // Sending requires timeLogData to hold a value even though the id sent is timeSheetId;
            // when nothing is held, the error is logged and the generic toast is shown.
            if (getTimeLogData().getValue()!=null) {
                Call<DeleteTimeLogParser> call = apiInterface != null ? apiInterface.deleteTimeLog(position, AppController.getInstance().getCurrentScopeId(), taskId, timeSheetId) : null;


                if (call != null) {
                    call.enqueue(new Callback<DeleteTimeLogParser>() {
                        @Override
                        public void onResponse(Call<DeleteTimeLogParser> call, Response<DeleteTimeLogParser> response) {
                            if (response.isSuccessful() && response.body() != null) {

                                if ("success".equals(response.body() != null && response.body().getDeleteTimeLog() != null ? response.body().getDeleteTimeLog().getResult() : null)) {
                                    if (getTimeLogData().getValue() != null && getTimeLogData().getValue().getId()!=null) {
                                        // The tag is read from the OkHttp request behind the call;
                                        // if no String tag was attached it is null and the
                                        // listener is not called.
                                        String tag = call.request().tag(String.class);
                                        if (tag != null) {
                                            try {
                                                LogUtils.log("re_tag_chk",tag+"---");
                                                if (onTimeLogChangeListener != null) {

                                                    // For a tag of "3" the listener receives 3; a
                                                    // non-numeric tag makes parseInt throw before the
                                                    // listener is reached.
                                                    onTimeLogChangeListener.onTimeLogChanged(Integer.parseInt(tag));
                                                }
                                            } catch (Throwable e) {
                                                // A tag that isn't a number or a failing listener is ignored
                                            }
                                        }
                                    }

                                } else {
                                    new AuthErrorHandler(context).handleErrorResponse(JsonUtils.INSTANCE.toJsonObject(response.body() != null ? response.body().getDeleteTimeLog() : null));
                                    UiHelper.showShortToast(response.body() != null && response.body().getDeleteTimeLog() != null && response.body().getDeleteTimeLog().getReason() != null ? response.body().getDeleteTimeLog().getReason() : new AppUtils().localizeModuleNames(context, ResourceIds.genericError));
                                }
                            } else {
                                LogUtils.log("error_chk_1","---");
                                UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, ResourceIds.genericError));
                            }

                        }


                        @Override
                        public void onFailure(Call<DeleteTimeLogParser> call, Throwable t) {
                            // Transport failures are logged with the throwable's message before
                            // the generic toast; a null message is logged as the text null.
                            String error=t.getMessage();
                            t.printStackTrace();
                            LogUtils.log("error_chk_3",error+"---"+Unit.INSTANCE);
                            UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, ResourceIds.genericError));
                        }
                    });
                }
            } else {
                LogUtils.log("error_chk_4","---");
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, ResourceIds.genericError));
            }
        } else {
            UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, ResourceIds.NoConnection));
        }
    }


    /**
     * Loads the time logs of taskId within projectId into taskTimeSheetData and sets the three
     * flags to match the outcome. If either id is blank, the method returns without a request and
     * without touching any LiveData, so observers keep their previous values.
     */
    public void fetchTaskTimeSheet(final Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (!TextUtils2.isBlank(taskId) && !TextUtils2.isBlank(projectId)) {
                Call<TaskTimeSheetParser> call = apiInterface != null ? apiInterface.taskTimeSheet(AppController.getInstance().getCurrentScopeId(), taskId, projectId) : null;


                if (call != null) {
                    call.enqueue(new Callback<TaskTimeSheetParser>() {
                        @Override
                        public void onResponse(Call<TaskTimeSheetParser> call, Response<TaskTimeSheetParser> response) {
                            // The loading flag is cleared first, so it ends false on every
                            // response whichever branch follows.
                            loadingData.setValue(false);
                            if (response.isSuccessful()) {
                                if (response.body() != null && response.body().getTaskTimeSheet() != null) {

                                    // The outer check has already shown that the body and its
                                    // timesheet block are non-null, so the result is read
                                    // directly.
                                    if ("success".equals(response.body().getTaskTimeSheet().getResult())) {
                                        completedData.setValue(false);
                                        getTaskTimeSheetData().setValue(response.body().getTaskTimeSheet());
                                        LogUtils.log("timesheet_model_chk_3", getTimeLogData().getValue() + "---");
                                        // True when the timesheet list is null or has no entries,
                                        // false when it has at least one.
                                        emptyTaskData.setValue(response.body().getTaskTimeSheet() == null || response.body().getTaskTimeSheet().getTimeSheet() == null || response.body().getTaskTimeSheet().getTimeSheet().isEmpty());
                                    } else {
                                        new AuthErrorHandler(context).handleErrorResponse(JsonUtils.INSTANCE.toJsonObject(response.body() != null ? response.body().getTaskTimeSheet() : null));
                                        // A non-success result is still published so observers can
                                        // read its reason, while completedData turns true.
                                        getTaskTimeSheetData().setValue(response.body().getTaskTimeSheet());
                                        emptyTaskData.setValue(false);
                                        completedData.setValue(true);
                                    }

                                } else {
                                    // A missing body or timesheet block becomes a local model with
                                    // result "failure" and the generic localized reason, so
                                    // observers get the same shape of model as from the server.
                                    TaskTimeSheetModel dataModel = new TaskTimeSheetModel();
                                    dataModel.setResult("failure");
                                    dataModel.setReason(new AppUtils().localizeModuleNames(context, ResourceIds.genericError));
                                    getTaskTimeSheetData().setValue(dataModel);
                                    LogUtils.log("timesheet_model_chk_5", getTimeLogData().getValue() + "---");
                                    completedData.setValue(true);
                                    emptyTaskData.setValue(false);

                                }
                            } else {
                                // A non-2xx status is handled the same way as a missing body, with
                                // the auth handler skipped.
                                TaskTimeSheetModel dataModel = new TaskTimeSheetModel();
                                dataModel.setResult("failure");
                                dataModel.setReason(new AppUtils().localizeModuleNames(context, ResourceIds.genericError));
                                getTaskTimeSheetData().setValue(dataModel);
                                LogUtils.log("timesheet_model_chk_6", getTimeLogData().getValue() + "---");
                                completedData.setValue(true);
                                emptyTaskData.setValue(false);

                            }
                        }


                        @Override
                        public void onFailure(Call<TaskTimeSheetParser> call, Throwable t) {
                            // A transport failure sets all three flags and publishes the same kind
                            // of failure model as the HTTP-error branch.
                            completedData.setValue(true);
                            loadingData.setValue(false);
                            emptyTaskData.setValue(false);
                            TaskTimeSheetModel dataModel = new TaskTimeSheetModel();
                            dataModel.setResult("failure");
                            dataModel.setReason(new AppUtils().localizeModuleNames(context, ResourceIds.genericError));
                            getTaskTimeSheetData().setValue(dataModel);
                            LogUtils.log("timesheet_model_chk_7", getTimeLogData().getValue() + "---");



                        }
                    });
                }
            }
        } else {

            // With no network the failure model carries the no-connection text instead of the
            // generic error, so observers can tell the two cases apart by its reason.
            loadingData.setValue(false);
            completedData.setValue(true);
            emptyTaskData.setValue(false);
            TaskTimeSheetModel dataModel = new TaskTimeSheetModel();
            dataModel.setResult("failure");
            dataModel.setReason(new AppUtils().localizeModuleNames(context, ResourceIds.NoConnection));
            getTaskTimeSheetData().setValue(dataModel);
            LogUtils.log("timesheet_model_chk_8", getTimeLogData().getValue() + "---");
        }
    }


    public MutableLiveData<ArrayList<UserDetailsMainModel>> getUserTimeSheetData() {
        return userTimeSheetData;
    }


    public MutableLiveData<Boolean> getEmptyTaskData() {
        return emptyTaskData;
    }

    public MutableLiveData<Boolean> getCompletedData() {
        return completedData;
    }

    public MutableLiveData<Boolean> getLoadingData() {
        return loadingData;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public String getTaskId() {
        return taskId;
    }

    public MutableLiveData<TaskTimeSheetModel> getTaskTimeSheetData() {
        return taskTimeSheetData;
    }

    /**
     * The same holder is read and written by the add, update and delete calls, so a screen
     * observing it sees each change made through this view model.
     */
    public MutableLiveData<TimesheetModel> getTimeLogData() {
        return timeLogData;
    }

    public MutableLiveData<UserTimesheetModel> getTimeSheetListData() {
        return timeSheetListData;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


    /**
     * Changes the task that every later request targets; data already held in the LiveData fields
     * is not cleared.
     */
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }



}
