/*
 * Holds a conference title update message of five nullable values: the acting user, module,
 * conference id, message time and title. It converts the message to and from kotlinx.serialization
 * formats. Serializer.deserialize collects the elements into locals and tracks which ones it read
 * in a five-bit mask. The marker constructor rejects the message unless every bit is set.
 * Serializer.serialize and writeSelf write the same five indexes back out, so the descriptor
 * order, writeSelf, childSerializers and the deserialize cases must stay in step.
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
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class HandleUpdateConferenceTitleResponse {
    /**
     * Single Companion instance, created at class load, through which the serializer is obtained.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * The fields are declared alphabetically, but their serial indexes follow the descriptor:
     * actionUserId 0, module 1, conferenceId 2, messageTime 3, title 4. Any of them may be null.
     */
    private final String actionUserId;
    private final String conferenceId;
    private final Long messageTime;
    private final String module;
    private final String title;

    // Used by the serializer; all five fields are required in the input.
    public HandleUpdateConferenceTitleResponse(
            final int seen,
            final String actionUserId,
            final String module,
            final String conferenceId,
            final Long messageTime,
            final String title,
            final SerializationConstructorMarker serializationConstructorMarker
    ) {
        // The mask bits are 0x1 actionUserId, 0x2 module, 0x4 conferenceId, 0x8 messageTime and
        // 0x10 title. Example: input without title gives seen = 0xf, and 0xf & 0x1f = 0xf ≠ 0x1f,
        // so the missing-field exception is thrown and no fields are assigned. Input that carries
        // a title set to null still sets 0x10 and passes.
        if (0x1f != (seen & 0x1f)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 0x1f, Serializer.INSTANCE.getDescriptor());
        }
        this.actionUserId = actionUserId;
        this.module = module;
        this.conferenceId = conferenceId;
        this.messageTime = messageTime;
        this.title = title;
    }

    /**
     * Emits the five elements in index order through nullable serializers, so a null field is
     * written as null rather than rejected. The caller must already have opened the structure with
     * beginStructure.
     */
    public static final void writeSelf(
            final HandleUpdateConferenceTitleResponse self,
            final CompositeEncoder output,
            final SerialDescriptor serialDesc
    ) {
        output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.actionUserId);
        output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.module);
        // conferenceId is element 2 here, not 0 as in the other responses in this package; its
        // index must keep matching its position in the descriptor.
        output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, self.conferenceId);
        output.encodeNullableSerializableElement(serialDesc, 3, LongSerializer.INSTANCE, self.messageTime);
        output.encodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, self.title);
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Two instances are equal only when all five fields match under Objects.equals, where null
     * equals null. The final class plus the instanceof check keep equality symmetric.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HandleUpdateConferenceTitleResponse)) return false;
        HandleUpdateConferenceTitleResponse that = (HandleUpdateConferenceTitleResponse) other;
        if (!Objects.equals(this.actionUserId, that.actionUserId)) return false;
        if (!Objects.equals(this.module, that.module)) return false;
        if (!Objects.equals(this.conferenceId, that.conferenceId)) return false;
        if (!Objects.equals(this.messageTime, that.messageTime)) return false;
        if (!Objects.equals(this.title, that.title)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the five fields in equals order with the multiply-by-31 scheme, null counting
        // as 0. Example: if only actionUserId is set, to "a" (hash 97), the result is 97
        // multiplied by 31 four times, which is 89,581,777. Equal objects always produce equal
        // hashes.
        int result = actionUserId != null ? actionUserId.hashCode() : 0;
        result = 31 * result + (module != null ? module.hashCode() : 0);
        result = 31 * result + (conferenceId != null ? conferenceId.hashCode() : 0);
        result = 31 * result + (messageTime != null ? messageTime.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The print order differs from the serial order; it starts with conferenceId, for example
        // {conferenceId=c1, actionUserId=u1, messageTime=5, module=m, title=t}. A null field
        // prints as null.
        return "{" +
                "conferenceId=" + conferenceId +
                ", actionUserId=" + actionUserId +
                ", messageTime=" + messageTime +
                ", module=" + module +
                ", title=" + title +
                "}";
    }

    /**
     * Holder for serializer lookup. The public constructor takes a marker it never reads and just
     * delegates to the private constructor.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Always returns the one Serializer singleton.
         */
        public final KSerializer<HandleUpdateConferenceTitleResponse> serializer() {
            return HandleUpdateConferenceTitleResponse.Serializer.INSTANCE;
        }
    }

    /**
     * Stateless serializer shared by every caller; its only state is the descriptor fixed in the
     * static block.
     */
    public static final class Serializer implements GeneratedSerializer {
        /**
         * Declared ahead of the static block, so the descriptor receives a non-null INSTANCE;
         * reordering these would pass null instead.
         */
        public final static HandleUpdateConferenceTitleResponse.Serializer INSTANCE = new HandleUpdateConferenceTitleResponse.Serializer();
        private final static PluginGeneratedSerialDescriptor descriptor;

        static {
            // Descriptor sized for five elements, which must agree with the five addElement calls
            // below and with the 0x1f mask.
            final PluginGeneratedSerialDescriptor serialDescriptor =
                    new PluginGeneratedSerialDescriptor(
                            "com.zoho.rtcplatform.telviren.data.wms.entities.HandleUpdateConferenceTitleResponse", INSTANCE, 5);
            // The addElement order defines the element indexes; every element is marked not
            // optional, so each one must appear in the input, even if its value is null.
            serialDescriptor.addElement("actionUserId", false);
            serialDescriptor.addElement("module", false);
            serialDescriptor.addElement("conferenceId", false);
            serialDescriptor.addElement("messageTime", false);
            serialDescriptor.addElement("title", false);

            descriptor = serialDescriptor;
        }

        private Serializer() {
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * No type parameters exist, so the library default answer is returned.
         */
        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        /**
         * Bridges the interface's Object signature to the typed overload; passing any other type
         * throws ClassCastException.
         */
        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (HandleUpdateConferenceTitleResponse) value);
        }

        /**
         * Lists the nullable element serializers in index order: three strings, then a Long at
         * index 3, then the title string at index 4.
         */
        @Override
        public KSerializer[] childSerializers() {
            return new KSerializer[]{
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)
            };
        }

        /**
         * Reads the five elements into locals that start as null, closes the structure, and lets
         * the constructor decide from seen whether the message is complete.
         */
        @Override
        public HandleUpdateConferenceTitleResponse deserialize(Decoder decoder) {
            SerialDescriptor serialDesc = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDesc);
            String actionUserId = null;
            String module = null;
            String conferenceId = null;
            Long messageTime = null;
            String title = null;
            int seen = 0;
            // When the decoder promises that elements arrive in full index order, the loop is
            // skipped and all five bits are set together.
            if (compositeDecoder.decodeSequentially()) {
                actionUserId = compositeDecoder.decodeNullableSerializableElement(
                        serialDesc, 0, StringSerializer.INSTANCE, actionUserId);
                module = compositeDecoder.decodeNullableSerializableElement(
                        serialDesc, 1, StringSerializer.INSTANCE, module);
                conferenceId = compositeDecoder.decodeNullableSerializableElement(
                        serialDesc, 2, StringSerializer.INSTANCE, conferenceId);
                messageTime = compositeDecoder.decodeNullableSerializableElement(
                        serialDesc, 3, LongSerializer.INSTANCE, messageTime);
                title = compositeDecoder.decodeNullableSerializableElement(
                        serialDesc, 4, StringSerializer.INSTANCE, title);
                seen = 0x1f;
            } else {
                boolean decodeMore = true;
                while (decodeMore) {
                    // Otherwise the decoder supplies the next index in whatever order the input
                    // has them; -1 means the structure is exhausted.
                    int index = compositeDecoder.decodeElementIndex(serialDesc);
                    switch (index) {
                        case -1:
                            decodeMore = false;
                            break;
                        case 0:
                            actionUserId = compositeDecoder.decodeNullableSerializableElement(
                                    serialDesc, 0, StringSerializer.INSTANCE, actionUserId);
                            seen |= 0x1;
                            break;
                        case 1:
                            module = compositeDecoder.decodeNullableSerializableElement(
                                    serialDesc, 1, StringSerializer.INSTANCE, module);
                            seen |= 0x2;
                            break;
                        case 2:
                            conferenceId = compositeDecoder.decodeNullableSerializableElement(
                                    serialDesc, 2, StringSerializer.INSTANCE, conferenceId);
                            seen |= 0x4;
                            break;
                        case 3:
                            messageTime = compositeDecoder.decodeNullableSerializableElement(
                                    serialDesc, 3, LongSerializer.INSTANCE, messageTime);
                            seen |= 0x8;
                            break;
                        case 4:
                            title = compositeDecoder.decodeNullableSerializableElement(
                                    serialDesc, 4, StringSerializer.INSTANCE, title);
                            // Title owns bit 0x10, the fifth bit, which brings the full mask to
                            // 0x1f. A key that appears twice only overwrites the value and sets
                            // its bit again.
                            seen |= 0x10;
                            break;
                        // Indexes beyond 4, or any other value than -1 through 4, abort with
                        // UnknownFieldException.
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }
            compositeDecoder.endStructure(serialDesc);
            // Arguments follow the constructor's parameter order, which differs from the field
            // declaration order; the trailing null is the unused marker.
            return new HandleUpdateConferenceTitleResponse(seen, actionUserId, module, conferenceId, messageTime, title, null);
        }

        /**
         * Typed serialization: begin the structure, write the elements via writeSelf, then end it,
         * so each begin is paired with its end.
         */
        public void serialize(Encoder encoder, HandleUpdateConferenceTitleResponse value) {
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            writeSelf(value, output, serialDesc);
            output.endStructure(serialDesc);
        }
    }
}
