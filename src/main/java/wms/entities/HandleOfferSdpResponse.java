/*
 * Holds one decoded session reply as an immutable value: conference identity and timing, TURN
 * access details, the offer SDP, ICE candidates, stream and SSRC lists, per-member state, and
 * mute, spotlight and waiting-room state. Decoding runs through Serializer.deserialize, which
 * reads elements by index and records each one it sees in two bitmasks. It then passes everything
 * to the marker constructor, which rejects missing required keys and fills defaults for the three
 * optional booleans. Encoding goes the other way through write$Self$data_release, one element
 * index at a time. The nested AudioMuteAllResponse, MembersResponse (with MemberHoldResponse) and
 * SpotLightModeResponse repeat the same pattern with a single mask each. The static
 * $childSerializers arrays are indexed by element position and shared by encoding, decoding and
 * childSerializers(), so descriptor element order must stay aligned with them.
 */
package wms.entities;

import java.util.HashMap;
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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.HashMapSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

/**
 * A 47-element record whose descriptor, child serializer array, encode order and decode switch all
 * use the same element numbering. Equality and hashing cover every field, so two replies are equal
 * only when all 47 values match, including nested maps and lists.
 */
@Serializable
public final class HandleOfferSdpResponse {
    /**
     * Single shared companion. Its serializer() is the entry point other code uses to obtain
     * Serializer.INSTANCE, for example to decode text with a Json instance.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Holds serializers only for collection-typed elements, at their element index. Every other
     * slot is null because those elements use singleton serializers directly at the call site.
     * Both encoding and decoding read this one array.
     */
    private static final KSerializer[] $childSerializers;
    /**
     * Fields are declared in a different order from the element numbering. Only the descriptor
     * order and the index numbers passed to the encoder and decoder decide wire order, so
     * reordering these declarations changes nothing on the wire.
     */
    private final Integer connectionDataMode;
    private final String conferenceHostId;
    private final String title;
    private final String memberType;
    private final String memberConnectionMode;
    private final String conferenceId;
    private final Long startTime;
    /**
     * A primitive that holds element 16. When the key is absent it becomes false, and when it is
     * false it is left out of the output unless the encoder asks for defaults.
     */
    private final boolean isMixingEnabled;
    private final String sessionId;
    private final String turnUserName;
    private final String turnCredential;
    /**
     * Element 22, decoded by the ArrayListSerializer of strings at slot 22 of $childSerializers.
     */
    private final List turnServers;
    /**
     * Element 23 is a list of string lists (slot 23). On the wire its key is "turnUrlsLists", not
     * the field name.
     */
    private final List turnUrls;
    private final String offerSdp;
    private final List remoteIceCandidates;
    private final List streamIds;
    /**
     * Element 27, a HashMap from string keys to MembersResponse values, decoded by the
     * HashMapSerializer at slot 27. Each value is built and checked by MembersResponse.Serializer.
     */
    private final HashMap members;
    private final List ssrcList;
    private final String mediaServerIp;
    /**
     * Travels under the key "ttl" (element 39) and uses the plain Long serializer.
     */
    private final Long meetingTimeLimit;
    /**
     * Element 40, a list of Long values read with the ArrayListSerializer of LongSerializer at
     * slot 34's neighbour, slot 40.
     */
    private final List expiryAlertBannerTiming;
    private final Long firstJoinedTime;
    private final Long joinedTime;
    private final CoHostsDetailsResponse coHostsDetails;
    /**
     * Element 34. Its values are untyped JsonElement trees, so any nested JSON shape is accepted
     * and kept as-is. That also ties this element to a JSON format.
     */
    private final HashMap focusedMode;
    private final String conferenceHostName;
    private final String muteDataMode;
    private final Integer speakerCount;
    private final Integer mainSpeakerCount;
    private final String conferenceType;
    private final Long messageTime;
    private final Integer conferenceAcl;
    private final String connectionMode;
    private final AudioMuteAllResponse audioMuteAll;
    private final SpotLightModeResponse spotLightMode;
    private final HostResponse host;
    private final boolean isRecordingEnabled;
    /**
     * Element 30, keyed "invitedMembersObject" on the wire. It is a two-level map whose inner
     * values are raw JsonElement trees.
     */
    private final HashMap invitedMembers;
    private final String connectionType;
    private final List videoGridSsrcList;
    private final List videoGridStreamIds;
    private final VideoGridPageDetailsResponse videoGridPageDetails;
    /**
     * A nullable Boolean, unlike isReconnect, so null (key present with a null value) is kept
     * apart from false.
     */
    private final Boolean isForceMuted;
    private final Boolean unmuteRestricted;
    private final List waitingRoomRequestUserIds;
    private final List waitingRoomRequestRejectedUserIds;
    private final boolean isReconnect;

    static {
        // Slot layout: 22 string list, 23 list of string lists, 25 ICE candidate list, 26 string
        // list, 27 member map, 29 string list, 30 nested JSON map, 34 JSON map, 36 and 37 string
        // lists, 40 Long list, 45 and 46 string lists. An element added with a collection type
        // needs its serializer placed at the matching index here, or childSerializers()[n] will be
        // null.
        $childSerializers = new KSerializer[]{null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, new ArrayListSerializer(StringSerializer.INSTANCE), new ArrayListSerializer(new ArrayListSerializer(StringSerializer.INSTANCE)), null, new ArrayListSerializer(RemoteIceCandidatesResponse.Serializer.INSTANCE), new ArrayListSerializer(StringSerializer.INSTANCE), new HashMapSerializer(StringSerializer.INSTANCE, MembersResponse.Serializer.INSTANCE), null, new ArrayListSerializer(StringSerializer.INSTANCE), new HashMapSerializer(StringSerializer.INSTANCE, new HashMapSerializer(StringSerializer.INSTANCE, kotlinx.serialization.json.JsonElementSerializer.INSTANCE)), null, null, null, new HashMapSerializer(StringSerializer.INSTANCE, kotlinx.serialization.json.JsonElementSerializer.INSTANCE), null, new ArrayListSerializer(StringSerializer.INSTANCE), new ArrayListSerializer(StringSerializer.INSTANCE), null, null, new ArrayListSerializer(LongSerializer.INSTANCE), null, null, null, null, new ArrayListSerializer(StringSerializer.INSTANCE), new ArrayListSerializer(StringSerializer.INSTANCE)};
    }

    /**
     * Deserialization constructor, called from Serializer.deserialize with a null marker.
     * Parameters follow element index order (title is 0, conferenceHostId is 1, and so on), not
     * field declaration order. seen1 carries bits for elements 0–31 and seen2 for elements 32–46.
     */
    public HandleOfferSdpResponse(final int seen1, final int seen2, final String title, final String conferenceHostId, final Integer connectionDataMode, final String conferenceHostName, final String conferenceId, final Long startTime, final String memberType, final String memberConnectionMode, final String muteDataMode, final Integer speakerCount, final Integer mainSpeakerCount, final Long messageTime, final String conferenceType, final String connectionType, final String connectionMode, final Integer conferenceAcl, final boolean isMixingEnabled, final boolean isReconnect, final boolean isRecordingEnabled, final String sessionId, final String turnUserName, final String turnCredential, final List turnServers, final List turnUrls, final String offerSdp, final List remoteIceCandidates, final List streamIds, final HashMap members, final HostResponse host, final List ssrcList, final HashMap invitedMembers, final Boolean isForceMuted, final Boolean unmuteRestricted, final AudioMuteAllResponse audioMuteAll, final HashMap focusedMode, final String mediaServerIp, final List videoGridSsrcList, final List videoGridStreamIds, final VideoGridPageDetailsResponse videoGridPageDetails, final Long meetingTimeLimit, final List expiryAlertBannerTiming, final Long firstJoinedTime, final Long joinedTime, final CoHostsDetailsResponse coHostsDetails, final SpotLightModeResponse spotLightMode, final List waitingRoomRequestUserIds, final List waitingRoomRequestRejectedUserIds, SerializationConstructorMarker serializationConstructorMarker) {
        // every element except the optional ones (16-18) must have been read
        if ((-458753 != (seen1 & ~0x70000)) | (32767 != (seen2 & 0x7fff))) {
            // Worked check: ~0x70000 clears bits 16–18, and -458753 equals ~0x70000. So seen1 must
            // have every other bit set. If only conferenceId (bit 4, 0x10) was missing, the masked
            // value differs and the throw names the absent keys. seen2 must equal 0x7fff, covering
            // elements 32–46. A key sent with a null value still counts as seen.
            PluginExceptionsKt.throwArrayMissingFieldException(new int[]{seen1, seen2}, new int[]{-458753, 32767}, Serializer.INSTANCE.getDescriptor());
        }
        // Required nullable elements are copied without further checks. Passing the mask test
        // guarantees the key was present, but its value may still be null.
        this.title = title;
        this.conferenceHostId = conferenceHostId;
        this.connectionDataMode = connectionDataMode;
        this.conferenceHostName = conferenceHostName;
        this.conferenceId = conferenceId;
        this.startTime = startTime;
        this.memberType = memberType;
        this.memberConnectionMode = memberConnectionMode;
        this.muteDataMode = muteDataMode;
        this.speakerCount = speakerCount;
        this.mainSpeakerCount = mainSpeakerCount;
        this.messageTime = messageTime;
        this.conferenceType = conferenceType;
        this.connectionType = connectionType;
        this.connectionMode = connectionMode;
        this.conferenceAcl = conferenceAcl;
        // Bit 0x10000 marks element 16. When it is clear, the parameter holds only the decoder's
        // placeholder, so the declared default false is used instead.
        if ((seen1 & 65536) == 0) {
            this.isMixingEnabled = false;
        } else {
            this.isMixingEnabled = isMixingEnabled;
        }

        // Same rule for element 17 (bit 0x20000). A missing isReconnect key always yields false,
        // never whatever the caller passed.
        if ((seen1 & 131072) == 0) {
            this.isReconnect = false;
        } else {
            this.isReconnect = isReconnect;
        }

        // Element 18 (bit 0x40000). Together with the two checks above, these three are the only
        // elements allowed to be absent.
        if ((262144 & seen1) == 0) {
            this.isRecordingEnabled = false;
        } else {
            this.isRecordingEnabled = isRecordingEnabled;
        }

        // Elements 19–46 follow with no default handling, because the mask test above has already
        // required all of them.
        this.sessionId = sessionId;
        this.turnUserName = turnUserName;
        this.turnCredential = turnCredential;
        this.turnServers = turnServers;
        this.turnUrls = turnUrls;
        this.offerSdp = offerSdp;
        this.remoteIceCandidates = remoteIceCandidates;
        this.streamIds = streamIds;
        this.members = members;
        this.host = host;
        this.ssrcList = ssrcList;
        this.invitedMembers = invitedMembers;
        this.isForceMuted = isForceMuted;
        this.unmuteRestricted = unmuteRestricted;
        this.audioMuteAll = audioMuteAll;
        this.focusedMode = focusedMode;
        this.mediaServerIp = mediaServerIp;
        this.videoGridSsrcList = videoGridSsrcList;
        this.videoGridStreamIds = videoGridStreamIds;
        this.videoGridPageDetails = videoGridPageDetails;
        this.meetingTimeLimit = meetingTimeLimit;
        this.expiryAlertBannerTiming = expiryAlertBannerTiming;
        this.firstJoinedTime = firstJoinedTime;
        this.joinedTime = joinedTime;
        this.coHostsDetails = coHostsDetails;
        this.spotLightMode = spotLightMode;
        this.waitingRoomRequestUserIds = waitingRoomRequestUserIds;
        this.waitingRoomRequestRejectedUserIds = waitingRoomRequestRejectedUserIds;
    }

