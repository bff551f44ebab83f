package meeting;

/**
 * The audio device MeetingViewModel holds for the device dialog (setAudioDevice). Callers only
 * store and clear it; no member is read.
 */
public final class AudioDevice {
}
