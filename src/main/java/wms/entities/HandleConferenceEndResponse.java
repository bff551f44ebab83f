/*
 * Holds the payload for a conference end: a conference id, a module string, an end time, a numeric
 * end reason and a message time, and every one of them may be null. The nested Serializer maps
 * these values to five required elements whose keys are conferenceId, module, endtime, endreason
 * and messageTime, in that index order. While decoding it collects a five-bit mask of the elements
 * that arrived, and the marker constructor throws if any bit is clear. Encoding goes through
 * writeSelf. toString renders the reason code through endReasonToString so that known codes show
 * as labels.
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

@Serializable
public final class HandleConferenceEndResponse {
    /**
     * Static holder. Its serializer() method returns the single Serializer used to encode and
     * decode this type.
     */
    public static final Companion Companion = new Companion(null);
    private final String conferenceId;
    private final String module;
    private final Long endTime;
    /**
     * This is a raw integer code. It is compared and hashed as a number, and only toString maps it
     * to a label.
     */
    private final Integer endReason;
    private final Long messageTime;

    /**
     * Serializer is a stateless singleton whose descriptor is built once in the static block
     * below.
     */
    public static final class Serializer implements GeneratedSerializer<HandleConferenceEndResponse> {

        public static final Serializer INSTANCE = new Serializer();

        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // The descriptor is built with five elements, passing INSTANCE, which is already
            // assigned because its initializer comes first.
            PluginGeneratedSerialDescriptor pluginGenerated = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.HandleConferenceEndResponse", INSTANCE, 5);
            pluginGenerated.addElement("conferenceId", false);
            pluginGenerated.addElement("module", false);
            // The wire keys for endTime and endReason are all lowercase, so input must use endtime
            // and endreason. Renaming these strings changes the accepted format.
            pluginGenerated.addElement("endtime", false);
            pluginGenerated.addElement("endreason", false);
            pluginGenerated.addElement("messageTime", false);
            descriptor = pluginGenerated;
        }

        private Serializer() {
        }

        @Override
        public HandleConferenceEndResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(desc);
            // When the format delivers elements in descriptor order, all five are read in turn and
            // the mask is set to 31, which is bits 0 to 4.
            boolean sequential = composite.decodeSequentially();
            String conferenceId = null;
            String module;
            Integer endReason;
            Long endTime;
            Long messageTime;
            int seen;
            if (sequential) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                conferenceId = composite.decodeNullableSerializableElement(desc, 0, stringSerializer, null);
                module = composite.decodeNullableSerializableElement(desc, 1, stringSerializer, null);
                LongSerializer longSerializer = LongSerializer.INSTANCE;
                endTime = composite.decodeNullableSerializableElement(desc, 2, longSerializer, null);
                endReason = composite.decodeNullableSerializableElement(desc, 3, IntSerializer.INSTANCE, null);
                messageTime = composite.decodeNullableSerializableElement(desc, 4, longSerializer, null);
                // This branch sets the mask without checking, so in sequential mode the
                // completeness check always passes.
                seen = 31;
            } else {
                int reading = 1;
                seen = 0;
                module = null;
                endTime = null;
                endReason = null;
                messageTime = null;
                while (reading != 0) {
                    // In this branch elements may arrive in any order. Each call returns a
                    // descriptor index, and -1 marks the end of the object.
                    int index = composite.decodeElementIndex(desc);
                    if (index != -1) {
                        if (index != 0) {
                            if (index != 1) {
                                if (index != 2) {
                                    if (index != 3) {
                                        if (index != 4) {
                                            // An index above 4 has no matching element, so
                                            // decoding stops with an error rather than ignoring
                                            // the element.
                                            throw new UnknownFieldException(index);
                                        }
                                        // Each branch keeps the decoded value and sets its bit.
                                        // For example, input with conferenceId, endtime and
                                        // messageTime gives 1 | 4 | 16 = 21.
                                        messageTime = composite.decodeNullableSerializableElement(desc, 4, LongSerializer.INSTANCE, messageTime);
                                        seen |= 16;
                                    } else {
                                        endReason = composite.decodeNullableSerializableElement(desc, 3, IntSerializer.INSTANCE, endReason);
                                        seen |= 8;
                                    }
                                } else {
                                    endTime = composite.decodeNullableSerializableElement(desc, 2, LongSerializer.INSTANCE, endTime);
                                    seen |= 4;
                                }
                            } else {
                                module = composite.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, module);
                                seen |= 2;
                            }
                        } else {
                            conferenceId = composite.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, conferenceId);
                            seen |= 1;
                        }
                    } else {
                        reading = 0;
                    }
                }
            }
            // The structure is closed before construction. Missing elements are reported by the
            // constructor, not here.
            composite.endStructure(desc);
            return new HandleConferenceEndResponse(seen, conferenceId, module, endTime, endReason, messageTime, null);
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
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // These are nullable serializers in descriptor order: two strings, a long, an int and
            // a long. This order must match the indices used by deserialize and writeSelf.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE)};
        }

        @Override
        public void serialize(Encoder encoder, HandleConferenceEndResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = getDescriptor();
            // writeSelf only emits elements, so opening and closing the structure has to happen
            // here.
            CompositeEncoder output = encoder.beginStructure(desc);
            HandleConferenceEndResponse.writeSelf(value, output, desc);
            output.endStructure(desc);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final KSerializer<HandleConferenceEndResponse> serializer() {
            return Serializer.INSTANCE;
        }

        /**
         * This constructor lets the static Companion field be created, since the no-argument
         * constructor is private. The marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Worked example: 21 & 0x1f = 21, which is not 31, so an object missing module and endreason
     * throws, and the descriptor is used to name those two elements. An explicit null for a key
     * still sets its bit and is accepted.
     */
    public HandleConferenceEndResponse(int seen, String conferenceId, String module, Long endTime, Integer endReason, Long messageTime, SerializationConstructorMarker serializationConstructorMarker) {
        // every field is required; report the ones the input lacked
        if (31 != (seen & 0x1f)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 31, Serializer.INSTANCE.getDescriptor());
        }
        this.conferenceId = conferenceId;
        this.module = module;
        this.endTime = endTime;
        this.endReason = endReason;
        this.messageTime = messageTime;
    }

    // Known end-reason codes print as labels, any other value as its number.
    private final String endReasonToString(Integer endReason) {
        // Trace: 7 fails the tests for 0, 3 and 4, then matches and gives "negotiation_failure".
        // 14 passes seven checks and gives "initiate_failed". 5 matches nothing and prints "5". A
        // null fails every equality test, and String.valueOf turns it into "null".
        return endReason == null || endReason.intValue() != 0 ? endReason == null || endReason.intValue() != 3 ? endReason == null || endReason.intValue() != 4 ? endReason == null || endReason.intValue() != 7 ? endReason == null || endReason.intValue() != 8 ? endReason == null || endReason.intValue() != 9 ? endReason == null || endReason.intValue() != 10 ? endReason == null || endReason.intValue() != 14 ? String.valueOf(endReason) : "initiate_failed" : "server_triggered" : "host_unavailable" : "ttl_expired" : "negotiation_failure" : "session_expired" : "user_rejoined" : "api_triggered";
    }

    /**
     * Only the conference id has a getter. The other properties are reachable only through
     * toString, equals and hashCode.
     */
    public final String getConferenceId() {
        return this.conferenceId;
    }

    @Override
    public boolean equals(Object other) {
        // All five properties are compared with null-safe equality. The reason is compared as a
        // number, not as its label.
        if (this == other) {
            return true;
        }
        if (!(other instanceof HandleConferenceEndResponse)) {
            return false;
        }
        HandleConferenceEndResponse that = (HandleConferenceEndResponse) other;
        if (!Intrinsics.areEqual(this.conferenceId, that.conferenceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.module, that.module)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.endTime, that.endTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.endReason, that.endReason)) {
            return false;
        }
        return Intrinsics.areEqual(this.messageTime, that.messageTime);
    }

    @Override
    public int hashCode() {
        // Combines the five properties in equals order with multiplier 31, counting null as 0. For
        // example, an object whose only non-null property is messageTime hashes to that Long's
        // hash.
        return ((((((((this.conferenceId == null ? 0 : this.conferenceId.hashCode()) * 31) + (this.module == null ? 0 : this.module.hashCode())) * 31) + (this.endTime == null ? 0 : this.endTime.hashCode())) * 31) + (this.endReason == null ? 0 : this.endReason.hashCode())) * 31) + (this.messageTime != null ? this.messageTime.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Only endReason is transformed for display. The other values print as they are, with
        // "null" shown for missing values.
        return "{conferenceId=" + this.conferenceId + ", module=" + this.module + ", endTime=" + this.endTime + ", endReason=" + endReasonToString(this.endReason) + ", messageTime=" + this.messageTime + '}';
    }

    /**
     * Writes all five elements, nulls included, at the same indices deserialize reads. The single
     * long serializer is reused for endTime and messageTime.
     */
    public static final void writeSelf(HandleConferenceEndResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        output.encodeNullableSerializableElement(serialDesc, 0, stringSerializer, self.conferenceId);
        output.encodeNullableSerializableElement(serialDesc, 1, stringSerializer, self.module);
        LongSerializer longSerializer = LongSerializer.INSTANCE;
        output.encodeNullableSerializableElement(serialDesc, 2, longSerializer, self.endTime);
        output.encodeNullableSerializableElement(serialDesc, 3, IntSerializer.INSTANCE, self.endReason);
        output.encodeNullableSerializableElement(serialDesc, 4, longSerializer, self.messageTime);
    }
}
