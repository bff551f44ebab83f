/*
 * Handles the yes/no result of the recording flow for the bottom sheet. On true it stops recording
 * through the view model. If the sheet has a callback, it then passes it the file path and
 * attachment flag from the current AudioRecordUiState, and finally dismisses the sheet. On false
 * it shows a prompt whose negative choice closes the sheet through DismissCallback.
 */
package audioRecord;

import androidx.compose.runtime.State;

import app.util.AppUtils;

import app.res.ResourceIds;

import app.voicerecorder.VoiceRecorderViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RecordingResultCallback extends Lambda implements Function1 {
    final VoiceRecorderViewModel viewModel;
    final AudioRecordBottomSheet sheet;
    final State state;

    RecordingResultCallback(VoiceRecorderViewModel viewModel, AudioRecordBottomSheet sheet, State stateRef) {
        super(1);
        this.viewModel = viewModel;
        this.sheet = sheet;
        this.state = stateRef;
    }

    public final void render(boolean success) {
        if (success) {
            this.viewModel.stopRecording();
            // A sheet the system rebuilt has no callback and only closes.
            if (AudioRecordBottomSheet.getDataCallback(this.sheet) != null) {
                // Both values are read from the State after stopRecording returns, using the value
                // the State holds at that moment.
                AudioRecordBottomSheet.getDataCallback(this.sheet).onRecordingFinished(AudioRecordBottomSheet.getRecordingUiStateOf(this.state).getFilePath(), AudioRecordBottomSheet.getRecordingUiStateOf(this.state).isAttachmentChecked());
            }
            this.sheet.dismiss();
        } else {
            // The sheet stays open here unless the negative choice is picked.
            AppUtils.createConfirmDialog(this.sheet.getActivity(), "", "Recording not available, Please record and try again", new AppUtils().localizeModuleNames(this.sheet.requireContext(), ResourceIds.unavailableDialogPositive), new AppUtils().localizeModuleNames(this.sheet.requireContext(), ResourceIds.unavailableDialogNegative), true, new DismissCallback(this.sheet)).show();
        }
    }

    @Override
    public Object invoke(Object a) {
        // The argument is cast to Boolean and unboxed, so null or another type throws.
        render(((Boolean) a).booleanValue());
        return Unit.INSTANCE;
    }
}
