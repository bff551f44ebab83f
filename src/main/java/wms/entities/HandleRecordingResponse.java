/*
 * Holds one immutable message with an acting user id, a recording id, a conference id, a timestamp
 * and an integer reason code, and moves it through kotlinx.serialization. The nested singleton
 * Serializer, reached through Companion.serializer(), decodes element values along with a bitmask
 * of seen indices and passes both to the mask-taking constructor. That constructor refuses input
 * missing any of the five elements. Encoding goes through the static writeSelf. toString shows the
 * reason code as a word for codes 1 to 3, while equals and hashCode use the raw fields.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

/**
 * All five properties are nullable but required: an explicit null satisfies decoding, while an
 * absent element fails it.
 */
@Serializable
public final class HandleRecordingResponse {

    public static final Companion Companion = new Companion(null);
    /**
     * Element indices 0 to 4 follow this declaration order, and mask bits 1, 2, 4, 8 and 16
     * correspond to them.
     */
    private final String actionUserId;
    private final String recordingId;
    private final String conferenceId;
    private final Long messageTime;
    private final Integer reason;

    // Used by the generated serializer; all five properties are required.
    public HandleRecordingResponse(int seenFields, String actionUserId, String recordingId, String conferenceId, Long messageTime, Integer reason, SerializationConstructorMarker serializationConstructorMarker) {
        // 31 is binary 11111. If reason, bit 16, is absent, the mask is 15, 15 & 31 differs from
        // 31, and the missing-field exception is thrown before any field is set.
        if (31 != (seenFields & 31)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 31, HandleRecordingResponse.Serializer.INSTANCE.getDescriptor());
        }

