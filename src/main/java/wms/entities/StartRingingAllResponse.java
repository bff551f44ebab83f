/*
 * Holds a seven-value message in which every value is nullable but each one must be present on
 * input, and converts it to and from any kotlinx.serialization format. Decoding starts in
 * Serializer.deserialize, which reads elements by index, records each one in a bit mask and passes
 * the values and the mask to the constructor that checks the mask. Encoding goes through
 * Serializer.serialize, which opens a structure and hands the writing to the static write method.
 * The descriptor, built once in Serializer's static block, fixes the element names and the index
 * order that both directions use, and $childSerializers supplies the list serializer for the
 * excluded ids at index 5. Companion.serializer is the way in and returns the single Serializer
 * instance.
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
public final class StartRingingAllResponse {

    /**
     * Wire index 0. Every field stays nullable, so a present-but-null value is accepted; only
     * absence is rejected, through the seen mask.
     */
    private final String conferenceId;
    private final String conferenceHostId;
    /**
     * Declared third here but carried at wire index 4, after module and title. The descriptor
     * order, not the field order, decides where it is encoded and decoded.
     */
    private final Long messageTime;
    private final String module;
    private final String title;
    /**
     * Appears on the wire as excluded_ids rather than under the field name; that name is set in
     * the descriptor at index 5.
     */
    private final List<String> excludedIds;
    private final String connectionType;

    public static final Companion Companion = new Companion(null);
    /**
     * Indexed like the descriptor elements. Only slot 5 is filled, because the string list needs a
     * composed serializer, while the other slots use singletons that the serializer code refers to
     * directly.
     */
    private static final KSerializer[] $childSerializers = {
            null,
            null,
            null,
            null,
            null,
            new ArrayListSerializer(StringSerializer.INSTANCE),
            null
    };

    /**
     * Keeps no per-call state; everything a call needs lives in locals of deserialize and
     * serialize, so the one INSTANCE can be shared.
     */
    public static final class Serializer implements GeneratedSerializer<StartRingingAllResponse> {
        public static final Serializer INSTANCE = new Serializer();

        private static final PluginGeneratedSerialDescriptor descriptor;

        private Serializer() {}

        static    {
            // The index each addElement call receives is the index that every decode and encode
            // call below uses, so reordering these lines would change which wire name maps to
            // which field. The false flag marks each element as not optional, which matches the
            // constructor's demand for all seven bits.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.StartRingingAllResponse", INSTANCE, 7);
            pluginGeneratedSerialDescriptor.addElement("conferenceId", false);
            pluginGeneratedSerialDescriptor.addElement("conferenceHostId", false);
            pluginGeneratedSerialDescriptor.addElement("module", false);
            pluginGeneratedSerialDescriptor.addElement("title", false);
            pluginGeneratedSerialDescriptor.addElement("messageTime", false);
            pluginGeneratedSerialDescriptor.addElement("excluded_ids", false);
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
            KSerializer[] serializers = $childSerializers;
            // Each entry is the nullable form of its element's serializer, in descriptor index
            // order. Entry 5 reuses the list serializer from $childSerializers, so both directions
            // use one instance.
            return new KSerializer<?>[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(serializers[5]), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public StartRingingAllResponse deserialize(Decoder decoder) {
            List excludedIds;
            String conferenceHostId;
            Long messageTime;
            String connectionType;
            String conferenceId;
            String module;
            String title;
            int seen;
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            KSerializer[] serializers = $childSerializers;
            // A format that reports sequential decoding delivers every element once and in index
            // order. The elements are therefore read straight from 0 to 6 with no index lookup.
            if (beginStructure.decodeSequentially()) {
                String decodedConferenceId = beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, null);
                String decodedConferenceHostId = beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, null);
                String decodedModule = beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, null);
                String decodedTitle = beginStructure.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, null);
                Long decodedMessageTime = beginStructure.decodeNullableSerializableElement(serialDescriptor, 4, LongSerializer.INSTANCE, null);
                // Index 5 must be read after 4 and before 6 because a sequential decoder consumes
                // elements in order; the interleaved assignments only move values already read
                // into the shared locals.
                excludedIds = (List)beginStructure.decodeNullableSerializableElement(serialDescriptor, 5, serializers[5], null);
                title = decodedTitle;
                messageTime = decodedMessageTime;
                connectionType = beginStructure.decodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, null);
                module = decodedModule;
                conferenceId = decodedConferenceId;
                conferenceHostId = decodedConferenceHostId;
                // 127 has the low seven bits set (1+2+4+8+16+32+64), one per element, so the
                // constructor check always passes on this branch.
                seen = 127;
            }
            else    {
                List readExcludedIds = null;
                String readConnectionType = null;
                Long readMessageTime = null;
                String readTitle = null;
                String readModule = null;
                String readConferenceHostId = null;
                String readConferenceId = null;
                int readSeen = 0;
                boolean reading = true;
                // Loops until the decoder returns -1 for the end of the structure, and elements
                // may arrive in any order. A repeated index is read again with the earlier value
                // passed as the previous value, and setting its bit a second time leaves the mask
                // unchanged.
                while (reading) {
                    int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                    // Each decoded element sets its bit in the seen mask.
                    switch (decodeElementIndex) {
                        case -1:
                            reading = false;
                            continue;
                        case 0:
                            readConferenceId = beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, readConferenceId);
                            readSeen |= 1;
                            continue;
                        case 1:
                            readConferenceHostId = beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, readConferenceHostId);
                            readSeen |= 2;
                            continue;
                        case 2:
                            readModule = beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, readModule);
                            readSeen |= 4;
                            continue;
                        case 3:
                            readTitle = beginStructure.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, readTitle);
                            readSeen |= 8;
                            continue;
                        case 4:
                            readMessageTime = beginStructure.decodeNullableSerializableElement(serialDescriptor, 4, LongSerializer.INSTANCE, readMessageTime);
                            readSeen |= 16;
                            continue;
                        case 5:
                            readExcludedIds = beginStructure.decodeNullableSerializableElement(serialDescriptor, 5, serializers[5], readExcludedIds);
                            readSeen |= 32;
                            continue;
                        case 6:
                            readConnectionType = beginStructure.decodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, readConnectionType);
                            readSeen |= 64;
                            continue;
                        // Any index other than -1 or 0 through 6 stops decoding with
                        // UnknownFieldException carrying that index.
                        default:
                            throw new UnknownFieldException(decodeElementIndex);
                    }
                }
                // Elements that never arrived are still null here; the constructor, not this
                // method, turns missing bits into an error.
                title = readTitle;
                messageTime = readMessageTime;
                connectionType = readConnectionType;
                conferenceId = readConferenceId;
                module = readModule;
                excludedIds = readExcludedIds;
                conferenceHostId = readConferenceHostId;
                seen = readSeen;
            }
            // Runs only after a complete read. If an element read throws, this line is skipped and
            // the exception propagates.
            beginStructure.endStructure(serialDescriptor);
            // The last argument is a null SerializationConstructorMarker. Example: input without
            // connectionType produces seen 63, and the constructor rejects it.
            return new StartRingingAllResponse(seen, conferenceId, conferenceHostId, module, title, messageTime, excludedIds, connectionType, null);
        }

        @Override
        public void serialize(Encoder encoder, StartRingingAllResponse startRingingAllResponse) {
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            // Every element write has to sit between beginStructure and endStructure, so the
            // static writer is called only inside that bracket.
            write$Self$preferencesCommon_release(startRingingAllResponse, beginStructure, serialDescriptor);
            beginStructure.endStructure(serialDescriptor);
        }
    }

    /**
     * Only provides the serializer accessor. Its public constructor takes a
     * DefaultConstructorMarker and just calls the private one, which is how the static Companion
     * field is created.
     */
    public static final class Companion {
        private Companion() {}

        public final KSerializer<StartRingingAllResponse> serializer() {
            return Serializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    // All seven fields are required; seen carries one bit per decoded field.
    public StartRingingAllResponse(int seen, String conferenceId, String conferenceHostId, String module, String title, Long messageTime, List excludedIds, String connectionType, SerializationConstructorMarker serializationConstructorMarker) {
        // The mask is cut to its low seven bits before the comparison, so higher bits have no
        // effect. Example: seen 95 lacks bit 32, so throwMissingFieldException reports the missing
        // excluded_ids element by its descriptor name, and no field is assigned.
        if (127 != (seen & 127)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 127, Serializer.INSTANCE.getDescriptor());
        }
        this.conferenceId = conferenceId;
        this.conferenceHostId = conferenceHostId;
        this.module = module;
        this.title = title;
        this.messageTime = messageTime;
        this.excludedIds = excludedIds;
        this.connectionType = connectionType;
    }

    /**
     * Writes all seven elements in descriptor order, null ones included, so the output always
     * contains every key the decoder requires. The index in each call must match the descriptor.
     */
    public static final void write$Self$preferencesCommon_release(StartRingingAllResponse startRingingAllResponse, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
        KSerializer[] childSerializers = $childSerializers;
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, startRingingAllResponse.conferenceId);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, startRingingAllResponse.conferenceHostId);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, startRingingAllResponse.module);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, startRingingAllResponse.title);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, LongSerializer.INSTANCE, startRingingAllResponse.messageTime);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 5, childSerializers[5], startRingingAllResponse.excludedIds);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, startRingingAllResponse.connectionType);
    }

    /**
     * Only three fields have getters; the rest are reachable only through equals, hashCode,
     * toString and the encoder.
     */
    public final String getConferenceId() {
        return this.conferenceId;
    }

    public final Long getMessageTime() {
        return this.messageTime;
    }

    public final List<String> getExcludedIds() {
        return this.excludedIds;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StartRingingAllResponse)) {
            return false;
        }
        StartRingingAllResponse startRingingAllResponse = (StartRingingAllResponse)obj;
        // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals. excludedIds is
        // compared by List equality, so two lists with the same ids in a different order are
        // unequal.
        return Intrinsics.areEqual(this.conferenceId, startRingingAllResponse.conferenceId) && Intrinsics.areEqual(this.conferenceHostId, startRingingAllResponse.conferenceHostId) && Intrinsics.areEqual(this.module, startRingingAllResponse.module) && Intrinsics.areEqual(this.title, startRingingAllResponse.title) && Intrinsics.areEqual(this.messageTime, startRingingAllResponse.messageTime) && Intrinsics.areEqual(this.excludedIds, startRingingAllResponse.excludedIds) && Intrinsics.areEqual(this.connectionType, startRingingAllResponse.connectionType);
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals, with multiplier 31 and 0 for null, so
        // equal objects get equal hashes. Example: with only connectionType set to "a" the result
        // is 97. With only conferenceId set, the result is its hash times 31 to the sixth power,
        // in int arithmetic that may wrap.
        String conferenceId = this.conferenceId;
        int connectionTypeHash = 0;
        int withConferenceId = (conferenceId == null ? 0 : conferenceId.hashCode()) * 31;
        String conferenceHostId = this.conferenceHostId;
        int withConferenceHostId = (withConferenceId + (conferenceHostId == null ? 0 : conferenceHostId.hashCode())) * 31;
        String module = this.module;
        int withModule = (withConferenceHostId + (module == null ? 0 : module.hashCode())) * 31;
        String title = this.title;
        int withTitle = (withModule + (title == null ? 0 : title.hashCode())) * 31;
        Long messageTime = this.messageTime;
        int withMessageTime = (withTitle + (messageTime == null ? 0 : messageTime.hashCode())) * 31;
        List<String> excludedIds = this.excludedIds;
        int withExcludedIds = (withMessageTime + (excludedIds == null ? 0 : excludedIds.hashCode())) * 31;
        String connectionType = this.connectionType;
        if (connectionType != null) {
            connectionTypeHash = connectionType.hashCode();
        }
        return withExcludedIds + connectionTypeHash;
    }

    @Override
    public String toString() {
        // Prints messageTime before module and title, unlike the wire order, and has no class-name
        // prefix. Null fields print as null.
        return "{conferenceId=" + this.conferenceId + ", conferenceHostId=" + this.conferenceHostId + ", messageTime=" + this.messageTime + ", module=" + this.module + ", title=" + this.title + ", excludedIds=" + this.excludedIds + ", connectionType=" + this.connectionType + '}';
    }
}
