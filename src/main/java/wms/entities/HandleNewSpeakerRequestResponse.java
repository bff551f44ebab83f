/*
 * Converts a five-element message (conference id, message time, module, requester id, requester
 * session id) between a kotlinx.serialization format and a Java object. Serializer.deserialize
 * reads the elements into locals and records each one it sees as a bit in an int mask. It then
 * passes the values and the mask to the synthetic constructor, which throws if any bit is clear.
 * Encoding runs the other way: encodeValue opens a structure, writeSelf writes every field by
 * index, and the structure is closed. Companion.serializer() returns the single Serializer
 * instance that both directions share.
 */
package wms.entities;

import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.UnknownFieldException;

/**
 * Wire model with five nullable elements. Element indices 0–4 are shared by the descriptor,
 * writeSelf, the childSerializers() array and the decode switch, so reordering one means reordering all four.
 */
@kotlinx.serialization.Serializable
public final class HandleNewSpeakerRequestResponse {
   /**
    * Only the mask-checked constructor sets these fields, so an instance always reflects a
    * complete decode. Each field may still be null because every element is decoded as nullable.
    */
   private final String conferenceId;
   /**
    * This is a boxed Long rather than a long, so an explicit null in the input survives decoding
    * and is written back as null.
    */
   private final Long messageTime;
   private final String module;
   private final String requesterId;
   private final String requesterSessionId;
   /**
    * This holder exposes serializer(). The null argument selects the public marker constructor,
    * which forwards to the private one.
    */
   public static final Companion Companion = new Companion(null);

   /**
    * Bit i of seen means element i was read: 1 is conferenceId, 2 messageTime, 4 module, 8
    * requesterId, 16 requesterSessionId. For example, input without requesterId gives seen =
    * 1+2+4+16 = 23, and 23 & 31 = 23, which is not 31, so construction fails before any field is
    * assigned. An element that is present with a null value still sets its bit.
    */
   public HandleNewSpeakerRequestResponse(int seen, String conferenceId, Long messageTime, String module, String requesterId, String requesterSessionId, SerializationConstructorMarker serializationConstructorMarker) {
      // All five fields are required
      if (31 != (seen & 31)) {
         // The library gets the actual mask, the required mask 31 and the descriptor, so it can
         // name the elements whose bits are clear. This call does not return normally.
         PluginExceptionsKt.throwMissingFieldException(seen, 31, Serializer.INSTANCE.getDescriptor());
      }

      this.conferenceId = conferenceId;
      this.messageTime = messageTime;
      this.module = module;
      this.requesterId = requesterId;
      this.requesterSessionId = requesterSessionId;
   }

   /**
    * All five elements are written unconditionally, nulls included, because none of them has a
    * default that could be skipped. The index passed with each value must match that element's
    * position in the descriptor.
    */
   public static final void writeSelf(HandleNewSpeakerRequestResponse self, kotlinx.serialization.encoding.CompositeEncoder output, kotlinx.serialization.descriptors.SerialDescriptor serialDesc) {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      output.encodeNullableSerializableElement(serialDesc, 0, stringSerializer, self.conferenceId);
      output.encodeNullableSerializableElement(serialDesc, 1, LongSerializer.INSTANCE, self.messageTime);
      output.encodeNullableSerializableElement(serialDesc, 2, stringSerializer, self.module);
      output.encodeNullableSerializableElement(serialDesc, 3, stringSerializer, self.requesterId);
      output.encodeNullableSerializableElement(serialDesc, 4, stringSerializer, self.requesterSessionId);
   }

   /**
    * Only conferenceId and requesterId have getters. The other fields are reached only through
    * serialization, equals, hashCode and toString.
    */
   public final String getConferenceId() {
      return this.conferenceId;
   }

   public final String getRequesterId() {
      return this.requesterId;
   }

   @Override
   public String toString() {
      // The display order here puts module before messageTime and is independent of the wire
      // indices.
      return "{conferenceId=" + this.conferenceId + ", module=" + this.module + ", messageTime=" + this.messageTime + ", requesterId=" + this.requesterId + ", requesterSessionId=" + this.requesterSessionId + "}";
   }

