/*
 * Holds a nullable Integer count and a nested map from Integer keys to string-to-string maps, and
 * maps both to and from kotlinx.serialization formats. The nested map serializer is built once in
 * a static block into $childSerializers and shared by writeSelf, childSerializers and deserialize.
 * Slot 0 stays null because count uses IntSerializer directly. Both elements must be present in
 * the input: deserialize gathers a seen bitmask, and the constructor throws unless both bits are
 * set, while null values are allowed. Maps decode through LinkedHashMapSerializer, which keeps key
 * insertion order.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class VideoGridPageDetailsResponse {
    public static final VideoGridPageDetailsResponseCompanion Companion = new VideoGridPageDetailsResponseCompanion(null);
    private static final KSerializer[] $childSerializers;
    private final Integer count;
    private final Map<Integer, Map<String, String>> pages;

    /**
     * Bits: 1 = count and 2 = pages. For example, input with pages but no count gives seen = 2,
     * and 2 & 3 = 2 is not 3, so construction throws. A count given as an explicit null gives seen
     * = 3 and succeeds.
     */
    public VideoGridPageDetailsResponse(int seen, Integer count, Map pages, SerializationConstructorMarker serializationConstructorMarker) {
        // each bit of seen marks a decoded field; both are required
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, VideoGridPageDetailsResponseSerializer.INSTANCE.getDescriptor());
        }
        this.count = count;
        this.pages = pages;
    }

    static {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Index 1 describes Map<Integer, Map<String, String>>, with outer keys through
        // IntSerializer and inner keys and values both through StringSerializer.
        $childSerializers = new KSerializer[]{null, new LinkedHashMapSerializer(IntSerializer.INSTANCE, new LinkedHashMapSerializer(stringSerializer, stringSerializer))};
    }

    public static final KSerializer[] getChildSerializers() {
        return $childSerializers;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoGridPageDetailsResponse)) {
            return false;
        }
        VideoGridPageDetailsResponse videoGridPageDetailsResponse = (VideoGridPageDetailsResponse) obj;
        // Count is compared first, then pages. The nested maps compare by content through
        // Map.equals, and two nulls are equal.
        if (!Intrinsics.areEqual(this.count, videoGridPageDetailsResponse.count)) {
            return false;
        }
        return Intrinsics.areEqual(this.pages, videoGridPageDetailsResponse.pages);
    }

    @Override // java.lang.Object
    public int hashCode() {
        Integer count = this.count;
        // Null fields hash as 0 and are combined as countHash * 31 + pagesHash, consistent with
        // equals.
        int result = (count == null ? 0 : count.hashCode()) * 31;
        Map<Integer, Map<String, String>> map = this.pages;
        return result + (map != null ? map.hashCode() : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        return "{count=" + this.count + ", pages=" + this.pages + "}";
    }

    /**
     * Both elements are written through nullable encoders, nulls included, so decoding the output
     * finds both required elements present.
     */
    public static final void writeSelf$meetings_client_release(VideoGridPageDetailsResponse videoGridPageDetailsResponse, CompositeEncoder output, SerialDescriptor serialDescriptor) {
        KSerializer[] serializers = $childSerializers;
        output.encodeNullableSerializableElement(serialDescriptor, 0, IntSerializer.INSTANCE, videoGridPageDetailsResponse.count);
        output.encodeNullableSerializableElement(serialDescriptor, 1, serializers[1], videoGridPageDetailsResponse.pages);
    }

    public static final class VideoGridPageDetailsResponseSerializer implements GeneratedSerializer<VideoGridPageDetailsResponse> {
        public static final VideoGridPageDetailsResponseSerializer INSTANCE;
        private static final SerialDescriptor descriptor;

        private VideoGridPageDetailsResponseSerializer() {
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer<?>[] childSerializers() {
            KSerializer[] serializers = VideoGridPageDetailsResponse.getChildSerializers();
            // Both serializers are wrapped in getNullable in index order; the second is the shared
            // nested map serializer.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(serializers[1])};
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
        public final void serialize(Encoder encoder, VideoGridPageDetailsResponse videoGridPageDetailsResponse) {
            encodeValue(encoder, videoGridPageDetailsResponse);
        }

        @Override
        public VideoGridPageDetailsResponse deserialize(Decoder decoder) {
            Integer count;
            Map map;
            int seen;
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
            KSerializer[] serializers = VideoGridPageDetailsResponse.getChildSerializers();
            // Sequential formats supply count then pages in index order, so seen is set to 3
            // directly.
            if (compositeDecoderBeginStructure.decodeSequentially()) {
                count = compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 0, IntSerializer.INSTANCE, null);
                map = (Map) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 1, serializers[1], null);
                seen = 3;
            } else {
                boolean decoding = true;
                int decodedSeen = 0;
                Map decodedMap = null;
                Integer decodedCount = null;
                while (decoding) {
                    int index = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                    if (index == -1) {
                        decoding = false;
                    } else if (index == 0) {
                        // Bit 1 records count; the current value is passed as the old value in
                        // case the key repeats.
                        decodedCount = compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 0, IntSerializer.INSTANCE, decodedCount);
                        decodedSeen |= 1;
                    } else {
                        if (index != 1) {
                            // Only indices 0 and 1 exist; anything else ends decoding with
                            // UnknownFieldException.
                            throw new UnknownFieldException(index);
                        }
                        // Bit 2 records pages. Passing decodedMap as the old value lets the map
                        // serializer merge entries from a repeated key.
                        decodedMap = compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 1, serializers[1], decodedMap);
                        decodedSeen |= 2;
                    }
                }
                count = decodedCount;
                map = decodedMap;
                seen = decodedSeen;
            }
            compositeDecoderBeginStructure.endStructure(serialDescriptor);
            // The constructor enforces that both bits are set before the object exists.
            return new VideoGridPageDetailsResponse(seen, count, map, null);
        }

        static {
            VideoGridPageDetailsResponseSerializer videoGridPageDetailsResponseSerializer = new VideoGridPageDetailsResponseSerializer();
            INSTANCE = videoGridPageDetailsResponseSerializer;
            // Two elements under the serial name. Both are marked required, so an absent count or
            // pages fails decoding.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.VideoGridPageDetailsResponse", videoGridPageDetailsResponseSerializer, 2);
            pluginGeneratedSerialDescriptor.addElement("count", false);
            pluginGeneratedSerialDescriptor.addElement("pages", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        public void encodeValue(Encoder encoder, VideoGridPageDetailsResponse value) {
            // Null arguments are rejected before the encoder opens a structure.
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
            VideoGridPageDetailsResponse.writeSelf$meetings_client_release(value, compositeEncoderBeginStructure, serialDescriptor);
            compositeEncoderBeginStructure.endStructure(serialDescriptor);
        }
    }

    public static final class VideoGridPageDetailsResponseCompanion {
        private VideoGridPageDetailsResponseCompanion() {
        }

        public VideoGridPageDetailsResponseCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer<VideoGridPageDetailsResponse> serializer() {
            return VideoGridPageDetailsResponseSerializer.INSTANCE;
        }
    }
}
