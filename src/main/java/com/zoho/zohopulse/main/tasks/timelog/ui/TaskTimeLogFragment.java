/*
 * Shows one user's time log entries for a task in a list, with a TimeSheetViewModel as the shared
 * state. onViewCreated gives the view model the task id, the user model and a project id,
 * registers observers on its task time sheet, loading, empty and completed LiveData, and then
 * calls fetchTaskTimeSheet. The first task time sheet value builds the adapter, and later values
 * replace its list through submitList. The adapter calls back through TimeLogChangeListener to
 * delete, remove or edit entries. Edits return as a child fragment result, and the header icon
 * sends the formatted totals to the parent as a fragment result.
 */
package com.zoho.zohopulse.main.tasks.timelog.ui;

import timelog.adapter.IndividualUserTimeLogListAdapter;
import app.databinding.ProgressListBinding;
import app.decor.DividerDecoration;
import app.res.ResIdsGroupD;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.timesheet.TimeLogChangeListener;
import app.util.AppUtils;
import app.util.SnackbarHelper;
import app.timelog.viewmodel.TimeSheetViewModel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.BundleKt;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zoho.zohopulse.commonUtils.WrapContentLinearLayoutManager;
import com.zoho.zohopulse.main.tasks.timelog.UserTimeLogActivity;
import com.zoho.zohopulse.main.tasks.timelog.data.TaskTimeSheetModel;
import com.zoho.zohopulse.main.tasks.timelog.data.TimesheetModel;
import com.zoho.zohopulse.main.tasks.timelog.data.UserTimesheetModel;

