package app.voicerecorder;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class AudioRecordScreenComposables {
    public static final AudioRecordScreenComposables INSTANCE = new AudioRecordScreenComposables();

    /**
     * Each key equals the number the wrapped label passes to ComposerKt.traceEventStart in its Content; keep
     * each pair equal when editing either side.
     */
    public static Function3 recordingLabelLambda = ComposableLambdaKt.composableLambdaInstance(-1223136277, false, AudioRecordingLabel.INSTANCE);

    public static Function3 pausedLabelLambda = ComposableLambdaKt.composableLambdaInstance(-1920229588, false, PausedLabel.INSTANCE);

    // Label with a pulsating circle, shown while audio is being recorded.
    public final Function3 getRecordingLabelLambda() {
        return recordingLabelLambda;
    }

    // Label with a static circle, shown while recording is paused.
    public final Function3 getPausedLabelLambda() {
        return pausedLabelLambda;
    }
}
