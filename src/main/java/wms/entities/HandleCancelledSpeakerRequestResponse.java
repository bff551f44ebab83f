/*
 * Holds the payload for a cancelled speaker request: a conference id, the cancelled user's id, a
 * module string and a message time, and every one of them may be null. The nested Serializer reads
 * and writes these values as four required elements in a fixed descriptor order: conferenceId,
 * messageTime, module, cancelledUserId. While decoding it records which elements arrived in a bit
 * mask and passes that mask to the marker constructor, which throws if any element is absent.
 * Encoding opens the structure and hands the element writes to writeSelf. The Companion gives
 * other code the single Serializer instance.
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
public final class HandleCancelledSpeakerRequestResponse {
    /**
     * Static holder. Its serializer() method is how callers obtain the codec for this type.
     */
    public static final Companion Companion = new Companion(null);
    private final String conferenceId;
    private final String cancelledUserId;
    private final String module;
    private final Long messageTime;

    /**
     * Serializer is a stateless singleton. Its only static state is INSTANCE and the descriptor,
     * which the static block builds once.
     */
    public static final class Serializer implements GeneratedSerializer<HandleCancelledSpeakerRequestResponse> {

        public static final Serializer INSTANCE = new Serializer();

        private static final PluginGeneratedSerialDescriptor descriptor;

        private Serializer() {
        }

        @Override
        public HandleCancelledSpeakerRequestResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(desc);
            // When the format reads elements in descriptor order, the four reads below run
            // straight through and the mask is set to 15, which is bits 0 to 3. No per-element
            // check is made in this branch.
            boolean sequential = composite.decodeSequentially();
            String conferenceId = null;
            String cancelledUserId;
            int seen;
            String module;
            Long messageTime;
            if (sequential) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                conferenceId = composite.decodeNullableSerializableElement(desc, 0, stringSerializer, null);
                messageTime = composite.decodeNullableSerializableElement(desc, 1, LongSerializer.INSTANCE, null);
                module = composite.decodeNullableSerializableElement(desc, 2, stringSerializer, null);
                cancelledUserId = composite.decodeNullableSerializableElement(desc, 3, stringSerializer, null);
                seen = 15;
            } else {
                int reading = 1;
                seen = 0;
                messageTime = null;
                module = null;
                cancelledUserId = null;
                // In this branch elements may arrive in any order. decodeElementIndex returns each
                // element's descriptor index, and -1, the library's end marker, ends the loop.
                while (reading != 0) {
                    int index = composite.decodeElementIndex(desc);
                    if (index != -1) {
                        if (index != 0) {
                            if (index != 1) {
                                if (index != 2) {
                                    if (index != 3) {
                                        // Any index outside 0 to 3 cannot belong to this
                                        // descriptor, so decoding fails instead of silently
                                        // skipping the element.
                                        throw new UnknownFieldException(index);
                                    }
                                    // Each branch passes the value read so far as the previous
                                    // value, keeps the returned value, and sets its own bit. For
                                    // example, input holding only cancelledUserId and conferenceId
                                    // leaves seen at 8 | 1 = 9.
                                    cancelledUserId = composite.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, cancelledUserId);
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
            // The structure is closed before the object is built. Missing elements are detected
            // afterwards, inside the constructor.
            composite.endStructure(desc);
            // The trailing null is the marker argument that selects the checking constructor.
            return new HandleCancelledSpeakerRequestResponse(seen, conferenceId, messageTime, module, cancelledUserId, null);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        /**
         * These are the element serializers in descriptor index order, each wrapped as nullable
         * because every property accepts null. Position k here must match index k in deserialize
         * and writeSelf.
         */
        @Override
        public KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public void serialize(Encoder encoder, HandleCancelledSpeakerRequestResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = getDescriptor();
            // writeSelf only emits the elements, so opening and closing the structure around it
            // has to happen here.
            CompositeEncoder output = encoder.beginStructure(desc);
            HandleCancelledSpeakerRequestResponse.writeSelf(value, output, desc);
            output.endStructure(desc);
        }

        static {
            // The descriptor has four elements. The order of the addElement calls fixes indices 0
            // to 3, and the false flag marks each element as not optional. INSTANCE is assigned
            // earlier in static order, so it is already set when it is passed here.
            PluginGeneratedSerialDescriptor pluginGenerated = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.HandleCancelledSpeakerRequestResponse", INSTANCE, 4);
            pluginGenerated.addElement("conferenceId", false);
            pluginGenerated.addElement("messageTime", false);
            pluginGenerated.addElement("module", false);
            pluginGenerated.addElement("cancelledUserId", false);
            descriptor = pluginGenerated;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final KSerializer<HandleCancelledSpeakerRequestResponse> serializer() {
            return Serializer.INSTANCE;
        }

        /**
         * This constructor exists so the static Companion field can be built from outside
         * Companion. The marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Worked example: if input carries conferenceId, messageTime and cancelledUserId but not
     * module, seen is 1 | 2 | 8 = 11. Since 11 & 0xf is not 15, the check throws and names module
     * from the descriptor. A key sent with an explicit null still sets its bit, so null values
     * pass.
     */
    public HandleCancelledSpeakerRequestResponse(int seen, String conferenceId, Long messageTime, String module, String cancelledUserId, SerializationConstructorMarker serializationConstructorMarker) {
        // every field is required; report the ones the input lacked
        if (15 != (seen & 0xf)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 15, Serializer.INSTANCE.getDescriptor());
        }
        this.conferenceId = conferenceId;
        this.messageTime = messageTime;
        this.module = module;
        this.cancelledUserId = cancelledUserId;
    }

    public final String getCancelledUserId() {
        return this.cancelledUserId;
    }

    public final String getConferenceId() {
        return this.conferenceId;
    }

    @Override
    public boolean equals(Object other) {
        // All four properties are compared with null-safe equality, so two instances with matching
        // nulls are equal.
        if (this == other) {
            return true;
        }
        if (!(other instanceof HandleCancelledSpeakerRequestResponse)) {
            return false;
        }
        HandleCancelledSpeakerRequestResponse that = (HandleCancelledSpeakerRequestResponse) other;
        if (!Intrinsics.areEqual(this.conferenceId, that.conferenceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.messageTime, that.messageTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.module, that.module)) {
            return false;
        }
        return Intrinsics.areEqual(this.cancelledUserId, that.cancelledUserId);
    }

    @Override
    public int hashCode() {
        // Folds the four properties in the same order equals uses, multiplying by 31 at each step
        // and counting null as 0. An all-null instance therefore hashes to 0.
        return ((((((this.conferenceId == null ? 0 : this.conferenceId.hashCode()) * 31) + (this.messageTime == null ? 0 : this.messageTime.hashCode())) * 31) + (this.module == null ? 0 : this.module.hashCode())) * 31) + (this.cancelledUserId == null ? 0 : this.cancelledUserId.hashCode());
    }

    @Override
    public String toString() {
        // Properties print in a different order from the descriptor. This affects only the text,
        // not the encoded form.
        return "{conferenceId=" + this.conferenceId + ", module=" + this.module + ", messageTime=" + this.messageTime + ", cancelledUserId=" + this.cancelledUserId + "}";
    }

    /**
     * Writes all four elements, nulls included, at the indices deserialize reads. Changing an
     * index or a serializer here requires the same change in childSerializers and deserialize.
     */
    public static final void writeSelf(HandleCancelledSpeakerRequestResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        output.encodeNullableSerializableElement(serialDesc, 0, stringSerializer, self.conferenceId);
        output.encodeNullableSerializableElement(serialDesc, 1, LongSerializer.INSTANCE, self.messageTime);
        output.encodeNullableSerializableElement(serialDesc, 2, stringSerializer, self.module);
        output.encodeNullableSerializableElement(serialDesc, 3, stringSerializer, self.cancelledUserId);
    }
}
