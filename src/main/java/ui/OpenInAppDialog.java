/*
 * Bottom sheet offering two choices, subtitleText and dateText, that store a true/false setting in
 * the static AppController.allowScreenshot and in private preferences. onCreateView inflates the
 * binding, onViewCreated marks the active choice with a tinted icon, and onClick saves the tapped
 * choice and then dismisses the sheet. onCreateView must set the binding before getBinding is
 * called, or getBinding throws. Instances come from Companion.createInstance.
 */
package ui;

import app.config.PrefKeys;
import app.databinding.TextTripleBinding;
import app.res.DrawableIds;
import app.res.ResIdsExtra;
import app.res.ResIdsGroupD;
import app.res.ResIdsMain;
import app.util.AppUtils;
import app.util.LogUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zoho.zohopulse.volley.AppController;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog fragment class for controlling in-app openability
 */
public final class OpenInAppDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    public static final Companion Companion = new Companion(null);

    public static final int $stable = 8;

    public TextTripleBinding binding;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 0 is DialogFragment's normal style, and the theme comes from
        // ResIdsExtra.bottomSheetStyle.
        setStyle(0, ResIdsExtra.bottomSheetStyle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToParent is false because the framework attaches the returned root view itself.
        ViewDataBinding inflate = DataBindingUtil.inflate(layoutInflater, ResIdsMain.openInAppSheet, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        setBinding((TextTripleBinding) inflate);
        View view = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return view;
    }

    /**
     * Called immediately after the view is created.
     * This method is overridden to handle additional initialization logic for the view.
     * It reads AppController.allowScreenshot and updates the icons for subtitle text and date text
     * accordingly. After that, it attaches click listeners to handle user interactions.
     *
     * @param view The View object returned by onCreateView.
     * @param savedInstanceState A bundle containing the saved state of the dialog, if available.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        LogUtils.logLong("openInApp=", AppController.allowScreenshot+"---");
        // The end drawable marks the active choice: true puts the tinted icon on subtitleText,
        // false puts it on dateText. Each start drawable is kept as it was.
        getBinding().subtitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(getBinding().subtitleText.getCompoundDrawablesRelative()[0], null,
                AppController.allowScreenshot ? AppUtils.tintWithColor(ContextCompat.getDrawable(requireContext(), DrawableIds.selectedIcon), AppUtils.getColorHex(getContext(), ResIdsGroupD.accentColor)) : null, null);
        getBinding().dateText.setCompoundDrawablesRelativeWithIntrinsicBounds(getBinding().dateText.getCompoundDrawablesRelative()[0], null,
                AppController.allowScreenshot ? null : AppUtils.tintWithColor(ContextCompat.getDrawable(requireContext(), DrawableIds.selectedIcon), AppUtils.getColorHex(getContext(), ResIdsGroupD.accentColor)), null);
        attachClickListeners();
    }

    /**
     * Attaches click listeners to the subtitleText and dateText elements within the dialog.
     * This method sets the OnClickListener for these views, allowing the user to interact with
     * the dialog's content (e.g., by clicking on the subtitle or date text).
     */
    public final void attachClickListeners() {
            getBinding().subtitleText.setOnClickListener(this);
            getBinding().dateText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        SharedPreferences connectPrefs;

        // The context is null when the fragment is detached; then no preference is written and the
        // icons are not redrawn, but the static flag still changes.
        final Context context = getContext();
        if (context != null) {
            connectPrefs = context.getSharedPreferences(PrefKeys.connectStaticPrefsName, Context.MODE_PRIVATE);
        } else {
            connectPrefs = null;
        }
            // XOR is true when the tapped choice differs from the current value. Example:
            // allowScreenshot is true and dateText is tapped, so true ^ false = true and the value
            // flips to false. Tapping subtitleText while the value is already true gives false,
            // and nothing is written. A null view counts as dateText.
            boolean toBeChanged = (AppController.allowScreenshot) ^ (view != null && getBinding().subtitleText.getId() == view.getId());
            if (toBeChanged) {
                AppController.allowScreenshot = view != null && getBinding().subtitleText.getId() == view.getId();
                if (connectPrefs != null) {
                    SharedPreferences.Editor editor = connectPrefs.edit();
                    Intrinsics.checkNotNullExpressionValue(editor, "edit(...)");
                    // Stores the same value just given to allowScreenshot under the open-in-app
                    // key.
                    editor.putBoolean(PrefKeys.openCustomAppInAppKey, view != null && getBinding().subtitleText.getId() == view.getId());
                    editor.apply();
                    // The icons are redrawn with the same rule as in onViewCreated, but only when
                    // preferences were obtained.
                    getBinding().subtitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(getBinding().subtitleText.getCompoundDrawablesRelative()[0], null,
                            AppController.allowScreenshot ? AppUtils.tintWithColor(ContextCompat.getDrawable(requireContext(), DrawableIds.selectedIcon), AppUtils.getColorHex(getContext(), ResIdsGroupD.accentColor)) : null, null);
                    getBinding().dateText.setCompoundDrawablesRelativeWithIntrinsicBounds(getBinding().dateText.getCompoundDrawablesRelative()[0], null,
                            AppController.allowScreenshot ? null : AppUtils.tintWithColor(ContextCompat.getDrawable(requireContext(), DrawableIds.selectedIcon), AppUtils.getColorHex(getContext(), ResIdsGroupD.accentColor)), null);

                }
            }
            // Dismisses on every tap, whether or not the value changed.
            dismiss();
    }
        /**
         * Throws if called before onCreateView has set the binding; the return null after that
         * call is never reached.
         */
        public final TextTripleBinding getBinding() {
            TextTripleBinding textTripleBinding = binding;
            if (textTripleBinding != null) {
                return textTripleBinding;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }

        public final void setBinding(TextTripleBinding textTripleBinding) {
            Intrinsics.checkNotNullParameter(textTripleBinding, "<set-?>");
            binding = textTripleBinding;
        }

    /**
     * Factory holder whose createInstance returns a new sheet with no arguments bundle.
     */
    public static final class Companion {
        private Companion() {
        }

        public final OpenInAppDialog createInstance() {
            return new OpenInAppDialog();
        }

        public Companion(DefaultConstructorMarker it) {
            this();
        }
    }
}
