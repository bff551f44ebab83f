/*
 * Forwards a boolean to VoiceRecorderViewModel.setMuted as a one-argument Kotlin function.
 */
package audioRecord;

import app.voicerecorder.VoiceRecorderViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ToggleControlsCallback extends Lambda implements Function1 {
    final VoiceRecorderViewModel viewModel;

    ToggleControlsCallback(VoiceRecorderViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public final void render(boolean isMuted) {
        this.viewModel.setMuted(isMuted);
    }

    @Override
    public Object invoke(Object a) {
        // A null or non-Boolean argument throws on the cast or when unboxed.
        render(((Boolean) a).booleanValue());
        return Unit.INSTANCE;
    }
}
