/*
 * Backs a screen that picks tasks to link to a given task. loadLinkSuggestions fetches candidate
 * tasks into linkSuggestions, and addDependency turns selectedItems into one network request. The
 * request is chosen by dependantType, which must be set first, and by whether one or several ids
 * were selected. Its outcome is published to parentDependencyResult or taskLinkResult. Loading,
 * submit and error LiveData flags are updated by the request callbacks for the UI to observe.
 * Companion's static helpers draw the selected-task chips and attach the suggestion adapter to a
 * RecyclerView.
 */
package app.tasks.dependency;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.JsonUtils;
import app.util.NetworkUtils;
import app.util.SnackbarHelper;
import app.util.TextUtils2;
import app.util.UiHelper;

import app.board.model.DependencyTaskModel;

import api.response.AddChildDependencyModel;
import api.response.AddParentDependencyModel;
import api.response.AddTaskDependencyResponseModel;
import api.response.AddTaskLinkModel;
import api.response.TaskLinkModel;
import api.response.TaskLinkSuggestionMainModel;

import app.network3.AuthErrorHandler;

import app.decor.DividerDecoration;

import app.res.DrawableIds;
import app.res.ResIdsGroupC;
import app.res.ResIdsGroupD;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.retrofit.ApiInterface;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

import app.util.StringUtils;
import kotlin.text.StringsKt;