        this.actionUserId = actionUserId;
        this.recordingId = recordingId;
        this.conferenceId = conferenceId;
        this.messageTime = messageTime;
        this.reason = reason;
    }

    /**
     * Stateless singleton. INSTANCE is created in the static block before the descriptor, since
     * the descriptor constructor receives the serializer.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final HandleRecordingResponse.Serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            HandleRecordingResponse.Serializer instance = new HandleRecordingResponse.Serializer();
            INSTANCE = instance;
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.HandleRecordingResponse", instance, 5); // No I18N
            // false marks each element required, which matches the constructor's 31 check.
            generatedDescriptor.addElement("actionUserId", false); // No I18N
            generatedDescriptor.addElement("recordingId", false); // No I18N
            generatedDescriptor.addElement("conferenceId", false); // No I18N
            generatedDescriptor.addElement("messageTime", false); // No I18N
            generatedDescriptor.addElement("reason", false); // No I18N
            descriptor = generatedDescriptor;
        }

        private Serializer() {
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Nullable serializers in index order, so null values round-trip as null instead of
            // being rejected.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE)};
        }

        @Override
        public HandleRecordingResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = this.getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            int seenMask = 0;
            String localActionUserId = null;
            String localRecordingId = null;
            String localConferenceId = null;
            Long localMessageTime = null;
            Integer localReason = null;
            int seenFields;
            if (input.decodeSequentially()) {
                // In sequential mode the format supplies every element in order, so all five bits
                // are set at once.
                seenMask = 31;
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                localActionUserId = input.decodeNullableSerializableElement(serialDesc, 0, stringSerializer, null);
                localRecordingId = input.decodeNullableSerializableElement(serialDesc, 1, stringSerializer, null);
                localConferenceId = input.decodeNullableSerializableElement(serialDesc, 2, stringSerializer, null);
                localMessageTime = input.decodeNullableSerializableElement(serialDesc, 3, LongSerializer.INSTANCE, null);
                localReason = input.decodeNullableSerializableElement(serialDesc, 4, IntSerializer.INSTANCE, null);
                seenFields = seenMask;
            } else {
                boolean continueReading = true;

                // The labelled loop ends via break readLoop once case -1 has cleared
                // continueReading.
                readLoop:
                while(true) {
                    while(true) {
                        if (!continueReading) {
                            break readLoop;
                        }

                        int index = input.decodeElementIndex(serialDesc);
                        switch (index) {
                            case -1:
                                continueReading = false;
                                break;
                            case 0:
                                // The current local is passed as the previous value and replaced
                                // by the result; ORing the bit again for a repeated index changes
                                // nothing.
                                localActionUserId = input.decodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, localActionUserId);
                                seenMask |= 1;
                                break;
                            case 1:
                                localRecordingId = input.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, localRecordingId);
                                seenMask |= 2;
                                break;
                            case 2:
                                localConferenceId = input.decodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, localConferenceId);
                                seenMask |= 4;
                                break;
                            case 3:
                                localMessageTime = input.decodeNullableSerializableElement(serialDesc, 3, LongSerializer.INSTANCE, localMessageTime);
                                seenMask |= 8;
                                break;
                            case 4:
                                localReason = input.decodeNullableSerializableElement(serialDesc, 4, IntSerializer.INSTANCE, localReason);
                                seenMask |= 16;
                                break;
                            default:
                                // An index outside 0 to 4 aborts decoding.
                                throw new UnknownFieldException(index);
                        }
                    }
                }

                seenFields = seenMask;
            }

            input.endStructure(serialDesc);
            // The constructor either throws on a missing bit or stores the decoded values as
            // given.
            return new HandleRecordingResponse(seenFields, localActionUserId, localRecordingId, localConferenceId, localMessageTime, localReason, null);
        }

        public void serialize(Encoder encoder, HandleRecordingResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            // Null arguments throw here, before the structure is opened.
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = this.getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            HandleRecordingResponse.writeSelf(value, output, serialDesc);
            output.endStructure(serialDesc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped bridge for the KSerializer contract; other types fail at the cast.
            this.serialize(encoder, (HandleRecordingResponse)value);
        }
    }

    /**
     * Companion exposing serializer(); its marker-taking public constructor just calls the private
     * one.
     */
    public static final class Companion {

        private Companion() {
        }

        public final KSerializer serializer() {
            return HandleRecordingResponse.Serializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public final String getActionUserId() {
        return actionUserId;
    }

    public final String getConferenceId() {
        return conferenceId;
    }

    public final Integer getReason() {
        return reason;
    }

    /**
     * Maps 1 to initiate, 2 to api_triggered and 3 to meeting_ended. Any other code prints as its
     * number, for example 7 becomes 7, and null prints as null. The null checks come before each
     * comparison so that a null Integer is never unboxed.
     */
    private String describeReason(Integer reason) {
        if (reason != null && reason == 1) {
            return "initiate"; // No I18N
        }
        if (reason != null && reason == 2) {
            return "api_triggered"; // No I18N
        }
        if (reason != null && reason == 3) {
            return "meeting_ended"; // No I18N
        }
        return String.valueOf(reason);
    }


    @Override
    public boolean equals(Object other) {
        // Compares all five fields with Intrinsics.areEqual, which treats two nulls as equal;
        // reason is compared as the raw Integer, not as its described text.
        if (this == other) {
            return true;
        } else if (!(other instanceof HandleRecordingResponse)) {
            return false;
        } else {
            HandleRecordingResponse that = (HandleRecordingResponse)other;
            if (!Intrinsics.areEqual(this.actionUserId, that.actionUserId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.recordingId, that.recordingId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.conferenceId, that.conferenceId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.messageTime, that.messageTime)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.reason, that.reason);
            }
        }
    }

    @Override
    public int hashCode() {
        // Each term is added and then multiplied by 31, except the last, which is only added;
        // nulls count as 0. If only reason is set, to 2, the hash is 2, since Integer.hashCode is
        // its value.
        String text = this.actionUserId;
        int result = (text == null ? 0 : text.hashCode()) * 31;
        text = this.recordingId;
        result = (result + (text == null ? 0 : text.hashCode())) * 31;
        text = this.conferenceId;
        result = (result + (text == null ? 0 : text.hashCode())) * 31;
        Long time = this.messageTime;
        result = (result + (time == null ? 0 : time.hashCode())) * 31;
        Integer reasonValue = this.reason;
        return result + (reasonValue == null ? 0 : reasonValue.hashCode());
    }

    @Override
    public String toString() {
        // Lists conferenceId first, unlike the declaration order, and shows reason through
        // describeReason. A reason of 3 prints as reason=meeting_ended.
        return "{conferenceId=" + conferenceId + ", actionUserId=" + actionUserId + ", recordingId=" + recordingId + ", messageTime=" + messageTime + ", reason=" + describeReason(reason) + '}';
    }

    /**
     * Writes all five elements in index order, nulls included, without skipping defaults, so the
     * output always decodes back with every mask bit set.
     */
    public static final void writeSelf(HandleRecordingResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {


        StringSerializer serializer = StringSerializer.INSTANCE;
        output.encodeNullableSerializableElement(serialDesc, 0, serializer, self.actionUserId);
        output.encodeNullableSerializableElement(serialDesc, 1, serializer, self.recordingId);
        output.encodeNullableSerializableElement(serialDesc, 2, serializer, self.conferenceId);
        output.encodeNullableSerializableElement(serialDesc, 3, LongSerializer.INSTANCE, self.messageTime);
        output.encodeNullableSerializableElement(serialDesc, 4, IntSerializer.INSTANCE, self.reason);
    }

}
