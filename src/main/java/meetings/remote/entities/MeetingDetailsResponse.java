/*
 * Holds one meeting's details as decoded from or encoded to a kotlinx.serialization format: a
 * title, six flags, layout and speaker numbers, creator and host objects, conference id and key, a
 * start time and an address map, 21 elements in all. Decoding goes through Serializer.deserialize,
 * which reads elements into locals and records each element seen as bit (1 << index) in a mask. It
 * then passes the mask to the marker constructor, which rejects missing required elements and sets
 * absent optional flags to false. Encoding goes through Serializer.serializeValue into writeSelf.
 * Element indices, mask bits, descriptor entries and both child-serializer arrays share one
 * ordering and must change together.
 */
package meetings.remote.entities;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Every field is final and assigned only in the single constructor, so an instance cannot change
 * after decoding.
 */
@Serializable
public final class MeetingDetailsResponse {
    /**
     * Reached from Kotlin as MeetingDetailsResponse.serializer(). It is built with a null marker
     * because the marker argument is ignored.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Index-aligned with the 21 descriptor elements and shared by writeSelf, deserialize and
     * childSerializers, so the map serializer is built only once.
     */
    private static final KSerializer[] childSerializers;

    /**
     * Element 20, serial name "addressMap". It is required but may still be null, because an
     * explicit null in the input counts as seen.
     */
    private final Map<String, String> addressMap;

    /**
     * Element 13, read from the serial name "conferenceId" rather than the field name.
     */
    private final String confId;

    /**
     * Element 14, read from the serial name "conferencekey" (all lower case).
     */
    private final String confKey;

    private final CreatorDetailsResponse creator;

    /**
     * Element 19, "grid_layout_size". It is required, but the Integer stays null when the input
     * gives null.
     */
    private final Integer gridLayoutSize;

    private final HostDetailsResponse host;

    /**
     * Element 4, optional. It is false whenever "is_active" is absent from the input.
     */
    private final boolean isActive;

    private final boolean isScheduled;

    private final boolean isStreaming;

    private final Integer layoutType;

    private final String memberConnectionMode;

    private final String memberType;

    private final String mode;

    /**
     * Element 2, optional. It defaults to false when "recording" is missing.
     */
    private final boolean recording;

    private final boolean skipWaitingRoom;

    private final Integer speakerCount;

    private final Integer mainSpeakerCount;

    /**
     * Element 16, "start_time". It is kept as a nullable Long exactly as decoded, with no
     * conversion.
     */
    private final Long startTime;

    private final String title;

    private final String type;

    private final boolean waitingRoomEnabled;

    static {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Only entry 20 is filled, because a map needs a serializer instance that combines its key
        // and value serializers. Every other element uses a library singleton referenced directly
        // where it is encoded or decoded.
        childSerializers = new KSerializer[]{null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, new LinkedHashMapSerializer(stringSerializer, stringSerializer)};
    }

