/*
 * Process-wide holder for the WebRTC peer connection factory and its EGL context, kept in static
 * fields and guarded by the INSTANCE monitor. getFactory and getEglBase initialize on first use.
 * initialize sets up the EGL base, then the global WebRTC state, then the factory, taken either
 * from the builder in options or from a default builder with hardware codecs and a configured
 * audio module. release disposes both, so the next getter call initializes again.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.Logging;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.audio.JavaAudioDeviceModule;

public final class WebRtcEngine {
   private static EglBase eglBase;
   private static PeerConnectionFactory factory;
   private static JavaAudioDeviceModule audioDeviceModule;
   public static final WebRtcEngine INSTANCE = new WebRtcEngine();
   /**
    * Mask 31 sets all five bits, so every default applies: no factory builder, an empty field
    * trial map, tracer off, no log severity and no EGL base.
    */
   private static WebRtcOptions options = new WebRtcOptions(null, null, false, null, null, 31, null);

   private WebRtcEngine() {
   }

   private final PeerConnectionFactory.Builder createFactoryBuilder() {
      // The two true flags enable the Intel VP8 encoder and H.264 high profile. getEglBase returns
      // the eglBase that initialize has already assigned, so no nested initialize runs.
      DefaultVideoEncoderFactory encoderFactory = new DefaultVideoEncoderFactory(this.getEglBase().getEglBaseContext(), true, true);
      DefaultVideoDecoderFactory decoderFactory = new DefaultVideoDecoderFactory(this.getEglBase().getEglBaseContext());
      JavaAudioDeviceModule audioModule = JavaAudioDeviceModule.builder(AppEnvironmentManager.INSTANCE.getContext()).setSamplesReadyCallback(null).setUseHardwareAcousticEchoCanceler(true).setUseHardwareNoiseSuppressor(true).setUseStereoInput(true).setUseStereoOutput(true).setUseLowLatency(true).createAudioDeviceModule();
      PeerConnectionFactory.Builder builder = PeerConnectionFactory.builder();
      PeerConnectionFactory.Options factoryOptions = new PeerConnectionFactory.Options();
      factoryOptions.networkIgnoreMask = 16;
      builder = builder.setOptions(factoryOptions).setAudioDeviceModule(audioModule).setVideoEncoderFactory(encoderFactory).setVideoDecoderFactory(decoderFactory);
      // Kept so that initialize can release it once the factory is built.
      audioDeviceModule = audioModule;
      Intrinsics.checkNotNull(builder);
      return builder;
   }

   private final void initializeWebRtc() {
      WebRtcOptions currentOptions = options;
      // Needs the application context from AppEnvironmentManager; the field trial string is fixed
      // here, and only the tracer flag comes from options.
      PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(AppEnvironmentManager.INSTANCE.getContext()).setFieldTrials("WebRTC-IntelVP8/Enabled/").setEnableInternalTracer(currentOptions.isInternalTracer()).createInitializationOptions());
      Logging.Severity severity = currentOptions.getLogSeverity();
      if (severity != null) {
         Logging.enableLogToDebugOutput(severity);
      }

   }

   public final synchronized void release() {
      // Does nothing when no factory exists; the factory is disposed before the EGL context is
      // detached and released.
      if (factory != null) {
         factory.dispose();
         EglBase egl = eglBase;
         if (egl != null) {
            egl.detachCurrent();
         }

         egl = eglBase;
         if (egl != null) {
            egl.release();
         }

         // Clearing both fields makes the next getFactory or getEglBase call initialize again.
         eglBase = null;
         factory = null;
      }
   }

   public final PeerConnectionFactory getFactory() {
      PeerConnectionFactory result;
      synchronized (this) {
         if (factory == null) {
            // The nested synchronized block inside initialize re-enters this same monitor, which
            // Java allows because monitors are reentrant.
            INSTANCE.initialize();
         }

         result = factory;
         if (result == null) {
            throw new IllegalStateException("Required value was null.");
         }
      }

      return result;
   }

   public final EglBase getEglBase() {
      EglBase result;
      synchronized (this) {
         if (eglBase == null) {
            INSTANCE.initialize();
         }

         result = eglBase;
         if (result == null) {
            throw new IllegalStateException("Required value was null.");
         }
      }

      return result;
   }

   public final void initialize() {
      synchronized (this) {
         if (factory != null) {
            // A direct call while a factory exists throws; the getters call it only when their
            // field is null.
            throw new IllegalStateException("WebRtc already initialized.");
         }

         EglBase customEglBase = options.getEglBase();
         // Uses the EglBase from options when set, otherwise a new one from EglBase.create().
         eglBase = customEglBase == null ? EglBase.create() : customEglBase;
         WebRtcEngine engine = INSTANCE;
         engine.initializeWebRtc();
         PeerConnectionFactory.Builder customBuilder = options.getFactoryBuilder();
         factory = (customBuilder == null ? engine.createFactoryBuilder() : customBuilder).createPeerConnectionFactory();
         // Only the default builder sets this field, so when options supply a custom builder,
         // nothing is released here.
         if (audioDeviceModule != null) {
            audioDeviceModule.release();
            audioDeviceModule = null;
         }
      }
   }
}
