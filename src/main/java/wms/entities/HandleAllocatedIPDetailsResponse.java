/*
 * Holds a message with a conference id, a string-to-string map, a module, a user id and a message
 * time, and converts it to and from any kotlinx.serialization format. Decoding goes through
 * Serializer.deserialize. It reads elements into locals, records each arrival as a bit in a mask,
 * and passes both to the mask-checking constructor. Encoding goes through Serializer.serialize,
 * which opens a structure and calls the static write to emit the five elements in descriptor
 * order. Element indices 0 to 4 must agree across the descriptor, write, deserialize and the
 * shared childSerializers array, or fields would be read into the wrong slots.
 */
package wms.entities;

import java.util.Map;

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
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class HandleAllocatedIPDetailsResponse {
    /**
     * Static access point whose serializer() returns the singleton Serializer, so callers can get
     * the KSerializer without naming the nested class.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Raw Map serialized as String keys to String values by the LinkedHashMapSerializer in
     * childSerializers slot 1. A decoded value is whatever map that serializer builds, and null is
     * accepted.
     */
    private final Map addressMap;
    private final String conferenceId;
    private final String module;
    /**
     * Boxed so it can hold null; encoded and decoded with LongSerializer at element index 4.
     */
    private final Long messageTime;
    private final String userId;

    /**
     * Indexed by element position. Only slot 1 holds a serializer, because only the map needs a
     * constructed one. The other slots stay null, and callers use the String and Long serializer
     * singletons directly.
     */
    private static final KSerializer[] childSerializers;

    /**
     * deserialize calls this with seenMask holding bit 1<<i for each element i it read, so
     * conferenceId is 1 and messageTime is 16. A field that was present with a null value still
     * sets its bit, so nulls pass and only absent keys fail. If userId is missing, the mask is
     * 1|2|4|16 = 23, which differs from 31, so the check fails.
     */
    public HandleAllocatedIPDetailsResponse(int seenMask, String conferenceId, Map addressMap, String module, String userId, Long messageTime, SerializationConstructorMarker serializationConstructorMarker) {

        // All five fields are required
        if (31 != (seenMask & 31)) {
            // This call throws and names the absent elements from the descriptor, so the
            // assignments below run only when every bit is set.
            PluginExceptionsKt.throwMissingFieldException(seenMask, 31, Serializer.INSTANCE.getDescriptor());
        }
        this.conferenceId = conferenceId;
        this.addressMap = addressMap;
        this.module = module;
        this.userId = userId;
        this.messageTime = messageTime;
    }

    static {
        // Built once at class load; the same String serializer handles both the keys and the
        // values of the map.
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        childSerializers = new KSerializer[]{null, new LinkedHashMapSerializer(stringSerializer, stringSerializer), null, null, null};
    }

    /**
     * Emits every field, including null ones, because each call uses the nullable encoding form.
     * Each index passed here must match the position from the descriptor's addElement calls. It
     * must run between beginStructure and endStructure, as Serializer.serialize arranges.
     */
    public static final void write(HandleAllocatedIPDetailsResponse handleAllocatedIPDetailsResponse, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
        KSerializer[] serializers = childSerializers;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, stringSerializer, handleAllocatedIPDetailsResponse.conferenceId);
        // Reuses the map serializer stored in slot 1 of the shared array instead of building one
        // per call.
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, serializers[1], handleAllocatedIPDetailsResponse.addressMap);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, stringSerializer, handleAllocatedIPDetailsResponse.module);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, stringSerializer, handleAllocatedIPDetailsResponse.userId);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, LongSerializer.INSTANCE, handleAllocatedIPDetailsResponse.messageTime);
    }

    /**
     * Returns the field itself, so a caller holding a mutable map shares it with this object and
     * its hash.
     */
    public final Map getAddressMap() {
        return this.addressMap;
    }

    public final String getConferenceId() {
        return this.conferenceId;
    }

    public final String getUserId() {
        return this.userId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HandleAllocatedIPDetailsResponse)) {
            return false;
        }
        HandleAllocatedIPDetailsResponse handleAllocatedIPDetailsResponse = (HandleAllocatedIPDetailsResponse) other;
        if (!Intrinsics.areEqual(this.conferenceId, handleAllocatedIPDetailsResponse.conferenceId)) {
            return false;
        }
        // Map equality is by entries, so two map classes holding the same pairs compare equal.
        if (!Intrinsics.areEqual(this.addressMap, handleAllocatedIPDetailsResponse.addressMap)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.module, handleAllocatedIPDetailsResponse.module)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userId, handleAllocatedIPDetailsResponse.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.messageTime, handleAllocatedIPDetailsResponse.messageTime)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int messageTimeHash = 0;
        String conferenceId = this.conferenceId;
        int hash = (conferenceId == null ? 0 : conferenceId.hashCode()) * 31;
        Map addressMap = this.addressMap;
        int hash2 = (hash + (addressMap == null ? 0 : addressMap.hashCode())) * 31;
        String module = this.module;
        int hash3 = (hash2 + (module == null ? 0 : module.hashCode())) * 31;
        String userId = this.userId;
        int hash4 = (hash3 + (userId == null ? 0 : userId.hashCode())) * 31;
        Long messageTime = this.messageTime;
        if (messageTime != null) {
            messageTimeHash = messageTime.hashCode();
        }
        return hash4 + messageTimeHash;
    }

    @Override
    public String toString() {
        return "{conferenceId=" + this.conferenceId + ", addressMap=" + this.addressMap + ", module=" + this.module + ", userId=" + this.userId + ", messageTime=" + this.messageTime + "}";
    }

    /**
     * Singleton KSerializer for this class. Its descriptor marks all five elements as
     * non-optional, which is why decoding needs every mask bit.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            // The descriptor reports the serial name given here, not the Java class name. The
            // element names added next are the keys that keyed formats such as JSON look for.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.HandleAllocatedIPDetailsResponse", serializer, 5);
            pluginGeneratedSerialDescriptor.addElement("conferenceId", false);
            pluginGeneratedSerialDescriptor.addElement("addressMap", false);
            pluginGeneratedSerialDescriptor.addElement("module", false);
            pluginGeneratedSerialDescriptor.addElement("userId", false);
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

        /**
         * Bridge for the untyped interface method; a value of any other type fails with
         * ClassCastException at the cast.
         */
        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (HandleAllocatedIPDetailsResponse) value);
        }

        @Override
        public KSerializer[] childSerializers() {
            KSerializer[] serializers = HandleAllocatedIPDetailsResponse.childSerializers;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(serializers[1]), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE)};
        }

        @Override
        public HandleAllocatedIPDetailsResponse deserialize(Decoder decoder) {
            int seenMask;
            String conferenceId;
            String userId;
            String module;
            Long messageTime;
            Map addressMap;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            KSerializer[] serializers = HandleAllocatedIPDetailsResponse.childSerializers;
            // In sequential mode each element is read exactly once in order, so the mask is set
            // straight to 31 and nothing can be reported missing.
            if (compositeDecoder.decodeSequentially()) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                String decodedConferenceId = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, stringSerializer, null);
                Map decodedAddressMap = (Map) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, serializers[1], null);
                String decodedModule = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, stringSerializer, null);
                String decodedUserId = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, stringSerializer, null);
                seenMask = 31;
                addressMap = decodedAddressMap;
                module = decodedModule;
                messageTime = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, LongSerializer.INSTANCE, null);
                userId = decodedUserId;
                conferenceId = decodedConferenceId;
            } else {
                boolean decoding = true;
                String currentConferenceId = null;
                Map currentAddressMap = null;
                String currentModule = null;
                String currentUserId = null;
                Long currentMessageTime = null;
                int mask = 0;
                // decodeElementIndex returns the next element's index, or -1 when the structure
                // has no more elements; each read ORs in bit 1<<index. For example, input holding
                // only conferenceId and addressMap leaves the mask at 3, which the constructor
                // rejects.
                while (decoding) {
                    int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                    if (index != -1) {
                        if (index == 0) {
                            // The value read so far is passed as the previous value, so a key that
                            // appears twice is decoded with the earlier result available. The bit
                            // is set either way.
                            currentConferenceId = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, currentConferenceId);
                            mask |= 1;
                        } else if (index == 1) {
                            currentAddressMap = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, serializers[1], currentAddressMap);
                            mask |= 2;
                        } else if (index == 2) {
                            currentModule = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, currentModule);
                            mask |= 4;
                        } else if (index == 3) {
                            currentUserId = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, currentUserId);
                            mask |= 8;
                        } else {
                            // Any index outside 0 to 4 stops decoding with UnknownFieldException.
                            if (index != 4) {
                                throw new UnknownFieldException(index);
                            }
                            currentMessageTime = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, LongSerializer.INSTANCE, currentMessageTime);
                            mask |= 16;
                        }
                    } else {
                        decoding = false;
                    }
                }
                seenMask = mask;
                conferenceId = currentConferenceId;
                messageTime = currentMessageTime;
                Map decodedMap = currentAddressMap;
                userId = currentUserId;
                module = currentModule;
                addressMap = decodedMap;
            }
            compositeDecoder.endStructure(serialDescriptor);
            // Passes the collected mask so the constructor can require all five elements; the
            // marker argument is only a signature tag.
            return new HandleAllocatedIPDetailsResponse(seenMask, conferenceId, addressMap, module, userId, messageTime, (SerializationConstructorMarker) null);
        }

        /**
         * Typed entry point that rejects a null encoder or value, opens the structure, lets the
         * outer write emit the fields, then closes the structure. The open and close calls must
         * surround write.
         */
        public void serialize(Encoder encoder, HandleAllocatedIPDetailsResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            HandleAllocatedIPDetailsResponse.write(value, compositeEncoder, serialDescriptor);
            compositeEncoder.endStructure(serialDescriptor);
        }
    }

    /**
     * Holder for the static serializer() accessor. Its public constructor taking a
     * DefaultConstructorMarker only forwards to the private one, and the static Companion field is
     * created through it with null.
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
