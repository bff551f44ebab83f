/*
 * Converts a conference/session message with a viewer flag and message time to and from a
 * kotlinx.serialization format. Three elements are required, while switchToViewer is optional and
 * defaults to false. Decoding gathers the values and a seen-bit mask, and the synthetic
 * constructor checks the mask and restores the default when the flag is absent. Encoding goes
 * through writeSelf, which leaves out a false flag unless the format asks for defaults, and one
 * Serializer singleton serves both directions.
 */
package wms.entities;

import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.UnknownFieldException;

@kotlinx.serialization.Serializable
public final class HandleParticipantLimitExceededResponse {
   private final String conferenceId;
   private final String sessionId;
   /**
    * This is a primitive boolean, so it can never be null. Its wire element is the only one
    * without a nullable wrapper.
    */
   private final boolean switchToViewer;
   private final Long messageTime;
   public static final Companion Companion = new Companion(null);

   /**
    * The bits are 1 conferenceId, 2 sessionId, 4 switchToViewer and 8 messageTime, and the
    * required mask 11 = 1+2+8 leaves bit 4 out. For example, input lacking sessionId gives seen =
    * 1+4+8 = 13, and 13 & 11 = 9, so it throws. With seen = 11 the object is built and the flag is
    * forced to false.
    */
   public HandleParticipantLimitExceededResponse(int seen, String conferenceId, String sessionId, boolean switchToViewer, Long messageTime, SerializationConstructorMarker serializationConstructorMarker) {
      // Every field except switchToViewer is required
      if (11 != (seen & 11)) {
         // The library names the required elements whose bits are clear, and this call does not
         // return normally.
         PluginExceptionsKt.throwMissingFieldException(seen, 11, Serializer.INSTANCE.getDescriptor());
      }

      this.conferenceId = conferenceId;
      this.sessionId = sessionId;
      // When bit 4 is clear, the switchToViewer argument is ignored and false is stored. This
      // keeps the default independent of whatever the decoder left in its local.
      if ((seen & 4) == 0) {
         this.switchToViewer = false;
      } else {
         this.switchToViewer = switchToViewer;
      }

      this.messageTime = messageTime;
   }

   /**
    * Elements 0, 1 and 3 are always written, nulls included, and only element 2 is conditional.
    */
   public static final void writeSelf(HandleParticipantLimitExceededResponse self, kotlinx.serialization.encoding.CompositeEncoder output, kotlinx.serialization.descriptors.SerialDescriptor serialDesc) {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      output.encodeNullableSerializableElement(serialDesc, 0, stringSerializer, self.conferenceId);
      output.encodeNullableSerializableElement(serialDesc, 1, stringSerializer, self.sessionId);
      // The default value is written only when the format asks for defaults
      if (output.shouldEncodeElementDefault(serialDesc, 2) || self.switchToViewer) {
         // A true value is always written. A false value is written only if the format requests
         // defaults. When false is omitted, decoding leaves bit 4 clear and the constructor stores
         // false again, so the round trip keeps the value.
         output.encodeBooleanElement(serialDesc, 2, self.switchToViewer);
      }

      // The index 3 here must stay in step with messageTime's position in the descriptor.
      output.encodeNullableSerializableElement(serialDesc, 3, LongSerializer.INSTANCE, self.messageTime);
   }

   public final String getConferenceId() {
      return this.conferenceId;
   }

   /**
    * Only conferenceId and sessionId have getters, and the flag and time are not exposed.
    */
   public final String getSessionId() {
      return this.sessionId;
   }

