/*
 * Forwards a seek position to VoiceRecorderViewModel.seekPlayback as a one-argument Kotlin
 * function that accepts any Number.
 */
package audioRecord;

import app.voicerecorder.VoiceRecorderViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SeekCallback extends Lambda implements Function1 {
    final VoiceRecorderViewModel viewModel;

    SeekCallback(VoiceRecorderViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public final void render(int i) {
        this.viewModel.seekPlayback(i);
    }

    @Override
    public Object invoke(Object a) {
        // intValue narrows wider numbers: a Long of 4294967301 (2^32 + 5) arrives as 5.
        render(((Number) a).intValue());
        return Unit.INSTANCE;
    }
}
