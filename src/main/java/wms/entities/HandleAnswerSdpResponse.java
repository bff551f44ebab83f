/*
 * Holds a message with a conference id, a connection data mode, a list of remote ICE candidate
 * entries, an answer SDP string, a media server IP, a connection type and a message time, and
 * converts it to and from kotlinx.serialization formats. Serializer.deserialize reads the seven
 * elements into locals, tracks a 7-bit presence mask, and builds the object through the
 * mask-checking constructor. Serializer.serialize opens a structure and delegates to the static
 * write at the end of the class. Element indices 0 to 6 are shared by the descriptor, write,
 * deserialize and childSerializers, and all of them must stay in step.
 */
package wms.entities;

import java.util.List;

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
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class HandleAnswerSdpResponse {
    /**
     * Static access point whose serializer() returns the singleton Serializer.
     */
    public static final Companion Companion = new Companion(null);
    private final String answerSdp;
    private final String conferenceId;
    /**
     * Boxed Integer so it can be null; encoded with IntSerializer at element index 1.
     */
    private final Integer connectionDataMode;
    private final String connectionType;
    private final Long messageTime;
    private final String mediaServerIp;
    /**
     * Raw List whose items are encoded and decoded by RemoteIceCandidatesResponse's serializer
     * through the ArrayListSerializer in childSerializers slot 2. A null list is accepted.
     */
    private final List remoteIceCandidates;

    /**
     * Indexed by element position. Only slot 2 needs a constructed serializer, a list serializer
     * wrapping the candidate serializer; the String, Int and Long elements use the library
     * singletons, so their slots stay null.
     */
    private static final KSerializer[] childSerializers = {null, null, new ArrayListSerializer(RemoteIceCandidatesResponse.Serializer.INSTANCE), null, null, null, null};

    /**
     * deserialize calls this with seenMask holding bit 1<<i for each element i that was read, so
     * 127 means all seven. Present-but-null values still set their bit. If answerSdp (index 3, bit
     * 8) is absent, the mask is 127 - 8 = 119, which differs from 127.
     */
    public HandleAnswerSdpResponse(int seenMask, String conferenceId, Integer connectionDataMode, List remoteIceCandidates, String answerSdp, String mediaServerIp, String connectionType, Long messageTime, SerializationConstructorMarker serializationConstructorMarker) {

        // All seven fields are required
        if (127 != (seenMask & 127)) {
            // This call throws and names the absent elements, so the assignments below run only
            // with a full mask.
            PluginExceptionsKt.throwMissingFieldException(seenMask, 127, Serializer.INSTANCE.getDescriptor());
        }
        this.conferenceId = conferenceId;
        this.connectionDataMode = connectionDataMode;
        this.remoteIceCandidates = remoteIceCandidates;
        this.answerSdp = answerSdp;
        this.mediaServerIp = mediaServerIp;
        this.connectionType = connectionType;
        this.messageTime = messageTime;
    }

    /**
     * Like the other getters, returns the stored field unchanged. messageTime has no getter but
     * still takes part in equals, hashCode and toString.
     */
    public final String getConnectionType() {
        return this.connectionType;
    }

    public final String getAnswerSdp() {
        return this.answerSdp;
    }

    public final String getMediaServerIp() {
        return this.mediaServerIp;
    }

    public final Integer getConnectionDataMode() {
        return this.connectionDataMode;
    }

    public final String getConferenceId() {
        return this.conferenceId;
    }

    /**
     * Returns the list object itself, so a caller holding a mutable list shares it with this
     * instance.
     */
    public final List getRemoteIceCandidates() {
        return this.remoteIceCandidates;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HandleAnswerSdpResponse)) {
            return false;
        }
        HandleAnswerSdpResponse handleAnswerSdpResponse = (HandleAnswerSdpResponse) other;
        if (!Intrinsics.areEqual(this.conferenceId, handleAnswerSdpResponse.conferenceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.connectionDataMode, handleAnswerSdpResponse.connectionDataMode)) {
            return false;
        }
        // Compares candidate entries with their own equals.
        if (!Intrinsics.areEqual(this.remoteIceCandidates, handleAnswerSdpResponse.remoteIceCandidates)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.answerSdp, handleAnswerSdpResponse.answerSdp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mediaServerIp, handleAnswerSdpResponse.mediaServerIp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.connectionType, handleAnswerSdpResponse.connectionType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.messageTime, handleAnswerSdpResponse.messageTime)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int messageTimeHash = 0;
        String conferenceId = this.conferenceId;
        int hash = (conferenceId == null ? 0 : conferenceId.hashCode()) * 31;
        Integer connectionDataMode = this.connectionDataMode;
        int hash2 = (hash + (connectionDataMode == null ? 0 : connectionDataMode.hashCode())) * 31;
        List remoteIceCandidates = this.remoteIceCandidates;
        int hash3 = (hash2 + (remoteIceCandidates == null ? 0 : remoteIceCandidates.hashCode())) * 31;
        String answerSdp = this.answerSdp;
        int hash4 = (hash3 + (answerSdp == null ? 0 : answerSdp.hashCode())) * 31;
        String mediaServerIp = this.mediaServerIp;
        int hash5 = (hash4 + (mediaServerIp == null ? 0 : mediaServerIp.hashCode())) * 31;
        String connectionType = this.connectionType;
        int hash6 = (hash5 + (connectionType == null ? 0 : connectionType.hashCode())) * 31;
        Long messageTime = this.messageTime;
        if (messageTime != null) {
            messageTimeHash = messageTime.hashCode();
        }
        return hash6 + messageTimeHash;
    }

    @Override
    public String toString() {
        // Builds a brace-wrapped key=value listing in element order; the candidate list prints
        // through its own toString.
        StringBuilder builder = new StringBuilder().append("{conferenceId=").append(this.conferenceId).append(", connectionDataMode=").append(this.connectionDataMode).append(", remoteIceCandidates=").append(this.remoteIceCandidates).append(", answerSdp=");
        // Only reports whether an answer SDP is present, not its content
        String answer = this.answerSdp;
        // The check treats both null and the empty string as absent, so each prints false and any
        // non-empty SDP prints true.
        return builder.append(!(answer == null || answer.length() == 0)).append(", mediaServerIp=").append(this.mediaServerIp).append(", connectionType=").append(this.connectionType).append(", messageTime=").append(this.messageTime).append('}').toString();
    }

    /**
     * Singleton KSerializer whose descriptor lists seven non-optional elements, which is why
     * decoding needs all seven mask bits.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            // The descriptor reports the serial name given here, not the Java class name. The
            // seven element names added next are the keys that keyed formats look for.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.HandleAnswerSdpResponse", serializer, 7);
            pluginGeneratedSerialDescriptor.addElement("conferenceId", false);
            pluginGeneratedSerialDescriptor.addElement("connectionDataMode", false);
            pluginGeneratedSerialDescriptor.addElement("remoteIceCandidates", false);
            pluginGeneratedSerialDescriptor.addElement("answerSdp", false);
            pluginGeneratedSerialDescriptor.addElement("mediaServerIp", false);
            pluginGeneratedSerialDescriptor.addElement("connectionType", false);
            pluginGeneratedSerialDescriptor.addElement("messageTime", false);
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
            serialize(encoder, (HandleAnswerSdpResponse) value);
        }

        @Override
        public KSerializer[] childSerializers() {
            KSerializer[] serializers = HandleAnswerSdpResponse.childSerializers;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(serializers[2]), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE)};
        }

        @Override
        public HandleAnswerSdpResponse deserialize(Decoder decoder) {
            int seenMask;
            String connectionType;
            Long messageTime;
            String conferenceId;
            String answerSdp;
            String mediaServerIp;
            Integer connectionDataMode;
            List remoteIceCandidates;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            KSerializer[] serializers = HandleAnswerSdpResponse.childSerializers;
            // In sequential mode each element is read once in order, so the mask is set directly
            // to 127 and nothing can be reported missing.
            if (compositeDecoder.decodeSequentially()) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                String decodedConferenceId = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, stringSerializer, null);
                Integer decodedConnectionDataMode = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, IntSerializer.INSTANCE, null);
                List decodedCandidates = (List) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, serializers[2], null);
                String decodedAnswerSdp = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, stringSerializer, null);
                String decodedMediaServerIp = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, stringSerializer, null);
                String decodedConnectionType = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, stringSerializer, null);
                connectionDataMode = decodedConnectionDataMode;
                conferenceId = decodedConferenceId;
                messageTime = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, LongSerializer.INSTANCE, null);
                mediaServerIp = decodedMediaServerIp;
                remoteIceCandidates = decodedCandidates;
                answerSdp = decodedAnswerSdp;
                connectionType = decodedConnectionType;
                seenMask = 127;
            } else {
                boolean decoding = true;
                String currentConferenceId = null;
                Integer currentConnectionDataMode = null;
                List currentCandidates = null;
                int mask = 0;
                String currentAnswerSdp = null;
                String currentMediaServerIp = null;
                String currentConnectionType = null;
                Long currentMessageTime = null;
                // Each pass reads one element by the index the decoder reports, ORing in bit
                // 1<<index; -1 ends the loop. For example, input holding conferenceId, answerSdp
                // and messageTime gives 1|8|64 = 73, which the constructor rejects.
                while (decoding) {
                    int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                    switch (index) {
                        case -1:
                            decoding = false;
                            continue;
                        case 0:
                            currentConferenceId = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, currentConferenceId);
                            mask |= 1;
                            continue;
                        case 1:
                            currentConnectionDataMode = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, IntSerializer.INSTANCE, currentConnectionDataMode);
                            mask |= 2;
                            continue;
                        case 2:
                            // The candidate list read so far is passed as the previous value, so a
                            // repeated key is decoded with the earlier list available.
                            currentCandidates = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, serializers[2], currentCandidates);
                            mask |= 4;
                            continue;
                        case 3:
                            currentAnswerSdp = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, currentAnswerSdp);
                            mask |= 8;
                            continue;
                        case 4:
                            currentMediaServerIp = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, currentMediaServerIp);
                            mask |= 16;
                            continue;
                        case 5:
                            currentConnectionType = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, currentConnectionType);
                            mask |= 32;
                            continue;
                        case 6:
                            currentMessageTime = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, LongSerializer.INSTANCE, currentMessageTime);
                            mask |= 64;
                            continue;
                        // Any index outside 0 to 6 stops decoding with UnknownFieldException.
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
                seenMask = mask;
                connectionType = currentConnectionType;
                messageTime = currentMessageTime;
                conferenceId = currentConferenceId;
                answerSdp = currentAnswerSdp;
                mediaServerIp = currentMediaServerIp;
                connectionDataMode = currentConnectionDataMode;
                remoteIceCandidates = currentCandidates;
            }
            compositeDecoder.endStructure(serialDescriptor);
            // Passes the collected mask so the constructor can require all seven elements.
            return new HandleAnswerSdpResponse(seenMask, conferenceId, connectionDataMode, remoteIceCandidates, answerSdp, mediaServerIp, connectionType, messageTime, (SerializationConstructorMarker) null);
        }

        /**
         * Typed entry point that rejects a null encoder or value, opens the structure, lets write
         * emit the fields, then closes the structure. The open and close calls must surround
         * write.
         */
        public void serialize(Encoder encoder, HandleAnswerSdpResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            HandleAnswerSdpResponse.write(value, compositeEncoder, serialDescriptor);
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

    /**
     * Emits all seven fields, including nulls, through the nullable encoding form, with indices
     * matching the descriptor order. Callers must already hold an open CompositeEncoder for this
     * descriptor, as serialize provides.
     */
    public static final void write(HandleAnswerSdpResponse handleAnswerSdpResponse, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
        KSerializer[] serializers = childSerializers;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, stringSerializer, handleAnswerSdpResponse.conferenceId);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, IntSerializer.INSTANCE, handleAnswerSdpResponse.connectionDataMode);
        // Reuses the list serializer from slot 2, which encodes each candidate with
        // RemoteIceCandidatesResponse's serializer.
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, serializers[2], handleAnswerSdpResponse.remoteIceCandidates);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, stringSerializer, handleAnswerSdpResponse.answerSdp);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, stringSerializer, handleAnswerSdpResponse.mediaServerIp);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 5, stringSerializer, handleAnswerSdpResponse.connectionType);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 6, LongSerializer.INSTANCE, handleAnswerSdpResponse.messageTime);
    }
}
