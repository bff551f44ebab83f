// Stand-in for the WebRTC Android SDK (org.webrtc), which no registry serves and whose native code cannot load
// under Robolectric. Plain Java: only the members the app calls; no real media is captured, encoded or sent.
package org.webrtc.audio;

import android.content.Context;

/** Stands in for org.webrtc.audio.JavaAudioDeviceModule: records the options it was built with; opens no audio device. */
public class JavaAudioDeviceModule implements AudioDeviceModule {
    /** Stands in for JavaAudioDeviceModule.SamplesReadyCallback. */
    public interface SamplesReadyCallback {
        void onWebRtcAudioRecordSamplesReady(Object samples);
    }

    private boolean speakerMute;
    private boolean microphoneMute;
    private boolean released;

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    @Override public void release() { released = true; }

    @Override public void setSpeakerMute(boolean mute) { speakerMute = mute; }

    @Override public void setMicrophoneMute(boolean mute) { microphoneMute = mute; }

    /** Stands in for JavaAudioDeviceModule.Builder. */
    public static class Builder {
        private final Context context;
        private SamplesReadyCallback samplesReadyCallback;
        private boolean useHardwareAcousticEchoCanceler;
        private boolean useHardwareNoiseSuppressor;
        private boolean useStereoInput;
        private boolean useStereoOutput;
        private boolean useLowLatency;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setSamplesReadyCallback(SamplesReadyCallback callback) { samplesReadyCallback = callback; return this; }

        public Builder setUseHardwareAcousticEchoCanceler(boolean value) { useHardwareAcousticEchoCanceler = value; return this; }

        public Builder setUseHardwareNoiseSuppressor(boolean value) { useHardwareNoiseSuppressor = value; return this; }

        public Builder setUseStereoInput(boolean value) { useStereoInput = value; return this; }

        public Builder setUseStereoOutput(boolean value) { useStereoOutput = value; return this; }

        public Builder setUseLowLatency(boolean value) { useLowLatency = value; return this; }

        public JavaAudioDeviceModule createAudioDeviceModule() { return new JavaAudioDeviceModule(); }
    }
}
