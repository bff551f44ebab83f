/*
 * Holds one immutable message with conference and session identifiers, a module string, a nullable
 * timestamp, and two nested groups of audio, video and screen flags, and converts it to and from
 * any kotlinx.serialization format. Each class pairs with a singleton Serializer reached through
 * its Companion.serializer(). deserialize gathers element values plus a bitmask of the element
 * indices it saw, then hands both to the mask-taking constructor. For the outer class that
 * constructor rejects absent elements; for the nested classes it fills in false. serialize opens a
 * structure, lets the class's static writeSelf emit the elements in index order, then closes the
 * structure.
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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Outer entity whose six properties are all nullable yet all required: an element present with a
 * null value satisfies decoding, but an absent one does not.
 */
@Serializable
public final class HandleReInitResponse {

    /**
     * Static entry point: Companion.serializer() hands out the singleton Serializer, so callers
     * never construct one.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Element indices 0 to 5 follow this declaration order in the descriptor, childSerializers,
     * deserialize and writeSelf; changing the order in one place but not the others would store
     * decoded values in the wrong properties.
     */
    private final String conferenceId; // No I18N
    private final String module; // No I18N
    private final UpStreamResponse upStream; // No I18N
    private final DownStreamResponse downStream; // No I18N
    private final String sessionId; // No I18N
    private final Long messageTime; // No I18N

    // Used by the generated serializer; all six properties are required.
    public HandleReInitResponse(int seenFields, String conferenceId, String module, UpStreamResponse upStream, DownStreamResponse downStream, String sessionId, Long messageTime, SerializationConstructorMarker serializationConstructorMarker) {
        // 63 is binary 111111, one bit per element index. If downStream (index 3, bit 8) is
        // absent, the mask is 1+2+4+16+32 = 55, and 55 & 63 differs from 63, so construction
        // fails.
        if (63 != (seenFields & 63)) {
            // Throws a missing-field exception built from the seen mask, the full mask and the
            // descriptor, so no instance is created with an absent element.
            PluginExceptionsKt.throwMissingFieldException(seenFields, 63, HandleReInitResponse.Serializer.INSTANCE.getDescriptor());
        }

        // Values are stored as given, nulls included; the constructor does no further checks.
        this.conferenceId = conferenceId;
        this.module = module;
        this.upStream = upStream;
        this.downStream = downStream;
        this.sessionId = sessionId;
        this.messageTime = messageTime;
    }

    /**
     * Writes all six elements, null or not, in index order with no default skipping. A value
     * written here therefore reads back with every bit set and passes the constructor's 63 check.
     */
    public static final void writeSelf(HandleReInitResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        output.encodeNullableSerializableElement(serialDesc, 0, stringSerializer, self.conferenceId);
        output.encodeNullableSerializableElement(serialDesc, 1, stringSerializer, self.module);
        output.encodeNullableSerializableElement(serialDesc, 2, HandleReInitResponse.UpStreamResponse.Serializer.INSTANCE, self.upStream);
        output.encodeNullableSerializableElement(serialDesc, 3, HandleReInitResponse.DownStreamResponse.Serializer.INSTANCE, self.downStream);
        output.encodeNullableSerializableElement(serialDesc, 4, stringSerializer, self.sessionId);
        output.encodeNullableSerializableElement(serialDesc, 5, LongSerializer.INSTANCE, self.messageTime);
    }

    public final String getConferenceId() {
        return this.conferenceId;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    public final UpStreamResponse getUpStream() {
        return this.upStream;
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut first; Intrinsics.areEqual treats two nulls as equal and otherwise
        // defers to equals, so the nested flag groups compare by their own field-wise equals.
        if (this == other) {
            return true;
        } else if (!(other instanceof HandleReInitResponse)) {
            return false;
        } else {
            HandleReInitResponse that = (HandleReInitResponse)other;
            if (!Intrinsics.areEqual(this.conferenceId, that.conferenceId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.module, that.module)) {
                return false;
            } else if (!Intrinsics.areEqual(this.upStream, that.upStream)) {
                return false;
            } else if (!Intrinsics.areEqual(this.downStream, that.downStream)) {
                return false;
            } else if (!Intrinsics.areEqual(this.sessionId, that.sessionId)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.messageTime, that.messageTime);
            }
        }
    }

