/*
 * Carries five required but nullable values: host id, data mode, connection type, conference id
 * and a long message time. They are converted through kotlinx.serialization under serial names
 * equal to the field names. The Serializer's deserialize collects the elements and a seen-bit
 * mask. The marker constructor throws unless all five bits, mask 31, are set. write emits every
 * element in index order, nulls included. Getters exist only for conferenceId, connectionDataMode
 * and connectionType, while equals, hashCode and toString use all five fields.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class SetRemoteIceCandidatesResponse {
    /**
     * Created at class load and used to reach the serializer.
     */
    public static final Companion Companion = new Companion(null);
    private final String conferenceHostId;
    private final Integer connectionDataMode;
    private final String connectionType;
    private final String conferenceId;
    /**
     * Index 4, the only element encoded with LongSerializer.
     */
    private final Long messageTime;

    /**
     * seen0 has bit 1 for conferenceHostId, 2 for connectionDataMode, 4 for connectionType, 8 for
     * conferenceId and 16 for messageTime, and 31 is all five. Input lacking messageTime gives 15,
     * and 15 & 31 = 15, not 31, so the constructor throws.
     */
    public SetRemoteIceCandidatesResponse(int seen0, String conferenceHostId, Integer connectionDataMode, String connectionType, String conferenceId, Long messageTime, SerializationConstructorMarker serializationConstructorMarker) {
        // Every element is required. An explicit null still counts as seen and passes.
        if ((seen0 & 31) != 31) {
            PluginExceptionsKt.throwMissingFieldException(seen0, 31, SetRemoteIceCandidatesResponse.Serializer.INSTANCE.getDescriptor());
        }

        // Values are stored without further checks, so any of them may be null.
        this.conferenceHostId = conferenceHostId;
        this.connectionDataMode = connectionDataMode;
        this.connectionType = connectionType;
        this.conferenceId = conferenceId;
        this.messageTime = messageTime;
    }

    public final String getConferenceId() {
        return this.conferenceId;
    }

    public final Integer getConnectionDataMode() {
        return this.connectionDataMode;
    }

    public final String getConnectionType() {
        return this.connectionType;
    }

    @Override
    public boolean equals(Object other) {
        // Compares the fields in declaration order with null-safe equality and stops at the first
        // difference.
        if (this == other) {
            return true;
        } else if (!(other instanceof SetRemoteIceCandidatesResponse)) {
            return false;
        } else {
            SetRemoteIceCandidatesResponse response = (SetRemoteIceCandidatesResponse)other;
            if (!Intrinsics.areEqual(this.conferenceHostId, response.conferenceHostId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.connectionDataMode, response.connectionDataMode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.connectionType, response.connectionType)) {
                return false;
            } else if (!Intrinsics.areEqual(this.conferenceId, response.conferenceId)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.messageTime, response.messageTime);
            }
        }
    }

    @Override
    public int hashCode() {
        // Null fields hash as 0 to match the null-safe equals.
        int hostHash = this.conferenceHostId == null ? 0 : this.conferenceHostId.hashCode();
        int modeHash = this.connectionDataMode == null ? 0 : this.connectionDataMode.hashCode();
        int typeHash = this.connectionType == null ? 0 : this.connectionType.hashCode();
        int idHash = this.conferenceId != null ? this.conferenceId.hashCode() : 0;
        int timeHash = this.messageTime != null ? this.messageTime.hashCode() : 0;
        // Applies the 31-multiplier combination across five fields. Hashes 1 to 5 give
        // (((1*31+2)*31+3)*31+4)*31+5 = 986115, and larger values wrap silently on int overflow.
        return (((hostHash * 31 + modeHash) * 31 + typeHash) * 31 + idHash) * 31 + timeHash;
    }

    @Override
    public String toString() {
        // Starts with conferenceId rather than declaration order and prints every value in full.
        return "{conferenceId=" + this.conferenceId + ", conferenceHostId=" + this.conferenceHostId + ", connectionDataMode=" + this.connectionDataMode + ", connectionType=" + this.connectionType + ", messageTime=" + this.messageTime + '}';
    }

    /**
     * Called by Serializer.serialize between beginStructure and endStructure. It writes all five
     * indexes whether or not the values are null.
     */
    public static final void write(SetRemoteIceCandidatesResponse self, CompositeEncoder output, SerialDescriptor descriptor) {
        // A single string serializer reference serves the three string elements.
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        output.encodeNullableSerializableElement(descriptor, 0, stringSerializer, self.conferenceHostId);
        output.encodeNullableSerializableElement(descriptor, 1, IntSerializer.INSTANCE, self.connectionDataMode);
        output.encodeNullableSerializableElement(descriptor, 2, stringSerializer, self.connectionType);
        output.encodeNullableSerializableElement(descriptor, 3, stringSerializer, self.conferenceId);
        // messageTime is encoded as a long, which matches LongSerializer in childSerializers and
        // deserialize.
        output.encodeNullableSerializableElement(descriptor, 4, LongSerializer.INSTANCE, self.messageTime);
    }

    /**
     * Singleton serializer. Its static block sets INSTANCE and the descriptor before any call.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            // Element count 5. The order of the addElement calls fixes indexes 0 to 4 used
            // everywhere else in this class.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.SetRemoteIceCandidatesResponse", serializer, 5);
            // false marks each element as required, which matches the mask-31 check in the
            // constructor.
            serialDescriptor.addElement("conferenceHostId", false);
            serialDescriptor.addElement("connectionDataMode", false);
            serialDescriptor.addElement("connectionType", false);
            serialDescriptor.addElement("conferenceId", false);
            serialDescriptor.addElement("messageTime", false);
            descriptor = serialDescriptor;
        }

        private Serializer() {
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface. Another type fails the cast with
            // ClassCastException.
            serialize(encoder, (SetRemoteIceCandidatesResponse)value);
        }

        public void serialize(Encoder encoder, SetRemoteIceCandidatesResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            CompositeEncoder output = encoder.beginStructure(this.getDescriptor());
            SetRemoteIceCandidatesResponse.write(value, output, this.getDescriptor());
            output.endStructure(this.getDescriptor());
        }

        @Override
        public KSerializer[] childSerializers() {
            // Kept in index order: string, int, string, string, long, all nullable so explicit
            // nulls decode.
            KSerializer[] serializers = new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE)};
            return serializers;
        }

        @Override
        public SetRemoteIceCandidatesResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = this.getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            // Initialized at declaration. The other four are set to null in the non-sequential
            // branch, so any element that is never read stays null.
            String conferenceHostId = null;
            Integer connectionDataMode;
            String connectionType;
            String conferenceId;
            Long messageTime;
            int seenMask;
            // In sequential mode all five elements are read in order, and the mask is set to 31 at
            // once.
            if (input.decodeSequentially()) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                conferenceHostId = input.decodeNullableSerializableElement(serialDescriptor, 0, stringSerializer, null);
                connectionDataMode = input.decodeNullableSerializableElement(serialDescriptor, 1, IntSerializer.INSTANCE, null);
                connectionType = input.decodeNullableSerializableElement(serialDescriptor, 2, stringSerializer, null);
                conferenceId = input.decodeNullableSerializableElement(serialDescriptor, 3, stringSerializer, null);
                messageTime = input.decodeNullableSerializableElement(serialDescriptor, 4, LongSerializer.INSTANCE, null);
                seenMask = 31;
            } else {
                // In the other mode the loop decodes elements in any order until -1, passing each
                // slot's previous value and setting its bit.
                boolean reading = true;
                seenMask = 0;
                connectionDataMode = null;
                connectionType = null;
                conferenceId = null;
                messageTime = null;

                while(reading) {
                    int index = input.decodeElementIndex(serialDescriptor);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            conferenceHostId = input.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, conferenceHostId);
                            seenMask |= 1;
                            break;
                        case 1:
                            connectionDataMode = input.decodeNullableSerializableElement(serialDescriptor, 1, IntSerializer.INSTANCE, connectionDataMode);
                            seenMask |= 2;
                            break;
                        case 2:
                            connectionType = input.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, connectionType);
                            seenMask |= 4;
                            break;
                        case 3:
                            conferenceId = input.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, conferenceId);
                            seenMask |= 8;
                            break;
                        case 4:
                            messageTime = input.decodeNullableSerializableElement(serialDescriptor, 4, LongSerializer.INSTANCE, messageTime);
                            // Bit 16 records messageTime and completes the 31 mask.
                            seenMask |= 16;
                            break;
                        // Any index outside 0 to 4 aborts decoding with UnknownFieldException.
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }

            // The structure is closed first. The required-field check then runs in the constructor
            // with the collected mask.
            input.endStructure(serialDescriptor);
            return new SetRemoteIceCandidatesResponse(seenMask, conferenceHostId, connectionDataMode, connectionType, conferenceId, messageTime, null);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns the single Serializer instance.
         */
        public final KSerializer serializer() {
            return SetRemoteIceCandidatesResponse.Serializer.INSTANCE;
        }

        /**
         * Marker overload used by the static field initializer. It delegates to the private
         * constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
