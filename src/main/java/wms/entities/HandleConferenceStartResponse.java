/*
 * Holds one conference-start message and converts it to and from a kotlinx.serialization format.
 * It nests ConferenceStartOfferDetailsResponse, which holds an audio and a video
 * DownStreamOfferResponse. Each of the three classes keeps a descriptor that fixes element names
 * by index, a static table of collection serializers, and a constructor that takes a bit set of
 * the elements that were read. deserialize fills locals and sets one bit per element read, then
 * hands both to that constructor, which throws when a required bit is clear. serialize opens a
 * structure, delegates to the class's static write method and closes it, so the outer serializer
 * reaches the nested ones through their INSTANCE fields.
 */
package wms.entities;

import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlinx.serialization.UnknownFieldException;

/**
 * Immutable value with 25 serial elements. Every field except isMixingEnabled is a nullable
 * reference, so a present element may still hold null.
 */
@kotlinx.serialization.Serializable
public final class HandleConferenceStartResponse {
    /**
     * Entry point to the serializer: Companion.serializer() returns
     * HandleConferenceStartResponseSerializer.INSTANCE.
     */
    public static final HandleConferenceStartResponseCompanion Companion = new HandleConferenceStartResponseCompanion(null);
    /**
     * Indexed by element number and filled once in the static block below; entries are null where
     * the element's serializer is named directly at each use.
     */
    private static final kotlinx.serialization.KSerializer[] serializers;
    private final String title;
    private final String conferenceHostId;
    private final Integer connectionDataMode;
    private final String conferenceHostName;
    private final String conferenceId;
    private final Long startTime;
    private final Integer speakerCount;
    private final Integer mainSpeakerCount;
    private final Long messageTime;
    private final String conferenceType;
    /**
     * The only primitive field and the only optional element. When the input lacks it, the
     * constructor stores false.
     */
    private final boolean isMixingEnabled;
    private final String sessionId;
    private final ConferenceStartOfferDetailsResponse offerDetails;
    private final String turnUserName;
    private final String turnCredential;
    /**
     * Decoded through entry 15, so keys are strings and values are JSON elements kept unparsed.
     */
    private final Map invitedMembersObject;
    /**
     * Decoded through entry 16, a map from string to string.
     */
    private final Map scope;
    /**
     * A flat list of strings, entry 17.
     */
    private final List turnServers;
    /**
     * A list of lists of strings, entry 18; toString reports only whether it is non-empty.
     */
    private final List turnUrlsLists;
    private final String mediaServerDomain;
    private final List videoGridSsrcList;
    private final List videoGridStreamIds;
    private final VideoGridPageDetailsResponse videoGridPageDetails;
    /**
     * Its serial key is ttl, not the field name, so input must use ttl to fill it.
     */
    private final Long meetingTimeLimit;
    /**
     * Its serial key is the all-lowercase expiryalertbannertiming, and its elements are decoded as
     * Long values.
     */
    private final List expiryAlertBannerTiming;

    static {
        // Declared without a value; Java accepts the later reads because the assignment inside
        // entry 15 is evaluated first, left to right, in the array initializer.
        StringSerializer stringSerializer;
        // Positions follow element indexes 0 to 24. Only collection-valued elements have an entry;
        // the others stay null because writeSelf and the decoder name their serializer directly.
        // Index 15 maps String keys to values of kotlinx.serialization.json.JsonElementSerializer.INSTANCE, and 16 maps String to String. Indexes
        // 17, 20 and 21 are lists of strings, 18 is a list of lists of strings, and 24 is a list
        // of the type used for the Long elements. stringSerializer is assigned inside entry 15 and
        // reused by the later entries, so that entry must stay ahead of them.
        serializers = new kotlinx.serialization.KSerializer[]{null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                new LinkedHashMapSerializer(stringSerializer = StringSerializer.INSTANCE, kotlinx.serialization.json.JsonElementSerializer.INSTANCE), new LinkedHashMapSerializer(stringSerializer, stringSerializer),
                new kotlinx.serialization.internal.ArrayListSerializer(stringSerializer), new kotlinx.serialization.internal.ArrayListSerializer(new kotlinx.serialization.internal.ArrayListSerializer(stringSerializer)), null,
                new kotlinx.serialization.internal.ArrayListSerializer(stringSerializer), new kotlinx.serialization.internal.ArrayListSerializer(stringSerializer), null, null, new kotlinx.serialization.internal.ArrayListSerializer(LongSerializer.INSTANCE)};
    }

    /**
     * Bit i of seen stands for element i, as set by the deserializer. The constructor copies each
     * argument unchanged once the mask check passes; the trailing marker only keeps this signature
     * apart from others.
     */
    public HandleConferenceStartResponse(int seen, String title, String conferenceHostId, Integer connectionDataMode, String conferenceHostName, String conferenceId, Long startTime, Integer speakerCount, Integer mainSpeakerCount, Long messageTime, String conferenceType, boolean isMixingEnabled, String sessionId, ConferenceStartOfferDetailsResponse offerDetails, String turnUserName, String turnCredential, Map invitedMembersObject, Map scope, List turnServers, List turnUrlsLists, String mediaServerDomain, List videoGridSsrcList, List videoGridStreamIds, VideoGridPageDetailsResponse videoGridPageDetails, Long meetingTimeLimit, List expiryAlertBannerTiming, SerializationConstructorMarker serializationConstructorMarker) {
        // every field except isMixingEnabled (bit 10) is required
        if ((33553407 & seen) != 33553407) {
            // The mask is 2^25 - 1 = 33554431 minus bit 10 (1024), giving 33553407. If title was
            // never read, seen is 33554430, the AND gives 33553406 and this throws, listing the
            // required names whose bits are clear.
            PluginExceptionsKt.throwMissingFieldException(seen, 33553407, HandleConferenceStartResponseSerializer.INSTANCE.getDescriptor());
        }
        // Reached only after the mask check, so a null stored here means the element was present
        // with a null value, not that it was missing.
        this.title = title;
        this.conferenceHostId = conferenceHostId;
        this.connectionDataMode = connectionDataMode;
        this.conferenceHostName = conferenceHostName;
        this.conferenceId = conferenceId;
        this.startTime = startTime;
        this.speakerCount = speakerCount;
        this.mainSpeakerCount = mainSpeakerCount;
        this.messageTime = messageTime;
        this.conferenceType = conferenceType;
        // 1024 is bit 10. When it is clear the argument is ignored and false is stored, which
        // matches the decoder's default and writeSelf's omission rule.
        if ((seen & 1024) == 0) {
            this.isMixingEnabled = false;
        } else {
            this.isMixingEnabled = isMixingEnabled;
        }

        // The remaining fields are stored as received, with no validation of content or length.
        this.sessionId = sessionId;
        this.offerDetails = offerDetails;
        this.turnUserName = turnUserName;
        this.turnCredential = turnCredential;
        this.invitedMembersObject = invitedMembersObject;
        this.scope = scope;
        this.turnServers = turnServers;
        this.turnUrlsLists = turnUrlsLists;
        this.mediaServerDomain = mediaServerDomain;
        this.videoGridSsrcList = videoGridSsrcList;
        this.videoGridStreamIds = videoGridStreamIds;
        this.videoGridPageDetails = videoGridPageDetails;
        this.meetingTimeLimit = meetingTimeLimit;
        this.expiryAlertBannerTiming = expiryAlertBannerTiming;
    }

