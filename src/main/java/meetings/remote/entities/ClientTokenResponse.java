/*
 * Extends MeetingResponse with eighteen more serialized elements, indices 3 to 20, which carry
 * ids, domains, user and role objects, settings, flags, stats and a client access token.
 * ClientTokenSerializer.deserialize reads all twenty-one elements and records each one read as a
 * bit in a mask. It then hands the mask and the values to the wide constructor, which passes
 * elements 0 to 2 up to MeetingResponse and stores the rest here. Encoding runs through writeSelf,
 * which has MeetingResponse write its part first. equals, hashCode and toString cover only the
 * fields declared in this class, and toString prints whether a client access token exists rather
 * than its value.
 */
package meetings.remote.entities;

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
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import meetings.remote.MeetingResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class ClientTokenResponse extends MeetingResponse {
    /**
     * Companion singleton whose serializer() returns ClientTokenSerializer.INSTANCE, the object to
     * hand to a format such as Json when encoding or decoding this type.
     */
    public static final ClientTokenCompanion Companion = new ClientTokenCompanion((DefaultConstructorMarker) null);
    private final String chatId;
    private final ClientStatsResponse clientStats;
    /**
     * Holds element 20, key clientaccesstoken, and backs the getClientAccessToken override;
     * element 0 is passed to MeetingResponse instead and never reaches this field.
     */
    private String clientAccessToken;
    private final String confId;
    private final Integer conferenceACL;
    private final GlobalSettingsResponse globalSettings;
    private final String eventChatId;
    private final Integer maxActiveSpeakerCount;
    /**
     * A primitive, so an absent key cannot show up as null; the constructor falls back to false
     * whenever bit 15 of the mask is clear.
     */
    private final boolean recordingEnabled;
    private final String sessionId;
    private final String subDomain;
    private final Long time;
    private final FeatureFlags uiPreference;
    private final UserResponse user;
    private final UserRolesResponse userRoles;
    private final String wmsDomain;
    private final String wmsSubDomain;
    private final String wssUrl;

    /**
     * Used by deserialize, where bit n of i set means element n was read. The super call must come
     * first, so MeetingResponse's constructor has already run on elements 0 to 2 before this
     * constructor checks its own required bits.
     */
    public ClientTokenResponse(int i, String accessToken, String refreshToken, Long expiresIn, String chatId, String confId, String eventChatId, String sessionId, String subDomain, UserResponse userResponse, String wssUrl, String wmsDomain, String wmsSubDomain, Long time, Integer conferenceACL, UserRolesResponse userRolesResponse, boolean recordingEnabled, GlobalSettingsResponse globalSettingsResponse, FeatureFlags featureFlags, Integer maxActiveSpeakerCount, ClientStatsResponse clientStatsResponse, String clientAccessToken, SerializationConstructorMarker serializationConstructorMarker) {
        super(i, accessToken, refreshToken, expiresIn, serializationConstructorMarker);
        // Elements 0–2 and the full mask go to the parent. This constructor only checks and stores
        // elements 3–20.
        // Every element except the first three and recordingenabled is required
        if (2064376 != (i & 2064376)) {
            // Reports the required elements whose bits are clear, with names taken from the
            // descriptor. Example: a payload missing only confid leaves bit 4 (16) clear, so i &
            // 2064376 gives 2064360 and confid is reported.
            PluginExceptionsKt.throwMissingFieldException(i, 2064376, ClientTokenSerializer.INSTANCE.getDescriptor());
        }
        // Values are stored as decoded; a key sent with a JSON null still sets its mask bit, so
        // any of these fields may be null after a successful decode.
        this.chatId = chatId;
        this.confId = confId;
        this.eventChatId = eventChatId;
        this.sessionId = sessionId;
        this.subDomain = subDomain;
        this.user = userResponse;
        this.wssUrl = wssUrl;
        this.wmsDomain = wmsDomain;
        this.wmsSubDomain = wmsSubDomain;
        this.time = time;
        this.conferenceACL = conferenceACL;
        this.userRoles = userRolesResponse;
        // 32768 is bit 15, recordingenabled. The argument is used only when that bit is set, so an
        // omitted key yields false whatever value the caller passed.
        if ((i & 32768) == 0) {
            this.recordingEnabled = false;
        } else {
            this.recordingEnabled = recordingEnabled;
        }
        this.globalSettings = globalSettingsResponse;
        this.uiPreference = featureFlags;
        this.maxActiveSpeakerCount = maxActiveSpeakerCount;
        this.clientStats = clientStatsResponse;
        this.clientAccessToken = clientAccessToken;
    }

    /**
     * Element indices 0 to 2 are written by MeetingResponse.writeSelf before this method writes 3
     * to 20 in descriptor order. Each index passed here must match the position given by
     * addElement, or the value is written under another key.
     */
    public static final void writeSelf(ClientTokenResponse clientTokenResponse, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
        MeetingResponse.writeSelf(clientTokenResponse, compositeEncoder, serialDescriptor);
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // One StringSerializer instance serves every String element; nested objects use the
        // Serializer singletons of their own types.
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, stringSerializer, clientTokenResponse.chatId);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, stringSerializer, clientTokenResponse.confId);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 5, stringSerializer, clientTokenResponse.eventChatId);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 6, stringSerializer, clientTokenResponse.sessionId);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 7, stringSerializer, clientTokenResponse.subDomain);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 8, UserResponse.Serializer.INSTANCE, clientTokenResponse.user);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 9, stringSerializer, clientTokenResponse.wssUrl);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 10, stringSerializer, clientTokenResponse.wmsDomain);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 11, stringSerializer, clientTokenResponse.wmsSubDomain);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 12, LongSerializer.INSTANCE, clientTokenResponse.time);
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 13, intSerializer, clientTokenResponse.conferenceACL);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 14, UserRolesResponse.Serializer.INSTANCE, clientTokenResponse.userRoles);
        // false is the default, so recordingEnabled is written only when it is true or when the
        // encoder asks for defaults; decoding the omitted key gives false again through the
        // constructor's bit 15 check.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 15) || clientTokenResponse.recordingEnabled) {
            compositeEncoder.encodeBooleanElement(serialDescriptor, 15, clientTokenResponse.recordingEnabled);
        }
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 16, GlobalSettingsResponse.Serializer.INSTANCE, clientTokenResponse.globalSettings);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 17, FeatureFlags.Serializer.INSTANCE, clientTokenResponse.uiPreference);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 18, intSerializer, clientTokenResponse.maxActiveSpeakerCount);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 19, ClientStatsResponse.ClientStatsSerializer.INSTANCE, clientTokenResponse.clientStats);
        // Element 20 carries this class's token under key clientaccesstoken; the element 0 value
        // was already written above by MeetingResponse.writeSelf.
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 20, stringSerializer, clientTokenResponse.getClientAccessToken());
    }

    /**
     * Overrides the MeetingResponse version to return the token decoded from element 20, which can
     * be null when the payload sent a JSON null.
     */
    @Override
    public String getClientAccessToken() {
        return this.clientAccessToken;
    }

    /**
     * Compares the eighteen fields declared here, using null-aware Intrinsics.areEqual for the
     * objects and plain comparison for recordingEnabled. Elements 0 to 2, passed to
     * MeetingResponse, play no part, so two replies that differ only in them compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClientTokenResponse)) {
            return false;
        }
        ClientTokenResponse clientTokenResponse = (ClientTokenResponse) obj;
        if (!Intrinsics.areEqual(this.chatId, clientTokenResponse.chatId) || !Intrinsics.areEqual(this.confId, clientTokenResponse.confId) || !Intrinsics.areEqual(this.eventChatId, clientTokenResponse.eventChatId) || !Intrinsics.areEqual(this.sessionId, clientTokenResponse.sessionId) || !Intrinsics.areEqual(this.subDomain, clientTokenResponse.subDomain) || !Intrinsics.areEqual((Object) this.user, (Object) clientTokenResponse.user) || !Intrinsics.areEqual(this.wssUrl, clientTokenResponse.wssUrl) || !Intrinsics.areEqual(this.wmsDomain, clientTokenResponse.wmsDomain) || !Intrinsics.areEqual(this.wmsSubDomain, clientTokenResponse.wmsSubDomain) || !Intrinsics.areEqual((Object) this.time, (Object) clientTokenResponse.time) || !Intrinsics.areEqual((Object) this.conferenceACL, (Object) clientTokenResponse.conferenceACL) || !Intrinsics.areEqual((Object) this.userRoles, (Object) clientTokenResponse.userRoles) || this.recordingEnabled != clientTokenResponse.recordingEnabled || !Intrinsics.areEqual((Object) this.globalSettings, (Object) clientTokenResponse.globalSettings) || !Intrinsics.areEqual((Object) this.uiPreference, (Object) clientTokenResponse.uiPreference) || !Intrinsics.areEqual((Object) this.maxActiveSpeakerCount, (Object) clientTokenResponse.maxActiveSpeakerCount) || !Intrinsics.areEqual((Object) this.clientStats, (Object) clientTokenResponse.clientStats) || !Intrinsics.areEqual((Object) getClientAccessToken(), (Object) clientTokenResponse.getClientAccessToken())) {
            return false;
        }
        return true;
    }

    /**
     * These getters return the stored references, so nested response objects are shared with the
     * caller rather than copied.
     */
    public final ClientStatsResponse getClientStats() {
        return this.clientStats;
    }

    public final String getConfId() {
        return this.confId;
    }

    public final Integer getConferenceACL() {
        return this.conferenceACL;
    }

    public final GlobalSettingsResponse getGlobalSettings() {
        return this.globalSettings;
    }

    public final Integer getMaxActiveSpeakerCount() {
        return this.maxActiveSpeakerCount;
    }

    /**
     * Folds the same eighteen fields as equals, in declaration order of the wire elements,
     * multiplying by 31 between steps and counting null as 0, so equal objects get equal hashes.
     */
    @Override
    public int hashCode() {
        String chatId = this.chatId;
        int i = 0;
        int hashCode = (chatId == null ? 0 : chatId.hashCode()) * 31;
        String confId = this.confId;
        int hashCode2 = (hashCode + (confId == null ? 0 : confId.hashCode())) * 31;
        String eventChatId = this.eventChatId;
        int hashCode3 = (hashCode2 + (eventChatId == null ? 0 : eventChatId.hashCode())) * 31;
        String sessionId = this.sessionId;
        int hashCode4 = (hashCode3 + (sessionId == null ? 0 : sessionId.hashCode())) * 31;
        String subDomain = this.subDomain;
        int hashCode5 = (hashCode4 + (subDomain == null ? 0 : subDomain.hashCode())) * 31;
        UserResponse userResponse = this.user;
        int hashCode6 = (hashCode5 + (userResponse == null ? 0 : userResponse.hashCode())) * 31;
        String wssUrl = this.wssUrl;
        int hashCode7 = (hashCode6 + (wssUrl == null ? 0 : wssUrl.hashCode())) * 31;
        String wmsDomain = this.wmsDomain;
        int hashCode8 = (hashCode7 + (wmsDomain == null ? 0 : wmsDomain.hashCode())) * 31;
        String wmsSubDomain = this.wmsSubDomain;
        int hashCode9 = (hashCode8 + (wmsSubDomain == null ? 0 : wmsSubDomain.hashCode())) * 31;
        Long time = this.time;
        int hashCode10 = (hashCode9 + (time == null ? 0 : time.hashCode())) * 31;
        Integer conferenceACL = this.conferenceACL;
        int hashCode11 = (hashCode10 + (conferenceACL == null ? 0 : conferenceACL.hashCode())) * 31;
        UserRolesResponse userRolesResponse = this.userRoles;
        // Two steps in one expression: add the roles hash and multiply by 31, then add
        // Boolean.hashCode of recordingEnabled (1231 for true, 1237 for false) and multiply by 31
        // again.
        int hashCode12 = (((hashCode11 + (userRolesResponse == null ? 0 : userRolesResponse.hashCode())) * 31) + Boolean.hashCode(this.recordingEnabled)) * 31;
        GlobalSettingsResponse globalSettingsResponse = this.globalSettings;
        int hashCode13 = (hashCode12 + (globalSettingsResponse == null ? 0 : globalSettingsResponse.hashCode())) * 31;
        FeatureFlags featureFlags = this.uiPreference;
        int hashCode14 = (hashCode13 + (featureFlags == null ? 0 : featureFlags.hashCode())) * 31;
        Integer maxActiveSpeakerCount = this.maxActiveSpeakerCount;
        int hashCode15 = (hashCode14 + (maxActiveSpeakerCount == null ? 0 : maxActiveSpeakerCount.hashCode())) * 31;
        ClientStatsResponse clientStatsResponse = this.clientStats;
        int hashCode16 = (hashCode15 + (clientStatsResponse == null ? 0 : clientStatsResponse.hashCode())) * 31;
        // The last term is added without a trailing multiply. Example with every object field null
        // except the token and recordingEnabled false: the result is 1237 * 31^5 plus the token's
        // hash, wrapped by int overflow.
        String clientAccessToken = getClientAccessToken();
        if (clientAccessToken != null) {
            i = clientAccessToken.hashCode();
        }
        return hashCode16 + i;
    }

    public final FeatureFlags getUiPreference() {
        return this.uiPreference;
    }

    public final UserResponse getUser() {
        return this.user;
    }

    public final UserRolesResponse getUserRoles() {
        return this.userRoles;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    public final String getWmsDomain() {
        return this.wmsDomain;
    }

    public final String getWmsSubDomain() {
        return this.wmsSubDomain;
    }

    public final Long getTime() {
        return this.time;
    }

    /**
     * Returns false when the payload omitted recordingenabled, because the constructor substitutes
     * false when bit 15 is clear.
     */
    public final boolean isRecordingEnabled() {
        return this.recordingEnabled;
    }

    @Override
    public String toString() {
        // Starts true and is cleared for a null or zero-length token, so an empty token prints
        // false just as a missing one does.
        boolean hasClientAccessToken = true;
        // Prints only fields declared here, with a newline and tab before recordingEnabled;
        // globalSettings and uiPreference are appended after the token flag.
        StringBuilder append = new StringBuilder().append("{chatId=").append(this.chatId).append(", confId=").append(this.confId).append(", eventChatId=").append(this.eventChatId).append(", sessionId=").append(this.sessionId).append(", subDomain=").append(this.subDomain).append(", user=").append(this.user).append(", wssUrl=").append(this.wssUrl).append(", wmsDomain=").append(this.wmsDomain).append(", wmsSubDomain=").append(this.wmsSubDomain).append(", time=").append(this.time).append(", conferenceACL=").append(this.conferenceACL).append(", userRoles=").append(this.userRoles).append(",\n\trecordingEnabled=").append(this.recordingEnabled).append(", maxActiveSpeakerCount=").append(this.maxActiveSpeakerCount).append(", clientStats=").append(this.clientStats).append(", clientAccessToken=");
        // Only whether a token is present is printed, never the token itself
        CharSequence clientAccessToken = getClientAccessToken();
        if (clientAccessToken == null || clientAccessToken.length() == 0) {
            hasClientAccessToken = false;
        }
        return append.append(hasClientAccessToken).append(", globalSettings=").append(this.globalSettings).append(", uiPreference=").append(this.uiPreference).append('}').toString();
    }

    /**
     * Singleton serializer holding the 21-element descriptor; serialize, deserialize and
     * childSerializers all address elements by their position in it.
     */
    public static final class ClientTokenSerializer implements GeneratedSerializer {
        public static final ClientTokenSerializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        private ClientTokenSerializer() {
        }

        static {
            ClientTokenSerializer clientTokenSerializer = new ClientTokenSerializer();
            INSTANCE = clientTokenSerializer;
            // The order of the addElement calls sets indices 0 to 20, and the masks, writeSelf,
            // childSerializers and deserialize all rely on them, so inserting or moving an element
            // shifts every later bit. true marks an optional element: the first three and
            // recordingenabled, which are exactly the bits left out of 2064376.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.remote.entities.ClientTokenResponse", clientTokenSerializer, 21);
            // Index 0 is decoded into the accessToken argument passed to MeetingResponse; index 20
            // further down feeds this class's clientAccessToken field.
            pluginGeneratedSerialDescriptor.addElement("clientAccessToken", true);
            pluginGeneratedSerialDescriptor.addElement("refreshToken", true);
            pluginGeneratedSerialDescriptor.addElement("expiresIn", true);
            pluginGeneratedSerialDescriptor.addElement("chatid", false);
            pluginGeneratedSerialDescriptor.addElement("confid", false);
            pluginGeneratedSerialDescriptor.addElement("eventchatid", false);
            pluginGeneratedSerialDescriptor.addElement("sessionid", false);
            pluginGeneratedSerialDescriptor.addElement("subdomain", false);
            pluginGeneratedSerialDescriptor.addElement("user", false);
            pluginGeneratedSerialDescriptor.addElement("wssurl", false);
            pluginGeneratedSerialDescriptor.addElement("wmsdomain", false);
            pluginGeneratedSerialDescriptor.addElement("wmssubdomain", false);
            pluginGeneratedSerialDescriptor.addElement("time", false);
            pluginGeneratedSerialDescriptor.addElement("conferenceACL", false);
            pluginGeneratedSerialDescriptor.addElement("userroles", false);
            pluginGeneratedSerialDescriptor.addElement("recordingenabled", true);
            pluginGeneratedSerialDescriptor.addElement("globalsettings", false);
            pluginGeneratedSerialDescriptor.addElement("uipreference", false);
            // The wire key maxactivespeaker feeds the maxActiveSpeakerCount field, so the key and
            // the field name differ.
            pluginGeneratedSerialDescriptor.addElement("maxactivespeaker", false);
            pluginGeneratedSerialDescriptor.addElement("clientstats", false);
            pluginGeneratedSerialDescriptor.addElement("clientaccesstoken", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // This type has no type parameters, so the library's default implementation is used.
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        /**
         * Bridge for the untyped interface method; a value of another type fails the cast with
         * ClassCastException.
         */
        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (ClientTokenResponse) obj);
        }

        /**
         * Returns one serializer for each index 0 to 20, in descriptor order. Each one is nullable
         * except index 15, a plain BooleanSerializer that matches the primitive recordingEnabled.
         */
        @Override
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            KSerializer nullable = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer nullable2 = BuiltinSerializersKt.getNullable(stringSerializer);
            LongSerializer longSerializer = LongSerializer.INSTANCE;
            KSerializer nullable3 = BuiltinSerializersKt.getNullable(longSerializer);
            KSerializer nullable4 = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer nullable5 = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer nullable6 = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer nullable7 = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer nullable8 = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer nullable9 = BuiltinSerializersKt.getNullable(UserResponse.Serializer.INSTANCE);
            KSerializer nullable10 = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer nullable11 = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer nullable12 = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer nullable13 = BuiltinSerializersKt.getNullable(longSerializer);
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            return new KSerializer[]{nullable, nullable2, nullable3, nullable4, nullable5, nullable6, nullable7, nullable8, nullable9, nullable10, nullable11, nullable12, nullable13, BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(UserRolesResponse.Serializer.INSTANCE), BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(GlobalSettingsResponse.Serializer.INSTANCE), BuiltinSerializersKt.getNullable(FeatureFlags.Serializer.INSTANCE), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(ClientStatsResponse.ClientStatsSerializer.INSTANCE), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public ClientTokenResponse deserialize(Decoder decoder) {
            // Throws at once on a null decoder, before any structure is opened.
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            String accessToken;
            String refreshToken;
            Long expiresIn;
            String chatId;
            String confId;
            String eventChatId;
            String sessionId;
            String subDomain;
            UserResponse userResponse;
            String wssUrl;
            String wmsDomain;
            String wmsSubDomain;
            Long time;
            Integer conferenceACL;
            UserRolesResponse userRolesResponse;
            boolean recordingEnabled;
            GlobalSettingsResponse globalSettingsResponse;
            FeatureFlags featureFlags;
            Integer maxActiveSpeakerCount;
            ClientStatsResponse clientStatsResponse;
            String clientAccessToken;
            int i;
            // In sequential mode the decoder supplies every element in index order, so all 21 are
            // read without key lookup, and the mask becomes 2097151 (bits 0 to 20 all set), which
            // passes this constructor's required check.
            if (beginStructure.decodeSequentially()) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                accessToken = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 0, stringSerializer, (Object) null);
                refreshToken = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 1, stringSerializer, (Object) null);
                LongSerializer longSerializer = LongSerializer.INSTANCE;
                expiresIn = (Long) beginStructure.decodeNullableSerializableElement(descriptor2, 2, longSerializer, (Object) null);
                chatId = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 3, stringSerializer, (Object) null);
                confId = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 4, stringSerializer, (Object) null);
                eventChatId = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 5, stringSerializer, (Object) null);
                sessionId = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 6, stringSerializer, (Object) null);
                subDomain = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 7, stringSerializer, (Object) null);
                userResponse = (UserResponse) beginStructure.decodeNullableSerializableElement(descriptor2, 8, UserResponse.Serializer.INSTANCE, (Object) null);
                wssUrl = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 9, stringSerializer, (Object) null);
                wmsDomain = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 10, stringSerializer, (Object) null);
                wmsSubDomain = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 11, stringSerializer, (Object) null);
                time = (Long) beginStructure.decodeNullableSerializableElement(descriptor2, 12, longSerializer, (Object) null);
                IntSerializer intSerializer = IntSerializer.INSTANCE;
                conferenceACL = (Integer) beginStructure.decodeNullableSerializableElement(descriptor2, 13, intSerializer, (Object) null);
                userRolesResponse = (UserRolesResponse) beginStructure.decodeNullableSerializableElement(descriptor2, 14, UserRolesResponse.Serializer.INSTANCE, (Object) null);
                // Decoded as a non-null boolean, with no previous value passed, unlike the
                // nullable elements.
                recordingEnabled = beginStructure.decodeBooleanElement(descriptor2, 15);
                globalSettingsResponse = (GlobalSettingsResponse) beginStructure.decodeNullableSerializableElement(descriptor2, 16, GlobalSettingsResponse.Serializer.INSTANCE, (Object) null);
                featureFlags = (FeatureFlags) beginStructure.decodeNullableSerializableElement(descriptor2, 17, FeatureFlags.Serializer.INSTANCE, (Object) null);
                maxActiveSpeakerCount = (Integer) beginStructure.decodeNullableSerializableElement(descriptor2, 18, intSerializer, (Object) null);
                clientStatsResponse = (ClientStatsResponse) beginStructure.decodeNullableSerializableElement(descriptor2, 19, ClientStatsResponse.ClientStatsSerializer.INSTANCE, (Object) null);
                clientAccessToken = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 20, stringSerializer, (Object) null);
                i = 2097151;
            } else {
                // Starting values are null for objects and false for recordingEnabled; the
                // constructor receives these for any element whose bit stays 0.
                boolean reading = true;
                accessToken = null;
                refreshToken = null;
                expiresIn = null;
                chatId = null;
                confId = null;
                eventChatId = null;
                sessionId = null;
                subDomain = null;
                userResponse = null;
                wssUrl = null;
                wmsDomain = null;
                wmsSubDomain = null;
                time = null;
                conferenceACL = null;
                userRolesResponse = null;
                recordingEnabled = false;
                globalSettingsResponse = null;
                featureFlags = null;
                maxActiveSpeakerCount = null;
                clientStatsResponse = null;
                clientAccessToken = null;
                i = 0;
                while (reading) {
                    // -1 ends the loop. Each other case decodes its element, passes the current
                    // value as the previous one and ORs in 1 << index. A key seen twice is decoded
                    // again and its bit set again, without error.
                    int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                    switch (decodeElementIndex) {
                        case -1:
                            reading = false;
                            continue;
                        case 0:
                            accessToken = beginStructure.decodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, accessToken);
                            i |= 1;
                            continue;
                        case 1:
                            refreshToken = beginStructure.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, refreshToken);
                            i |= 2;
                            continue;
                        case 2:
                            expiresIn = beginStructure.decodeNullableSerializableElement(descriptor2, 2, LongSerializer.INSTANCE, expiresIn);
                            i |= 4;
                            continue;
                        case 3:
                            chatId = beginStructure.decodeNullableSerializableElement(descriptor2, 3, StringSerializer.INSTANCE, chatId);
                            i |= 8;
                            continue;
                        case 4:
                            confId = beginStructure.decodeNullableSerializableElement(descriptor2, 4, StringSerializer.INSTANCE, confId);
                            i |= 16;
                            continue;
                        case 5:
                            eventChatId = beginStructure.decodeNullableSerializableElement(descriptor2, 5, StringSerializer.INSTANCE, eventChatId);
                            i |= 32;
                            continue;
                        case 6:
                            sessionId = beginStructure.decodeNullableSerializableElement(descriptor2, 6, StringSerializer.INSTANCE, sessionId);
                            i |= 64;
                            continue;
                        case 7:
                            subDomain = beginStructure.decodeNullableSerializableElement(descriptor2, 7, StringSerializer.INSTANCE, subDomain);
                            i |= 128;
                            continue;
                        case 8:
                            userResponse = beginStructure.decodeNullableSerializableElement(descriptor2, 8, UserResponse.Serializer.INSTANCE, userResponse);
                            i |= 256;
                            continue;
                        case 9:
                            wssUrl = beginStructure.decodeNullableSerializableElement(descriptor2, 9, StringSerializer.INSTANCE, wssUrl);
                            i |= 512;
                            continue;
                        case 10:
                            wmsDomain = beginStructure.decodeNullableSerializableElement(descriptor2, 10, StringSerializer.INSTANCE, wmsDomain);
                            i |= 1024;
                            continue;
                        case 11:
                            wmsSubDomain = beginStructure.decodeNullableSerializableElement(descriptor2, 11, StringSerializer.INSTANCE, wmsSubDomain);
                            i |= 2048;
                            continue;
                        case 12:
                            time = beginStructure.decodeNullableSerializableElement(descriptor2, 12, LongSerializer.INSTANCE, time);
                            i |= 4096;
                            continue;
                        case 13:
                            conferenceACL = beginStructure.decodeNullableSerializableElement(descriptor2, 13, IntSerializer.INSTANCE, conferenceACL);
                            i |= 8192;
                            continue;
                        case 14:
                            userRolesResponse = beginStructure.decodeNullableSerializableElement(descriptor2, 14, UserRolesResponse.Serializer.INSTANCE, userRolesResponse);
                            i |= 16384;
                            continue;
                        case 15:
                            // Setting bit 15 is what makes the constructor keep this value;
                            // without the bit it forces false.
                            recordingEnabled = beginStructure.decodeBooleanElement(descriptor2, 15);
                            i |= 32768;
                            continue;
                        case 16:
                            globalSettingsResponse = beginStructure.decodeNullableSerializableElement(descriptor2, 16, GlobalSettingsResponse.Serializer.INSTANCE, globalSettingsResponse);
                            i |= 65536;
                            continue;
                        case 17:
                            featureFlags = beginStructure.decodeNullableSerializableElement(descriptor2, 17, FeatureFlags.Serializer.INSTANCE, featureFlags);
                            i |= 131072;
                            continue;
                        case 18:
                            maxActiveSpeakerCount = beginStructure.decodeNullableSerializableElement(descriptor2, 18, IntSerializer.INSTANCE, maxActiveSpeakerCount);
                            i |= 262144;
                            continue;
                        case 19:
                            clientStatsResponse = beginStructure.decodeNullableSerializableElement(descriptor2, 19, ClientStatsResponse.ClientStatsSerializer.INSTANCE, clientStatsResponse);
                            i |= 524288;
                            continue;
                        case 20:
                            clientAccessToken = beginStructure.decodeNullableSerializableElement(descriptor2, 20, StringSerializer.INSTANCE, clientAccessToken);
                            // 1048576 is 1 << 20, the highest bit; a full mask is 2097151.
                            i |= 1048576;
                            continue;
                        // An index past 20 throws UnknownFieldException; whether an unknown key
                        // reaches this point depends on how the decoder is configured.
                        default:
                            throw new UnknownFieldException(decodeElementIndex);
                    }
                }
            }
            // endStructure runs before the constructor, so missing required keys are reported only
            // after all input for this object has been consumed.
            beginStructure.endStructure(descriptor2);
            // The mask i tells the constructor which elements were read; the constructor, not this
            // method, decides whether a required key is missing.
            return new ClientTokenResponse(i, accessToken, refreshToken, expiresIn, chatId, confId, eventChatId, sessionId, subDomain, userResponse, wssUrl, wmsDomain, wmsSubDomain, time, conferenceACL, userRolesResponse, recordingEnabled, globalSettingsResponse, featureFlags, maxActiveSpeakerCount, clientStatsResponse, clientAccessToken, (SerializationConstructorMarker) null);
        }

        /**
         * Rejects a null encoder or value, then opens the structure, lets writeSelf emit every
         * element with MeetingResponse's part first, and closes it.
         */
        public void serialize(Encoder encoder, ClientTokenResponse clientTokenResponse) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(clientTokenResponse, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            ClientTokenResponse.writeSelf(clientTokenResponse, beginStructure, descriptor2);
            beginStructure.endStructure(descriptor2);
        }
    }

    /**
     * Holder for serializer(); the public constructor taking DefaultConstructorMarker only
     * forwards to the private one.
     */
    public static final class ClientTokenCompanion {
        private ClientTokenCompanion() {
        }

        public ClientTokenCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer serializer() {
            return ClientTokenSerializer.INSTANCE;
        }
    }
}