import api.result.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TaskDependencyViewModel extends ViewModel {
    /**
     * Stateless helper instance. The static bindChips and bindRecyclerView forward to it, and the
     * null argument selects the marker constructor.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Decides which API calls addDependency makes. It must be set through setDependantType before
     * addDependency runs, because reading it while null throws.
     */
    public DependencyViewModel.DependantType dependantType;
    /**
     * Created once per view model from ApiClient's Retrofit instance and used by every request
     * below.
     */
    private final ApiInterface api;
    private MutableLiveData<ArrayList<DependencyTaskModel>> linkSuggestions;
    /**
     * Suggestion list adapter built with this view model. setupRecyclerView attaches it only to a
     * RecyclerView that has no adapter yet.
     */
    private TaskSuggestionListAdapter dependencyObserver;
    /**
     * Tasks picked for linking. addDependency reads them in list order to build the
     * comma-separated id string.
     */
    private ArrayList<DependencyTaskModel> selectedItems;
    /**
     * Receives the nested result of both the parent and the child dependency calls, so one
     * observer covers either direction, including results marked failure.
     */
    private MutableLiveData<AddTaskDependencyResponseModel> parentDependencyResult;
    /**
     * Receives the nested result of the single-task link call in either direction.
     */
    private MutableLiveData<TaskLinkModel> taskLinkResult;
    /**
     * Starts true. addDependency sets it true when online, only its request callbacks set it
     * false, and loadLinkSuggestions never touches it.
     */
    private MutableLiveData<Boolean> loading;
    /**
     * Starts false. In this class only the submit callbacks set it true, after addDependency has
     * set it false before sending.
     */
    private MutableLiveData<Boolean> submitEnabled;
    /**
     * Holds whichever was set last: the no-network text, the no-suggestions text or the server
     * message from a failed suggestion load.
     */
    private MutableLiveData<String> errorMessage;
    private MutableLiveData<Boolean> showError;
    private MutableLiveData<Boolean> hasSuggestions;

    public TaskDependencyViewModel() {
        // Every LiveData except linkSuggestions gets an initial value, so observers of the flags
        // and the message receive something on their first subscription.
        api = ApiClient.INSTANCE.getRetrofit().create(ApiInterface.class);
        // No value until the first suggestions arrive, so observers are not handed a null list.
        this.linkSuggestions = new MutableLiveData();
        this.dependencyObserver = new TaskSuggestionListAdapter(this, null);
        this.selectedItems = new ArrayList();
        this.parentDependencyResult = new MutableLiveData();
        this.taskLinkResult = new MutableLiveData();
        this.loading = new MutableLiveData(Boolean.TRUE);
        hasSuggestions = new MutableLiveData(Boolean.FALSE);
        errorMessage = new MutableLiveData("");
        showError = new MutableLiveData(Boolean.FALSE);
        submitEnabled = new MutableLiveData(Boolean.FALSE);
    }

    public final void setDependantType(DependencyViewModel.DependantType dependantType) {
        // Rejects null with an exception, so dependantType can only change from unset to a
        // non-null value.
        Intrinsics.checkNotNullParameter(dependantType, "<set-?>");
        this.dependantType = dependantType;
    }

    public final MutableLiveData<AddTaskDependencyResponseModel> getParentDependencyResult() {
        return this.parentDependencyResult;
    }

    public final MutableLiveData<TaskLinkModel> getTaskLinkResult() {
        return this.taskLinkResult;
    }

    /**
     * Static forwarders, so callers need no Companion reference. Both delegate with the arguments
     * unchanged.
     */
    public final static void bindChips(HorizontalScrollView horizontalScrollView, ArrayList arrayList) {
        Companion.renderChips(horizontalScrollView, arrayList);
    }

    public final static void bindRecyclerView(RecyclerView recyclerView, TaskSuggestionListAdapter taskSuggestionListAdapter) {
        Companion.setupRecyclerView(recyclerView, taskSuggestionListAdapter);
    }

    /**
     * Works only while the device is online; otherwise it shows a no-network toast. Selected ids
     * are joined in order: ids 11 and 22 become 11,22, and 11, then an item with a blank id, then
     * 22 yields just 22. The joined string and the dependant type then pick one of four requests,
     * each enqueued asynchronously.
     */
    public final void addDependency(final View view, String predecessorId) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(predecessorId, "taskId");
        try {
            if (NetworkUtils.isNetworkAvailable(view.getContext())) {
                // Set before the blank check, so a blank predecessorId leaves loading true and
                // sends nothing.
                this.loading.setValue(Boolean.TRUE);
                if (!TextUtils2.isBlank(predecessorId)) {
                    String taskIds = new String();
                    Iterator iterator = this.selectedItems.iterator();
                    while (iterator.hasNext()) {
                        DependencyTaskModel task = (DependencyTaskModel) iterator.next();
                        if (task.getTaskId() != null) {
                            CharSequence charSequence = task.getTaskId();
                            Intrinsics.checkNotNull(charSequence);
                            if (charSequence.length() > 0) {
                                Intrinsics.checkNotNull(taskIds);
                                // The first id is taken as is and later ones get a comma prefix,
                                // so the string never starts or ends with a comma.
                                if (taskIds.length() > 0) {
                                    taskIds = taskIds + "," + task.getTaskId();
                                } else {
                                    taskIds = task.getTaskId();
                                    Intrinsics.checkNotNull(taskIds);
                                }
                                continue;
                            }
                        }
                        // a task without id clears the ids collected so far
                        taskIds = "";
                    }
                    // several ids go to the dependency calls, a single id to the task link call
                    if (getDependantType() == DependencyViewModel.DependantType.PREDECESSOR) {
                        // For predecessors an empty id string sends nothing and leaves
                        // submitEnabled as it was.
                        if (taskIds != null && taskIds.length() > 0) {
                            // Submit stays disabled while the request is in flight. Both callbacks
                            // turn it back on and clear loading, on success and on failure alike.
                            this.submitEnabled.setValue(Boolean.FALSE);
                            // Case-sensitive comma search. It is true only when two or more
                            // non-empty ids were joined, such as 11,22, and false for 11.
                            if (StringsKt.contains(taskIds, ",", false)) {
                                ApiInterface apiInterface = this.api;
                                Intrinsics.checkNotNull(apiInterface);
                                // Each request is scoped to the app's current scope id, read at
                                // the moment of sending.
                                String scopeId = AppController.getInstance().getCurrentScopeId();
                                Intrinsics.checkNotNullExpressionValue(scopeId, "getCurrentScopeId(...)");
                                // The parent dependency call takes predecessorId before the joined
                                // ids.
                                apiInterface.addParentDependency(scopeId, predecessorId, taskIds).enqueue(new Callback() {
                                    @Override
                                    public void onFailure(Call call, Throwable t) {
                                        Intrinsics.checkNotNullParameter(call, "call");
                                        Intrinsics.checkNotNullParameter(t, "t");
                                        // A transport failure only restores the flags. No message
                                        // is set and neither result LiveData changes.
                                        TaskDependencyViewModel.this.getSubmitEnabled().setValue(Boolean.TRUE);
                                        TaskDependencyViewModel.this.getLoading().setValue(Boolean.FALSE);
                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) {
                                        Intrinsics.checkNotNullParameter(call, "call");
                                        Intrinsics.checkNotNullParameter(response, "response");
                                        TaskDependencyViewModel.this.getSubmitEnabled().setValue(Boolean.TRUE);
                                        TaskDependencyViewModel.this.getLoading().setValue(Boolean.FALSE);
                                        // A null body, which Retrofit gives for an unsuccessful
                                        // HTTP status, only restores the flags.
                                        if (response.body() != null) {
                                            MutableLiveData parentDependencyResult = TaskDependencyViewModel.this.getParentDependencyResult();
                                            Object body = response.body();
                                            Intrinsics.checkNotNull(body);
                                            // The nested model is published before its result is
                                            // checked, so observers also receive results marked
                                            // failure.
                                            parentDependencyResult.setValue(((AddParentDependencyModel) body).getAddParentDependency());
                                            String result;
                                            AddParentDependencyModel model = (AddParentDependencyModel) response.body();
                                            if (model != null) {
                                                AddTaskDependencyResponseModel run = model.getAddParentDependency();
                                                if (run != null) {
                                                    result = run.getResult();
                                                } else {
                                                    result = null;
                                                }
                                            } else {
                                                result = null;
                                            }
                                            // Exact, case-sensitive match on failure. The nested
                                            // model is converted to JSON and passed to
                                            // AuthErrorHandler with the view's context.
                                            if (Intrinsics.areEqual(result, "failure")) {
                                                new AuthErrorHandler(view.getContext()).handleErrorResponse(JsonUtils.INSTANCE.toJsonObject(((AddParentDependencyModel) response.body()) != null ? ((AddParentDependencyModel) response.body()).getAddParentDependency() : null));
                                            }
                                        }
                                    }
                                });
                            } else {
                                ApiInterface apiInterface = this.api;
                                Intrinsics.checkNotNull(apiInterface);
                                String scopeId = AppController.getInstance().getCurrentScopeId();
                                Intrinsics.checkNotNullExpressionValue(scopeId, "getCurrentScopeId(...)");
                                // For predecessors the selected id goes before predecessorId. The
                                // non-predecessor branch passes the same two values in the
                                // opposite order.
                                apiInterface.addTaskLink(scopeId, taskIds, predecessorId).enqueue(new Callback() {
                                    @Override
                                    public void onFailure(Call call, Throwable t) {
                                        Intrinsics.checkNotNullParameter(call, "call");
                                        Intrinsics.checkNotNullParameter(t, "t");
                                        TaskDependencyViewModel.this.getSubmitEnabled().setValue(Boolean.TRUE);
                                        TaskDependencyViewModel.this.getLoading().setValue(Boolean.FALSE);

                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) {
                                        Intrinsics.checkNotNullParameter(call, "call");
                                        Intrinsics.checkNotNullParameter(response, "response");
                                        TaskDependencyViewModel.this.getSubmitEnabled().setValue(Boolean.TRUE);
                                        TaskDependencyViewModel.this.getLoading().setValue(Boolean.FALSE);
                                        if (response.body() != null) {
                                            MutableLiveData taskLinkResult = TaskDependencyViewModel.this.getTaskLinkResult();
                                            Object body = response.body();
                                            Intrinsics.checkNotNull(body);
                                            // The single-link outcome goes to taskLinkResult, not
                                            // parentDependencyResult.
                                            taskLinkResult.setValue(((AddTaskLinkModel) body).getAddTaskLink());
                                            String result;
                                            AddTaskLinkModel model = (AddTaskLinkModel) response.body();
                                            if (model != null) {
                                                TaskLinkModel redLikeData = model.getAddTaskLink();
                                                if (redLikeData != null) {
                                                    result = redLikeData.getResult();
                                                } else {
                                                    result = null;
                                                }
                                            } else {
                                                result = null;
                                            }
                                            if (Intrinsics.areEqual(result, "failure")) {
                                                new AuthErrorHandler(view.getContext()).handleErrorResponse(JsonUtils.INSTANCE.toJsonObject(((AddTaskLinkModel) response.body()) != null ? ((AddTaskLinkModel) response.body()).getAddTaskLink() : null));
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    } else if (taskIds != null) {
                        this.submitEnabled.setValue(Boolean.FALSE);
                        if (StringsKt.contains(taskIds, ",", false)) {
                            ApiInterface apiInterface = this.api;
                            Intrinsics.checkNotNull(apiInterface);
                            String scopeId = AppController.getInstance().getCurrentScopeId();
                            Intrinsics.checkNotNullExpressionValue(scopeId, "getCurrentScopeId(...)");
                            // The child dependency call also takes predecessorId first and the
                            // joined ids second.
                            apiInterface.addChildDependency(scopeId, predecessorId, taskIds).enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, Throwable t) {
                                    Intrinsics.checkNotNullParameter(call, "call");
                                    Intrinsics.checkNotNullParameter(t, "t");
                                    TaskDependencyViewModel.this.getSubmitEnabled().setValue(Boolean.TRUE);
                                    TaskDependencyViewModel.this.getLoading().setValue(Boolean.FALSE);
                                }

                                @Override
                                public void onResponse(Call call, Response response) {
                                    Intrinsics.checkNotNullParameter(call, "call");
                                    Intrinsics.checkNotNullParameter(response, "response");
                                    TaskDependencyViewModel.this.getSubmitEnabled().setValue(Boolean.TRUE);
                                    TaskDependencyViewModel.this.getLoading().setValue(Boolean.FALSE);
                                    if (response.body() != null) {
                                        MutableLiveData parentDependencyResult = TaskDependencyViewModel.this.getParentDependencyResult();
                                        Object body = response.body();
                                        Intrinsics.checkNotNull(body);
                                        // The child result is posted to parentDependencyResult
                                        // too, so the same observer handles both directions.
                                        parentDependencyResult.setValue(((AddChildDependencyModel) body).getAddChildDependency());
                                        String result;
                                        AddChildDependencyModel model = (AddChildDependencyModel) response.body();
                                        if (model != null) {
                                            AddTaskDependencyResponseModel redLikeData = model.getAddChildDependency();
                                            if (redLikeData != null) {
                                                result = redLikeData.getResult();
                                            } else {
                                                result = null;
                                            }
                                        } else {
                                            result = null;
                                        }
                                        if (Intrinsics.areEqual(result, "failure")) {
                                            new AuthErrorHandler(view.getContext()).handleErrorResponse(JsonUtils.INSTANCE.toJsonObject(((AddChildDependencyModel) response.body()) != null ? ((AddChildDependencyModel) response.body()).getAddChildDependency() : null));
                                        }
                                    }
                                }
                            });
                        } else {
                            ApiInterface apiInterface = this.api;
                            Intrinsics.checkNotNull(apiInterface);
                            String scopeId = AppController.getInstance().getCurrentScopeId();
                            Intrinsics.checkNotNullExpressionValue(scopeId, "getCurrentScopeId(...)");
                            // Non-predecessor single link: predecessorId first and the selected id
                            // second, the reverse of the predecessor branch.
                            apiInterface.addTaskLink(scopeId, predecessorId, taskIds).enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, Throwable t) {
                                    Intrinsics.checkNotNullParameter(call, "call");
                                    Intrinsics.checkNotNullParameter(t, "t");
                                    TaskDependencyViewModel.this.getSubmitEnabled().setValue(Boolean.TRUE);
                                    TaskDependencyViewModel.this.getLoading().setValue(Boolean.FALSE);
                                }

                                @Override
                                public void onResponse(Call call, Response response) {
                                    Intrinsics.checkNotNullParameter(call, "call");
                                    Intrinsics.checkNotNullParameter(response, "response");
                                    TaskDependencyViewModel.this.getSubmitEnabled().setValue(Boolean.TRUE);
                                    TaskDependencyViewModel.this.getLoading().setValue(Boolean.FALSE);
                                    if (response.body() != null) {
                                        MutableLiveData taskLinkResult = TaskDependencyViewModel.this.getTaskLinkResult();
                                        Object body = response.body();
                                        Intrinsics.checkNotNull(body);
                                        taskLinkResult.setValue(((AddTaskLinkModel) body).getAddTaskLink());
                                        String result;
                                        AddTaskLinkModel model = (AddTaskLinkModel) response.body();
                                        if (model != null) {
                                            TaskLinkModel redLikeData = model.getAddTaskLink();
                                            if (redLikeData != null) {
                                                result = redLikeData.getResult();
                                            } else {
                                                result = null;
                                            }
                                        } else {
                                            result = null;
                                        }
                                        if (Intrinsics.areEqual(result, "failure")) {
                                            new AuthErrorHandler(view.getContext()).handleErrorResponse(JsonUtils.INSTANCE.toJsonObject(((AddTaskLinkModel) response.body()) != null ? ((AddTaskLinkModel) response.body()).getAddTaskLink() : null));
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            } else {
                 {
                    // Offline path shows a localized no-network toast and leaves loading and
                    // submitEnabled unchanged.
                    AppUtils utils = new AppUtils();
                    UiHelper.showShortToast(utils.localizeModuleNames(view.getContext(), ResourceIds.no_network));
                }
            }
        } catch (Exception e) {
            // Catches errors raised while building and enqueuing only. The callbacks run later,
            // outside this try.
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Returns the type, or throws Kotlin's uninitialized-property exception when unset. The
     * trailing return is never reached because that call always throws.
     */
    public final DependencyViewModel.DependantType getDependantType() {
        DependencyViewModel.DependantType dependantType = this.dependantType;
        if (dependantType != null) {
            return dependantType;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dependantType");
        return null;
    }

    public final TaskSuggestionListAdapter getDependencyObserver() {
        return this.dependencyObserver;
    }

    public final MutableLiveData<Boolean> getSubmitEnabled() {
        return this.submitEnabled;
    }

    public final MutableLiveData<String> getErrorMessage() {
        return this.errorMessage;
    }

    public final MutableLiveData<Boolean> getShowError() {
        return this.showError;
    }

    public final MutableLiveData<Boolean> getHasSuggestions() {
        return this.hasSuggestions;
    }

    /**
     * Returns the list object itself, the same one addDependency iterates.
     */
    public final ArrayList<DependencyTaskModel> getSelectedItems() {
        return this.selectedItems;
    }

    /**
     * Replaces the whole selection. A null list is rejected with an exception.
     */
    public final void setSelectedItems(ArrayList<DependencyTaskModel> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.selectedItems = arrayList;
    }

    public final MutableLiveData<ArrayList<DependencyTaskModel>> getLinkSuggestions() {
        return this.linkSuggestions;
    }

    public final MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }

    /**
     * Fetches suggestions for taskId and passes latestFetched through unchanged, possibly null.
     * Online with a blank taskId it does nothing. Offline it publishes an empty list and a
     * no-network message without calling the server.
     */
    public final void loadLinkSuggestions(final Context context, String taskId, Integer latestFetched) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        try {
            if (NetworkUtils.isNetworkAvailable(context)) {
                if (!TextUtils2.isBlank(taskId)) {
                    ApiInterface apiInterface = this.api;
                    Intrinsics.checkNotNull(apiInterface);
                    String scopeId = AppController.getInstance().getCurrentScopeId();
                    Intrinsics.checkNotNullExpressionValue(scopeId, "getCurrentScopeId(...)");
                    // Retrofit on Android delivers these callbacks on the main thread, which
                    // setValue requires.
                    apiInterface.getTaskLinkSuggestion(scopeId, taskId, latestFetched).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // A failed call leaves the suggestions and messages as they were.
                            Intrinsics.checkNotNullParameter(call, "call");
                            Intrinsics.checkNotNullParameter(t, "t");
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            TaskLinkSuggestionMainModel data;
                            Intrinsics.checkNotNullParameter(call, "call");
                            Intrinsics.checkNotNullParameter(response, "response");
                            if (response.body() != null && (data = (TaskLinkSuggestionMainModel) response.body()) != null) {
                                // Any non-null body clears showError and publishes the list.
                                // Earlier error text stays unless it is replaced below.
                                TaskDependencyViewModel.this.getShowError().setValue(Boolean.FALSE);
                                MutableLiveData linkSuggestions = TaskDependencyViewModel.this.getLinkSuggestions();
                                Intrinsics.checkNotNull(linkSuggestions);
                                ArrayList taskLinks = data.getTaskLinkSuggestion().getTaskLinks();
                                // A missing list becomes an empty one, so observers always receive
                                // a non-null list.
                                if (taskLinks == null) {
                                    taskLinks = new ArrayList();
                                }
                                linkSuggestions.setValue(taskLinks);
                                LiveData linkSuggestions2 = TaskDependencyViewModel.this.getLinkSuggestions();
                                Intrinsics.checkNotNull(linkSuggestions2);
                                // Reads back the value just set, which setValue on the main thread
                                // makes visible at once. An empty list gives isEmpty true; three
                                // items give false.
                                boolean isEmpty = true;
                                if (linkSuggestions2.getValue() != null) {
                                    LiveData linkSuggestions3 = TaskDependencyViewModel.this.getLinkSuggestions();
                                    Intrinsics.checkNotNull(linkSuggestions3);
                                    Object value = linkSuggestions3.getValue();
                                    Intrinsics.checkNotNull(value);
                                    isEmpty = ((ArrayList) value).size() == 0;
                                }
                                if (isEmpty) {
                                    MutableLiveData errorMessage = TaskDependencyViewModel.this.getErrorMessage();
                                    AppUtils utils = new AppUtils();
                                    // Empty results get the localized no-suggestions text. A
                                    // non-empty result leaves errorMessage unchanged.
                                    errorMessage.setValue(utils.localizeModuleNames(context, ResourceIds.no_suggestions));
                                }
                                String message = data.getTaskLinkSuggestion().getResult();
                                String failure = "failure";
                                // Case-insensitive, so FAILURE or Failure also match, unlike the
                                // exact match in addDependency. The server message then replaces
                                // any no-suggestions text set above.
                                if (StringsKt.equals(message, failure, true)) {
                                    new AuthErrorHandler(context).handleErrorResponse(JsonUtils.INSTANCE.toJsonObject((data != null) ? data.getTaskLinkSuggestion() : null));
                                    TaskDependencyViewModel.this.getErrorMessage().setValue(data.getTaskLinkSuggestion().getMessage());
                                }
                            }
                        }
                    });
                }
            } else {
                // Offline, observers get an empty list and the no-network text, so a previously
                // shown list is cleared.
                MutableLiveData linkSuggestions = this.linkSuggestions;
                Intrinsics.checkNotNull(linkSuggestions);
                linkSuggestions.setValue(new ArrayList<>());
                this.showError.setValue(Boolean.FALSE);
                AppUtils utils = new AppUtils();
                errorMessage.setValue(utils.localizeModuleNames(context, ResourceIds.no_network));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Holds no state. It draws the selection chips and wires up the suggestion list.
     */
    public static final class Companion {


        private Companion() {
        }

        /**
         * Matches the Companion(null) call in the static field initializer. The marker argument is
         * ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * An empty list hides the scroll view and leaves the old chips in the container. Otherwise
         * the view is shown, and the container is cleared and rebuilt with one chip per
         * DependencyTaskModel, in list order. If the container is not found, the view is shown but
         * nothing is rebuilt.
         */
        public final void renderChips(HorizontalScrollView horizontalScrollView, ArrayList items) {
            Intrinsics.checkNotNullParameter(horizontalScrollView, "horizontalScrollView");
            Intrinsics.checkNotNullParameter(items, "arrayList");
            if (items.size() > 0) {
                horizontalScrollView.setVisibility(View.VISIBLE);
                LinearLayout outerContainer = (LinearLayout) horizontalScrollView.findViewById(ResourceIds2.chip_container);
                if (outerContainer != null) {
                    outerContainer.removeAllViews();
                    Iterator iterator = items.iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        DependencyTaskModel item = (DependencyTaskModel) iterator.next();
                        // index is 1-based after this increment, so every chip except the last
                        // gets an 8dp end margin. With three items, chips 1 and 2 get it and chip
                        // 3 does not.
                        index += 1;
                        Context context = horizontalScrollView.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                        CustomTextView chip = new CustomTextView(context);
                        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        if (index < items.size()) {
                            layoutParam.setMarginEnd(SnackbarHelper.dpToPx(horizontalScrollView.getContext(), 8));
                        }
                        chip.setLayoutParams(layoutParam);
                        // Prefers a non-empty title and falls back to the task title when the
                        // title is null or empty.
                        if (item.getTitle() != null) {
                            CharSequence title = item.getTitle();
                            Intrinsics.checkNotNull(title);
                            if (title.length() > 0) {
                                chip.setText(item.getTitle());
                            } else {
                                chip.setText(item.getTaskTitle());
                            }
                        } else {
                            chip.setText(item.getTaskTitle());
                        }
                        chip.setPaddingRelative(
                                SnackbarHelper.dpToPx(horizontalScrollView.getContext(), 8),
                                SnackbarHelper.dpToPx(horizontalScrollView.getContext(), 3),
                                SnackbarHelper.dpToPx(horizontalScrollView.getContext(), 8),
                                SnackbarHelper.dpToPx(horizontalScrollView.getContext(), 6)
                        );
                        chip.setTextColor(ContextCompat.getColor(horizontalScrollView.getContext(), ResIdsGroupD.chip_text));
                        chip.setDrawStroke(true);
                        chip.setDrawBackground(true);
                        chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                        chip.setGravity(Gravity.CENTER_VERTICAL);
                        // One line, ellipsized at the end and capped at 176dp wide, so long titles
                        // stay within a single chip.
                        chip.setMaxLines(1);
                        chip.setEllipsize(TextUtils.TruncateAt.END);
                        chip.setMaxWidth(SnackbarHelper.dpToPx(horizontalScrollView.getContext(), 176));
                        // The background colour is set only when this boolean resource is false.
                        // When it is true, the chip keeps CustomTextView's own background.
                        if (!chip.getContext().getResources().getBoolean(ResIdsGroupC.use_default_chip_background))
                            chip.setBgColor(Color.parseColor(AppUtils.getColorHex(chip.getContext(), ResIdsGroupD.chip_background)));

                        chip.setBgShape(CustomTextView.BgShape.ROUNDED_RECTANGLE);
                        // The corner radius uses the float dp conversion, while the margins and
                        // padding above use the integer one.
                        chip.setCornerRadius(SnackbarHelper.convertDpToPx(chip.getContext().getResources(), 3F));
                        chip.setStrokeColor(Color.parseColor(AppUtils.getColorHex(chip.getContext(), ResIdsGroupD.chip_stroke)));
                        chip.setStrokeThickness(4);
                        outerContainer.addView(chip);
                    }
                }
            } else {
                horizontalScrollView.setVisibility(View.GONE);
            }
        }

        /**
         * Configures only a RecyclerView that has no adapter yet and only when a non-null adapter
         * is given, so repeated calls do not stack dividers or replace the adapter. Orientation 1
         * is LinearLayoutManager.VERTICAL, not reversed.
         */
        public final void setupRecyclerView(RecyclerView recyclerview, TaskSuggestionListAdapter dependencyListAdapter) {
            Intrinsics.checkNotNullParameter(recyclerview, "recyclerview");
            if (recyclerview.getAdapter() == null && dependencyListAdapter != null) {
                DividerDecoration dividerItemDecoration = new DividerDecoration(recyclerview.getContext().getResources(), 0, false, false);
                dividerItemDecoration.setDivider(ContextCompat.getDrawable(recyclerview.getContext(), DrawableIds.list_divider));
                recyclerview.addItemDecoration(dividerItemDecoration);
                recyclerview.setLayoutManager(new LinearLayoutManager(recyclerview.getContext(), 1, false));
                recyclerview.setAdapter(dependencyListAdapter);
            }
        }


    }
}
