/*
 * Holds a message with a conference id, user id, member type and message time, and converts it to
 * and from any kotlinx.serialization format. Serializer.serialize opens a structure and has
 * writeSelf write the four elements in descriptor order. Serializer.deserialize reads them back
 * while tracking a bit mask of seen indices, then passes both to the marker constructor, which
 * requires all four keys. The descriptor's element order sets the indices 0 to 3 shared by
 * writeSelf, childSerializers and deserialize.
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
public final class HandleSwitchedMemberTypeResponse {
    /**
     * The single companion instance, through which callers obtain this type's serializer.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Any field may hold null; only a key missing from the input is rejected.
     */
    private final String conferenceId;
    private final Long messageTime;
    private final String memberType;
    private final String userId;

    /**
     * seen carries one bit per descriptor index: 1 for conferenceId, 2 for userId, 4 for
     * memberType and 8 for messageTime. A value of 15 means all four were read.
     */
    public HandleSwitchedMemberTypeResponse(int seen, String conferenceId, String userId, String memberType, Long messageTime, SerializationConstructorMarker marker) {
        // For example, seen = 13 (binary 1101, userId absent) fails because 13 & 15 = 13, not 15.
        if ((15 & seen) != 15) {
            PluginExceptionsKt.throwMissingFieldException(seen, 15, Serializer.INSTANCE.getDescriptor());
        }
        this.conferenceId = conferenceId;
        this.userId = userId;
        this.memberType = memberType;
        this.messageTime = messageTime;
    }

    /**
     * Always writes all four elements, including nulls, so re-decoding the output passes the
     * required-key check. The indices must stay aligned with the descriptor's element order.
     */
    public static final void writeSelf(HandleSwitchedMemberTypeResponse self, CompositeEncoder output, SerialDescriptor desc) {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        output.encodeNullableSerializableElement(desc, 0, stringSerializer, self.conferenceId);
        output.encodeNullableSerializableElement(desc, 1, stringSerializer, self.userId);
        output.encodeNullableSerializableElement(desc, 2, stringSerializer, self.memberType);
        output.encodeNullableSerializableElement(desc, 3, LongSerializer.INSTANCE, self.messageTime);
    }

    public final String getConferenceId() {
        return this.conferenceId;
    }

    public final String getMemberType() {
        return this.memberType;
    }

    public final String getUserId() {
        return this.userId;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        // Identical references are equal. Otherwise all four fields must match, and two nulls
        // count as equal.
        if (this != other) {
            if (!(other instanceof HandleSwitchedMemberTypeResponse)) {
                return false;
            }
            HandleSwitchedMemberTypeResponse other2 = (HandleSwitchedMemberTypeResponse) other;
            if (!Intrinsics.areEqual(this.conferenceId, other2.conferenceId) || !Intrinsics.areEqual(this.userId, other2.userId) || !Intrinsics.areEqual(this.memberType, other2.memberType) || !Intrinsics.areEqual(this.messageTime, other2.messageTime)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Multiplies by 31 at each step in descriptor order, counting null as 0. For example, with
        // only userId "a" (hash 97) set, the steps are 0, then 97 * 31 = 3007, then 3007 * 31 =
        // 93217, and the final value is 93217 + 0.
        int withConferenceId = (this.conferenceId == null ? 0 : this.conferenceId.hashCode()) * 31;
        String userId = this.userId;
        int withUserId = (withConferenceId + (userId == null ? 0 : userId.hashCode())) * 31;
        String memberType = this.memberType;
        int withMemberType = (withUserId + (memberType == null ? 0 : memberType.hashCode())) * 31;
        Long messageTime = this.messageTime;
        return withMemberType + (messageTime != null ? messageTime.hashCode() : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        // Prints the fields in the same order as the descriptor.
        return "{conferenceId=" + this.conferenceId + ", userId=" + this.userId + ", memberType=" + this.memberType + ", messageTime=" + this.messageTime + "}";
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer serializer() {
            // Always returns the same singleton serializer.
            return Serializer.INSTANCE;
        }
    }

    /**
     * Singleton that maps this type to a four-element descriptor and back.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // INSTANCE is set first because the descriptor is constructed with a reference to this
            // serializer.
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.HandleSwitchedMemberTypeResponse", serializer, 4);
            // The names and order of these elements fix the keys and indices 0 to 3. Passing false
            // makes each one required, consistent with the mask 15.
            generatedDescriptor.addElement("conferenceId", false);
            generatedDescriptor.addElement("userId", false);
            generatedDescriptor.addElement("memberType", false);
            generatedDescriptor.addElement("messageTime", false);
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
            serialize(encoder, (HandleSwitchedMemberTypeResponse) value);
        }

        /**
         * Opens a structure, delegates the element writes to writeSelf, then closes the structure.
         */
        public void serialize(Encoder encoder, HandleSwitchedMemberTypeResponse value) {
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            HandleSwitchedMemberTypeResponse.writeSelf(value, output, desc);
            output.endStructure(desc);
        }

        /**
         * No shared child serializer array is kept because every element uses a singleton string
         * or long serializer. Each one is wrapped as nullable so nulls are accepted.
         */
        @Override
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE)};
        }

        @Override
        public HandleSwitchedMemberTypeResponse deserialize(Decoder decoder) {
            int seen;
            String memberType;
            String userId;
            String conferenceId;
            Long messageTime;
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(desc);
            // A sequential format supplies the elements in index order, so each is read once and
            // seen is set directly to 15.
            if (input.decodeSequentially()) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                String decodedConferenceId = input.decodeNullableSerializableElement(desc, 0, stringSerializer, null);
                String decodedUserId = input.decodeNullableSerializableElement(desc, 1, stringSerializer, null);
                String decodedMemberType = input.decodeNullableSerializableElement(desc, 2, stringSerializer, null);
                Long decodedMessageTime = input.decodeNullableSerializableElement(desc, 3, LongSerializer.INSTANCE, null);
                conferenceId = decodedConferenceId;
                messageTime = decodedMessageTime;
                userId = decodedUserId;
                memberType = decodedMemberType;
                seen = 15;
            } else {
                // Otherwise keys can arrive in any order. The loop reads indices until -1, stores
                // each value and ORs in its bit. A repeated key passes the earlier value as the
                // previous value and sets the same bit again.
                boolean reading = true;
                String currentMemberType = null;
                String currentUserId = null;
                String currentConferenceId = null;
                int currentSeen = 0;
                Long currentMessageTime = null;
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
                            currentUserId = input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, currentUserId);
                            currentSeen |= 2;
                            break;
                        case 2:
                            currentMemberType = input.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, currentMemberType);
                            currentSeen |= 4;
                            break;
                        case 3:
                            currentMessageTime = input.decodeNullableSerializableElement(desc, 3, LongSerializer.INSTANCE, currentMessageTime);
                            currentSeen |= 8;
                            break;
                        // An index outside 0 to 3 ends decoding with UnknownFieldException.
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
                memberType = currentMemberType;
                userId = currentUserId;
                conferenceId = currentConferenceId;
                messageTime = currentMessageTime;
                seen = currentSeen;
            }
            // The structure is closed before the object is built, so the missing-key check runs
            // only after all input for this object has been consumed.
            input.endStructure(desc);
            // The argument order follows the descriptor indices, which the constructor relies on
            // when it checks seen.
            return new HandleSwitchedMemberTypeResponse(seen, conferenceId, userId, memberType, messageTime, null);
        }
    }
}
