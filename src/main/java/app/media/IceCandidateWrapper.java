/*
 * Holds a WebRTC ICE candidate together with copies of its sdpMid, sdpMLineIndex and sdp. It is
 * built either from an existing candidate or from those three values; toString defers to the
 * candidate.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

import org.webrtc.IceCandidate;

public final class IceCandidateWrapper {
   private final IceCandidate iceCandidate;
   private final String sdp;
   private final int sdpMLineIndex;
   private final String sdpMid;

   public IceCandidateWrapper(IceCandidate candidate) {
      Intrinsics.checkNotNullParameter(candidate, "native");
      this.iceCandidate = candidate;
      String value = candidate.sdpMid;
      // Throws if the candidate's sdpMid is null; the same check guards sdp below.
      Intrinsics.checkNotNullExpressionValue(value, "sdpMid");
      this.sdpMid = value;
      this.sdpMLineIndex = candidate.sdpMLineIndex;
      value = candidate.sdp;
      Intrinsics.checkNotNullExpressionValue(value, "sdp");
      this.sdp = value;
   }

   public IceCandidateWrapper(String sdpMid, int sdpMLineIndex, String candidate) {
      // The helper builds the native candidate first because a delegating this(...) call must be
      // the constructor's first statement; it also rejects a null sdpMid or candidate string.
      this(createIceCandidate(sdpMid, sdpMLineIndex, candidate));
   }

   private static IceCandidate createIceCandidate(String sdpMid, int sdpMLineIndex, String candidate) {
      Intrinsics.checkNotNullParameter(sdpMid, "sdpMid");
      Intrinsics.checkNotNullParameter(candidate, "candidate");
      return new IceCandidate(sdpMid, sdpMLineIndex, candidate);
   }

   public final String getSdp() {
      return this.sdp;
   }

   public final IceCandidate getIceCandidate() {
      return this.iceCandidate;
   }

   @Override
   public String toString() {
      String text = this.iceCandidate.toString();
      Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
      return text;
   }
}
