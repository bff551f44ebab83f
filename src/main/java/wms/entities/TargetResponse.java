/*
 * Wraps a single nullable id string and maps it to and from kotlinx.serialization formats;
 * StopRingingResponse uses it as the element type of its target list. Decoding reads the id plus a
 * seen flag, and the marker constructor throws a missing-field exception when the id element never
 * appeared. An explicit null id is still accepted. Encoding runs encodeValue, which places
 * writeSelf between beginStructure and endStructure.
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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class TargetResponse {
    /**
     * Static access point that returns the TargetResponseSerializer singleton.
     */
    public static final TargetResponseCompanion Companion = new TargetResponseCompanion(null);
    private final String id;

    /**
     * seen comes from deserialize, where bit 1 means the id element was present. For example, an
     * object with no id gives seen = 0, and 0 & 1 = 0, so construction throws.
     */
    public TargetResponse(int seen, String id, SerializationConstructorMarker serializationConstructorMarker) {
        // the single field is required
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, TargetResponseSerializer.INSTANCE.getDescriptor());
        }
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TargetResponse)) {
            return false;
        }
        // Equal only to another TargetResponse with an equal id; two null ids count as equal.
        return Intrinsics.areEqual(this.id, ((TargetResponse) obj).id);
    }

    @Override // java.lang.Object
    public int hashCode() {
        String str = this.id;
        // A null id hashes to 0, in line with equals treating two nulls as equal.
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        return "{id=" + this.id + "}";
    }

    public static final void writeSelf$meetings_client_release(TargetResponse targetResponse, CompositeEncoder output, SerialDescriptor serialDescriptor) {
        // The id is written through a nullable encoder, so a null id is emitted rather than
        // skipped and the required check passes on read-back.
        output.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, targetResponse.id);
    }

    public static final class TargetResponseSerializer implements GeneratedSerializer<TargetResponse> {
        public static final TargetResponseSerializer INSTANCE;
        private static final SerialDescriptor descriptor;

        private TargetResponseSerializer() {
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer<?>[] childSerializers() {
            // A single nullable String serializer for element index 0.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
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
        public final void serialize(Encoder encoder, TargetResponse targetResponse) {
            encodeValue(encoder, targetResponse);
        }

        @Override
        public TargetResponse deserialize(Decoder decoder) {
            String id;
            int seen;
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
            // Sequential formats give the one element directly, so it is read and seen is set to
            // 1.
            if (compositeDecoderBeginStructure.decodeSequentially()) {
                id = compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, null);
                seen = 1;
            } else {
                boolean decoding = true;
                int decodedSeen = 0;
                String decodedId = null;
                while (decoding) {
                    int index = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                    if (index == -1) {
                        decoding = false;
                    } else {
                        // Any index other than 0 is unknown to the one-element descriptor and
                        // aborts decoding.
                        if (index != 0) {
                            throw new UnknownFieldException(index);
                        }
                        decodedId = compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, decodedId);
                        // Plain assignment works like OR-ing here, because bit 1 is the only bit
                        // in use.
                        decodedSeen = 1;
                    }
                }
                seen = decodedSeen;
                id = decodedId;
            }
            compositeDecoderBeginStructure.endStructure(serialDescriptor);
            // The constructor turns a seen of 0 into a missing-field exception.
            return new TargetResponse(seen, id, null);
        }

        static {
            TargetResponseSerializer targetResponseSerializer = new TargetResponseSerializer();
            INSTANCE = targetResponseSerializer;
            // One required element named id; the false flag is what makes a missing id an error.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.TargetResponse", targetResponseSerializer, 1);
            pluginGeneratedSerialDescriptor.addElement("id", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        public void encodeValue(Encoder encoder, TargetResponse value) {
            // Both arguments are checked for null before encoding begins.
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
            TargetResponse.writeSelf$meetings_client_release(value, compositeEncoderBeginStructure, serialDescriptor);
            compositeEncoderBeginStructure.endStructure(serialDescriptor);
        }
    }

    public static final class TargetResponseCompanion {
        private TargetResponseCompanion() {
        }

        public TargetResponseCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer<TargetResponse> serializer() {
            return TargetResponseSerializer.INSTANCE;
        }
    }
}
