package app.recording;

import Uc.a_2;
import Uc.b_2;

public enum RecordingState {
    RECORDING,
    PAUSE,
    STOP;

    /**
     * Built once, because values() returns a new array on every call.
     */
    private static final a_2 entries = b_2.a(values());
}
