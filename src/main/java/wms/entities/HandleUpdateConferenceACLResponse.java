/*
 * Holds a conference ACL update message of four nullable values and converts it to and from
 * kotlinx.serialization formats. Serializer.deserialize reads the elements either in one fixed
 * pass or by index, and records each element it reads as one bit in a mask. It hands that mask to
 * the marker constructor, which throws if any bit is unset. Serializer.serialize opens a structure
 * and lets writeSelf emit the elements under the same indexes the descriptor registers, so the
 * element order in the descriptor, writeSelf, childSerializers and deserialize must stay aligned.
 */
package wms.entities;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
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
public final class HandleUpdateConferenceACLResponse {
    /**
     * The single Companion is created when the class loads; callers reach the serializer through
     * Companion.serializer().
     */
    public static final Companion Companion = new Companion(null);
    /**
     * All four fields are boxed and may hold null. An element present in the input with a null
     * value still counts as seen, so a null here does not mean the element was missing.
     */
    private final Integer conferenceACL;
    private final String conferenceId;
    private final Long messageTime;
    private final String module;

    // Used by the serializer; all four fields are required in the input.
    public HandleUpdateConferenceACLResponse(
            final int seen,
            final String conferenceId,
            final String module,
            final Integer conferenceACL,
            final Long messageTime,
            final SerializationConstructorMarker serializationConstructorMarker
    ) {
        // Each bit of seen stands for one element index: 0x1 conferenceId, 0x2 module, 0x4
        // conferenceACL, 0x8 messageTime. Example: input without module gives seen = 0x1|0x4|0x8 =
        // 0xd, and 0xd & 0xf = 0xd ≠ 0xf, so throwMissingFieldException reports the unset bit
        // against the descriptor and no object is built. Masking with 0xf ignores any higher bits.
        if (0xf != (seen & 0xf)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 0xf, Serializer.INSTANCE.getDescriptor());
        }
        this.conferenceId = conferenceId;
        this.module = module;
        this.conferenceACL = conferenceACL;
        this.messageTime = messageTime;
    }

    /**
     * Writes the elements in descriptor index order, each through a nullable serializer so that
     * null values are encoded rather than rejected. The caller must already have opened the
     * structure and must close it afterwards, as Serializer.serialize does.
     */
    public static final void writeSelf(
            final HandleUpdateConferenceACLResponse self,
            final CompositeEncoder output,
            final SerialDescriptor serialDesc
    ) {
        // Index 0 must match the position where conferenceId is added in the descriptor; if the
        // two drift apart, values are written under the wrong names.
        output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.conferenceId);
        output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.module);
        output.encodeNullableSerializableElement(serialDesc, 2, IntSerializer.INSTANCE, self.conferenceACL);
        output.encodeNullableSerializableElement(serialDesc, 3, LongSerializer.INSTANCE, self.messageTime);
    }

    @Override
    public String toString() {
        // Prints, for example, {conferenceId=c1, module=m, conferenceACL=2, messageTime=100}; a
        // null field prints as null.
        return "{" +
                "conferenceId=" + conferenceId +
                ", module=" + module +
                ", conferenceACL=" + conferenceACL +
                ", messageTime=" + messageTime +
                "}";
    }

    public Integer getConferenceACL() {
        return conferenceACL;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    /**
     * Compares all four fields with Objects.equals, so two nulls count as equal. Because the class
     * is final, the instanceof check keeps the comparison symmetric.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HandleUpdateConferenceACLResponse)) return false;
        HandleUpdateConferenceACLResponse that = (HandleUpdateConferenceACLResponse) o;
        if (!Objects.equals(conferenceId, that.conferenceId)) return false;
        if (!Objects.equals(module, that.module)) return false;
        if (!Objects.equals(conferenceACL, that.conferenceACL)) return false;
        if (!Objects.equals(messageTime, that.messageTime)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the same fields that equals compares, in the usual multiply-by-31 way, with a null
        // contributing 0. For example, an object with every field null hashes to 0. Equal objects
        // therefore always get equal hashes.
        int result = conferenceId != null ? conferenceId.hashCode() : 0;
        result = 31 * result + (module != null ? module.hashCode() : 0);
        result = 31 * result + (conferenceACL != null ? conferenceACL.hashCode() : 0);
        result = 31 * result + (messageTime != null ? messageTime.hashCode() : 0);
        return result;
    }

    /**
     * Static holder that gives access to the serializer; its public constructor ignores the marker
     * argument and only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the shared Serializer singleton rather than building a new serializer on each
         * call.
         */
        public final KSerializer<HandleUpdateConferenceACLResponse> serializer() {
            return HandleUpdateConferenceACLResponse.Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements GeneratedSerializer {
        /**
         * INSTANCE is declared before the static block, so it is already set when the block passes
         * it to the descriptor; placing this line below the block would hand the descriptor a null
         * serializer.
         */
        public final static HandleUpdateConferenceACLResponse.Serializer INSTANCE = new HandleUpdateConferenceACLResponse.Serializer();
        private final static PluginGeneratedSerialDescriptor descriptor;

        static {
            // The element count of 4 must equal the number of addElement calls that follow.
            final PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
                    "com.zoho.rtcplatform.telviren.data.wms.entities.HandleUpdateConferenceACLResponse", INSTANCE, 4);
            // Each element is added with isOptional false, so all four are required, which is what
            // the 0xf mask in the constructor enforces; these names are the keys that a format
            // such as JSON reads and writes.
            serialDescriptor.addElement("conferenceId", false);
            serialDescriptor.addElement("module", false);
            serialDescriptor.addElement("conferenceACL", false);
            serialDescriptor.addElement("messageTime", false);

            descriptor = serialDescriptor;
        }

        private Serializer() {
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Defers to the library default, since the class has no type parameters.
         */
        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        /**
         * Untyped entry point from the serializer interface; the cast throws ClassCastException
         * for any other type before anything is written.
         */
        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (HandleUpdateConferenceACLResponse) value);
        }

        /**
         * Element serializers in index order, each wrapped by getNullable so that null is a legal
         * value; they must match the serializers used in writeSelf and deserialize.
         */
        @Override
        public KSerializer[] childSerializers() {
            return new KSerializer[]{
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE)
            };
        }

        /**
         * Every local starts at null and seen starts at 0. The structure is closed before the
         * constructor checks seen, so a missing element surfaces as an exception from the
         * constructor after decoding has finished.
         */
        @Override
        public HandleUpdateConferenceACLResponse deserialize(Decoder decoder) {
            SerialDescriptor serialDesc = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDesc);
            String conferenceId = null;
            String module = null;
            Integer conferenceACL = null;
            Long messageTime = null;
            int seen = 0;
            // decodeSequentially is true only when the decoder guarantees every element arrives
            // once, in index order, so the four reads run in a row and seen is set to all bits at
            // once.
            if (compositeDecoder.decodeSequentially()) {
                conferenceId = compositeDecoder.decodeNullableSerializableElement(
                        serialDesc, 0, StringSerializer.INSTANCE, conferenceId);
                module = compositeDecoder.decodeNullableSerializableElement(
                        serialDesc, 1, StringSerializer.INSTANCE, module);
                conferenceACL = compositeDecoder.decodeNullableSerializableElement(
                        serialDesc, 2, IntSerializer.INSTANCE, conferenceACL);
                messageTime = compositeDecoder.decodeNullableSerializableElement(
                        serialDesc, 3, LongSerializer.INSTANCE, messageTime);
                seen = 0xf;
            } else {
                boolean decodeMore = true;
                while (decodeMore) {
                    // On this path elements may arrive in any order; the decoder reports the next
                    // index, or -1 once the structure has no more elements.
                    int index = compositeDecoder.decodeElementIndex(serialDesc);
                    switch (index) {
                        case -1:
                            decodeMore = false;
                            break;
                        case 0:
                            conferenceId = compositeDecoder.decodeNullableSerializableElement(
                                    serialDesc, 0, StringSerializer.INSTANCE, conferenceId);
                            // Each case ORs in its own bit; a repeated key overwrites the earlier
                            // value and sets the same bit again.
                            seen |= 0x1;
                            break;
                        case 1:
                            module = compositeDecoder.decodeNullableSerializableElement(
                                    serialDesc, 1, StringSerializer.INSTANCE, module);
                            seen |= 0x2;
                            break;
                        case 2:
                            conferenceACL = compositeDecoder.decodeNullableSerializableElement(
                                    serialDesc, 2, IntSerializer.INSTANCE, conferenceACL);
                            seen |= 0x4;
                            break;
                        case 3:
                            messageTime = compositeDecoder.decodeNullableSerializableElement(
                                    serialDesc, 3, LongSerializer.INSTANCE, messageTime);
                            seen |= 0x8;
                            break;
                        // Any index outside -1 to 3 stops decoding with UnknownFieldException.
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }
            compositeDecoder.endStructure(serialDesc);
            // The trailing null is the unused marker; the constructor validates seen before any
            // field is assigned.
            return new HandleUpdateConferenceACLResponse(seen, conferenceId, module, conferenceACL, messageTime, null);
        }

        /**
         * Typed path: opens the structure, delegates the element writes to writeSelf, then closes
         * it. Each beginStructure needs its matching endStructure.
         */
        public void serialize(Encoder encoder, HandleUpdateConferenceACLResponse value) {
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            writeSelf(value, output, serialDesc);
            output.endStructure(serialDesc);
        }
    }
}