   @Override
   public String toString() {
      String conferenceIdText = this.conferenceId;
      String sessionIdText = this.sessionId;
      boolean viewer = this.switchToViewer;
      Long time = this.messageTime;
      // The display order matches the wire order.
      return "{conferenceId=" + conferenceIdText + ", sessionId=" + sessionIdText + ", switchToViewer=" + viewer + ", messageTime=" + time + "}";
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof HandleParticipantLimitExceededResponse)) {
            return false;
         }

         HandleParticipantLimitExceededResponse response = (HandleParticipantLimitExceededResponse) other;
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.conferenceId, response.conferenceId)) {
            return false;
         }

         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sessionId, response.sessionId)) {
            return false;
         }

         // The flag is a primitive, so it is compared directly without a null-safe helper.
         if (this.switchToViewer != response.switchToViewer) {
            return false;
         }

         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.messageTime, response.messageTime)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      String text = this.conferenceId;
      // This starts at 0, so a null messageTime contributes nothing.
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

      // Boolean.hashCode gives 1231 for true and 1237 for false, so the flag always contributes a
      // nonzero term.
      int switchToViewerHash = Boolean.hashCode(this.switchToViewer);
      Long time = this.messageTime;
      if (time != null) {
         messageTimeHash = time.hashCode();
      }

      // With both strings and messageTime null and the flag false, the result is
      // ((0*31+0)*31+1237)*31+0 = 38347.
      return ((conferenceIdHash * 31 + sessionIdHash) * 31 + switchToViewerHash) * 31 + messageTimeHash;
   }

   public static final class Companion {
      private Companion() {
      }

      public final kotlinx.serialization.KSerializer serializer() {
         // The shared singleton is returned.
         return HandleParticipantLimitExceededResponse.Serializer.INSTANCE;
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
         this();
      }
   }

   public static final class Serializer implements kotlinx.serialization.internal.GeneratedSerializer {
      public static final Serializer INSTANCE;
      private static final PluginGeneratedSerialDescriptor descriptor;

      static {
         // The instance exists before the descriptor that is handed it.
         Serializer instance = new Serializer();
         INSTANCE = instance;
         // The count 4 equals the number of addElement calls.
         PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.HandleParticipantLimitExceededResponse", instance, 4);
         pluginDescriptor.addElement("conferenceId", false);
         pluginDescriptor.addElement("sessionId", false);
         // Passing true marks switchToViewer as optional, so a format may omit it. This agrees
         // with bit 4 being left out of the required mask 11.
         pluginDescriptor.addElement("switchToViewer", true);
         // messageTime is at index 3 and is required.
         pluginDescriptor.addElement("messageTime", false);
         descriptor = pluginDescriptor;
      }

      private Serializer() {
      }

      @Override
      public kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
         return descriptor;
      }

      @Override
      public kotlinx.serialization.KSerializer[] typeParametersSerializers() {
         return kotlinx.serialization.internal.GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
      }

      @Override
      public void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
         // An argument of the wrong type fails the cast before anything is written.
         encodeValue(encoder, (HandleParticipantLimitExceededResponse) value);
      }

      @Override
      public kotlinx.serialization.KSerializer[] childSerializers() {
         StringSerializer stringSerializer = StringSerializer.INSTANCE;
         // Index 2 uses kotlinx.serialization.internal.BooleanSerializer.INSTANCE without kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable, unlike the other three, matching the primitive
         // boolean field.
         return new kotlinx.serialization.KSerializer[]{kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), kotlinx.serialization.internal.BooleanSerializer.INSTANCE, kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE)};
      }

      @Override
      public HandleParticipantLimitExceededResponse deserialize(kotlinx.serialization.encoding.Decoder decoder) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoder, "decoder");
         kotlinx.serialization.descriptors.SerialDescriptor serialDesc = this.getDescriptor();
         // This opens the structure that must be closed by the endStructure call below.
         kotlinx.serialization.encoding.CompositeDecoder realDecoder = decoder.beginStructure(serialDesc);
         int seen;
         String sessionId;
         String conferenceId;
         boolean switchToViewer;
         Long messageTime;
         // Sequential decoding reads every element in declaration order
         if (realDecoder.decodeSequentially()) {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            conferenceId = realDecoder.decodeNullableSerializableElement(serialDesc, 0, stringSerializer, null);
            String decodedSessionId = realDecoder.decodeNullableSerializableElement(serialDesc, 1, stringSerializer, null);
            // The flag is read as a primitive boolean, with no previous value or null handling.
            switchToViewer = realDecoder.decodeBooleanElement(serialDesc, 2);
            messageTime = realDecoder.decodeNullableSerializableElement(serialDesc, 3, LongSerializer.INSTANCE, null);
            sessionId = decodedSessionId;
            // This branch has read all four elements, including the optional one, so the mask is
            // 15 and the decoded flag is kept.
            seen = 15;
         } else {
            // The mask starts at 0 and the flag at false. If the flag never arrives, bit 4 stays
            // clear and the constructor falls back to false.
            seen = 0;
            conferenceId = null;
            sessionId = null;
            switchToViewer = false;
            messageTime = null;
            boolean decoding = true;

            while (decoding) {
               // Elements may come in any order, and the decoder reports each by index.
               int index = realDecoder.decodeElementIndex(serialDesc);
               switch (index) {
                  // The value -1 marks the end of the structure.
                  case -1:
                     decoding = false;
                     break;
                  case 0:
                     conferenceId = realDecoder.decodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, conferenceId);
                     seen |= 1;
                     break;
                  case 1:
                     sessionId = realDecoder.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, sessionId);
                     seen |= 2;
                     break;
                  case 2:
                     // If the flag repeats, the later value wins.
                     switchToViewer = realDecoder.decodeBooleanElement(serialDesc, 2);
                     // Setting bit 4 tells the constructor to use the decoded flag instead of the
                     // default.
                     seen |= 4;
                     break;
                  case 3:
                     messageTime = realDecoder.decodeNullableSerializableElement(serialDesc, 3, LongSerializer.INSTANCE, messageTime);
                     seen |= 8;
                     break;
                  default:
                     // Any index other than 0–3 aborts decoding.
                     throw new UnknownFieldException(index);
               }
            }
         }

         // The structure is closed before the object is built from the collected values.
         realDecoder.endStructure(serialDesc);
         // The null marker selects the constructor that applies the mask rules.
         return new HandleParticipantLimitExceededResponse(seen, conferenceId, sessionId, switchToViewer, messageTime, null);
      }

      public void encodeValue(kotlinx.serialization.encoding.Encoder encoder, HandleParticipantLimitExceededResponse value) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encoder, "encoder");
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
         kotlinx.serialization.descriptors.SerialDescriptor serialDesc = this.getDescriptor();
         kotlinx.serialization.encoding.CompositeEncoder realEncoder = encoder.beginStructure(serialDesc);
         // Delegating to writeSelf keeps the optional-flag rule in one place.
         HandleParticipantLimitExceededResponse.writeSelf(value, realEncoder, serialDesc);
         // This finishes the structure opened above.
         realEncoder.endStructure(serialDesc);
      }
   }
}