    /**
     * Returns the same array instance, not a copy. writeSelf, childSerializers() and deserialize() all index into it by
     * element number.
     */
    public static final kotlinx.serialization.KSerializer[] getSerializers() {
        return serializers;
    }

    /**
     * Writes all 25 elements in index order, so a sequential decoder reads them back in the same
     * order. Only element 10 can be left out; the others are always written, as null when the
     * field is null.
     */
    public static final void writeSelf(HandleConferenceStartResponse self, kotlinx.serialization.encoding.CompositeEncoder output, kotlinx.serialization.descriptors.SerialDescriptor serialDesc) {
        // Local alias for the static table; only entries 15 to 18, 20, 21 and 24 are read from it
        // below.
        kotlinx.serialization.KSerializer[] fieldSerializers = serializers;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        output.encodeNullableSerializableElement(serialDesc, 0, stringSerializer, self.title);
        output.encodeNullableSerializableElement(serialDesc, 1, stringSerializer, self.conferenceHostId);
        // One IntSerializer instance serves elements 2, 6 and 7.
        kotlinx.serialization.internal.IntSerializer intSerializer = kotlinx.serialization.internal.IntSerializer.INSTANCE;
        output.encodeNullableSerializableElement(serialDesc, 2, intSerializer, self.connectionDataMode);
        output.encodeNullableSerializableElement(serialDesc, 3, stringSerializer, self.conferenceHostName);
        output.encodeNullableSerializableElement(serialDesc, 4, stringSerializer, self.conferenceId);
        // One LongSerializer instance serves elements 5, 8 and 23.
        LongSerializer longSerializer = LongSerializer.INSTANCE;
        output.encodeNullableSerializableElement(serialDesc, 5, longSerializer, self.startTime);
        output.encodeNullableSerializableElement(serialDesc, 6, intSerializer, self.speakerCount);
        output.encodeNullableSerializableElement(serialDesc, 7, intSerializer, self.mainSpeakerCount);
        output.encodeNullableSerializableElement(serialDesc, 8, longSerializer, self.messageTime);
        output.encodeNullableSerializableElement(serialDesc, 9, stringSerializer, self.conferenceType);
        // isMixingEnabled is written when it is true, or when it is false and the format asks for
        // defaults. Otherwise a false value is dropped, and decoding restores false from the
        // constructor's default, so the round trip keeps the value.
        if (output.shouldEncodeElementDefault(serialDesc, 10) || self.isMixingEnabled) {
            output.encodeBooleanElement(serialDesc, 10, self.isMixingEnabled);
        }

        output.encodeNullableSerializableElement(serialDesc, 11, stringSerializer, self.sessionId);
        // The nested offer details go through their own serializer, which writes the audio and
        // video offers as a sub-structure.
        output.encodeNullableSerializableElement(serialDesc, 12, ConferenceStartOfferDetailsResponse.ConferenceStartOfferDetailsResponseSerializer.INSTANCE, self.offerDetails);
        output.encodeNullableSerializableElement(serialDesc, 13, stringSerializer, self.turnUserName);
        output.encodeNullableSerializableElement(serialDesc, 14, stringSerializer, self.turnCredential);
        // Collection elements must use the table entries, because those carry the key, value and
        // element serializers the decoder also uses.
        output.encodeNullableSerializableElement(serialDesc, 15, fieldSerializers[15], self.invitedMembersObject);
        output.encodeNullableSerializableElement(serialDesc, 16, fieldSerializers[16], self.scope);
        output.encodeNullableSerializableElement(serialDesc, 17, fieldSerializers[17], self.turnServers);
        output.encodeNullableSerializableElement(serialDesc, 18, fieldSerializers[18], self.turnUrlsLists);
        output.encodeNullableSerializableElement(serialDesc, 19, stringSerializer, self.mediaServerDomain);
        output.encodeNullableSerializableElement(serialDesc, 20, fieldSerializers[20], self.videoGridSsrcList);
        output.encodeNullableSerializableElement(serialDesc, 21, fieldSerializers[21], self.videoGridStreamIds);
        output.encodeNullableSerializableElement(serialDesc, 22, VideoGridPageDetailsResponse.VideoGridPageDetailsResponseSerializer.INSTANCE, self.videoGridPageDetails);
        // Element 23 is written under the serial key ttl.
        output.encodeNullableSerializableElement(serialDesc, 23, longSerializer, self.meetingTimeLimit);
        // Last element; after it serialize closes the structure.
        output.encodeNullableSerializableElement(serialDesc, 24, fieldSerializers[24], self.expiryAlertBannerTiming);
    }

    public final String getConferenceHostId() {
        return this.conferenceHostId;
    }

    public final String getConferenceHostName() {
        return this.conferenceHostName;
    }

    public final String getConferenceId() {
        return this.conferenceId;
    }

    /**
     * Returns the stored list without copying it; if that list is mutable, changes made through it
     * also change what equals and hashCode return.
     */
    public final List getExpiryAlertBannerTiming() {
        return this.expiryAlertBannerTiming;
    }

    /**
     * Value read from the ttl key; null when the input held null there.
     */
    public final Long getMeetingTimeLimit() {
        return this.meetingTimeLimit;
    }

    /**
     * May be null, since element 12 is decoded as nullable.
     */
    public final ConferenceStartOfferDetailsResponse getOfferDetails() {
        return this.offerDetails;
    }

