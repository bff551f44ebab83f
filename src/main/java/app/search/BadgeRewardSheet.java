/*
 * Bottom sheet that submits a badge reward for the user and badge named in its arguments,
 * optionally with a chosen group, and drives its UI from BadgeViewModel's LiveData states.
 * onCreateView inflates the layout, creates the fragment-scoped view model and hands it to the
 * binding. onViewCreated then calls observeViewModel, which copies the arguments into the model
 * and subscribes one handler per state on the view lifecycle. The handlers share the binding and
 * the progressDialog field: the showGroupState handler opens the dialog and submits, and the
 * loadingState handler closes it. Back presses and the hintState handler choose between hiding the
 * card, asking to confirm, or closing.
 */
package app.search;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SearchListBinding3;
import app.res.ResIdsExtra;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.UiHelper;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class BadgeRewardSheet extends BottomSheetDialogFragment {
    /**
     * create() returns a sheet with no arguments; without a bundle, observeViewModel skips loading
     * the name and ids and never calls checkGroups, so the group list is never shown.
     */
    public static final Companion companion = new Companion(null);
    public static final int MAX_ITEMS = 8;

    /**
     * Assigned in onCreateView; every access checks it and throws an uninitialized-property error
     * while it is still null.
     */
    private SearchListBinding3 dataBinding;
    private BadgeViewModel viewModel;
    /**
     * Shared by two handlers: the showGroupState handler stores the dialog it opens and the
     * loadingState handler closes it. The reference is kept after closing, and a later submit
     * first closes the previous dialog if it is still showing.
     */
    private ProgressDialog progressDialog;

    /**
     * Lets BadgeResetHandler, a separate class, read the private binding; the local handlers use
     * it too. Returns null before onCreateView.
     */
    public static final SearchListBinding3 getDataBinding(BadgeRewardSheet sheet) {
        return sheet.dataBinding;
    }

    /**
     * Must run after onCreateView, because it reads dataBinding and viewModel and subscribes with
     * getViewLifecycleOwner, which exists only once a view has been created. The try block covers
     * only setup: an exception there stops the remaining subscriptions and is logged, while
     * exceptions thrown later inside a handler are not caught here.
     */
    private final void observeViewModel() {
        try {
            BadgeViewModel viewModel = this.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                viewModel = null;
            }
            Bundle args = getArguments();
            if (args != null) {
                // Missing keys read as the empty string, so these four states hold "" rather than
                // null afterwards; for example, a bundle without name leaves nameState at "" and
                // the search hint unchanged.
                String str = "";
                viewModel.getNameState().setValue(args.getString("name", str));
                viewModel.getUserIdState().setValue(args.getString("userId", str));
                viewModel.getBadgeNameState().setValue(args.getString("badgeName", str));
                viewModel.getBadgeIdState().setValue(args.getString("badgeId", str));
                if (!TextUtils.isEmpty((CharSequence) viewModel.getNameState().getValue())) {
                    SearchListBinding3 dataBinding1 = this.dataBinding;
                    if (dataBinding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mDataBinding");
                        dataBinding1 = null;
                    }
                    AppUtils localizer = new AppUtils();
                    dataBinding1.searchEditText.setHint(localizer.localizeModuleNames(requireContext(), ResourceIds.messageHint));
                }
                // Publishes hasGroupsState, which the first handler below turns into a shown or
                // hidden group list.
                viewModel.checkGroups();
            }
            LiveData hasGroupsAdapter = viewModel.getHasGroupsState();
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            BadgeViewModel model = viewModel;
            // hasGroupsState handler: true shows the group container and fills the RecyclerView
            // from the user's groups; false hides the container.
            final class GroupListVisibilityHandler extends Lambda implements Function1 {
                GroupListVisibilityHandler() {
                    super(1);
                }

                public final void handle(Boolean value) {
                    boolean visible = (value);
                    if (visible) {
                        SearchListBinding3 bindingl1 = getDataBinding(BadgeRewardSheet.this);
                        if (bindingl1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mDataBinding");
                            bindingl1 = null;
                        }
                        bindingl1.group.setVisibility(View.VISIBLE);
                        BadgeViewModel groupModel = model;
                        Context ctx = BadgeRewardSheet.this.getContext();
                        SearchListBinding3 bindingl2 = getDataBinding(BadgeRewardSheet.this);
                        if (bindingl2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mDataBinding");
                            bindingl2 = null;
                        }
                        RecyclerView groupList = bindingl2.recyclerView;
                        Intrinsics.checkNotNullExpressionValue(groupList, "groupList");
                        // Each true emission builds a new adapter, which replaces the one
                        // filterGroups works on.
                        groupModel.bindGroupList(ctx, groupList);
                    } else {
                        SearchListBinding3 bindingl3 = getDataBinding(BadgeRewardSheet.this);
                        if (bindingl3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mDataBinding");
                            bindingl3 = null;
                        }
                        bindingl3.group.setVisibility(View.GONE);
                    }
                }

                @Override
                public Object invoke(Object o) {
                    handle((Boolean) o);
                    return Unit.INSTANCE;
                }
            }
            GroupListVisibilityHandler groupListVisibility = new GroupListVisibilityHandler();
            // LiveData forwards values to each FunctionObserver only while the view lifecycle is
            // at least STARTED and removes it when the view is destroyed; a value already held is
            // delivered again to a newly created view.
            hasGroupsAdapter.observe(viewLifecycleOwner, new FunctionObserver(groupListVisibility));
            LiveData groupsData = viewModel.getGroupsResponse();
            LifecycleOwner viewLifecycleOwner1 = getViewLifecycleOwner();
            // groupsResponse handler: receives the JSON of a group tapped in the list, shows its
            // name in countText, records its id for the next submit, hides the card and closes the
            // keyboard of the message field.
            final class SelectedGroupHandler extends Lambda implements Function1 {
                SelectedGroupHandler() {
                    super(1);
                }

                public final void handle(JSONObject groupJson) {
                    try {
                        // A null value, as before any tap, is ignored.
                        if (groupJson != null) {
                            SearchListBinding3 b = getDataBinding(BadgeRewardSheet.this);
                            if (b == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mDataBinding");
                                b = null;
                            }
                            // JSONObject.get throws when a key is absent. If name is present but
                            // id is not, the text is already updated when the id lookup throws,
                            // and selectedId keeps its previous value.
                            b.countText.setText(groupJson.get("name").toString());
                            model.setSelectedId(groupJson.get("id").toString());
                            b = getDataBinding(BadgeRewardSheet.this);
                            if (b == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mDataBinding");
                                b = null;
                            }
                            b.cardView.setVisibility(View.GONE);
                            FragmentActivity activity = BadgeRewardSheet.this.getActivity();
                            b = getDataBinding(BadgeRewardSheet.this);
                            if (b == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mDataBinding");
                                b = null;
                            }
                            UiHelper.hideKeyboardForText(activity, b.messageEdit);
                        }
                    } catch (JSONException exception) {
                        // The error leaves onChanged, because this handler runs after
                        // observeViewModel's try block has already finished.
                        throw rethrow(exception);
                    }
                }

                @Override
                public Object invoke(Object o) {
                    handle((JSONObject) o);
                    return Unit.INSTANCE;
                }

                // rethrows the checked JSON error without wrapping it
                @SuppressWarnings("unchecked")
                private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            }
            SelectedGroupHandler selectedGroupHandler = new SelectedGroupHandler();
            groupsData.observe(viewLifecycleOwner1, new FunctionObserver(selectedGroupHandler));
            LiveData dialogData = viewModel.getDialogState();
            LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
            // dialogState handler: every emission flips cardView between VISIBLE and GONE; the
            // Boolean is ignored, so the same TRUE published again by showDialog acts as a toggle.
            final class CardToggleHandler extends Lambda implements Function1 {
                CardToggleHandler() {
                    super(1);
                }

                public final void handle(Boolean value) {
                    SearchListBinding3 b = getDataBinding(BadgeRewardSheet.this);
                    if (b == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mDataBinding");
                        b = null;
                    }
                    if (b.cardView.getVisibility() == View.VISIBLE) {
                        b = getDataBinding(BadgeRewardSheet.this);
                        if (b == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mDataBinding");
                            b = null;
                        }
                        b.cardView.setVisibility(View.GONE);
                    } else {
                        b = getDataBinding(BadgeRewardSheet.this);
                        if (b == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mDataBinding");
                            b = null;
                        }
                        b.cardView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public Object invoke(Object o) {
                    handle((Boolean) o);
                    return Unit.INSTANCE;
                }
            }
            CardToggleHandler cardToggleHandler = new CardToggleHandler();
            dialogData.observe(viewLifecycleOwner2, new FunctionObserver(cardToggleHandler));
            LiveData showGroupData = viewModel.getShowGroupState();
            LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
            final class RewardSubmitHandler extends Lambda implements Function1 {
                // True when showGroupState already held a value as this view subscribed.
                private boolean skipRedelivery = showGroupData.getValue() != null;

                RewardSubmitHandler() {
                    super(1);
                }

                /**
                 * The value is ignored. Each new emission opens a progress dialog and starts
                 * another submit; a value redelivered to a new view is skipped.
                 */
                public final void handle(Boolean value) {
                    if (skipRedelivery) {
                        skipRedelivery = false;
                        return;
                    }
                    AppUtils localizer = new AppUtils();
                    // The dialog is kept so the loadingState handler can close it. A second submit
                    // closes the first dialog before replacing the reference.
                    ProgressDialog previous = BadgeRewardSheet.this.getProgressDialog();
                    if (previous != null && previous.isShowing()) {
                        previous.dismiss();
                    }
                    BadgeRewardSheet.this.setProgressDialog(UiHelper.createProgressDialog(BadgeRewardSheet.this.getActivity(), null, false, null, localizer.localizeModuleNames(BadgeRewardSheet.this.requireContext(), ResourceIds.progressMessage)));
                    // submitReward later sets loadingState, whose handler closes this dialog;
                    // errorState or dismissState then close the sheet, or only the dialog closes
                    // when the device is offline.
                    model.submitReward();
                }

                @Override
                public Object invoke(Object o) {
                    handle((Boolean) o);
                    return Unit.INSTANCE;
                }
            }
            // Constructed just before observe, so skipRedelivery records whether a value was
            // present at subscription time; observe redelivers that value once the view starts,
            // and the flag swallows it.
            RewardSubmitHandler submitHandler = new RewardSubmitHandler();
            showGroupData.observe(viewLifecycleOwner3, new FunctionObserver(submitHandler));
            LiveData hideAdapter = viewModel.getLoadingState();
            LifecycleOwner viewLifecycleOwner4 = getViewLifecycleOwner();
            // loadingState handler: closes the stored progress dialog if one exists and is still
            // showing, whatever value was emitted.
            final class ProgressDismissHandler extends Lambda implements Function1 {
                ProgressDismissHandler() {
                    super(1);
                }

                public final void handle(Boolean value) {
                    if (BadgeRewardSheet.this.getProgressDialog() != null) {
                        Dialog it = BadgeRewardSheet.this.getProgressDialog();
                        Intrinsics.checkNotNull(it);
                        if (it.isShowing()) {
                            Dialog progressDialog = BadgeRewardSheet.this.getProgressDialog();
                            Intrinsics.checkNotNull(progressDialog);
                            progressDialog.dismiss();
                        }
                    }
                }

                @Override
                public Object invoke(Object o) {
                    handle((Boolean) o);
                    return Unit.INSTANCE;
                }
            }
            ProgressDismissHandler progressDismissHandler = new ProgressDismissHandler();
            hideAdapter.observe(viewLifecycleOwner4, new FunctionObserver(progressDismissHandler));
            LiveData hideData = viewModel.getHideState();
            LifecycleOwner viewLifecycleOwner5 = getViewLifecycleOwner();
            // BadgeResetHandler gets the view model and this sheet directly, since it is not a
            // local class.
            BadgeResetHandler resetHandler = new BadgeResetHandler(viewModel, this);
            hideData.observe(viewLifecycleOwner5, new FunctionObserver(resetHandler));
            LiveData errorData = viewModel.getErrorState();
            LifecycleOwner viewLifecycleOwner6 = getViewLifecycleOwner();
            // errorState handler: shows the localized generic error as a long toast and closes the
            // sheet, whatever the value.
            final class RewardSuccessHandler extends Lambda implements Function1 {
                RewardSuccessHandler() {
                    super(1);
                }

                public final void handle(Boolean value) {
                    String text = new AppUtils().localizeModuleNames(BadgeRewardSheet.this.requireContext(), ResourceIds.errorMessage);
                    Toast.makeText(BadgeRewardSheet.this.getContext(), text, Toast.LENGTH_LONG).show();
                    BadgeRewardSheet.this.dismiss();
                }

                @Override
                public Object invoke(Object o) {
                    handle((Boolean) o);
                    return Unit.INSTANCE;
                }
            }
            RewardSuccessHandler successHandler = new RewardSuccessHandler();
            errorData.observe(viewLifecycleOwner6, new FunctionObserver(successHandler));
            LiveData dismissData = viewModel.getDismissState();
            LifecycleOwner viewLifecycleOwner7 = getViewLifecycleOwner();
            // dismissState handler, which runs after a successful response: replaces every $#$ in
            // the localized template with the current name, toasts the result and closes the
            // sheet. For example, "Sent to $#$" with name X becomes "Sent to X"; if no arguments
            // were given, nameState is still null and String.valueOf inserts the text null.
            final class RewardErrorHandler extends Lambda implements Function1 {
                RewardErrorHandler() {
                    super(1);
                }

                public final void handle(Boolean value) {
                    Context context = BadgeRewardSheet.this.getContext();
                    String template = new AppUtils().localizeModuleNames(BadgeRewardSheet.this.requireContext(), ResourceIds.nameMessageTemplate);
                    Intrinsics.checkNotNullExpressionValue(template, "getString(...)");
                    Toast.makeText(context, StringsKt.replace(template, "$#$", String.valueOf(model.getNameState().getValue()), false), Toast.LENGTH_LONG).show();
                    BadgeRewardSheet.this.dismiss();
                }

                @Override
                public Object invoke(Object o) {
                    handle((Boolean) o);
                    return Unit.INSTANCE;
                }
            }
            RewardErrorHandler errorHandler = new RewardErrorHandler();
            dismissData.observe(viewLifecycleOwner7, new FunctionObserver(errorHandler));
            LiveData hintData = viewModel.getHintState();
            LifecycleOwner viewLifecycleOwner8 = getViewLifecycleOwner();
            // hintState handler: when the search field has text, shows a non-cancelable alert
            // whose confirm callback dismisses the sheet through ConfirmDismissListener; when the
            // field is empty, the sheet closes at once.
            final class ConfirmDismissHandler extends Lambda implements Function1 {
                ConfirmDismissHandler() {
                    super(1);
                }

                public final void handle(Boolean value) {
                    SearchListBinding3 bindingl1 = getDataBinding(BadgeRewardSheet.this);
                    if (bindingl1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mDataBinding");
                        bindingl1 = null;
                    }
                    CharSequence text = bindingl1.searchEditText.getText();
                    Integer length = text != null ? text.length() : null;
                    // A null text fails this check with an exception, so only non-null text of
                    // length 0 takes the direct-dismiss branch.
                    Intrinsics.checkNotNull(length);
                    if (length > 0) {
                        AppUtils localizer = new AppUtils();
                        String title = localizer.localizeModuleNames(BadgeRewardSheet.this.requireContext(), ResourceIds.alertTitle);
                        String message = localizer.localizeModuleNames(BadgeRewardSheet.this.requireContext(), ResourceIds.alertMessage);
                        String positive = localizer.localizeModuleNames(BadgeRewardSheet.this.requireContext(), ResourceIds.alertPositive);
                        String negative = localizer.localizeModuleNames(BadgeRewardSheet.this.requireContext(), ResourceIds.alertNegative);
                        // ask before closing while the message field has text
                        AppUtils.showAlertDialog(BadgeRewardSheet.this.getContext(), title, message, positive, negative, false, new ConfirmDismissListener(BadgeRewardSheet.this));
                    } else {
                        BadgeRewardSheet.this.dismiss();
                    }
                }

                @Override
                public Object invoke(Object o) {
                    handle((Boolean) o);
                    return Unit.INSTANCE;
                }
            }

            ConfirmDismissHandler dismissHandler = new ConfirmDismissHandler();
            hintData.observe(viewLifecycleOwner8, new FunctionObserver(dismissHandler));
        } catch (Exception exception) {
            ExceptionLogger.logThrowable(exception);
        }
    }

    // lets the message field scroll inside the bottom sheet
    private static final boolean handleTouch(BadgeRewardSheet this$0, View v, MotionEvent event) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int id = v.getId();
        SearchListBinding3 binding = this$0.dataBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDataBinding");
            binding = null;
        }
        // Only touches on the search field are handled. While a gesture is in progress the parent
        // may not intercept it, so the sheet does not drag. ACTION_MASK drops the pointer-index
        // bits before the comparison, and on ACTION_UP interception is allowed again.
        if(id == binding.searchEditText.getId()) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if(((event.getAction()) & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // Returning false leaves the event to the EditText, so cursor placement, selection and its
        // own scrolling still work.
        return false;
    }

    @Override
    public int getTheme() {
        // The same theme id is passed to the dialog created in onCreateDialog.
        return ResIdsExtra.sheetTheme;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A back press first closes an open card; only a press with the card already gone
        // dismisses the sheet.
        return new BottomSheetDialog(requireContext(), this.getTheme()) {
            @Override
            public void onBackPressed() {
                SearchListBinding3 bindingl1 = getDataBinding(BadgeRewardSheet.this);
                if (bindingl1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mDataBinding");
                    bindingl1 = null;
                }
                if (bindingl1.cardView.getVisibility() == View.VISIBLE) {
                    SearchListBinding3 bindingl2 = getDataBinding(BadgeRewardSheet.this);
                    if (bindingl2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mDataBinding");
                        bindingl2 = null;
                    }
                    bindingl2.cardView.setVisibility(View.GONE);
                    return;
                }
                // Resolves to the dialog's own dismiss, the innermost declaration in scope, not
                // the fragment's.
                dismiss();
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        SearchListBinding3 binding = SearchListBinding3.bind(inflater.inflate(ResIdsMain.badgeRewardLayout, container, false));
        Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");
        this.dataBinding = binding;
        // Scoped to this fragment, so the same BadgeViewModel and its states survive view
        // recreation and configuration changes of this fragment.
        this.viewModel = new ViewModelProvider(this).get(BadgeViewModel.class);
        SearchListBinding3 searchListBinding3 = this.dataBinding;
        if (searchListBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDataBinding");
            searchListBinding3 = null;
        }
        BadgeViewModel badgeViewModel = this.viewModel;
        if (badgeViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            badgeViewModel = null;
        }
        searchListBinding3.setViewModel(badgeViewModel);
        SearchListBinding3 searchListBinding32 = this.dataBinding;
        if (searchListBinding32 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDataBinding");
            searchListBinding32 = null;
        }
        // Binding expressions observe LiveData with the fragment as owner, unlike the view
        // lifecycle owner used by observeViewModel.
        searchListBinding32.setLifecycleOwner(this);
        SearchListBinding3 searchListBinding33 = this.dataBinding;
        if (searchListBinding33 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDataBinding");
            searchListBinding33 = null;
        }
        View root = searchListBinding33.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has set both fields and created the view, so the view lifecycle
        // owner is available for the subscriptions.
        observeViewModel();
        SearchListBinding3 binding = this.dataBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDataBinding");
            binding = null;
        }
        // Registered after the observers; the lambda routes every touch on the search field
        // through handleTouch.
        binding.searchEditText.setOnTouchListener((v, event) -> handleTouch(BadgeRewardSheet.this, v, event));
    }

    /**
     * Read by the submit and loading handlers; null until the first submit.
     */
    public final ProgressDialog getProgressDialog() {
        return this.progressDialog;
    }

    public final void setProgressDialog(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Returns a bare sheet; the caller supplies the name, userId, badgeName and badgeId
         * arguments that observeViewModel reads.
         */
        public final BadgeRewardSheet create() {
            return new BadgeRewardSheet();
        }
    }

}
