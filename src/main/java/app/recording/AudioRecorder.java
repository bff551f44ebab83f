package app.recording;

import Oc.F_2;

import cd.l_2;

import dd.t_2;
import dd.u_2;

/**
 * Wraps one AudioRecorder2 created for the path given here; every control method is passed
 * straight to that same instance.
 */
public final class AudioRecorder {
    private final String filePath;
    private AudioRecorder2 recorder;

    public void checkPath(String path) {
        t_2.f(path, "path");
    }

    public void onCreate() {
    }

    public void onDestroy() {
    }

    public void onReset() {
    }

    public AudioRecorder(String filePath) {
        t_2.f(filePath, "filePath");
        this.filePath = filePath;
        // The recorder is built once, so prepare, pause, resume and stop always act on the
        // recorder bound to this filePath.
        this.recorder = new AudioRecorder2(filePath);
    }

    public final void setAmplitudeListener(final l_2 onAmplitudeChanged) {
        t_2.f(onAmplitudeChanged, "onAmplitudeChanged");
        // Unboxes each amplitude reported by the recorder and hands it to the caller's callback.
        final class AmplitudeForwarder extends u_2 implements l_2 {
            AmplitudeForwarder() {
                super(1);
            }

            public final void dispatchAmplitude(int amplitude) {
                onAmplitudeChanged.invoke(Integer.valueOf(amplitude));
            }

            @Override
            public Object invoke(Object obj) {
                // The value arrives boxed as an Object and must be a Number, or the cast throws
                // ClassCastException.
                dispatchAmplitude(((Number) obj).intValue());
                return F_2.a;
            }
        }
        this.recorder.setAmplitudeListener(new AmplitudeForwarder());
    }

    public final void prepare() {
        this.recorder.prepare();
    }

    public final void stop() {
        this.recorder.stop();
    }

    public final void pause() {
        this.recorder.pause();
    }

    public final void resume() {
        this.recorder.resume();
    }
}
