/*
 * Holds a message with a conference id, a message time, a module and an approved user id, and
 * converts it to and from kotlinx.serialization formats. Serializer.deserialize gathers the four
 * elements and a 4-bit presence mask, and the constructor rejects input unless all four bits are
 * set. Serializer.serialize wraps the static write, which emits the elements in descriptor order.
 * Every element uses a library String or Long serializer, so no shared child-serializer array is
 * kept. Indices 0 to 3 must match across the descriptor, write and deserialize, with messageTime
 * at index 1.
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
public final class HandleApprovedSpeakerRequestResponse {
    /**
     * Static access point whose serializer() returns the singleton Serializer.
     */
    public static final Companion Companion = new Companion(null);
    private final String approvedUserId;
    private final String conferenceId;
    /**
     * Boxed so it can be null; element index 1, encoded with LongSerializer.
     */
    private final Long messageTime;
    private final String module;

    /**
     * deserialize calls this with seenMask holding bit 1<<i for each element i that was read.
     * Present-but-null values still set their bit. If approvedUserId (index 3, bit 8) is absent,
     * the mask is 1|2|4 = 7, which differs from 15.
     */
    public HandleApprovedSpeakerRequestResponse(int seenMask, String conferenceId, Long messageTime, String module, String approvedUserId, SerializationConstructorMarker serializationConstructorMarker) {

        // All four fields are required
        if (15 != (seenMask & 15)) {
            // This call throws and names the absent elements, so the assignments below run only
            // with all four bits set.
            PluginExceptionsKt.throwMissingFieldException(seenMask, 15, Serializer.INSTANCE.getDescriptor());
        }
        this.conferenceId = conferenceId;
        this.messageTime = messageTime;
        this.module = module;
        this.approvedUserId = approvedUserId;
    }

    /**
     * Emits all four fields, including nulls, in index order 0 to 3, with messageTime second. It
     * must run between beginStructure and endStructure, as serialize arranges.
     */
    public static final void write(HandleApprovedSpeakerRequestResponse handleApprovedSpeakerRequestResponse, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, stringSerializer, handleApprovedSpeakerRequestResponse.conferenceId);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, LongSerializer.INSTANCE, handleApprovedSpeakerRequestResponse.messageTime);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, stringSerializer, handleApprovedSpeakerRequestResponse.module);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, stringSerializer, handleApprovedSpeakerRequestResponse.approvedUserId);
    }

    /**
     * Only this and getConferenceId expose fields; module and messageTime are read only by equals,
     * hashCode, toString and write.
     */
    public final String getApprovedUserId() {
        return this.approvedUserId;
    }

    public final String getConferenceId() {
        return this.conferenceId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HandleApprovedSpeakerRequestResponse)) {
            return false;
        }
        HandleApprovedSpeakerRequestResponse handleApprovedSpeakerRequestResponse = (HandleApprovedSpeakerRequestResponse) other;
        if (!Intrinsics.areEqual(this.conferenceId, handleApprovedSpeakerRequestResponse.conferenceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.messageTime, handleApprovedSpeakerRequestResponse.messageTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.module, handleApprovedSpeakerRequestResponse.module)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.approvedUserId, handleApprovedSpeakerRequestResponse.approvedUserId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int approvedUserIdHash = 0;
        String conferenceId = this.conferenceId;
        int hash = (conferenceId == null ? 0 : conferenceId.hashCode()) * 31;
        Long messageTime = this.messageTime;
        int hash2 = (hash + (messageTime == null ? 0 : messageTime.hashCode())) * 31;
        String module = this.module;
        int hash3 = (hash2 + (module == null ? 0 : module.hashCode())) * 31;
        String approvedUserId = this.approvedUserId;
        if (approvedUserId != null) {
            approvedUserIdHash = approvedUserId.hashCode();
        }
        return hash3 + approvedUserIdHash;
    }

    @Override
    public String toString() {
        return "{conferenceId=" + this.conferenceId + ", module=" + this.module + ", messageTime=" + this.messageTime + ", approvedUserId=" + this.approvedUserId + "}";
    }

    /**
     * Singleton KSerializer whose descriptor lists four non-optional elements, which is why
     * decoding needs mask 15.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            // The descriptor reports the serial name given here, not the Java class name. The
            // element names added next are the keys that keyed formats look for.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.HandleApprovedSpeakerRequestResponse", serializer, 4);
            pluginGeneratedSerialDescriptor.addElement("conferenceId", false);
            pluginGeneratedSerialDescriptor.addElement("messageTime", false);
            pluginGeneratedSerialDescriptor.addElement("module", false);
            pluginGeneratedSerialDescriptor.addElement("approvedUserId", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private Serializer() {
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface method; a value of the wrong type fails with
            // ClassCastException here.
            serialize(encoder, (HandleApprovedSpeakerRequestResponse) value);
        }

        @Override
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public HandleApprovedSpeakerRequestResponse deserialize(Decoder decoder) {
            int seenMask;
            String module;
            String conferenceId;
            Long messageTime;
            String approvedUserId;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            // In sequential mode each element is read once in order, so the mask is set straight
            // to 15 and nothing can be reported missing.
            if (compositeDecoder.decodeSequentially()) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                String decodedConferenceId = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, stringSerializer, null);
                Long decodedMessageTime = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, LongSerializer.INSTANCE, null);
                String decodedModule = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, stringSerializer, null);
                approvedUserId = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, stringSerializer, null);
                seenMask = 15;
                messageTime = decodedMessageTime;
                module = decodedModule;
                conferenceId = decodedConferenceId;
            } else {
                boolean decoding = true;
                String currentConferenceId = null;
                String currentModule = null;
                String currentApprovedUserId = null;
                Long currentMessageTime = null;
                int mask = 0;
                // Each pass reads the element the decoder names, ORing in bit 1<<index, until -1
                // ends the loop. For example, input with only conferenceId and module gives 1|4 =
                // 5, which the constructor rejects.
                while (decoding) {
                    int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                    if (index != -1) {
                        if (index == 0) {
                            // The value read so far is passed as the previous value, so a repeated
                            // key is decoded with the earlier value available; the bit is set
                            // either way.
                            currentConferenceId = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, currentConferenceId);
                            mask |= 1;
                        } else if (index == 1) {
                            currentMessageTime = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, LongSerializer.INSTANCE, currentMessageTime);
                            mask |= 2;
                        } else if (index == 2) {
                            currentModule = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, currentModule);
                            mask |= 4;
                        } else {
                            // Any index outside 0 to 3 stops decoding with UnknownFieldException.
                            if (index != 3) {
                                throw new UnknownFieldException(index);
                            }
                            currentApprovedUserId = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, currentApprovedUserId);
                            mask |= 8;
                        }
                    } else {
                        decoding = false;
                    }
                }
                seenMask = mask;
                module = currentModule;
                conferenceId = currentConferenceId;
                messageTime = currentMessageTime;
                approvedUserId = currentApprovedUserId;
            }
            compositeDecoder.endStructure(serialDescriptor);
            // Passes the collected mask so the constructor can require all four elements.
            return new HandleApprovedSpeakerRequestResponse(seenMask, conferenceId, messageTime, module, approvedUserId, (SerializationConstructorMarker) null);
        }

        /**
         * Typed entry point that rejects a null encoder or value, opens the structure, lets write
         * emit the fields, then closes the structure. The open and close calls must surround
         * write.
         */
        public void serialize(Encoder encoder, HandleApprovedSpeakerRequestResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            HandleApprovedSpeakerRequestResponse.write(value, compositeEncoder, serialDescriptor);
            compositeEncoder.endStructure(serialDescriptor);
        }
    }

    /**
     * Holder for the static serializer() accessor. The static Companion field is created through
     * the public marker constructor, which only forwards to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public final KSerializer serializer() {
            return Serializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