    /**
     * Bit n of i means element n was read, and the marker parameter only tells this constructor
     * apart and is passed null. Example: a decode that saw every element except is_streaming (bit
     * 2) and skipwaitingroom (bit 262144) has i = 2097151 - 2 - 262144 = 1835005. That value
     * passes the check and leaves both flags false.
     */
    public MeetingDetailsResponse(int i, String title, boolean isStreaming, boolean recording, Integer layoutType, boolean isActive, boolean isScheduled, String type, Integer speakerCount, Integer mainSpeakerCount, String memberType, CreatorDetailsResponse creator, String mode, boolean waitingRoomEnabled, String confId, String confKey, HostDetailsResponse host, Long startTime, String memberConnectionMode, boolean skipWaitingRoom, Integer gridLayoutSize, Map<String, String> addressMap, SerializationConstructorMarker serializationConstructorMarker) {

        // Every non-optional element must have been seen while decoding
        if (1830857 != (i & 1830857)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1830857, Serializer.INSTANCE.getDescriptor());
        }
        // Required elements are stored as decoded, including null, since a decoded null still sets
        // the element's bit.
        this.title = title;
        // When an optional bit is clear, the matching argument is whatever the caller's local
        // held. The default false is therefore applied here instead of trusting that argument.
        if ((i & 2) == 0) {
            this.isStreaming = false;
        } else {
            this.isStreaming = isStreaming;
        }
        if ((i & 4) == 0) {
            this.recording = false;
        } else {
            this.recording = recording;
        }
        this.layoutType = layoutType;
        if ((i & 16) == 0) {
            this.isActive = false;
        } else {
            this.isActive = isActive;
        }
        if ((i & 32) == 0) {
            this.isScheduled = false;
        } else {
            this.isScheduled = isScheduled;
        }
        this.type = type;
        this.speakerCount = speakerCount;
        this.mainSpeakerCount = mainSpeakerCount;
        this.memberType = memberType;
        this.creator = creator;
        this.mode = mode;
        // 4096 = 1 << 12, the bit for "waitingroomenabled".
        if ((i & 4096) == 0) {
            this.waitingRoomEnabled = false;
        } else {
            this.waitingRoomEnabled = waitingRoomEnabled;
        }
        this.confId = confId;
        this.confKey = confKey;
        this.host = host;
        this.startTime = startTime;
        this.memberConnectionMode = memberConnectionMode;
        // 262144 = 1 << 18, the bit for "skipwaitingroom".
        if ((i & 262144) == 0) {
            this.skipWaitingRoom = false;
        } else {
            this.skipWaitingRoom = skipWaitingRoom;
        }
        this.gridLayoutSize = gridLayoutSize;
        this.addressMap = addressMap;
    }

    public static final KSerializer[] getChildSerializers() {
        return childSerializers;
    }

    /**
     * Writes all elements in index order into a structure the caller has already begun and must
     * end afterwards, as serializeValue does. Nullable elements are always written, even as null.
     * A boolean is written only when it is true or when the encoder asks for defaults, so a false
     * flag is normally omitted and decodes back to false through the constructor default.
     */
    public static final void writeSelf(MeetingDetailsResponse self,
                                       CompositeEncoder output,
                                       SerialDescriptor serialDesc) {
        KSerializer[] serializers = childSerializers;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        output.encodeNullableSerializableElement(serialDesc, 0, stringSerializer, self.title);
        // shouldEncodeElementDefault reports whether the encoder wants default-valued elements. If
        // it returns false and isStreaming is false, element 1 is left out of the output.
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.isStreaming) {
            output.encodeBooleanElement(serialDesc, 1, self.isStreaming);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.recording) {
            output.encodeBooleanElement(serialDesc, 2, self.recording);
        }
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        // The IntSerializer singleton is reused for elements 3, 7, 8 and 19.
        output.encodeNullableSerializableElement(serialDesc, 3, intSerializer, self.layoutType);
        if (output.shouldEncodeElementDefault(serialDesc, 4) || self.isActive) {
            output.encodeBooleanElement(serialDesc, 4, self.isActive);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 5) || self.isScheduled) {
            output.encodeBooleanElement(serialDesc, 5, self.isScheduled);
        }
        output.encodeNullableSerializableElement(serialDesc, 6, stringSerializer, self.type);
        output.encodeNullableSerializableElement(serialDesc, 7, intSerializer, self.speakerCount);
        output.encodeNullableSerializableElement(serialDesc, 8, intSerializer, self.mainSpeakerCount);
        output.encodeNullableSerializableElement(serialDesc, 9, stringSerializer, self.memberType);
        output.encodeNullableSerializableElement(serialDesc, 10, CreatorDetailsResponse.Serializer.INSTANCE, self.creator);
        output.encodeNullableSerializableElement(serialDesc, 11, stringSerializer, self.mode);
        if (output.shouldEncodeElementDefault(serialDesc, 12) || self.waitingRoomEnabled) {
            output.encodeBooleanElement(serialDesc, 12, self.waitingRoomEnabled);
        }
        output.encodeNullableSerializableElement(serialDesc, 13, stringSerializer, self.confId);
        output.encodeNullableSerializableElement(serialDesc, 14, stringSerializer, self.confKey);
        output.encodeNullableSerializableElement(serialDesc, 15, HostDetailsResponse.Serializer.INSTANCE, self.host);
        output.encodeNullableSerializableElement(serialDesc, 16, LongSerializer.INSTANCE, self.startTime);
        output.encodeNullableSerializableElement(serialDesc, 17, stringSerializer, self.memberConnectionMode);
        if (output.shouldEncodeElementDefault(serialDesc, 18) || self.skipWaitingRoom) {
            output.encodeBooleanElement(serialDesc, 18, self.skipWaitingRoom);
        }
        output.encodeNullableSerializableElement(serialDesc, 19, intSerializer, self.gridLayoutSize);
        // serializers[20] is the shared map serializer, and its array index must equal the element
        // index.
        output.encodeNullableSerializableElement(serialDesc, 20, serializers[20], self.addressMap);
    }

    public final Map<String, String> getAddressMap() {
        return this.addressMap;
    }

    public final String getConfId() {
        return this.confId;
    }

    public final String getConfKey() {
        return this.confKey;
    }

    public final CreatorDetailsResponse getCreator() {
        return this.creator;
    }

    /**
     * Compares the same 21 fields that hashCode uses and returns false at the first mismatch.
     * Intrinsics.areEqual treats two nulls as equal, booleans are compared with ==, and creator,
     * host and the map defer to their own equals.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MeetingDetailsResponse)) {
            return false;
        }
        MeetingDetailsResponse meetingDetailsResponse = (MeetingDetailsResponse) obj;
        if (!Intrinsics.areEqual(this.title, meetingDetailsResponse.title)) {
            return false;
        }
        if (this.isStreaming != meetingDetailsResponse.isStreaming) {
            return false;
        }
        if (this.recording != meetingDetailsResponse.recording) {
            return false;
        }
        if (!Intrinsics.areEqual(this.layoutType, meetingDetailsResponse.layoutType)) {
            return false;
        }
        if (this.isActive != meetingDetailsResponse.isActive) {
            return false;
        }
        if (this.isScheduled != meetingDetailsResponse.isScheduled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, meetingDetailsResponse.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.speakerCount, meetingDetailsResponse.speakerCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mainSpeakerCount, meetingDetailsResponse.mainSpeakerCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.memberType, meetingDetailsResponse.memberType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.creator, meetingDetailsResponse.creator)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mode, meetingDetailsResponse.mode)) {
            return false;
        }
        if (this.waitingRoomEnabled != meetingDetailsResponse.waitingRoomEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.confId, meetingDetailsResponse.confId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.confKey, meetingDetailsResponse.confKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.host, meetingDetailsResponse.host)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startTime, meetingDetailsResponse.startTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.memberConnectionMode, meetingDetailsResponse.memberConnectionMode)) {
            return false;
        }
        if (this.skipWaitingRoom != meetingDetailsResponse.skipWaitingRoom) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gridLayoutSize, meetingDetailsResponse.gridLayoutSize)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.addressMap, meetingDetailsResponse.addressMap)) {
            return false;
        }
        return true;
    }

    public final Integer getGridLayoutSize() {
        return this.gridLayoutSize;
    }

    public final HostDetailsResponse getHost() {
        return this.host;
    }

    public final Integer getLayoutType() {
        return this.layoutType;
    }

    /**
     * Folds the fields in descriptor order as h = (h + fieldHash) * 31, with null counting as 0
     * and booleans as Boolean.hashCode (1231 for true, 1237 for false). Equal objects under equals
     * therefore hash equal, and int overflow simply wraps.
     */
    public int hashCode() {
        String title = this.title;
        int i = 0;
        // Example: with a null title and both flags false, hash1 = ((0 * 31 + 1237) * 31 + 1237) *
        // 31 = 1227104.
        int hash1 = (((((title == null ? 0 : title.hashCode()) * 31) + Boolean.hashCode(this.isStreaming)) * 31) + Boolean.hashCode(this.recording)) * 31;
        Integer layoutType = this.layoutType;
        int hash2 = (((((hash1 + (layoutType == null ? 0 : layoutType.hashCode())) * 31) + Boolean.hashCode(this.isActive)) * 31) + Boolean.hashCode(this.isScheduled)) * 31;
        String type = this.type;
        int hash3 = (hash2 + (type == null ? 0 : type.hashCode())) * 31;
        Integer speakerCount = this.speakerCount;
        int hash4 = (hash3 + (speakerCount == null ? 0 : speakerCount.hashCode())) * 31;
        Integer mainSpeakerCount = this.mainSpeakerCount;
        int hash5 = (hash4 + (mainSpeakerCount == null ? 0 : mainSpeakerCount.hashCode())) * 31;
        String memberType = this.memberType;
        int hash6 = (hash5 + (memberType == null ? 0 : memberType.hashCode())) * 31;
        CreatorDetailsResponse creatorDetailsResponse = this.creator;
        int hash7 = (hash6 + (creatorDetailsResponse == null ? 0 : creatorDetailsResponse.hashCode())) * 31;
        String mode = this.mode;
        int hash8 = (((hash7 + (mode == null ? 0 : mode.hashCode())) * 31) + Boolean.hashCode(this.waitingRoomEnabled)) * 31;
        String confId = this.confId;
        int hash9 = (hash8 + (confId == null ? 0 : confId.hashCode())) * 31;
        String confKey = this.confKey;
        int hash10 = (hash9 + (confKey == null ? 0 : confKey.hashCode())) * 31;
        HostDetailsResponse hostDetailsResponse = this.host;
        int hash11 = (hash10 + (hostDetailsResponse == null ? 0 : hostDetailsResponse.hashCode())) * 31;
        Long startTime = this.startTime;
        int hash12 = (hash11 + (startTime == null ? 0 : startTime.hashCode())) * 31;
        String memberConnectionMode = this.memberConnectionMode;
        int hash13 = (((hash12 + (memberConnectionMode == null ? 0 : memberConnectionMode.hashCode())) * 31) + Boolean.hashCode(this.skipWaitingRoom)) * 31;
        Integer gridLayoutSize = this.gridLayoutSize;
        int hash14 = (hash13 + (gridLayoutSize == null ? 0 : gridLayoutSize.hashCode())) * 31;
        Map<String, String> map = this.addressMap;
        // The map is added last with no trailing * 31, and a null map adds the 0 that i was
        // initialised with.
        if (map != null) {
            i = map.hashCode();
        }
        return hash14 + i;
    }

    public final Integer getMainSpeakerCount() {
        return this.mainSpeakerCount;
    }

    public final String getMemberConnectionMode() {
        return this.memberConnectionMode;
    }

    public final String getMemberType() {
        return this.memberType;
    }

    public final String getMode() {
        return this.mode;
    }

    /**
     * Returns false when the input omitted "recording".
     */
    public final boolean getRecording() {
        return this.recording;
    }

    public final boolean getSkipWaitingRoom() {
        return this.skipWaitingRoom;
    }

    public final Integer getSpeakerCount() {
        return this.speakerCount;
    }

    /**
     * Null only when the input gave an explicit null, because a missing "start_time" fails
     * construction.
     */
    public final Long getStartTime() {
        return this.startTime;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    public final boolean getWaitingRoomEnabled() {
        return this.waitingRoomEnabled;
    }

    public final boolean isActive() {
        return this.isActive;
    }

    public final boolean isScheduled() {
        return this.isScheduled;
    }

    public final boolean isStreaming() {
        return this.isStreaming;
    }

    /**
     * The newline and tab before waitingRoomEnabled make the output span two lines. Creator, host
     * and the map print through their own toString.
     */
    public String toString() {
        return "{title=" + this.title + ", isStreaming=" + this.isStreaming + ", recording=" + this.recording + ", layoutType=" + this.layoutType + ", isActive=" + this.isActive + ", isScheduled=" + this.isScheduled + ", type=" + this.type + ", speakerCount=" + this.speakerCount + ", mainSpeakerCount=" + this.mainSpeakerCount + ", memberType=" + this.memberType + ", creator=" + this.creator + ", mode=" + this.mode + ",\n\twaitingRoomEnabled=" + this.waitingRoomEnabled + ", confId=" + this.confId + ", confKey=" + this.confKey + ", host=" + this.host + ", startTime=" + this.startTime + ", memberConnectionMode=" + this.memberConnectionMode + ", skipWaitingRoom=" + this.skipWaitingRoom + ", gridLayoutSize=" + this.gridLayoutSize + ", addressMap=" + this.addressMap + "}";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns the same Serializer instance on every call.
         */
        public final KSerializer<MeetingDetailsResponse> serializer() {
            return Serializer.INSTANCE;
        }
    }

    /**
     * Stateless singleton that decodes and encodes MeetingDetailsResponse. Its descriptor is built
     * once in the static block.
     */
    public static final class Serializer implements GeneratedSerializer {
        private static final PluginGeneratedSerialDescriptor descriptor;
        /**
         * Declared before the static block so it is already set when the descriptor is built with
         * it.
         */
        public static final Serializer INSTANCE = new Serializer();

        static {
            // The first argument is the class's serial name. The 21 is the element count and must
            // equal the number of addElement calls below.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.remote.entities.MeetingDetailsResponse", INSTANCE, 21);
            // Each addElement's position is the element index used by writeSelf, deserialize and
            // the constructor's bits. The boolean marks the element optional, and only the six
            // optional elements are left out of the constructor's required mask. The string is the
            // key matched in the input.
            pluginGeneratedSerialDescriptor.addElement("title", false);
            pluginGeneratedSerialDescriptor.addElement("is_streaming", true);
            pluginGeneratedSerialDescriptor.addElement("recording", true);
            pluginGeneratedSerialDescriptor.addElement("layout_type", false);
            pluginGeneratedSerialDescriptor.addElement("is_active", true);
            pluginGeneratedSerialDescriptor.addElement("is_scheduled", true);
            pluginGeneratedSerialDescriptor.addElement("type", false);
            pluginGeneratedSerialDescriptor.addElement("speaker_count", false);
            pluginGeneratedSerialDescriptor.addElement("main_speaker_count", false);
            pluginGeneratedSerialDescriptor.addElement("member_type", false);
            pluginGeneratedSerialDescriptor.addElement("creator", false);
            pluginGeneratedSerialDescriptor.addElement("mode", false);
            pluginGeneratedSerialDescriptor.addElement("waitingroomenabled", true);
            pluginGeneratedSerialDescriptor.addElement("conferenceId", false);
            pluginGeneratedSerialDescriptor.addElement("conferencekey", false);
            pluginGeneratedSerialDescriptor.addElement("host", false);
            pluginGeneratedSerialDescriptor.addElement("start_time", false);
            pluginGeneratedSerialDescriptor.addElement("member_connection_mode", false);
            pluginGeneratedSerialDescriptor.addElement("skipwaitingroom", true);
            pluginGeneratedSerialDescriptor.addElement("grid_layout_size", false);
            pluginGeneratedSerialDescriptor.addElement("addressMap", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private Serializer() {
        }

        @Override
        public MeetingDetailsResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = getDescriptor();
            // Everything up to endStructure reads from this composite decoder.
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            KSerializer[] serializers = MeetingDetailsResponse.getChildSerializers();
            // Locals start as null or false. Elements never read keep these values, and the
            // constructor then either rejects missing required ones or defaults the optional
            // flags.
            String title = null;
            Map addressMap = null;
            Integer gridLayoutSize = null;
            Long startTime = null;
            String memberConnectionMode = null;
            HostDetailsResponse host = null;
            Integer mainSpeakerCount = null;
            String confKey = null;
            Integer speakerCount = null;
            Integer layoutType = null;
            String confId = null;
            CreatorDetailsResponse creator = null;
            String mode = null;
            String memberType = null;
            String type = null;
            boolean skipWaitingRoom = false;
            boolean isStreaming = false;
            boolean recording = false;
            boolean isActive = false;
            boolean isScheduled = false;
            boolean waitingRoomEnabled = false;
            int i = 0;
            // This path runs when the decoder reports that it will supply every element in index
            // order. Each element is then read by index with no lookup, and the mask becomes (1 <<
            // 21) - 1.
            if (input.decodeSequentially()) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                // The trailing null is the previous value, which this path never has.
                title = input.decodeNullableSerializableElement(serialDesc, 0, stringSerializer, null);
                isStreaming = input.decodeBooleanElement(serialDesc, 1);
                recording = input.decodeBooleanElement(serialDesc, 2);
                IntSerializer intSerializer = IntSerializer.INSTANCE;
                layoutType = input.decodeNullableSerializableElement(serialDesc, 3, intSerializer, null);
                isActive = input.decodeBooleanElement(serialDesc, 4);
                isScheduled = input.decodeBooleanElement(serialDesc, 5);
                type = input.decodeNullableSerializableElement(serialDesc, 6, stringSerializer, null);
                speakerCount = input.decodeNullableSerializableElement(serialDesc, 7, intSerializer, null);
                mainSpeakerCount = input.decodeNullableSerializableElement(serialDesc, 8, intSerializer, null);
                memberType = input.decodeNullableSerializableElement(serialDesc, 9, stringSerializer, null);
                creator = (CreatorDetailsResponse) input.decodeNullableSerializableElement(serialDesc, 10, CreatorDetailsResponse.Serializer.INSTANCE, null);
                mode = input.decodeNullableSerializableElement(serialDesc, 11, stringSerializer, null);
                waitingRoomEnabled = input.decodeBooleanElement(serialDesc, 12);
                confId = input.decodeNullableSerializableElement(serialDesc, 13, stringSerializer, null);
                confKey = input.decodeNullableSerializableElement(serialDesc, 14, stringSerializer, null);
                host = (HostDetailsResponse) input.decodeNullableSerializableElement(serialDesc, 15, HostDetailsResponse.Serializer.INSTANCE, null);
                startTime = input.decodeNullableSerializableElement(serialDesc, 16, LongSerializer.INSTANCE, null);
                memberConnectionMode = input.decodeNullableSerializableElement(serialDesc, 17, stringSerializer, null);
                skipWaitingRoom = input.decodeBooleanElement(serialDesc, 18);
                gridLayoutSize = input.decodeNullableSerializableElement(serialDesc, 19, intSerializer, null);
                addressMap = (Map) input.decodeNullableSerializableElement(serialDesc, 20, serializers[20], null);
                // all 21 elements were read
                i = 2097151;
            } else {
                // decodeElementIndex returns the next present element's index in input order, or
                // -1 once the object ends. Each case decodes into its local, passing the current
                // value as the previous one, and ORs in bit 1 << index. A repeated element is
                // decoded again and sets the same bit.
                boolean reading = true;
                while (reading) {
                    int index = input.decodeElementIndex(serialDesc);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            title = input.decodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, title);
                            i |= 1;
                            break;
                        case 1:
                            isStreaming = input.decodeBooleanElement(serialDesc, 1);
                            i |= 2;
                            break;
                        case 2:
                            recording = input.decodeBooleanElement(serialDesc, 2);
                            i |= 4;
                            break;
                        case 3:
                            layoutType = input.decodeNullableSerializableElement(serialDesc, 3, IntSerializer.INSTANCE, layoutType);
                            i |= 8;
                            break;
                        case 4:
                            isActive = input.decodeBooleanElement(serialDesc, 4);
                            i |= 16;
                            break;
                        case 5:
                            isScheduled = input.decodeBooleanElement(serialDesc, 5);
                            i |= 32;
                            break;
                        case 6:
                            type = input.decodeNullableSerializableElement(serialDesc, 6, StringSerializer.INSTANCE, type);
                            i |= 64;
                            break;
                        case 7:
                            speakerCount = input.decodeNullableSerializableElement(serialDesc, 7, IntSerializer.INSTANCE, speakerCount);
                            i |= 128;
                            break;
                        case 8:
                            mainSpeakerCount = input.decodeNullableSerializableElement(serialDesc, 8, IntSerializer.INSTANCE, mainSpeakerCount);
                            i |= 256;
                            break;
                        case 9:
                            memberType = input.decodeNullableSerializableElement(serialDesc, 9, StringSerializer.INSTANCE, memberType);
                            i |= 512;
                            break;
                        case 10:
                            creator = input.decodeNullableSerializableElement(serialDesc, 10, CreatorDetailsResponse.Serializer.INSTANCE, creator);
                            i |= 1024;
                            break;
                        case 11:
                            mode = input.decodeNullableSerializableElement(serialDesc, 11, StringSerializer.INSTANCE, mode);
                            i |= 2048;
                            break;
                        case 12:
                            waitingRoomEnabled = input.decodeBooleanElement(serialDesc, 12);
                            i |= 4096;
                            break;
                        case 13:
                            confId = input.decodeNullableSerializableElement(serialDesc, 13, StringSerializer.INSTANCE, confId);
                            i |= 8192;
                            break;
                        case 14:
                            confKey = input.decodeNullableSerializableElement(serialDesc, 14, StringSerializer.INSTANCE, confKey);
                            i |= 16384;
                            break;
                        case 15:
                            host = input.decodeNullableSerializableElement(serialDesc, 15, HostDetailsResponse.Serializer.INSTANCE, host);
                            i |= 32768;
                            break;
                        case 16:
                            startTime = input.decodeNullableSerializableElement(serialDesc, 16, LongSerializer.INSTANCE, startTime);
                            i |= 65536;
                            break;
                        case 17:
                            memberConnectionMode = input.decodeNullableSerializableElement(serialDesc, 17, StringSerializer.INSTANCE, memberConnectionMode);
                            i |= 131072;
                            break;
                        case 18:
                            skipWaitingRoom = input.decodeBooleanElement(serialDesc, 18);
                            i |= 262144;
                            break;
                        case 19:
                            gridLayoutSize = input.decodeNullableSerializableElement(serialDesc, 19, IntSerializer.INSTANCE, gridLayoutSize);
                            i |= 524288;
                            break;
                        case 20:
                            addressMap = input.decodeNullableSerializableElement(serialDesc, 20, serializers[20], addressMap);
                            i |= 1048576;
                            break;
                        // An index outside 0..20 throws UnknownFieldException. Whether
                        // unrecognised input keys ever reach this point depends on the decoder.
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // The structure is closed before construction, so the constructor's missing-field
            // check runs after the input for this object is consumed.
            input.endStructure(serialDesc);
            return new MeetingDetailsResponse(i, title, isStreaming, recording, layoutType, isActive, isScheduled, type, speakerCount, mainSpeakerCount, memberType, creator, mode, waitingRoomEnabled, confId, confKey, host, startTime, memberConnectionMode, skipWaitingRoom, gridLayoutSize, addressMap, null);
        }

        /**
         * The order begin, writeSelf, end is required, because writeSelf only writes elements into
         * an open structure.
         */
        public void serializeValue(Encoder encoder, MeetingDetailsResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            MeetingDetailsResponse.writeSelf(value, output, serialDesc);
            output.endStructure(serialDesc);
        }

        /**
         * Casts the untyped value, so any object that is not a MeetingDetailsResponse fails with
         * ClassCastException.
         */
        @Override
        public void serialize(Encoder encoder, Object value) {
            serializeValue(encoder, (MeetingDetailsResponse) value);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * The class has no type parameters, so this defers to the library default.
         */
        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        /**
         * Returns one serializer per element in index order. Reference elements are wrapped with
         * getNullable so they accept null, while the six flags use the plain BooleanSerializer.
         * The last entry wraps the shared map serializer from the static array.
         */
        @Override
        public KSerializer<?>[] childSerializers() {
            KSerializer[] serializers = MeetingDetailsResponse.getChildSerializers();
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            KSerializer titleSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            return new KSerializer[]{titleSerializer, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(intSerializer), BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(CreatorDetailsResponse.Serializer.INSTANCE), BuiltinSerializersKt.getNullable(stringSerializer), BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(HostDetailsResponse.Serializer.INSTANCE), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(stringSerializer), BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(serializers[20])};
        }
    }
}