    @Override
    public int hashCode() {
        // Each term is added and then multiplied by 31, except the last, which is only added; a
        // null counts as 0. If only conferenceId is set, with hash h, the result is h times 31 to
        // the fifth, 28,629,151, wrapping on int overflow. All nulls give 0.
        String text = this.conferenceId;
        int result = (text == null ? 0 : text.hashCode()) * 31;
        text = this.module;
        result = (result + (text == null ? 0 : text.hashCode())) * 31;
        UpStreamResponse upStreamValue = this.upStream;
        result = (result + (upStreamValue == null ? 0 : upStreamValue.hashCode())) * 31;
        DownStreamResponse downStreamValue = this.downStream;
        result = (result + (downStreamValue == null ? 0 : downStreamValue.hashCode())) * 31;
        text = this.sessionId;
        result = (result + (text == null ? 0 : text.hashCode())) * 31;
        Long time = this.messageTime;
        return result + (time == null ? 0 : time.hashCode());
    }

    @Override
    public String toString() {
        // Nulls print as the text null, and the nested groups print through their own toString,
        // for example {audio=true, video=false, screen=false}.
        return "{conferenceId=" + this.conferenceId + ", module=" + this.module + ", upStream=" + this.upStream + ", downStream=" + this.downStream + ", sessionId=" + this.sessionId + ", messageTime=" + this.messageTime + '}';
    }

    @Serializable
    public static final class UpStreamResponse {
        public static final Companion Companion = new Companion(null);
        /**
         * Flags take element indices 0, 1 and 2, which are mask bits 1, 2 and 4 in the constructor
         * and deserialize.
         */
        private final boolean audio; // No I18N
        private final boolean video; // No I18N
        private final boolean screen; // No I18N

        // Used by the generated serializer; missing properties default to false.
        public UpStreamResponse(int seenFields, boolean audio, boolean video, boolean screen, SerializationConstructorMarker serializationConstructorMarker) {
            // A clear bit discards the passed argument. For seenFields 5, binary 101, audio and
            // screen keep their decoded values and video becomes false whatever was passed.
            if ((seenFields & 1) == 0) {
                this.audio = false;
            } else {
                this.audio = audio;
            }

            if ((seenFields & 2) == 0) {
                this.video = false;
            } else {
                this.video = video;
            }

            if ((seenFields & 4) == 0) {
                this.screen = false;
            } else {
                this.screen = screen;
            }

        }

        public final boolean getAudio() {
            return this.audio;
        }

        public final boolean getScreen() {
            return this.screen;
        }

        public final boolean getVideo() {
            return this.video;
        }

        @Override
        public boolean equals(Object other) {
            // Primitive booleans are compared with != directly, so no null handling is needed.
            if (this == other) {
                return true;
            } else if (!(other instanceof UpStreamResponse)) {
                return false;
            } else {
                UpStreamResponse that = (UpStreamResponse)other;
                if (this.audio != that.audio) {
                    return false;
                } else if (this.video != that.video) {
                    return false;
                } else {
                    return this.screen == that.screen;
                }
            }
        }

        @Override
        public int hashCode() {
            // Boolean.hashCode gives 1231 for true and 1237 for false. All false yields 1237 times
            // 993, which is 1,228,341; with only audio true the result is 1,222,575.
            return (Boolean.hashCode(this.audio) * 31 + Boolean.hashCode(this.video)) * 31 + Boolean.hashCode(this.screen);
        }

        @Override
        public String toString() {
            return "{audio=" + this.audio + ", video=" + this.video + ", screen=" + this.screen + '}';
        }

