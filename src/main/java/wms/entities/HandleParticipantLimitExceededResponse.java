package wms.entities;

import Fd.H0_2;
import Fd.M0_2;
import Fd.f0_2;
import Fd.w0_2;
import Fd.x0_2;

import kotlinx.serialization.UnknownFieldException;

/**
 * Four elements. Only switchToViewer, at index 2, is optional, and it is a primitive boolean
 * rather than a nullable object.
 */
@Bd.g_2
public final class HandleParticipantLimitExceededResponse {
   private final String conferenceId;
   private final String sessionId;
   private final boolean switchToViewer;
   private final Long messageTime;
   public static final Companion Companion = new Companion(null);

   /**
    * 11 is 1|2|8, covering elements 0, 1 and 3. Bit 4 (element 2) is left out, so a payload
    * without switchToViewer still passes with seen = 11.
    */
   public HandleParticipantLimitExceededResponse(int seen, String conferenceId, String sessionId, boolean switchToViewer, Long messageTime, H0_2 serializationConstructorMarker) {
      // Every field except switchToViewer is required
      if (11 != (seen & 11)) {
         w0_2.b(seen, 11, Serializer.INSTANCE.a());
      }

      this.conferenceId = conferenceId;
      this.sessionId = sessionId;
      // The switchToViewer argument is used only when bit 4 is set; if the element is absent, the
      // field is false.
      if ((seen & 4) == 0) {
         this.switchToViewer = false;
      } else {
         this.switchToViewer = switchToViewer;
      }

      this.messageTime = messageTime;
   }

   public static final void writeSelf(HandleParticipantLimitExceededResponse self, Ed.d_2 output, Dd.f_2 serialDesc) {
      M0_2 stringSerializer = M0_2.a;
      output.l(serialDesc, 0, stringSerializer, self.conferenceId);
      output.l(serialDesc, 1, stringSerializer, self.sessionId);
      // The default value is written only when the format asks for defaults
      if (output.p(serialDesc, 2) || self.switchToViewer) {
         output.t(serialDesc, 2, self.switchToViewer);
      }

      output.l(serialDesc, 3, f0_2.a, self.messageTime);
   }

   public final String getConferenceId() {
      return this.conferenceId;
   }

   public final String getSessionId() {
      return this.sessionId;
   }

