/*
 * Holds one user's details from a remote response, namely an access-level name and value, a
 * display name, photo URL, state, user id and a waiting-room flag, and converts them to and from
 * kotlinx.serialization formats. Serializer.deserialize reads up to seven elements while building
 * a seen bitmask, then the marker constructor rejects input lacking any of the first six keys and
 * falls back to false for the flag. Serializer.serialize hands the object to writeSelf, which
 * writes the six nullable values always and the flag only when it is true or the format asks for
 * defaults. Wire keys are lowercase and elements are matched by index.
 */
package meetings.remote.entities;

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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class UserResponse {
    public static final Companion Companion = new Companion(null);
    /**
     * Keyed "aclname" at index 0; like the other five nullable fields it must appear in the input
     * but may hold null.
     */
    private final String aclName;
    private final Integer aclValue;
    private final String displayName;
    /**
     * Primitive, so it is never null; false is both the value kept when its key is missing and the
     * value writeSelf may omit.
     */
    private final boolean skipWaitingRoom;
    private final String userId;

    public final String getAclName() {
        return this.aclName;
    }

    public final Integer getAclValue() {
        return this.aclValue;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final boolean getSkipWaitingRoom() {
        return this.skipWaitingRoom;
    }

    public final String getUserId() {
        return this.userId;
    }

    /**
     * photoUrl and state have no accessors, so within this class they are read only by writeSelf,
     * equals, hashCode and toString.
     */
    private final String photoUrl;

    private final Integer state;

    /**
     * Sole constructor, called by deserialize with bit n of seen1 marking element n as read.
     * Example: seen1 = 63 (elements 0 to 5) passes and, with bit 64 clear, stores false whatever
     * skipWaitingRoom holds; seen1 = 127 stores the given flag; seen1 = 62 lacks "aclname" and
     * throws.
     */
    public UserResponse(int seen1, String aclName, Integer aclValue, String displayName, String photoUrl, Integer state, String userId, boolean skipWaitingRoom, SerializationConstructorMarker serializationConstructorMarker) {
        // the first six fields are required, "skipwaitingroom" is optional
        if ((seen1 & 63) != 63) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 63, UserResponse.Serializer.INSTANCE.getDescriptor());
        }
        this.aclName = aclName;
        this.aclValue = aclValue;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.state = state;
        this.userId = userId;
        if ((seen1 & 64) == 0) {
            this.skipWaitingRoom = false;
        } else {
            this.skipWaitingRoom = skipWaitingRoom;
        }
    }

    /**
     * Returns the same singleton as Serializer.INSTANCE; this class has no static serializer()
     * shortcut, so Java callers reach it through the Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public final KSerializer<UserResponse> serializer() {
            return Serializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Writes elements in descriptor order 0 to 6; the six nullable values go through the nullable
     * encode call every time, null included.
     */
    public static final void writeSelf(UserResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.aclName);
        output.encodeNullableSerializableElement(serialDesc, 1, IntSerializer.INSTANCE, self.aclValue);
        output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, self.displayName);
        output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, self.photoUrl);
        output.encodeNullableSerializableElement(serialDesc, 4, IntSerializer.INSTANCE, self.state);
        output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer.INSTANCE, self.userId);
        // the default value is written only when the format asks for defaults
        if (output.shouldEncodeElementDefault(serialDesc, 6) || self.skipWaitingRoom) {
            output.encodeBooleanElement(serialDesc, 6, self.skipWaitingRoom);
        }
    }

    /**
     * Compares all seven fields, the six nullable ones with null-aware equality and the flag
     * directly, returning false at the first difference.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserResponse)) {
            return false;
        }
        UserResponse userResponse = (UserResponse) other;
        if (!Intrinsics.areEqual(this.aclName, userResponse.aclName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.aclValue, userResponse.aclValue)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayName, userResponse.displayName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.photoUrl, userResponse.photoUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.state, userResponse.state)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userId, userResponse.userId)) {
            return false;
        }
        return this.skipWaitingRoom == userResponse.skipWaitingRoom;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order as h = 31 * h + field hash, null counting as 0 and
        // the flag via Boolean.hashCode (1231 for true, 1237 for false). Example: all six values
        // null with the flag false gives 1237.
        String aclName = this.aclName;
        int result = (aclName == null ? 0 : aclName.hashCode()) * 31;
        Integer aclValue = this.aclValue;
        int result2 = (result + (aclValue == null ? 0 : aclValue.hashCode())) * 31;
        String displayName = this.displayName;
        int result3 = (result2 + (displayName == null ? 0 : displayName.hashCode())) * 31;
        String photoUrl = this.photoUrl;
        int result4 = (result3 + (photoUrl == null ? 0 : photoUrl.hashCode())) * 31;
        Integer state = this.state;
        int result5 = (result4 + (state == null ? 0 : state.hashCode())) * 31;
        String userId = this.userId;
        return (result5 + (userId != null ? userId.hashCode() : 0)) * 31 + Boolean.hashCode(this.skipWaitingRoom);
    }

    @Override
    public String toString() {
        // Prints every field, including photoUrl and state, with absent nullable values shown as
        // null.
        return "{aclName=" + this.aclName + ", aclValue=" + this.aclValue + ", displayName=" + this.displayName + ", photoUrl=" + this.photoUrl + ", state=" + this.state
                + ", userId=" + this.userId + ", skipWaitingRoom=" + this.skipWaitingRoom + "}";
    }

    /**
     * Singleton serializer returned by Companion.serializer(); its static block builds the
     * descriptor whose indexes writeSelf and deserialize use by number.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (UserResponse) obj);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        private Serializer() {
        }

        public void serialize(Encoder encoder, UserResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            UserResponse.writeSelf(value, output, serialDesc);
            output.endStructure(serialDesc);
        }

        @Override
        public UserResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor2);
            String aclName;
            Integer aclValue;
            String displayName;
            String photoUrl;
            Integer state;
            String userId;
            boolean skipWaitingRoom;
            int seen;
            // Sequential formats deliver all seven elements in order, so the flag is read directly
            // and seen is 127, bits 0 to 6, meaning the decoded flag is always kept.
            if (compositeDecoder.decodeSequentially()) {
                aclName = compositeDecoder.decodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, null);
                aclValue = compositeDecoder.decodeNullableSerializableElement(descriptor2, 1, IntSerializer.INSTANCE, null);
                displayName = compositeDecoder.decodeNullableSerializableElement(descriptor2, 2, StringSerializer.INSTANCE, null);
                photoUrl = compositeDecoder.decodeNullableSerializableElement(descriptor2, 3, StringSerializer.INSTANCE, null);
                state = compositeDecoder.decodeNullableSerializableElement(descriptor2, 4, IntSerializer.INSTANCE, null);
                userId = compositeDecoder.decodeNullableSerializableElement(descriptor2, 5, StringSerializer.INSTANCE, null);
                skipWaitingRoom = compositeDecoder.decodeBooleanElement(descriptor2, 6);
                seen = 127;
            } else {
                boolean loop = true;
                // Starting values for the indexed loop: a key that never arrives leaves its
                // variable at null or false and its bit clear, which the constructor then checks.
                skipWaitingRoom = false;
                aclName = null;
                aclValue = null;
                displayName = null;
                photoUrl = null;
                state = null;
                userId = null;
                seen = 0;
                while (loop) {
                    // -1 ends the loop and indexes above 6 throw UnknownFieldException; each
                    // element read records bit 1 << index, e.g. index 5 ("userid") sets 32.
                    int index = compositeDecoder.decodeElementIndex(descriptor2);
                    switch (index) {
                        case -1:
                            loop = false;
                            break;
                        case 0:
                            aclName = compositeDecoder.decodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, aclName);
                            seen |= 1;
                            break;
                        case 1:
                            aclValue = compositeDecoder.decodeNullableSerializableElement(descriptor2, 1, IntSerializer.INSTANCE, aclValue);
                            seen |= 2;
                            break;
                        case 2:
                            displayName = compositeDecoder.decodeNullableSerializableElement(descriptor2, 2, StringSerializer.INSTANCE, displayName);
                            seen |= 4;
                            break;
                        case 3:
                            photoUrl = compositeDecoder.decodeNullableSerializableElement(descriptor2, 3, StringSerializer.INSTANCE, photoUrl);
                            seen |= 8;
                            break;
                        case 4:
                            state = compositeDecoder.decodeNullableSerializableElement(descriptor2, 4, IntSerializer.INSTANCE, state);
                            seen |= 16;
                            break;
                        case 5:
                            userId = compositeDecoder.decodeNullableSerializableElement(descriptor2, 5, StringSerializer.INSTANCE, userId);
                            seen |= 32;
                            break;
                        case 6:
                            skipWaitingRoom = compositeDecoder.decodeBooleanElement(descriptor2, 6);
                            seen |= 64;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // Built after endStructure, so the required-key check in the constructor runs once the
            // whole object has been consumed.
            compositeDecoder.endStructure(descriptor2);
            return new UserResponse(seen, aclName, aclValue, displayName, photoUrl, state, userId, skipWaitingRoom, null);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // One entry per index: nullable serializers for 0 to 5 and a plain BooleanSerializer
            // at 6, matching the nullable element calls and decodeBooleanElement.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(stringSerializer), BooleanSerializer.INSTANCE};
        }

        static {
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            // Element 2 is keyed "dname" but fills displayName, so wire keys follow these strings
            // and index positions, not field names; the six required keys here produce the
            // constructor's mask 63.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.example.rtcplatform.telviren.data.remote.entities.UserResponse", serializer, 7);
            pluginDescriptor.addElement("aclname", false);
            pluginDescriptor.addElement("aclvalue", false);
            pluginDescriptor.addElement("dname", false);
            pluginDescriptor.addElement("photourl", false);
            pluginDescriptor.addElement("state", false);
            pluginDescriptor.addElement("userid", false);
            pluginDescriptor.addElement("skipwaitingroom", true);
            descriptor = pluginDescriptor;
        }
    }
}
