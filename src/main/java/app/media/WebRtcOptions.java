/*
 * Mutable settings that WebRtcEngine reads during initialization: an optional factory builder and
 * EGL base that take the place of the engine's own, a field trial map, an internal tracer flag and
 * an optional log severity.
 */
package app.media;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.webrtc.EglBase;
import org.webrtc.Logging;
import org.webrtc.PeerConnectionFactory;

public final class WebRtcOptions {
   private EglBase eglBase;
   private PeerConnectionFactory.Builder factoryBuilder;
   private Map fieldTrials;
   private boolean internalTracer;
   private Logging.Severity logSeverity;

   public WebRtcOptions(PeerConnectionFactory.Builder factoryBuilder, Map fieldTrials, boolean internalTracer, Logging.Severity logSeverity, EglBase eglBase) {
      // fieldTrials must be non-null; the defaults constructor supplies an empty map when none is
      // given.
      Intrinsics.checkNotNullParameter(fieldTrials, "fieldTrials");
      this.factoryBuilder = factoryBuilder;
      this.fieldTrials = fieldTrials;
      this.internalTracer = internalTracer;
      this.logSeverity = logSeverity;
      this.eglBase = eglBase;
   }

   // Each set bit of mask replaces the matching argument with its default value.
   public WebRtcOptions(PeerConnectionFactory.Builder factoryBuilder, Map fieldTrials, boolean internalTracer, Logging.Severity logSeverity, EglBase eglBase, int mask, DefaultConstructorMarker marker) {
      // Example: mask 31 sets every bit, giving a null builder, an empty map, tracer false, a null
      // severity and a null EGL base, which is what WebRtcEngine's default options use.
      this((mask & 1) != 0 ? null : factoryBuilder, (mask & 2) != 0 ? MapsKt.emptyMap() : fieldTrials, (mask & 4) != 0 ? false : internalTracer, (mask & 8) != 0 ? null : logSeverity, (mask & 16) != 0 ? null : eglBase);
   }

   public final EglBase getEglBase() {
      return this.eglBase;
   }

   public final PeerConnectionFactory.Builder getFactoryBuilder() {
      return this.factoryBuilder;
   }

   public final boolean isInternalTracer() {
      return this.internalTracer;
   }

   public final Logging.Severity getLogSeverity() {
      return this.logSeverity;
   }
}
