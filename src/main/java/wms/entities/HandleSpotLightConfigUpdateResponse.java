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

/**
 * Message body for a spotlight configuration change: acting user, module, conference id, message
 * time and a restrictSpeakersVideo flag. The first four may be null but are required; the flag is
 * optional.
 */
@Serializable
public final class HandleSpotLightConfigUpdateResponse {
    public static final Companion Companion = new Companion(null);
    private final String actionUserId;
    private final String conferenceId;
    private final Long messageTime;
    private final String module;
    /**
     * A primitive, so it is never null. When its key is absent it holds false.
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
     * Bit k of i marks element k as read: actionUserId, module, conferenceId, messageTime,
     * restrictSpeakersVideo. Only bit 16, the flag, is left out of the required mask.
     */
    public HandleSpotLightConfigUpdateResponse(int i, String str, String str2, String str3, Long l, boolean z, SerializationConstructorMarker serializationConstructorMarker) {
        // The first four fields are required; restrictSpeakersVideo is optional
        if (15 != (i & 15)) {
            // For example, input with every key except module gives i = 1|4|8|16 = 29. Since 29 &
            // 15 is 13, not 15, this throws.
            PluginExceptionsKt.throwMissingFieldException(i, 15, Serializer.INSTANCE.getDescriptor());
        }
        this.actionUserId = str;
        this.module = str2;
        this.conferenceId = str3;
        this.messageTime = l;
        // When bit 16 is clear, z is ignored and the flag takes its default here. So i = 15 yields
        // false, while i = 31 takes z.
        if ((i & 16) == 0) {
            this.restrictSpeakersVideo = false;
        } else {
            this.restrictSpeakersVideo = z;
        }
    }

    /**
     * The four nullable elements are always written, with nulls as explicit nulls.
     */
    public static final void writeSelf(HandleSpotLightConfigUpdateResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        output.encodeNullableSerializableElement(serialDesc, 0, stringSerializer, self.actionUserId);
        output.encodeNullableSerializableElement(serialDesc, 1, stringSerializer, self.module);
        output.encodeNullableSerializableElement(serialDesc, 2, stringSerializer, self.conferenceId);
        output.encodeNullableSerializableElement(serialDesc, 3, LongSerializer.INSTANCE, self.messageTime);
        // The flag is omitted when false unless the format encodes defaults. An omitted flag reads
        // back as false because bit 16 stays clear, so the round trip holds either way.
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

    @Override
    public int hashCode() {
        String str = this.actionUserId;
        int result = str == null ? 0 : str.hashCode();
        int result2 = result * 31;
        String str2 = this.module;
        int result3 = (result2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.conferenceId;
        int result4 = (result3 + (str3 == null ? 0 : str3.hashCode())) * 31;
        Long l = this.messageTime;
        // Folds the flag in last with Boolean.hashCode, matching equals, which compares it with
        // ==.
        return ((result4 + (l != null ? l.hashCode() : 0)) * 31) + Boolean.hashCode(this.restrictSpeakersVideo);
    }

    @Override
    public String toString() {
        // Lists conferenceId first, which differs from the serial element order.
        return "{conferenceId=" + this.conferenceId + ", actionUserId=" + this.actionUserId + ", messageTime=" + this.messageTime + ", module=" + this.module + ", restrictSpeakersVideo=" + this.restrictSpeakersVideo + "}";
    }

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
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.HandleSpotLightConfigUpdateResponse", serializer, 5);
            pluginGeneratedSerialDescriptor.addElement("actionUserId", false);
            pluginGeneratedSerialDescriptor.addElement("module", false);
            pluginGeneratedSerialDescriptor.addElement("conferenceId", false);
            pluginGeneratedSerialDescriptor.addElement("messageTime", false);
            // true marks the flag optional. This must agree with the constructor, whose mask of 15
            // leaves bit 16 unchecked.
            pluginGeneratedSerialDescriptor.addElement("restrictSpeakersVideo", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // The flag uses the plain boolean serializer and is not wrapped nullable, unlike the
            // other four.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BooleanSerializer.INSTANCE};
        }

        @Override
        public HandleSpotLightConfigUpdateResponse deserialize(Decoder decoder) {
            boolean z;
            int i2;
            Object obj;
            Object obj2;
            Object obj4;
            Object obj5;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            // Sequential mode delivers all five elements, including the flag, in order, so the
            // mask is set to 31.
            if (beginStructure.decodeSequentially()) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                obj2 = beginStructure.decodeNullableSerializableElement(descriptor2, 0, stringSerializer, (Object) null);
                obj5 = beginStructure.decodeNullableSerializableElement(descriptor2, 1, stringSerializer, (Object) null);
                obj4 = beginStructure.decodeNullableSerializableElement(descriptor2, 2, stringSerializer, (Object) null);
                obj = beginStructure.decodeNullableSerializableElement(descriptor2, 3, LongSerializer.INSTANCE, (Object) null);
                z = beginStructure.decodeBooleanElement(descriptor2, 4);
                i2 = 31;
            } else {
                boolean done = false;
                z = false;
                obj2 = null;
                obj5 = null;
                obj4 = null;
                obj = null;
                int i3 = 0;
                while (!done) {
                    // -1 ends the object. The flag is read only if its key appears; otherwise z
                    // stays false and bit 16 stays clear.
                    int index = beginStructure.decodeElementIndex(descriptor2);
                    if (index != -1) {
                        if (index == 0) {
                            obj2 = beginStructure.decodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, obj2);
                            i3 |= 1;
                        } else if (index == 1) {
                            obj5 = beginStructure.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, obj5);
                            i3 |= 2;
                        } else if (index == 2) {
                            obj4 = beginStructure.decodeNullableSerializableElement(descriptor2, 2, StringSerializer.INSTANCE, obj4);
                            i3 |= 4;
                        } else if (index == 3) {
                            obj = beginStructure.decodeNullableSerializableElement(descriptor2, 3, LongSerializer.INSTANCE, obj);
                            i3 |= 8;
                        } else if (index == 4) {
                            z = beginStructure.decodeBooleanElement(descriptor2, 4);
                            i3 |= 16;
                        } else {
                            // An index past 4 has no field, so it is rejected.
                            throw new UnknownFieldException(index);
                        }
                    } else {
                        done = true;
                    }
                }
                i2 = i3;
            }
            // The structure is closed before construction, so the constructor applies the
            // missing-field check and the flag default to the complete mask.
            beginStructure.endStructure(descriptor2);
            return new HandleSpotLightConfigUpdateResponse(i2, (String) obj2, (String) obj5, (String) obj4, (Long) obj, z, (SerializationConstructorMarker) null);
        }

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
