/*
 * Holds four nullable values and one boolean flag, and converts them to and from
 * kotlinx.serialization formats. The values are an action user id, a module string, a conference
 * id and a message time. The first four elements are required. The flag is optional: deserialize
 * sets bit 16 only if its key appears, and the marker constructor falls back to false when that
 * bit is clear. writeSelf may leave the flag out when it is false, and the constructor's default
 * restores the same value on decoding. Encoding runs from Serializer.serialize to encodeValue and
 * then writeSelf.
 */
package wms.entities;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class HandleSpotLightConfigUpdateResponse {
    public static final Companion Companion = new Companion(null);
    private final String actionUserId;
    private final String conferenceId;
    private final Long messageTime;
    private final String module;
    /**
     * This field is primitive, so unlike the others it can never be null. Its value is false
     * unless a decoded key sets it.
     */
    private final boolean restrictSpeakersVideo;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer serializer() {
            return Serializer.INSTANCE;
        }
    }

    /**
     * Bits follow descriptor order: 1 actionUserId, 2 module, 4 conferenceId, 8 messageTime and 16
     * restrictSpeakersVideo. For input missing conferenceId, i is 1+2+8+16 = 27, and 27 & 15 = 11
     * is not 15, so the constructor throws.
     */
    public HandleSpotLightConfigUpdateResponse(int i, String actionUserId, String module, String conferenceId, Long messageTime, boolean restrictSpeakersVideo, SerializationConstructorMarker serializationConstructorMarker) {
        // The first four fields are required; restrictSpeakersVideo is optional
        if (15 != (i & 15)) {
            PluginExceptionsKt.throwMissingFieldException(i, 15, Serializer.INSTANCE.getDescriptor());
        }
        this.actionUserId = actionUserId;
        this.module = module;
        this.conferenceId = conferenceId;
        this.messageTime = messageTime;
        // When bit 16 is clear, the restrictSpeakersVideo argument is ignored and the flag takes its
        // default here. So i = 15 yields false, while i = 31 takes the argument.
        if ((i & 16) == 0) {
            this.restrictSpeakersVideo = false;
        } else {
            this.restrictSpeakersVideo = restrictSpeakersVideo;
        }
    }

    /**
     * The four nullable elements are always written, nulls included, at indexes that must match
     * the addElement order in the static block.
     */
    public static final void writeSelf(HandleSpotLightConfigUpdateResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        output.encodeNullableSerializableElement(serialDesc, 0, stringSerializer, self.actionUserId);
        output.encodeNullableSerializableElement(serialDesc, 1, stringSerializer, self.module);
        output.encodeNullableSerializableElement(serialDesc, 2, stringSerializer, self.conferenceId);
        output.encodeNullableSerializableElement(serialDesc, 3, LongSerializer.INSTANCE, self.messageTime);
        // The flag is written when the encoder asks for defaults or when it is true. A false flag
        // under an encoder that omits defaults produces no key, and decoding that output gives
        // false again through the constructor.
        if (output.shouldEncodeElementDefault(serialDesc, 4) || self.restrictSpeakersVideo) {
            output.encodeBooleanElement(serialDesc, 4, self.restrictSpeakersVideo);
        }
    }

    public final String getConferenceId() {
        return this.conferenceId;
    }

    public final boolean getRestrictSpeakersVideo() {
        return this.restrictSpeakersVideo;
    }

    /**
     * The four nullable fields are compared null-safely, then the flag is compared with ==.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HandleSpotLightConfigUpdateResponse)) {
            return false;
        }
        HandleSpotLightConfigUpdateResponse that = (HandleSpotLightConfigUpdateResponse) other;
        if (!Intrinsics.areEqual(this.actionUserId, that.actionUserId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.module, that.module)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.conferenceId, that.conferenceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.messageTime, that.messageTime)) {
            return false;
        }
        return this.restrictSpeakersVideo == that.restrictSpeakersVideo;
    }

    /**
     * Follows the field order of equals, with 31 as the multiplier and 0 for null, and adds the
     * flag last.
     */
    @Override
    public int hashCode() {
        String actionUserId = this.actionUserId;
        int result = actionUserId == null ? 0 : actionUserId.hashCode();
        int result2 = result * 31;
        String module = this.module;
        int result3 = (result2 + (module == null ? 0 : module.hashCode())) * 31;
        String conferenceId = this.conferenceId;
        int result4 = (result3 + (conferenceId == null ? 0 : conferenceId.hashCode())) * 31;
        Long messageTime = this.messageTime;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so two instances that differ
        // only in the flag hash differently.
        return ((result4 + (messageTime != null ? messageTime.hashCode() : 0)) * 31) + Boolean.hashCode(this.restrictSpeakersVideo);
    }

    @Override
    public String toString() {
        // Puts conferenceId first, unlike the descriptor order. This is a readable dump, not the
        // serialized form.
        return "{conferenceId=" + this.conferenceId + ", actionUserId=" + this.actionUserId + ", messageTime=" + this.messageTime + ", module=" + this.module + ", restrictSpeakersVideo=" + this.restrictSpeakersVideo + "}";
    }

    /**
     * Maps instances to and from encoders and decoders through one descriptor of five elements,
     * the last of them optional.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        private Serializer() {
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            encodeValue(encoder, (HandleSpotLightConfigUpdateResponse) value);
        }

        static {
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            // The count argument, 5, matches the five addElement calls, and each call's order
            // gives its index.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.HandleSpotLightConfigUpdateResponse", serializer, 5);
            pluginGeneratedSerialDescriptor.addElement("actionUserId", false);
            pluginGeneratedSerialDescriptor.addElement("module", false);
            pluginGeneratedSerialDescriptor.addElement("conferenceId", false);
            pluginGeneratedSerialDescriptor.addElement("messageTime", false);
            // The true flag makes this element optional. This matches the constructor's mask of
            // 15, which leaves bit 16 out of the presence check.
            pluginGeneratedSerialDescriptor.addElement("restrictSpeakersVideo", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // The boolean serializer is not wrapped as nullable, because the element is a
            // primitive that cannot hold null.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BooleanSerializer.INSTANCE};
        }

        @Override
        public HandleSpotLightConfigUpdateResponse deserialize(Decoder decoder) {
            boolean restrictSpeakersVideo;
            int seen;
            Object messageTime;
            Object actionUserId;
            Object conferenceId;
            Object module;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            // In sequential mode all five elements are read in index order, including the flag,
            // and seen becomes 31. The decoded flag is then always used.
            if (beginStructure.decodeSequentially()) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                actionUserId = beginStructure.decodeNullableSerializableElement(descriptor2, 0, stringSerializer, (Object) null);
                module = beginStructure.decodeNullableSerializableElement(descriptor2, 1, stringSerializer, (Object) null);
                conferenceId = beginStructure.decodeNullableSerializableElement(descriptor2, 2, stringSerializer, (Object) null);
                messageTime = beginStructure.decodeNullableSerializableElement(descriptor2, 3, LongSerializer.INSTANCE, (Object) null);
                restrictSpeakersVideo = beginStructure.decodeBooleanElement(descriptor2, 4);
                seen = 31;
            } else {
                boolean done = false;
                restrictSpeakersVideo = false;
                actionUserId = null;
                module = null;
                conferenceId = null;
                messageTime = null;
                int seenSoFar = 0;
                while (!done) {
                    // -1 ends the object. The flag is read only if its key appears; otherwise
                    // restrictSpeakersVideo stays false and bit 16 stays clear.
                    int index = beginStructure.decodeElementIndex(descriptor2);
                    if (index != -1) {
                        if (index == 0) {
                            actionUserId = beginStructure.decodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, actionUserId);
                            seenSoFar |= 1;
                        } else if (index == 1) {
                            module = beginStructure.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, module);
                            seenSoFar |= 2;
                        } else if (index == 2) {
                            conferenceId = beginStructure.decodeNullableSerializableElement(descriptor2, 2, StringSerializer.INSTANCE, conferenceId);
                            seenSoFar |= 4;
                        } else if (index == 3) {
                            messageTime = beginStructure.decodeNullableSerializableElement(descriptor2, 3, LongSerializer.INSTANCE, messageTime);
                            seenSoFar |= 8;
                        } else if (index == 4) {
                            // decodeBooleanElement takes no previous value, so a repeated key
                            // simply overwrites the flag.
                            restrictSpeakersVideo = beginStructure.decodeBooleanElement(descriptor2, 4);
                            seenSoFar |= 16;
                        } else {
                            // Any index other than 0 to 4 or the end marker -1 stops decoding.
                            throw new UnknownFieldException(index);
                        }
                    } else {
                        done = true;
                    }
                }
                seen = seenSoFar;
            }
            beginStructure.endStructure(descriptor2);
            // The flag is passed even when its key was absent. The constructor uses it only when
            // bit 16 of seen is set.
            return new HandleSpotLightConfigUpdateResponse(seen, (String) actionUserId, (String) module, (String) conferenceId, (Long) messageTime, restrictSpeakersVideo, (SerializationConstructorMarker) null);
        }

        /**
         * Rejects null arguments, then brackets writeSelf between beginStructure and endStructure
         * on the same descriptor.
         */
        public void encodeValue(Encoder encoder, HandleSpotLightConfigUpdateResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            HandleSpotLightConfigUpdateResponse.writeSelf(value, beginStructure, descriptor2);
            beginStructure.endStructure(descriptor2);
        }
    }
}
