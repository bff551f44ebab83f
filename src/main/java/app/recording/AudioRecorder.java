/*
 * Wraps an AudioRecorder2 built for one file path and passes playback control and amplitude
 * updates through to it. setAmplitudeListener wraps the caller's integer callback in a forwarder
 * that unboxes each value before passing it on. Each transport method makes one call on the
 * wrapped recorder: prepare calls pause, pause calls resume, and resume calls start.
 */
package app.recording;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AudioRecorder {
    private final String filePath;
    private AudioRecorder2 recorder;

    public void checkPath(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
    }

    public void onCreate() {
    }

    public void onDestroy() {
    }

    public void onReset() {
    }

    public AudioRecorder(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        this.filePath = filePath;
        // The recorder is created at construction for this path, so one instance drives a single
        // file.
        this.recorder = new AudioRecorder2(filePath);
    }

    public final void setAmplitudeListener(final Function1<? super Integer, Unit> onAmplitudeChanged) {
        Intrinsics.checkNotNullParameter(onAmplitudeChanged, "onAmplitudeChanged");
        // Unboxes each amplitude reported by the recorder and hands it to the caller's callback.
        final class AmplitudeForwarder extends Lambda implements Function1 {
            AmplitudeForwarder() {
                super(1);
            }

            public final void dispatchAmplitude(int amplitude) {
                onAmplitudeChanged.invoke(Integer.valueOf(amplitude));
            }

            @Override
            public Object invoke(Object obj) {
                // Reached through the untyped Function1 interface; the cast to Number expects a
                // boxed integer, and Unit is returned to satisfy the Kotlin function type.
                dispatchAmplitude(((Number) obj).intValue());
                return Unit.INSTANCE;
            }
        }
        // Each call builds a new forwarder around the given callback and hands it to the recorder.
        this.recorder.setAmplitudeListener(new AmplitudeForwarder());
    }

    // VoiceRecorderViewModel calls prepare() to pause, pause() to go on and resume() to begin.
    public final void prepare() {
        this.recorder.pause();
    }

    public final void stop() {
        this.recorder.stop();
    }

    public final void pause() {
        this.recorder.resume();
    }

    public final void resume() {
        this.recorder.start();
    }
}
