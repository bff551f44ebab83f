/*
 * Converts a four-element message (conference id, message time, module and a participants JSON
 * array) to and from a kotlinx.serialization format. Decoding collects element values and a bit
 * mask of which elements were seen. The synthetic constructor then rejects any input with a clear
 * bit. Encoding wraps writeSelf between beginStructure and endStructure, and both directions share
 * one Serializer singleton reached through Companion.serializer().
 */
package wms.entities;

import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.UnknownFieldException;

/**
 * Wire model with four elements. Index 3 carries participants through kotlinx.serialization.json.JsonArraySerializer.INSTANCE, and indices must
 * agree across the descriptor, writeSelf, the childSerializers() array and the decode switch.
 */
@kotlinx.serialization.Serializable
public final class HandleNewUserCreationResponse {
   private final String conferenceId;
   private final Long messageTime;
   private final String module;
   /**
    * The participants value is kept as a raw JSON array, and no typing of its entries happens
    * here. JsonArraySerializer works only when the format in use is Json.
    */
   private final kotlinx.serialization.json.JsonArray participants;
   public static final Companion Companion = new Companion(null);

   /**
    * The mask bits are 1 conferenceId, 2 messageTime, 4 module and 8 participants. For example,
    * input lacking participants gives seen = 1+2+4 = 7, and 7 & 15 = 7, which is not 15, so the
    * constructor throws. An element given as JSON null still counts as present.
    */
   public HandleNewUserCreationResponse(int seen, String conferenceId, Long messageTime, String module, kotlinx.serialization.json.JsonArray participants, SerializationConstructorMarker serializationConstructorMarker) {
      // All four fields are required
      if (15 != (seen & 15)) {
         // The descriptor supplies the element names the library uses to list the missing ones.
         // This call never returns normally.
         PluginExceptionsKt.throwMissingFieldException(seen, 15, HandleNewUserCreationResponse.Serializer.INSTANCE.getDescriptor());
      }

      this.conferenceId = conferenceId;
      this.messageTime = messageTime;
      this.module = module;
      // The array is stored as given, with no copy made here.
      this.participants = participants;
   }

   /**
    * participants is written with kotlinx.serialization.json.JsonArraySerializer.INSTANCE, the same serializer used at decode index 3, so both
    * must change together.
    */
   public static final void writeSelf(HandleNewUserCreationResponse self, kotlinx.serialization.encoding.CompositeEncoder output, kotlinx.serialization.descriptors.SerialDescriptor serialDesc) {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      // Every element is written, including nulls, because none of them is optional in the
      // descriptor.
      output.encodeNullableSerializableElement(serialDesc, 0, stringSerializer, self.conferenceId);
      output.encodeNullableSerializableElement(serialDesc, 1, LongSerializer.INSTANCE, self.messageTime);
      output.encodeNullableSerializableElement(serialDesc, 2, stringSerializer, self.module);
      output.encodeNullableSerializableElement(serialDesc, 3, kotlinx.serialization.json.JsonArraySerializer.INSTANCE, self.participants);
   }

   public final String getConferenceId() {
      return this.conferenceId;
   }

   /**
    * Callers get the same JsonArray instance that was decoded.
    */
   public final kotlinx.serialization.json.JsonArray getParticipants() {
      return this.participants;
   }

   @Override
   public String toString() {
      // The display order here is independent of the wire indices.
      return "{conferenceId=" + this.conferenceId + ", module=" + this.module + ", participants=" + this.participants + ", messageTime=" + this.messageTime + "}";
   }

