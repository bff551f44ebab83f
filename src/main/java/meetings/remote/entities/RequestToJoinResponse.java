/*
 * Holds a decoded reply with a display name under "dname" and a list of conference id strings
 * under "id", both required. Serializer.deserialize reads them into locals and records bits 1 and
 * 2 in a mask. The marker constructor rejects the result unless both bits are set. Encoding goes
 * through serializeValue into writeSelf.
 */
package meetings.remote.entities;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class RequestToJoinResponse {
    public static final Companion Companion = new Companion(null);
    /**
     * Index 1 holds the list serializer, built once. Index 0 stays null because element 0 uses the
     * string singleton directly.
     */
    private static final KSerializer[] childSerializers;

    private final String userDisplayName;

    /**
     * Element 1, serial name "id". It can be null when the input gave an explicit null.
     */
    private final List<String> conferenceIds;

    static {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        childSerializers = new KSerializer[]{null, new ArrayListSerializer(stringSerializer)};
    }

    /**
     * Bit 1 is "dname" and bit 2 is "id". Example: i = 1, with only the name seen, gives 1 & 3 =
     * 1, which is not 3, so construction throws. A decoded null still sets its bit, so both fields
     * may hold null.
     */
    public RequestToJoinResponse(int i, String userDisplayName, List conferenceIds, SerializationConstructorMarker serializationConstructorMarker) {
        // Both elements are required
        if (3 != (i & 3)) {
            PluginExceptionsKt.throwMissingFieldException(i, 3, Serializer.INSTANCE.getDescriptor());
        }
        this.userDisplayName = userDisplayName;
        this.conferenceIds = conferenceIds;
    }

    public static final KSerializer[] getChildSerializers() {
        return childSerializers;
    }

    /**
     * Writes element 0 then element 1, each even when null, into a structure that serializeValue
     * begins before and ends after this call.
     */
    public static final void writeSelf(RequestToJoinResponse self,
                                       CompositeEncoder output,
                                       SerialDescriptor serialDesc) {
        KSerializer[] serializers = childSerializers;
        output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.userDisplayName);
        output.encodeNullableSerializableElement(serialDesc, 1, serializers[1], self.conferenceIds);
    }

    /**
     * Null-aware comparison of both fields. The list is compared with List.equals, so element
     * order matters.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestToJoinResponse)) {
            return false;
        }
        RequestToJoinResponse requestToJoinResponse = (RequestToJoinResponse) obj;
        if (!Intrinsics.areEqual(this.userDisplayName, requestToJoinResponse.userDisplayName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.conferenceIds, requestToJoinResponse.conferenceIds)) {
            return false;
        }
        return true;
    }

    /**
     * Example: name "a" (hash 97) and a null list give 97 * 31 + 0 = 3007.
     */
    public int hashCode() {
        String displayName = this.userDisplayName;
        int hash = (displayName == null ? 0 : displayName.hashCode()) * 31;
        List<String> list = this.conferenceIds;
        return hash + (list != null ? list.hashCode() : 0);
    }

    public String toString() {
        return "{userDisplayName=" + this.userDisplayName + ", conferenceIds=" + this.conferenceIds + "}";
    }

    /**
     * Kotlin callers write RequestToJoinResponse.serializer(), as for a Kotlin serializable class.
     */
    public static KSerializer<RequestToJoinResponse> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer<RequestToJoinResponse> serializer() {
            return Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements GeneratedSerializer {
        private static final PluginGeneratedSerialDescriptor descriptor;
        /**
         * Declared before the static block so the descriptor receives a non-null serializer.
         */
        public static final Serializer INSTANCE = new Serializer();

        static {
            // The element count 2 must match the two addElement calls. "dname" maps to
            // userDisplayName and "id" to conferenceIds.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.remote.entities.RequestToJoinResponse", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("dname", false);
            pluginGeneratedSerialDescriptor.addElement("id", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private Serializer() {
        }

        @Override
        public RequestToJoinResponse deserialize(Decoder decoder) {
            int i;
            List list;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            KSerializer[] serializers = RequestToJoinResponse.getChildSerializers();
            String str = null;
            // Sequential path: both elements are read in index order and the mask is set directly
            // to 3.
            if (input.decodeSequentially()) {
                str = input.decodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, null);
                list = (List) input.decodeNullableSerializableElement(serialDesc, 1, serializers[1], null);
                i = 3;
            } else {
                // Loop until -1. Index 0 sets bit 1, index 1 sets bit 2, and any other index
                // throws UnknownFieldException.
                boolean reading = true;
                List decodedList = null;
                i = 0;
                while (reading) {
                    int index = input.decodeElementIndex(serialDesc);
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        str = input.decodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, str);
                        i |= 1;
                    } else {
                        if (index != 1) {
                            throw new UnknownFieldException(index);
                        }
                        decodedList = input.decodeNullableSerializableElement(serialDesc, 1, serializers[1], decodedList);
                        i |= 2;
                    }
                }
                // The list decoded in the loop is moved to the shared local used for construction.
                list = decodedList;
            }
            // Closes the structure before the constructor checks that both elements were seen.
            input.endStructure(serialDesc);
            return new RequestToJoinResponse(i, str, list, null);
        }

        /**
         * begin, writeSelf, end, in that order.
         */
        public void serializeValue(Encoder encoder, RequestToJoinResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            RequestToJoinResponse.writeSelf(value, output, serialDesc);
            output.endStructure(serialDesc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // A value of any other type fails the cast with ClassCastException.
            serializeValue(encoder, (RequestToJoinResponse) value);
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
            KSerializer[] serializers = RequestToJoinResponse.getChildSerializers();
            // Both entries are wrapped with getNullable because either element may be null. The
            // second reuses the shared list serializer.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(serializers[1])};
        }
    }
}
