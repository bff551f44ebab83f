/*
 * Shows the app-lock settings screen and keeps its rows in step with the lock state read from
 * AppLockPrefs. When the view is created, and again on each resume, the fragment sets the
 * data-binding flags showEmail and showPhone, the visibility of nameText and enableSwitch, and the
 * switch's checked state. After that it wires click handlers. The setup and change rows open a
 * PasscodeLockFragment on top of this one in the activity's container. This fragment then listens
 * for that screen's "LockScreenResult" result, redraws the rows and shows a snackbar. Finally it
 * either finishes the activity, when it was opened with isFromRestriction, or removes the passcode
 * screen.
 */
package com.zoho.zohopulse.applock;

import applock.AppLockPrefs;
import app.config.PrefKeys;
import app.databinding.ProfileDetailsBinding;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.restrictions.AppRestrictions;
import app.util.AppUtils;
import app.util.PreferenceManager;
import app.util.SnackbarHelper;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.core.os.BundleKt;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppLockFragment extends Fragment {
    /**
     * Read from the arguments in onCreate and false by default. When true, every lock-screen
     * result ends the hosting activity with RESULT_OK or RESULT_CANCELED instead of just taking
     * the passcode screen off.
     */
    private boolean fromRestriction;

    public static final Factory factory = new Factory(null);
    /**
     * openLockSettings posts an empty result under this key, and Factory.getResultTag exposes it
     * so a listener can register with the same string.
     */
    private static final String RESULT_TAG = "AppLockResult";

    public static final int HIDDEN_VISIBILITY = 8;

    public final static class Factory {

        private Factory() {
        }

        public final String getResultTag() {
            return RESULT_TAG;
        }

        /**
         * The flag is stored under "isFromRestriction", the same key onCreate reads back, so
         * renaming one key means renaming the other.
         */
        public final AppLockFragment newInstance(boolean isFromRestriction) {

            AppLockFragment fragment = new AppLockFragment();

            Bundle bundle = BundleKt.bundleOf(kotlin.TuplesKt.to("isFromRestriction", isFromRestriction));
            fragment.setArguments(bundle);
            return fragment;

        }

        public /* synthetic */ Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

    }

    /**
     * Assigned in onCreateView and read through getBinding, which fails fast while it is still
     * null.
     */
    public ProfileDetailsBinding binding;


    /**
     * Throws UninitializedPropertyAccessException if called before onCreateView has set the
     * binding, for example from onCreate.
     */
    public final ProfileDetailsBinding getBinding() {
        ProfileDetailsBinding current = this.binding;

        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentConnectAppLockSetBinding");
        }

        return current;
    }

    public final void setBinding(ProfileDetailsBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built without newInstance. In that case, or when
        // the key is absent, fromRestriction stays false.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.fromRestriction = arguments.getBoolean("isFromRestriction", false);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned root to the
        // container itself. The cast requires the layout to generate a ProfileDetailsBinding.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, ResIdsMain.appLockSetLayout, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        this.setBinding((ProfileDetailsBinding) inflated);
        View root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onResume() {

        super.onResume();

        // Repeats the state refresh from onViewCreated so the rows match AppLockPrefs whenever the
        // fragment resumes. If the lock is enabled with a PIN set, showEmail is true and nameText
        // and enableSwitch are VISIBLE. If it is enabled without a PIN, showEmail is true but both
        // are GONE. If it is disabled, everything is hidden and showPhone is null.
        if (AppLockPrefs.INSTANCE.isEnabled()) {
            this.getBinding().enableSwitch.requestFocus();

            this.getBinding().setShowEmail(true);
            this.getBinding().setShowPhone(AppLockPrefs.INSTANCE.getPhoneVisible());

            this.getBinding().nameText.setVisibility(AppLockPrefs.INSTANCE.isPinSet() ? View.VISIBLE : View.GONE);
            this.getBinding().enableSwitch.setVisibility(AppLockPrefs.INSTANCE.isPinSet() ? View.VISIBLE : View.GONE);

        } else {

            this.getBinding().setShowEmail(false);
            this.getBinding().enableSwitch.requestFocus();
            this.getBinding().setShowPhone(null);

            this.getBinding().nameText.setVisibility(View.GONE);
            this.getBinding().enableSwitch.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // showAddress is true only when the "enforce.passcode" app restriction reads false.
        this.getBinding().setShowAddress(AppRestrictions.INSTANCE.readBooleanRestriction(this.requireContext(), "enforce.passcode")==false);

        if (AppLockPrefs.INSTANCE.isEnabled()) {
            this.getBinding().setShowEmail(true);

            this.getBinding().enableSwitch.requestFocus();

            this.getBinding().setShowPhone(AppLockPrefs.INSTANCE.getPhoneVisible());

            this.getBinding().nameText.setVisibility(AppLockPrefs.INSTANCE.isPinSet() ? View.VISIBLE : View.GONE);
            this.getBinding().enableSwitch.setVisibility(AppLockPrefs.INSTANCE.isPinSet() ? View.VISIBLE : View.GONE);
        } else {
            this.getBinding().setShowEmail(false);

            this.getBinding().enableSwitch.requestFocus();
            this.getBinding().setShowPhone(null);

            this.getBinding().nameText.setVisibility(View.GONE);
            this.getBinding().enableSwitch.setVisibility(View.GONE);
        }

        // A null fingerprint preference leaves the switch unchecked; only a stored true checks it.
        this.getBinding().enableSwitch.setChecked(AppLockPrefs.INSTANCE.getFingerprintEnabled() != null && Intrinsics.areEqual(AppLockPrefs.INSTANCE.getFingerprintEnabled(), true));
        // Listeners are bound after setChecked, so the initial check does not reach
        // onFingerprintToggled.
        this.bindListeners();
    }

    private final void bindListeners() {
        AppLockFragment fragment = this;
        // The listener sits on the activity's fragment manager and is tied to the view lifecycle.
        // It is dropped when the view is destroyed and added again by the next onViewCreated, so
        // results sent to that manager under "LockScreenResult" reach onLockResult only while the
        // view exists.
        this.requireActivity().getSupportFragmentManager().setFragmentResultListener("LockScreenResult", this.getViewLifecycleOwner(), (requestKey, result) -> {
            onLockResult(fragment, requestKey, result);
        });
        this.getBinding().phoneText.setOnClickListener((view) -> {
            openPinSetup(fragment, view);
        });
        this.getBinding().emailText.setOnClickListener((view) -> {
            openPasswordSetup(fragment, view);
        });
        this.getBinding().enableSwitch.setOnCheckedChangeListener((button, checked) -> {
            onFingerprintToggled(button, checked);
        });
        this.getBinding().avatarImage.setOnClickListener((view) -> {
            openLockSettings(fragment, view);
        });
        // Icons and dividers forward to a label's click. addressIcon goes to labelText1,
        // deleteDivider, labelText5 and deleteIcon go to labelText4, and editDivider, labelText3
        // and editIcon go to labelText2, so each action lives in one handler.
        this.getBinding().addressIcon.setOnClickListener((view) -> {
            forwardClickToLockRow(fragment, view);
        });
        this.getBinding().labelText1.setOnClickListener((view) -> {
            resetLock(fragment, view);
        });
        this.getBinding().labelText4.setOnClickListener((view) -> {
            openPinChange(fragment, view);
        });
        this.getBinding().deleteDivider.setOnClickListener((view) -> {
            forwardClickToPinSwitchLast(fragment, view);
        });
        this.getBinding().labelText5.setOnClickListener((view) -> {
            forwardClickToPinSwitch(fragment, view);
        });
        this.getBinding().deleteIcon.setOnClickListener((view) -> {
            forwardClickToPinSwitchAlt(fragment, view);
        });
        this.getBinding().labelText2.setOnClickListener((view) -> {
            openPasswordChange(fragment, view);
        });
        this.getBinding().editDivider.setOnClickListener((view) -> {
            forwardClickToPasswordRow(fragment, view);
        });
        this.getBinding().labelText3.setOnClickListener((view) -> {
            forwardClickToPasswordRowAlt(fragment, view);
        });
        this.getBinding().editIcon.setOnClickListener((view) -> {
            forwardClickToPasswordRowLast(fragment, view);
        });
    }

    private static final void onLockResult(AppLockFragment this$0, String requestKey, Bundle result) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(requestKey, "requestKey");
        Intrinsics.checkNotNullParameter(result, "result");
        // The hash case only narrows the key. The equals check below confirms it, because
        // different strings can share a hash code. Any other key falls to default and does
        // nothing.
        switch (requestKey.hashCode()) {
            case -1708234604:
                if (requestKey.equals("LockScreenResult")) {
                    if (result.containsKey("result")) {
                        // The rows are redrawn only for a "result" value of "success". Any other
                        // value, or a missing key, skips straight to the exit handling below.
                        if (Intrinsics.areEqual(result.getString("result"), "success")) {
                            if (AppLockPrefs.INSTANCE.isEnabled()) {
                                // Writes the static flags directly before showing feedback. A true
                                // "isUpdate" picks the updated message; otherwise the lock-set
                                // message is shown.
                                AppLockPrefs.pinSet =true;
                                AppLockPrefs.lockEnabled = false;
                                if (result.containsKey("isUpdate") && result.getBoolean("isUpdate")) {
                                    SnackbarHelper.showSnackbar(new AppUtils().localizeModuleNames(this$0.requireContext(), ResourceIds.lockUpdatedMessage), this$0.getBinding().contentLayout);
                                } else {
                                    SnackbarHelper.showSnackbar(new AppUtils().localizeModuleNames(this$0.requireContext(), ResourceIds.lockSetMessage), this$0.getBinding().contentLayout);
                                }
                                this$0.getBinding().setShowEmail(true);
                                this$0.getBinding().setShowPhone(AppLockPrefs.INSTANCE.getPhoneVisible());
                                this$0.getBinding().enableSwitch.requestFocus();
                                this$0.getBinding().nameText.setVisibility(AppLockPrefs.INSTANCE.isPinSet() ? View.VISIBLE : View.GONE);
                                this$0.getBinding().enableSwitch.setVisibility(AppLockPrefs.INSTANCE.isPinSet() ? View.VISIBLE : View.GONE);
                            } else {
                                this$0.getBinding().enableSwitch.requestFocus();
                                this$0.getBinding().setShowEmail(false);
                                this$0.getBinding().setShowPhone(null);
                                this$0.getBinding().nameText.setVisibility(View.GONE);
                                this$0.getBinding().enableSwitch.setVisibility(View.GONE);
                            }
                        }
                    }

                    // Runs for every "LockScreenResult" delivery, whether or not it reported
                    // success.
                    if (this$0.fromRestriction) {
                        if (AppLockPrefs.INSTANCE.isEnabled()) {
                            // The activity's caller gets RESULT_OK only if the lock is enabled
                            // after this result, and RESULT_CANCELED otherwise.
                            this$0.requireActivity().setResult(Activity.RESULT_OK);
                        } else {
                            this$0.requireActivity().setResult(Activity.RESULT_CANCELED);
                        }
                        this$0.requireActivity().finish();
                    } else {
                        // Removes the passcode screen only when it is the fragment currently in
                        // the container. The popBackStack call then undoes the add transaction
                        // that the open methods pushed.
                        Fragment current = this$0.requireActivity().getSupportFragmentManager().findFragmentById(ResourceIds2.fragmentContainerId);
                        if ((current instanceof PasscodeLockFragment)) {
                            FragmentTransaction transaction = this$0.requireActivity().getSupportFragmentManager().beginTransaction();
                            current = this$0.requireActivity().getSupportFragmentManager().findFragmentById(ResourceIds2.fragmentContainerId);
                            Intrinsics.checkNotNull(current);
                            transaction.remove(current).commit();
                            this$0.requireActivity().getSupportFragmentManager().popBackStack();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final void forwardClickToPinSwitch(AppLockFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getBinding().labelText4.performClick();
    }

    private static final void forwardClickToPinSwitchAlt(AppLockFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getBinding().labelText4.performClick();
    }

    private static final void openPasswordChange(AppLockFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Uses add rather than replace, so this fragment stays underneath. The back-stack entry
        // lets Back close the password screen.
        PasscodeLockFragment fragment = PasscodeLockFragment.factory.newInstance("Password", AppLockPrefs.INSTANCE.isEnabled());
        this$0.requireActivity().getSupportFragmentManager().beginTransaction().add(ResourceIds2.fragmentContainerId, (Fragment) fragment).addToBackStack(null).commit();
    }

    private static final void forwardClickToPasswordRow(AppLockFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getBinding().labelText2.performClick();
    }

    private static final void forwardClickToPasswordRowAlt(AppLockFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getBinding().labelText2.performClick();
    }

    private static final void forwardClickToPasswordRowLast(AppLockFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getBinding().labelText2.performClick();
    }

    private static final void openPinSetup(AppLockFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        PasscodeLockFragment fragment = PasscodeLockFragment.factory.newInstance("PIN", AppLockPrefs.INSTANCE.isEnabled());
        // Only the PIN screens get the "lockScreen" tag; the password screens are added without
        // one.
        this$0.requireActivity().getSupportFragmentManager().beginTransaction().add(ResourceIds2.fragmentContainerId, (Fragment) fragment, "lockScreen").addToBackStack(null).commit();
    }

    private static final void openPasswordSetup(AppLockFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        PasscodeLockFragment fragment = PasscodeLockFragment.factory.newInstance("Password", AppLockPrefs.INSTANCE.isEnabled());
        this$0.requireActivity().getSupportFragmentManager().beginTransaction().add(ResourceIds2.fragmentContainerId, (Fragment) fragment).addToBackStack(null).commit();
    }

    private static final void onFingerprintToggled(CompoundButton button, boolean checked) {
        // The preference is written only while the button is pressed, so a setChecked made from
        // code outside a touch leaves the stored value alone.
        if (button.isPressed()) {
            PreferenceManager.INSTANCE.putAppLock(PrefKeys.enableFingerPrintKey, checked);
        }
    }

    private static final void openLockSettings(AppLockFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Sends an empty bundle to this fragment's parent fragment manager; the key alone is the
        // signal.
        FragmentKt.setFragmentResult(this$0, RESULT_TAG, BundleKt.bundleOf());
    }

    private static final void forwardClickToLockRow(AppLockFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getBinding().labelText1.performClick();
    }

    private static final void resetLock(AppLockFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Does nothing when the lock is already disabled. Otherwise it hides the rows, shows the
        // reset snackbar, and then clears the enabled flag.
        if (AppLockPrefs.INSTANCE.isEnabled()) {
            this$0.getBinding().setShowEmail(false);
            String message = new AppUtils().localizeModuleNames(this$0.requireContext(), ResourceIds.lockResetMessage);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            this$0.showMessage(message);
            this$0.getBinding().setShowPhone(null);
            AppLockPrefs.INSTANCE.setEnabled(false);
            this$0.getBinding().enableSwitch.requestFocus();
            this$0.getBinding().nameText.setVisibility(View.GONE);
            this$0.getBinding().enableSwitch.setVisibility(View.GONE);
        }

    }

    private static final void openPinChange(AppLockFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        PasscodeLockFragment fragment = PasscodeLockFragment.factory.newInstance("PIN", AppLockPrefs.INSTANCE.isEnabled());
        this$0.requireActivity().getSupportFragmentManager().beginTransaction().add(ResourceIds2.fragmentContainerId, (Fragment) fragment, "lockScreen").addToBackStack(null).commit();
    }

    private static final void forwardClickToPinSwitchLast(AppLockFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getBinding().labelText4.performClick();
    }

    /**
     * The snackbar is anchored on contentLayout.
     */
    private final void showMessage(String message) {
        SnackbarHelper.showSnackbar(message, this.getBinding().contentLayout);
    }

}
