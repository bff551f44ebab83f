/*
 * Carries a list of user id strings and a nullable Long time, and maps both to and from
 * kotlinx.serialization formats. Both fields may hold null, yet both must be present in the input:
 * the descriptor marks them as required, and the marker constructor throws a missing-field
 * exception unless both bits of the seen mask are set. The shared $childSerializers array holds
 * the list serializer at index 0, which writeSelf, childSerializers and deserialize all read.
 * Index 1 is null because time uses LongSerializer directly. Encoding runs encodeValue, which
 * calls writeSelf to write both elements even when they are null.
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
public final class CoHostsDetailsResponse {
    public static final CoHostsDetailsResponseCompanion Companion = new CoHostsDetailsResponseCompanion(null);
    /**
     * Index 0 handles List<String> by serializing each string. The null at index 1 is a slot whose
     * serializer is named in place at each call site, so positions must keep matching element
     * indices.
     */
    private static final KSerializer[] $childSerializers = {new ArrayListSerializer(StringSerializer.INSTANCE), null};
    private final Long time;
    private final List<String> userIds;

    /**
     * Bits: 1 = userIds and 2 = time, so a full decode gives 3. For example, input missing time
     * gives seen = 1, and 1 & 3 = 1 is not 3, so construction throws before any field is set. A
     * field given as an explicit null still passes, since only presence is checked.
     */
    public CoHostsDetailsResponse(int seen, List userIds, Long time, SerializationConstructorMarker serializationConstructorMarker) {
        // each bit of seen marks a decoded field; both are required
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, CoHostsDetailsResponseSerializer.INSTANCE.getDescriptor());
        }
        this.userIds = userIds;
        this.time = time;
    }

    /**
     * Lets the nested serializer class read the same serializer instances that writeSelf uses.
     */
    public static final KSerializer[] getChildSerializers() {
        return $childSerializers;
    }

    public final List<String> getUserIds() {
        return this.userIds;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CoHostsDetailsResponse)) {
            return false;
        }
        CoHostsDetailsResponse coHostsDetailsResponse = (CoHostsDetailsResponse) obj;
        // Compares userIds first, then time, using null-aware equality, so two instances with null
        // in the same fields are equal.
        if (!Intrinsics.areEqual(this.userIds, coHostsDetailsResponse.userIds)) {
            return false;
        }
        return Intrinsics.areEqual(this.time, coHostsDetailsResponse.time);
    }

    @Override // java.lang.Object
    public int hashCode() {
        List<String> list = this.userIds;
        // Null fields hash as 0 and are combined as userIdsHash * 31 + timeHash, which keeps equal
        // objects at equal hashes.
        int result = (list == null ? 0 : list.hashCode()) * 31;
        Long l = this.time;
        return result + (l != null ? l.hashCode() : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        return "{userIds=" + this.userIds + ", time=" + this.time + "}";
    }

    /**
     * Writes both elements unconditionally through nullable encoders, so a null value is emitted
     * as a null element rather than skipped. Decoding the output therefore sees both elements,
     * which the required-field check needs.
     */
    public static final void writeSelf$meetings_client_release(CoHostsDetailsResponse coHostsDetailsResponse, CompositeEncoder output, SerialDescriptor serialDescriptor) {
        KSerializer[] serializers = $childSerializers;
        output.encodeNullableSerializableElement(serialDescriptor, 0, serializers[0], coHostsDetailsResponse.userIds);
        output.encodeNullableSerializableElement(serialDescriptor, 1, LongSerializer.INSTANCE, coHostsDetailsResponse.time);
    }

    public static final class CoHostsDetailsResponseSerializer implements GeneratedSerializer<CoHostsDetailsResponse> {
        public static final CoHostsDetailsResponseSerializer INSTANCE;
        private static final SerialDescriptor descriptor;

        private CoHostsDetailsResponseSerializer() {
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer<?>[] childSerializers() {
            KSerializer[] serializers = CoHostsDetailsResponse.getChildSerializers();
            // Wraps both serializers with getNullable to match the nullable fields, in descriptor
            // order 0 then 1.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(serializers[0]), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE)};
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
        public final void serialize(Encoder encoder, CoHostsDetailsResponse coHostsDetailsResponse) {
            encodeValue(encoder, coHostsDetailsResponse);
        }

        @Override
        public CoHostsDetailsResponse deserialize(Decoder decoder) {
            List userIds;
            int seen;
            Long time;
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
            KSerializer[] serializers = CoHostsDetailsResponse.getChildSerializers();
            // Sequential formats supply both elements in order, so both are read directly and seen
            // is set to 3 without tracking.
            if (compositeDecoderBeginStructure.decodeSequentially()) {
                List decodedUserIds = (List) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 0, serializers[0], null);
                time = compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 1, LongSerializer.INSTANCE, null);
                userIds = decodedUserIds;
                seen = 3;
            } else {
                boolean decoding = true;
                int decodedSeen = 0;
                Long decodedTime = null;
                List decodedUserIds = null;
                while (decoding) {
                    int index = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                    if (index == -1) {
                        decoding = false;
                    } else if (index == 0) {
                        // The current value is passed as the old value, so a repeated key is
                        // handed to the format to replace or merge. Bit 1 records that userIds
                        // appeared.
                        decodedUserIds = compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 0, serializers[0], decodedUserIds);
                        decodedSeen |= 1;
                    } else {
                        if (index != 1) {
                            // Any index other than 0 or 1 is not a known element and aborts
                            // decoding.
                            throw new UnknownFieldException(index);
                        }
                        decodedTime = compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 1, LongSerializer.INSTANCE, decodedTime);
                        decodedSeen |= 2;
                    }
                }
                userIds = decodedUserIds;
                seen = decodedSeen;
                time = decodedTime;
            }
            compositeDecoderBeginStructure.endStructure(serialDescriptor);
            // The constructor checks seen, so a missing element surfaces here as an exception
            // rather than as a null field.
            return new CoHostsDetailsResponse(seen, userIds, time, null);
        }

        static {
            CoHostsDetailsResponseSerializer coHostsDetailsResponseSerializer = new CoHostsDetailsResponseSerializer();
            INSTANCE = coHostsDetailsResponseSerializer;
            // Two elements under the serial name. The false flags make both required, which drives
            // the missing-field check in the constructor.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.CoHostsDetailsResponse", coHostsDetailsResponseSerializer, 2);
            pluginGeneratedSerialDescriptor.addElement("userIds", false);
            pluginGeneratedSerialDescriptor.addElement("time", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        public void encodeValue(Encoder encoder, CoHostsDetailsResponse value) {
            // Null arguments fail before the encoder opens a structure.
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
            CoHostsDetailsResponse.writeSelf$meetings_client_release(value, compositeEncoderBeginStructure, serialDescriptor);
            compositeEncoderBeginStructure.endStructure(serialDescriptor);
        }
    }

    public static final class CoHostsDetailsResponseCompanion {
        private CoHostsDetailsResponseCompanion() {
        }

        public CoHostsDetailsResponseCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer<CoHostsDetailsResponse> serializer() {
            return CoHostsDetailsResponseSerializer.INSTANCE;
        }
    }
}