import kotlin.Function;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public final class TaskTimeLogFragment extends Fragment implements TimeLogChangeListener {

    /**
     * Assigned in onCreateView; getBinding throws UninitializedPropertyAccessException if it is
     * read before then.
     */
    @NonNull public ProgressListBinding binding;
    /**
     * Created in onViewCreated from a ViewModelProvider scoped to this fragment, so each fragment
     * instance has its own view model.
     */
    @NonNull public TimeSheetViewModel timeSheetViewModel;
    /**
     * Set by Companion.newInstance and passed to the view model in onViewCreated; getTaskId throws
     * if it was never set.
     */
    @NonNull public String taskId;
    /**
     * Set by Companion.newInstance; its name and formatted time sheet fill the header, and its id
     * or zuid becomes the project id.
     */
    @NonNull public UserTimesheetModel userTimesheetModel;
    /**
     * Pushed into the view model's user time sheet data when the view is created.
     */
    @Nullable private ArrayList<TimesheetModel> timeSheetList;
    /**
     * Stays null until the first task time sheet value arrives and the list has no adapter yet.
     */
    @Nullable private IndividualUserTimeLogListAdapter adapter;

    public static final Companion companion = new Companion(null);
    public static final int MAX_ENTRIES = 8;
    @NonNull
    private static final String EDIT_RESULT_KEY = "editResult";


    @NonNull
    public final ProgressListBinding getBinding() {
        ProgressListBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return current;
    }

    public final void setBinding(@NonNull ProgressListBinding binding) {
        // A null argument throws immediately, so the field never goes back to null after it has
        // been set.
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    @NonNull
    public final String getTaskId() {
        String current = this.taskId;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("taskId");
        }

        return current;
    }

    public final void setTaskId(@NonNull String taskId) {
        Intrinsics.checkNotNullParameter(taskId, "<set-?>");
        this.taskId = taskId;
    }

    @NonNull
    public final TimeSheetViewModel getTimeSheetViewModel() {
        TimeSheetViewModel current = this.timeSheetViewModel;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timeSheetViewModel");
        }

        return current;
    }

    public final void setTimeSheetViewModel(@NonNull TimeSheetViewModel timeSheetViewModel) {
        Intrinsics.checkNotNullParameter(timeSheetViewModel, "<set-?>");
        this.timeSheetViewModel = timeSheetViewModel;
    }

    @NonNull
    public final UserTimesheetModel getUserTimesheetModel() {
        UserTimesheetModel current = this.userTimesheetModel;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userTimesheetModel");
        }

        return current;
    }

    public final void setUserTimesheetModel(@NonNull UserTimesheetModel userTimesheetModel) {
        Intrinsics.checkNotNullParameter(userTimesheetModel, "<set-?>");
        this.userTimesheetModel = userTimesheetModel;
    }

    @Override
    public void onDeleteItem(int index) {
        LiveData<TimesheetModel> timeLogLiveData = this.getTimeSheetViewModel().getTimeLogData();
        TimesheetModel timeLog = timeLogLiveData != null ? timeLogLiveData.getValue() : null;
        String timeLogId = timeLog != null ? timeLog.getId() : null;
        if (timeLogId != null) {
            TimeSheetViewModel viewModel = this.getTimeSheetViewModel();
            if (viewModel != null) {
                Context context = this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                // Reads the id a second time; it is the same value found non-null above, so the
                // checkNotNull that follows passes.
                LiveData<TimesheetModel> currentTimeLogData = this.getTimeSheetViewModel().getTimeLogData();
                String currentTimeLogId = null;
                if (currentTimeLogData != null) {
                    TimesheetModel currentTimeLog = currentTimeLogData.getValue();
                    if (currentTimeLog != null) {
                        currentTimeLogId = currentTimeLog.getId();
                    }
                }

                Intrinsics.checkNotNull(currentTimeLogId);
                viewModel.deleteTimeLog(context, currentTimeLogId, (TimeLogChangeListener)this, String.valueOf(index));
            }
        }
    }

    @Override
    public void removeTimeSheetAt(int index) {
        TaskTimeSheetModel taskTimeSheetModel = getTimeSheetViewModel().getTaskTimeSheetData().getValue();
        if (taskTimeSheetModel != null && taskTimeSheetModel.getTimeSheet() != null) {
            // A copy leaves the list that was last published untouched until setValue sends out
            // the new one.
            ArrayList timeSheets = copyTimeSheets(taskTimeSheetModel.getTimeSheet());
            if (index >= 0 && index < (timeSheets != null ? timeSheets.size() : 0)) {
                if (timeSheets != null) {
                    timeSheets.remove(index);
                }
                taskTimeSheetModel.setTimeSheet(timeSheets);
                getTimeSheetViewModel().getTaskTimeSheetData().setValue(taskTimeSheetModel);
            }
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The result is cast to ProgressListBinding, so the layout has to produce that binding
        // type or the cast throws.
        ViewDataBinding inflated = DataBindingUtil.inflate(this.getLayoutInflater(), ResIdsMain.timeLogListLayout, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        this.setBinding((ProgressListBinding)inflated);
        return this.getBinding().getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The spinner stays on until the view model's loading LiveData first reports a value.
        this.getBinding().setShowLoading(true);
        this.getBinding().setSubtitle(this.getUserTimesheetModel().getName());
        this.getBinding().setTitle(this.getUserTimesheetModel().getFormattedTimeSheet());
        // The tap sends the totals up as a fragment result rather than opening anything here.
        this.getBinding().icon.setOnClickListener(v -> onLaunchClick(TaskTimeLogFragment.this, v));
        this.setTimeSheetViewModel(new ViewModelProvider(this).get(TimeSheetViewModel.class));
        this.getTimeSheetViewModel().getUserTimeSheetData().setValue((ArrayList) this.timeSheetList);
        // Prefers getId and falls back to getZuid. The project id uses the same choice and is set
        // only when one of the two is non-null.
        String userId = getUserTimesheetModel().getId() == null ? getUserTimesheetModel().getZuid() : getUserTimesheetModel().getId();
        if (userId != null) {
            TimeSheetViewModel timeSheetViewModel = getTimeSheetViewModel();
            String projectId = getUserTimesheetModel().getId() != null ? getUserTimesheetModel().getId() : getUserTimesheetModel().getZuid();
            Intrinsics.checkNotNull(projectId);
            timeSheetViewModel.setProjectId(projectId);
        }
        this.getTimeSheetViewModel().setTaskId(this.getTaskId());
        TimeSheetViewModel timeSheetViewModel = this.getTimeSheetViewModel();
        timeSheetViewModel.getTimeSheetListData().setValue(this.getUserTimesheetModel());
        LiveData liveData = timeSheetViewModel.getTaskTimeSheetData();
        LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
        // On the first value, the list has no adapter yet. This builds one from a copy of the
        // entries, the canEdit flag, the view model and this fragment as listener, then adds a
        // vertical layout manager and an inset divider. Every later value only submits a fresh
        // copy to the existing adapter.
        Function1 function1 = new Function1<TaskTimeSheetModel, Unit>() {
            @Override
            public Unit invoke(TaskTimeSheetModel taskTimeSheetModel) {
                TaskTimeSheetModel taskTimeSheetModel1 = taskTimeSheetModel;
                RecyclerView.Adapter adapter1 = TaskTimeLogFragment.this.getBinding().list.getAdapter();
                // The test uses the RecyclerView's own adapter, so the divider decoration is added
                // once per view and does not pile up with each update.
                if (adapter1 == null) {
                    TaskTimeLogFragment fragment = TaskTimeLogFragment.this;
                    ArrayList arrayList = TaskTimeLogFragment.copyTimeSheetList(TaskTimeLogFragment.this, taskTimeSheetModel1 != null ? taskTimeSheetModel1.getTimeSheet() : null);
                    Boolean bool = taskTimeSheetModel1.getCanEdit();
                    TimeSheetViewModel timeSheetViewModel1 = timeSheetViewModel;
                    TaskTimeLogFragment timeLogChangeListener = TaskTimeLogFragment.this;
                    IndividualUserTimeLogListAdapter adapter2 = new IndividualUserTimeLogListAdapter(arrayList, bool, timeSheetViewModel1, timeLogChangeListener);
                    fragment.setAdapter(adapter2);
                    RecyclerView recyclerView = TaskTimeLogFragment.this.getBinding().list;
                    Context context = TaskTimeLogFragment.this.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                    recyclerView.setLayoutManager((RecyclerView.LayoutManager)(new WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false, null)));
                    Resources resources = TaskTimeLogFragment.this.getResources();
                    // 16 dp of inset on both sides, converted to pixels for the current display
                    // density.
                    int startInset = SnackbarHelper.dpToPx(TaskTimeLogFragment.this.getContext(), 16);
                    int endInset = SnackbarHelper.dpToPx(TaskTimeLogFragment.this.getContext(), 16);
                    DividerDecoration dividerDecoration = new DividerDecoration(resources, startInset, endInset);
                    // AppUtils returns the divider color as a hex string, which Color.parseColor
                    // turns into an int.
                    dividerDecoration.setDividerColor(Color.parseColor(AppUtils.getColorHex(TaskTimeLogFragment.this.requireContext(), ResIdsGroupD.dividerColor)));
                    TaskTimeLogFragment.this.getBinding().list.addItemDecoration((RecyclerView.ItemDecoration)dividerDecoration);
                    TaskTimeLogFragment.this.getBinding().list.setAdapter((RecyclerView.Adapter)getAdapter());
                } else {
                    IndividualUserTimeLogListAdapter adapter3 = TaskTimeLogFragment.this.getAdapter();
                    if (adapter3 != null) {
                        ArrayList copyTimeSheetList = TaskTimeLogFragment.copyTimeSheetList(TaskTimeLogFragment.this, taskTimeSheetModel1 != null ? taskTimeSheetModel1.getTimeSheet() : null);
                        adapter3.submitList(copyTimeSheetList);
                    }
                }
                return Unit.INSTANCE;
            }
        };
        // Bound to the view lifecycle, so each observer stops when the view is destroyed and is
        // registered again for a new view.
        liveData.observe(lifecycleOwner, new CallbackObserver(function1));
        liveData = timeSheetViewModel.getLoadingData();
        lifecycleOwner = this.getViewLifecycleOwner();
        // Passes the loading flag from the view model straight to the binding's loading state.
        function1 =  new Function1<Boolean, Unit>() {
            public final void onEditableChanged(Boolean isEditable) {
                TaskTimeLogFragment.this.getBinding().setShowLoading(isEditable);
            }

            @Override
            public Unit invoke(Boolean aBoolean) {
                onEditableChanged(aBoolean);
                return Unit.INSTANCE;
            }
        };
        liveData.observe(lifecycleOwner, new CallbackObserver(function1));
        liveData =  timeSheetViewModel.getEmptyTaskData();
        lifecycleOwner = this.getViewLifecycleOwner();
        // Shows or hides the empty state. When it turns true, the shared message view gets the
        // localized empty message; a null value throws at checkNotNull.
        function1 = new Function1<Boolean, Unit>() {
            public final void onEmptyStateChanged(Boolean empty) {
                TaskTimeLogFragment.this.getBinding().setShowEmpty(empty);
                Intrinsics.checkNotNull(empty);
                if (empty) {
                    TaskTimeLogFragment.this.getBinding().includedLayout.messageView.setText(new AppUtils().localizeModuleNames(TaskTimeLogFragment.this.requireContext(), ResourceIds.emptyStateMessage));
                }

            }

            @Override
            public Unit invoke(Boolean aBoolean) {
                onEmptyStateChanged(aBoolean);
                return Unit.INSTANCE;
            }
        };
        liveData.observe(lifecycleOwner, new CallbackObserver(function1));
        liveData = timeSheetViewModel.getCompletedData();
        lifecycleOwner = this.getViewLifecycleOwner();
        // Shows or hides the error state. When it turns true, the message is the model's reason,
        // or a localized default when the model or its reason is null; a null flag throws at
        // checkNotNull.
        function1 = new Function1<Boolean, Unit>() {
            public final void onReasonChanged(Boolean reason) {
                TaskTimeLogFragment.this.getBinding().setShowError(reason);
                Intrinsics.checkNotNull(reason);
                if (reason) {
                    TextView textView = TaskTimeLogFragment.this.getBinding().includedLayout.messageView;
                    LiveData<TaskTimeSheetModel> taskTimeSheetData = timeSheetViewModel.getTaskTimeSheetData();
                    TaskTimeSheetModel taskTimeSheetModel = taskTimeSheetData != null ? taskTimeSheetData.getValue() : null;
                    String message = taskTimeSheetModel != null ? taskTimeSheetModel.getReason() : null;
                    if (message == null) {
                        message = (new AppUtils()).localizeModuleNames(TaskTimeLogFragment.this.requireContext(), ResourceIds.defaultReasonMessage);
                    }
                    textView.setText(message);
                }

            }

            @Override
            public Unit invoke(Boolean aBoolean) {
                onReasonChanged(aBoolean);
                return Unit.INSTANCE;
            }
        };
        liveData.observe(lifecycleOwner, new CallbackObserver(function1));
        TimeSheetViewModel viewModel = this.getTimeSheetViewModel();
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // Runs after every observer is registered, so the results of the fetch reach all of them.
        viewModel.fetchTaskTimeSheet(context);
        // Listens on the child fragment manager, which is the manager the edit bottom sheet is
        // shown on in openEditDialog, and only for as long as the view exists.
        this.getChildFragmentManager().setFragmentResultListener(EDIT_RESULT_KEY, this.getViewLifecycleOwner(), (requestKey, result) -> onEditResult(this, requestKey, result));
    }

    @Override
    public void openEditDialog(int index) {
        if (index >= 0) {
            TimeSheetViewModel timeSheetViewModel = getTimeSheetViewModel();
            LiveData<TaskTimeSheetModel> taskTimeSheetData = timeSheetViewModel != null ? timeSheetViewModel.getTaskTimeSheetData() : null;
            TaskTimeSheetModel value = taskTimeSheetData != null ? taskTimeSheetData.getValue() : null;
            ArrayList<TimesheetModel> summaryTimeSheetList = value != null ? value.getTimeSheet() : null;
            int size = summaryTimeSheetList != null ? summaryTimeSheetList.size() : 0;
            if (index < size && getTimeSheetViewModel().getTimeLogData().getValue() != null) {
                LiveData userTimeSheetData = getTimeSheetViewModel().getUserTimeSheetData();
                ArrayList userTimeSheets = userTimeSheetData != null ? (ArrayList) userTimeSheetData.getValue() : null;
                if (userTimeSheets == null) {
                    userTimeSheets = new ArrayList<>();
                }
                TimesheetEntryBottomSheet bottomSheet = TimesheetEntryBottomSheet.Companion.newInstance(
                        true,
                        getTimeSheetViewModel(),
                        userTimeSheets,
                        getTimeSheetViewModel().getTaskId(),
                        null
                );
                // Shown on the child fragment manager, so a result it sets under the edit key
                // reaches the listener registered in onViewCreated.
                bottomSheet.show(getChildFragmentManager(), "editTimeLog");
            }
        }

    }

    @Nullable
    public final IndividualUserTimeLogListAdapter getAdapter() {
        return this.adapter;
    }

    public final void setAdapter(@Nullable IndividualUserTimeLogListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Turns a Function1 into a LiveData Observer. Equality and hashCode go by the wrapped
     * function, so two wrappers around the same function count as equal.
     */
    static final class CallbackObserver implements Observer, FunctionAdapter {
        @NonNull
        private final Function1 function;

        CallbackObserver(@NonNull Function1 function) {
            Intrinsics.checkNotNullParameter(function, "function");
            this.function = function;
        }

        @NonNull
        @Override
        public final Function<?> getFunctionDelegate() {
            return this.function;
        }

        @Override
        public final void onChanged(Object value) {
            this.function.invoke(value);
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            boolean same;
            if (other instanceof Observer && other instanceof FunctionAdapter) {
                same = Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate());
            } else {
                same = false;
            }

            return same;
        }

        @Override
        public final int hashCode() {
            return this.getFunctionDelegate().hashCode();
        }
    }

    /**
     * Factory and key access without an instance of the fragment.
     */
    public static final class Companion {
        private Companion() {
        }

        @NonNull
        public final String getKey() {
            return TaskTimeLogFragment.getEditResultKey();
        }

        @NonNull
        public final TaskTimeLogFragment newInstance(@NonNull String taskId, @NonNull UserTimesheetModel userTimesheetModel) {
            Intrinsics.checkNotNullParameter(taskId, "taskId");
            Intrinsics.checkNotNullParameter(userTimesheetModel, "userTimesheetModel");
            TaskTimeLogFragment fragment = new TaskTimeLogFragment();
            fragment.setTaskId(taskId);
            fragment.setUserTimesheetModel(userTimesheetModel);
            return fragment;
        }

        /**
         * The marker parameter is ignored; this only calls the private constructor.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    // Copies the list through a JSON round trip so the items are not shared with the source.
    @NonNull
    private final ArrayList<TimesheetModel> copyTimeSheets(@Nullable ArrayList<TimesheetModel> sourceList) {
        // A null or empty source gives a new empty ArrayList. Otherwise Gson writes the list to
        // JSON, JSONArray parses that, and Gson reads it back with the type token. For example, 2
        // entries come back as a new list of 2 new TimesheetModel objects with the same field
        // values.
        try {
            ArrayList<TimesheetModel> targetList = new ArrayList<>();
            JSONArray arr = new JSONArray();
            if (sourceList != null && sourceList.size() > 0) {
                arr = new JSONArray((new Gson()).toJson(sourceList));
            }

            Type listType = new TimesheetListTypeToken().getType();
            ArrayList<TimesheetModel> newList;
            if (arr.length() > 0) {
                Gson gson = new Gson();
                newList = (ArrayList) gson.fromJson(arr.toString(), listType);
                Intrinsics.checkNotNullExpressionValue(newList, "fromJson(...)");
                targetList = newList;
            }
            return targetList;
        } catch (JSONException e) {
            // A JSONException from parsing is rethrown unchecked, without being wrapped.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the checked exception passes through as itself.
        // The RuntimeException return type lets callers write throw, which ends the method for the
        // compiler.
        throw (T) thrown;
    }

    // Gives the observers in onViewCreated access to copyTimeSheets.
    public static final ArrayList<TimesheetModel> copyTimeSheetList(TaskTimeLogFragment fragment, ArrayList<TimesheetModel> sourceList) {
        return fragment.copyTimeSheets(sourceList);
    }

    @NonNull
    public static final String getEditResultKey() {
        return EDIT_RESULT_KEY;
    }

    private static final void onLaunchClick(TaskTimeLogFragment this$0, View it) {
        // The clicked view is not used; every tap does the same thing.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.launchUserTimeLogActivity();
    }

    /**
     * Applies only for the edit key, with a loaded model and a selected position from 0 to size
     * minus 1. For example, a selected position of 2 with 2 entries is ignored. In a copied list
     * it replaces the selected entry with the current time log, takes the totals from the bundle,
     * publishes the model and updates the header title.
     */
    private static final void onEditResult(TaskTimeLogFragment this$0, String requestKey, Bundle bundle) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(requestKey, "requestKey");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        if (Intrinsics.areEqual(requestKey, EDIT_RESULT_KEY) &&
            this$0.getTimeSheetViewModel().getTaskTimeSheetData().getValue() != null &&
            this$0.getTimeSheetViewModel().getSelectedPosition() >= 0) {

            int size;
            int position = this$0.getTimeSheetViewModel().getSelectedPosition();
            LiveData<TaskTimeSheetModel> taskTimeSheetLiveData = this$0.getTimeSheetViewModel().getTaskTimeSheetData();
            TaskTimeSheetModel taskTimeSheetModel = taskTimeSheetLiveData.getValue();
            if (taskTimeSheetModel != null) {
                ArrayList<TimesheetModel> arrayList = taskTimeSheetModel.getTimeSheet();
                if (arrayList != null) {
                    size = arrayList.size();
                } else {
                    size = 0;
                }
            } else {
                size = 0;
            }

            if (position < size) {
                taskTimeSheetModel = this$0.getTimeSheetViewModel().getTaskTimeSheetData().getValue();
                ArrayList<TimesheetModel> timeSheets = taskTimeSheetModel != null ? taskTimeSheetModel.getTimeSheet() : null;
                // copyTimeSheets never returns null, so the replacement below runs whenever this
                // point is reached.
                timeSheets = this$0.copyTimeSheets(timeSheets);

                if (timeSheets != null) {
                    int position1 = this$0.getTimeSheetViewModel().getSelectedPosition();
                    LiveData<TimesheetModel> timeLogLiveData = this$0.getTimeSheetViewModel().getTimeLogData();
                    // Throws when the view model has no current time log, because the edited entry
                    // is taken from there.
                    Intrinsics.checkNotNull(timeLogLiveData.getValue());
                    // set replaces in place at the selected position, which has already been
                    // checked to be less than the list size.
                    TimesheetModel timesheetModel = timeSheets.set(position1, timeLogLiveData.getValue());
                }

                // Uses the same keys that launchUserTimeLogActivity writes; a key that is missing
                // leaves the model's value as it was.
                if (bundle.containsKey("overallUserFormattedTimeSheet") && taskTimeSheetModel != null) {
                    taskTimeSheetModel.setOverallUserFormattedTimeSheet(bundle.getString("overallUserFormattedTimeSheet"));
                }

                if (bundle.containsKey("overallFormattedTimeSheet") && taskTimeSheetModel != null) {
                    taskTimeSheetModel.setOverallFormattedTimeSheet(bundle.getString("overallFormattedTimeSheet"));
                }

                if (taskTimeSheetModel != null) {
                    // The model is the instance the LiveData already holds, so it is changed in
                    // place. The setValue that follows still sends it to every observer, because
                    // LiveData dispatches on each set.
                    taskTimeSheetModel.setTimeSheet(timeSheets);
                }

                LiveData<TaskTimeSheetModel> liveData = this$0.getTimeSheetViewModel().getTaskTimeSheetData();
                if (liveData.getValue() != null) {
                    this$0.getTimeSheetViewModel().getTaskTimeSheetData();
                }

                this$0.getTimeSheetViewModel().getTaskTimeSheetData().setValue(taskTimeSheetModel);
                TaskTimeSheetModel value = this$0.getTimeSheetViewModel().getTaskTimeSheetData().getValue();
                String overallUserFormattedTimeSheet = value != null ? value.getOverallUserFormattedTimeSheet() : null;
                // The title is updated only when the published model has a user total. The text
                // comes from the current time log's user total, which checkNotNull requires to be
                // present.
                if (overallUserFormattedTimeSheet != null) {
                    UserTimesheetModel userTimesheetModel = this$0.getUserTimesheetModel();
                    TimesheetModel timeLog = this$0.getTimeSheetViewModel().getTimeLogData().getValue();
                    String formattedTimeSheet = timeLog != null ? timeLog.getOverallUserFormattedTimeSheet() : null;
                    Intrinsics.checkNotNull(formattedTimeSheet);
                    userTimesheetModel.setFormattedTimeSheet(formattedTimeSheet);
                    this$0.getBinding().setTitle(this$0.getUserTimesheetModel().getFormattedTimeSheet());
                }
            }
        }
    }

    public final void launchUserTimeLogActivity() {
        // setFragmentResult on the fragment posts to its parent fragment manager, under the tag
        // UserTimeLogActivity exposes. The user total comes from the user model; the overall total
        // comes from the current time log, or is null when there is none.
        String key = UserTimeLogActivity.Companion.getTAG();
        Pair<String, String> userTimeSheetPair = TuplesKt.to("overallUserFormattedTimeSheet", this.getUserTimesheetModel().getFormattedTimeSheet());
        TimeSheetViewModel viewModel = this.getTimeSheetViewModel();
        LiveData<TimesheetModel> timeLogLiveData = viewModel != null ? viewModel.getTimeLogData() : null;
        TimesheetModel timeLogValue = timeLogLiveData != null ? timeLogLiveData.getValue() : null;
        Pair<String, String> overallTimeSheetPair = TuplesKt.to("overallFormattedTimeSheet", timeLogValue != null ? timeLogValue.getOverallFormattedTimeSheet() : null);
        Bundle result = BundleKt.bundleOf(userTimeSheetPair, overallTimeSheetPair);
        FragmentKt.setFragmentResult(this,key,result);
    }

    /**
     * An anonymous subclass keeps the full generic type ArrayList of TimesheetModel at runtime, so
     * Gson can build a list of TimesheetModel objects rather than generic maps.
     */
    public static final class TimesheetListTypeToken extends TypeToken<ArrayList<TimesheetModel>>{
        TimesheetListTypeToken() {
        }
    }


}