    /**
     * Boxed, so callers must handle null before unboxing.
     */
    public final Long getStartTime() {
        return this.startTime;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Returns the raw credential, although toString reports only whether it is non-empty.
     */
    public final String getTurnCredential() {
        return this.turnCredential;
    }

    /**
     * Each inner list is a list of strings; the outer list is returned without copying.
     */
    public final List getTurnUrlsLists() {
        return this.turnUrlsLists;
    }

    public final String getTurnUserName() {
        return this.turnUserName;
    }

    /**
     * Returns the stored list itself; toString prints it under the label videoGridSSRCList.
     */
    public final List getVideoGridSsrcList() {
        return this.videoGridSsrcList;
    }

    public final List getVideoGridStreamIds() {
        return this.videoGridStreamIds;
    }

    @Override
    public String toString() {
        // Fields are appended in a fixed order that starts with conferenceId and does not follow
        // the element indexes.
        StringBuilder builder = new StringBuilder();
        builder.append("{conferenceId=").append(this.conferenceId).append(", title=").append(this.title).append(", conferenceHostId=").append(this.conferenceHostId).append(", connectionDataMode=").append(this.connectionDataMode).append(", conferenceHostName=").append(this.conferenceHostName).append(", startTime=").append(this.startTime).append(", speakerCount=").append(this.speakerCount).append(", mainSpeakerCount=").append(this.mainSpeakerCount).append(", messageTime=").append(this.messageTime).append(", conferenceType=").append(this.conferenceType).append(", isMixingEnabled=").append(this.isMixingEnabled).append(", sessionId=").append(this.sessionId).append(", offerDetails=").append(this.offerDetails).append(", turnUserName=");
        // TURN credentials and servers are only reported as present or absent
        CharSequence text = this.turnUserName;
        // Prints true only for a non-empty value: null gives false, "" gives false, "abc" gives
        // true.
        builder.append(!(text == null || text.length() == 0)).append(", turnCredential=");
        text = this.turnCredential;
        // A newline and a tab start a second line before the map fields, which are printed in
        // full.
        builder.append(!(text == null || text.length() == 0)).append(",\n\tinvitedMembersObject=").append(this.invitedMembersObject).append(", scope=").append(this.scope).append(", turnServers=");
        Collection collection = this.turnServers;
        // Prints whether the list has at least one entry: null or an empty list gives false.
        builder.append(!(collection == null || collection.isEmpty())).append(", turnUrls=");
        collection = this.turnUrlsLists;
        // The labels turnUrls and videoGridSSRCList differ from the field names, so a search of
        // this output has to use these labels.
        return builder.append(!(collection == null || collection.isEmpty())).append(", mediaServerDomain=").append(this.mediaServerDomain).append(", videoGridSSRCList=").append(this.videoGridSsrcList).append(", videoGridStreamIds=").append(this.videoGridStreamIds).append(", videoGridPageDetails=").append(this.videoGridPageDetails).append(", meetingTimeLimit=").append(this.meetingTimeLimit).append(", expiryAlertBannerTiming=").append(this.expiryAlertBannerTiming).append('}').toString();
    }

    @Override
    public int hashCode() {
        // Builds the usual polynomial: result = result * 31 + fieldHash for each field in element
        // order, with null counting as 0 and int overflow wrapping. With title hash 7 and
        // conferenceHostId null, the second step gives 7 * 31 + 0 = 217.
        int result = this.title == null ? 0 : this.title.hashCode();
        result = result * 31 + (this.conferenceHostId == null ? 0 : this.conferenceHostId.hashCode());
        result = result * 31 + (this.connectionDataMode == null ? 0 : this.connectionDataMode.hashCode());
        result = result * 31 + (this.conferenceHostName == null ? 0 : this.conferenceHostName.hashCode());
        result = result * 31 + (this.conferenceId == null ? 0 : this.conferenceId.hashCode());
        result = result * 31 + (this.startTime == null ? 0 : this.startTime.hashCode());
        result = result * 31 + (this.speakerCount == null ? 0 : this.speakerCount.hashCode());
        result = result * 31 + (this.mainSpeakerCount == null ? 0 : this.mainSpeakerCount.hashCode());
        result = result * 31 + (this.messageTime == null ? 0 : this.messageTime.hashCode());
        result = result * 31 + (this.conferenceType == null ? 0 : this.conferenceType.hashCode());
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        result = result * 31 + Boolean.hashCode(this.isMixingEnabled);
        result = result * 31 + (this.sessionId == null ? 0 : this.sessionId.hashCode());
        result = result * 31 + (this.offerDetails == null ? 0 : this.offerDetails.hashCode());
        result = result * 31 + (this.turnUserName == null ? 0 : this.turnUserName.hashCode());
        result = result * 31 + (this.turnCredential == null ? 0 : this.turnCredential.hashCode());
        // Map and list hashes depend on their contents, so two values equal by contents hash the
        // same, as equals requires.
        result = result * 31 + (this.invitedMembersObject == null ? 0 : this.invitedMembersObject.hashCode());
        result = result * 31 + (this.scope == null ? 0 : this.scope.hashCode());
        result = result * 31 + (this.turnServers == null ? 0 : this.turnServers.hashCode());
        result = result * 31 + (this.turnUrlsLists == null ? 0 : this.turnUrlsLists.hashCode());
        result = result * 31 + (this.mediaServerDomain == null ? 0 : this.mediaServerDomain.hashCode());
        result = result * 31 + (this.videoGridSsrcList == null ? 0 : this.videoGridSsrcList.hashCode());
        result = result * 31 + (this.videoGridStreamIds == null ? 0 : this.videoGridStreamIds.hashCode());
        result = result * 31 + (this.videoGridPageDetails == null ? 0 : this.videoGridPageDetails.hashCode());
        result = result * 31 + (this.meetingTimeLimit == null ? 0 : this.meetingTimeLimit.hashCode());
        result = result * 31 + (this.expiryAlertBannerTiming == null ? 0 : this.expiryAlertBannerTiming.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object other) {
        // Same reference: equal without comparing the 25 fields.
        if (this == other) {
            return true;
        } else if (!(other instanceof HandleConferenceStartResponse)) {
            return false;
        } else {
            HandleConferenceStartResponse that = (HandleConferenceStartResponse) other;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the
            // first value.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, that.title)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.conferenceHostId, that.conferenceHostId)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.connectionDataMode, that.connectionDataMode)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.conferenceHostName, that.conferenceHostName)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.conferenceId, that.conferenceId)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.startTime, that.startTime)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.speakerCount, that.speakerCount)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.mainSpeakerCount, that.mainSpeakerCount)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.messageTime, that.messageTime)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.conferenceType, that.conferenceType)) {
                return false;
            } else if (this.isMixingEnabled != that.isMixingEnabled) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sessionId, that.sessionId)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.offerDetails, that.offerDetails)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.turnUserName, that.turnUserName)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.turnCredential, that.turnCredential)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.invitedMembersObject, that.invitedMembersObject)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.scope, that.scope)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.turnServers, that.turnServers)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.turnUrlsLists, that.turnUrlsLists)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.mediaServerDomain, that.mediaServerDomain)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.videoGridSsrcList, that.videoGridSsrcList)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.videoGridStreamIds, that.videoGridStreamIds)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.videoGridPageDetails, that.videoGridPageDetails)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.meetingTimeLimit, that.meetingTimeLimit)) {
                return false;
            } else {
                // Reached only when the first 24 comparisons all matched; the result rests on the
                // last element alone.
                return kotlin.jvm.internal.Intrinsics.areEqual(this.expiryAlertBannerTiming, that.expiryAlertBannerTiming);
            }
        }
    }

    /**
     * Element indexes 0 to 24 are fixed by the order of the names in the static block. writeSelf,
     * childSerializers(), deserialize(), the serializer table and the constructor's bit mask all rely on that order, so
     * inserting or reordering a name shifts every later index.
     */
    public static final class HandleConferenceStartResponseSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
        /**
         * Shared stateless instance; the descriptor and every nested serializer are reached
         * through static fields.
         */
        public static final HandleConferenceStartResponseSerializer INSTANCE = new HandleConferenceStartResponseSerializer();
        /**
         * Built once in the static block below; its element order defines the indexes used
         * everywhere in this class.
         */
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // The serial name given here identifies the type to formats that record it; 25 is the
            // element count and must match the addElement calls.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.HandleConferenceStartResponse", INSTANCE, 25);
            // false marks an element as required, so its bit belongs in the constructor's mask.
            serialDesc.addElement("title", false);
            serialDesc.addElement("conferenceHostId", false);
            serialDesc.addElement("connectionDataMode", false);
            serialDesc.addElement("conferenceHostName", false);
            serialDesc.addElement("conferenceId", false);
            serialDesc.addElement("startTime", false);
            serialDesc.addElement("speakerCount", false);
            serialDesc.addElement("mainSpeakerCount", false);
            serialDesc.addElement("messageTime", false);
            serialDesc.addElement("conferenceType", false);
            // true marks the one optional element, which is why bit 10 is absent from the mask
            // 33553407.
            serialDesc.addElement("isMixingEnabled", true);
            serialDesc.addElement("sessionId", false);
            serialDesc.addElement("offerDetails", false);
            serialDesc.addElement("turnUserName", false);
            serialDesc.addElement("turnCredential", false);
            serialDesc.addElement("invitedMembersObject", false);
            serialDesc.addElement("scope", false);
            serialDesc.addElement("turnServers", false);
            serialDesc.addElement("turnUrlsLists", false);
            serialDesc.addElement("mediaServerDomain", false);
            serialDesc.addElement("videoGridSsrcList", false);
            serialDesc.addElement("videoGridStreamIds", false);
            serialDesc.addElement("videoGridPageDetails", false);
            // The serial key for meetingTimeLimit is ttl; keys are matched as written here, not by
            // field names.
            serialDesc.addElement("ttl", false);
            // All lowercase, unlike the field expiryAlertBannerTiming.
            serialDesc.addElement("expiryalertbannertiming", false);
            descriptor = serialDesc;
        }

        private HandleConferenceStartResponseSerializer() {
        }

        @Override
        public kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public kotlinx.serialization.KSerializer[] childSerializers() {
            // Reads the same static table that writeSelf uses, so the collection serializers stay
            // identical for writing, reading and schema checks.
            kotlinx.serialization.KSerializer[] fieldSerializers = HandleConferenceStartResponse.getSerializers();
            // One entry per element, in index order. Every entry except index 10 goes through
            // kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable; index 10, the primitive boolean, uses kotlinx.serialization.internal.BooleanSerializer.INSTANCE on its own.
            kotlinx.serialization.KSerializer[] childSerializers = new kotlinx.serialization.KSerializer[]{kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kotlinx.serialization.internal.IntSerializer.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kotlinx.serialization.internal.IntSerializer.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kotlinx.serialization.internal.IntSerializer.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), kotlinx.serialization.internal.BooleanSerializer.INSTANCE, kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(ConferenceStartOfferDetailsResponse.ConferenceStartOfferDetailsResponseSerializer.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(fieldSerializers[15]), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(fieldSerializers[16]), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(fieldSerializers[17]), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(fieldSerializers[18]), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(fieldSerializers[20]), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(fieldSerializers[21]), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(VideoGridPageDetailsResponse.VideoGridPageDetailsResponseSerializer.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(fieldSerializers[24])};
            // The array is built anew on each call, so callers may change it without touching the
            // static table.
            return childSerializers;
        }

        @Override
        public HandleConferenceStartResponse deserialize(kotlinx.serialization.encoding.Decoder decoder) {
            // Rejects a null decoder before any state is read.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoder, "decoder");
            kotlinx.serialization.descriptors.SerialDescriptor serialDesc = this.getDescriptor();
            // Opens the structure; endStructure must be called on the same descriptor once all
            // elements are read.
            kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(serialDesc);
            // Gives the collection serializers by index; entries for non-collection elements are
            // null and are never read here.
            kotlinx.serialization.KSerializer[] fieldSerializers = HandleConferenceStartResponse.getSerializers();
            String title = null;
            String conferenceHostId = null;
            Integer connectionDataMode = null;
            String conferenceHostName = null;
            String conferenceId = null;
            Long startTime = null;
            Integer speakerCount = null;
            Integer mainSpeakerCount = null;
            Long messageTime = null;
            String conferenceType = null;
            // Stays false when element 10 never arrives, matching the constructor's default.
            boolean isMixingEnabled = false;
            String sessionId = null;
            ConferenceStartOfferDetailsResponse offerDetails = null;
            String turnUserName = null;
            String turnCredential = null;
            Map invitedMembersObject = null;
            Map scope = null;
            // The locals are not in element order here, but each is filled from its own index and
            // passed to the constructor by position.
            List turnUrlsLists = null;
            String mediaServerDomain = null;
            List turnServers = null;
            List videoGridSsrcList = null;
            List videoGridStreamIds = null;
            VideoGridPageDetailsResponse videoGridPageDetails = null;
            Long meetingTimeLimit = null;
            List expiryAlertBannerTiming = null;
            // One bit per element index, set as each element is read and checked by the
            // constructor.
            int seen = 0;
            boolean reading = true;
            // sequential decoding reads every element in declaration order
            if (input.decodeSequentially()) {
                // In this branch the decoder supplies every element in index order, so no element
                // index is read and nothing can be skipped.
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                title = input.decodeNullableSerializableElement(serialDesc, 0, stringSerializer, null);
                conferenceHostId = input.decodeNullableSerializableElement(serialDesc, 1, stringSerializer, null);
                kotlinx.serialization.internal.IntSerializer intSerializer = kotlinx.serialization.internal.IntSerializer.INSTANCE;
                connectionDataMode = input.decodeNullableSerializableElement(serialDesc, 2, intSerializer, null);
                conferenceHostName = input.decodeNullableSerializableElement(serialDesc, 3, stringSerializer, null);
                conferenceId = input.decodeNullableSerializableElement(serialDesc, 4, stringSerializer, null);
                LongSerializer longSerializer = LongSerializer.INSTANCE;
                startTime = input.decodeNullableSerializableElement(serialDesc, 5, longSerializer, null);
                speakerCount = input.decodeNullableSerializableElement(serialDesc, 6, intSerializer, null);
                mainSpeakerCount = input.decodeNullableSerializableElement(serialDesc, 7, intSerializer, null);
                messageTime = input.decodeNullableSerializableElement(serialDesc, 8, longSerializer, null);
                conferenceType = input.decodeNullableSerializableElement(serialDesc, 9, stringSerializer, null);
                // Read as a primitive; it has no previous value to pass.
                isMixingEnabled = input.decodeBooleanElement(serialDesc, 10);
                sessionId = input.decodeNullableSerializableElement(serialDesc, 11, stringSerializer, null);
                offerDetails = (ConferenceStartOfferDetailsResponse) input.decodeNullableSerializableElement(serialDesc, 12, ConferenceStartOfferDetailsResponse.ConferenceStartOfferDetailsResponseSerializer.INSTANCE, null);
                turnUserName = input.decodeNullableSerializableElement(serialDesc, 13, stringSerializer, null);
                turnCredential = input.decodeNullableSerializableElement(serialDesc, 14, stringSerializer, null);
                invitedMembersObject = (Map) input.decodeNullableSerializableElement(serialDesc, 15, fieldSerializers[15], null);
                scope = (Map) input.decodeNullableSerializableElement(serialDesc, 16, fieldSerializers[16], null);
                turnServers = (List) input.decodeNullableSerializableElement(serialDesc, 17, fieldSerializers[17], null);
                turnUrlsLists = (List) input.decodeNullableSerializableElement(serialDesc, 18, fieldSerializers[18], null);
                mediaServerDomain = input.decodeNullableSerializableElement(serialDesc, 19, stringSerializer, null);
                videoGridSsrcList = (List) input.decodeNullableSerializableElement(serialDesc, 20, fieldSerializers[20], null);
                videoGridStreamIds = (List) input.decodeNullableSerializableElement(serialDesc, 21, fieldSerializers[21], null);
                videoGridPageDetails = input.decodeNullableSerializableElement(serialDesc, 22, VideoGridPageDetailsResponse.VideoGridPageDetailsResponseSerializer.INSTANCE, null);
                meetingTimeLimit = input.decodeNullableSerializableElement(serialDesc, 23, longSerializer, null);
                expiryAlertBannerTiming = (List) input.decodeNullableSerializableElement(serialDesc, 24, fieldSerializers[24], null);
                // 2^25 - 1 = 33554431 sets all 25 bits, so the constructor check passes and
                // isMixingEnabled keeps the value just read.
                seen = 33554431;
            } else {
                while (reading) {
                    // Returns the index of the next element by its descriptor name, or -1 once the
                    // structure is exhausted.
                    int index = input.decodeElementIndex(serialDesc);
                    switch (index) {
                        // -1 ends the loop; required elements not yet seen are reported later by
                        // the constructor, not here.
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            // The value read so far is handed in as the previous value, so a
                            // repeated key is decoded again and its bit is set again.
                            title = input.decodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, title);
                            seen |= 1;
                            break;
                        case 1:
                            conferenceHostId = input.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, conferenceHostId);
                            seen |= 2;
                            break;
                        case 2:
                            connectionDataMode = input.decodeNullableSerializableElement(serialDesc, 2, kotlinx.serialization.internal.IntSerializer.INSTANCE, connectionDataMode);
                            seen |= 4;
                            break;
                        case 3:
                            conferenceHostName = input.decodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, conferenceHostName);
                            seen |= 8;
                            break;
                        case 4:
                            conferenceId = input.decodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, conferenceId);
                            seen |= 16;
                            break;
                        case 5:
                            startTime = input.decodeNullableSerializableElement(serialDesc, 5, LongSerializer.INSTANCE, startTime);
                            seen |= 32;
                            break;
                        case 6:
                            speakerCount = input.decodeNullableSerializableElement(serialDesc, 6, kotlinx.serialization.internal.IntSerializer.INSTANCE, speakerCount);
                            seen |= 64;
                            break;
                        case 7:
                            mainSpeakerCount = input.decodeNullableSerializableElement(serialDesc, 7, kotlinx.serialization.internal.IntSerializer.INSTANCE, mainSpeakerCount);
                            seen |= 128;
                            break;
                        case 8:
                            messageTime = input.decodeNullableSerializableElement(serialDesc, 8, LongSerializer.INSTANCE, messageTime);
                            seen |= 256;
                            break;
                        case 9:
                            conferenceType = input.decodeNullableSerializableElement(serialDesc, 9, StringSerializer.INSTANCE, conferenceType);
                            seen |= 512;
                            break;
                        case 10:
                            // A repeated key simply overwrites the boolean.
                            isMixingEnabled = input.decodeBooleanElement(serialDesc, 10);
                            // Bit 10; this is the only bit the constructor tests on its own, to
                            // choose between the read value and false.
                            seen |= 1024;
                            break;
                        case 11:
                            sessionId = input.decodeNullableSerializableElement(serialDesc, 11, StringSerializer.INSTANCE, sessionId);
                            seen |= 2048;
                            break;
                        case 12:
                            offerDetails = input.decodeNullableSerializableElement(serialDesc, 12, ConferenceStartOfferDetailsResponse.ConferenceStartOfferDetailsResponseSerializer.INSTANCE, offerDetails);
                            seen |= 4096;
                            break;
                        case 13:
                            turnUserName = input.decodeNullableSerializableElement(serialDesc, 13, StringSerializer.INSTANCE, turnUserName);
                            seen |= 8192;
                            break;
                        case 14:
                            turnCredential = input.decodeNullableSerializableElement(serialDesc, 14, StringSerializer.INSTANCE, turnCredential);
                            seen |= 16384;
                            break;
                        case 15:
                            // Entry 15 reads a map whose values stay as JSON elements.
                            invitedMembersObject = input.decodeNullableSerializableElement(serialDesc, 15, fieldSerializers[15], invitedMembersObject);
                            seen |= 32768;
                            break;
                        case 16:
                            scope = input.decodeNullableSerializableElement(serialDesc, 16, fieldSerializers[16], scope);
                            seen |= 65536;
                            break;
                        case 17:
                            turnServers = input.decodeNullableSerializableElement(serialDesc, 17, fieldSerializers[17], turnServers);
                            seen |= 131072;
                            break;
                        case 18:
                            // Entry 18 reads the nested list of string lists.
                            turnUrlsLists = input.decodeNullableSerializableElement(serialDesc, 18, fieldSerializers[18], turnUrlsLists);
                            seen |= 262144;
                            break;
                        case 19:
                            mediaServerDomain = input.decodeNullableSerializableElement(serialDesc, 19, StringSerializer.INSTANCE, mediaServerDomain);
                            seen |= 524288;
                            break;
                        case 20:
                            videoGridSsrcList = input.decodeNullableSerializableElement(serialDesc, 20, fieldSerializers[20], videoGridSsrcList);
                            seen |= 1048576;
                            break;
                        case 21:
                            videoGridStreamIds = input.decodeNullableSerializableElement(serialDesc, 21, fieldSerializers[21], videoGridStreamIds);
                            seen |= 2097152;
                            break;
                        case 22:
                            videoGridPageDetails = input.decodeNullableSerializableElement(serialDesc, 22, VideoGridPageDetailsResponse.VideoGridPageDetailsResponseSerializer.INSTANCE, videoGridPageDetails);
                            seen |= 4194304;
                            break;
                        case 23:
                            // Arrives under the serial key ttl; bit 23 is 8388608.
                            meetingTimeLimit = input.decodeNullableSerializableElement(serialDesc, 23, LongSerializer.INSTANCE, meetingTimeLimit);
                            seen |= 8388608;
                            break;
                        case 24:
                            // Bit 24, 16777216, is the highest bit; all 25 bits together give
                            // 33554431.
                            expiryAlertBannerTiming = input.decodeNullableSerializableElement(serialDesc, 24, fieldSerializers[24], expiryAlertBannerTiming);
                            seen |= 16777216;
                            break;
                        // Any index outside 0 to 24 stops decoding with UnknownFieldException
                        // carrying that index.
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }

            // The structure is closed before the object is built, so a missing-field exception is
            // thrown after the input has been fully read.
            input.endStructure(serialDesc);
            // The constructor does the required-field check; the null marker only selects this
            // constructor.
            return new HandleConferenceStartResponse(seen, title, conferenceHostId, connectionDataMode, conferenceHostName, conferenceId, startTime, speakerCount, mainSpeakerCount, messageTime, conferenceType, isMixingEnabled, sessionId, offerDetails, turnUserName, turnCredential, invitedMembersObject, scope, turnServers, turnUrlsLists, mediaServerDomain, videoGridSsrcList, videoGridStreamIds, videoGridPageDetails, meetingTimeLimit, expiryAlertBannerTiming, null);
        }

        @Override
        public void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
            // Untyped bridge: a value of any other class fails the cast with ClassCastException.
            this.serialize(encoder, (HandleConferenceStartResponse) value);
        }

        public void serialize(kotlinx.serialization.encoding.Encoder encoder, HandleConferenceStartResponse value) {
            // Null encoder or value is rejected before the structure is opened.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encoder, "encoder");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
            kotlinx.serialization.descriptors.SerialDescriptor serialDesc = this.getDescriptor();
            kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(serialDesc);
            // The element writes happen in writeSelf, between the begin and end calls made here.
            HandleConferenceStartResponse.writeSelf(value, output, serialDesc);
            output.endStructure(serialDesc);
        }

        @Override
        public kotlinx.serialization.KSerializer[] typeParametersSerializers() {
            // The class has no type parameters, so the interface's default implementation is used.
            return kotlinx.serialization.internal.GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }
    }

    /**
     * Holds only the serializer accessor; the marker constructor delegates to the private one.
     */
    public static final class HandleConferenceStartResponseCompanion {
        private HandleConferenceStartResponseCompanion() {
        }

        public HandleConferenceStartResponseCompanion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the shared instance instead of creating a new serializer.
         */
        public final kotlinx.serialization.KSerializer serializer() {
            return HandleConferenceStartResponseSerializer.INSTANCE;
        }
    }

    /**
     * Pairs the audio and video offers; both elements are required but may be null.
     */
    @kotlinx.serialization.Serializable
    public static final class ConferenceStartOfferDetailsResponse {
        public static final ConferenceStartOfferDetailsResponseCompanion Companion = new ConferenceStartOfferDetailsResponseCompanion(null);
        /**
         * Decoded through DownStreamOfferResponseSerializer at index 0.
         */
        private final DownStreamOfferResponse audio;
        private final DownStreamOfferResponse video;

        /**
         * The mask 3 covers bits 0 and 1, audio and video.
         */
        public ConferenceStartOfferDetailsResponse(int seen, DownStreamOfferResponse audio, DownStreamOfferResponse video, SerializationConstructorMarker serializationConstructorMarker) {
            if (3 != (seen & 3)) {
                // If only audio was read, seen is 1, 1 & 3 = 1, which is not 3, so this throws and
                // names video as missing.
                PluginExceptionsKt.throwMissingFieldException(seen, 3, ConferenceStartOfferDetailsResponseSerializer.INSTANCE.getDescriptor());
            }
            this.audio = audio;
            this.video = video;
        }

        /**
         * Both elements are always written, null included, with the same offer serializer.
         */
        public static final void write$Self(ConferenceStartOfferDetailsResponse self, kotlinx.serialization.encoding.CompositeEncoder output, kotlinx.serialization.descriptors.SerialDescriptor serialDesc) {
            DownStreamOfferResponse.DownStreamOfferResponseSerializer offerSerializer = DownStreamOfferResponse.DownStreamOfferResponseSerializer.INSTANCE;
            output.encodeNullableSerializableElement(serialDesc, 0, offerSerializer, self.audio);
            output.encodeNullableSerializableElement(serialDesc, 1, offerSerializer, self.video);
        }

        public final DownStreamOfferResponse getAudio() {
            return this.audio;
        }

        public final DownStreamOfferResponse getVideo() {
            return this.video;
        }

        /**
         * Equal when audio and video are both equal, treating two nulls as equal.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ConferenceStartOfferDetailsResponse)) {
                return false;
            } else {
                ConferenceStartOfferDetailsResponse that = (ConferenceStartOfferDetailsResponse) other;
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.audio, that.audio)) {
                    return false;
                } else {
                    return kotlin.jvm.internal.Intrinsics.areEqual(this.video, that.video);
                }
            }
        }

        @Override
        public String toString() {
            // Prints both offers through their own toString, which reports only whether each SDP
            // is non-empty.
            StringBuilder builder = (new StringBuilder()).append("{audio=").append(this.audio).append(", video=").append(this.video).append('}');
            return builder.toString();
        }

        @Override
        public int hashCode() {
            // Computes audioHash * 31 + videoHash with null counting as 0. With audio hash 2 and
            // video hash 5 the result is 2 * 31 + 5 = 67; with both null it is 0.
            DownStreamOfferResponse offer = this.audio;
            int videoHash = 0;
            int audioHash;
            if (offer == null) {
                audioHash = 0;
            } else {
                audioHash = offer.hashCode();
            }

            int result = audioHash * 31;
            offer = this.video;
            if (offer != null) {
                videoHash = offer.hashCode();
            }

            // The sum may overflow and wrap, which Java int arithmetic allows.
            return result + videoHash;
        }

        /**
         * Reads and writes the two-element offer structure; an unknown index aborts decoding.
         */
        public static final class ConferenceStartOfferDetailsResponseSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
            public static final ConferenceStartOfferDetailsResponseSerializer INSTANCE = new ConferenceStartOfferDetailsResponseSerializer();
            private static final PluginGeneratedSerialDescriptor descriptor;

            static {
                // Declares exactly 2 elements, audio then video, which fixes indexes 0 and 1.
                PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.HandleConferenceStartResponse.ConferenceStartOfferDetailsResponse", INSTANCE, 2);
                serialDesc.addElement("audio", false);
                serialDesc.addElement("video", false);
                descriptor = serialDesc;
            }

            private ConferenceStartOfferDetailsResponseSerializer() {
            }

            @Override
            public kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public kotlinx.serialization.KSerializer[] childSerializers() {
                DownStreamOfferResponse.DownStreamOfferResponseSerializer offerSerializer = DownStreamOfferResponse.DownStreamOfferResponseSerializer.INSTANCE;
                // Both entries are the nullable form of the offer serializer, matching the
                // nullable fields.
                kotlinx.serialization.KSerializer[] childSerializers = new kotlinx.serialization.KSerializer[]{kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(offerSerializer), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(offerSerializer)};
                return childSerializers;
            }

            @Override
            public ConferenceStartOfferDetailsResponse deserialize(kotlinx.serialization.encoding.Decoder decoder) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoder, "decoder");
                kotlinx.serialization.descriptors.SerialDescriptor serialDesc = this.getDescriptor();
                kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(serialDesc);
                int seen = 0;
                // Held as Object and cast to DownStreamOfferResponse only when the constructor is
                // called.
                Object audio = null;
                Object video = null;
                boolean reading = true;
                // Sequential input gives audio then video with no element indexes.
                if (input.decodeSequentially()) {
                    DownStreamOfferResponse.DownStreamOfferResponseSerializer offerSerializer = DownStreamOfferResponse.DownStreamOfferResponseSerializer.INSTANCE;
                    audio = input.decodeNullableSerializableElement(serialDesc, 0, offerSerializer, null);
                    video = input.decodeNullableSerializableElement(serialDesc, 1, offerSerializer, null);
                    // Both bits set, so the constructor check passes.
                    seen = 3;
                } else {
                    while (reading) {
                        int index = input.decodeElementIndex(serialDesc);
                        // Same dispatch as a switch: -1 ends the loop, 0 reads audio, 1 reads
                        // video, anything else throws.
                        if (index != -1) {
                            if (index != 0) {
                                if (index != 1) {
                                    // Throws for any index other than 0, 1 or -1.
                                    throw new UnknownFieldException(index);
                                }

                                video = input.decodeNullableSerializableElement(serialDesc, 1, DownStreamOfferResponse.DownStreamOfferResponseSerializer.INSTANCE, video);
                                seen |= 2;
                            } else {
                                audio = input.decodeNullableSerializableElement(serialDesc, 0, DownStreamOfferResponse.DownStreamOfferResponseSerializer.INSTANCE, audio);
                                seen |= 1;
                            }
                        } else {
                            reading = false;
                        }
                    }
                }

                input.endStructure(serialDesc);
                // Missing audio or video is reported by the constructor, after the structure was
                // closed.
                return new ConferenceStartOfferDetailsResponse(seen, (DownStreamOfferResponse) audio, (DownStreamOfferResponse) video, null);
            }

            @Override
            public void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
                // Untyped bridge; a value of the wrong class fails the cast.
                this.serialize(encoder, (ConferenceStartOfferDetailsResponse) value);
            }

            public void serialize(kotlinx.serialization.encoding.Encoder encoder, ConferenceStartOfferDetailsResponse value) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encoder, "encoder");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
                kotlinx.serialization.descriptors.SerialDescriptor serialDesc = this.getDescriptor();
                kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(serialDesc);
                // The elements are written by write$Self between begin and end.
                ConferenceStartOfferDetailsResponse.write$Self(value, output, serialDesc);
                output.endStructure(serialDesc);
            }

            @Override
            public kotlinx.serialization.KSerializer[] typeParametersSerializers() {
                return kotlinx.serialization.internal.GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
            }
        }

        public static final class ConferenceStartOfferDetailsResponseCompanion {
            private ConferenceStartOfferDetailsResponseCompanion() {
            }

            public ConferenceStartOfferDetailsResponseCompanion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Returns the shared offer-details serializer.
             */
            public final kotlinx.serialization.KSerializer serializer() {
                return ConferenceStartOfferDetailsResponseSerializer.INSTANCE;
            }
        }

        /**
         * One offer: an SDP string and three lists, all required and all nullable.
         */
        @kotlinx.serialization.Serializable
        public static final class DownStreamOfferResponse {
            public static final DownStreamOfferResponseCompanion Companion = new DownStreamOfferResponseCompanion(null);
            /**
             * Entry 0 is null because the SDP uses StringSerializer directly; entries 1 to 3
             * serialize the lists.
             */
            private static final kotlinx.serialization.KSerializer[] serializers;
            private final String offerSdp;
            private final List remoteIceCandidates;
            private final List ssrcList;
            private final List streamIds;

            static {
                StringSerializer stringSerializer;
                // Entry 1 wraps RemoteIceCandidatesResponse.Serializer.INSTANCE; stringSerializer
                // is assigned inside entry 2 and reused by entry 3, so that order must be kept.
                serializers = new kotlinx.serialization.KSerializer[]{null, new kotlinx.serialization.internal.ArrayListSerializer(RemoteIceCandidatesResponse.Serializer.INSTANCE), new kotlinx.serialization.internal.ArrayListSerializer(stringSerializer = StringSerializer.INSTANCE), new kotlinx.serialization.internal.ArrayListSerializer(stringSerializer)};
            }

            public DownStreamOfferResponse(int seen, String offerSdp, List remoteIceCandidates, List ssrcList, List streamIds, SerializationConstructorMarker serializationConstructorMarker) {
                // The mask 15 covers bits 0 to 3. If streamIds is missing, seen is 7, 7 & 15 = 7,
                // and this throws.
                if (15 != (seen & 15)) {
                    PluginExceptionsKt.throwMissingFieldException(seen, 15, DownStreamOfferResponseSerializer.INSTANCE.getDescriptor());
                }
                this.offerSdp = offerSdp;
                this.remoteIceCandidates = remoteIceCandidates;
                this.ssrcList = ssrcList;
                this.streamIds = streamIds;
            }

            public static final kotlinx.serialization.KSerializer[] getSerializers() {
                return serializers;
            }

            /**
             * Writes the four elements in index order, null values included.
             */
            public static final void write$Self(DownStreamOfferResponse self, kotlinx.serialization.encoding.CompositeEncoder output, kotlinx.serialization.descriptors.SerialDescriptor serialDesc) {
                kotlinx.serialization.KSerializer[] fieldSerializers = serializers;
                output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.offerSdp);
                // The ICE candidate list goes through table entry 1.
                output.encodeNullableSerializableElement(serialDesc, 1, fieldSerializers[1], self.remoteIceCandidates);
                output.encodeNullableSerializableElement(serialDesc, 2, fieldSerializers[2], self.ssrcList);
                output.encodeNullableSerializableElement(serialDesc, 3, fieldSerializers[3], self.streamIds);
            }

            public final String getOfferSdp() {
                return this.offerSdp;
            }

            /**
             * Returns the stored list without copying; its element type is whatever entry 1
             * decodes.
             */
            public final List getRemoteIceCandidates() {
                return this.remoteIceCandidates;
            }

            /**
             * Read from the lowercase key ssrclist.
             */
            public final List getSsrcList() {
                return this.ssrcList;
            }

            public final List getStreamIds() {
                return this.streamIds;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof DownStreamOfferResponse)) {
                    return false;
                } else {
                    DownStreamOfferResponse that = (DownStreamOfferResponse) other;
                    // Compares the SDP first, then the three lists, each null-safe.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.offerSdp, that.offerSdp)) {
                        return false;
                    } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.remoteIceCandidates, that.remoteIceCandidates)) {
                        return false;
                    } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.ssrcList, that.ssrcList)) {
                        return false;
                    } else {
                        return kotlin.jvm.internal.Intrinsics.areEqual(this.streamIds, that.streamIds);
                    }
                }
            }

            @Override
            public String toString() {
                StringBuilder builder = (new StringBuilder()).append("{offerSdp=");
                // the SDP itself is only reported as present or absent
                CharSequence sdp = this.offerSdp;
                // The lists are printed in full; only the SDP is reduced to a present-or-absent
                // flag.
                return builder.append(!(sdp == null || sdp.length() == 0)).append(", remoteIceCandidates=").append(this.remoteIceCandidates).append(", ssrcList=").append(this.ssrcList).append(", streamIds=").append(this.streamIds).append('}').toString();
            }

            @Override
            public int hashCode() {
                // Folds the four hashes as ((h0 * 31 + h1) * 31 + h2) * 31 + h3, with null
                // counting as 0. For 1, 2, 3, 4: 1 * 31 + 2 = 33, 33 * 31 + 3 = 1026, 1026 * 31 +
                // 4 = 31810.
                String sdp = this.offerSdp;
                int streamIdsHash = 0;
                int result;
                if (sdp == null) {
                    result = 0;
                } else {
                    result = sdp.hashCode();
                }

                result *= 31;
                List list = this.remoteIceCandidates;
                int listHash;
                if (list == null) {
                    listHash = 0;
                } else {
                    listHash = list.hashCode();
                }

                // Adds the ICE list hash to the running result and multiplies by 31 before the
                // ssrc list is folded in.
                result = (result + listHash) * 31;
                list = this.ssrcList;
                if (list == null) {
                    listHash = 0;
                } else {
                    listHash = list.hashCode();
                }

                // listHash now holds the running total including the ssrc list, and is reused as
                // the accumulator.
                listHash += result;
                list = this.streamIds;
                if (list != null) {
                    streamIdsHash = list.hashCode();
                }

                // Last step of the fold; streamIdsHash stays 0 when streamIds is null.
                return listHash * 31 + streamIdsHash;
            }

            /**
             * Reads and writes the four-element offer structure for DownStreamOfferResponse.
             */
            public static final class DownStreamOfferResponseSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
                public static final DownStreamOfferResponseSerializer INSTANCE = new DownStreamOfferResponseSerializer();
                private static final PluginGeneratedSerialDescriptor descriptor;

                static {
                    // Declares exactly 4 elements; the order sets indexes 0 to 3 and the bits 1,
                    // 2, 4 and 8.
                    PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.HandleConferenceStartResponse.ConferenceStartOfferDetailsResponse.DownStreamOfferResponse", INSTANCE, 4);
                    serialDesc.addElement("offerSdp", false);
                    serialDesc.addElement("remoteIceCandidates", false);
                    // The key is the all-lowercase ssrclist, while the field is ssrcList.
                    serialDesc.addElement("ssrclist", false);
                    serialDesc.addElement("streamIds", false);
                    descriptor = serialDesc;
                }

                private DownStreamOfferResponseSerializer() {
                }

                @Override
                public kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
                    return descriptor;
                }

                @Override
                public kotlinx.serialization.KSerializer[] childSerializers() {
                    kotlinx.serialization.KSerializer[] fieldSerializers = DownStreamOfferResponse.getSerializers();
                    // Entry 0 is the nullable StringSerializer; entries 1 to 3 wrap the static
                    // table, so writing and reading share the same list serializers.
                    kotlinx.serialization.KSerializer[] childSerializers = new kotlinx.serialization.KSerializer[]{kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(fieldSerializers[1]), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(fieldSerializers[2]), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(fieldSerializers[3])};
                    return childSerializers;
                }

                @Override
                public DownStreamOfferResponse deserialize(kotlinx.serialization.encoding.Decoder decoder) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoder, "decoder");
                    kotlinx.serialization.descriptors.SerialDescriptor serialDesc = this.getDescriptor();
                    kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(serialDesc);
                    kotlinx.serialization.KSerializer[] fieldSerializers = DownStreamOfferResponse.getSerializers();
                    String offerSdp = null;
                    List remoteIceCandidates = null;
                    List ssrcList = null;
                    List streamIds = null;
                    int seen = 0;
                    boolean reading = true;
                    // The sequential path reads all four elements in order with no previous
                    // values.
                    if (input.decodeSequentially()) {
                        offerSdp = input.decodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, null);
                        remoteIceCandidates = (List) input.decodeNullableSerializableElement(serialDesc, 1, fieldSerializers[1], null);
                        ssrcList = (List) input.decodeNullableSerializableElement(serialDesc, 2, fieldSerializers[2], null);
                        streamIds = (List) input.decodeNullableSerializableElement(serialDesc, 3, fieldSerializers[3], null);
                        // 15 sets bits 0 to 3, so every element counts as read.
                        seen = 15;
                    } else {
                        while (reading) {
                            // An index from 0 to 3 selects an element, -1 ends the loop.
                            int index = input.decodeElementIndex(serialDesc);
                            switch (index) {
                                case -1:
                                    reading = false;
                                    break;
                                case 0:
                                    offerSdp = input.decodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, offerSdp);
                                    seen |= 1;
                                    break;
                                case 1:
                                    // The list read so far is passed as the previous value when
                                    // the key repeats.
                                    remoteIceCandidates = input.decodeNullableSerializableElement(serialDesc, 1, fieldSerializers[1], remoteIceCandidates);
                                    seen |= 2;
                                    break;
                                case 2:
                                    ssrcList = input.decodeNullableSerializableElement(serialDesc, 2, fieldSerializers[2], ssrcList);
                                    seen |= 4;
                                    break;
                                case 3:
                                    streamIds = input.decodeNullableSerializableElement(serialDesc, 3, fieldSerializers[3], streamIds);
                                    seen |= 8;
                                    break;
                                default:
                                    // An index outside 0 to 3 stops decoding with
                                    // UnknownFieldException.
                                    throw new UnknownFieldException(index);
                            }
                        }
                    }

                    input.endStructure(serialDesc);
                    // The constructor checks the mask 15 and throws when any of the four elements
                    // was not read.
                    return new DownStreamOfferResponse(seen, offerSdp, remoteIceCandidates, ssrcList, streamIds, null);
                }

                @Override
                public void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
                    // Untyped bridge; the cast fails for values of any other class.
                    this.serialize(encoder, (DownStreamOfferResponse) value);
                }

                public void serialize(kotlinx.serialization.encoding.Encoder encoder, DownStreamOfferResponse value) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encoder, "encoder");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
                    kotlinx.serialization.descriptors.SerialDescriptor serialDesc = this.getDescriptor();
                    kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(serialDesc);
                    // write$Self does the element writes between the begin and end calls.
                    DownStreamOfferResponse.write$Self(value, output, serialDesc);
                    output.endStructure(serialDesc);
                }

                @Override
                public kotlinx.serialization.KSerializer[] typeParametersSerializers() {
                    return kotlinx.serialization.internal.GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
                }
            }

            public static final class DownStreamOfferResponseCompanion {
                private DownStreamOfferResponseCompanion() {
                }

                public DownStreamOfferResponseCompanion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
                    this();
                }

                /**
                 * Returns the shared offer serializer; the outer offer-details serializer uses the
                 * same INSTANCE.
                 */
                public final kotlinx.serialization.KSerializer serializer() {
                    return DownStreamOfferResponseSerializer.INSTANCE;
                }
            }
        }
    }
}
