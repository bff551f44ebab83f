package wms.entities;

import Fd.H0_2;
import Fd.M0_2;
import Fd.f0_2;
import Fd.w0_2;
import Fd.x0_2;

import kotlinx.serialization.UnknownFieldException;

/**
 * Wire model with five nullable elements. Element indices 0–4 are shared by the descriptor,
 * writeSelf, the e() array and the decode switch, so reordering one means reordering all four.
 */
@Bd.g_2
public final class HandleNewSpeakerRequestResponse {
   private final String conferenceId;
   private final Long messageTime;
   private final String module;
   private final String requesterId;
   private final String requesterSessionId;
   public static final Companion Companion = new Companion(null);

   /**
    * Bit i of seen marks element i as present, and 31 is 0b11111. A payload without module gives
    * 1|2|8|16 = 27, which fails the check. Bits above 31 are masked off.
    */
   public HandleNewSpeakerRequestResponse(int seen, String conferenceId, Long messageTime, String module, String requesterId, String requesterSessionId, H0_2 serializationConstructorMarker) {
      // All five fields are required
      if (31 != (seen & 31)) {
         w0_2.b(seen, 31, Serializer.INSTANCE.a());
      }

      this.conferenceId = conferenceId;
      this.messageTime = messageTime;
      this.module = module;
      this.requesterId = requesterId;
      this.requesterSessionId = requesterSessionId;
   }

   /**
    * Every element is passed to the output in index order, null values included, so no element is
    * skipped.
    */
   public static final void writeSelf(HandleNewSpeakerRequestResponse self, Ed.d_2 output, Dd.f_2 serialDesc) {
      M0_2 stringSerializer = M0_2.a;
      output.l(serialDesc, 0, stringSerializer, self.conferenceId);
      output.l(serialDesc, 1, f0_2.a, self.messageTime);
      output.l(serialDesc, 2, stringSerializer, self.module);
      output.l(serialDesc, 3, stringSerializer, self.requesterId);
      output.l(serialDesc, 4, stringSerializer, self.requesterSessionId);
   }

   public final String getConferenceId() {
      return this.conferenceId;
   }

   public final String getRequesterId() {
      return this.requesterId;
   }

   @Override
   public String toString() {
      // Here module comes before messageTime, unlike the wire order; this text is not the
      // serialized form.
      return "{conferenceId=" + this.conferenceId + ", module=" + this.module + ", messageTime=" + this.messageTime + ", requesterId=" + this.requesterId + ", requesterSessionId=" + this.requesterSessionId + "}";
   }

