/*
 * Holds a message with a conference id, message time, module, acting user id, user id and list of
 * user ids, and converts it to and from any kotlinx.serialization format. To encode,
 * Serializer.serialize opens a structure and calls writeSelf, which writes all six elements in
 * descriptor order. To decode, Serializer.deserialize gathers the values along with a bit mask of
 * the element indices it read, then passes both to the marker constructor, which rejects input
 * that lacks any of the six keys. The descriptor's element order sets the indices 0 to 5 used by
 * writeSelf, deserialize and both child serializer arrays, so all of them must change together.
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
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class HandleSpotLightUserResponse {
    /**
     * The single companion instance; its serializer() method is how callers obtain this type's
     * KSerializer.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Per-element serializers, indexed like the descriptor. Only index 5 needs one: a
     * list-of-strings serializer that writeSelf and deserialize share. The string and long
     * elements use their singleton serializers directly.
     */
    private static final KSerializer[] childSerializers = {null, null, null, null, null, new ArrayListSerializer(StringSerializer.INSTANCE)};
    /**
     * Any field may be null. A key that is present with a null value is accepted; only a key that
     * is absent is rejected by the constructor.
     */
    private final String actionUserId;
    private final String conferenceId;
    private final String module;
    private final Long messageTime;
    private final String userId;
    private final List userIds;

    /**
     * Called by deserialize. The seen argument has bit i set for each descriptor index i that was
     * read, so 63 (binary 111111) means all six keys arrived.
     */
    public HandleSpotLightUserResponse(int seen, String conferenceId, Long messageTime, String module, String actionUserId, String userId, List userIds, SerializationConstructorMarker marker) {
        // Any cleared bit throws. For example, seen = 31 (user_ids never read) gives 31 & 63 = 31,
        // not 63, so decoding fails instead of producing a half-filled object.
        if ((63 & seen) != 63) {
            PluginExceptionsKt.throwMissingFieldException(seen, 63, Serializer.INSTANCE.getDescriptor());
        }
        // Fields are assigned by name. The parameter order follows the descriptor indices used in
        // deserialize's constructor call, not the order in which the fields are declared.
        this.conferenceId = conferenceId;
        this.messageTime = messageTime;
        this.module = module;
        this.actionUserId = actionUserId;
        this.userId = userId;
        this.userIds = userIds;
    }

    /**
     * Static accessor that lets Serializer and writeSelf use the same array.
     */
    public static final KSerializer[] childSerializers() {
        return childSerializers;
    }

    /**
     * Writes every element, including nulls, so each encoded object carries all six keys and can
     * be read back without failing the missing-field check. The index passed with each value must
     * match the descriptor element at that position.
     */
    public static final void writeSelf(HandleSpotLightUserResponse self, CompositeEncoder output, SerialDescriptor desc) {
        KSerializer[] serializers = childSerializers;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        output.encodeNullableSerializableElement(desc, 0, stringSerializer, self.conferenceId);
        output.encodeNullableSerializableElement(desc, 1, LongSerializer.INSTANCE, self.messageTime);
        output.encodeNullableSerializableElement(desc, 2, stringSerializer, self.module);
        output.encodeNullableSerializableElement(desc, 3, stringSerializer, self.actionUserId);
        output.encodeNullableSerializableElement(desc, 4, stringSerializer, self.userId);
        // Index 5 is encoded through the shared list serializer under the key user_ids.
        output.encodeNullableSerializableElement(desc, 5, serializers[5], self.userIds);
    }

    public final String getConferenceId() {
        return this.conferenceId;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final List getUserIds() {
        return this.userIds;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        // Identical references return true at once. Otherwise all six fields must match, and
        // Intrinsics.areEqual treats two nulls as equal.
        if (this != other) {
            if (!(other instanceof HandleSpotLightUserResponse)) {
                return false;
            }
            HandleSpotLightUserResponse other2 = (HandleSpotLightUserResponse) other;
            if (!Intrinsics.areEqual(this.conferenceId, other2.conferenceId) || !Intrinsics.areEqual(this.messageTime, other2.messageTime) || !Intrinsics.areEqual(this.module, other2.module) || !Intrinsics.areEqual(this.actionUserId, other2.actionUserId) || !Intrinsics.areEqual(this.userId, other2.userId) || !Intrinsics.areEqual(this.userIds, other2.userIds)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Builds the usual 31-multiplier chain in descriptor order, counting null as 0. Int
        // arithmetic wraps: conferenceId "a" (hash 97) with every other field null gives 97 * 31^5
        // = 2777027647, which wraps to -1517939649.
        int withConferenceId = (this.conferenceId == null ? 0 : this.conferenceId.hashCode()) * 31;
        Long messageTime = this.messageTime;
        int withMessageTime = (withConferenceId + (messageTime == null ? 0 : messageTime.hashCode())) * 31;
        String module = this.module;
        int withModule = (withMessageTime + (module == null ? 0 : module.hashCode())) * 31;
        String actionUserId = this.actionUserId;
        int withActionUserId = (withModule + (actionUserId == null ? 0 : actionUserId.hashCode())) * 31;
        String userId = this.userId;
        int withUserId = (withActionUserId + (userId == null ? 0 : userId.hashCode())) * 31;
        List userIds = this.userIds;
        return withUserId + (userIds != null ? userIds.hashCode() : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        // The field order here differs from the encoding order; actionUserId is printed second.
        return "{conferenceId=" + this.conferenceId + ", actionUserId=" + this.actionUserId + ", messageTime=" + this.messageTime + ", module=" + this.module + ", userId=" + this.userId + ", userIds=" + this.userIds + "}";
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns the one shared Serializer instance rather than creating a new one.
         */
        public final KSerializer serializer() {
            return Serializer.INSTANCE;
        }
    }

    /**
     * Singleton that maps this type to a six-element descriptor and back.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // INSTANCE is assigned before the descriptor is built because the descriptor is handed
            // this serializer.
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.HandleSpotLightUserResponse", serializer, 6);
            // The element names and their order define the keys and indices 0 to 5. Passing false
            // marks each one as required, which matches the 63 mask in the constructor.
            generatedDescriptor.addElement("conferenceId", false);
            generatedDescriptor.addElement("messageTime", false);
            generatedDescriptor.addElement("module", false);
            generatedDescriptor.addElement("actionUserId", false);
            generatedDescriptor.addElement("userId", false);
            // This key differs from the Java field name userIds.
            generatedDescriptor.addElement("user_ids", false);
            descriptor = generatedDescriptor;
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
            serialize(encoder, (HandleSpotLightUserResponse) value);
        }

        /**
         * Opens a structure for the descriptor, has writeSelf fill it, then closes it.
         */
        public void serialize(Encoder encoder, HandleSpotLightUserResponse value) {
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            HandleSpotLightUserResponse.writeSelf(value, output, desc);
            output.endStructure(desc);
        }

        /**
         * Reports one serializer per element, each wrapped as nullable so that null values are
         * accepted. Index 5 reuses the shared list serializer.
         */
        @Override
        public KSerializer[] childSerializers() {
            KSerializer[] serializers = HandleSpotLightUserResponse.childSerializers();
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(serializers[5])};
        }

        @Override
        public HandleSpotLightUserResponse deserialize(Decoder decoder) {
            int seen;
            Long messageTime;
            String module;
            List userIds;
            String userId;
            String conferenceId;
            String actionUserId;
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(desc);
            KSerializer[] serializers = HandleSpotLightUserResponse.childSerializers();
            // When the format guarantees all elements in index order, each is read once by index
            // and seen is set straight to 63 without tracking bits.
            if (input.decodeSequentially()) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                String decodedConferenceId = input.decodeNullableSerializableElement(desc, 0, stringSerializer, null);
                Long decodedMessageTime = input.decodeNullableSerializableElement(desc, 1, LongSerializer.INSTANCE, null);
                String decodedModule = input.decodeNullableSerializableElement(desc, 2, stringSerializer, null);
                String decodedActionUserId = input.decodeNullableSerializableElement(desc, 3, stringSerializer, null);
                String decodedUserId = input.decodeNullableSerializableElement(desc, 4, stringSerializer, null);
                userIds = (List) input.decodeNullableSerializableElement(desc, 5, serializers[5], null);
                conferenceId = decodedConferenceId;
                userId = decodedUserId;
                actionUserId = decodedActionUserId;
                module = decodedModule;
                messageTime = decodedMessageTime;
                seen = 63;
            } else {
                // Otherwise keys may arrive in any order. decodeElementIndex returns the next
                // index until -1 signals the end, and each case stores its value and sets its bit.
                // A repeated key sets the same bit again and passes the earlier value in as the
                // previous value.
                boolean reading = true;
                int currentSeen = 0;
                Long currentMessageTime = null;
                String currentConferenceId = null;
                String currentModule = null;
                String currentActionUserId = null;
                String currentUserId = null;
                List currentUserIds = null;
                while (reading) {
                    int index = input.decodeElementIndex(desc);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            currentConferenceId = input.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, currentConferenceId);
                            currentSeen |= 1;
                            break;
                        case 1:
                            currentMessageTime = input.decodeNullableSerializableElement(desc, 1, LongSerializer.INSTANCE, currentMessageTime);
                            currentSeen |= 2;
                            break;
                        case 2:
                            currentModule = input.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, currentModule);
                            currentSeen |= 4;
                            break;
                        case 3:
                            currentActionUserId = input.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, currentActionUserId);
                            currentSeen |= 8;
                            break;
                        case 4:
                            currentUserId = input.decodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, currentUserId);
                            currentSeen |= 16;
                            break;
                        case 5:
                            currentUserIds = input.decodeNullableSerializableElement(desc, 5, serializers[5], currentUserIds);
                            currentSeen |= 32;
                            break;
                        // Any index outside 0 to 5 stops decoding with UnknownFieldException.
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
                module = currentModule;
                seen = currentSeen;
                messageTime = currentMessageTime;
                userId = currentUserId;
                conferenceId = currentConferenceId;
                actionUserId = currentActionUserId;
                userIds = currentUserIds;
            }
            // The structure is closed before construction, so a missing key is reported only after
            // the whole object has been consumed.
            input.endStructure(desc);
            // The constructor validates seen. For example, if only conferenceId, module and
            // user_ids arrived, seen is 1|4|32 = 37, which fails the 63 check.
            return new HandleSpotLightUserResponse(seen, conferenceId, messageTime, module, actionUserId, userId, userIds, null);
        }
    }
}
