package wms.entities;

import Fd.H0_2;
import Fd.M0_2;
import Fd.f0_2;
import Fd.w0_2;
import Fd.x0_2;

import kotlinx.serialization.UnknownFieldException;

/**
 * Wire model with four elements. Index 3 carries participants through Gd.e_2.a, and indices must
 * agree across the descriptor, writeSelf, the e() array and the decode switch.
 */
@Bd.g_2
public final class HandleNewUserCreationResponse {
   private final String conferenceId;
   private final Long messageTime;
   private final String module;
   private final Gd.c_2 participants;
   public static final Companion Companion = new Companion(null);

   /**
    * 15 is 0b1111, one bit per element. A payload without participants gives 1|2|4 = 7, which
    * fails the check.
    */
   public HandleNewUserCreationResponse(int seen, String conferenceId, Long messageTime, String module, Gd.c_2 participants, H0_2 serializationConstructorMarker) {
      // All four fields are required
      if (15 != (seen & 15)) {
         w0_2.b(seen, 15, HandleNewUserCreationResponse.Serializer.INSTANCE.a());
      }

      this.conferenceId = conferenceId;
      this.messageTime = messageTime;
      this.module = module;
      this.participants = participants;
   }

   /**
    * participants is written with Gd.e_2.a, the same serializer used at decode index 3, so both
    * must change together.
    */
   public static final void writeSelf(HandleNewUserCreationResponse self, Ed.d_2 output, Dd.f_2 serialDesc) {
      M0_2 stringSerializer = M0_2.a;
      output.l(serialDesc, 0, stringSerializer, self.conferenceId);
      output.l(serialDesc, 1, f0_2.a, self.messageTime);
      output.l(serialDesc, 2, stringSerializer, self.module);
      output.l(serialDesc, 3, Gd.e_2.a, self.participants);
   }

   public final String getConferenceId() {
      return this.conferenceId;
   }

   public final Gd.c_2 getParticipants() {
      return this.participants;
   }

   @Override
   public String toString() {
      // This output order differs from declaration order and is not the wire form.
      return "{conferenceId=" + this.conferenceId + ", module=" + this.module + ", participants=" + this.participants + ", messageTime=" + this.messageTime + "}";
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof HandleNewUserCreationResponse)) {
            return false;
         }

         HandleNewUserCreationResponse response = (HandleNewUserCreationResponse) other;
         if (!dd.t_2.a(this.conferenceId, response.conferenceId)) {
            return false;
         }

         if (!dd.t_2.a(this.messageTime, response.messageTime)) {
            return false;
         }

         if (!dd.t_2.a(this.module, response.module)) {
            return false;
         }

         if (!dd.t_2.a(this.participants, response.participants)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      // A null field contributes 0, and fields combine in declaration order with multiplier 31, so
      // four null fields hash to 0.
      String text = this.conferenceId;
      int participantsHash = 0;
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

      Gd.c_2 participantList = this.participants;
      if (participantList != null) {
         participantsHash = participantList.hashCode();
      }

      return ((conferenceIdHash * 31 + messageTimeHash) * 31 + moduleHash) * 31 + participantsHash;
   }

   public static final class Companion {
      private Companion() {
      }

      public final Bd.b_2 serializer() {
         return HandleNewUserCreationResponse.Serializer.INSTANCE;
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
         // The count 4 must equal the number of names registered below and the width of the 15
         // mask.
         x0_2 pluginDescriptor = new x0_2("com.zoho.rtcplatform.telviren.data.wms.entities.HandleNewUserCreationResponse", instance, 4);
         // Element 0 is registered as "conferenceid" with a lowercase i. Payloads carry that exact
         // key, not the field name.
         pluginDescriptor.n("conferenceid", false);
         pluginDescriptor.n("messageTime", false);
         pluginDescriptor.n("module", false);
         pluginDescriptor.n("participants", false);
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
         encodeValue(encoder, (HandleNewUserCreationResponse) value);
      }

      @Override
      public Bd.b_2[] e() {
         M0_2 stringSerializer = M0_2.a;
         return new Bd.b_2[]{Cd.a_2.u(stringSerializer), Cd.a_2.u(f0_2.a), Cd.a_2.u(stringSerializer), Cd.a_2.u(Gd.e_2.a)};
      }

      @Override
      public HandleNewUserCreationResponse b(Ed.e_2 decoder) {
         dd.t_2.f(decoder, "decoder");
         Dd.f_2 serialDesc = a();
         Ed.c_2 realDecoder = decoder.c(serialDesc);

         int seen;
         String module;
         Gd.c_2 participants;
         Long messageTime;
         String conferenceId;
         // Sequential decoding reads every element in declaration order
         if (realDecoder.A()) {
            M0_2 stringSerializer = M0_2.a;
            conferenceId = (String) realDecoder.q(serialDesc, 0, stringSerializer, null);
            messageTime = (Long) realDecoder.q(serialDesc, 1, f0_2.a, null);
            module = (String) realDecoder.q(serialDesc, 2, stringSerializer, null);
            participants = (Gd.c_2) realDecoder.q(serialDesc, 3, Gd.e_2.a, null);
            // All four elements were read, so all four bits are set.
            seen = 15;
         } else {
            boolean decoding = true;
            seen = 0;
            conferenceId = null;
            messageTime = null;
            module = null;
            participants = null;

            while (decoding) {
               // -1 ends the loop, and an index above 3 throws UnknownFieldException. A duplicate
               // element sets an already-set bit and leaves seen unchanged.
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
                     participants = (Gd.c_2) realDecoder.q(serialDesc, 3, Gd.e_2.a, participants);
                     seen |= 8;
                     break;
                  default:
                     throw new UnknownFieldException(index);
               }
            }
         }

         realDecoder.b(serialDesc);
         return new HandleNewUserCreationResponse(seen, conferenceId, messageTime, module, participants, null);
      }

      public void encodeValue(Ed.f_2 encoder, HandleNewUserCreationResponse value) {
         dd.t_2.f(encoder, "encoder");
         dd.t_2.f(value, "value");
         Dd.f_2 serialDesc = a();
         Ed.d_2 realEncoder = encoder.c(serialDesc);
         HandleNewUserCreationResponse.writeSelf(value, realEncoder, serialDesc);
         realEncoder.b(serialDesc);
      }
   }
}