   @Override
   public boolean equals(Object other) {
      // The same reference short-circuits to true.
      if (this != other) {
         if (!(other instanceof HandleNewUserCreationResponse)) {
            return false;
         }

         HandleNewUserCreationResponse response = (HandleNewUserCreationResponse) other;
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.conferenceId, response.conferenceId)) {
            return false;
         }

         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.messageTime, response.messageTime)) {
            return false;
         }

         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.module, response.module)) {
            return false;
         }

         // This comparison relies on JsonArray's own equals, and hashCode below uses JsonArray's
         // hashCode, which keeps the two consistent.
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.participants, response.participants)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      String text = this.conferenceId;
      // This starts at 0, so a null participants array contributes nothing.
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

      kotlinx.serialization.json.JsonArray participantList = this.participants;
      if (participantList != null) {
         participantsHash = participantList.hashCode();
      }

      // The hash folds the fields in order with multiplier 31: ((c*31+t)*31+m)*31+p, where each
      // null field counts as 0. With only module set, the result is module.hashCode()*31.
      return ((conferenceIdHash * 31 + messageTimeHash) * 31 + moduleHash) * 31 + participantsHash;
   }

   public static final class Companion {
      private Companion() {
      }

      public final kotlinx.serialization.KSerializer serializer() {
         // The same singleton is returned on every call.
         return HandleNewUserCreationResponse.Serializer.INSTANCE;
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
         this();
      }
   }

   public static final class Serializer implements kotlinx.serialization.internal.GeneratedSerializer {
      public static final Serializer INSTANCE;
      private static final PluginGeneratedSerialDescriptor descriptor;

      static {
         // INSTANCE is set first because the descriptor is given this instance.
         Serializer instance = new Serializer();
         INSTANCE = instance;
         // The count 4 must match the number of addElement calls below.
         PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.HandleNewUserCreationResponse", instance, 4);
         // The names added here are the keys the format reads and writes. Their order defines
         // indices 0–3.
         pluginDescriptor.addElement("conferenceid", false);
         pluginDescriptor.addElement("messageTime", false);
         pluginDescriptor.addElement("module", false);
         // The false argument makes participants required, which corresponds to bit 8 in the mask
         // 15.
         pluginDescriptor.addElement("participants", false);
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
         // The class has no type parameters, so the library default applies.
         return kotlinx.serialization.internal.GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
      }

      @Override
      public void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
         // Any value that is not a HandleNewUserCreationResponse fails the cast before output
         // starts.
         encodeValue(encoder, (HandleNewUserCreationResponse) value);
      }

      @Override
      public kotlinx.serialization.KSerializer[] childSerializers() {
         StringSerializer stringSerializer = StringSerializer.INSTANCE;
         // Entries are in index order, and each serializer is wrapped as nullable, including the
         // JsonArray one.
         return new kotlinx.serialization.KSerializer[]{kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kotlinx.serialization.json.JsonArraySerializer.INSTANCE)};
      }

      @Override
      public HandleNewUserCreationResponse deserialize(kotlinx.serialization.encoding.Decoder decoder) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoder, "decoder");
         kotlinx.serialization.descriptors.SerialDescriptor serialDesc = getDescriptor();
         // This opens the structure and must be balanced by endStructure after the elements are
         // read.
         kotlinx.serialization.encoding.CompositeDecoder realDecoder = decoder.beginStructure(serialDesc);

         int seen;
         String module;
         kotlinx.serialization.json.JsonArray participants;
         Long messageTime;
         String conferenceId;
         // Sequential decoding reads every element in declaration order
         if (realDecoder.decodeSequentially()) {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            conferenceId = realDecoder.decodeNullableSerializableElement(serialDesc, 0, stringSerializer, null);
            messageTime = realDecoder.decodeNullableSerializableElement(serialDesc, 1, LongSerializer.INSTANCE, null);
            module = realDecoder.decodeNullableSerializableElement(serialDesc, 2, stringSerializer, null);
            // In sequential mode every element, including the array, is read in index order with
            // no previous value.
            participants = realDecoder.decodeNullableSerializableElement(serialDesc, 3, kotlinx.serialization.json.JsonArraySerializer.INSTANCE, null);
            // All four elements were read, so the mask is complete.
            seen = 15;
         } else {
            boolean decoding = true;
            // The mask starts empty and the values start as null, so unreported elements fail the
            // constructor's check.
            seen = 0;
            conferenceId = null;
            messageTime = null;
            module = null;
            participants = null;

            while (decoding) {
               // The decoder reports elements in whatever order the input has them.
               int index = realDecoder.decodeElementIndex(serialDesc);
               switch (index) {
                  // The value -1 means the structure has no more elements.
                  case -1:
                     decoding = false;
                     break;
                  case 0:
                     conferenceId = realDecoder.decodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, conferenceId);
                     // OR-ing keeps the mask unchanged if the same index repeats, and the later
                     // value replaces the earlier one.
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
                     // The previous array is passed in when participants occurs more than once.
                     participants = realDecoder.decodeNullableSerializableElement(serialDesc, 3, kotlinx.serialization.json.JsonArraySerializer.INSTANCE, participants);
                     seen |= 8;
                     break;
                  default:
                     // An index that is not 0–3 ends decoding with an exception carrying that
                     // index.
                     throw new UnknownFieldException(index);
               }
            }
         }

         // The structure is closed before construction, so the mask check runs on the fully read
         // input.
         realDecoder.endStructure(serialDesc);
         // The null marker routes the call to the mask-checking constructor.
         return new HandleNewUserCreationResponse(seen, conferenceId, messageTime, module, participants, null);
      }

      public void encodeValue(kotlinx.serialization.encoding.Encoder encoder, HandleNewUserCreationResponse value) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encoder, "encoder");
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
         kotlinx.serialization.descriptors.SerialDescriptor serialDesc = getDescriptor();
         // This opens the output structure that writeSelf fills.
         kotlinx.serialization.encoding.CompositeEncoder realEncoder = encoder.beginStructure(serialDesc);
         HandleNewUserCreationResponse.writeSelf(value, realEncoder, serialDesc);
         // This closes the structure so the encoder can finish this object.
         realEncoder.endStructure(serialDesc);
      }
   }
}
