/*
 * Holds the payload for a denied speaker request: a conference id, the denied user's id, a module
 * string and a message time, and every one of them may be null. The nested Serializer encodes and
 * decodes these values as four required elements ordered conferenceId, messageTime, module,
 * deniedUserId. Decoding builds a mask of the element indices it has seen, and the marker
 * constructor turns any gap in that mask into an exception. Encoding delegates the element writes
 * to writeSelf. The Companion exposes the single Serializer instance.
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
public final class HandleDeniedSpeakerRequestResponse {
    /**
     * Static holder. Its serializer() method is how callers obtain the codec for this type.
     */
    public static final Companion Companion = new Companion(null);
    private final String conferenceId;
    private final String deniedUserId;
    private final String module;
    private final Long messageTime;

    /**
     * Serializer is a stateless singleton. The descriptor is assigned once in its static block.
     */
    public static final class Serializer implements GeneratedSerializer<HandleDeniedSpeakerRequestResponse> {

        public static final Serializer INSTANCE = new Serializer();

        private static final PluginGeneratedSerialDescriptor descriptor;

        private Serializer() {
        }

        @Override
        public HandleDeniedSpeakerRequestResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(desc);
            // If the format supports in-order reading, the four elements are read by fixed index
            // and the mask is set to 15 directly.
            boolean sequential = composite.decodeSequentially();
            String conferenceId = null;
            String deniedUserId;
            int seen;
            String module;
            Long messageTime;
            if (sequential) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                conferenceId = composite.decodeNullableSerializableElement(desc, 0, stringSerializer, null);
                messageTime = composite.decodeNullableSerializableElement(desc, 1, LongSerializer.INSTANCE, null);
                module = composite.decodeNullableSerializableElement(desc, 2, stringSerializer, null);
                deniedUserId = composite.decodeNullableSerializableElement(desc, 3, stringSerializer, null);
                // Because this branch always reports all four bits, the constructor check never
                // fails when the data is read in order.
                seen = 15;
            } else {
                int reading = 1;
                seen = 0;
                messageTime = null;
                module = null;
                deniedUserId = null;
                while (reading != 0) {
                    // In this branch the format decides the order. The returned index selects the
                    // element, and -1 signals that the object is finished.
                    int index = composite.decodeElementIndex(desc);
                    if (index != -1) {
                        if (index != 0) {
                            if (index != 1) {
                                if (index != 2) {
                                    if (index != 3) {
                                        // An index outside 0 to 3 is not part of this descriptor
                                        // and aborts decoding.
                                        throw new UnknownFieldException(index);
                                    }
                                    // Each branch passes the current value as the previous value,
                                    // replaces it with the returned value, and sets its bit. For
                                    // example, receiving deniedUserId and module sets seen to 8 |
                                    // 4 = 12.
                                    deniedUserId = composite.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, deniedUserId);
                                    seen |= 8;
                                } else {
                                    module = composite.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, module);
                                    seen |= 4;
                                }
                            } else {
                                messageTime = composite.decodeNullableSerializableElement(desc, 1, LongSerializer.INSTANCE, messageTime);
                                seen |= 2;
                            }
                        } else {
                            conferenceId = composite.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, conferenceId);
                            seen |= 1;
                        }
                    } else {
                        reading = 0;
                    }
                }
            }
            // The structure is closed before the object is built. The completeness check runs in
            // the constructor.
            composite.endStructure(desc);
            // The null last argument is the marker that selects the checking constructor.
            return new HandleDeniedSpeakerRequestResponse(seen, conferenceId, messageTime, module, deniedUserId, null);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // These are the per-element serializers in index order, each nullable so that explicit
            // nulls decode. They must stay aligned with deserialize and writeSelf.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public void serialize(Encoder encoder, HandleDeniedSpeakerRequestResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = getDescriptor();
            // Opening and closing the structure happens here because writeSelf only writes
            // elements.
            CompositeEncoder output = encoder.beginStructure(desc);
            HandleDeniedSpeakerRequestResponse.writeSelf(value, output, desc);
            output.endStructure(desc);
        }

        static {
            // The order of the addElement calls sets indices 0 to 3, and false marks each element
            // as required. INSTANCE is already assigned when it is passed in, because its
            // initializer precedes this block.
            PluginGeneratedSerialDescriptor pluginGenerated = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.HandleDeniedSpeakerRequestResponse", INSTANCE, 4);
            pluginGenerated.addElement("conferenceId", false);
            pluginGenerated.addElement("messageTime", false);
            pluginGenerated.addElement("module", false);
            pluginGenerated.addElement("deniedUserId", false);
            descriptor = pluginGenerated;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final KSerializer<HandleDeniedSpeakerRequestResponse> serializer() {
            return Serializer.INSTANCE;
        }

        /**
         * This constructor lets the static Companion field be created from the outer class. The
         * marker is ignored.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Worked example: seen 12 gives 12 & 0xf = 12, which is not 15, so input that lacks
     * conferenceId and messageTime throws, and the descriptor names both. A key present with a
     * null value still counts as seen.
     */
    public HandleDeniedSpeakerRequestResponse(int seen, String conferenceId, Long messageTime, String module, String deniedUserId, SerializationConstructorMarker serializationConstructorMarker) {
        // every field is required; report the ones the input lacked
        if (15 != (seen & 0xf)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 15, Serializer.INSTANCE.getDescriptor());
        }
        this.conferenceId = conferenceId;
        this.messageTime = messageTime;
        this.module = module;
        this.deniedUserId = deniedUserId;
    }

    public final String getConferenceId() {
        return this.conferenceId;
    }

    public final String getDeniedUserId() {
        return this.deniedUserId;
    }

    @Override
    public boolean equals(Object other) {
        // All four properties are compared with null-safe equality, so instances with the same
        // nulls compare equal.
        if (this == other) {
            return true;
        }
        if (!(other instanceof HandleDeniedSpeakerRequestResponse)) {
            return false;
        }
        HandleDeniedSpeakerRequestResponse that = (HandleDeniedSpeakerRequestResponse) other;
        if (!Intrinsics.areEqual(this.conferenceId, that.conferenceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.messageTime, that.messageTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.module, that.module)) {
            return false;
        }
        return Intrinsics.areEqual(this.deniedUserId, that.deniedUserId);
    }

    @Override
    public int hashCode() {
        // Mixes the four properties in equals order with multiplier 31, counting null as 0, so an
        // all-null instance hashes to 0.
        return ((((((this.conferenceId == null ? 0 : this.conferenceId.hashCode()) * 31) + (this.messageTime == null ? 0 : this.messageTime.hashCode())) * 31) + (this.module == null ? 0 : this.module.hashCode())) * 31) + (this.deniedUserId == null ? 0 : this.deniedUserId.hashCode());
    }

    @Override
    public String toString() {
        // The display order differs from the descriptor order. It affects only the text, not the
        // encoded form.
        return "{conferenceId=" + this.conferenceId + ", module=" + this.module + ", messageTime=" + this.messageTime + ", deniedUserId=" + this.deniedUserId + "}";
    }

    /**
     * Writes each element, nulls included, at the index deserialize reads it from. Reordering here
     * without changing the descriptor would put values under the wrong keys.
     */
    public static final void writeSelf(HandleDeniedSpeakerRequestResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        output.encodeNullableSerializableElement(serialDesc, 0, stringSerializer, self.conferenceId);
        output.encodeNullableSerializableElement(serialDesc, 1, LongSerializer.INSTANCE, self.messageTime);
        output.encodeNullableSerializableElement(serialDesc, 2, stringSerializer, self.module);
        output.encodeNullableSerializableElement(serialDesc, 3, stringSerializer, self.deniedUserId);
    }
}
