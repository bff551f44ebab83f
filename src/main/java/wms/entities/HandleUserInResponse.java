/*
 * An immutable record of eleven nullable values (conference, user, member, audio, video, co-host
 * and time data) that is converted to and from a kotlinx.serialization format.
 * Serializer.deserialize reads elements from a Decoder and records each element index it sees in a
 * bitmask. It then hands that mask to the serialization constructor, which rejects input missing
 * any of the eleven keys. Serializer.serialize opens a structure and delegates to writeSelf, which
 * writes every field in index order. The static descriptor built once in Serializer is shared by
 * both paths, so element indexes 0 to 10 must agree across the descriptor, childSerializers,
 * writeSelf and deserialize.
 */
package wms.entities;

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
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every field is final and is set only through the serialization constructor, so an instance comes
 * from Serializer.deserialize or from a direct call that passes a complete mask.
 */
@Serializable
public final class HandleUserInResponse {
    private final MemberAudioResponse audio;
    private final CoHostsDetailsResponse coHostsDetails;
    /**
     * Fields are declared alphabetically, which is not the wire order; the descriptor fixes that
     * order, with conferenceId at index 0 through joinedTime at index 10.
     */
    private final String conferenceId;
    /**
     * Boxed Long, so a time that arrived as an explicit null is kept as null; no unit conversion
     * is applied anywhere in this class.
     */
    private final Long firstJoinedTime;
    private final Long joinedTime;
    private final Long messageTime;
    private final String memberConnectionMode;
    private final String memberType;
    private final String userId;
    private final String userName;
    private final VideoState video;
    /**
     * Built through the marker constructor with a null argument.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * seen1 is a bitmask in which bit n is set when element n was decoded; the trailing marker
     * argument only distinguishes this signature and is passed as null.
     */
    public HandleUserInResponse(int seen1, String conferenceId, Long messageTime, String userName, String userId, String memberType, String memberConnectionMode, MemberAudioResponse audio, VideoState video, CoHostsDetailsResponse coHostsDetails, Long firstJoinedTime, Long joinedTime, SerializationConstructorMarker serializationConstructorMarker) {
        // all 11 fields are required
        if (2047 != (seen1 & 2047)) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 2047, Serializer.INSTANCE.getDescriptor());
        }
        // Assignments run only after the mask check and do no null checks, so any field may be
        // null.
        this.conferenceId = conferenceId;
        this.messageTime = messageTime;
        this.userName = userName;
        this.userId = userId;
        this.memberType = memberType;
        this.memberConnectionMode = memberConnectionMode;
        this.audio = audio;
        this.video = video;
        this.coHostsDetails = coHostsDetails;
        this.firstJoinedTime = firstJoinedTime;
        this.joinedTime = joinedTime;
    }

    /**
     * Writes all eleven elements on every call, nulls included, because the descriptor marks none
     * as optional. The caller must pass an encoder obtained from beginStructure and must end the
     * structure itself.
     */
    public static final void writeSelf$SDKUtils_release(HandleUserInResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.conferenceId);
        output.encodeNullableSerializableElement(serialDesc, 1, LongSerializer.INSTANCE, self.messageTime);
        output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, self.userName);
        output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, self.userId);
        output.encodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, self.memberType);
        output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer.INSTANCE, self.memberConnectionMode);
        // Nested values use their own serializer singletons, here called through the nullable
        // element method, so a null audio, video or co-host value is written as null.
        output.encodeNullableSerializableElement(serialDesc, 6, MemberAudioResponse.MemberAudioResponseSerializer.INSTANCE, self.audio);
        output.encodeNullableSerializableElement(serialDesc, 7, VideoState.Serializer.INSTANCE, self.video);
        output.encodeNullableSerializableElement(serialDesc, 8, CoHostsDetailsResponse.CoHostsDetailsResponseSerializer.INSTANCE, self.coHostsDetails);
        output.encodeNullableSerializableElement(serialDesc, 9, LongSerializer.INSTANCE, self.firstJoinedTime);
        output.encodeNullableSerializableElement(serialDesc, 10, LongSerializer.INSTANCE, self.joinedTime);
    }

    public final MemberAudioResponse getAudio() {
        return this.audio;
    }

    public final CoHostsDetailsResponse getCoHostsDetails() {
        return this.coHostsDetails;
    }

    public final String getConferenceId() {
        return this.conferenceId;
    }

    public final Long getFirstJoinedTime() {
        return this.firstJoinedTime;
    }

    public final Long getJoinedTime() {
        return this.joinedTime;
    }

    /**
     * Compares field by field in wire order and returns at the first mismatch. Intrinsics.areEqual
     * treats two nulls as equal and otherwise calls equals, so the nested types' equals decide
     * those three fields. Keep this in step with hashCode.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HandleUserInResponse)) {
            return false;
        }
        HandleUserInResponse oHandleUserInResponse = (HandleUserInResponse) other;
        if (!Intrinsics.areEqual(this.conferenceId, oHandleUserInResponse.conferenceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.messageTime, oHandleUserInResponse.messageTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userName, oHandleUserInResponse.userName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userId, oHandleUserInResponse.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.memberType, oHandleUserInResponse.memberType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.memberConnectionMode, oHandleUserInResponse.memberConnectionMode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.audio, oHandleUserInResponse.audio)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.video, oHandleUserInResponse.video)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.coHostsDetails, oHandleUserInResponse.coHostsDetails)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firstJoinedTime, oHandleUserInResponse.firstJoinedTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.joinedTime, oHandleUserInResponse.joinedTime)) {
            return false;
        }
        return true;
    }

    public final String getMemberType() {
        return this.memberType;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getUserName() {
        return this.userName;
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 chain over the same eleven fields in the same order as
        // equals, with each null contributing 0. An instance whose fields are all null therefore
        // hashes to 0. Int overflow wraps silently.
        int iHashCode = this.conferenceId == null ? 0 : this.conferenceId.hashCode();
        int i = 31 * (31 * iHashCode + (this.messageTime == null ? 0 : this.messageTime.hashCode()));
        String userName = this.userName;
        int iHashCode2 = 31 * (i + (userName == null ? 0 : userName.hashCode()));
        String userId = this.userId;
        int iHashCode3 = 31 * (iHashCode2 + (userId == null ? 0 : userId.hashCode()));
        String memberType = this.memberType;
        int iHashCode4 = 31 * (iHashCode3 + (memberType == null ? 0 : memberType.hashCode()));
        String memberConnectionMode = this.memberConnectionMode;
        int iHashCode5 = 31 * (iHashCode4 + (memberConnectionMode == null ? 0 : memberConnectionMode.hashCode()));
        MemberAudioResponse memberAudioResponse = this.audio;
        int iHashCode6 = 31 * (iHashCode5 + (memberAudioResponse == null ? 0 : memberAudioResponse.hashCode()));
        VideoState videoState = this.video;
        int iHashCode7 = 31 * (iHashCode6 + (videoState == null ? 0 : videoState.hashCode()));
        CoHostsDetailsResponse coHostsDetailsResponse = this.coHostsDetails;
        int iHashCode8 = 31 * (iHashCode7 + (coHostsDetailsResponse == null ? 0 : coHostsDetailsResponse.hashCode()));
        Long firstJoinedTime = this.firstJoinedTime;
        int iHashCode9 = 31 * (iHashCode8 + (firstJoinedTime == null ? 0 : firstJoinedTime.hashCode()));
        Long joinedTime = this.joinedTime;
        return iHashCode9 + (joinedTime != null ? joinedTime.hashCode() : 0);
    }

    public final VideoState getVideo() {
        return this.video;
    }

    @Override
    public String toString() {
        // The output carries no class name, only braces around name=value pairs. Nulls print as
        // "null", and nested objects print through their own toString.
        return "{conferenceId=" + this.conferenceId + ", messageTime=" + this.messageTime + ", userName=" + this.userName + ", userId=" + this.userId + ", memberType=" + this.memberType + ", memberConnectionMode=" + this.memberConnectionMode + ", audio=" + this.audio + ", video=" + this.video + ", coHostsDetails=" + this.coHostsDetails + ", firstJoinedTime=" + this.firstJoinedTime + ", joinedTime=" + this.joinedTime + "}";
    }

    /**
     * Holds the serializer() lookup that kotlinx.serialization uses to find this type's
     * serializer.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Used only by the static Companion field, which passes null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer<HandleUserInResponse> serializer() {
            return Serializer.INSTANCE;
        }
    }

    /**
     * Stateless singleton. Implementing GeneratedSerializer lets formats query childSerializers
     * for the element types.
     */
    public static final class Serializer implements GeneratedSerializer {

        public static final Serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        private Serializer() {
        }

        static {
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.HandleUserInResponse", serializer, 11);
            // The false argument marks an element as not optional; because all eleven are added
            // this way, the constructor's mask check requires every one of them.
            pluginGeneratedSerialDescriptor.addElement("conferenceId", false);
            pluginGeneratedSerialDescriptor.addElement("messageTime", false);
            pluginGeneratedSerialDescriptor.addElement("userName", false);
            pluginGeneratedSerialDescriptor.addElement("userId", false);
            pluginGeneratedSerialDescriptor.addElement("memberType", false);
            pluginGeneratedSerialDescriptor.addElement("memberConnectionMode", false);
            pluginGeneratedSerialDescriptor.addElement("audio", false);
            pluginGeneratedSerialDescriptor.addElement("video", false);
            // The wire key is spelled "cohostsDetails" with a lowercase h, unlike the Java field
            // coHostsDetails, so payloads must use the descriptor spelling.
            pluginGeneratedSerialDescriptor.addElement("cohostsDetails", false);
            pluginGeneratedSerialDescriptor.addElement("firstJoinedTime", false);
            pluginGeneratedSerialDescriptor.addElement("joinedTime", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // The class has no type parameters, so the interface default is used.
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Bridge from the untyped interface method; an argument of another type fails at the
            // cast with ClassCastException.
            serialize(encoder, (HandleUserInResponse) obj);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // One nullable serializer per element, in index order 0 to 10. Each entry must stay
            // aligned with the descriptor, or elements would be read or written with the wrong
            // serializer.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(MemberAudioResponse.MemberAudioResponseSerializer.INSTANCE), BuiltinSerializersKt.getNullable(VideoState.Serializer.INSTANCE), BuiltinSerializersKt.getNullable(CoHostsDetailsResponse.CoHostsDetailsResponseSerializer.INSTANCE), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE)};
        }

        public void serialize(Encoder encoder, HandleUserInResponse value) {
            // Both null checks run before beginStructure, so a null argument fails before any
            // output is started.
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            // beginStructure, writeSelf and endStructure must run in this order so the element
            // writes fall inside the opened structure.
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
            HandleUserInResponse.writeSelf$SDKUtils_release(value, compositeEncoderBeginStructure, serialDescriptor);
            compositeEncoderBeginStructure.endStructure(serialDescriptor);
        }

        @Override
        public HandleUserInResponse deserialize(Decoder decoder) {
            String decodedConferenceId;
            Long joinedTime;
            Long messageTime;
            String userId;
            Long firstJoinedTime;
            MemberAudioResponse memberAudioResponse;
            VideoState videoState;
            CoHostsDetailsResponse coHostsDetailsResponse;
            String memberConnectionMode;
            String memberType;
            String userName;
            String conferenceId;
            int i;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
            // decodeSequentially is true for formats that promise every element exactly once in
            // index order. Each element is then read directly, and the mask is set to 2047 without
            // per-element tracking.
            if (compositeDecoderBeginStructure.decodeSequentially()) {
                decodedConferenceId = compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, null);
                Long decodedMessageTime = compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 1, LongSerializer.INSTANCE, null);
                String decodedUserName = compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, null);
                String decodedUserId = compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, null);
                String decodedMemberType = compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, null);
                String decodedConnectionMode = compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, null);
                MemberAudioResponse decodedAudio = (MemberAudioResponse) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 6, MemberAudioResponse.MemberAudioResponseSerializer.INSTANCE, null);
                VideoState decodedVideo = (VideoState) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 7, VideoState.Serializer.INSTANCE, null);
                CoHostsDetailsResponse decodedCoHostsDetails = compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 8, CoHostsDetailsResponse.CoHostsDetailsResponseSerializer.INSTANCE, null);
                firstJoinedTime = compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 9, LongSerializer.INSTANCE, null);
                // Values are copied into the shared locals so that both branches converge on one
                // constructor call.
                messageTime = decodedMessageTime;
                joinedTime = compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 10, LongSerializer.INSTANCE, null);
                i = 2047;
                coHostsDetailsResponse = decodedCoHostsDetails;
                videoState = decodedVideo;
                memberAudioResponse = decodedAudio;
                memberConnectionMode = decodedConnectionMode;
                memberType = decodedMemberType;
                userName = decodedUserName;
                userId = decodedUserId;
                conferenceId = decodedConferenceId;
            } else {
                // Out-of-order path: every value starts as null and the mask starts at 0, so any
                // key the input omits leaves its bit clear.
                decodedConferenceId = null;
                Long decodedJoinedTime = null;
                String decodedUserName = null;
                String decodedUserId = null;
                String decodedMemberType = null;
                String decodedConnectionMode = null;
                MemberAudioResponse decodedAudio = null;
                VideoState decodedVideo = null;
                CoHostsDetailsResponse decodedCoHostsDetails = null;
                messageTime = null;
                Long decodedFirstJoinedTime = null;
                boolean hasMore = true;
                i = 0;
                while (hasMore) {
                    // decodeElementIndex returns -1 at the end of the structure; otherwise it
                    // returns the element index of the next key the format found.
                    int iDecodeElementIndex = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                    switch (iDecodeElementIndex) {
                        case -1:
                            hasMore = false;
                            continue;
                        case 0:
                            // The current value is passed as the old value. If a key repeats, the
                            // latest decode result is kept, and ORing the same bit again leaves
                            // the mask unchanged.
                            decodedConferenceId = compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, decodedConferenceId);
                            // Each element sets bit (1 << index); for example, index 5 sets 32 and
                            // index 10 sets 1024.
                            i |= 1;
                            continue;
                        case 1:
                            messageTime = compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 1, LongSerializer.INSTANCE, messageTime);
                            i |= 2;
                            continue;
                        case 2:
                            decodedUserName = compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, decodedUserName);
                            i |= 4;
                            continue;
                        case 3:
                            decodedUserId = compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, decodedUserId);
                            i |= 8;
                            continue;
                        case 4:
                            decodedMemberType = compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, decodedMemberType);
                            i |= 16;
                            continue;
                        case 5:
                            decodedConnectionMode = compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, decodedConnectionMode);
                            i |= 32;
                            continue;
                        case 6:
                            decodedAudio = compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 6, MemberAudioResponse.MemberAudioResponseSerializer.INSTANCE, decodedAudio);
                            i |= 64;
                            continue;
                        case 7:
                            decodedVideo = compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 7, VideoState.Serializer.INSTANCE, decodedVideo);
                            i |= 128;
                            continue;
                        case 8:
                            decodedCoHostsDetails = compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 8, CoHostsDetailsResponse.CoHostsDetailsResponseSerializer.INSTANCE, decodedCoHostsDetails);
                            i |= 256;
                            continue;
                        case 9:
                            decodedFirstJoinedTime = compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 9, LongSerializer.INSTANCE, decodedFirstJoinedTime);
                            i |= 512;
                            continue;
                        case 10:
                            decodedJoinedTime = compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 10, LongSerializer.INSTANCE, decodedJoinedTime);
                            i |= 1024;
                            continue;
                        default:
                            // Any index outside 0 to 10 aborts decoding with
                            // UnknownFieldException.
                            throw new UnknownFieldException(iDecodeElementIndex);
                    }
                }
                // Copy the loop results into the shared locals, as the sequential branch does.
                joinedTime = decodedJoinedTime;
                firstJoinedTime = decodedFirstJoinedTime;
                memberAudioResponse = decodedAudio;
                videoState = decodedVideo;
                coHostsDetailsResponse = decodedCoHostsDetails;
                userId = decodedUserId;
                memberConnectionMode = decodedConnectionMode;
                memberType = decodedMemberType;
                userName = decodedUserName;
                conferenceId = decodedConferenceId;
            }
            // The structure is closed before construction, so a missing-field failure is raised
            // only after the decoder has finished with this object.
            compositeDecoderBeginStructure.endStructure(serialDescriptor);
            // The accumulated mask goes to the constructor, which throws unless all eleven bits
            // are set; the marker is null.
            return new HandleUserInResponse(i, conferenceId, messageTime, userName, userId, memberType, memberConnectionMode, memberAudioResponse, videoState, coHostsDetailsResponse, firstJoinedTime, joinedTime, null);
        }
    }
}
