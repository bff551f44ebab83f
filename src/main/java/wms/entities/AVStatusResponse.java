/*
 * Holds a single boolean, muted, and converts it to and from kotlinx.serialization formats through
 * a nested serializer singleton, which Companion.serializer() returns. Decoding collects the value
 * together with a seen bitmask and passes both to the marker constructor. That constructor uses
 * false when bit 1 is clear. Encoding goes through encodeValue, which opens a structure, lets
 * writeSelf emit the element and then closes it. The descriptor marks muted as optional, so a
 * false value may be left out of the output, and a missing one reads back as false.
 */
package wms.entities;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class AVStatusResponse {
    /**
     * Static entry point for callers that need the serializer; it only hands out the
     * AVStatusResponseSerializer singleton.
     */
    public static final AVStatusResponseCompanion Companion = new AVStatusResponseCompanion(null);
    private final boolean muted;

    public final boolean getMuted() {
        return this.muted;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // Identity returns true at once. Otherwise only another AVStatusResponse with the same
        // muted value is equal, so null and other types give false.
        if (this != obj) {
            return (obj instanceof AVStatusResponse) && this.muted == ((AVStatusResponse) obj).muted;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Depends only on muted, as equals does, so equal instances always share a hash.
        return Boolean.hashCode(this.muted);
    }

    @Override // java.lang.Object
    public String toString() {
        return "{muted=" + this.muted + "}";
    }

    /**
     * Called by deserialize, where bit 1 of seen says whether the muted element was read. For
     * example, seen = 0 gives muted = false even if the muted argument is true, because the
     * argument is ignored when the bit is clear.
     */
    public AVStatusResponse(int seen, boolean muted, SerializationConstructorMarker serializationConstructorMarker) {
        // muted is optional and defaults to false when absent
        if ((seen & 1) == 0) {
            this.muted = false;
        } else {
            this.muted = muted;
        }
    }

    public static final void writeSelf$meetings_client_release(AVStatusResponse aVStatusResponse, CompositeEncoder output, SerialDescriptor serialDescriptor) {
        // Skips the element only when the format does not ask for defaults and muted equals its
        // default of false. Worked cases: muted = true is always written; muted = false is written
        // only when shouldEncodeElementDefault returns true.
        if (!output.shouldEncodeElementDefault(serialDescriptor, 0) && !aVStatusResponse.muted) {
            return;
        }
        output.encodeBooleanElement(serialDescriptor, 0, aVStatusResponse.muted);
    }

    /**
     * Stateless singleton; INSTANCE and descriptor are set once in the static block below.
     */
    public static final class AVStatusResponseSerializer implements GeneratedSerializer<AVStatusResponse> {
        public static final AVStatusResponseSerializer INSTANCE;
        private static final SerialDescriptor descriptor;

        private AVStatusResponseSerializer() {
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer<?>[] childSerializers() {
            // One entry for element index 0, in the same order as the descriptor.
            return new KSerializer[]{BooleanSerializer.INSTANCE};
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
        public final void serialize(Encoder encoder, AVStatusResponse aVStatusResponse) {
            encodeValue(encoder, aVStatusResponse);
        }

        @Override
        public AVStatusResponse deserialize(Decoder decoder) {
            int seen;
            boolean muted;
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
            // A format that decodes sequentially supplies every element in index order, so the one
            // element is read directly and seen is set to 1.
            if (compositeDecoderBeginStructure.decodeSequentially()) {
                seen = 1;
                muted = compositeDecoderBeginStructure.decodeBooleanElement(serialDescriptor, 0);
            } else {
                boolean decoding = true;
                muted = false;
                seen = 0;
                // Otherwise ask for element indices until the decoder returns -1. Any index other
                // than 0 is rejected with UnknownFieldException.
                while (decoding) {
                    int index = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                    if (index == -1) {
                        decoding = false;
                    } else {
                        if (index != 0) {
                            throw new UnknownFieldException(index);
                        }
                        muted = compositeDecoderBeginStructure.decodeBooleanElement(serialDescriptor, 0);
                        // Setting bit 1 makes the constructor keep the decoded value instead of
                        // falling back to false.
                        seen |= 1;
                    }
                }
            }
            // Closes the structure only after all elements are consumed and before the object is
            // built.
            compositeDecoderBeginStructure.endStructure(serialDescriptor);
            return new AVStatusResponse(seen, muted, null);
        }

        static {
            AVStatusResponseSerializer aVStatusResponseSerializer = new AVStatusResponseSerializer();
            INSTANCE = aVStatusResponseSerializer;
            // Describes one element under the serial name; element names and positions here must
            // line up with the indices used in writeSelf and deserialize.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.AVStatusResponse", aVStatusResponseSerializer, 1);
            // Passing true marks muted as optional, which pairs with the false fallback in the
            // constructor and the skip in writeSelf.
            pluginGeneratedSerialDescriptor.addElement("muted", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        public void encodeValue(Encoder encoder, AVStatusResponse value) {
            // Both arguments are checked for null before any structure is opened, so a null fails
            // without writing anything.
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
            AVStatusResponse.writeSelf$meetings_client_release(value, compositeEncoderBeginStructure, serialDescriptor);
            compositeEncoderBeginStructure.endStructure(serialDescriptor);
        }
    }

    public static final class AVStatusResponseCompanion {
        private AVStatusResponseCompanion() {
        }

        public AVStatusResponseCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer<AVStatusResponse> serializer() {
            return AVStatusResponseSerializer.INSTANCE;
        }
    }
}