   @Override
   public String toString() {
      String conferenceIdText = this.conferenceId;
      String sessionIdText = this.sessionId;
      boolean viewer = this.switchToViewer;
      Long time = this.messageTime;
      return "{conferenceId=" + conferenceIdText + ", sessionId=" + sessionIdText + ", switchToViewer=" + viewer + ", messageTime=" + time + "}";
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof HandleParticipantLimitExceededResponse)) {
            return false;
         }

         HandleParticipantLimitExceededResponse response = (HandleParticipantLimitExceededResponse) other;
         if (!dd.t_2.a(this.conferenceId, response.conferenceId)) {
            return false;
         }

         if (!dd.t_2.a(this.sessionId, response.sessionId)) {
            return false;
         }

         if (this.switchToViewer != response.switchToViewer) {
            return false;
         }

         if (!dd.t_2.a(this.messageTime, response.messageTime)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      String text = this.conferenceId;
      int messageTimeHash = 0;
      int conferenceIdHash;
      if (text == null) {
         conferenceIdHash = 0;
      } else {
         conferenceIdHash = text.hashCode();
      }

      text = this.sessionId;
      int sessionIdHash;
      if (text == null) {
         sessionIdHash = 0;
      } else {
         sessionIdHash = text.hashCode();
      }

      // Boolean.hashCode gives 1231 for true and 1237 for false, so this term is never 0. With
      // every other field null and false: (0*31+0)*31+1237 = 1237, then 1237*31+0 = 38347.
      int switchToViewerHash = Boolean.hashCode(this.switchToViewer);
      Long time = this.messageTime;
      if (time != null) {
         messageTimeHash = time.hashCode();
      }

      return ((conferenceIdHash * 31 + sessionIdHash) * 31 + switchToViewerHash) * 31 + messageTimeHash;
   }

   public static final class Companion {
      private Companion() {
      }

      public final Bd.b_2 serializer() {
         return HandleParticipantLimitExceededResponse.Serializer.INSTANCE;
      }

      public Companion(dd.k_2 marker) {
         this();
      }
   }

   public static final class Serializer implements Fd.K_2 {
      public static final Serializer INSTANCE;
      private static final x0_2 descriptor;

      static {
         Serializer instance = new Serializer();
         INSTANCE = instance;
         x0_2 pluginDescriptor = new x0_2("com.zoho.rtcplatform.telviren.data.wms.entities.HandleParticipantLimitExceededResponse", instance, 4);
         pluginDescriptor.n("conferenceId", false);
         pluginDescriptor.n("sessionId", false);
         // true appears here and only here, matching the one element whose bit is absent from the
         // 11 mask.
         pluginDescriptor.n("switchToViewer", true);
         pluginDescriptor.n("messageTime", false);
         descriptor = pluginDescriptor;
      }

      private Serializer() {
      }

      @Override
      public Dd.f_2 a() {
         return descriptor;
      }

      @Override
      public Bd.b_2[] c() {
         return Fd.K_2.a_2.a(this);
      }

      @Override
      public void d(Ed.f_2 encoder, Object value) {
         encodeValue(encoder, (HandleParticipantLimitExceededResponse) value);
      }

      @Override
      public Bd.b_2[] e() {
         M0_2 stringSerializer = M0_2.a;
         // Index 2 uses Fd.i_2.a without Cd.a_2.u, unlike the other three, matching the primitive
         // boolean field.
         return new Bd.b_2[]{Cd.a_2.u(stringSerializer), Cd.a_2.u(stringSerializer), Fd.i_2.a, Cd.a_2.u(f0_2.a)};
      }

      @Override
      public HandleParticipantLimitExceededResponse b(Ed.e_2 decoder) {
         dd.t_2.f(decoder, "decoder");
         Dd.f_2 serialDesc = this.a();
         Ed.c_2 realDecoder = decoder.c(serialDesc);
         int seen;
         String sessionId;
         String conferenceId;
         boolean switchToViewer;
         Long messageTime;
         // Sequential decoding reads every element in declaration order
         if (realDecoder.A()) {
            M0_2 stringSerializer = M0_2.a;
            conferenceId = (String) realDecoder.q(serialDesc, 0, stringSerializer, null);
            String decodedSessionId = (String) realDecoder.q(serialDesc, 1, stringSerializer, null);
            switchToViewer = realDecoder.r(serialDesc, 2);
            messageTime = (Long) realDecoder.q(serialDesc, 3, f0_2.a, null);
            sessionId = decodedSessionId;
            // Sequential mode also reads switchToViewer, so 15 includes bit 4 and the constructor
            // keeps the decoded value.
            seen = 15;
         } else {
            seen = 0;
            conferenceId = null;
            sessionId = null;
            // Starting at false means a missing element leaves the same value the constructor
            // would default to.
            switchToViewer = false;
            messageTime = null;
            boolean decoding = true;

            while (decoding) {
               // -1 stops the loop, and an index above 3 throws UnknownFieldException.
               int index = realDecoder.p(serialDesc);
               switch (index) {
                  case -1:
                     decoding = false;
                     break;
                  case 0:
                     conferenceId = (String) realDecoder.q(serialDesc, 0, M0_2.a, conferenceId);
                     seen |= 1;
                     break;
                  case 1:
                     sessionId = (String) realDecoder.q(serialDesc, 1, M0_2.a, sessionId);
                     seen |= 2;
                     break;
                  case 2:
                     switchToViewer = realDecoder.r(serialDesc, 2);
                     seen |= 4;
                     break;
                  case 3:
                     messageTime = (Long) realDecoder.q(serialDesc, 3, f0_2.a, messageTime);
                     seen |= 8;
                     break;
                  default:
                     throw new UnknownFieldException(index);
               }
            }
         }

         realDecoder.b(serialDesc);
         return new HandleParticipantLimitExceededResponse(seen, conferenceId, sessionId, switchToViewer, messageTime, null);
      }

      public void encodeValue(Ed.f_2 encoder, HandleParticipantLimitExceededResponse value) {
         dd.t_2.f(encoder, "encoder");
         dd.t_2.f(value, "value");
         Dd.f_2 serialDesc = this.a();
         Ed.d_2 realEncoder = encoder.c(serialDesc);
         HandleParticipantLimitExceededResponse.writeSelf(value, realEncoder, serialDesc);
         realEncoder.b(serialDesc);
      }
   }
}
