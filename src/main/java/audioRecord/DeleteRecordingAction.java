/*
 * Wraps VoiceRecorderViewModel.cancelTimers as a zero-argument Kotlin function, so it can go
 * wherever a () -> Unit is expected; invoke runs it and returns Unit.
 */
package audioRecord;

import app.voicerecorder.VoiceRecorderViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DeleteRecordingAction extends Lambda implements Function0 {
    final VoiceRecorderViewModel viewModel;

    DeleteRecordingAction(VoiceRecorderViewModel viewModel) {
        // super(0) gives the Kotlin Lambda base class its arity of zero arguments.
        super(0);
        this.viewModel = viewModel;
    }

    public final void perform() {
        this.viewModel.cancelTimers();
    }

    @Override
    public Object invoke() {
        perform();
        return Unit.INSTANCE;
    }
}
