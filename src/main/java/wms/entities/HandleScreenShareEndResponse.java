/*
 * Holds three nullable values and converts them to and from kotlinx.serialization formats: a
 * conference id string, a screen sharer id string and a message time. Serializer.deserialize
 * gathers the values and a presence mask, where 1 is conferenceId, 2 is screenSharerId and 4 is
 * messageTime. It passes both to the marker constructor, which throws unless all three bits are
 * set. Encoding runs from Serializer.serialize to encodeValue and then writeSelf, which always
 * writes all three keys, nulls included.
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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class HandleScreenShareEndResponse {
    public static final Companion Companion = new Companion(null);
    /**
     * Every field may be null, because each element is decoded with a nullable read and an
     * explicit null still counts as present.
     */
    private final String conferenceId;
    private final Long messageTime;
    private final String screenSharerId;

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
     * The mask is 7 (bits 1, 2 and 4). For input with only conferenceId and messageTime, i is 5,
     * and 5 & 7 = 5 is not 7, so the constructor throws and names the missing screenSharerId.
     */
    public HandleScreenShareEndResponse(int i, String conferenceId, String screenSharerId, Long messageTime, SerializationConstructorMarker serializationConstructorMarker) {
        // All three fields must be present in the input
        if (7 != (i & 7)) {
            PluginExceptionsKt.throwMissingFieldException(i, 7, Serializer.INSTANCE.getDescriptor());
        }
        this.conferenceId = conferenceId;
        this.screenSharerId = screenSharerId;
        this.messageTime = messageTime;
    }

    /**
     * Indexes 0 to 2 must match the addElement order in the static block. Writing nulls instead of
     * skipping them keeps the output decodable past the presence check.
     */
    public static final void writeSelf(HandleScreenShareEndResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        output.encodeNullableSerializableElement(serialDesc, 0, stringSerializer, self.conferenceId);
        output.encodeNullableSerializableElement(serialDesc, 1, stringSerializer, self.screenSharerId);
        output.encodeNullableSerializableElement(serialDesc, 2, LongSerializer.INSTANCE, self.messageTime);
    }

    public final String getConferenceId() {
        return this.conferenceId;
    }

    public final String getScreenSharerId() {
        return this.screenSharerId;
    }

    /**
     * Fields are compared null-safely, so two instances with null in the same fields are equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HandleScreenShareEndResponse)) {
            return false;
        }
        HandleScreenShareEndResponse that = (HandleScreenShareEndResponse) other;
        if (!Intrinsics.areEqual(this.conferenceId, that.conferenceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.screenSharerId, that.screenSharerId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.messageTime, that.messageTime)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same field order as equals, with 31 as the multiplier and 0 for null. For example,
     * all nulls give (0*31+0)*31+0 = 0.
     */
    @Override
    public int hashCode() {
        String conferenceId = this.conferenceId;
        int result = conferenceId == null ? 0 : conferenceId.hashCode();
        int result2 = result * 31;
        String screenSharerId = this.screenSharerId;
        int result3 = (result2 + (screenSharerId == null ? 0 : screenSharerId.hashCode())) * 31;
        Long messageTime = this.messageTime;
        return result3 + (messageTime != null ? messageTime.hashCode() : 0);
    }

    @Override
    public String toString() {
        // This is a readable dump, not the serialized form, and absent values print as null.
        return "{conferenceId=" + this.conferenceId + ", screenSharerId=" + this.screenSharerId + ", messageTime=" + this.messageTime + "}";
    }

    /**
     * Maps instances to and from encoders and decoders through one descriptor of three required
     * elements. The singleton and descriptor are its only state.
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
            encodeValue(encoder, (HandleScreenShareEndResponse) value);
        }

        static {
            // The singleton is created first because the descriptor constructor takes it.
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            // The count argument, 3, matches the three addElement calls below. Each call's order
            // gives its index, and false marks the element required.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.HandleScreenShareEndResponse", serializer, 3);
            pluginGeneratedSerialDescriptor.addElement("conferenceId", false);
            pluginGeneratedSerialDescriptor.addElement("screenSharerId", false);
            pluginGeneratedSerialDescriptor.addElement("messageTime", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        /**
         * Returns the nullable string, string and long serializers in descriptor order, matching
         * the reads in deserialize.
         */
        @Override
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE)};
        }

        @Override
        public HandleScreenShareEndResponse deserialize(Decoder decoder) {
            int i;
            Object messageTime;
            Object conferenceId;
            Object screenSharerId;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            // In sequential mode the three elements are read in index order and the mask is set to
            // the full 7 at once.
            if (beginStructure.decodeSequentially()) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                conferenceId = beginStructure.decodeNullableSerializableElement(descriptor2, 0, stringSerializer, (Object) null);
                screenSharerId = beginStructure.decodeNullableSerializableElement(descriptor2, 1, stringSerializer, (Object) null);
                messageTime = beginStructure.decodeNullableSerializableElement(descriptor2, 2, LongSerializer.INSTANCE, (Object) null);
                i = 7;
            } else {
                // For decoders that report keys one at a time, each local starts null and gets its
                // bit only when its key appears.
                messageTime = null;
                boolean done = false;
                conferenceId = null;
                screenSharerId = null;
                int seen = 0;
                while (!done) {
                    int index = beginStructure.decodeElementIndex(descriptor2);
                    if (index != -1) {
                        if (index == 0) {
                            // The current value is passed as the previous one, so a repeated key
                            // is read again with the earlier value available to the decoder.
                            conferenceId = beginStructure.decodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, conferenceId);
                            seen |= 1;
                        } else if (index == 1) {
                            screenSharerId = beginStructure.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, screenSharerId);
                            seen |= 2;
                        } else if (index == 2) {
                            messageTime = beginStructure.decodeNullableSerializableElement(descriptor2, 2, LongSerializer.INSTANCE, messageTime);
                            seen |= 4;
                        } else {
                            // Any index other than 0 to 2 or the end marker -1 stops decoding.
                            throw new UnknownFieldException(index);
                        }
                    } else {
                        done = true;
                    }
                }
                i = seen;
            }
            // Closes the object before the constructor runs its presence check.
            beginStructure.endStructure(descriptor2);
            return new HandleScreenShareEndResponse(i, (String) conferenceId, (String) screenSharerId, (Long) messageTime, (SerializationConstructorMarker) null);
        }

        /**
         * Rejects null arguments, then brackets writeSelf between beginStructure and endStructure
         * on the same descriptor.
         */
        public void encodeValue(Encoder encoder, HandleScreenShareEndResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            HandleScreenShareEndResponse.writeSelf(value, beginStructure, descriptor2);
            beginStructure.endStructure(descriptor2);
        }
    }
}