   @Override
   public boolean equals(Object other) {
      // The same instance returns true without any field comparison.
      if (this != other) {
         if (!(other instanceof HandleNewSpeakerRequestResponse)) {
            return false;
         }

         HandleNewSpeakerRequestResponse response = (HandleNewSpeakerRequestResponse) other;
         if (!dd.t_2.a(this.conferenceId, response.conferenceId)) {
            return false;
         }

         if (!dd.t_2.a(this.messageTime, response.messageTime)) {
            return false;
         }

         if (!dd.t_2.a(this.module, response.module)) {
            return false;
         }

         if (!dd.t_2.a(this.requesterId, response.requesterId)) {
            return false;
         }

         if (!dd.t_2.a(this.requesterSessionId, response.requesterSessionId)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      // A null field contributes 0, and fields fold in declaration order with multiplier 31. With
      // all fields null the hash is 0; with only requesterSessionId = "a" it is 97.
      String text = this.conferenceId;
      int requesterSessionIdHash = 0;
      int conferenceIdHash;
      if (text == null) {
         conferenceIdHash = 0;
      } else {
         conferenceIdHash = text.hashCode();
      }

      Long time = this.messageTime;
      int messageTimeHash;
      if (time == null) {
         messageTimeHash = 0;
      } else {
         messageTimeHash = time.hashCode();
      }

      text = this.module;
      int moduleHash;
      if (text == null) {
         moduleHash = 0;
      } else {
         moduleHash = text.hashCode();
      }

      text = this.requesterId;
      int requesterIdHash;
      if (text == null) {
         requesterIdHash = 0;
      } else {
         requesterIdHash = text.hashCode();
      }

      text = this.requesterSessionId;
      if (text != null) {
         requesterSessionIdHash = text.hashCode();
      }

      return ((((conferenceIdHash * 31 + messageTimeHash) * 31 + moduleHash) * 31 + requesterIdHash) * 31) + requesterSessionIdHash;
   }

   public static final class Companion {
      private Companion() {
      }

      public final Bd.b_2 serializer() {
         return HandleNewSpeakerRequestResponse.Serializer.INSTANCE;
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
         // The count 5 must equal the number of names registered below and the width of the 31
         // mask in the constructor.
         x0_2 pluginDescriptor = new x0_2("com.zoho.rtcplatform.telviren.data.wms.entities.HandleNewSpeakerRequestResponse", instance, 5);
         pluginDescriptor.n("conferenceId", false);
         pluginDescriptor.n("messageTime", false);
         pluginDescriptor.n("module", false);
         pluginDescriptor.n("requesterId", false);
         pluginDescriptor.n("requesterSessionId", false);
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
         encodeValue(encoder, (HandleNewSpeakerRequestResponse) value);
      }

      @Override
      public Bd.b_2[] e() {
         M0_2 stringSerializer = M0_2.a;
         // Entries follow element-index order: index 1 uses the Long serializer and the rest use
         // the String one.
         return new Bd.b_2[]{Cd.a_2.u(stringSerializer), Cd.a_2.u(f0_2.a), Cd.a_2.u(stringSerializer), Cd.a_2.u(stringSerializer), Cd.a_2.u(stringSerializer)};
      }

      @Override
      public HandleNewSpeakerRequestResponse b(Ed.e_2 decoder) {
         dd.t_2.f(decoder, "decoder");
         Dd.f_2 serialDesc = this.a();
         Ed.c_2 realDecoder = decoder.c(serialDesc);

         int seen;
         String conferenceId;
         Long messageTime;
         String module;
         String requesterId;
         String requesterSessionId;
         // Sequential decoding reads every element in declaration order
         if (realDecoder.A()) {
            M0_2 stringSerializer = M0_2.a;
            conferenceId = (String) realDecoder.q(serialDesc, 0, stringSerializer, null);
            messageTime = (Long) realDecoder.q(serialDesc, 1, f0_2.a, null);
            module = (String) realDecoder.q(serialDesc, 2, stringSerializer, null);
            requesterId = (String) realDecoder.q(serialDesc, 3, stringSerializer, null);
            requesterSessionId = (String) realDecoder.q(serialDesc, 4, stringSerializer, null);
            // All five elements were read, so all five bits are set at once.
            seen = 31;
         } else {
            boolean decoding = true;
            seen = 0;
            conferenceId = null;
            messageTime = null;
            module = null;
            requesterId = null;
            requesterSessionId = null;

            while (decoding) {
               // -1 ends the loop, and an index outside 0–4 throws UnknownFieldException. A
               // repeated element sets a bit that is already set, so seen does not change.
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
                     messageTime = (Long) realDecoder.q(serialDesc, 1, f0_2.a, messageTime);
                     seen |= 2;
                     break;
                  case 2:
                     module = (String) realDecoder.q(serialDesc, 2, M0_2.a, module);
                     seen |= 4;
                     break;
                  case 3:
                     requesterId = (String) realDecoder.q(serialDesc, 3, M0_2.a, requesterId);
                     seen |= 8;
                     break;
                  case 4:
                     requesterSessionId = (String) realDecoder.q(serialDesc, 4, M0_2.a, requesterSessionId);
                     seen |= 16;
                     break;
                  default:
                     throw new UnknownFieldException(index);
               }
            }
         }

         realDecoder.b(serialDesc);
         // The constructor's mask check runs on whatever bits seen holds after decoding.
         return new HandleNewSpeakerRequestResponse(seen, conferenceId, messageTime, module, requesterId, requesterSessionId, null);
      }

      public void encodeValue(Ed.f_2 encoder, HandleNewSpeakerRequestResponse value) {
         dd.t_2.f(encoder, "encoder");
         dd.t_2.f(value, "value");
         Dd.f_2 serialDesc = this.a();
         Ed.d_2 realEncoder = encoder.c(serialDesc);
         HandleNewSpeakerRequestResponse.writeSelf(value, realEncoder, serialDesc);
         realEncoder.b(serialDesc);
      }
   }
}
