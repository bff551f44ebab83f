/*
 * Converts a seven-element ring message to and from any kotlinx.serialization format. Decoding
 * starts in Serializer.deserialize, which reads elements by descriptor index, builds a bit mask of
 * the ones that arrived and passes it to the constructor, which rejects incomplete input. Encoding
 * opens a structure in Serializer.serialize and leaves the writing to the static write method. The
 * descriptor, built once in Serializer's static block, is the shared table of names and indexes
 * that both directions rely on. The list at index 5 is handled by the single ArrayListSerializer
 * in $childSerializers, which wraps the element serializer from TargetResponse, and
 * Companion.serializer hands out the Serializer singleton.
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

/**
 * Wire form of a ring message with seven nullable values, all required on input. target is a list
 * whose elements go through TargetResponse.TargetResponseSerializer. Equality covers all seven fields, though
 * only three of them have getters.
 */
@Serializable
public final class StartRingingResponse {

    private final String conferenceId;
    private final String conferenceHostId;
    /**
     * Declared third but carried at wire index 4, after module and title; encoding and decoding
     * follow the descriptor index, not this declaration order.
     */
    private final Long messageTime;
    private final String module;
    private final String title;
    /**
     * Wire index 5 under the name target. Its elements go through TargetResponse's serializer via
     * the list serializer in $childSerializers.
     */
    private final List<TargetResponse> target;
    private final String connectionType;

    public static final Companion Companion = new Companion(null);
    /**
     * Slots follow the descriptor indexes. Only slot 5 holds a serializer, since a list of
     * TargetResponse needs a composed one, while string and long elements use their singletons
     * directly.
     */
    private static final KSerializer[] $childSerializers = {
            null,
            null,
            null,
            null,
            null,
            new ArrayListSerializer(TargetResponse.TargetResponseSerializer.INSTANCE),
            null
    };

    /**
     * Holds no per-call state, so the single INSTANCE can be used by any caller; each call keeps
     * its progress in locals.
     */
    public static final class Serializer implements GeneratedSerializer<StartRingingResponse> {
        public static final Serializer INSTANCE = new Serializer();

        private static final PluginGeneratedSerialDescriptor descriptor;

        private Serializer() {}

