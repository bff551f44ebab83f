/*
 * Holds the six values of a decline-call response and converts them to and from any
 * kotlinx.serialization format. Decoding goes through DeclineCallResponseSerializer.deserialize.
 * It reads elements either in fixed order or by index, records each one it reads as a bit in a
 * mask, and hands the mask to the constructor, which rejects input missing any element. Encoding
 * goes through serialize, which opens a structure and has writeSelf write every field by index 0
 * to 5, nulls included. The static childSerializers array is shared by writeSelf,
 * childSerializers() and deserialize, so all three use the same list serializer for target.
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
public final class DeclineCallResponse {
    /**
     * Companion.serializer() is how callers reach the singleton serializer without naming the
     * nested class.
     */
    public static final DeclineCallResponseCompanion Companion = new DeclineCallResponseCompanion(null);
    // only the target list needs a dedicated element serializer
    private static final KSerializer[] childSerializers = {null, null, null, null,
            new ArrayListSerializer(TargetResponse.TargetResponseSerializer.INSTANCE), null};
    /**
     * All six fields are final and are set only by the mask-checked constructor; each may be null
     * because every element is encoded and decoded as nullable.
     */
    private final String conferenceId;
    private final String module;
    private final String title;
    private final Long messageTime;
    /**
     * Raw List whose elements are handled by the TargetResponse serializer wrapped in the list
     * serializer at slot 4 of childSerializers.
     */
    private final List target;
    private final String connectionType;

    /**
     * Called by deserialize with a mask where bit i is set once element i was read, so 0x3f (63)
     * means all six arrived. For example, input lacking title leaves bit 2 clear, seen is 59, 59
     * != 63, and the missing-field exception is raised with the expected mask and the descriptor.
     */
    public DeclineCallResponse(int seen, String conferenceId, String module, String title, Long messageTime,
            List target, String connectionType, SerializationConstructorMarker serializationConstructorMarker) {
        // all six elements are required
        if (63 != (seen & 0x3f)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 63,
                    DeclineCallResponseSerializer.INSTANCE.getDescriptor());
        }
        this.conferenceId = conferenceId;
        this.module = module;
        this.title = title;
        this.messageTime = messageTime;
        this.target = target;
        this.connectionType = connectionType;
    }

    /**
     * Gives the nested serializer access to the shared array; only slot 4 is read by the code
     * here, and the other slots stay null.
     */
    public static final KSerializer[] getChildSerializers() {
        return childSerializers;
    }

    /**
     * Writes the elements in descriptor order without opening or closing the structure; serialize
     * does that around this call. Each index passed here must match the addElement order in the
     * serializer's static block, or values would land under the wrong names.
     */
    public static final void writeSelf(DeclineCallResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        KSerializer[] childSerializers = DeclineCallResponse.childSerializers;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        output.encodeNullableSerializableElement(serialDesc, 0, stringSerializer, self.conferenceId);
        output.encodeNullableSerializableElement(serialDesc, 1, stringSerializer, self.module);
        output.encodeNullableSerializableElement(serialDesc, 2, stringSerializer, self.title);
        // messageTime is the only element written with LongSerializer; the rest except target are
        // strings.
        output.encodeNullableSerializableElement(serialDesc, 3, LongSerializer.INSTANCE, self.messageTime);
        output.encodeNullableSerializableElement(serialDesc, 4, childSerializers[4], self.target);
        output.encodeNullableSerializableElement(serialDesc, 5, stringSerializer, self.connectionType);
    }

    public final String conferenceId() {
        return this.conferenceId;
    }

    public final Long messageTime() {
        return this.messageTime;
    }

    public final List target() {
        return this.target;
    }

    /**
     * Compares all six fields with null-safe equality, so two instances with the same nulls are
     * equal; target is compared with List.equals, element by element.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeclineCallResponse)) {
            return false;
        }
        DeclineCallResponse response = (DeclineCallResponse) other;
        if (!Intrinsics.areEqual(conferenceId, response.conferenceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(module, response.module)) {
            return false;
        }
        if (!Intrinsics.areEqual(title, response.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(messageTime, response.messageTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(target, response.target)) {
            return false;
        }
        if (!Intrinsics.areEqual(connectionType, response.connectionType)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in declaration order with multiplier 31, counting null as 0, which keeps it
     * consistent with equals. With only connectionType set, every step yields 0 and the hash is
     * just connectionType.hashCode().
     */
    @Override
    public int hashCode() {
        int result = (conferenceId == null ? 0 : conferenceId.hashCode()) * 31;
        result = (result + (module == null ? 0 : module.hashCode())) * 31;
        result = (result + (title == null ? 0 : title.hashCode())) * 31;
        result = (result + (messageTime == null ? 0 : messageTime.hashCode())) * 31;
        result = (result + (target == null ? 0 : target.hashCode())) * 31;
        return result + (connectionType != null ? connectionType.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The text lists messageTime before module, which is not the field order; keep that in
        // mind when matching log output to fields.
        return "{conferenceId=" + conferenceId + ", messageTime=" + messageTime + ", module=" + module + ", title="
                + title + ", target=" + target + ", connectionType=" + connectionType + "}";
    }

    public static final class DeclineCallResponseCompanion {
        private DeclineCallResponseCompanion() {
        }

        /**
         * The static Companion field uses this constructor with a null marker; the marker is
         * ignored.
         */
        public DeclineCallResponseCompanion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final KSerializer serializer() {
            return DeclineCallResponse.DeclineCallResponseSerializer.INSTANCE;
        }
    }

    /**
     * Singleton serializer; INSTANCE and descriptor are set once in the static block and reused
     * for every encode and decode.
     */
    public static final class DeclineCallResponseSerializer implements GeneratedSerializer {
        public static final DeclineCallResponse.DeclineCallResponseSerializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        private DeclineCallResponseSerializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            // Wraps each element serializer with getNullable so the format sees all six elements
            // as nullable; slot 4 reuses the shared list serializer instead of building a new one.
            KSerializer[] childSerializers = DeclineCallResponse.getChildSerializers();
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer),
                    BuiltinSerializersKt.getNullable(stringSerializer),
                    BuiltinSerializersKt.getNullable(stringSerializer),
                    BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(childSerializers[4]),
                    BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The class has no type parameters, so the library's default implementation is used.
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        static {
            // INSTANCE is assigned first because the descriptor is built with a reference to this
            // serializer. The addElement order below fixes indices 0 to 5 used by writeSelf and
            // deserialize, and the false flags mark every element as not optional.
            DeclineCallResponse.DeclineCallResponseSerializer serializer = new DeclineCallResponse.DeclineCallResponseSerializer();
            INSTANCE = serializer;
            // The serial name given here is the one formats see; it does not follow this class's
            // Java package.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.DeclineCallResponse", serializer, 6);
            serialDescriptor.addElement("conferenceId", false);
            serialDescriptor.addElement("module", false);
            serialDescriptor.addElement("title", false);
            serialDescriptor.addElement("messageTime", false);
            serialDescriptor.addElement("target", false);
            serialDescriptor.addElement("connectionType", false);
            descriptor = serialDescriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface method; a value of another type fails the cast with
            // ClassCastException.
            serialize(encoder, (DeclineCallResponse) value);
        }

        @Override
        public DeclineCallResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            KSerializer[] childSerializers = DeclineCallResponse.getChildSerializers();
            // When the format reports sequential decoding, all elements arrive in index order, so
            // each is read once and the mask is set straight to 63 with no per-element
            // bookkeeping.
            boolean decodeSequentially = input.decodeSequentially();
            String conferenceId = null;
            String module = null;
            String title = null;
            String connectionType = null;
            Long messageTime = null;
            List target = null;
            int seen = 0;
            if (decodeSequentially) {
                conferenceId = input.decodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, null);
                module = input.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, null);
                title = input.decodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, null);
                messageTime = input.decodeNullableSerializableElement(serialDesc, 3, LongSerializer.INSTANCE, null);
                target = (List) input.decodeNullableSerializableElement(serialDesc, 4, childSerializers[4], null);
                connectionType = input.decodeNullableSerializableElement(serialDesc, 5, StringSerializer.INSTANCE, null);
                seen = 63;
            } else {
                boolean looping = true;

                while (looping) {
                    // Returns the next element index, or -1 once the structure has no more
                    // elements. Each case sets bit 1 << index, so a repeated key is decoded again
                    // with the earlier value passed as the previous one, and the later result
                    // replaces it.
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
                            module = input.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, module);
                            seen |= 2;
                            break;
                        case 2:
                            title = input.decodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, title);
                            seen |= 4;
                            break;
                        case 3:
                            messageTime = input.decodeNullableSerializableElement(serialDesc, 3, LongSerializer.INSTANCE, messageTime);
                            seen |= 8;
                            break;
                        case 4:
                            target = input.decodeNullableSerializableElement(serialDesc, 4, childSerializers[4], target);
                            seen |= 16;
                            break;
                        case 5:
                            connectionType = input.decodeNullableSerializableElement(serialDesc, 5, StringSerializer.INSTANCE, connectionType);
                            seen |= 32;
                            break;
                        default:
                            // Any index outside 0 to 5 aborts decoding instead of being skipped.
                            throw new UnknownFieldException(index);
                    }
                }
            }

            // The structure is closed before construction; the constructor then throws if any of
            // the six bits is missing.
            input.endStructure(serialDesc);
            DeclineCallResponse response = new DeclineCallResponse(seen, conferenceId, module, title, messageTime, target, connectionType, null);
            return response;
        }

        public void serialize(Encoder encoder, DeclineCallResponse value) {
            // Rejects a null encoder or value before any output is written.
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            DeclineCallResponse.writeSelf(value, output, serialDesc);
            output.endStructure(serialDesc);
        }
    }
}
