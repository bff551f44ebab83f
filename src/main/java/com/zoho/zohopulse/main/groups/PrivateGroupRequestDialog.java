/*
 * Shows a dialog for one private group (a partition) that lets the user send or withdraw a request
 * to join it. The Companion factory stores the partition and a dismiss listener; onCreateView
 * inflates the data-binding layout, and onViewCreated binds the partition, its requested state and
 * two click handlers. A tap on the request control calls the cancel endpoint if the partition is
 * already requested, and the join endpoint otherwise. CancelJoinCallback or RequestJoinCallback
 * then update the partition and the binding. The requestInProgress LiveData blocks repeat taps and
 * drives the binding's enabled state while a call runs.
 */
package com.zoho.zohopulse.main.groups;

import app.util.AppUtils;
import app.util.NetworkUtils;
import app.util.TextUtils2;
import app.util.UiHelper;
import app.databinding.PartitionBinding;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import api.result.ApiClient;
import app.res.ResIdsExtra;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.dashboard2.AnalyticsTracker;

import com.zoho.zohopulse.main.model.tasks.PartitionMainModel;
import com.zoho.zohopulse.retrofit.ApiInterface;
import com.zoho.zohopulse.volley.AppController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

/** @noinspection ALL*/  public final class PrivateGroupRequestDialog extends DialogFragment {
    /**
     * TRUE from the moment a call is enqueued until its callback clears it. It is observed to
     * enable or disable the controls and checked to drop taps in between.
     */
    private final MutableLiveData requestInProgress;
    public static final int SPAN_COUNT = 8;
    public static final Companion Companion = new Companion(null);
    public PartitionBinding binding;
    /**
     * Must be set before the dialog is dismissed or cancelled, because onCancel and onDismiss
     * throw when it is null; only newInstance sets it.
     */
    private OnDismissListener onDismissListener;
    /**
     * Shared with the callbacks, which flip its requested flag after a successful call.
     */
    private PartitionMainModel partition;
    private final ApiInterface apiInterface;

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final void setDismissListener(PrivateGroupRequestDialog dialog, OnDismissListener listener) {
        dialog.onDismissListener = listener;
    }

    private static final void onCloseClicked(PrivateGroupRequestDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Does nothing while a call is running. Without a network it shows the no-network toast; with
     * a blank partition id it logs an analytics error and shows the generic error toast.
     * Otherwise, a requested value of TRUE sends the cancel request, and FALSE or null sends the
     * join request.
     */
    private static final void onRequestClicked(PrivateGroupRequestDialog dialog, View view) {
        try {
            // Ignore clicks while a request is still running
            if (Intrinsics.areEqual(dialog.requestInProgress.getValue(), Boolean.FALSE)) {
                if (NetworkUtils.isNetworkAvailable(dialog.requireContext())) {
                    PartitionMainModel partitionMainModel = dialog.partition;
                    String partitionId = null;
                    if (!TextUtils2.isBlank(partitionMainModel != null ? partitionMainModel.getId() : null)) {
                        PartitionMainModel requestedPartition = dialog.partition;
                        // A null partition or a null requested flag counts as not requested, which
                        // leads to the join path.
                        if (requestedPartition != null ? Intrinsics.areEqual(requestedPartition.isRequested(), Boolean.TRUE) : false) {
                            // Set before enqueueing, so a second tap during the call is dropped by
                            // the check above.
                            dialog.requestInProgress.setValue(Boolean.TRUE);
                            ApiInterface api = dialog.apiInterface;
                            String currentScopeId = AppController.getInstance().currentScopeId;
                            PartitionMainModel currentPartition = dialog.partition;
                            if (currentPartition != null) {
                                partitionId = currentPartition.getId();
                            }
                            Intrinsics.checkNotNull(partitionId);
                            api.getCancelGroupJoinRequest(currentScopeId, partitionId).enqueue(new CancelJoinCallback(dialog));
                        } else {
                            dialog.requestInProgress.setValue(Boolean.TRUE);
                            ApiInterface api = dialog.apiInterface;
                            String currentScopeId = AppController.getInstance().currentScopeId;
                            PartitionMainModel currentPartition = dialog.partition;
                            if (currentPartition != null) {
                                partitionId = currentPartition.getId();
                            }
                            Intrinsics.checkNotNull(partitionId);
                            api.getRequestToJoinGroup(currentScopeId, partitionId).enqueue(new RequestJoinCallback(dialog));
                        }
                    } else {
                        JSONObject jsonRequestGroup = new JSONObject();
                        jsonRequestGroup.put("ApiName", "requestToJoinGroup");
                        jsonRequestGroup.put("reason", "PartitionId is empty");
                        AnalyticsTracker.logEventWithDetails("Error", "GroupPrivateRequest", jsonRequestGroup);
                        UiHelper.showShortToast(new AppUtils().localizeModuleNames(dialog.requireContext(), ResourceIds.errorMessage));
                    }
                } else {
                    UiHelper.showShortToast(new AppUtils().localizeModuleNames(dialog.requireContext(), ResourceIds.noNetworkMessage));
                }
            }
        } catch (Throwable th) {
            // Any exception, including one from JSONObject.put, is rethrown unwrapped.
            throw rethrow(th);
        }
    }

    public final MutableLiveData getRequestInProgress() {
        return this.requestInProgress;
    }

    /**
     * Throws an uninitialized-property exception if called before onCreateView has set the
     * binding.
     */
    public final PartitionBinding getBinding() {
        PartitionBinding partitionBinding = this.binding;
        if (partitionBinding != null) {
            return partitionBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(PartitionBinding partitionBinding) {
        Intrinsics.checkNotNullParameter(partitionBinding, "<set-?>");
        this.binding = partitionBinding;
    }

    public final PartitionMainModel getPartition() {
        return this.partition;
    }

    public final void setPartition(PartitionMainModel partitionMainModel) {
        this.partition = partitionMainModel;
     

    }

    @Override // androidx.fragment.app.DialogFragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 1 is DialogFragment.STYLE_NO_TITLE, applied with the dialog theme resource.
        setStyle(1, ResIdsExtra.dialogStyle);
    }

    @Override // androidx.fragment.app.DialogFragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        
        // The layout must generate a PartitionBinding, because the cast below fails otherwise.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, ResIdsMain.privateGroupRequestLayout, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        setBinding((PartitionBinding) inflated);
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
    
        return root;
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onDestroy() {
        super.onDestroy();
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onStop() {
        super.onStop();
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        
        super.onViewCreated(view, savedInstanceState);
        getBinding().setPartition(this.partition);
        PartitionBinding partitionBinding = getBinding();
        PartitionMainModel partitionMainModel = this.partition;
        // Passes null when there is no partition or its requested flag is null.
        partitionBinding.setSelected(partitionMainModel != null ? partitionMainModel.isRequested() : null);
        // labelFour closes the dialog; labelFive, wired below, sends or cancels the request.
        getBinding().labelFour.setOnClickListener(v -> PrivateGroupRequestDialog.onCloseClicked(this, v));
        // Reset before observing, so the first value the observer delivers enables the controls.
        this.requestInProgress.setValue(false);
        LiveData progressData = this.requestInProgress;
        // Lambda object whose invoke casts each LiveData value to Boolean, passes it to the
        // binding's setEnabled, and returns Unit.
        final class ProgressChangeHandler extends Lambda implements Function1 {
            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                applyEnabled((Boolean) obj);
                return Unit.INSTANCE;
            }

            public final void applyEnabled(Boolean enable) {
                PrivateGroupRequestDialog.this.getBinding().setEnabled(enable);
            }

             ProgressChangeHandler() {
                 super(1);
             }
        }
        ProgressChangeHandler progressChangeHandler = new ProgressChangeHandler();
      
        ObserverAdapter observerAdapter = new ObserverAdapter(progressChangeHandler);
        // Uses the fragment as lifecycle owner, so updates are delivered only while the fragment
        // is active.
        progressData.observe(this, observerAdapter);
        getBinding().labelFive.setOnClickListener(v -> PrivateGroupRequestDialog.onRequestClicked(this, v));
    
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onCancel(dialog);
        // Only checks that a listener exists and throws if not; the listener itself is called from
        // onDismiss.
        OnDismissListener listener = this.onDismissListener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onDismissListener");
            listener = null;
        }
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        
        super.onDismiss(dialog);
        OnDismissListener listener = this.onDismissListener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onDismissListener");
            listener = null;
        }
        // Runs on every dismissal, whether from the close control, a cancel or a direct dismiss
        // call.
        listener.onDismiss();
     
    }

    public PrivateGroupRequestDialog() {
       
        // Starts as FALSE so the first tap is accepted even before onViewCreated resets it.
        this.requestInProgress = new MutableLiveData(false);
        // Each dialog instance builds its own API proxy from the shared Retrofit client.
        Object create = ApiClient.INSTANCE.getRetrofit().create(ApiInterface.class);
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        this.apiInterface = (ApiInterface) create;
     
    }

    /** @noinspection ALL*/  public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Use this factory rather than the bare constructor, since it sets both the partition and
         * the dismiss listener that onDismiss needs. The partition is held only in an instance
         * field.
         */
        public final PrivateGroupRequestDialog newInstance(PartitionMainModel partitionMainModel, OnDismissListener onDismissListener) {
            Intrinsics.checkNotNullParameter(partitionMainModel, "partitionMainModel");
            Intrinsics.checkNotNullParameter(onDismissListener, "onDismissListener");
          
            PrivateGroupRequestDialog dialog = new PrivateGroupRequestDialog();
            dialog.setPartition(partitionMainModel);
            PrivateGroupRequestDialog.setDismissListener(dialog, onDismissListener);
         
            return dialog;
        }
    }


    /**
     * Called from onDismiss whenever the dialog closes.
     */
    public interface OnDismissListener {
        void onDismiss();
    }
}
