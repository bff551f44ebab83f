/*
 * Converts a four-element stop message to and from any kotlinx.serialization format.
 * Serializer.deserialize reads conferenceId, module, messageTime and connectionType by descriptor
 * index, marks each in a four-bit mask and passes the mask to the constructor, which throws unless
 * all four bits are set. Serializer.serialize opens a structure and lets the static write method
 * emit all four elements. No element needs a composed serializer, so there is no child-serializer
 * table, and each element uses the string or long singleton directly. Companion.serializer returns
 * the single Serializer.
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
public final class StopRingingAllResponse {
    /**
     * Fields are nullable; the decoder requires each key to be present but accepts null values.
     * The wire order is conferenceId, module, messageTime, connectionType, not this declaration
     * order.
     */
    private final String conferenceId;
    private final Long messageTime;
    private final String module;
    private final String connectionType;

    public static final Companion Companion = new Companion(null);

    /**
     * Keeps no per-call state, so the single INSTANCE is shared by all callers.
     */
    public static final class Serializer implements GeneratedSerializer<StopRingingAllResponse> {
        public static final Serializer INSTANCE = new Serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        private Serializer() {
        }

        static {
            // Four elements are declared, each non-optional through the false flag. These indexes
            // (module 1, messageTime 2) are the ones the decode and encode calls use, so
            // reordering the lines remaps fields.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.StopRingingAllResponse", INSTANCE, 4);
            pluginGeneratedSerialDescriptor.addElement("conferenceId", false);
            pluginGeneratedSerialDescriptor.addElement("module", false);
            pluginGeneratedSerialDescriptor.addElement("messageTime", false);
            pluginGeneratedSerialDescriptor.addElement("connectionType", false);
            descriptor = pluginGeneratedSerialDescriptor;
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
            // Gives the nullable form of each element serializer in descriptor index order,
            // matching the four indexes used when reading and writing.
            return new KSerializer<?>[]{
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)
            };
        }

        @Override
        public StopRingingAllResponse deserialize(Decoder decoder) {
            // Reads the static descriptor directly instead of calling getDescriptor; both give the
            // same object.
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            // conferenceId is initialised here, while the other three locals get null only in the
            // looping branch. The sequential branch assigns all four, so every path defines them
            // before the constructor call.
            String conferenceId = null;
            String module;
            Long messageTime;
            String connectionType;
            int seen;
            // A sequential decoder yields the four elements once each in index order, so they are
            // read 0 to 3 directly.
            if (beginStructure.decodeSequentially()) {
                conferenceId = beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, null);
                module = beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, null);
                messageTime = beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, LongSerializer.INSTANCE, null);
                connectionType = beginStructure.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, null);
                // 15 has the low four bits set (1+2+4+8), one per element, so the constructor
                // check passes.
                seen = 15;
            } else {
                boolean reading = true;
                seen = 0;
                module = null;
                messageTime = null;
                connectionType = null;
                // Stops when decodeElementIndex returns -1. A repeated index is read again with
                // the earlier value passed in as the previous value, and its bit simply stays set.
                while (reading) {
                    int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                    // Each decoded element sets its bit in the seen mask.
                    if (decodeElementIndex == -1) {
                        reading = false;
                    } else if (decodeElementIndex == 0) {
                        conferenceId = beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, conferenceId);
                        seen |= 1;
                    } else if (decodeElementIndex == 1) {
                        module = beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, module);
                        seen |= 2;
                    } else if (decodeElementIndex == 2) {
                        messageTime = beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, LongSerializer.INSTANCE, messageTime);
                        seen |= 4;
                    } else if (decodeElementIndex == 3) {
                        connectionType = beginStructure.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, connectionType);
                        seen |= 8;
                    } else {
                        // Any index other than -1 or 0 through 3 aborts with UnknownFieldException
                        // carrying that index.
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                }
            }
            // Skipped if a read throws; the exception then propagates with the structure left
            // open.
            beginStructure.endStructure(serialDescriptor);
            // Elements that never arrived reach the constructor as null with their bits clear, and
            // the constructor turns that into an error.
            return new StopRingingAllResponse(seen, conferenceId, module, messageTime, connectionType, null);
        }

        @Override
        public void serialize(Encoder encoder, StopRingingAllResponse stopRingingAllResponse) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            write$Self$preferencesCommon_release(stopRingingAllResponse, beginStructure, serialDescriptor);
            beginStructure.endStructure(serialDescriptor);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final KSerializer<StopRingingAllResponse> serializer() {
            return Serializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    // All four fields are required; seen carries one bit per decoded field.
    public StopRingingAllResponse(int seen, String conferenceId, String module, Long messageTime, String connectionType, SerializationConstructorMarker serializationConstructorMarker) {
        // Example: input without messageTime gives seen 11 (1+2+8). 11 & 15 is 11, not 15, so the
        // error reports messageTime by its descriptor name and no field is assigned.
        if (15 != (seen & 15)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 15, Serializer.INSTANCE.getDescriptor());
        }
        this.conferenceId = conferenceId;
        this.module = module;
        this.messageTime = messageTime;
        this.connectionType = connectionType;
    }

    /**
     * Writes all four elements, null ones included, in index order, so the output always satisfies
     * the decoder's presence check. The indexes must match the descriptor.
     */
    public static final void write$Self$preferencesCommon_release(StopRingingAllResponse stopRingingAllResponse, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, stringSerializer, stopRingingAllResponse.conferenceId);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, stringSerializer, stopRingingAllResponse.module);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, LongSerializer.INSTANCE, stopRingingAllResponse.messageTime);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, stringSerializer, stopRingingAllResponse.connectionType);
    }

    /**
     * Only conferenceId and messageTime have getters; module and connectionType are seen only
     * through equals, hashCode, toString and the encoder.
     */
    public final String getConferenceId() {
        return this.conferenceId;
    }

    public final Long getMessageTime() {
        return this.messageTime;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StopRingingAllResponse)) {
            return false;
        }
        StopRingingAllResponse stopRingingAllResponse = (StopRingingAllResponse) obj;
        // Compares all four fields with null-safe Intrinsics.areEqual, so two nulls in the same
        // field count as equal.
        return Intrinsics.areEqual(this.conferenceId, stopRingingAllResponse.conferenceId) && Intrinsics.areEqual(this.module, stopRingingAllResponse.module) && Intrinsics.areEqual(this.messageTime, stopRingingAllResponse.messageTime) && Intrinsics.areEqual(this.connectionType, stopRingingAllResponse.connectionType);
    }

    @Override
    public int hashCode() {
        // Folds the fields in equals order with multiplier 31 and 0 for null, keeping hashes
        // consistent with equals. Example: only connectionType "a" gives 97, and conferenceId's
        // hash is multiplied by 31 three times.
        String conferenceId = this.conferenceId;
        int connectionTypeHash = 0;
        int withConferenceId = (conferenceId == null ? 0 : conferenceId.hashCode()) * 31;
        String module = this.module;
        int withModule = (withConferenceId + (module == null ? 0 : module.hashCode())) * 31;
        Long messageTime = this.messageTime;
        int withMessageTime = (withModule + (messageTime == null ? 0 : messageTime.hashCode())) * 31;
        String connectionType = this.connectionType;
        if (connectionType != null) {
            connectionTypeHash = connectionType.hashCode();
        }
        return withMessageTime + connectionTypeHash;
    }

    @Override
    public String toString() {
        // Prints messageTime before module, unlike the wire order, and has no class-name prefix.
        // Null values print as null.
        return "{conferenceId=" + this.conferenceId + ", messageTime=" + this.messageTime + ", module=" + this.module + ", connectionType=" + this.connectionType + '}';
    }
}
