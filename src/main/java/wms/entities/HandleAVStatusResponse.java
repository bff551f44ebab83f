/*
 * Holds an audio/video status response and converts it to and from kotlinx.serialization formats.
 * Its fields are a conference id, a time, a connection host id, audio and video states, a hold
 * state, an acting user id and an unmute-restriction flag. The nested AVHoldStatusResponse wraps
 * one nullable state string with its own serializer. HandleAVStatusResponseSerializer calls that
 * serializer and AVStatusResponse's for elements 3 to 5. Decoding builds a mask of seen elements
 * and passes it to the constructor, which requires the first seven and sets unmuteRestricted to
 * false when element 7 is absent. writeSelf writes elements 0 to 6 every time and the boolean only
 * when it is true or the format asks for defaults.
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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class HandleAVStatusResponse {
    /**
     * Companion.serializer() returns the outer serializer singleton.
     */
    public static final HandleAVStatusResponse.HandleAVStatusResponseCompanion Companion = new HandleAVStatusResponse.HandleAVStatusResponseCompanion(null);
    /**
     * The seven object fields may be null, since each is encoded and decoded as a nullable
     * element.
     */
    private final String conferenceId;
    private final Long messageTime;
    private final String connectionHostId;
    private final AVStatusResponse audio;
    private final AVStatusResponse video;
    private final HandleAVStatusResponse.AVHoldStatusResponse hold;
    private final String actionUserId;
    /**
     * A primitive, so absence cannot show as null; the constructor uses bit 7 of the mask to
     * choose between the decoded value and false.
     */
    private final boolean unmuteRestricted;

    /**
     * For example, input carrying all elements except unmuteRestricted gives seen 127. Then 127 &
     * 0x7f is 127 and the check passes, while bit 0x80 is clear so the flag becomes false. Input
     * missing actionUserId gives 255 - 64 = 191 when the flag is present. Then 191 & 0x7f is 63,
     * which is not 127, and the missing-field exception is raised.
     */
    public HandleAVStatusResponse(int seen, String conferenceId, Long messageTime, String connectionHostId,
            AVStatusResponse audio, AVStatusResponse video, HandleAVStatusResponse.AVHoldStatusResponse hold,
            String actionUserId, boolean unmuteRestricted, SerializationConstructorMarker serializationConstructorMarker) {
        // the first seven elements are required
        if (127 != (seen & 0x7f)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 127,
                    HandleAVStatusResponseSerializer.INSTANCE.getDescriptor());
        }
        this.conferenceId = conferenceId;
        this.messageTime = messageTime;
        this.connectionHostId = connectionHostId;
        this.audio = audio;
        this.video = video;
        this.hold = hold;
        this.actionUserId = actionUserId;
        // unmuteRestricted is optional and defaults to false
        if ((seen & 0x80) == 0) {
            this.unmuteRestricted = false;
        } else {
            this.unmuteRestricted = unmuteRestricted;
        }
    }

    /**
     * Elements 0 to 6 are written unconditionally, nulls included, in descriptor order. The hold
     * and the two status objects are written with their own serializers as nested structures.
     */
    public static final void writeSelf(HandleAVStatusResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        output.encodeNullableSerializableElement(serialDesc, 0, stringSerializer, self.conferenceId);
        output.encodeNullableSerializableElement(serialDesc, 1, LongSerializer.INSTANCE, self.messageTime);
        output.encodeNullableSerializableElement(serialDesc, 2, stringSerializer, self.connectionHostId);
        AVStatusResponse.AVStatusResponseSerializer avStatusSerializer = AVStatusResponse.AVStatusResponseSerializer.INSTANCE;
        output.encodeNullableSerializableElement(serialDesc, 3, avStatusSerializer, self.audio);
        output.encodeNullableSerializableElement(serialDesc, 4, avStatusSerializer, self.video);
        output.encodeNullableSerializableElement(serialDesc, 5, AVHoldStatusResponse.AVHoldStatusResponseSerializer.INSTANCE, self.hold);
        output.encodeNullableSerializableElement(serialDesc, 6, stringSerializer, self.actionUserId);
        // the default value is only written when the format asks for defaults
        if (output.shouldEncodeElementDefault(serialDesc, 7) || self.unmuteRestricted) {
            // Reached also when the flag is true, because only false matches the default that
            // decoding restores when the element is absent.
            output.encodeBooleanElement(serialDesc, 7, self.unmuteRestricted);
        }
    }

    /**
     * There are no getters for messageTime or hold; those values are reachable only through
     * equals, hashCode, toString and serialization.
     */
    public final String getConferenceId() {
        return this.conferenceId;
    }

    public final String getConnectionHostId() {
        return this.connectionHostId;
    }

    public final AVStatusResponse getAudio() {
        return this.audio;
    }

    public final AVStatusResponse getVideo() {
        return this.video;
    }

    public final String getActionUserId() {
        return this.actionUserId;
    }

    public final boolean getUnmuteRestricted() {
        return this.unmuteRestricted;
    }

    /**
     * Null-safe field-by-field comparison; audio, video and hold rely on their own equals, and the
     * flag is compared directly.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HandleAVStatusResponse)) {
            return false;
        }
        HandleAVStatusResponse response = (HandleAVStatusResponse) other;
        if (!Intrinsics.areEqual(conferenceId, response.conferenceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(messageTime, response.messageTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(connectionHostId, response.connectionHostId)) {
            return false;
        }
        if (!Intrinsics.areEqual(audio, response.audio)) {
            return false;
        }
        if (!Intrinsics.areEqual(video, response.video)) {
            return false;
        }
        if (!Intrinsics.areEqual(hold, response.hold)) {
            return false;
        }
        if (!Intrinsics.areEqual(actionUserId, response.actionUserId)) {
            return false;
        }
        return unmuteRestricted == response.unmuteRestricted;
    }

    /**
     * Combines the seven object fields with multiplier 31, null as 0, and then adds
     * Boolean.hashCode of the flag. With every field null and the flag false, each step yields 0
     * and the result is 1237, the standard hash of false.
     */
    @Override
    public int hashCode() {
        int result = (conferenceId == null ? 0 : conferenceId.hashCode()) * 31;
        result = (result + (messageTime == null ? 0 : messageTime.hashCode())) * 31;
        result = (result + (connectionHostId == null ? 0 : connectionHostId.hashCode())) * 31;
        result = (result + (audio == null ? 0 : audio.hashCode())) * 31;
        result = (result + (video == null ? 0 : video.hashCode())) * 31;
        result = (result + (hold == null ? 0 : hold.hashCode())) * 31;
        return (result + (actionUserId != null ? actionUserId.hashCode() : 0)) * 31 + Boolean.hashCode(unmuteRestricted);
    }

    @Override
    public String toString() {
        // The label for the flag is spelled unMuteRestricted, which differs in case from the field
        // and the serial name.
        return "{conferenceId=" + conferenceId + ", messageTime=" + messageTime + ", connectionHostId="
                + connectionHostId + ", audio=" + audio + ", video=" + video + ", hold=" + hold + ", actionUserId="
                + actionUserId + ", unMuteRestricted=" + unmuteRestricted + "}";
    }

    /**
     * Single-element value type for the hold state, decoded with its own mask check and used as
     * element 5 of the outer type.
     */
    @Serializable
    public static final class AVHoldStatusResponse {
        public static final HandleAVStatusResponse.AVHoldStatusResponse.AVHoldStatusResponseCompanion Companion = new HandleAVStatusResponse.AVHoldStatusResponse.AVHoldStatusResponseCompanion(null);
        private final String state;

        /**
         * Bit 0 of seen must be set, meaning the state element was read, even if its value is
         * null.
         */
        public AVHoldStatusResponse(int seen, String state, SerializationConstructorMarker serializationConstructorMarker) {
            if (1 != (seen & 1)) {
                PluginExceptionsKt.throwMissingFieldException(seen, 1,
                        AVHoldStatusResponseSerializer.INSTANCE.getDescriptor());
            }
            this.state = state;
        }

        /**
         * Writes state even when null, so the element is always present in the output.
         */
        public static final void writeSelf(HandleAVStatusResponse.AVHoldStatusResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
            output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.state);
        }

        @Override
        public String toString() {
            return "{state=" + this.state + "}";
        }

        /**
         * A null state hashes to 0, consistent with the null-safe equals below.
         */
        @Override
        public int hashCode() {
            String state = this.state;
            return state == null ? 0 : state.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof HandleAVStatusResponse.AVHoldStatusResponse)) {
                return false;
            } else {
                HandleAVStatusResponse.AVHoldStatusResponse response = (HandleAVStatusResponse.AVHoldStatusResponse) other;
                return Intrinsics.areEqual(this.state, response.state);
            }
        }

        /**
         * Singleton serializer for the hold wrapper; its descriptor has exactly one required
         * element.
         */
        public static final class AVHoldStatusResponseSerializer implements GeneratedSerializer {
            public static final HandleAVStatusResponse.AVHoldStatusResponse.AVHoldStatusResponseSerializer INSTANCE;
            private static final PluginGeneratedSerialDescriptor descriptor;

            private AVHoldStatusResponseSerializer() {
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                // No type parameters, so the library default applies.
                return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
            }

            @Override
            public KSerializer[] childSerializers() {
                // The only element is a nullable string.
                return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                serialize(encoder, (HandleAVStatusResponse.AVHoldStatusResponse) value);
            }

            @Override
            public HandleAVStatusResponse.AVHoldStatusResponse deserialize(Decoder decoder) {
                Intrinsics.checkNotNullParameter(decoder, "decoder");
                SerialDescriptor serialDesc = this.getDescriptor();
                CompositeDecoder input = decoder.beginStructure(serialDesc);
                String state = null;
                // Starts at 1 because the sequential branch reads the only element without
                // tracking; the other branch resets it to 0 and sets bit 0 only when state
                // actually appears.
                int seen = 1;
                if (input.decodeSequentially()) {
                    state = input.decodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, null);
                } else {
                    boolean looping = true;
                    seen = 0;

                    while (looping) {
                        int index = input.decodeElementIndex(serialDesc);
                        switch (index) {
                            case -1:
                                looping = false;
                                break;
                            case 0:
                                state = input.decodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, state);
                                seen |= 1;
                                break;
                            default:
                                // Any index other than 0 stops decoding with an exception.
                                throw new UnknownFieldException(index);
                        }
                    }
                }

                input.endStructure(serialDesc);
                // The structure is closed first; the constructor then throws if state never
                // arrived.
                HandleAVStatusResponse.AVHoldStatusResponse response = new HandleAVStatusResponse.AVHoldStatusResponse(seen, state, null);
                return response;
            }

            public void serialize(Encoder encoder, HandleAVStatusResponse.AVHoldStatusResponse value) {
                Intrinsics.checkNotNullParameter(encoder, "encoder");
                Intrinsics.checkNotNullParameter(value, "value");
                SerialDescriptor serialDesc = this.getDescriptor();
                CompositeEncoder output = encoder.beginStructure(serialDesc);
                HandleAVStatusResponse.AVHoldStatusResponse.writeSelf(value, output, serialDesc);
                output.endStructure(serialDesc);
            }

            static {
                // INSTANCE is set before building the descriptor, which refers to this serializer;
                // state is registered as not optional.
                HandleAVStatusResponse.AVHoldStatusResponse.AVHoldStatusResponseSerializer serializer = new HandleAVStatusResponse.AVHoldStatusResponse.AVHoldStatusResponseSerializer();
                INSTANCE = serializer;
                PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.HandleAVStatusResponse.AVHoldStatusResponse", serializer, 1);
                serialDescriptor.addElement("state", false);
                descriptor = serialDescriptor;
            }
        }

        public static final class AVHoldStatusResponseCompanion {
            private AVHoldStatusResponseCompanion() {
            }

            /**
             * Invoked with a null marker when the Companion field is initialised; the marker is
             * unused.
             */
            public AVHoldStatusResponseCompanion(DefaultConstructorMarker constructorMarker) {
                this();
            }

            public final KSerializer serializer() {
                return AVHoldStatusResponseSerializer.INSTANCE;
            }
        }
    }

    /**
     * Outer singleton serializer; its descriptor, built once in the static block, fixes the eight
     * element indices used by writeSelf and deserialize.
     */
    public static final class HandleAVStatusResponseSerializer implements GeneratedSerializer {
        public static final HandleAVStatusResponse.HandleAVStatusResponseSerializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        private HandleAVStatusResponseSerializer() {
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public KSerializer[] childSerializers() {
            // Slot 7 uses plain BooleanSerializer because the flag is primitive; the other seven
            // slots are nullable. The audio and video slots share one AVStatusResponse serializer.
            KSerializer[] serializers = new KSerializer[8];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[0] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[1] = BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE);
            serializers[2] = BuiltinSerializersKt.getNullable(stringSerializer);
            AVStatusResponse.AVStatusResponseSerializer avStatusSerializer = AVStatusResponse.AVStatusResponseSerializer.INSTANCE;
            serializers[3] = BuiltinSerializersKt.getNullable(avStatusSerializer);
            serializers[4] = BuiltinSerializersKt.getNullable(avStatusSerializer);
            serializers[5] = BuiltinSerializersKt.getNullable(HandleAVStatusResponse.AVHoldStatusResponse.AVHoldStatusResponseSerializer.INSTANCE);
            serializers[6] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[7] = BooleanSerializer.INSTANCE;
            return serializers;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (HandleAVStatusResponse) value);
        }

        @Override
        public HandleAVStatusResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = this.getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            String conferenceId = null;
            AVStatusResponse audio = null;
            AVStatusResponse video = null;
            HandleAVStatusResponse.AVHoldStatusResponse hold = null;
            Long messageTime = null;
            String connectionHostId = null;
            String actionUserId = null;
            // Starts false, so if element 7 never arrives this value agrees with the default the
            // constructor applies.
            boolean unmuteRestricted = false;
            int seen = 0;
            // In sequential mode the format supplies every element in order, including the flag,
            // so the mask is set straight to 255 and the constructor keeps the decoded flag.
            if (input.decodeSequentially()) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                conferenceId = input.decodeNullableSerializableElement(serialDesc, 0, stringSerializer, null);
                messageTime = input.decodeNullableSerializableElement(serialDesc, 1, LongSerializer.INSTANCE, null);
                connectionHostId = input.decodeNullableSerializableElement(serialDesc, 2, stringSerializer, null);
                AVStatusResponse.AVStatusResponseSerializer avStatusSerializer = AVStatusResponse.AVStatusResponseSerializer.INSTANCE;
                audio = input.decodeNullableSerializableElement(serialDesc, 3, avStatusSerializer, null);
                video = input.decodeNullableSerializableElement(serialDesc, 4, avStatusSerializer, null);
                hold = (HandleAVStatusResponse.AVHoldStatusResponse) input.decodeNullableSerializableElement(serialDesc, 5, HandleAVStatusResponse.AVHoldStatusResponse.AVHoldStatusResponseSerializer.INSTANCE, null);
                actionUserId = input.decodeNullableSerializableElement(serialDesc, 6, stringSerializer, null);
                unmuteRestricted = input.decodeBooleanElement(serialDesc, 7);
                seen = 255;
            } else {
                boolean looping = true;

                while (looping) {
                    // Each index sets bit 1 << index, and -1 ends the loop. A repeated key is
                    // decoded again and its value replaces the earlier one; for object elements,
                    // the earlier value is passed in as the previous one.
                    int index = input.decodeElementIndex(serialDesc);
                    switch (index) {
                        case -1:
                            looping = false;
                            break;
                        case 0:
                            conferenceId = input.decodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, conferenceId);
                            seen |= 1;
                            break;
                        case 1:
                            messageTime = input.decodeNullableSerializableElement(serialDesc, 1, LongSerializer.INSTANCE, messageTime);
                            seen |= 2;
                            break;
                        case 2:
                            connectionHostId = input.decodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, connectionHostId);
                            seen |= 4;
                            break;
                        case 3:
                            audio = input.decodeNullableSerializableElement(serialDesc, 3, AVStatusResponse.AVStatusResponseSerializer.INSTANCE, audio);
                            seen |= 8;
                            break;
                        case 4:
                            video = input.decodeNullableSerializableElement(serialDesc, 4, AVStatusResponse.AVStatusResponseSerializer.INSTANCE, video);
                            seen |= 16;
                            break;
                        case 5:
                            hold = input.decodeNullableSerializableElement(serialDesc, 5, HandleAVStatusResponse.AVHoldStatusResponse.AVHoldStatusResponseSerializer.INSTANCE, hold);
                            seen |= 32;
                            break;
                        case 6:
                            actionUserId = input.decodeNullableSerializableElement(serialDesc, 6, StringSerializer.INSTANCE, actionUserId);
                            seen |= 64;
                            break;
                        case 7:
                            // The boolean is read without a previous value, so a repeated key
                            // simply overwrites it.
                            unmuteRestricted = input.decodeBooleanElement(serialDesc, 7);
                            seen |= 128;
                            break;
                        default:
                            // Indices beyond 7 are rejected rather than skipped.
                            throw new UnknownFieldException(index);
                    }
                }
            }

            input.endStructure(serialDesc);
            // The constructor checks bits 0 to 6 and uses bit 7 to decide whether the decoded flag
            // or false is kept.
            HandleAVStatusResponse response = new HandleAVStatusResponse(seen, conferenceId, messageTime, connectionHostId, audio, video, hold, actionUserId, unmuteRestricted, null);
            return response;
        }

        public void serialize(Encoder encoder, HandleAVStatusResponse value) {
            // A null encoder or value is rejected before the structure is opened.
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = this.getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            HandleAVStatusResponse.writeSelf(value, output, serialDesc);
            output.endStructure(serialDesc);
        }

        static {
            // INSTANCE is assigned first because the descriptor needs the serializer. The true
            // flag on unmuteRestricted marks it optional, which matches the constructor's default
            // and the shouldEncodeElementDefault check in writeSelf; the other seven are required.
            HandleAVStatusResponse.HandleAVStatusResponseSerializer serializer = new HandleAVStatusResponse.HandleAVStatusResponseSerializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.HandleAVStatusResponse", serializer, 8);
            serialDescriptor.addElement("conferenceId", false);
            serialDescriptor.addElement("messageTime", false);
            serialDescriptor.addElement("connectionHostId", false);
            serialDescriptor.addElement("audio", false);
            serialDescriptor.addElement("video", false);
            serialDescriptor.addElement("hold", false);
            serialDescriptor.addElement("actionUserId", false);
            serialDescriptor.addElement("unmuteRestricted", true);
            descriptor = serialDescriptor;
        }
    }

    public static final class HandleAVStatusResponseCompanion {
        private HandleAVStatusResponseCompanion() {
        }

        /**
         * Used with a null marker by the static Companion field; the marker has no effect.
         */
        public HandleAVStatusResponseCompanion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final KSerializer serializer() {
            return HandleAVStatusResponse.HandleAVStatusResponseSerializer.INSTANCE;
        }
    }
}
