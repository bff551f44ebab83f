/*
 * Holds a user info update message: a conference id, message time, module and a nested
 * AddressValue participant, all nullable. It reads and writes the message through
 * kotlinx.serialization. Serializer.deserialize gathers the four elements, with the participant
 * decoded by AddressValue's own serializer, and marks each element it reads in a bit mask. The
 * marker constructor refuses the message if any bit is missing. Writing goes from
 * Serializer.serialize to writeSelf using the same element indexes as the descriptor.
 */
package wms.entities;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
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
public final class HandleUpdateUserInfoResponse {
    /**
     * Shared Companion created once, at class load, for serializer lookup.
     */
    public static final Companion Companion = new Companion(null);

    private final String conferenceId;
    /**
     * Nested value whose encoding, equality and hash are all delegated to AddressValue and its
     * serializer.
     */
    private final AddressValue participant;
    private final Long messageTime;
    private final String module;

    // Used by the serializer; all four fields are required in the input.
    public HandleUpdateUserInfoResponse(
            final int seen,
            final String conferenceId,
            final Long messageTime,
            final String module,
            final AddressValue participant,
            final SerializationConstructorMarker serializationConstructorMarker
    ) {
        // The mask bits are 0x1 conferenceId, 0x2 messageTime, 0x4 module and 0x8 participant.
        // Example: input without participant gives seen = 0x7, and 0x7 & 0xf ≠ 0xf, so the
        // missing-field exception is thrown and the object is never built.
        if (0xf != (seen & 0xf)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 0xf, Serializer.INSTANCE.getDescriptor());
        }
        this.conferenceId = conferenceId;
        this.messageTime = messageTime;
        this.module = module;
        this.participant = participant;
    }

    /**
     * Writes the four elements in index order, each as nullable, so that a null participant is
     * encoded as null instead of being passed to AddressValue's serializer; the structure must
     * already be open.
     */
    public static final void writeSelf(
            final HandleUpdateUserInfoResponse self,
            final CompositeEncoder output,
            final SerialDescriptor serialDesc
    ) {
        output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.conferenceId);
        output.encodeNullableSerializableElement(serialDesc, 1, LongSerializer.INSTANCE, self.messageTime);
        output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, self.module);
        // Element 3 is written through AddressValue.Serializer.INSTANCE, which must be the same
        // serializer that childSerializers and deserialize use for index 3.
        output.encodeNullableSerializableElement(serialDesc, 3, AddressValue.Serializer.INSTANCE, self.participant);
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public AddressValue getParticipant() {
        return participant;
    }

    /**
     * Equality covers all four fields via Objects.equals; the participant check relies on
     * AddressValue's own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HandleUpdateUserInfoResponse)) return false;
        HandleUpdateUserInfoResponse response = (HandleUpdateUserInfoResponse) o;
        if (!Objects.equals(this.conferenceId, response.conferenceId)) return false;
        if (!Objects.equals(this.messageTime, response.messageTime)) return false;
        if (!Objects.equals(this.module, response.module)) return false;
        if (!Objects.equals(this.participant, response.participant)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Same 31-multiplier fold as equals order, with null as 0, so equal objects hash alike as
        // long as AddressValue keeps its hashCode consistent with its equals.
        int result = conferenceId != null ? conferenceId.hashCode() : 0;
        result = 31 * result + (messageTime != null ? messageTime.hashCode() : 0);
        result = 31 * result + (module != null ? module.hashCode() : 0);
        result = 31 * result + (participant != null ? participant.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        // Prints participant through its own toString, for example {conferenceId=c1, module=m,
        // participant=..., messageTime=7}; null fields print as null.
        return "{" +
                "conferenceId=" + conferenceId +
                ", module=" + module +
                ", participant=" + participant +
                ", messageTime=" + messageTime +
                "}";
    }

    /**
     * Holder used to obtain the serializer; the public constructor ignores its marker and
     * delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the single shared Serializer instance.
         */
        public final KSerializer<HandleUpdateUserInfoResponse> serializer() {
            return HandleUpdateUserInfoResponse.Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements GeneratedSerializer {
        /**
         * Must stay declared before the static block so the descriptor is given a non-null
         * INSTANCE.
         */
        public final static HandleUpdateUserInfoResponse.Serializer INSTANCE = new HandleUpdateUserInfoResponse.Serializer();
        private final static PluginGeneratedSerialDescriptor descriptor;

        static {
            // Four elements are registered, matching the four addElement calls and the 0xf mask in
            // the constructor.
            final PluginGeneratedSerialDescriptor serialDescriptor =
                    new PluginGeneratedSerialDescriptor(
                            "com.zoho.rtcplatform.telviren.data.wms.entities.HandleUpdateUserInfoResponse", INSTANCE, 4);
            // Names and order here fix the keys and the indexes 0 to 3; all four are required,
            // since none is marked optional.
            serialDescriptor.addElement("conferenceId", false);
            serialDescriptor.addElement("messageTime", false);
            serialDescriptor.addElement("module", false);
            serialDescriptor.addElement("participant", false);


            descriptor = serialDescriptor;
        }

        private Serializer() {
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * The class is not generic, so the library default is used.
         */
        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        /**
         * Object-typed bridge; a value of another type fails the cast with ClassCastException.
         */
        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (HandleUpdateUserInfoResponse) value);
        }

        /**
         * Per-index nullable serializers; index 3 wraps AddressValue's serializer so that a null
         * participant is accepted.
         */
        @Override
        public KSerializer[] childSerializers() {
            return new KSerializer[]{
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(AddressValue.Serializer.INSTANCE)
            };
        }

        /**
         * Decodes into locals that start as null with seen at 0, closes the structure, then builds
         * the object; the constructor throws if any element was not read.
         */
        @Override
        public HandleUpdateUserInfoResponse deserialize(Decoder decoder) {
            SerialDescriptor serialDesc = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDesc);
            String conferenceId = null;
            Long messageTime = null;
            String module = null;
            AddressValue participants = null;
            int seen = 0;

            // In sequential mode the decoder guarantees all four elements in index order, so they
            // are read straight through and seen becomes 0xf.
            if (compositeDecoder.decodeSequentially()) {
                conferenceId = compositeDecoder.decodeNullableSerializableElement(
                        serialDesc, 0, StringSerializer.INSTANCE, conferenceId);
                messageTime = compositeDecoder.decodeNullableSerializableElement(
                        serialDesc, 1, LongSerializer.INSTANCE, messageTime);
                module = compositeDecoder.decodeNullableSerializableElement(
                        serialDesc, 2, StringSerializer.INSTANCE, module);
                participants = compositeDecoder.decodeNullableSerializableElement(
                        serialDesc, 3, AddressValue.Serializer.INSTANCE, participants);
                seen = 0xf;
            } else {
                boolean decodeMore = true;
                while (decodeMore) {
                    // Otherwise the input order is free; each call yields the next element index,
                    // or -1 when no more remain.
                    int index = compositeDecoder.decodeElementIndex(serialDesc);
                    switch (index) {
                        case -1:
                            decodeMore = false;
                            break;
                        case 0:
                            conferenceId = compositeDecoder.decodeNullableSerializableElement(
                                    serialDesc, 0, StringSerializer.INSTANCE, conferenceId);
                            seen |= 0x1;
                            break;
                        case 1:
                            messageTime = compositeDecoder.decodeNullableSerializableElement(
                                    serialDesc, 1, LongSerializer.INSTANCE, messageTime);
                            seen |= 0x2;
                            break;
                        case 2:
                            module = compositeDecoder.decodeNullableSerializableElement(
                                    serialDesc, 2, StringSerializer.INSTANCE, module);
                            seen |= 0x4;
                            break;
                        case 3:
                            // The participant is decoded by the nested serializer, with the
                            // earlier value passed as the previous value; a duplicate key replaces
                            // the earlier participant and sets bit 0x8 again.
                            participants = compositeDecoder.decodeNullableSerializableElement(
                                    serialDesc, 3, AddressValue.Serializer.INSTANCE, participants);
                            seen |= 0x8;
                            break;
                        // An index outside -1 to 3 throws UnknownFieldException and stops
                        // decoding.
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }
            compositeDecoder.endStructure(serialDesc);
            // Arguments are in constructor order (conferenceId, messageTime, module, participant),
            // with the unused marker last.
            return new HandleUpdateUserInfoResponse(seen, conferenceId, messageTime, module, participants, null);
        }

        /**
         * Begins the structure, lets writeSelf write the four elements, then ends it;
         * beginStructure and endStructure must stay paired.
         */
        public void serialize(Encoder encoder, HandleUpdateUserInfoResponse value) {
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            writeSelf(value, output, serialDesc);
            output.endStructure(serialDesc);
        }
    }
}