        static    {
            // Each addElement call takes the next index, and every decode and encode call below
            // uses that index. Moving a line would remap wire names to different fields. The false
            // flag declares each element non-optional, in line with the seven-bit constructor
            // check.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.StartRingingResponse", INSTANCE, 7);
            pluginGeneratedSerialDescriptor.addElement("conferenceId", false);
            pluginGeneratedSerialDescriptor.addElement("conferenceHostId", false);
            pluginGeneratedSerialDescriptor.addElement("module", false);
            pluginGeneratedSerialDescriptor.addElement("title", false);
            pluginGeneratedSerialDescriptor.addElement("messageTime", false);
            pluginGeneratedSerialDescriptor.addElement("target", false);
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
            // Returns the nullable form of each element serializer in index order. Entry 5 is the
            // shared list serializer from $childSerializers, so descriptors and decoding agree on
            // the target type.
            return new KSerializer<?>[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(serializers[5]), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public StartRingingResponse deserialize(Decoder decoder) {
            List target;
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
            // When the decoder promises in-order, complete input, indexes 0 to 6 are read one
            // after another without asking which element comes next.
            if (beginStructure.decodeSequentially()) {
                String decodedConferenceId = beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, null);
                String decodedConferenceHostId = beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, null);
                String decodedModule = beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, null);
                String decodedTitle = beginStructure.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, null);
                Long decodedMessageTime = beginStructure.decodeNullableSerializableElement(serialDescriptor, 4, LongSerializer.INSTANCE, null);
                // Read between index 4 and index 6 because sequential decoding consumes elements
                // in order; the assignments around it only copy earlier reads into the shared
                // locals.
                target = (List)beginStructure.decodeNullableSerializableElement(serialDescriptor, 5, serializers[5], null);
                title = decodedTitle;
                messageTime = decodedMessageTime;
                connectionType = beginStructure.decodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, null);
                module = decodedModule;
                conferenceId = decodedConferenceId;
                conferenceHostId = decodedConferenceHostId;
                // 127 sets all seven low bits, 1 through 64, so a sequential read never fails the
                // constructor's missing-field check.
                seen = 127;
            }
            else    {
                List readTarget = null;
                String readConnectionType = null;
                Long readMessageTime = null;
                String readTitle = null;
                String readModule = null;
                String readConferenceHostId = null;
                String readConferenceId = null;
                int readSeen = 0;
                boolean reading = true;
                // Runs until decodeElementIndex returns -1. Elements can come in any order, and if
                // an index repeats, its earlier value is passed in as the previous value while the
                // already-set bit stays set.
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
                            readTarget = beginStructure.decodeNullableSerializableElement(serialDescriptor, 5, serializers[5], readTarget);
                            readSeen |= 32;
                            continue;
                        case 6:
                            readConnectionType = beginStructure.decodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, readConnectionType);
                            readSeen |= 64;
                            continue;
                        // An index outside -1 and 0 through 6 aborts decoding with
                        // UnknownFieldException naming that index.
                        default:
                            throw new UnknownFieldException(decodeElementIndex);
                    }
                }
                // Anything not read is still null; deciding whether that is allowed is left to the
                // constructor's mask check.
                title = readTitle;
                messageTime = readMessageTime;
                connectionType = readConnectionType;
                conferenceId = readConferenceId;
                module = readModule;
                target = readTarget;
                conferenceHostId = readConferenceHostId;
                seen = readSeen;
            }
            // Reached only when every element read succeeded. An exception from a read skips this
            // call and leaves the structure open.
            beginStructure.endStructure(serialDescriptor);
            // Example: input carrying every key except target gives seen 95, which the constructor
            // rejects; the trailing null is the SerializationConstructorMarker.
            return new StartRingingResponse(seen, conferenceId, conferenceHostId, module, title, messageTime, target, connectionType, null);
        }

        @Override
        public void serialize(Encoder encoder, StartRingingResponse startRingingResponse) {
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            // The static writer must run between beginStructure and endStructure, since the
            // element writes belong inside that structure.
            write$Self$preferencesCommon_release(startRingingResponse, beginStructure, serialDescriptor);
            beginStructure.endStructure(serialDescriptor);
        }
    }

    /**
     * Exposes only the serializer accessor. The public constructor with a DefaultConstructorMarker
     * just calls the private one, and that is how the static Companion field is created.
     */
    public static final class Companion {

        private Companion() {}

        public final KSerializer<StartRingingResponse> serializer() {
            return Serializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    // All seven fields are required; seen carries one bit per decoded field.
    public StartRingingResponse(int seen, String conferenceId, String conferenceHostId, String module, String title, Long messageTime, List target, String connectionType, SerializationConstructorMarker serializationConstructorMarker) {
        // Only the low seven bits count. Example: seen 31 lacks bits 32 and 64, so
        // throwMissingFieldException reports target and connectionType by their descriptor names
        // before any field is assigned.
        if (127 != (seen & 127)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 127, Serializer.INSTANCE.getDescriptor());
        }
        this.conferenceId = conferenceId;
        this.conferenceHostId = conferenceHostId;
        this.module = module;
        this.title = title;
        this.messageTime = messageTime;
        this.target = target;
        this.connectionType = connectionType;
    }

    /**
     * Emits all seven elements in index order, null values included, so whatever this writes
     * carries every key the decoder insists on. Each index must match the descriptor.
     */
    public static final void write$Self$preferencesCommon_release(StartRingingResponse startRingingResponse, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
        KSerializer[] childSerializers = $childSerializers;
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, startRingingResponse.conferenceId);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, startRingingResponse.conferenceHostId);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, startRingingResponse.module);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, startRingingResponse.title);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, LongSerializer.INSTANCE, startRingingResponse.messageTime);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 5, childSerializers[5], startRingingResponse.target);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, startRingingResponse.connectionType);
    }

    public final String getConferenceId() {
        return this.conferenceId;
    }

    public final Long getMessageTime() {
        return this.messageTime;
    }

    /**
     * Returns the stored list itself, or null when target was null on the wire.
     */
    public final List<TargetResponse> getTarget() {
        return this.target;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StartRingingResponse)) {
            return false;
        }
        StartRingingResponse startRingingResponse = (StartRingingResponse)obj;
        // Compares all seven fields with null-safe Intrinsics.areEqual. target uses List equality,
        // so element order and TargetResponse equality both decide the result.
        return Intrinsics.areEqual(this.conferenceId, startRingingResponse.conferenceId) && Intrinsics.areEqual(this.conferenceHostId, startRingingResponse.conferenceHostId) && Intrinsics.areEqual(this.module, startRingingResponse.module) && Intrinsics.areEqual(this.title, startRingingResponse.title) && Intrinsics.areEqual(this.messageTime, startRingingResponse.messageTime) && Intrinsics.areEqual(this.target, startRingingResponse.target) && Intrinsics.areEqual(this.connectionType, startRingingResponse.connectionType);
    }

    @Override
    public int hashCode() {
        // Uses the same field order as equals, multiplying by 31 after each field and counting
        // null as 0, which keeps hashes consistent with equals. Example: all fields null gives 0,
        // and only connectionType "a" gives 97.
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
        List<TargetResponse> target = this.target;
        int withTarget = (withMessageTime + (target == null ? 0 : target.hashCode())) * 31;
        String connectionType = this.connectionType;
        if (connectionType != null) {
            connectionTypeHash = connectionType.hashCode();
        }
        return withTarget + connectionTypeHash;
    }

    @Override
    public String toString() {
        // The printed order puts messageTime before module and title, not in wire order. There is
        // no class-name prefix, and target prints through the list's own toString.
        return "{conferenceId=" + this.conferenceId + ", conferenceHostId=" + this.conferenceHostId + ", messageTime=" + this.messageTime + ", module=" + this.module + ", title=" + this.title + ", target=" + this.target + ", connectionType=" + this.connectionType + '}';
    }
}
