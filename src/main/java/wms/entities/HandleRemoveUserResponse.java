/*
 * Holds four values (a conference id string, a module string, a list of user id strings and a
 * message time) and converts them to and from any kotlinx.serialization format. Decoding goes
 * through Serializer.deserialize. It collects the four elements and a bit set of the keys it saw,
 * then passes both to the marker constructor, which rejects input missing any key. Encoding runs
 * from Serializer.serialize to encodeValue and then writeSelf, which writes all four elements in
 * descriptor order, nulls included. Companion.serializer returns the single Serializer instance.
 * The static childSerializers array shares the list serializer between writeSelf, childSerializers
 * and deserialize.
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
public final class HandleRemoveUserResponse {
    public static final Companion Companion = new Companion(null);
    /**
     * Only slot 2 is filled, with the list-of-strings serializer for userIds, and only that slot
     * is read anywhere in this class. Its index is userIds' position in the descriptor, which
     * differs from its position among the fields below.
     */
    private static final KSerializer[] childSerializers = {null, null, new ArrayListSerializer(StringSerializer.INSTANCE), null};
    /**
     * Each field may hold null, because every element is decoded with a nullable read and an
     * explicit null still counts as present.
     */
    private final String conferenceId;
    private final String module;
    private final Long messageTime;
    private final List userIds;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns the same shared Serializer each time, for callers that pass a serializer to a
         * format's encode or decode call.
         */
        public final KSerializer serializer() {
            return Serializer.INSTANCE;
        }
    }

    /**
     * Used by the deserializer. Bit k of seen0 records that element k was read, in descriptor order:
     * conferenceId, module, userIds, messageTime. A key that is present with a null value still
     * sets its bit, so any field can be null after this check passes.
     */
    public HandleRemoveUserResponse(int seen0, String conferenceId, String module, List userIds, Long messageTime, SerializationConstructorMarker serializationConstructorMarker) {
        // All four fields must be present in the input
        if (15 != (seen0 & 15)) {
            // For example, input without userIds gives seen0 = 1|2|8 = 11. Since 11 & 15 is 11, not
            // 15, this throws and reports the missing element.
            PluginExceptionsKt.throwMissingFieldException(seen0, 15, Serializer.INSTANCE.getDescriptor());
        }
        // The assignment order does not matter. Only the parameter order, which follows the
        // descriptor, must line up with the call in deserialize.
        this.conferenceId = conferenceId;
        this.module = module;
        this.userIds = userIds;
        this.messageTime = messageTime;
    }

    /**
     * Exposes the shared array so the nested Serializer can reach slot 2 from both deserialize and
     * childSerializers.
     */
    public static final KSerializer[] getChildSerializers() {
        return childSerializers;
    }

    /**
     * Each element is written by descriptor index, so these indexes must match the addElement
     * order in Serializer's static block. Swapping 2 and 3 would pair the list serializer with the
     * messageTime key. Nulls are written rather than skipped, so the output always has all four
     * keys and passes the presence check when decoded again.
     */
    public static final void writeSelf(HandleRemoveUserResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        KSerializer[] kSerializerArr = childSerializers;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        output.encodeNullableSerializableElement(serialDesc, 0, stringSerializer, self.conferenceId);
        output.encodeNullableSerializableElement(serialDesc, 1, stringSerializer, self.module);
        output.encodeNullableSerializableElement(serialDesc, 2, kSerializerArr[2], self.userIds);
        output.encodeNullableSerializableElement(serialDesc, 3, LongSerializer.INSTANCE, self.messageTime);
    }

    public final String getConferenceId() {
        return this.conferenceId;
    }

    /**
     * Returns the stored list itself. Its elements are strings, as set by the list serializer in
     * slot 2.
     */
    public final List getUserIds() {
        return this.userIds;
    }

    /**
     * Compares all four fields with null-safe Intrinsics.areEqual, so fields that are null on both
     * sides match. userIds uses the list's own equals, so element order counts.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HandleRemoveUserResponse)) {
            return false;
        }
        HandleRemoveUserResponse that = (HandleRemoveUserResponse) other;
        if (!Intrinsics.areEqual(this.conferenceId, that.conferenceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.module, that.module)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userIds, that.userIds)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.messageTime, that.messageTime)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the field hashes in the same order that equals checks them, with 31 as the
     * multiplier and 0 for null, so equal instances hash alike. With all fields null the result is
     * ((0*31+0)*31+0)*31+0 = 0.
     */
    @Override
    public int hashCode() {
        String conferenceId = this.conferenceId;
        int result = conferenceId == null ? 0 : conferenceId.hashCode();
        int result2 = result * 31;
        String module = this.module;
        int result3 = (result2 + (module == null ? 0 : module.hashCode())) * 31;
        List userIds = this.userIds;
        int result4 = (result3 + (userIds == null ? 0 : userIds.hashCode())) * 31;
        Long messageTime = this.messageTime;
        return result4 + (messageTime != null ? messageTime.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints null for absent values. This text is not the serialized form and uses no
        // descriptor keys beyond the field names.
        return "{conferenceId=" + this.conferenceId + ", module=" + this.module + ", userIds=" + this.userIds + ", messageTime=" + this.messageTime + "}";
    }

    /**
     * Maps instances to and from encoders and decoders through one descriptor of four required
     * elements. Its only state is the static singleton and that descriptor.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        private Serializer() {
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The class has no type parameters, so the interface default is used.
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // The cast throws ClassCastException for a value of another type, and encodeValue then
            // rejects null.
            encodeValue(encoder, (HandleRemoveUserResponse) value);
        }

        static {
            // INSTANCE is created before the descriptor because the descriptor constructor takes
            // this serializer as its second argument.
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            // The last argument, 4, is the element count, and exactly that many addElement calls
            // follow.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.HandleRemoveUserResponse", serializer, 4);
            // Each element's index is its addElement order, from conferenceId at 0 to messageTime
            // at 3. The false flag makes each element required, which is why the constructor
            // demands all four bits.
            pluginGeneratedSerialDescriptor.addElement("conferenceId", false);
            pluginGeneratedSerialDescriptor.addElement("module", false);
            pluginGeneratedSerialDescriptor.addElement("userIds", false);
            pluginGeneratedSerialDescriptor.addElement("messageTime", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        /**
         * Lists the element serializers in descriptor order. Each is wrapped as nullable to match
         * the nullable reads in deserialize and writes in writeSelf.
         */
        @Override
        public KSerializer[] childSerializers() {
            KSerializer[] kSerializerArr = HandleRemoveUserResponse.getChildSerializers();
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(kSerializerArr[2]), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE)};
        }

        @Override
        public HandleRemoveUserResponse deserialize(Decoder decoder) {
            int seen0;
            Object conferenceId;
            Object userIds;
            Object messageTime;
            Object module;
            // Fails on a null decoder before any input is touched.
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            KSerializer[] kSerializerArr2 = HandleRemoveUserResponse.getChildSerializers();
            // In sequential mode the decoder delivers every element in index order, so the four
            // reads run directly and all four bits are set at once.
            if (beginStructure.decodeSequentially()) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                conferenceId = beginStructure.decodeNullableSerializableElement(descriptor2, 0, stringSerializer, (Object) null);
                module = beginStructure.decodeNullableSerializableElement(descriptor2, 1, stringSerializer, (Object) null);
                userIds = beginStructure.decodeNullableSerializableElement(descriptor2, 2, kSerializerArr2[2], (Object) null);
                messageTime = beginStructure.decodeNullableSerializableElement(descriptor2, 3, LongSerializer.INSTANCE, (Object) null);
                seen0 = 15;
            } else {
                // Otherwise keys can arrive in any order. Each value starts as null and is filled
                // when its index comes up, and its bit is set at the same time.
                module = null;
                int seen = 0;
                boolean done = false;
                conferenceId = null;
                userIds = null;
                messageTime = null;
                while (!done) {
                    int index = beginStructure.decodeElementIndex(descriptor2);
                    if (index != -1) {
                        if (index == 0) {
                            // The current value is passed as the previous value. If the key
                            // repeats, the decoder receives the earlier result when it reads the
                            // value again.
                            conferenceId = beginStructure.decodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, conferenceId);
                            seen |= 1;
                        } else if (index == 1) {
                            module = beginStructure.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, module);
                            seen |= 2;
                        } else if (index == 2) {
                            userIds = beginStructure.decodeNullableSerializableElement(descriptor2, 2, kSerializerArr2[2], userIds);
                            seen |= 4;
                        } else if (index == 3) {
                            messageTime = beginStructure.decodeNullableSerializableElement(descriptor2, 3, LongSerializer.INSTANCE, messageTime);
                            seen |= 8;
                        } else {
                            // Any index outside 0 to 3 other than the end marker -1 stops
                            // decoding.
                            throw new UnknownFieldException(index);
                        }
                    } else {
                        done = true;
                    }
                }
                seen0 = seen;
            }
            // Closes the object before the instance is built, so the presence check in the
            // constructor runs only after the whole object has been read.
            beginStructure.endStructure(descriptor2);
            return new HandleRemoveUserResponse(seen0, (String) conferenceId, (String) module, (List) userIds, (Long) messageTime, (SerializationConstructorMarker) null);
        }

        /**
         * Opens a structure for the descriptor, lets writeSelf fill it, then closes it. The begin
         * and end calls must bracket writeSelf.
         */
        public void encodeValue(Encoder encoder, HandleRemoveUserResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            HandleRemoveUserResponse.writeSelf(value, beginStructure, descriptor2);
            beginStructure.endStructure(descriptor2);
        }
    }
}