    /**
     * Writes all 47 elements in index order into an encoder whose structure the caller has already
     * opened. Serializer.serialize opens and closes that structure around this call. Nullable
     * elements are always written, even when null.
     */
    public static final void write$Self$data_release(final HandleOfferSdpResponse self, final CompositeEncoder output, final SerialDescriptor serialDesc) {
        final KSerializer[] childSerializers = $childSerializers;
        // Singleton serializers are cached in locals and reused for every element of the matching
        // primitive type. Only collection elements go through the childSerializers array.
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        output.encodeNullableSerializableElement(serialDesc, 0, stringSerializer, self.title);
        output.encodeNullableSerializableElement(serialDesc, 1, stringSerializer, self.conferenceHostId);
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        output.encodeNullableSerializableElement(serialDesc, 2, intSerializer, self.connectionDataMode);
        output.encodeNullableSerializableElement(serialDesc, 3, stringSerializer, self.conferenceHostName);
        output.encodeNullableSerializableElement(serialDesc, 4, stringSerializer, self.conferenceId);
        LongSerializer longSerializer = LongSerializer.INSTANCE;
        output.encodeNullableSerializableElement(serialDesc, 5, longSerializer, self.startTime);
        output.encodeNullableSerializableElement(serialDesc, 6, stringSerializer, self.memberType);
        output.encodeNullableSerializableElement(serialDesc, 7, stringSerializer, self.memberConnectionMode);
        output.encodeNullableSerializableElement(serialDesc, 8, stringSerializer, self.muteDataMode);
        output.encodeNullableSerializableElement(serialDesc, 9, intSerializer, self.speakerCount);
        output.encodeNullableSerializableElement(serialDesc, 10, intSerializer, self.mainSpeakerCount);
        output.encodeNullableSerializableElement(serialDesc, 11, longSerializer, self.messageTime);
        output.encodeNullableSerializableElement(serialDesc, 12, stringSerializer, self.conferenceType);
        output.encodeNullableSerializableElement(serialDesc, 13, stringSerializer, self.connectionType);
        output.encodeNullableSerializableElement(serialDesc, 14, stringSerializer, self.connectionMode);
        output.encodeNullableSerializableElement(serialDesc, 15, intSerializer, self.conferenceAcl);
        // A false value is skipped unless the encoder requests defaults (for Json,
        // encodeDefaults). This is safe because the constructor turns a missing key back into
        // false. A true value is always written.
        if (output.shouldEncodeElementDefault(serialDesc, 16) || self.isMixingEnabled) {
            output.encodeBooleanElement(serialDesc, 16, self.isMixingEnabled);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 17) || self.isReconnect) {
            output.encodeBooleanElement(serialDesc, 17, self.isReconnect);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 18) || self.isRecordingEnabled) {
            output.encodeBooleanElement(serialDesc, 18, self.isRecordingEnabled);
        }

        // From here on every element is written unconditionally, so the required-key check on
        // decode succeeds for any object this method encodes, as long as the format writes null
        // values.
        output.encodeNullableSerializableElement(serialDesc, 19, stringSerializer, self.sessionId);
        output.encodeNullableSerializableElement(serialDesc, 20, stringSerializer, self.turnUserName);
        output.encodeNullableSerializableElement(serialDesc, 21, stringSerializer, self.turnCredential);
        // A collection element must use the same $childSerializers slot here as deserialize does,
        // so the element type round-trips.
        output.encodeNullableSerializableElement(serialDesc, 22, childSerializers[22], self.turnServers);
        output.encodeNullableSerializableElement(serialDesc, 23, childSerializers[23], self.turnUrls);
        output.encodeNullableSerializableElement(serialDesc, 24, stringSerializer, self.offerSdp);
        output.encodeNullableSerializableElement(serialDesc, 25, childSerializers[25], self.remoteIceCandidates);
        output.encodeNullableSerializableElement(serialDesc, 26, childSerializers[26], self.streamIds);
        output.encodeNullableSerializableElement(serialDesc, 27, childSerializers[27], self.members);
        // Object-typed elements name their serializer directly rather than through the array.
        // HostResponse, AudioMuteAllResponse, VideoGridPageDetailsResponse, CoHostsDetailsResponse
        // and SpotLightModeResponse each bring their own.
        output.encodeNullableSerializableElement(serialDesc, 28, HostResponse.HostResponseSerializer.INSTANCE, self.host);
        output.encodeNullableSerializableElement(serialDesc, 29, childSerializers[29], self.ssrcList);
        output.encodeNullableSerializableElement(serialDesc, 30, childSerializers[30], self.invitedMembers);
        // Elements 31 and 32 are nullable Booleans, so they go through the nullable path instead
        // of encodeBooleanElement.
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        output.encodeNullableSerializableElement(serialDesc, 31, booleanSerializer, self.isForceMuted);
        output.encodeNullableSerializableElement(serialDesc, 32, booleanSerializer, self.unmuteRestricted);
        output.encodeNullableSerializableElement(serialDesc, 33, AudioMuteAllResponse.Serializer.INSTANCE, self.audioMuteAll);
        // focusedMode uses the map-of-JsonElement serializer at slot 34, which only a JSON encoder
        // can write.
        output.encodeNullableSerializableElement(serialDesc, 34, childSerializers[34], self.focusedMode);
        output.encodeNullableSerializableElement(serialDesc, 35, stringSerializer, self.mediaServerIp);
        output.encodeNullableSerializableElement(serialDesc, 36, childSerializers[36], self.videoGridSsrcList);
        output.encodeNullableSerializableElement(serialDesc, 37, childSerializers[37], self.videoGridStreamIds);
        // Element 38 uses the nested serializer object of VideoGridPageDetailsResponse.
        output.encodeNullableSerializableElement(serialDesc, 38, VideoGridPageDetailsResponse.VideoGridPageDetailsResponseSerializer.INSTANCE, self.videoGridPageDetails);
        output.encodeNullableSerializableElement(serialDesc, 39, longSerializer, self.meetingTimeLimit);
        output.encodeNullableSerializableElement(serialDesc, 40, childSerializers[40], self.expiryAlertBannerTiming);
        output.encodeNullableSerializableElement(serialDesc, 41, longSerializer, self.firstJoinedTime);
        output.encodeNullableSerializableElement(serialDesc, 42, longSerializer, self.joinedTime);
        output.encodeNullableSerializableElement(serialDesc, 43, CoHostsDetailsResponse.CoHostsDetailsResponseSerializer.INSTANCE, self.coHostsDetails);
        output.encodeNullableSerializableElement(serialDesc, 44, SpotLightModeResponse.Serializer.INSTANCE, self.spotLightMode);
        output.encodeNullableSerializableElement(serialDesc, 45, childSerializers[45], self.waitingRoomRequestUserIds);
        // Element 46 travels under the key "rejectedParticipantsList". The index must equal the
        // descriptor's 47th addElement call.
        output.encodeNullableSerializableElement(serialDesc, 46, childSerializers[46], self.waitingRoomRequestRejectedUserIds);
    }

    /**
     * Returns the same static array on every call. Writing into it would change how every later
     * encode and decode of this type behaves.
     */
    public static final KSerializer[] access$get$childSerializers$cp() {
        return $childSerializers;
    }

    /**
     * Returns the raw credential string. Only toString replaces it with a presence flag.
     */
    public final String getTurnCredential() {
        return this.turnCredential;
    }

    /**
     * Each inner list is one group of URL strings, as decoded by the nested ArrayListSerializer at
     * slot 23.
     */
    public final List getTurnUrls() {
        return this.turnUrls;
    }

    public final String getTurnUserName() {
        return this.turnUserName;
    }

    public final List getVideoGridSsrcList() {
        return this.videoGridSsrcList;
    }

    public final List getVideoGridStreamIds() {
        return this.videoGridStreamIds;
    }

    /**
     * Returns the stored list itself, not a copy. Changes made through it also change equals and
     * hashCode results for this object.
     */
    public final List getWaitingRoomRequestRejectedUserIds() {
        return this.waitingRoomRequestRejectedUserIds;
    }

    /**
     * Read from the wire key "waitingRoomParticipantsList".
     */
    public final List getWaitingRoomRequestUserIds() {
        return this.waitingRoomRequestUserIds;
    }

    /**
     * Returns null when the reply carried a null value for element 31. Callers must handle three
     * states.
     */
    public final Boolean isForceMuted() {
        return this.isForceMuted;
    }

    /**
     * A primitive, so it reports false both for an explicit false and for an absent key.
     */
    public final boolean isReconnect() {
        return this.isReconnect;
    }

    public final boolean isRecordingEnabled() {
        return this.isRecordingEnabled;
    }

    /**
     * Null when element 33 was sent as null; otherwise an AudioMuteAllResponse whose time and
     * excludedIds keys were present.
     */
    public final AudioMuteAllResponse getAudioMuteAll() {
        return this.audioMuteAll;
    }

    public final CoHostsDetailsResponse getCoHostsDetails() {
        return this.coHostsDetails;
    }

    /**
     * Decoded from the key "conferenceACL".
     */
    public final Integer getConferenceAcl() {
        return this.conferenceAcl;
    }

    public final String getConferenceHostId() {
        return this.conferenceHostId;
    }

    /**
     * Compares all 47 elements in index order and returns at the first difference. Nullable values
     * go through Intrinsics.areEqual, which treats two nulls as equal and otherwise calls equals.
     * Collections and maps compare by content.
     */
    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof HandleOfferSdpResponse)) {
            return false;
        } else {
            HandleOfferSdpResponse that = (HandleOfferSdpResponse) other;
            if (!Intrinsics.areEqual(this.title, that.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.conferenceHostId, that.conferenceHostId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.connectionDataMode, that.connectionDataMode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.conferenceHostName, that.conferenceHostName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.conferenceId, that.conferenceId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.startTime, that.startTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.memberType, that.memberType)) {
                return false;
            } else if (!Intrinsics.areEqual(this.memberConnectionMode, that.memberConnectionMode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.muteDataMode, that.muteDataMode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.speakerCount, that.speakerCount)) {
                return false;
            } else if (!Intrinsics.areEqual(this.mainSpeakerCount, that.mainSpeakerCount)) {
                return false;
            } else if (!Intrinsics.areEqual(this.messageTime, that.messageTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.conferenceType, that.conferenceType)) {
                return false;
            } else if (!Intrinsics.areEqual(this.connectionType, that.connectionType)) {
                return false;
            } else if (!Intrinsics.areEqual(this.connectionMode, that.connectionMode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.conferenceAcl, that.conferenceAcl)) {
                // The three primitive booleans compare with != directly because they cannot be
                // null.
                return false;
            } else if (this.isMixingEnabled != that.isMixingEnabled) {
                return false;
            } else if (this.isReconnect != that.isReconnect) {
                return false;
            } else if (this.isRecordingEnabled != that.isRecordingEnabled) {
                return false;
            } else if (!Intrinsics.areEqual(this.sessionId, that.sessionId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.turnUserName, that.turnUserName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.turnCredential, that.turnCredential)) {
                return false;
            } else if (!Intrinsics.areEqual(this.turnServers, that.turnServers)) {
                return false;
            } else if (!Intrinsics.areEqual(this.turnUrls, that.turnUrls)) {
                return false;
            } else if (!Intrinsics.areEqual(this.offerSdp, that.offerSdp)) {
                return false;
            } else if (!Intrinsics.areEqual(this.remoteIceCandidates, that.remoteIceCandidates)) {
                return false;
            } else if (!Intrinsics.areEqual(this.streamIds, that.streamIds)) {
                return false;
            } else if (!Intrinsics.areEqual(this.members, that.members)) {
                return false;
            } else if (!Intrinsics.areEqual(this.host, that.host)) {
                return false;
            } else if (!Intrinsics.areEqual(this.ssrcList, that.ssrcList)) {
                return false;
            } else if (!Intrinsics.areEqual(this.invitedMembers, that.invitedMembers)) {
                return false;
            } else if (!Intrinsics.areEqual(this.isForceMuted, that.isForceMuted)) {
                return false;
            } else if (!Intrinsics.areEqual(this.unmuteRestricted, that.unmuteRestricted)) {
                return false;
            } else if (!Intrinsics.areEqual(this.audioMuteAll, that.audioMuteAll)) {
                return false;
            } else if (!Intrinsics.areEqual(this.focusedMode, that.focusedMode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.mediaServerIp, that.mediaServerIp)) {
                return false;
            } else if (!Intrinsics.areEqual(this.videoGridSsrcList, that.videoGridSsrcList)) {
                return false;
            } else if (!Intrinsics.areEqual(this.videoGridStreamIds, that.videoGridStreamIds)) {
                return false;
            } else if (!Intrinsics.areEqual(this.videoGridPageDetails, that.videoGridPageDetails)) {
                return false;
            } else if (!Intrinsics.areEqual(this.meetingTimeLimit, that.meetingTimeLimit)) {
                return false;
            } else if (!Intrinsics.areEqual(this.expiryAlertBannerTiming, that.expiryAlertBannerTiming)) {
                return false;
            } else if (!Intrinsics.areEqual(this.firstJoinedTime, that.firstJoinedTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.joinedTime, that.joinedTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.coHostsDetails, that.coHostsDetails)) {
                return false;
            } else if (!Intrinsics.areEqual(this.spotLightMode, that.spotLightMode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.waitingRoomRequestUserIds, that.waitingRoomRequestUserIds)) {
                return false;
            } else {
                // The last element decides the result once all 46 earlier ones match.
                return Intrinsics.areEqual(this.waitingRoomRequestRejectedUserIds, that.waitingRoomRequestRejectedUserIds);
            }
        }
    }

    public final String getConferenceHostName() {
        return this.conferenceHostName;
    }

    public final String getConferenceId() {
        return this.conferenceId;
    }

    public final Integer getConnectionDataMode() {
        return this.connectionDataMode;
    }

    /**
     * A 31-based polynomial over the same 47 fields equals uses, so equal objects hash equally.
     * Null contributes 0 and Java int overflow wraps. For an object with every field null or
     * false, elements 0–15 leave 0, then the three booleans give 1237, 39584 and 1228341, and the
     * remaining zeros keep multiplying by 31.
     */
    @Override
    public int hashCode() {
        int result = title == null ? 0 : title.hashCode();
        result = result * 31 + (conferenceHostId == null ? 0 : conferenceHostId.hashCode());
        result = result * 31 + (connectionDataMode == null ? 0 : connectionDataMode.hashCode());
        result = result * 31 + (conferenceHostName == null ? 0 : conferenceHostName.hashCode());
        result = result * 31 + (conferenceId == null ? 0 : conferenceId.hashCode());
        result = result * 31 + (startTime == null ? 0 : startTime.hashCode());
        result = result * 31 + (memberType == null ? 0 : memberType.hashCode());
        result = result * 31 + (memberConnectionMode == null ? 0 : memberConnectionMode.hashCode());
        result = result * 31 + (muteDataMode == null ? 0 : muteDataMode.hashCode());
        result = result * 31 + (speakerCount == null ? 0 : speakerCount.hashCode());
        result = result * 31 + (mainSpeakerCount == null ? 0 : mainSpeakerCount.hashCode());
        result = result * 31 + (messageTime == null ? 0 : messageTime.hashCode());
        result = result * 31 + (conferenceType == null ? 0 : conferenceType.hashCode());
        result = result * 31 + (connectionType == null ? 0 : connectionType.hashCode());
        result = result * 31 + (connectionMode == null ? 0 : connectionMode.hashCode());
        result = result * 31 + (conferenceAcl == null ? 0 : conferenceAcl.hashCode());
        // Boolean.hashCode gives 1231 for true and 1237 for false, so a false flag still changes
        // the hash.
        result = result * 31 + Boolean.hashCode(isMixingEnabled);
        result = result * 31 + Boolean.hashCode(isReconnect);
        result = result * 31 + Boolean.hashCode(isRecordingEnabled);
        result = result * 31 + (sessionId == null ? 0 : sessionId.hashCode());
        result = result * 31 + (turnUserName == null ? 0 : turnUserName.hashCode());
        result = result * 31 + (turnCredential == null ? 0 : turnCredential.hashCode());
        result = result * 31 + (turnServers == null ? 0 : turnServers.hashCode());
        result = result * 31 + (turnUrls == null ? 0 : turnUrls.hashCode());
        result = result * 31 + (offerSdp == null ? 0 : offerSdp.hashCode());
        result = result * 31 + (remoteIceCandidates == null ? 0 : remoteIceCandidates.hashCode());
        result = result * 31 + (streamIds == null ? 0 : streamIds.hashCode());
        result = result * 31 + (members == null ? 0 : members.hashCode());
        result = result * 31 + (host == null ? 0 : host.hashCode());
        result = result * 31 + (ssrcList == null ? 0 : ssrcList.hashCode());
        result = result * 31 + (invitedMembers == null ? 0 : invitedMembers.hashCode());
        result = result * 31 + (isForceMuted == null ? 0 : isForceMuted.hashCode());
        result = result * 31 + (unmuteRestricted == null ? 0 : unmuteRestricted.hashCode());
        result = result * 31 + (audioMuteAll == null ? 0 : audioMuteAll.hashCode());
        result = result * 31 + (focusedMode == null ? 0 : focusedMode.hashCode());
        result = result * 31 + (mediaServerIp == null ? 0 : mediaServerIp.hashCode());
        result = result * 31 + (videoGridSsrcList == null ? 0 : videoGridSsrcList.hashCode());
        result = result * 31 + (videoGridStreamIds == null ? 0 : videoGridStreamIds.hashCode());
        result = result * 31 + (videoGridPageDetails == null ? 0 : videoGridPageDetails.hashCode());
        result = result * 31 + (meetingTimeLimit == null ? 0 : meetingTimeLimit.hashCode());
        result = result * 31 + (expiryAlertBannerTiming == null ? 0 : expiryAlertBannerTiming.hashCode());
        result = result * 31 + (firstJoinedTime == null ? 0 : firstJoinedTime.hashCode());
        result = result * 31 + (joinedTime == null ? 0 : joinedTime.hashCode());
        result = result * 31 + (coHostsDetails == null ? 0 : coHostsDetails.hashCode());
        result = result * 31 + (spotLightMode == null ? 0 : spotLightMode.hashCode());
        result = result * 31 + (waitingRoomRequestUserIds == null ? 0 : waitingRoomRequestUserIds.hashCode());
        // The final multiply-and-add folds in element 46, matching the order used by equals.
        return result * 31 + (waitingRoomRequestRejectedUserIds == null ? 0 : waitingRoomRequestRejectedUserIds.hashCode());
    }

    public final String getConnectionMode() {
        return this.connectionMode;
    }

    public final String getConnectionType() {
        return this.connectionType;
    }

    public final List getExpiryAlertBannerTiming() {
        return this.expiryAlertBannerTiming;
    }

    public final HostResponse getHost() {
        return this.host;
    }

    public final String getMediaServerIp() {
        return this.mediaServerIp;
    }

    public final Long getMeetingTimeLimit() {
        return this.meetingTimeLimit;
    }

    public final String getMemberConnectionMode() {
        return this.memberConnectionMode;
    }

    public final String getMemberType() {
        return this.memberType;
    }

    /**
     * Returns the stored HashMap, not a copy. Its values are MembersResponse objects that have
     * passed their own required-key check.
     */
    public final HashMap getMembers() {
        return this.members;
    }

    public final String getMuteDataMode() {
        return this.muteDataMode;
    }

    /**
     * Returns the full SDP text. toString reports only whether it is non-empty.
     */
    public final String getOfferSdp() {
        return this.offerSdp;
    }

    /**
     * Elements are RemoteIceCandidatesResponse values decoded through slot 25.
     */
    public final List getRemoteIceCandidates() {
        return this.remoteIceCandidates;
    }

    @Override
    public String toString() {
        // TURN credentials and the SDP are only reported as present or absent
        boolean hasTurnUserName = !(this.turnUserName == null || this.turnUserName.length() == 0);
        // An empty string or empty list counts as absent, so turnUserName "" prints false, the
        // same as null.
        boolean hasTurnCredential = !(this.turnCredential == null || this.turnCredential.length() == 0);
        boolean hasTurnServers = !(this.turnServers == null || this.turnServers.isEmpty());
        boolean hasTurnUrls = !(this.turnUrls == null || this.turnUrls.isEmpty());
        boolean hasOfferSdp = !(this.offerSdp == null || this.offerSdp.length() == 0);

        // Labels follow the wire keys in a few places (conferenceACL, invitedMembersObject) and
        // differ elsewhere (unMuteRestricted, videoGridSSRCList), so this text cannot be fed back
        // to the decoder. A newline and tab come before offerSdp.
        return "{conferenceId=" + this.conferenceId + ", title=" + this.title + ", conferenceHostId=" + this.conferenceHostId + ", connectionDataMode=" + this.connectionDataMode + ", conferenceHostName=" + this.conferenceHostName + ", startTime=" + this.startTime + ", memberType=" + this.memberType + ", memberConnectionMode=" + this.memberConnectionMode + ", muteDataMode=" + this.muteDataMode + ", speakerCount=" + this.speakerCount + ", mainSpeakerCount=" + this.mainSpeakerCount + ", messageTime=" + this.messageTime + ", conferenceType=" + this.conferenceType + ", connectionType=" + this.connectionType + ", connectionMode=" + this.connectionMode + ", conferenceACL=" + this.conferenceAcl + ", isMixingEnabled=" + this.isMixingEnabled + ", isReconnect=" + this.isReconnect + ", isRecordingEnabled=" + this.isRecordingEnabled + ", sessionId=" + this.sessionId + ", turnUserName=" + hasTurnUserName + ", turnCredential=" + hasTurnCredential + ", turnServers=" + hasTurnServers + ", turnUrls=" + hasTurnUrls + ",\n\tofferSdp=" + hasOfferSdp + ", remoteIceCandidates=" + this.remoteIceCandidates + ", streamIds=" + this.streamIds + ", members=" + this.members + ", host=" + this.host + ", ssrcList=" + this.ssrcList + ", invitedMembersObject=" + this.invitedMembers + ", isForceMuted=" + this.isForceMuted + ", unMuteRestricted=" + this.unmuteRestricted + ", focusedMode=" + this.focusedMode + ", mediaServerIp=" + this.mediaServerIp + ", videoGridSSRCList=" + this.videoGridSsrcList + ", videoGridStreamIds=" + this.videoGridStreamIds + ", videoGridPageDetails=" + this.videoGridPageDetails + ", meetingTimeLimit=" + this.meetingTimeLimit + ", expiryAlertBannerTiming=" + this.expiryAlertBannerTiming + ", firstJoinedTime=" + this.firstJoinedTime + ", joinedTime=" + this.joinedTime + ", coHostsDetails=" + this.coHostsDetails + ", spotLightMode=" + this.spotLightMode + ", waitingRoomRequestUserIds=" + this.waitingRoomRequestUserIds + ", waitingRoomRequestRejectedUserIds=" + this.waitingRoomRequestRejectedUserIds + '}';
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    public final SpotLightModeResponse getSpotLightMode() {
        return this.spotLightMode;
    }

    public final List getSsrcList() {
        return this.ssrcList;
    }

    public final Long getStartTime() {
        return this.startTime;
    }

    public final List getStreamIds() {
        return this.streamIds;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Stateless singleton that encodes and decodes the outer reply. Its descriptor fixes the
     * element names, order and optionality that every index in this file relies on.
     */
    public static final class Serializer implements GeneratedSerializer {
        /**
         * Created during class initialisation before the static block below runs, so the
         * descriptor can be given this instance.
         */
        public static final Serializer INSTANCE = new Serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Declares 47 elements. Each addElement call below takes the next index, so the
            // position of a call is the element's index everywhere else. The second argument marks
            // whether the key may be omitted.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.HandleOfferSDPResponse", INSTANCE, 47);
            serialDescriptor.addElement("title", false);
            serialDescriptor.addElement("conferenceHostId", false);
            serialDescriptor.addElement("connectionDataMode", false);
            serialDescriptor.addElement("conferenceHostName", false);
            serialDescriptor.addElement("conferenceId", false);
            serialDescriptor.addElement("startTime", false);
            serialDescriptor.addElement("memberType", false);
            serialDescriptor.addElement("memberConnectionMode", false);
            serialDescriptor.addElement("muteDataMode", false);
            serialDescriptor.addElement("speakerCount", false);
            serialDescriptor.addElement("mainSpeakerCount", false);
            serialDescriptor.addElement("messageTime", false);
            serialDescriptor.addElement("conferenceType", false);
            serialDescriptor.addElement("connectionType", false);
            serialDescriptor.addElement("connectionMode", false);
            // The wire key for element 15 is "conferenceACL", while the field is conferenceAcl.
            serialDescriptor.addElement("conferenceACL", false);
            // Elements 16–18 are the only ones marked optional, which matches the 0x70000 bits
            // excluded from the constructor's mask.
            serialDescriptor.addElement("isMixingEnabled", true);
            serialDescriptor.addElement("isReconnect", true);
            serialDescriptor.addElement("isRecordingEnabled", true);
            serialDescriptor.addElement("sessionId", false);
            serialDescriptor.addElement("turnUserName", false);
            serialDescriptor.addElement("turnCredential", false);
            serialDescriptor.addElement("turnServers", false);
            // Wire key "turnUrlsLists" for element 23 (field turnUrls). Renaming this string
            // changes the JSON key.
            serialDescriptor.addElement("turnUrlsLists", false);
            serialDescriptor.addElement("offerSdp", false);
            serialDescriptor.addElement("remoteIceCandidates", false);
            serialDescriptor.addElement("streamIds", false);
            serialDescriptor.addElement("members", false);
            serialDescriptor.addElement("host", false);
            serialDescriptor.addElement("ssrcList", false);
            // Wire key "invitedMembersObject" feeds the invitedMembers field.
            serialDescriptor.addElement("invitedMembersObject", false);
            serialDescriptor.addElement("isForceMuted", false);
            serialDescriptor.addElement("unmuteRestricted", false);
            serialDescriptor.addElement("audioMuteAll", false);
            serialDescriptor.addElement("focusedMode", false);
            serialDescriptor.addElement("mediaServerIp", false);
            serialDescriptor.addElement("videoGridSsrcList", false);
            serialDescriptor.addElement("videoGridStreamIds", false);
            serialDescriptor.addElement("videoGridPageDetails", false);
            // Element 39 is read from the key "ttl" into meetingTimeLimit.
            serialDescriptor.addElement("ttl", false);
            // All-lowercase key for element 40. JSON key matching is case-sensitive unless the
            // Json instance is configured otherwise.
            serialDescriptor.addElement("expiryalertbannertiming", false);
            serialDescriptor.addElement("firstJoinedTime", false);
            serialDescriptor.addElement("joinedTime", false);
            // Key "cohostsDetails", with a lowercase h, fills coHostsDetails.
            serialDescriptor.addElement("cohostsDetails", false);
            serialDescriptor.addElement("spotLightMode", false);
            // Elements 45 and 46 use participant-list key names that differ from their field
            // names.
            serialDescriptor.addElement("waitingRoomParticipantsList", false);
            serialDescriptor.addElement("rejectedParticipantsList", false);
            descriptor = serialDescriptor;
        }

        private Serializer() {
        }

        /**
         * Returns the one descriptor built in the static block. The encoder, the decoder and the
         * constructor's missing-field error all use it.
         */
        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * The reply type has no type parameters, so the library's default applies.
         */
        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        /**
         * Bridge for the untyped KSerializer interface. A value of any other type fails the cast
         * with ClassCastException.
         */
        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (HandleOfferSdpResponse) value);
        }

        /**
         * Gives the library one serializer per element in descriptor order. Nullable elements are
         * wrapped with getNullable and the three primitive booleans stay bare. A mismatch with the
         * addElement order would describe elements with the wrong types.
         */
        @Override
        public KSerializer[] childSerializers() {
            KSerializer[] childSerializers = HandleOfferSdpResponse.access$get$childSerializers$cp();
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            LongSerializer longSerializer = LongSerializer.INSTANCE;
            BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
            // Slots 16, 17 and 18 are the bare booleanSerializer, matching the
            // decodeBooleanElement calls used for those elements.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(longSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(longSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(intSerializer),
                    booleanSerializer, booleanSerializer, booleanSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(childSerializers[22]), BuiltinSerializersKt.getNullable(childSerializers[23]),
                    BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(childSerializers[25]), BuiltinSerializersKt.getNullable(childSerializers[26]), BuiltinSerializersKt.getNullable(childSerializers[27]), BuiltinSerializersKt.getNullable(HostResponse.HostResponseSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(childSerializers[29]), BuiltinSerializersKt.getNullable(childSerializers[30]), BuiltinSerializersKt.getNullable(booleanSerializer), BuiltinSerializersKt.getNullable(booleanSerializer), BuiltinSerializersKt.getNullable(AudioMuteAllResponse.Serializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(childSerializers[34]), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(childSerializers[36]), BuiltinSerializersKt.getNullable(childSerializers[37]), BuiltinSerializersKt.getNullable(VideoGridPageDetailsResponse.VideoGridPageDetailsResponseSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(longSerializer), BuiltinSerializersKt.getNullable(childSerializers[40]), BuiltinSerializersKt.getNullable(longSerializer), BuiltinSerializersKt.getNullable(longSerializer), BuiltinSerializersKt.getNullable(CoHostsDetailsResponse.CoHostsDetailsResponseSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(SpotLightModeResponse.Serializer.INSTANCE), BuiltinSerializersKt.getNullable(childSerializers[45]), BuiltinSerializersKt.getNullable(childSerializers[46])};
        }

        /**
         * Builds a reply from any format. It first collects raw values and presence bits, then
         * lets the constructor enforce required keys, so a missing key fails only after the whole
         * structure has been read.
         */
        @Override
        public HandleOfferSdpResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            // Opens the structure. Every element read below must go through this input, and
            // endStructure must run before returning.
            CompositeDecoder input = decoder.beginStructure(descriptor);
            // Reads the same shared array that encoding uses, so collection element types match on
            // both paths.
            KSerializer[] childSerializers = HandleOfferSdpResponse.access$get$childSerializers$cp();
            // Reference-typed locals start as null. If a key is absent, its null travels to the
            // constructor, but the mask check throws before it is stored.
            String title = null;
            String conferenceHostId = null;
            Integer connectionDataMode = null;
            String conferenceHostName = null;
            String conferenceId = null;
            Long startTime = null;
            String memberType = null;
            String memberConnectionMode = null;
            String muteDataMode = null;
            Integer speakerCount = null;
            Integer mainSpeakerCount = null;
            Long messageTime = null;
            String conferenceType = null;
            String connectionType = null;
            String connectionMode = null;
            Integer conferenceAcl = null;
            // Optional booleans start as false. The constructor replaces them with false again
            // anyway when their bit is clear.
            boolean isMixingEnabled = false;
            boolean isReconnect = false;
            boolean isRecordingEnabled = false;
            String sessionId = null;
            String turnUserName = null;
            String turnCredential = null;
            List turnServers = null;
            List turnUrls = null;
            String offerSdp = null;
            List remoteIceCandidates = null;
            List streamIds = null;
            HashMap members = null;
            HostResponse host = null;
            List ssrcList = null;
            HashMap invitedMembers = null;
            Boolean isForceMuted = null;
            Boolean unmuteRestricted = null;
            AudioMuteAllResponse audioMuteAll = null;
            HashMap focusedMode = null;
            String mediaServerIp = null;
            List videoGridSsrcList = null;
            List videoGridStreamIds = null;
            VideoGridPageDetailsResponse videoGridPageDetails = null;
            Long meetingTimeLimit = null;
            List expiryAlertBannerTiming = null;
            Long firstJoinedTime = null;
            Long joinedTime = null;
            CoHostsDetailsResponse coHostsDetails = null;
            SpotLightModeResponse spotLightMode = null;
            List waitingRoomRequestUserIds = null;
            List waitingRoomRequestRejectedUserIds = null;
            // bits for elements 0-31 and 32-46
            int seen1 = 0;
            // Elements 32–46 map to bits 0–14 of seen2, so unmuteRestricted (element 32) sets bit
            // 1 and the last element sets 0x4000.
            int seen2 = 0;
            // A format that promises to deliver every element in index order takes this branch. No
            // index lookup is done and nothing can be skipped.
            if (input.decodeSequentially()) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                IntSerializer intSerializer = IntSerializer.INSTANCE;
                LongSerializer longSerializer = LongSerializer.INSTANCE;
                BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
                title = input.decodeNullableSerializableElement(descriptor, 0, stringSerializer, null);
                conferenceHostId = input.decodeNullableSerializableElement(descriptor, 1, stringSerializer, null);
                connectionDataMode = input.decodeNullableSerializableElement(descriptor, 2, intSerializer, null);
                conferenceHostName = input.decodeNullableSerializableElement(descriptor, 3, stringSerializer, null);
                conferenceId = input.decodeNullableSerializableElement(descriptor, 4, stringSerializer, null);
                startTime = input.decodeNullableSerializableElement(descriptor, 5, longSerializer, null);
                memberType = input.decodeNullableSerializableElement(descriptor, 6, stringSerializer, null);
                memberConnectionMode = input.decodeNullableSerializableElement(descriptor, 7, stringSerializer, null);
                muteDataMode = input.decodeNullableSerializableElement(descriptor, 8, stringSerializer, null);
                speakerCount = input.decodeNullableSerializableElement(descriptor, 9, intSerializer, null);
                mainSpeakerCount = input.decodeNullableSerializableElement(descriptor, 10, intSerializer, null);
                messageTime = input.decodeNullableSerializableElement(descriptor, 11, longSerializer, null);
                conferenceType = input.decodeNullableSerializableElement(descriptor, 12, stringSerializer, null);
                connectionType = input.decodeNullableSerializableElement(descriptor, 13, stringSerializer, null);
                connectionMode = input.decodeNullableSerializableElement(descriptor, 14, stringSerializer, null);
                conferenceAcl = input.decodeNullableSerializableElement(descriptor, 15, intSerializer, null);
                isMixingEnabled = input.decodeBooleanElement(descriptor, 16);
                isReconnect = input.decodeBooleanElement(descriptor, 17);
                isRecordingEnabled = input.decodeBooleanElement(descriptor, 18);
                sessionId = input.decodeNullableSerializableElement(descriptor, 19, stringSerializer, null);
                turnUserName = input.decodeNullableSerializableElement(descriptor, 20, stringSerializer, null);
                turnCredential = input.decodeNullableSerializableElement(descriptor, 21, stringSerializer, null);
                turnServers = (List) input.decodeNullableSerializableElement(descriptor, 22, childSerializers[22], null);
                turnUrls = (List) input.decodeNullableSerializableElement(descriptor, 23, childSerializers[23], null);
                offerSdp = input.decodeNullableSerializableElement(descriptor, 24, stringSerializer, null);
                remoteIceCandidates = (List) input.decodeNullableSerializableElement(descriptor, 25, childSerializers[25], null);
                streamIds = (List) input.decodeNullableSerializableElement(descriptor, 26, childSerializers[26], null);
                members = (HashMap) input.decodeNullableSerializableElement(descriptor, 27, childSerializers[27], null);
                host = (HostResponse) input.decodeNullableSerializableElement(descriptor, 28, HostResponse.HostResponseSerializer.INSTANCE, null);
                ssrcList = (List) input.decodeNullableSerializableElement(descriptor, 29, childSerializers[29], null);
                invitedMembers = (HashMap) input.decodeNullableSerializableElement(descriptor, 30, childSerializers[30], null);
                isForceMuted = input.decodeNullableSerializableElement(descriptor, 31, booleanSerializer, null);
                unmuteRestricted = input.decodeNullableSerializableElement(descriptor, 32, booleanSerializer, null);
                audioMuteAll = (AudioMuteAllResponse) input.decodeNullableSerializableElement(descriptor, 33, AudioMuteAllResponse.Serializer.INSTANCE, null);
                focusedMode = (HashMap) input.decodeNullableSerializableElement(descriptor, 34, childSerializers[34], null);
                mediaServerIp = input.decodeNullableSerializableElement(descriptor, 35, stringSerializer, null);
                videoGridSsrcList = (List) input.decodeNullableSerializableElement(descriptor, 36, childSerializers[36], null);
                videoGridStreamIds = (List) input.decodeNullableSerializableElement(descriptor, 37, childSerializers[37], null);
                videoGridPageDetails = input.decodeNullableSerializableElement(descriptor, 38, VideoGridPageDetailsResponse.VideoGridPageDetailsResponseSerializer.INSTANCE, null);
                meetingTimeLimit = input.decodeNullableSerializableElement(descriptor, 39, longSerializer, null);
                expiryAlertBannerTiming = (List) input.decodeNullableSerializableElement(descriptor, 40, childSerializers[40], null);
                firstJoinedTime = input.decodeNullableSerializableElement(descriptor, 41, longSerializer, null);
                joinedTime = input.decodeNullableSerializableElement(descriptor, 42, longSerializer, null);
                coHostsDetails = input.decodeNullableSerializableElement(descriptor, 43, CoHostsDetailsResponse.CoHostsDetailsResponseSerializer.INSTANCE, null);
                spotLightMode = (SpotLightModeResponse) input.decodeNullableSerializableElement(descriptor, 44, SpotLightModeResponse.Serializer.INSTANCE, null);
                waitingRoomRequestUserIds = (List) input.decodeNullableSerializableElement(descriptor, 45, childSerializers[45], null);
                waitingRoomRequestRejectedUserIds = (List) input.decodeNullableSerializableElement(descriptor, 46, childSerializers[46], null);
                // Setting every bit, including 16–18, makes the constructor keep the decoded
                // boolean values rather than default them.
                seen1 = -1;
                // 32767 is 0x7fff, exactly the mask the constructor requires for elements 32–46.
                seen2 = 32767;
            } else {
                // Key-driven path used by formats such as JSON. Keys may arrive in any order and
                // any subset, and each one sets its own presence bit.
                boolean reading = true;
                while (reading) {
                    int index = input.decodeElementIndex(descriptor);
                    switch (index) {
                        // The decoder returns -1 once the object has no more elements, which ends
                        // the loop.
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            // The current value is passed as the previous value, so a key that
                            // appears twice is decoded again with the earlier result available to
                            // its serializer. The presence bit is simply set again.
                            title = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, title);
                            seen1 |= 1;
                            break;
                        case 1:
                            conferenceHostId = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, conferenceHostId);
                            seen1 |= 2;
                            break;
                        case 2:
                            connectionDataMode = input.decodeNullableSerializableElement(descriptor, 2, IntSerializer.INSTANCE, connectionDataMode);
                            seen1 |= 4;
                            break;
                        case 3:
                            conferenceHostName = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, conferenceHostName);
                            seen1 |= 8;
                            break;
                        case 4:
                            conferenceId = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, conferenceId);
                            seen1 |= 0x10;
                            break;
                        case 5:
                            startTime = input.decodeNullableSerializableElement(descriptor, 5, LongSerializer.INSTANCE, startTime);
                            seen1 |= 0x20;
                            break;
                        case 6:
                            memberType = input.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, memberType);
                            seen1 |= 0x40;
                            break;
                        case 7:
                            memberConnectionMode = input.decodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, memberConnectionMode);
                            seen1 |= 0x80;
                            break;
                        case 8:
                            muteDataMode = input.decodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, muteDataMode);
                            seen1 |= 0x100;
                            break;
                        case 9:
                            speakerCount = input.decodeNullableSerializableElement(descriptor, 9, IntSerializer.INSTANCE, speakerCount);
                            seen1 |= 0x200;
                            break;
                        case 10:
                            mainSpeakerCount = input.decodeNullableSerializableElement(descriptor, 10, IntSerializer.INSTANCE, mainSpeakerCount);
                            seen1 |= 0x400;
                            break;
                        case 11:
                            messageTime = input.decodeNullableSerializableElement(descriptor, 11, LongSerializer.INSTANCE, messageTime);
                            seen1 |= 0x800;
                            break;
                        case 12:
                            conferenceType = input.decodeNullableSerializableElement(descriptor, 12, StringSerializer.INSTANCE, conferenceType);
                            seen1 |= 0x1000;
                            break;
                        case 13:
                            connectionType = input.decodeNullableSerializableElement(descriptor, 13, StringSerializer.INSTANCE, connectionType);
                            seen1 |= 0x2000;
                            break;
                        case 14:
                            connectionMode = input.decodeNullableSerializableElement(descriptor, 14, StringSerializer.INSTANCE, connectionMode);
                            seen1 |= 0x4000;
                            break;
                        case 15:
                            conferenceAcl = input.decodeNullableSerializableElement(descriptor, 15, IntSerializer.INSTANCE, conferenceAcl);
                            seen1 |= 0x8000;
                            break;
                        case 16:
                            isMixingEnabled = input.decodeBooleanElement(descriptor, 16);
                            // Bits 16–18 (0x10000–0x40000) are the optional booleans the
                            // constructor allows to stay clear.
                            seen1 |= 0x10000;
                            break;
                        case 17:
                            isReconnect = input.decodeBooleanElement(descriptor, 17);
                            seen1 |= 0x20000;
                            break;
                        case 18:
                            isRecordingEnabled = input.decodeBooleanElement(descriptor, 18);
                            seen1 |= 0x40000;
                            break;
                        case 19:
                            sessionId = input.decodeNullableSerializableElement(descriptor, 19, StringSerializer.INSTANCE, sessionId);
                            seen1 |= 0x80000;
                            break;
                        case 20:
                            turnUserName = input.decodeNullableSerializableElement(descriptor, 20, StringSerializer.INSTANCE, turnUserName);
                            seen1 |= 0x100000;
                            break;
                        case 21:
                            turnCredential = input.decodeNullableSerializableElement(descriptor, 21, StringSerializer.INSTANCE, turnCredential);
                            seen1 |= 0x200000;
                            break;
                        case 22:
                            turnServers = input.decodeNullableSerializableElement(descriptor, 22, childSerializers[22], turnServers);
                            seen1 |= 0x400000;
                            break;
                        case 23:
                            turnUrls = input.decodeNullableSerializableElement(descriptor, 23, childSerializers[23], turnUrls);
                            seen1 |= 0x800000;
                            break;
                        case 24:
                            offerSdp = input.decodeNullableSerializableElement(descriptor, 24, StringSerializer.INSTANCE, offerSdp);
                            seen1 |= 0x1000000;
                            break;
                        case 25:
                            remoteIceCandidates = input.decodeNullableSerializableElement(descriptor, 25, childSerializers[25], remoteIceCandidates);
                            seen1 |= 0x2000000;
                            break;
                        case 26:
                            streamIds = input.decodeNullableSerializableElement(descriptor, 26, childSerializers[26], streamIds);
                            seen1 |= 0x4000000;
                            break;
                        case 27:
                            members = input.decodeNullableSerializableElement(descriptor, 27, childSerializers[27], members);
                            seen1 |= 0x8000000;
                            break;
                        case 28:
                            host = input.decodeNullableSerializableElement(descriptor, 28, HostResponse.HostResponseSerializer.INSTANCE, host);
                            seen1 |= 0x10000000;
                            break;
                        case 29:
                            ssrcList = input.decodeNullableSerializableElement(descriptor, 29, childSerializers[29], ssrcList);
                            seen1 |= 0x20000000;
                            break;
                        case 30:
                            invitedMembers = input.decodeNullableSerializableElement(descriptor, 30, childSerializers[30], invitedMembers);
                            seen1 |= 0x40000000;
                            break;
                        case 31:
                            isForceMuted = input.decodeNullableSerializableElement(descriptor, 31, BooleanSerializer.INSTANCE, isForceMuted);
                            // Element 31 uses the sign bit, so seen1 becomes negative once
                            // isForceMuted is read. That is why the constructor compares against
                            // the negative constant -458753.
                            seen1 |= 0x80000000;
                            break;
                        case 32:
                            unmuteRestricted = input.decodeNullableSerializableElement(descriptor, 32, BooleanSerializer.INSTANCE, unmuteRestricted);
                            // Element 32 starts over at bit 0 of the second mask.
                            seen2 |= 1;
                            break;
                        case 33:
                            audioMuteAll = input.decodeNullableSerializableElement(descriptor, 33, AudioMuteAllResponse.Serializer.INSTANCE, audioMuteAll);
                            seen2 |= 2;
                            break;
                        case 34:
                            focusedMode = input.decodeNullableSerializableElement(descriptor, 34, childSerializers[34], focusedMode);
                            seen2 |= 4;
                            break;
                        case 35:
                            mediaServerIp = input.decodeNullableSerializableElement(descriptor, 35, StringSerializer.INSTANCE, mediaServerIp);
                            seen2 |= 8;
                            break;
                        case 36:
                            videoGridSsrcList = input.decodeNullableSerializableElement(descriptor, 36, childSerializers[36], videoGridSsrcList);
                            seen2 |= 0x10;
                            break;
                        case 37:
                            videoGridStreamIds = input.decodeNullableSerializableElement(descriptor, 37, childSerializers[37], videoGridStreamIds);
                            seen2 |= 0x20;
                            break;
                        case 38:
                            videoGridPageDetails = input.decodeNullableSerializableElement(descriptor, 38, VideoGridPageDetailsResponse.VideoGridPageDetailsResponseSerializer.INSTANCE, videoGridPageDetails);
                            seen2 |= 0x40;
                            break;
                        case 39:
                            meetingTimeLimit = input.decodeNullableSerializableElement(descriptor, 39, LongSerializer.INSTANCE, meetingTimeLimit);
                            seen2 |= 0x80;
                            break;
                        case 40:
                            expiryAlertBannerTiming = input.decodeNullableSerializableElement(descriptor, 40, childSerializers[40], expiryAlertBannerTiming);
                            seen2 |= 0x100;
                            break;
                        case 41:
                            firstJoinedTime = input.decodeNullableSerializableElement(descriptor, 41, LongSerializer.INSTANCE, firstJoinedTime);
                            seen2 |= 0x200;
                            break;
                        case 42:
                            joinedTime = input.decodeNullableSerializableElement(descriptor, 42, LongSerializer.INSTANCE, joinedTime);
                            seen2 |= 0x400;
                            break;
                        case 43:
                            coHostsDetails = input.decodeNullableSerializableElement(descriptor, 43, CoHostsDetailsResponse.CoHostsDetailsResponseSerializer.INSTANCE, coHostsDetails);
                            seen2 |= 0x800;
                            break;
                        case 44:
                            spotLightMode = input.decodeNullableSerializableElement(descriptor, 44, SpotLightModeResponse.Serializer.INSTANCE, spotLightMode);
                            seen2 |= 0x1000;
                            break;
                        case 45:
                            waitingRoomRequestUserIds = input.decodeNullableSerializableElement(descriptor, 45, childSerializers[45], waitingRoomRequestUserIds);
                            seen2 |= 0x2000;
                            break;
                        case 46:
                            waitingRoomRequestRejectedUserIds = input.decodeNullableSerializableElement(descriptor, 46, childSerializers[46], waitingRoomRequestRejectedUserIds);
                            seen2 |= 0x4000;
                            break;
                        // Any index other than -1 and 0–46 stops decoding with
                        // UnknownFieldException carrying that index.
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // Closes the structure only after a normal end of input. An exception thrown inside
            // the loop skips this call.
            input.endStructure(descriptor);
            // Passes the two masks and all 47 values in element order. The trailing null fills the
            // marker parameter that selects this constructor.
            return new HandleOfferSdpResponse(seen1, seen2, title, conferenceHostId, connectionDataMode, conferenceHostName, conferenceId, startTime, memberType, memberConnectionMode, muteDataMode, speakerCount, mainSpeakerCount, messageTime, conferenceType, connectionType, connectionMode, conferenceAcl, isMixingEnabled, isReconnect, isRecordingEnabled, sessionId, turnUserName, turnCredential, turnServers, turnUrls, offerSdp, remoteIceCandidates, streamIds, members, host, ssrcList, invitedMembers, isForceMuted, unmuteRestricted, audioMuteAll, focusedMode, mediaServerIp, videoGridSsrcList, videoGridStreamIds, videoGridPageDetails, meetingTimeLimit, expiryAlertBannerTiming, firstJoinedTime, joinedTime, coHostsDetails, spotLightMode, waitingRoomRequestUserIds, waitingRoomRequestRejectedUserIds, null);
        }

        /**
         * Checks both arguments for null, then lets write$Self$data_release fill the opened
         * structure.
         */
        public void serialize(Encoder encoder, HandleOfferSdpResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = getDescriptor();
            // Opening and closing the structure around the element writes gives the format its
            // object boundaries, for example the braces in JSON.
            CompositeEncoder output = encoder.beginStructure(descriptor);
            HandleOfferSdpResponse.write$Self$data_release(value, output, descriptor);
            output.endStructure(descriptor);
        }
    }

    /**
     * Nested record for element 33 with four elements. muted and the restriction flag are optional
     * and default to false, while time and excludedIds must be present even when null.
     */
    @Serializable
    public static final class AudioMuteAllResponse {
        public static final Companion Companion = new Companion(null);
        /**
         * Only slot 2, the excludedIds string list, needs a stored serializer. The other slots are
         * null.
         */
        private static final KSerializer[] $childSerializers = {null, null, new ArrayListSerializer(StringSerializer.INSTANCE), null};
        private final boolean muted;
        private final Long time;
        private final List excludedIds;
        private final boolean unMuteRestricted;

        /**
         * Called by its Serializer with presence bits 0–3 for muted, time, excludedIds and
         * unMuteRestricted.
         */
        public AudioMuteAllResponse(int seen, boolean muted, Long time, List excludedIds, boolean unMuteRestricted, SerializationConstructorMarker serializationConstructorMarker) {
            // "time" and "excludedIds" are required
            if ((seen & 6) != 6) {
                // Mask 6 is bits 1 and 2. With seen = 9 (muted and unMuteRestricted only), 9 & 6
                // is 0, so decoding fails with a missing-field error for time and excludedIds.
                PluginExceptionsKt.throwMissingFieldException(seen, 6, Serializer.INSTANCE.getDescriptor());
            }
            // A clear bit 0 means the muted key was absent, so the placeholder argument is ignored
            // and false is stored.
            if ((seen & 1) == 0) {
                this.muted = false;
            } else {
                this.muted = muted;
            }

            this.time = time;
            this.excludedIds = excludedIds;
            if ((seen & 8) == 0) {
                this.unMuteRestricted = false;
            } else {
                this.unMuteRestricted = unMuteRestricted;
            }
        }

        public static final KSerializer[] access$get$childSerializers$cp() {
            return $childSerializers;
        }

        /**
         * Writes muted and unMuteRestricted only when true or when defaults are requested. time
         * and excludedIds are always written, which keeps the required-key check satisfied on the
         * way back in.
         */
        public static final void write$Self$data_release(final AudioMuteAllResponse self, final CompositeEncoder output, final SerialDescriptor serialDesc) {
            final KSerializer[] childSerializers = $childSerializers;
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.muted) {
                output.encodeBooleanElement(serialDesc, 0, self.muted);
            }

            // time may be null. It is written through the nullable path so the key still appears.
            output.encodeNullableSerializableElement(serialDesc, 1, LongSerializer.INSTANCE, self.time);
            output.encodeNullableSerializableElement(serialDesc, 2, childSerializers[2], self.excludedIds);
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.unMuteRestricted) {
                output.encodeBooleanElement(serialDesc, 3, self.unMuteRestricted);
            }
        }

        public final boolean getMuted() {
            return this.muted;
        }

        public final boolean getUnMuteRestricted() {
            return this.unMuteRestricted;
        }

        /**
         * Compares the four fields in element order. The structure is inverted compared with the
         * outer equals, but the result is the same.
         */
        @Override
        public boolean equals(final Object other) {
            if (this != other) {
                if (!(other instanceof AudioMuteAllResponse)) {
                    return false;
                }
                AudioMuteAllResponse that = (AudioMuteAllResponse) other;
                if (this.muted != that.muted) {
                    return false;
                } else if (!Intrinsics.areEqual(this.time, that.time)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.excludedIds, that.excludedIds)) {
                    return false;
                } else {
                    return this.unMuteRestricted == that.unMuteRestricted;
                }
            } else {
                return true;
            }
        }

        /**
         * For muted false, time null, excludedIds null and unMuteRestricted false, the steps give
         * 1237, 38347, 1188757 and then 36851467 + 1237 = 36852704.
         */
        @Override
        public int hashCode() {
            int result = Boolean.hashCode(this.muted);
            result = result * 31 + (this.time == null ? 0 : this.time.hashCode());
            result = result * 31 + (this.excludedIds == null ? 0 : this.excludedIds.hashCode());
            return result * 31 + Boolean.hashCode(this.unMuteRestricted);
        }

        /**
         * The label unMuteRestricted differs from the wire key "unmuteRestricted".
         */
        @Override
        public String toString() {
            return "{muted=" + this.muted + ", time=" + this.time + ", excludedIds=" + this.excludedIds + ", unMuteRestricted=" + this.unMuteRestricted + '}';
        }

        /**
         * Serializer singleton for the audio mute block. The outer reply's Serializer uses it for
         * element 33.
         */
        public static final class Serializer implements GeneratedSerializer {
            public static final Serializer INSTANCE = new Serializer();
            private static final PluginGeneratedSerialDescriptor descriptor;

            static {
                // Four elements, with names fixed by the addElement order below.
                PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.HandleOfferSDPResponse.AudioMuteAllResponse", INSTANCE, 4);
                serialDescriptor.addElement("muted", true);
                serialDescriptor.addElement("time", false);
                serialDescriptor.addElement("excludedIds", false);
                // The wire key is "unmuteRestricted", while the field and getter use
                // unMuteRestricted. Only element 3, not the outer element 32, is read from here.
                serialDescriptor.addElement("unmuteRestricted", true);
                descriptor = serialDescriptor;
            }

            private Serializer() {
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                serialize(encoder, (AudioMuteAllResponse) value);
            }

            /**
             * Order must match: bare boolean, nullable Long, nullable string list from slot 2,
             * then bare boolean.
             */
            @Override
            public KSerializer[] childSerializers() {
                KSerializer[] childSerializers = AudioMuteAllResponse.access$get$childSerializers$cp();
                return new KSerializer[]{BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(childSerializers[2]), BooleanSerializer.INSTANCE};
            }

            /**
             * Same two-path decoding as the outer serializer, with a single mask of four bits.
             */
            @Override
            public AudioMuteAllResponse deserialize(final Decoder decoder) {
                Intrinsics.checkNotNullParameter(decoder, "decoder");
                SerialDescriptor descriptor = this.getDescriptor();
                CompositeDecoder input = decoder.beginStructure(descriptor);
                KSerializer[] childSerializers = AudioMuteAllResponse.access$get$childSerializers$cp();
                int seen = 0;
                boolean muted = false;
                Long time = null;
                List excludedIds = null;
                boolean unMuteRestricted = false;
                if (input.decodeSequentially()) {
                    muted = input.decodeBooleanElement(descriptor, 0);
                    time = input.decodeNullableSerializableElement(descriptor, 1, LongSerializer.INSTANCE, null);
                    excludedIds = (List) input.decodeNullableSerializableElement(descriptor, 2, childSerializers[2], null);
                    unMuteRestricted = input.decodeBooleanElement(descriptor, 3);
                    // 15 sets all four bits, so both booleans keep the sequentially decoded
                    // values.
                    seen = 15;
                } else {
                    boolean reading = true;

                    while (reading) {
                        int index = input.decodeElementIndex(descriptor);
                        switch (index) {
                            case -1:
                                reading = false;
                                break;
                            case 0:
                                muted = input.decodeBooleanElement(descriptor, 0);
                                seen |= 1;
                                break;
                            case 1:
                                time = input.decodeNullableSerializableElement(descriptor, 1, LongSerializer.INSTANCE, time);
                                seen |= 2;
                                break;
                            case 2:
                                excludedIds = input.decodeNullableSerializableElement(descriptor, 2, childSerializers[2], excludedIds);
                                seen |= 4;
                                break;
                            case 3:
                                unMuteRestricted = input.decodeBooleanElement(descriptor, 3);
                                seen |= 8;
                                break;
                            // Any index outside 0–3 other than -1 throws UnknownFieldException.
                            default:
                                throw new UnknownFieldException(index);
                        }
                    }
                }

                input.endStructure(descriptor);
                // Hands the mask to the constructor, which throws if bit 1 or bit 2 is clear.
                return new AudioMuteAllResponse(seen, muted, time, excludedIds, unMuteRestricted, null);
            }

            public void serialize(final Encoder encoder, final AudioMuteAllResponse value) {
                Intrinsics.checkNotNullParameter(encoder, "encoder");
                Intrinsics.checkNotNullParameter(value, "value");
                SerialDescriptor descriptor = this.getDescriptor();
                CompositeEncoder output = encoder.beginStructure(descriptor);
                AudioMuteAllResponse.write$Self$data_release(value, output, descriptor);
                output.endStructure(descriptor);
            }
        }

        /**
         * Gives outside code the audio mute serializer. The marker constructor is public only so
         * the static field can build the instance while the no-argument constructor stays private.
         */
        public static final class Companion {
            private Companion() {
            }

            public final KSerializer serializer() {
                return Serializer.INSTANCE;
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }

    /**
     * Serializer access point for the outer reply, used through the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public final KSerializer serializer() {
            return Serializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * One member entry in the members map. Eight of its nine elements must be present as keys,
     * while hasRequestedToSpeak may be left out and then defaults to false.
     */
    @Serializable
    public static final class MembersResponse {
        public static final Companion Companion = new Companion(null);
        private final String zuid;
        private final String name;
        private final String memberType;
        /**
         * A nullable Boolean with a false default. It can end up true, false or, when sent as an
         * explicit null, null.
         */
        private final Boolean hasRequestedToSpeak;
        private final MemberAudioResponse audio;
        private final VideoState video;
        private final MemberHoldResponse hold;
        private final Long firstJoinedTime;
        private final Long joinedTime;

        /**
         * Bits 0–8 in seen1 follow the element order zuid, name, memberType, hasRequestedToSpeak,
         * audio, video, hold, firstJoinedTime, joinedTime.
         */
        public MembersResponse(final int seen1, final String zuid, final String name, final String memberType, final Boolean hasRequestedToSpeak, final MemberAudioResponse audio, final VideoState video, final MemberHoldResponse hold, final Long firstJoinedTime, final Long joinedTime, final SerializationConstructorMarker serializationConstructorMarker) {
            // every element except "hasRequestedToSpeak" is required
            if ((seen1 & 503) != 503) {
                // 503 is 0x1F7, which is every bit from 0 to 8 except bit 3. With all keys but
                // hold present, seen1 is 511 - 64 = 447, and 447 & 503 = 439, so this throws.
                PluginExceptionsKt.throwMissingFieldException(seen1, 503, Serializer.INSTANCE.getDescriptor());
            }
            this.zuid = zuid;
            this.name = name;
            this.memberType = memberType;
            // Bit 8 here is hasRequestedToSpeak (element 3). When it is clear, the boxed false
            // default replaces the placeholder.
            if ((seen1 & 8) == 0) {
                this.hasRequestedToSpeak = false;
            } else {
                this.hasRequestedToSpeak = hasRequestedToSpeak;
            }

            this.audio = audio;
            this.video = video;
            this.hold = hold;
            this.firstJoinedTime = firstJoinedTime;
            this.joinedTime = joinedTime;
        }

        /**
         * Always writes eight elements. hasRequestedToSpeak is written only when it differs from
         * false or when defaults are requested.
         */
        public static final void write$Self$data_release(final MembersResponse self, final CompositeEncoder output, final SerialDescriptor serialDesc) {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            output.encodeNullableSerializableElement(serialDesc, 0, stringSerializer, self.zuid);
            output.encodeNullableSerializableElement(serialDesc, 1, stringSerializer, self.name);
            output.encodeNullableSerializableElement(serialDesc, 2, stringSerializer, self.memberType);
            // areEqual(null, false) is false, so a null hasRequestedToSpeak is written as null
            // rather than skipped. Only an actual false is left out.
            if (output.shouldEncodeElementDefault(serialDesc, 3) || !Intrinsics.areEqual(self.hasRequestedToSpeak, false)) {
                output.encodeNullableSerializableElement(serialDesc, 3, BooleanSerializer.INSTANCE, self.hasRequestedToSpeak);
            }

            output.encodeNullableSerializableElement(serialDesc, 4, MemberAudioResponse.MemberAudioResponseSerializer.INSTANCE, self.audio);
            output.encodeNullableSerializableElement(serialDesc, 5, VideoState.Serializer.INSTANCE, self.video);
            output.encodeNullableSerializableElement(serialDesc, 6, MemberHoldResponse.Serializer.INSTANCE, self.hold);
            LongSerializer longSerializer = LongSerializer.INSTANCE;
            output.encodeNullableSerializableElement(serialDesc, 7, longSerializer, self.firstJoinedTime);
            output.encodeNullableSerializableElement(serialDesc, 8, longSerializer, self.joinedTime);
        }

        public final MemberAudioResponse getAudio() {
            return this.audio;
        }

        public final Long getFirstJoinedTime() {
            return this.firstJoinedTime;
        }

        /**
         * May be null if the reply sent null for this key. A missing key gives false instead.
         */
        public final Boolean getHasRequestedToSpeak() {
            return this.hasRequestedToSpeak;
        }

        public final Long getJoinedTime() {
            return this.joinedTime;
        }

        public final String getMemberType() {
            return this.memberType;
        }

        /**
         * Compares all nine fields with null-safe equality. The nested audio, video and hold
         * values use their own equals.
         */
        @Override
        public boolean equals(final Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MembersResponse)) {
                return false;
            }
            MembersResponse that = (MembersResponse) other;
            if (!Intrinsics.areEqual(this.zuid, that.zuid)) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, that.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.memberType, that.memberType)) {
                return false;
            } else if (!Intrinsics.areEqual(this.hasRequestedToSpeak, that.hasRequestedToSpeak)) {
                return false;
            } else if (!Intrinsics.areEqual(this.audio, that.audio)) {
                return false;
            } else if (!Intrinsics.areEqual(this.video, that.video)) {
                return false;
            } else if (!Intrinsics.areEqual(this.hold, that.hold)) {
                return false;
            } else if (!Intrinsics.areEqual(this.firstJoinedTime, that.firstJoinedTime)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.joinedTime, that.joinedTime);
            }
        }

        public final String getName() {
            return this.name;
        }

        public final VideoState getVideo() {
            return this.video;
        }

        /**
         * A 31-based combination over the nine fields in element order, matching equals. Null
         * contributes 0.
         */
        @Override
        public int hashCode() {
            int result = this.zuid == null ? 0 : this.zuid.hashCode();
            result = result * 31 + (this.name == null ? 0 : this.name.hashCode());
            result = result * 31 + (this.memberType == null ? 0 : this.memberType.hashCode());
            result = result * 31 + (this.hasRequestedToSpeak == null ? 0 : this.hasRequestedToSpeak.hashCode());
            result = result * 31 + (this.audio == null ? 0 : this.audio.hashCode());
            result = result * 31 + (this.video == null ? 0 : this.video.hashCode());
            result = result * 31 + (this.hold == null ? 0 : this.hold.hashCode());
            result = result * 31 + (this.firstJoinedTime == null ? 0 : this.firstJoinedTime.hashCode());
            return result * 31 + (this.joinedTime == null ? 0 : this.joinedTime.hashCode());
        }

        @Override
        public String toString() {
            // Prints zuid under the label "id", which is not its wire key.
            return "{id=" + this.zuid + ", name=" + this.name + ", memberType=" + this.memberType + ", hasRequestedToSpeak=" + this.hasRequestedToSpeak + ", audio=" + this.audio + ", video=" + this.video + ", hold=" + this.hold + ", firstJoinedTime=" + this.firstJoinedTime + ", joinedTime=" + this.joinedTime + "}";
        }

        /**
         * Serializer singleton used as the value serializer of the outer members map.
         */
        public static final class Serializer implements GeneratedSerializer {
            public static final Serializer INSTANCE = new Serializer();
            private static final PluginGeneratedSerialDescriptor descriptor;

            static {
                // Nine elements. Only index 3 is declared optional, which matches the bit left out
                // of the 503 mask.
                PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.HandleOfferSDPResponse.MembersResponse", INSTANCE, 9);
                serialDescriptor.addElement("zuid", false);
                serialDescriptor.addElement("name", false);
                serialDescriptor.addElement("memberType", false);
                // Marked optional so the decoder accepts a member entry without this key.
                serialDescriptor.addElement("hasRequestedToSpeak", true);
                serialDescriptor.addElement("audio", false);
                serialDescriptor.addElement("video", false);
                serialDescriptor.addElement("hold", false);
                serialDescriptor.addElement("firstJoinedTime", false);
                serialDescriptor.addElement("joinedTime", false);
                descriptor = serialDescriptor;
            }

            private Serializer() {
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                serialize(encoder, (MembersResponse) value);
            }

            /**
             * Nullable wrappers for all nine elements, including the Boolean. audio, video and
             * hold name the serializers of their own types.
             */
            @Override
            public KSerializer[] childSerializers() {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                LongSerializer longSerializer = LongSerializer.INSTANCE;
                return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE), BuiltinSerializersKt.getNullable(MemberAudioResponse.MemberAudioResponseSerializer.INSTANCE), BuiltinSerializersKt.getNullable(VideoState.Serializer.INSTANCE), BuiltinSerializersKt.getNullable(MemberHoldResponse.Serializer.INSTANCE), BuiltinSerializersKt.getNullable(longSerializer), BuiltinSerializersKt.getNullable(longSerializer)};
            }

            /**
             * Reads one member object. Keys may come in any order, and the constructor checks the
             * collected bits afterwards.
             */
            @Override
            public MembersResponse deserialize(final Decoder decoder) {
                Intrinsics.checkNotNullParameter(decoder, "decoder");
                SerialDescriptor descriptor = this.getDescriptor();
                CompositeDecoder input = decoder.beginStructure(descriptor);
                int seen = 0;
                String zuid = null;
                String name = null;
                String memberType = null;
                Boolean hasRequestedToSpeak = null;
                MemberAudioResponse audio = null;
                VideoState video = null;
                MemberHoldResponse hold = null;
                Long firstJoinedTime = null;
                Long joinedTime = null;
                if (input.decodeSequentially()) {
                    StringSerializer stringSerializer = StringSerializer.INSTANCE;
                    zuid = input.decodeNullableSerializableElement(descriptor, 0, stringSerializer, null);
                    name = input.decodeNullableSerializableElement(descriptor, 1, stringSerializer, null);
                    memberType = input.decodeNullableSerializableElement(descriptor, 2, stringSerializer, null);
                    hasRequestedToSpeak = input.decodeNullableSerializableElement(descriptor, 3, BooleanSerializer.INSTANCE, null);
                    audio = (MemberAudioResponse) input.decodeNullableSerializableElement(descriptor, 4, MemberAudioResponse.MemberAudioResponseSerializer.INSTANCE, null);
                    video = (VideoState) input.decodeNullableSerializableElement(descriptor, 5, VideoState.Serializer.INSTANCE, null);
                    hold = (MemberHoldResponse) input.decodeNullableSerializableElement(descriptor, 6, MemberHoldResponse.Serializer.INSTANCE, null);
                    LongSerializer longSerializer = LongSerializer.INSTANCE;
                    firstJoinedTime = input.decodeNullableSerializableElement(descriptor, 7, longSerializer, null);
                    joinedTime = input.decodeNullableSerializableElement(descriptor, 8, longSerializer, null);
                    // 511 is all nine bits, so the sequential path keeps the decoded
                    // hasRequestedToSpeak as-is.
                    seen = 511;
                } else {
                    boolean reading = true;

                    while (reading) {
                        int index = input.decodeElementIndex(descriptor);
                        switch (index) {
                            case -1:
                                reading = false;
                                break;
                            case 0:
                                zuid = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, zuid);
                                seen |= 1;
                                break;
                            case 1:
                                name = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, name);
                                seen |= 2;
                                break;
                            case 2:
                                memberType = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, memberType);
                                seen |= 4;
                                break;
                            case 3:
                                hasRequestedToSpeak = input.decodeNullableSerializableElement(descriptor, 3, BooleanSerializer.INSTANCE, hasRequestedToSpeak);
                                seen |= 8;
                                break;
                            case 4:
                                audio = input.decodeNullableSerializableElement(descriptor, 4, MemberAudioResponse.MemberAudioResponseSerializer.INSTANCE, audio);
                                seen |= 0x10;
                                break;
                            case 5:
                                video = input.decodeNullableSerializableElement(descriptor, 5, VideoState.Serializer.INSTANCE, video);
                                seen |= 0x20;
                                break;
                            case 6:
                                hold = input.decodeNullableSerializableElement(descriptor, 6, MemberHoldResponse.Serializer.INSTANCE, hold);
                                seen |= 0x40;
                                break;
                            case 7:
                                firstJoinedTime = input.decodeNullableSerializableElement(descriptor, 7, LongSerializer.INSTANCE, firstJoinedTime);
                                seen |= 0x80;
                                break;
                            case 8:
                                joinedTime = input.decodeNullableSerializableElement(descriptor, 8, LongSerializer.INSTANCE, joinedTime);
                                seen |= 0x100;
                                break;
                            default:
                                throw new UnknownFieldException(index);
                        }
                    }
                }

                input.endStructure(descriptor);
                // Passes the mask. The constructor rejects the entry unless every required bit in
                // 503 is set.
                return new MembersResponse(seen, zuid, name, memberType, hasRequestedToSpeak, audio, video, hold, firstJoinedTime, joinedTime, null);
            }

            public void serialize(final Encoder encoder, final MembersResponse value) {
                Intrinsics.checkNotNullParameter(encoder, "encoder");
                Intrinsics.checkNotNullParameter(value, "value");
                SerialDescriptor descriptor = this.getDescriptor();
                CompositeEncoder output = encoder.beginStructure(descriptor);
                MembersResponse.write$Self$data_release(value, output, descriptor);
                output.endStructure(descriptor);
            }
        }

        public static final class Companion {
            private Companion() {
            }

            public final KSerializer serializer() {
                return Serializer.INSTANCE;
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }

        /**
         * Single-element hold record. The status key must be present, though its value may be
         * null.
         */
        @Serializable
        public static final class MemberHoldResponse {
            public static final Companion Companion = new Companion(null);
            private final String status;

            /**
             * With one element the mask is just bit 0. A missing status key makes seen 0 and
             * throws.
             */
            public MemberHoldResponse(final int seen, final String status, final SerializationConstructorMarker serializationConstructorMarker) {
                if ((seen & 1) != 1) {
                    PluginExceptionsKt.throwMissingFieldException(seen, 1, Serializer.INSTANCE.getDescriptor());
                }
                this.status = status;
            }

            /**
             * Always writes status, even when it is null, so the key is present when this object
             * is read back.
             */
            public static final void write$Self$data_release(final MemberHoldResponse self, final CompositeEncoder output, final SerialDescriptor serialDesc) {
                output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.status);
            }

            @Override
            public boolean equals(final Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof MemberHoldResponse)) {
                    return false;
                }
                MemberHoldResponse that = (MemberHoldResponse) other;
                return Intrinsics.areEqual(this.status, that.status);
            }

            /**
             * Null status hashes to 0, matching equals, which treats two null statuses as equal.
             */
            @Override
            public int hashCode() {
                return this.status == null ? 0 : this.status.hashCode();
            }

            @Override
            public String toString() {
                return "{status=" + this.status + "}";
            }

            public static final class Serializer implements GeneratedSerializer {
                public static final Serializer INSTANCE = new Serializer();
                private static final PluginGeneratedSerialDescriptor descriptor;

                static {
                    PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.HandleOfferSDPResponse.MembersResponse.MemberHoldResponse", INSTANCE, 1);
                    serialDescriptor.addElement("status", false);
                    descriptor = serialDescriptor;
                }

                private Serializer() {
                }

                @Override
                public SerialDescriptor getDescriptor() {
                    return descriptor;
                }

                @Override
                public KSerializer[] typeParametersSerializers() {
                    return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
                }

                @Override
                public void serialize(Encoder encoder, Object value) {
                    serialize(encoder, (MemberHoldResponse) value);
                }

                @Override
                public KSerializer[] childSerializers() {
                    return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
                }

                /**
                 * Sequential formats always deliver the one element, so seen can start as 1 on
                 * that path.
                 */
                @Override
                public MemberHoldResponse deserialize(final Decoder decoder) {
                    Intrinsics.checkNotNullParameter(decoder, "decoder");
                    SerialDescriptor descriptor = this.getDescriptor();
                    CompositeDecoder input = decoder.beginStructure(descriptor);
                    // Initialised to 1 for the sequential branch. The key-driven branch resets it
                    // to 0 before reading.
                    int seen = 1;
                    String status;
                    if (input.decodeSequentially()) {
                        status = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, null);
                    } else {
                        boolean reading = true;
                        seen = 0;
                        status = null;

                        while (reading) {
                            int index = input.decodeElementIndex(descriptor);
                            // Only index 0 is valid. -1 ends the loop and anything else throws
                            // UnknownFieldException.
                            if (index != -1) {
                                if (index != 0) {
                                    throw new UnknownFieldException(index);
                                }

                                status = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, status);
                                seen = 1;
                            } else {
                                reading = false;
                            }
                        }
                    }

                    input.endStructure(descriptor);
                    return new MemberHoldResponse(seen, status, null);
                }

                public void serialize(final Encoder encoder, final MemberHoldResponse value) {
                    Intrinsics.checkNotNullParameter(encoder, "encoder");
                    Intrinsics.checkNotNullParameter(value, "value");
                    SerialDescriptor descriptor = this.getDescriptor();
                    CompositeEncoder output = encoder.beginStructure(descriptor);
                    MemberHoldResponse.write$Self$data_release(value, output, descriptor);
                    output.endStructure(descriptor);
                }
            }

            public static final class Companion {
                private Companion() {
                }

                public final KSerializer serializer() {
                    return Serializer.INSTANCE;
                }

                public Companion(DefaultConstructorMarker marker) {
                    this();
                }
            }
        }
    }

    /**
     * Spotlight state for element 44. The three flags are optional with false defaults, while
     * actionUserId, time and userIds must be present as keys.
     */
    @Serializable
    public static final class SpotLightModeResponse {
        public static final Companion Companion = new Companion(null);
        /**
         * Slot 5 holds the userIds string-list serializer. The other five elements use singletons.
         */
        private static final KSerializer[] $childSerializers = {null, null, null, null, null, new ArrayListSerializer(StringSerializer.INSTANCE)};
        private final String actionUserId;
        private final boolean enabled;
        private final boolean restrictSpeakersAudio;
        private final boolean restrictSpeakersVideo;
        private final Long time;
        private final List userIds;

        /**
         * seen1 bits 0–5 follow actionUserId, enabled, restrictSpeakersAudio,
         * restrictSpeakersVideo, time and userIds.
         */
        public SpotLightModeResponse(final int seen1, final String actionUserId, final boolean enabled, final boolean restrictSpeakersAudio, final boolean restrictSpeakersVideo, final Long time, final List userIds, final SerializationConstructorMarker serializationConstructorMarker) {
            // "actionUserId", "time" and "userIds" are required
            if ((seen1 & 49) != 49) {
                // 49 is 0b110001, covering bits 0, 4 and 5. A reply with only actionUserId and
                // enabled gives 3 & 49 = 1, which throws because time and userIds are missing.
                PluginExceptionsKt.throwMissingFieldException(seen1, 49, Serializer.INSTANCE.getDescriptor());
            }
            this.actionUserId = actionUserId;
            // Each flag checks its own bit (2, 4 and 8 here and below) and falls back to false
            // when the key was absent.
            if ((seen1 & 2) == 0) {
                this.enabled = false;
            } else {
                this.enabled = enabled;
            }

            if ((seen1 & 4) == 0) {
                this.restrictSpeakersAudio = false;
            } else {
                this.restrictSpeakersAudio = restrictSpeakersAudio;
            }

            if ((seen1 & 8) == 0) {
                this.restrictSpeakersVideo = false;
            } else {
                this.restrictSpeakersVideo = restrictSpeakersVideo;
            }

            this.time = time;
            this.userIds = userIds;
        }

        public static final KSerializer[] access$get$childSerializers$cp() {
            return $childSerializers;
        }

        /**
         * Writes actionUserId, time and userIds every time. Each of the three flags is written
         * only when true or when defaults are requested.
         */
        public static final void write$Self$data_release(final SpotLightModeResponse self, final CompositeEncoder output, final SerialDescriptor serialDesc) {
            final KSerializer[] childSerializers = $childSerializers;
            output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.actionUserId);
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.enabled) {
                output.encodeBooleanElement(serialDesc, 1, self.enabled);
            }

            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.restrictSpeakersAudio) {
                output.encodeBooleanElement(serialDesc, 2, self.restrictSpeakersAudio);
            }

            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.restrictSpeakersVideo) {
                output.encodeBooleanElement(serialDesc, 3, self.restrictSpeakersVideo);
            }

            // time and userIds are written even when null, so the constructor's 49 mask is met on
            // decode.
            output.encodeNullableSerializableElement(serialDesc, 4, LongSerializer.INSTANCE, self.time);
            output.encodeNullableSerializableElement(serialDesc, 5, childSerializers[5], self.userIds);
        }

        public final boolean getEnabled() {
            return this.enabled;
        }

        public final boolean getRestrictSpeakersVideo() {
            return this.restrictSpeakersVideo;
        }

        public final List getUserIds() {
            return this.userIds;
        }

        @Override
        public boolean equals(final Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SpotLightModeResponse)) {
                return false;
            }
            SpotLightModeResponse that = (SpotLightModeResponse) other;
            if (!Intrinsics.areEqual(this.actionUserId, that.actionUserId)) {
                return false;
            } else if (this.enabled != that.enabled) {
                return false;
            } else if (this.restrictSpeakersAudio != that.restrictSpeakersAudio) {
                return false;
            } else if (this.restrictSpeakersVideo != that.restrictSpeakersVideo) {
                return false;
            } else if (!Intrinsics.areEqual(this.time, that.time)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.userIds, that.userIds);
            }
        }

        /**
         * Folds actionUserId, the three flags and then time and userIds with multiplier 31, in the
         * same order as equals.
         */
        @Override
        public int hashCode() {
            int result = this.actionUserId == null ? 0 : this.actionUserId.hashCode();
            result = result * 31 + Boolean.hashCode(this.enabled);
            result = result * 31 + Boolean.hashCode(this.restrictSpeakersAudio);
            result = result * 31 + Boolean.hashCode(this.restrictSpeakersVideo);
            result = result * 31 + (this.time == null ? 0 : this.time.hashCode());
            return result * 31 + (this.userIds == null ? 0 : this.userIds.hashCode());
        }

        @Override
        public String toString() {
            return "{actionUserId=" + this.actionUserId + ", enabled=" + this.enabled + ", restrictSpeakersAudio=" + this.restrictSpeakersAudio + ", restrictSpeakersVideo=" + this.restrictSpeakersVideo + ", time=" + this.time + ", userIds=" + this.userIds + "}";
        }

        public static final class Serializer implements GeneratedSerializer {
            public static final Serializer INSTANCE = new Serializer();
            private static final PluginGeneratedSerialDescriptor descriptor;

            static {
                PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.HandleOfferSDPResponse.SpotLightModeResponse", INSTANCE, 6);
                serialDescriptor.addElement("actionUserId", false);
                serialDescriptor.addElement("enabled", true);
                serialDescriptor.addElement("restrictSpeakersAudio", true);
                serialDescriptor.addElement("restrictSpeakersVideo", true);
                serialDescriptor.addElement("time", false);
                serialDescriptor.addElement("userIds", false);
                descriptor = serialDescriptor;
            }

            private Serializer() {
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                serialize(encoder, (SpotLightModeResponse) value);
            }

            /**
             * Order: nullable string, three bare booleans, nullable Long, then the nullable list
             * serializer from slot 5.
             */
            @Override
            public KSerializer[] childSerializers() {
                KSerializer[] childSerializers = SpotLightModeResponse.access$get$childSerializers$cp();
                BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
                return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), booleanSerializer, booleanSerializer, booleanSerializer, BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(childSerializers[5])};
            }

            @Override
            public SpotLightModeResponse deserialize(final Decoder decoder) {
                Intrinsics.checkNotNullParameter(decoder, "decoder");
                SerialDescriptor descriptor = this.getDescriptor();
                CompositeDecoder input = decoder.beginStructure(descriptor);
                final KSerializer[] childSerializers = SpotLightModeResponse.access$get$childSerializers$cp();
                int seen = 0;
                String actionUserId = null;
                boolean enabled = false;
                boolean restrictSpeakersAudio = false;
                boolean restrictSpeakersVideo = false;
                Long time = null;
                List userIds = null;
                if (input.decodeSequentially()) {
                    actionUserId = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, null);
                    enabled = input.decodeBooleanElement(descriptor, 1);
                    restrictSpeakersAudio = input.decodeBooleanElement(descriptor, 2);
                    restrictSpeakersVideo = input.decodeBooleanElement(descriptor, 3);
                    time = input.decodeNullableSerializableElement(descriptor, 4, LongSerializer.INSTANCE, null);
                    userIds = (List) input.decodeNullableSerializableElement(descriptor, 5, childSerializers[5], null);
                    // 63 sets all six bits, so the sequentially decoded flags are kept rather than
                    // defaulted.
                    seen = 63;
                } else {
                    boolean reading = true;

                    while (reading) {
                        int index = input.decodeElementIndex(descriptor);
                        switch (index) {
                            case -1:
                                reading = false;
                                break;
                            case 0:
                                actionUserId = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, actionUserId);
                                seen |= 1;
                                break;
                            case 1:
                                enabled = input.decodeBooleanElement(descriptor, 1);
                                seen |= 2;
                                break;
                            case 2:
                                restrictSpeakersAudio = input.decodeBooleanElement(descriptor, 2);
                                seen |= 4;
                                break;
                            case 3:
                                restrictSpeakersVideo = input.decodeBooleanElement(descriptor, 3);
                                seen |= 8;
                                break;
                            case 4:
                                time = input.decodeNullableSerializableElement(descriptor, 4, LongSerializer.INSTANCE, time);
                                seen |= 16;
                                break;
                            case 5:
                                userIds = input.decodeNullableSerializableElement(descriptor, 5, childSerializers[5], userIds);
                                seen |= 32;
                                break;
                            default:
                                throw new UnknownFieldException(index);
                        }
                    }
                }

                input.endStructure(descriptor);
                // The constructor applies the 49 mask and the per-flag defaults to the collected
                // values.
                return new SpotLightModeResponse(seen, actionUserId, enabled, restrictSpeakersAudio, restrictSpeakersVideo, time, userIds, null);
            }

            public void serialize(final Encoder encoder, final SpotLightModeResponse value) {
                Intrinsics.checkNotNullParameter(encoder, "encoder");
                Intrinsics.checkNotNullParameter(value, "value");
                SerialDescriptor descriptor = this.getDescriptor();
                CompositeEncoder output = encoder.beginStructure(descriptor);
                SpotLightModeResponse.write$Self$data_release(value, output, descriptor);
                output.endStructure(descriptor);
            }
        }

        /**
         * Access point for the spotlight serializer, built once in the static Companion field.
         */
        public static final class Companion {
            private Companion() {
            }

            public final KSerializer serializer() {
                return Serializer.INSTANCE;
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }
}
