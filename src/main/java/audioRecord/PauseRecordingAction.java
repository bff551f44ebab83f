/*
 * Wraps VoiceRecorderViewModel.pauseRecording as a zero-argument Kotlin function, so it can go
 * wherever a () -> Unit is expected; invoke runs it and returns Unit.
 */
package audioRecord;

import app.voicerecorder.VoiceRecorderViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PauseRecordingAction extends Lambda implements Function0 {
    final VoiceRecorderViewModel viewModel;

    PauseRecordingAction(VoiceRecorderViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final void perform() {
        this.viewModel.pauseRecording();
    }

    @Override
    public Object invoke() {
        perform();
        return Unit.INSTANCE;
    }
}
