/*
 * Models a message with a conference id, module, message time, a list of TargetResponse entries
 * and a connection type, along with its kotlinx.serialization mapping. All five elements may hold
 * null but must be present in the input: the seen bitmask built by deserialize must equal 31 (bits
 * 1, 2, 4, 8 and 16), or the constructor throws. Element indices follow the descriptor order
 * conferenceId, module, messageTime, target, connectionType, and writeSelf, childSerializers and
 * deserialize all use that order. The target list is handled by TargetResponse's own serializer,
 * held in the shared $childSerializers array, so every list entry also goes through
 * TargetResponse's required-id check.
 */
package wms.entities;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class StopRingingResponse {
    public static final StopRingingResponseCompanion Companion = new StopRingingResponseCompanion(null);
    /**
     * Only index 3 is filled, with a list serializer built on TargetResponseSerializer.INSTANCE.
     * The null slots are elements whose String or Long serializer is named directly at each call
     * site.
     */
    private static final KSerializer[] $childSerializers = {null, null, null, new ArrayListSerializer(TargetResponse.TargetResponseSerializer.INSTANCE), null};
    /**
     * Field declaration order differs from element order; serialized positions come from the
     * descriptor indices, not from this order.
     */
    private final String conferenceId;
    private final Long messageTime;
    private final String module;
    private final String connectionType;
    private final List<TargetResponse> target;

    /**
     * Parameters follow element indices 0 to 4. Worked case: input lacking connectionType gives
     * seen = 1|2|4|8 = 15, and 15 & 31 = 15 is not 31, so throwMissingFieldException reports the
     * gap against the descriptor.
     */
    public StopRingingResponse(int seen, String conferenceId, String module, Long messageTime, List target, String connectionType, SerializationConstructorMarker serializationConstructorMarker) {
        // each bit of seen marks a decoded field; all five are required
        if (31 != (seen & 31)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 31, StopRingingResponseSerializer.INSTANCE.getDescriptor());
        }
        this.conferenceId = conferenceId;
        this.module = module;
        this.messageTime = messageTime;
        this.target = target;
        this.connectionType = connectionType;
    }

    /**
     * Shares one set of child serializers between writeSelf and the nested serializer.
     */
    public static final KSerializer[] getChildSerializers() {
        return $childSerializers;
    }

    public final String getConferenceId() {
        return this.conferenceId;
    }

    public final Long getMessageTime() {
        return this.messageTime;
    }

    public final List<TargetResponse> getTarget() {
        return this.target;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StopRingingResponse)) {
            return false;
        }
        StopRingingResponse stopRingingResponse = (StopRingingResponse) obj;
        // Fields are compared in element order with null-aware equality, stopping at the first
        // mismatch. Target equality uses List.equals and therefore TargetResponse.equals, which
        // compares ids.
        if (!Intrinsics.areEqual(this.conferenceId, stopRingingResponse.conferenceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.module, stopRingingResponse.module)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.messageTime, stopRingingResponse.messageTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.target, stopRingingResponse.target)) {
            return false;
        }
        return Intrinsics.areEqual(this.connectionType, stopRingingResponse.connectionType);
    }

    @Override // java.lang.Object
    public int hashCode() {
        String conferenceIdValue = this.conferenceId;
        int conferenceIdHash = conferenceIdValue == null ? 0 : conferenceIdValue.hashCode();
        String moduleValue = this.module;
        int moduleHash = moduleValue == null ? 0 : moduleValue.hashCode();
        Long messageTimeValue = this.messageTime;
        int messageTimeHash = messageTimeValue == null ? 0 : messageTimeValue.hashCode();
        List<TargetResponse> targetValue = this.target;
        int targetHash = targetValue == null ? 0 : targetValue.hashCode();
        String connectionTypeValue = this.connectionType;
        // Uses a 31-multiplier chain in element order with null fields hashing as 0, so objects
        // equal under equals get equal hashes.
        return (((((((conferenceIdHash * 31) + moduleHash) * 31) + messageTimeHash) * 31) + targetHash) * 31) + (connectionTypeValue != null ? connectionTypeValue.hashCode() : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        // Prints fields in declaration order, not element order; this text has no effect on
        // serialized output.
        return "{conferenceId=" + this.conferenceId + ", messageTime=" + this.messageTime + ", module=" + this.module + ", target=" + this.target + ", connectionType=" + this.connectionType + "}";
    }

    public static final void writeSelf$meetings_client_release(StopRingingResponse stopRingingResponse, CompositeEncoder output, SerialDescriptor serialDescriptor) {
        // Every element is written through a nullable encoder, nulls included, so none is skipped;
        // the required-field check on decode relies on this.
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        output.encodeNullableSerializableElement(serialDescriptor, 0, stringSerializer, stopRingingResponse.conferenceId);
        output.encodeNullableSerializableElement(serialDescriptor, 1, stringSerializer, stopRingingResponse.module);
        output.encodeNullableSerializableElement(serialDescriptor, 2, LongSerializer.INSTANCE, stopRingingResponse.messageTime);
        // Index 3 uses the shared list serializer, so each target is encoded by TargetResponse's
        // writeSelf.
        output.encodeNullableSerializableElement(serialDescriptor, 3, $childSerializers[3], stopRingingResponse.target);
        output.encodeNullableSerializableElement(serialDescriptor, 4, stringSerializer, stopRingingResponse.connectionType);
    }

    public static final class StopRingingResponseSerializer implements GeneratedSerializer<StopRingingResponse> {
        public static final StopRingingResponseSerializer INSTANCE;
        private static final SerialDescriptor descriptor;

        private StopRingingResponseSerializer() {
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer<?>[] childSerializers() {
            KSerializer[] serializers = StopRingingResponse.getChildSerializers();
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Each serializer is wrapped in getNullable, in index order 0 to 4. The fourth entry
            // is the TargetResponse list serializer taken from the shared array.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(serializers[3]), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public final void serialize(Encoder encoder, StopRingingResponse stopRingingResponse) {
            encodeValue(encoder, stopRingingResponse);
        }

        @Override
        public StopRingingResponse deserialize(Decoder decoder) {
            String conferenceId;
            Long messageTime;
            List target;
            String module;
            String connectionType;
            int seen;
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
            KSerializer[] serializers = StopRingingResponse.getChildSerializers();
            // Sequential formats deliver all five elements in index order, so each is read once
            // and seen is set to 31 directly.
            if (compositeDecoderBeginStructure.decodeSequentially()) {
                String decodedConferenceId = compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, null);
                String decodedModule = compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, null);
                Long decodedMessageTime = compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 2, LongSerializer.INSTANCE, null);
                List decodedTarget = (List) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 3, serializers[3], null);
                messageTime = decodedMessageTime;
                connectionType = compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, null);
                target = decodedTarget;
                module = decodedModule;
                conferenceId = decodedConferenceId;
                seen = 31;
            } else {
                boolean decoding = true;
                seen = 0;
                String decodedConferenceId = null;
                String decodedModule = null;
                Long decodedMessageTime = null;
                List decodedTarget = null;
                String decodedConnectionType = null;
                while (decoding) {
                    int index = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                    // Each case stores its element and sets its own bit: 1 conferenceId, 2 module,
                    // 4 messageTime, 8 target and 16 connectionType. Passing the current value
                    // back as the old value lets the format handle a repeated key.
                    switch (index) {
                        case -1:
                            decoding = false;
                            break;
                        case 0:
                            decodedConferenceId = compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, decodedConferenceId);
                            seen |= 1;
                            break;
                        case 1:
                            decodedModule = compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, decodedModule);
                            seen |= 2;
                            break;
                        case 2:
                            decodedMessageTime = compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 2, LongSerializer.INSTANCE, decodedMessageTime);
                            seen |= 4;
                            break;
                        case 3:
                            decodedTarget = compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 3, serializers[3], decodedTarget);
                            seen |= 8;
                            break;
                        case 4:
                            decodedConnectionType = compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, decodedConnectionType);
                            seen |= 16;
                            break;
                        // An index outside 0 to 4 is not part of the descriptor and stops decoding
                        // with an exception.
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
                conferenceId = decodedConferenceId;
                messageTime = decodedMessageTime;
                target = decodedTarget;
                module = decodedModule;
                connectionType = decodedConnectionType;
            }
            compositeDecoderBeginStructure.endStructure(serialDescriptor);
            // The constructor validates seen, so an incomplete message fails here rather than
            // producing null fields.
            return new StopRingingResponse(seen, conferenceId, module, messageTime, target, connectionType, null);
        }

        static {
            StopRingingResponseSerializer stopRingingResponseSerializer = new StopRingingResponseSerializer();
            INSTANCE = stopRingingResponseSerializer;
            // Five elements under the serial name. Every false flag marks an element as required,
            // which is what makes 31 the expected mask.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.StopRingingResponse", stopRingingResponseSerializer, 5);
            pluginGeneratedSerialDescriptor.addElement("conferenceId", false);
            pluginGeneratedSerialDescriptor.addElement("module", false);
            pluginGeneratedSerialDescriptor.addElement("messageTime", false);
            pluginGeneratedSerialDescriptor.addElement("target", false);
            pluginGeneratedSerialDescriptor.addElement("connectionType", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        public void encodeValue(Encoder encoder, StopRingingResponse value) {
            // Null arguments fail before any structure is opened on the encoder.
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
            StopRingingResponse.writeSelf$meetings_client_release(value, compositeEncoderBeginStructure, serialDescriptor);
            compositeEncoderBeginStructure.endStructure(serialDescriptor);
        }
    }

    public static final class StopRingingResponseCompanion {
        private StopRingingResponseCompanion() {
        }

        public StopRingingResponseCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer<StopRingingResponse> serializer() {
            return StopRingingResponseSerializer.INSTANCE;
        }
    }
}