        // Default (false) values are written only when the format asks for defaults.
        public static final void writeSelf(UpStreamResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
            // A false flag is skipped unless the format requests defaults. On reading, the skipped
            // element leaves its mask bit clear and the constructor restores false, so values
            // still match after a round trip.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.audio) {
                output.encodeBooleanElement(serialDesc, 0, self.audio);
            }

            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.video) {
                output.encodeBooleanElement(serialDesc, 1, self.video);
            }

            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.screen) {
                output.encodeBooleanElement(serialDesc, 2, self.screen);
            }

        }

        /**
         * Stateless singleton. The static block creates INSTANCE before the descriptor because the
         * descriptor constructor takes the serializer itself.
         */
        public static final class Serializer implements GeneratedSerializer {
            public static final HandleReInitResponse.UpStreamResponse.Serializer INSTANCE;
            private static final PluginGeneratedSerialDescriptor descriptor;

            static {
                HandleReInitResponse.UpStreamResponse.Serializer instance = new HandleReInitResponse.UpStreamResponse.Serializer();
                INSTANCE = instance;
                // The element count passed here, 3, must match the number of addElement calls that
                // follow.
                PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.HandleReInitResponse.UpStreamResponse", instance, 3);
                // The second argument true marks the element optional, which is what allows it to
                // be absent during decoding.
                generatedDescriptor.addElement("audio", true);
                generatedDescriptor.addElement("video", true);
                generatedDescriptor.addElement("screen", true);
                descriptor = generatedDescriptor;
            }

            private Serializer() {
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                // The class has no type parameters, so this defers to the interface's default
                // implementation.
                return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public KSerializer[] childSerializers() {
                // One serializer per element, listed in index order.
                BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
                return new KSerializer[]{booleanSerializer, booleanSerializer, booleanSerializer};
            }

            @Override
            public HandleReInitResponse.UpStreamResponse deserialize(Decoder decoder) {
                Intrinsics.checkNotNullParameter(decoder, "decoder");
                SerialDescriptor serialDesc = this.getDescriptor();
                // Every beginStructure here is paired with endStructure before the object is
                // built.
                CompositeDecoder input = decoder.beginStructure(serialDesc);
                int seenMask = 0;
                boolean audio = false;
                boolean video = false;
                boolean screen = false;
                int seenFields;
                // In sequential mode the format promises to deliver every element in index order,
                // so all three are read directly and the mask is set to 7.
                if (input.decodeSequentially()) {
                    seenMask = 7;
                    audio = input.decodeBooleanElement(serialDesc, 0);
                    video = input.decodeBooleanElement(serialDesc, 1);
                    screen = input.decodeBooleanElement(serialDesc, 2);
                    seenFields = seenMask;
                } else {
                    boolean continueReading = true;

                    while(continueReading) {
                        // Returns the index of the next element present in the input, or -1 once
                        // the structure is exhausted.
                        int index = input.decodeElementIndex(serialDesc);
                        switch (index) {
                            case -1:
                                continueReading = false;

                                // continue goes back to the while condition, which is now false,
                                // so the loop ends without reading another element.
                                continue;
                            case 0:
                                audio = input.decodeBooleanElement(serialDesc, 0);
                                // ORing the bit is idempotent, so an index seen twice leaves the
                                // mask unchanged while the later value replaces the earlier one.
                                seenMask |= 1;
                                break;
                            case 1:
                                video = input.decodeBooleanElement(serialDesc, 1);
                                seenMask |= 2;
                                break;
                            case 2:
                                screen = input.decodeBooleanElement(serialDesc, 2);
                                seenMask |= 4;
                                break;
                            default:
                                // Any index other than -1, 0, 1 or 2 aborts decoding with this
                                // exception.
                                throw new UnknownFieldException(index);
                        }
                    }

                    seenFields = seenMask;
                }

                input.endStructure(serialDesc);
                // The marker argument is unused, so null is passed; the constructor turns the mask
                // into values or false defaults.
                return new HandleReInitResponse.UpStreamResponse(seenFields, audio, video, screen, null);
            }

            public void serialize(Encoder encoder, HandleReInitResponse.UpStreamResponse value) {
                Intrinsics.checkNotNullParameter(encoder, "encoder");
                // Both checks throw at once on a null argument, before anything is written to the
                // encoder.
                Intrinsics.checkNotNullParameter(value, "value");
                SerialDescriptor serialDesc = this.getDescriptor();
                CompositeEncoder output = encoder.beginStructure(serialDesc);
                HandleReInitResponse.UpStreamResponse.writeSelf(value, output, serialDesc);
                output.endStructure(serialDesc);
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                // Untyped bridge for the KSerializer contract; a value of another type fails at
                // the cast.
                this.serialize(encoder, (HandleReInitResponse.UpStreamResponse)value);
            }
        }

        /**
         * Holds serializer() for UpStreamResponse. The public constructor taking a
         * DefaultConstructorMarker simply delegates to the private one.
         */
        public static final class Companion {
            private Companion() {
            }

            public final KSerializer serializer() {
                return HandleReInitResponse.UpStreamResponse.Serializer.INSTANCE;
            }

            public Companion(DefaultConstructorMarker constructorMarker) {
                this();
            }
        }
    }

    /**
     * Singleton serializer for the outer entity; the static block builds INSTANCE before the
     * descriptor, as the descriptor needs it.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final HandleReInitResponse.Serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            HandleReInitResponse.Serializer instance = new HandleReInitResponse.Serializer();
            INSTANCE = instance;
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.HandleReInitResponse", instance, 6);
            // false marks each element required. This matches the constructor's 63 check, which
            // rejects input lacking any of the six.
            generatedDescriptor.addElement("conferenceId", false);
            generatedDescriptor.addElement("module", false);
            generatedDescriptor.addElement("upStream", false);
            generatedDescriptor.addElement("downStream", false);
            generatedDescriptor.addElement("sessionId", false);
            generatedDescriptor.addElement("messageTime", false);
            descriptor = generatedDescriptor;
        }

        private Serializer() {
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Every element serializer is wrapped as nullable, so a null value is encoded and
            // decoded as null rather than rejected.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(UpStreamResponse.Serializer.INSTANCE), BuiltinSerializersKt.getNullable(DownStreamResponse.Serializer.INSTANCE), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE)};
        }

        @Override
        public HandleReInitResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = this.getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            int seenMask = 0;
            String conferenceId = null;
            String module = null;
            HandleReInitResponse.UpStreamResponse upStream = null;
            HandleReInitResponse.DownStreamResponse downStream = null;
            String sessionId = null;
            Long messageTime = null;
            int seenFields;
            if (input.decodeSequentially()) {
                // In sequential mode all six elements are read in order, so every bit, 63, is set
                // up front.
                seenMask = 63;
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                conferenceId = input.decodeNullableSerializableElement(serialDesc, 0, stringSerializer, null);
                module = input.decodeNullableSerializableElement(serialDesc, 1, stringSerializer, null);
                // The nested serializers return untyped values, so results are cast to the nested
                // class.
                upStream = (HandleReInitResponse.UpStreamResponse)input.decodeNullableSerializableElement(serialDesc, 2, HandleReInitResponse.UpStreamResponse.Serializer.INSTANCE, null);
                downStream = (HandleReInitResponse.DownStreamResponse)input.decodeNullableSerializableElement(serialDesc, 3, HandleReInitResponse.DownStreamResponse.Serializer.INSTANCE, null);
                sessionId = input.decodeNullableSerializableElement(serialDesc, 4, stringSerializer, null);
                messageTime = input.decodeNullableSerializableElement(serialDesc, 5, LongSerializer.INSTANCE, null);
                seenFields = seenMask;
            } else {
                boolean continueReading = true;

                // The labelled outer loop exists only as a target for break readLoop. Case -1
                // clears continueReading, and the next check leaves both loops.
                readLoop:
                while(true) {
                    while(true) {
                        if (!continueReading) {
                            break readLoop;
                        }

                        int index = input.decodeElementIndex(serialDesc);
                        switch (index) {
                            case -1:
                                continueReading = false;
                                break;
                            case 0:
                                // The current local is passed as the previous value. The returned
                                // value replaces it, and the bit for the index is ORed in.
                                conferenceId = input.decodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, conferenceId);
                                seenMask |= 1;
                                break;
                            case 1:
                                module = input.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, module);
                                seenMask |= 2;
                                break;
                            case 2:
                                upStream = input.decodeNullableSerializableElement(serialDesc, 2, HandleReInitResponse.UpStreamResponse.Serializer.INSTANCE, upStream);
                                seenMask |= 4;
                                break;
                            case 3:
                                downStream = input.decodeNullableSerializableElement(serialDesc, 3, HandleReInitResponse.DownStreamResponse.Serializer.INSTANCE, downStream);
                                seenMask |= 8;
                                break;
                            case 4:
                                sessionId = input.decodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, sessionId);
                                seenMask |= 16;
                                break;
                            case 5:
                                messageTime = input.decodeNullableSerializableElement(serialDesc, 5, LongSerializer.INSTANCE, messageTime);
                                seenMask |= 32;
                                break;
                            default:
                                // Indices above 5 are not part of the descriptor and end decoding
                                // with this exception.
                                throw new UnknownFieldException(index);
                        }
                    }
                }

                seenFields = seenMask;
            }

            input.endStructure(serialDesc);
            // May throw if any bit is missing; otherwise the decoded values, nulls included, go
            // straight into the fields.
            return new HandleReInitResponse(seenFields, conferenceId, module, upStream, downStream, sessionId, messageTime, null);
        }

        public void serialize(Encoder encoder, HandleReInitResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = this.getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            HandleReInitResponse.writeSelf(value, output, serialDesc);
            output.endStructure(serialDesc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            this.serialize(encoder, (HandleReInitResponse)value);
        }
    }

    /**
     * Holds serializer() for the outer class; used to initialize the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public final KSerializer serializer() {
            return HandleReInitResponse.Serializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    @Serializable
    public static final class DownStreamResponse {

        public static final HandleReInitResponse.DownStreamResponse.Companion Companion = new HandleReInitResponse.DownStreamResponse.Companion(null);
        private final boolean audio; // No I18N
        private final boolean video; // No I18N
        private final boolean screen; // No I18N

        // Used by the generated serializer; missing properties default to false.
        public DownStreamResponse(int seenFields, boolean audio, boolean video, boolean screen, SerializationConstructorMarker serializationConstructorMarker) {


            // Bits 1, 2 and 4 decide whether each argument or false is kept; seenFields 0 gives
            // all false.
            if ((seenFields & 1) == 0) {
                this.audio = false;
            } else {
                this.audio = audio;
            }

            if ((seenFields & 2) == 0) {
                this.video = false;
            } else {
                this.video = video;
            }

            if ((seenFields & 4) == 0) {
                this.screen = false;
            } else {
                this.screen = screen;
            }

        }

        @Override
        public boolean equals(Object other) {


            if (this == other) {
                return true;
            } else if (!(other instanceof HandleReInitResponse.DownStreamResponse)) {
                return false;
            } else {
                HandleReInitResponse.DownStreamResponse that = (HandleReInitResponse.DownStreamResponse)other;
                if (this.audio != that.audio) {
                    return false;
                } else if (this.video != that.video) {
                    return false;
                } else {
                    return this.screen == that.screen;
                }
            }
        }

        @Override
        public int hashCode() {
            // Same formula as UpStreamResponse, so equal flag sets give equal hashes; all false
            // gives 1,228,341.
            return (Boolean.hashCode(this.audio) * 31 + Boolean.hashCode(this.video)) * 31 + Boolean.hashCode(this.screen);

        }

        @Override
        public String toString() {
            return "{audio=" + this.audio + ", video=" + this.video + ", screen=" + this.screen + '}';
        }

        // Default (false) values are written only when the format asks for defaults.
        public static final void writeSelf(HandleReInitResponse.DownStreamResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {



            // A false flag is written only if the format asks for defaults; on reading it is
            // restored as false because its bit stays clear.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.audio) {
                output.encodeBooleanElement(serialDesc, 0, self.audio);
            }

            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.video) {
                output.encodeBooleanElement(serialDesc, 1, self.video);
            }

            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.screen) {
                output.encodeBooleanElement(serialDesc, 2, self.screen);
            }

        }

        public static final class Serializer implements GeneratedSerializer {
            public static final HandleReInitResponse.DownStreamResponse.Serializer INSTANCE;
            private static final PluginGeneratedSerialDescriptor descriptor;

            static {
                HandleReInitResponse.DownStreamResponse.Serializer instance = new HandleReInitResponse.DownStreamResponse.Serializer();
                INSTANCE = instance;
                // Three elements, each marked optional by the true argument, in the same order as
                // the fields.
                PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.HandleReInitResponse.DownStreamResponse", instance, 3);
                generatedDescriptor.addElement("audio", true);
                generatedDescriptor.addElement("video", true);
                generatedDescriptor.addElement("screen", true);
                descriptor = generatedDescriptor;
            }

            private Serializer() {
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public KSerializer[] childSerializers() {
                BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
                return new KSerializer[]{booleanSerializer, booleanSerializer, booleanSerializer};
            }

            @Override
            public HandleReInitResponse.DownStreamResponse deserialize(Decoder decoder) {
                Intrinsics.checkNotNullParameter(decoder, "decoder");
                SerialDescriptor serialDesc = this.getDescriptor();
                CompositeDecoder input = decoder.beginStructure(serialDesc);
                int seenMask = 0;
                boolean audio = false;
                boolean video = false;
                boolean screen = false;

                int seenFields;
                // Sequential mode reads all three flags in order and sets seenFields to 7
                // directly, the same value the loop would build once every element is seen.
                if (input.decodeSequentially()) {
                    audio = input.decodeBooleanElement(serialDesc, 0);
                    video = input.decodeBooleanElement(serialDesc, 1);
                    screen = input.decodeBooleanElement(serialDesc, 2);
                    seenFields = 7;
                } else {
                    boolean continueReading = true;

                    while(continueReading) {
                        // Reads indices until -1. Each recognised index sets its flag and bit, and
                        // anything else throws UnknownFieldException.
                        int index = input.decodeElementIndex(serialDesc);
                        switch (index) {
                            case -1:
                                continueReading = false;

                                continue;
                            case 0:
                                audio = input.decodeBooleanElement(serialDesc, 0);
                                seenMask |= 1;
                                break;
                            case 1:
                                video = input.decodeBooleanElement(serialDesc, 1);
                                seenMask |= 2;
                                break;
                            case 2:
                                screen = input.decodeBooleanElement(serialDesc, 2);
                                seenMask |= 4;
                                break;
                            default:
                                throw new UnknownFieldException(index);
                        }
                    }

                    seenFields = seenMask;
                }

                input.endStructure(serialDesc);
                // Construction never fails here, because absent flags just fall back to false.
                return new HandleReInitResponse.DownStreamResponse(seenFields, audio, video, screen, null);
            }

            public void serialize(Encoder encoder, HandleReInitResponse.DownStreamResponse value) {
                Intrinsics.checkNotNullParameter(encoder, "encoder");
                Intrinsics.checkNotNullParameter(value, "value");
                SerialDescriptor serialDesc = this.getDescriptor();
                CompositeEncoder output = encoder.beginStructure(serialDesc);
                HandleReInitResponse.DownStreamResponse.writeSelf(value, output, serialDesc);
                output.endStructure(serialDesc);
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                this.serialize(encoder, (HandleReInitResponse.DownStreamResponse)value);
            }
        }

        public static final class Companion {
            private Companion() {
            }

            public final KSerializer serializer() {
                return HandleReInitResponse.DownStreamResponse.Serializer.INSTANCE;
            }

            public Companion(DefaultConstructorMarker constructorMarker) {
                this();
            }
        }
    }
}
