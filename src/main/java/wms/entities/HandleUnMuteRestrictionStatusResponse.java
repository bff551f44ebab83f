/*
 * Holds an unmute-restriction status message with an acting user id, a nested audio block, a
 * conference id, a message time and a time. The nested UnMuteRestrictedAudioResponse holds a list
 * of excluded ids and an unMuteRestricted flag. Both classes convert to and from
 * kotlinx.serialization formats the same way: serialize opens a structure and calls writeSelf, and
 * deserialize collects values with a bit mask of seen indices before passing them to a marker
 * constructor that checks the required keys. The outer writeSelf and deserialize hand the audio
 * element to the nested Serializer, so the nested block is encoded and validated inside the outer
 * object. All five outer keys are required, whereas in the audio block only excludedIds is
 * required and the flag defaults to false.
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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class HandleUnMuteRestrictionStatusResponse {
    /**
     * The single companion instance, which gives callers the outer serializer.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Any of the five fields may be null; the constructor rejects only keys that are absent.
     */
    private final String actionUserId;
    private final UnMuteRestrictedAudioResponse audio;
    private final String conferenceId;
    private final Long messageTime;
    private final Long time;

    /**
     * The audio block sits under the key audio. Unlike the outer type, it has a field that may be
     * omitted from the input.
     */
    @Serializable
    public static final class UnMuteRestrictedAudioResponse {
        public static final Companion Companion = new Companion(null);
        /**
         * Index 0 holds a shared list-of-strings serializer. Index 1 is null because the boolean
         * uses BooleanSerializer directly.
         */
        private static final KSerializer[] childSerializers = {new ArrayListSerializer(StringSerializer.INSTANCE), null};
        private final List excludedIds;
        /**
         * A primitive boolean, so it can never be null. When the key is absent in the input, the
         * value becomes false.
         */
        private final boolean unMuteRestricted;

        /**
         * In seen, bit 1 is excludedIds and bit 2 is the flag, but only bit 1 is required. For
         * example, seen = 2 (flag only) fails because 2 & 1 = 0.
         */
        public UnMuteRestrictedAudioResponse(int seen, List excludedIds, boolean unMuteRestricted, SerializationConstructorMarker marker) {
            if ((seen & 1) != 1) {
                PluginExceptionsKt.throwMissingFieldException(seen, 1, Serializer.INSTANCE.getDescriptor());
            }
            this.excludedIds = excludedIds;
            // A missing flag falls back to false instead of failing. With seen = 1,
            // unMuteRestricted becomes false whatever value was passed in.
            if ((seen & 2) == 0) {
                this.unMuteRestricted = false;
            } else {
                this.unMuteRestricted = unMuteRestricted;
            }
        }

        public static final KSerializer[] childSerializers() {
            return childSerializers;
        }

        public static final void writeSelf(UnMuteRestrictedAudioResponse self, CompositeEncoder output, SerialDescriptor desc) {
            // excludedIds is always written, including null, because the decoder requires its key.
            output.encodeNullableSerializableElement(desc, 0, childSerializers[0], self.excludedIds);
            // A false flag is left out unless the encoder asks for defaults, while a true flag is
            // always written. Omitting false still round-trips because the constructor restores
            // false.
            if (output.shouldEncodeElementDefault(desc, 1) || self.unMuteRestricted) {
                output.encodeBooleanElement(desc, 1, self.unMuteRestricted);
            }
        }

        public final List getExcludedIds() {
            return this.excludedIds;
        }

        public final boolean getUnMuteRestricted() {
            return this.unMuteRestricted;
        }

        @Override // java.lang.Object
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof UnMuteRestrictedAudioResponse)) {
                    return false;
                }
                UnMuteRestrictedAudioResponse other2 = (UnMuteRestrictedAudioResponse) other;
                // Two blocks are equal when their lists match (two nulls count as equal) and their
                // flags are the same.
                if (!Intrinsics.areEqual(this.excludedIds, other2.excludedIds) || this.unMuteRestricted != other2.unMuteRestricted) {
                    return false;
                }
                return true;
            }
            return true;
        }

        @Override // java.lang.Object
        public int hashCode() {
            // A null list contributes 0. For example, a null list with a true flag gives 0 * 31 +
            // Boolean.hashCode(true) = 1231.
            return ((this.excludedIds == null ? 0 : this.excludedIds.hashCode()) * 31) + Boolean.hashCode(this.unMuteRestricted);
        }

        @Override // java.lang.Object
        public String toString() {
            return "{excludedIds=" + this.excludedIds + ", unMuteRestricted=" + this.unMuteRestricted + "}";
        }

        public static final class Companion {
            private Companion() {
            }

            public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            public final KSerializer serializer() {
                // Returns the nested type's singleton serializer.
                return Serializer.INSTANCE;
            }
        }

        /**
         * Singleton that maps the audio block to a two-element descriptor.
         */
        public static final class Serializer implements GeneratedSerializer {
            public static final Serializer INSTANCE;
            private static final PluginGeneratedSerialDescriptor descriptor;

            static {
                // INSTANCE is assigned before the descriptor is built because the descriptor is
                // handed this serializer.
                Serializer serializer = new Serializer();
                INSTANCE = serializer;
                PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.HandleUnMuteRestrictionStatusResponse.UnMuteRestrictedAudioResponse", serializer, 2);
                generatedDescriptor.addElement("excludedIds", false);
                // The key is spelled unmuteRestricted with a lowercase m, unlike the field name.
                // Passing true marks it optional, matching the default in the constructor.
                generatedDescriptor.addElement("unmuteRestricted", true);
                descriptor = generatedDescriptor;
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
                serialize(encoder, (UnMuteRestrictedAudioResponse) value);
            }

            /**
             * Opens a structure, lets writeSelf decide which elements to write, then closes it.
             */
            public void serialize(Encoder encoder, UnMuteRestrictedAudioResponse value) {
                SerialDescriptor desc = getDescriptor();
                CompositeEncoder output = encoder.beginStructure(desc);
                UnMuteRestrictedAudioResponse.writeSelf(value, output, desc);
                output.endStructure(desc);
            }

            /**
             * The list serializer is wrapped as nullable, but the boolean serializer is not,
             * because the flag is primitive.
             */
            @Override
            public KSerializer[] childSerializers() {
                return new KSerializer[]{BuiltinSerializersKt.getNullable(UnMuteRestrictedAudioResponse.childSerializers[0]), BooleanSerializer.INSTANCE};
            }

            @Override
            public UnMuteRestrictedAudioResponse deserialize(Decoder decoder) {
                List list;
                int seen;
                boolean unMuteRestricted;
                SerialDescriptor desc = getDescriptor();
                CompositeDecoder input = decoder.beginStructure(desc);
                KSerializer[] serializers = UnMuteRestrictedAudioResponse.childSerializers();
                // A sequential format provides both elements in order, so the flag is read with
                // decodeBooleanElement and seen is set to 3.
                if (input.decodeSequentially()) {
                    List decodedList = (List) input.decodeNullableSerializableElement(desc, 0, serializers[0], null);
                    boolean decodedRestricted = input.decodeBooleanElement(desc, 1);
                    list = decodedList;
                    unMuteRestricted = decodedRestricted;
                    seen = 3;
                } else {
                    // Handles unordered input. The flag starts as false so that an absent key
                    // keeps the default. An index of -1 ends the loop, 0 reads the list, 1 reads
                    // the flag, and any other index throws UnknownFieldException.
                    boolean reading = true;
                    List currentList = null;
                    unMuteRestricted = false;
                    int currentSeen = 0;
                    while (reading) {
                        int index = input.decodeElementIndex(desc);
                        if (index != -1) {
                            if (index != 0) {
                                if (index != 1) {
                                    throw new UnknownFieldException(index);
                                }
                                unMuteRestricted = input.decodeBooleanElement(desc, 1);
                                currentSeen |= 2;
                            } else {
                                // If the key repeats, the earlier list is passed in as the
                                // previous value, and bit 1 is set again.
                                currentList = input.decodeNullableSerializableElement(desc, 0, serializers[0], currentList);
                                currentSeen |= 1;
                            }
                        } else {
                            reading = false;
                        }
                    }
                    list = currentList;
                    seen = currentSeen;
                }
                // Closes the nested structure before the required-key check runs in the
                // constructor.
                input.endStructure(desc);
                // The constructor rejects the block unless bit 1 (excludedIds) is set.
                return new UnMuteRestrictedAudioResponse(seen, list, unMuteRestricted, null);
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer serializer() {
            // Returns the outer singleton serializer.
            return Serializer.INSTANCE;
        }
    }

    /**
     * Singleton that maps the outer type to a five-element descriptor, delegating the audio
     * element to the nested serializer.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // INSTANCE is set first because the descriptor is constructed with a reference to this
            // serializer.
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.HandleUnMuteRestrictionStatusResponse", serializer, 5);
            // Five required keys named after the fields. Their order fixes indices 0 to 4 and the
            // mask 31 (binary 11111).
            generatedDescriptor.addElement("actionUserId", false);
            generatedDescriptor.addElement("audio", false);
            generatedDescriptor.addElement("conferenceId", false);
            generatedDescriptor.addElement("messageTime", false);
            generatedDescriptor.addElement("time", false);
            descriptor = generatedDescriptor;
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
            serialize(encoder, (HandleUnMuteRestrictionStatusResponse) value);
        }

        /**
         * Opens a structure, writes through writeSelf, then closes it.
         */
        public void serialize(Encoder encoder, HandleUnMuteRestrictionStatusResponse value) {
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            HandleUnMuteRestrictionStatusResponse.writeSelf(value, output, desc);
            output.endStructure(desc);
        }

        /**
         * Index 1 uses the nested Serializer wrapped as nullable, so a null audio block is allowed
         * while the key itself is still required.
         */
        @Override
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(UnMuteRestrictedAudioResponse.Serializer.INSTANCE), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE)};
        }

        @Override
        public HandleUnMuteRestrictionStatusResponse deserialize(Decoder decoder) {
            int seen;
            UnMuteRestrictedAudioResponse unMuteRestrictedAudioResponse;
            String actionUserId;
            Long time;
            Long messageTime;
            String conferenceId;
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(desc);
            // The sequential path reads indices 0 to 4 in order, lets the nested serializer read
            // the audio block, and sets seen to 31.
            if (input.decodeSequentially()) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                String decodedActionUserId = input.decodeNullableSerializableElement(desc, 0, stringSerializer, null);
                UnMuteRestrictedAudioResponse decodedAudio = (UnMuteRestrictedAudioResponse) input.decodeNullableSerializableElement(desc, 1, UnMuteRestrictedAudioResponse.Serializer.INSTANCE, null);
                String decodedConferenceId = input.decodeNullableSerializableElement(desc, 2, stringSerializer, null);
                LongSerializer longSerializer = LongSerializer.INSTANCE;
                Long decodedMessageTime = input.decodeNullableSerializableElement(desc, 3, longSerializer, null);
                time = input.decodeNullableSerializableElement(desc, 4, longSerializer, null);
                conferenceId = decodedConferenceId;
                messageTime = decodedMessageTime;
                unMuteRestrictedAudioResponse = decodedAudio;
                seen = 31;
                actionUserId = decodedActionUserId;
            } else {
                // Handles unordered input. Indices are read until -1, and each stores its value
                // and sets its bit. A repeated key passes the earlier value as the previous value.
                boolean reading = true;
                Long currentTime = null;
                UnMuteRestrictedAudioResponse currentAudio = null;
                String currentConferenceId = null;
                Long currentMessageTime = null;
                String currentActionUserId = null;
                int currentSeen = 0;
                while (reading) {
                    int index = input.decodeElementIndex(desc);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            currentActionUserId = input.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, currentActionUserId);
                            currentSeen |= 1;
                            break;
                        case 1:
                            // The nested serializer runs its own required-key check, so an audio
                            // block without excludedIds fails here even when the outer audio key
                            // is present.
                            currentAudio = input.decodeNullableSerializableElement(desc, 1, UnMuteRestrictedAudioResponse.Serializer.INSTANCE, currentAudio);
                            currentSeen |= 2;
                            break;
                        case 2:
                            currentConferenceId = input.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, currentConferenceId);
                            currentSeen |= 4;
                            break;
                        case 3:
                            currentMessageTime = input.decodeNullableSerializableElement(desc, 3, LongSerializer.INSTANCE, currentMessageTime);
                            currentSeen |= 8;
                            break;
                        case 4:
                            currentTime = input.decodeNullableSerializableElement(desc, 4, LongSerializer.INSTANCE, currentTime);
                            currentSeen |= 16;
                            break;
                        // Any index outside 0 to 4 aborts decoding with UnknownFieldException.
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
                seen = currentSeen;
                unMuteRestrictedAudioResponse = currentAudio;
                actionUserId = currentActionUserId;
                messageTime = currentMessageTime;
                conferenceId = currentConferenceId;
                time = currentTime;
            }
            // The outer structure is closed before construction, so the missing-key check happens
            // after the whole object has been read.
            input.endStructure(desc);
            // Arguments follow descriptor order: actionUserId, audio, conferenceId, messageTime,
            // time.
            return new HandleUnMuteRestrictionStatusResponse(seen, actionUserId, unMuteRestrictedAudioResponse, conferenceId, messageTime, time, null);
        }
    }

    /**
     * The bits of seen are 1 for actionUserId, 2 for audio, 4 for conferenceId, 8 for messageTime
     * and 16 for time. For example, seen = 23 (no messageTime) gives 23 & 31 = 23, so the
     * constructor throws.
     */
    public HandleUnMuteRestrictionStatusResponse(int seen, String actionUserId, UnMuteRestrictedAudioResponse audio, String conferenceId, Long messageTime, Long time, SerializationConstructorMarker marker) {
        if ((seen & 31) != 31) {
            PluginExceptionsKt.throwMissingFieldException(seen, 31, Serializer.INSTANCE.getDescriptor());
        }
        this.actionUserId = actionUserId;
        this.audio = audio;
        this.conferenceId = conferenceId;
        this.messageTime = messageTime;
        this.time = time;
    }

    /**
     * Writes all five elements, including nulls. The audio block is written through the nested
     * serializer, which may in turn leave out a false flag.
     */
    public static final void writeSelf(HandleUnMuteRestrictionStatusResponse self, CompositeEncoder output, SerialDescriptor desc) {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        output.encodeNullableSerializableElement(desc, 0, stringSerializer, self.actionUserId);
        output.encodeNullableSerializableElement(desc, 1, UnMuteRestrictedAudioResponse.Serializer.INSTANCE, self.audio);
        output.encodeNullableSerializableElement(desc, 2, stringSerializer, self.conferenceId);
        LongSerializer longSerializer = LongSerializer.INSTANCE;
        output.encodeNullableSerializableElement(desc, 3, longSerializer, self.messageTime);
        output.encodeNullableSerializableElement(desc, 4, longSerializer, self.time);
    }

    public final String getActionUserId() {
        return this.actionUserId;
    }

    public final UnMuteRestrictedAudioResponse getAudio() {
        return this.audio;
    }

    public final String getConferenceId() {
        return this.conferenceId;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        // Identical references are equal. Otherwise all five fields must match, and audio is
        // compared through the nested equals, so blocks with equal lists and flags match.
        if (this != other) {
            if (!(other instanceof HandleUnMuteRestrictionStatusResponse)) {
                return false;
            }
            HandleUnMuteRestrictionStatusResponse other2 = (HandleUnMuteRestrictionStatusResponse) other;
            if (!Intrinsics.areEqual(this.actionUserId, other2.actionUserId) || !Intrinsics.areEqual(this.audio, other2.audio) || !Intrinsics.areEqual(this.conferenceId, other2.conferenceId) || !Intrinsics.areEqual(this.messageTime, other2.messageTime) || !Intrinsics.areEqual(this.time, other2.time)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // The 31-multiplier chain includes audio through the nested hashCode. For example, with
        // only audio set (null list, true flag, hash 1231), the steps are 1231 * 31 = 38161, then
        // 1182991, then 36672721, and the final value is 36672721.
        int withActionUserId = (this.actionUserId == null ? 0 : this.actionUserId.hashCode()) * 31;
        UnMuteRestrictedAudioResponse unMuteRestrictedAudioResponse = this.audio;
        int withAudio = (withActionUserId + (unMuteRestrictedAudioResponse == null ? 0 : unMuteRestrictedAudioResponse.hashCode())) * 31;
        String conferenceId = this.conferenceId;
        int withConferenceId = (withAudio + (conferenceId == null ? 0 : conferenceId.hashCode())) * 31;
        Long messageTime = this.messageTime;
        int withMessageTime = (withConferenceId + (messageTime == null ? 0 : messageTime.hashCode())) * 31;
        Long time = this.time;
        return withMessageTime + (time != null ? time.hashCode() : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        // The audio value prints through the nested toString, which produces braces inside braces.
        return "{actionUserId=" + this.actionUserId + ", audio=" + this.audio + ", conferenceId=" + this.conferenceId + ", messageTime=" + this.messageTime + ", time=" + this.time + "}";
    }
}