   @Override
   public boolean equals(Object other) {
      // If other is the same reference, the method returns true without checking any fields.
      if (this != other) {
         if (!(other instanceof HandleNewSpeakerRequestResponse)) {
            return false;
         }

         HandleNewSpeakerRequestResponse response = (HandleNewSpeakerRequestResponse) other;
         // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals. These checks
         // cover the same five fields that hashCode mixes, so equal objects get equal hashes.
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.conferenceId, response.conferenceId)) {
            return false;
         }

         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.messageTime, response.messageTime)) {
            return false;
         }

         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.module, response.module)) {
            return false;
         }

         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.requesterId, response.requesterId)) {
            return false;
         }

         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.requesterSessionId, response.requesterSessionId)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      String text = this.conferenceId;
      // This starts at 0 so that a null requesterSessionId adds nothing. The other fields get 0
      // through their explicit null branches.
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

      // The hash folds the fields in order with multiplier 31: h = (((c*31+t)*31+m)*31+r)*31+s,
      // where each term is that field's hash or 0. With every field null the result is 0, and with
      // only requesterSessionId set it is that string's hash. Overflow wraps, which does not
      // matter for hashing.
      return ((((conferenceIdHash * 31 + messageTimeHash) * 31 + moduleHash) * 31 + requesterIdHash) * 31) + requesterSessionIdHash;
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * This returns the shared singleton, so no caller builds a second serializer or descriptor.
       */
      public final kotlinx.serialization.KSerializer serializer() {
         return HandleNewSpeakerRequestResponse.Serializer.INSTANCE;
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
         this();
      }
   }

   public static final class Serializer implements kotlinx.serialization.internal.GeneratedSerializer {
      public static final Serializer INSTANCE;
      private static final PluginGeneratedSerialDescriptor descriptor;

      static {
         // INSTANCE is assigned before the descriptor is built because the descriptor receives
         // this serializer instance.
         Serializer instance = new Serializer();
         INSTANCE = instance;
         // The element count 5 must equal the number of addElement calls that follow.
         PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.HandleNewSpeakerRequestResponse", instance, 5);
         // The order of the addElement calls fixes indices 0–4. Passing false marks each element
         // required, which matches the mask 31 in the constructor.
         pluginDescriptor.addElement("conferenceId", false);
         pluginDescriptor.addElement("messageTime", false);
         pluginDescriptor.addElement("module", false);
         pluginDescriptor.addElement("requesterId", false);
         pluginDescriptor.addElement("requesterSessionId", false);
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
         // The class has no type parameters, so the library default is used.
         return kotlinx.serialization.internal.GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
      }

      @Override
      public void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
         // The untyped value is cast here, so any other type fails with ClassCastException before
         // anything is written.
         encodeValue(encoder, (HandleNewSpeakerRequestResponse) value);
      }

      @Override
      public kotlinx.serialization.KSerializer[] childSerializers() {
         StringSerializer stringSerializer = StringSerializer.INSTANCE;
         // There is one nullable wrapper per element, in index order, so null is accepted for
         // every element.
         return new kotlinx.serialization.KSerializer[]{kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer)};
      }

      @Override
      public HandleNewSpeakerRequestResponse deserialize(kotlinx.serialization.encoding.Decoder decoder) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoder, "decoder");
         kotlinx.serialization.descriptors.SerialDescriptor serialDesc = this.getDescriptor();
         // beginStructure returns the composite decoder that reads the elements, and it must be
         // paired with the endStructure call below.
         kotlinx.serialization.encoding.CompositeDecoder realDecoder = decoder.beginStructure(serialDesc);

         int seen;
         String conferenceId;
         Long messageTime;
         String module;
         String requesterId;
         String requesterSessionId;
         // Sequential decoding reads every element in declaration order
         if (realDecoder.decodeSequentially()) {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            conferenceId = realDecoder.decodeNullableSerializableElement(serialDesc, 0, stringSerializer, null);
            messageTime = realDecoder.decodeNullableSerializableElement(serialDesc, 1, LongSerializer.INSTANCE, null);
            module = realDecoder.decodeNullableSerializableElement(serialDesc, 2, stringSerializer, null);
            requesterId = realDecoder.decodeNullableSerializableElement(serialDesc, 3, stringSerializer, null);
            requesterSessionId = realDecoder.decodeNullableSerializableElement(serialDesc, 4, stringSerializer, null);
            // This branch has read every element, so all five bits are set at once.
            seen = 31;
         } else {
            boolean decoding = true;
            // Every local starts as null and the mask starts at 0. An element the decoder never
            // reports therefore stays null with its bit clear, and the constructor rejects it.
            seen = 0;
            conferenceId = null;
            messageTime = null;
            module = null;
            requesterId = null;
            requesterSessionId = null;

            while (decoding) {
               // The decoder chooses the order, so elements may arrive in any order, and each
               // index is handled by its own case.
               int index = realDecoder.decodeElementIndex(serialDesc);
               switch (index) {
                  // The value -1 is the library's end-of-structure signal and stops the loop.
                  case -1:
                     decoding = false;
                     break;
                  case 0:
                     // The current value is passed as the previous value. If an index appears
                     // twice, the later read replaces the value, and OR-ing the same bit again
                     // leaves the mask unchanged.
                     conferenceId = realDecoder.decodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, conferenceId);
                     seen |= 1;
                     break;
                  case 1:
                     messageTime = realDecoder.decodeNullableSerializableElement(serialDesc, 1, LongSerializer.INSTANCE, messageTime);
                     seen |= 2;
                     break;
                  case 2:
                     module = realDecoder.decodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, module);
                     seen |= 4;
                     break;
                  case 3:
                     requesterId = realDecoder.decodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, requesterId);
                     seen |= 8;
                     break;
                  case 4:
                     requesterSessionId = realDecoder.decodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, requesterSessionId);
                     seen |= 16;
                     break;
                  default:
                     // Any index outside 0–4 stops decoding and reports that index.
                     throw new UnknownFieldException(index);
               }
            }
         }

         // The structure is closed before the object is built, so a missing-field error comes only
         // after this structure's input has been consumed.
         realDecoder.endStructure(serialDesc);
         // The null marker selects the synthetic constructor, whose mask check enforces the
         // required elements.
         return new HandleNewSpeakerRequestResponse(seen, conferenceId, messageTime, module, requesterId, requesterSessionId, null);
      }

      public void encodeValue(kotlinx.serialization.encoding.Encoder encoder, HandleNewSpeakerRequestResponse value) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encoder, "encoder");
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
         kotlinx.serialization.descriptors.SerialDescriptor serialDesc = this.getDescriptor();
         kotlinx.serialization.encoding.CompositeEncoder realEncoder = encoder.beginStructure(serialDesc);
         // Writing the fields is delegated so that the element order lives only in writeSelf.
         HandleNewSpeakerRequestResponse.writeSelf(value, realEncoder, serialDesc);
         // This closes the structure opened above, which finishes this object's output on the
         // encoder.
         realEncoder.endStructure(serialDesc);
      }
   }
}
