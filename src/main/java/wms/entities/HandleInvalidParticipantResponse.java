/*
 * Holds the payload for an invalid participant: a session id, a conference id and a message time,
 * and every one of them may be null. The nested Serializer reads and writes these values as three
 * required elements in the order sessionId, conferenceId, messageTime. Decoding accumulates a
 * three-bit mask of the elements received, and the marker constructor throws unless all three bits
 * are set. Encoding goes through writeSelf, which emits the elements in the same order.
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
public final class HandleInvalidParticipantResponse {
    /**
     * Static holder. Its serializer() method returns the shared Serializer instance.
     */
    public static final Companion Companion = new Companion(null);
    private final String sessionId;
    private final String conferenceId;
    private final Long messageTime;

    /**
     * Serializer is a stateless singleton. Its descriptor is created once in the static block.
     */
    public static final class Serializer implements GeneratedSerializer<HandleInvalidParticipantResponse> {

        public static final Serializer INSTANCE = new Serializer();

        private static final PluginGeneratedSerialDescriptor descriptor;

        private Serializer() {
        }

        @Override
        public HandleInvalidParticipantResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(desc);
            // In sequential mode the three elements are read by fixed index and the mask is set to
            // 7, which is bits 0 to 2, without checking.
            boolean sequential = composite.decodeSequentially();
            String sessionId = null;
            String conferenceId;
            Long messageTime;
            int seen;
            if (sequential) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                sessionId = composite.decodeNullableSerializableElement(desc, 0, stringSerializer, null);
                conferenceId = composite.decodeNullableSerializableElement(desc, 1, stringSerializer, null);
                messageTime = composite.decodeNullableSerializableElement(desc, 2, LongSerializer.INSTANCE, null);
                seen = 7;
            } else {
                int reading = 1;
                seen = 0;
                conferenceId = null;
                messageTime = null;
                while (reading != 0) {
                    // In this branch elements arrive in the format's order. Each index chooses a
                    // branch, and -1 ends the loop.
                    int index = composite.decodeElementIndex(desc);
                    if (index != -1) {
                        if (index != 0) {
                            if (index != 1) {
                                if (index != 2) {
                                    // Any index above 2 does not exist in this descriptor, so
                                    // decoding fails.
                                    throw new UnknownFieldException(index);
                                }
                                // Each branch keeps the returned value and sets its bit. For
                                // example, input with only sessionId and messageTime gives seen =
                                // 1 | 4 = 5.
                                messageTime = composite.decodeNullableSerializableElement(desc, 2, LongSerializer.INSTANCE, messageTime);
                                seen |= 4;
                            } else {
                                conferenceId = composite.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, conferenceId);
                                seen |= 2;
                            }
                        } else {
                            sessionId = composite.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, sessionId);
                            seen |= 1;
                        }
                    } else {
                        reading = 0;
                    }
                }
            }
            // The structure is closed first, and missing elements are detected by the constructor
            // afterwards.
            composite.endStructure(desc);
            return new HandleInvalidParticipantResponse(seen, sessionId, conferenceId, messageTime, null);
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
            // These are nullable serializers for two strings and a long, in descriptor index
            // order. They must match the indices in deserialize and writeSelf.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE)};
        }

        @Override
        public void serialize(Encoder encoder, HandleInvalidParticipantResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            // writeSelf only emits elements, so the structure is opened before it runs and closed
            // after it.
            HandleInvalidParticipantResponse.writeSelf(value, output, desc);
            output.endStructure(desc);
        }

        static {
            // Three elements are added, so their indices are 0 to 2, and false marks each as
            // required. INSTANCE has already been assigned at this point.
            PluginGeneratedSerialDescriptor pluginGenerated = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.HandleInvalidParticipantResponse", INSTANCE, 3);
            pluginGenerated.addElement("sessionId", false);
            pluginGenerated.addElement("conferenceId", false);
            pluginGenerated.addElement("messageTime", false);
            descriptor = pluginGenerated;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final KSerializer<HandleInvalidParticipantResponse> serializer() {
            return Serializer.INSTANCE;
        }

        /**
         * This constructor lets the static Companion field be created, since the no-argument
         * constructor is private. The marker is ignored.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Worked example: seen 5 gives 5 & 7 = 5, which is not 7, so input missing conferenceId
     * throws, and the descriptor is used to name it. An explicitly null element still sets its bit
     * and passes.
     */
    public HandleInvalidParticipantResponse(int seen, String sessionId, String conferenceId, Long messageTime, SerializationConstructorMarker serializationConstructorMarker) {
        // every field is required; report the ones the input lacked
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, Serializer.INSTANCE.getDescriptor());
        }
        this.sessionId = sessionId;
        this.conferenceId = conferenceId;
        this.messageTime = messageTime;
    }

    public final String getConferenceId() {
        return this.conferenceId;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    @Override
    public boolean equals(Object other) {
        // All three properties are compared with null-safe equality.
        if (this == other) {
            return true;
        }
        if (!(other instanceof HandleInvalidParticipantResponse)) {
            return false;
        }
        HandleInvalidParticipantResponse that = (HandleInvalidParticipantResponse) other;
        if (!Intrinsics.areEqual(this.sessionId, that.sessionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.conferenceId, that.conferenceId)) {
            return false;
        }
        return Intrinsics.areEqual(this.messageTime, that.messageTime);
    }

    @Override
    public int hashCode() {
        // Folds sessionId, conferenceId and messageTime with multiplier 31, counting null as 0.
        // For example, with only conferenceId set, the result is that string's hash times 31.
        return ((((this.sessionId == null ? 0 : this.sessionId.hashCode()) * 31) + (this.conferenceId == null ? 0 : this.conferenceId.hashCode())) * 31) + (this.messageTime != null ? this.messageTime.hashCode() : 0);
    }

    @Override
    public String toString() {
        // conferenceId prints before sessionId, unlike the descriptor order. This affects only the
        // text.
        return "{conferenceId=" + this.conferenceId + ", sessionId=" + this.sessionId + ", messageTime=" + this.messageTime + '}';
    }

    /**
     * Writes all three elements, nulls included, at the indices deserialize expects. Index k must
     * use the serializer at position k of childSerializers.
     */
    public static final void writeSelf(HandleInvalidParticipantResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        output.encodeNullableSerializableElement(serialDesc, 0, stringSerializer, self.sessionId);
        output.encodeNullableSerializableElement(serialDesc, 1, stringSerializer, self.conferenceId);
        output.encodeNullableSerializableElement(serialDesc, 2, LongSerializer.INSTANCE, self.messageTime);
    }
}
