/*
 * Hosts the voice recorder screen as a Material bottom sheet. onCreateView builds its Compose
 * content and hands it this sheet and the showControls flag kept in the fragment arguments. A
 * dialog key listener, installed on each resume, catches the back key: the sheet closes at once,
 * or first asks for confirmation when recordingAvailable is set. Static helpers expose the private
 * callback, the recording state cast and the cancel prompt to other classes in the package.
 * RecordingResultCallback uses them to pass the file path and attachment flag to onDataReceived
 * before dismissing.
 */
package audioRecord;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.State;
import androidx.compose.ui.platform.ComposeView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.dialog.DialogCallback;

import app.util.AppUtils;

import app.recording.RecordingCallback;

import app.res.ResIdsExtra;
import app.res.ResIdsGroupD;
import app.res.ResourceIds;

import app.voicerecorder.AudioPlayerUiState;
import app.voicerecorder.AudioRecordUiState;
import app.voicerecorder.VoiceRecorderViewModel;

public final class AudioRecordBottomSheet extends BottomSheetDialogFragment {

    public static final Companion Companion = new Companion(null);
    /**
     * Starts false, so back closes the sheet at once until setRecordingAvailable(true) is called.
     * While it is true, back shows the cancel prompt instead.
     */
    private boolean recordingAvailable;
    /**
     * Null on a sheet built with the no-argument constructor, so every reader must check it, as
     * RecordingResultCallback does.
     */
    private RecordingCallback onDataReceived;

    public static final int $stable = 8;

    /**
     * A sheet the system rebuilt (rotation, process restore) has no callback.
     */
    public AudioRecordBottomSheet() {
    }

    /**
     * The callback must be non-null and receives the file path and attachment flag when a
     * recording is accepted. showControls is kept in the arguments, so a rebuilt sheet keeps it.
     */
    public AudioRecordBottomSheet(RecordingCallback ondataReceived, boolean showControls) {
        super();
        Intrinsics.checkNotNullParameter(ondataReceived, "ondataReceived");
        this.onDataReceived = ondataReceived;
        Bundle arguments = new Bundle();
        arguments.putBoolean("showControls", showControls);
        setArguments(arguments);
    }

    /**
     * Consumes only the release of the back key (Android key code 4 with action 1, ACTION_UP), so
     * one press is handled once. Returning false for every other key leaves it to the dialog's
     * usual handling.
     */
    private static final boolean onBackKey$lambda$0(AudioRecordBottomSheet audioRecordBottomSheet, DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(audioRecordBottomSheet, "this$0");
        Intrinsics.checkNotNullParameter(event, "event");
        if (keyCode == 4 && event.getAction() == 1) {
            audioRecordBottomSheet.onBackPressed();
            return true;
        }
        return false;
    }

    private final void showCancelConfirmation() {
        // The positive choice dismisses the sheet and the negative one does nothing, leaving the
        // sheet and recording as they were. The button labels come from localized resources, while
        // the message is a fixed English string.
        AppUtils.createConfirmDialog(getActivity(), "", "Recorded audio available. Are you sure you want to cancel?", new AppUtils().localizeModuleNames(requireContext(), ResourceIds.cancelDialogPositive), new AppUtils().localizeModuleNames(requireContext(), ResourceIds.cancelDialogNegative), true, new DialogCallback() {
            @Override
            public void onPositive() {
                AudioRecordBottomSheet.this.dismiss();
            }

            @Override
            public void onNegative() {
            }
        }).show();
    }

    /**
     * Casts the State's current value, so a value of another type throws ClassCastException.
     */
    private static final AudioRecordUiState getRecordingUiState(State state) {
        return (AudioRecordUiState) state.getValue();
    }

    private static final AudioPlayerUiState getPlaybackUiState(State state) {
        return (AudioPlayerUiState) state.getValue();
    }

    /**
     * Gives package code the private cast above, reading the State at each call so callers see its
     * current value.
     */
    public static final AudioRecordUiState getRecordingUiStateOf(State state) {
        return getRecordingUiState(state);
    }

    /**
     * Exposes the private callback, which may be null.
     */
    public static final RecordingCallback getDataCallback(AudioRecordBottomSheet audioRecordBottomSheet) {
        return audioRecordBottomSheet.onDataReceived;
    }

    /**
     * Lets other classes raise the same prompt the back key shows.
     */
    public static final void confirmCancel(AudioRecordBottomSheet audioRecordBottomSheet) {
        audioRecordBottomSheet.showCancelConfirmation();
    }

    /**
     * Chooses between the prompt and closing by recordingAvailable alone.
     */
    private final void onBackPressed() {
        if (this.recordingAvailable) {
            showCancelConfirmation();
        } else {
            dismiss();
        }
    }

    public final void setRecordingAvailable(boolean recordingAvailable) {
        this.recordingAvailable = recordingAvailable;
    }

    @Override
    public int getTheme() {
        return ResIdsExtra.bottomSheetTheme;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        ComposeView composeView = new ComposeView(context);
        // requireArguments throws if the sheet has no arguments, as with the no-argument
        // constructor unless the framework restored them.
        AudioRecordSheetContentKt.setSheetContent(composeView, this, requireArguments().getBoolean("showControls"));
        return composeView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog; checkNotNull then throws
        // rather than skipping the listener.
        Intrinsics.checkNotNull(dialog);
        AudioRecordBottomSheet sheet = this;
        // Runs on every resume, and setOnKeyListener replaces any earlier listener, so only one is
        // ever active.
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> onBackKey$lambda$0(sheet, dialogInterface, keyCode, event));
    }

    // Companion
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
