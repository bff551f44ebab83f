/*
 * Models a serializable response that adds an access level and a second client token to the fields
 * inherited from MeetingResponse, with a kotlinx.serialization serializer that tracks which
 * elements were read in a bitmask. Serializer.deserialize collects up to five elements plus that
 * mask and hands them to the marker constructor, which passes the first three and the mask to
 * MeetingResponse and checks the two own elements. Serializer.serialize goes to writeSelf, which
 * calls the parent's writeSelf before writing elements 3 and 4. getClientAccessToken is
 * overridden, so reads through the parent type return this class's own token field.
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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import meetings.remote.MeetingResponse;

@Serializable
public final class UpdateClientTokenResponse extends MeetingResponse {
    public static final Companion Companion = new Companion(null);
    private final Integer userAcl;
    /**
     * Backs the overriding getClientAccessToken and element 4 ("clientaccesstoken"), kept apart
     * from the token the parent receives as element 0.
     */
    private String clientAccessToken;

    /**
     * Builds an instance for application code with both own fields given directly; inherited
     * values are whatever the parent's no-argument constructor, called implicitly here, sets.
     */
    public UpdateClientTokenResponse(Integer userAcl, String clientAccessToken) {
        this.userAcl = userAcl;
        this.clientAccessToken = clientAccessToken;
    }

    public final Integer getUserAcl() {
        return this.userAcl;
    }

    /**
     * Serialization constructor: bit n of seen1 is set when deserialize read element n, and
     * clientAccessToken2 is element 4, stored in this class's field rather than the parent's.
     * Example: a payload with "useracl" but no "clientaccesstoken" gives seen1 = 8, and 8 & 24 =
     * 8, so the missing-field exception is thrown after the parent constructor runs but before
     * either own field is set.
     */
    public UpdateClientTokenResponse(int seen1, String clientAccessToken, String refreshToken, Long expiresIn, Integer userAcl, String clientAccessToken2, SerializationConstructorMarker serializationConstructorMarker) {
        super(seen1, clientAccessToken, refreshToken, expiresIn, serializationConstructorMarker);
        // "useracl" and "clientaccesstoken" (bits 3 and 4) are required
        if ((seen1 & 24) != 24) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 24, UpdateClientTokenResponse.Serializer.INSTANCE.getDescriptor());
        }
        this.userAcl = userAcl;
        this.clientAccessToken = clientAccessToken2;
    }

    /**
     * Overrides the parent accessor, so any read of the token through the parent type, including
     * the element-4 write in writeSelf, gets this field and not the value passed to the parent as
     * element 0.
     */
    @Override
    public String getClientAccessToken() {
        return this.clientAccessToken;
    }

    /**
     * Kotlin callers write UpdateClientTokenResponse.serializer(), as for a Kotlin serializable class.
     */
    public static KSerializer<UpdateClientTokenResponse> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        private Companion() {
        }

        public final KSerializer<UpdateClientTokenResponse> serializer() {
            return Serializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Writes the parent's elements first and then indexes 3 and 4, keeping descriptor order; both
     * own values are handed to the nullable encode call, so a null is written as null rather than
     * failing.
     */
    public static final void writeSelf(UpdateClientTokenResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        MeetingResponse.writeSelf(self, output, serialDesc);
        output.encodeNullableSerializableElement(serialDesc, 3, IntSerializer.INSTANCE, self.userAcl);
        output.encodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, self.getClientAccessToken());
    }

    /**
     * Goes through the public constructor, so only the two own fields reach the new object;
     * inherited values are not passed along.
     */
    public final UpdateClientTokenResponse copy(Integer useracl, String clientaccesstoken) {
        return new UpdateClientTokenResponse(useracl, clientaccesstoken);
    }

    /**
     * Default-argument bridge for copy: mask bit 1 keeps the current userAcl, bit 2 keeps the
     * current token, and marker is not read. Example: mask = 1 with a new token yields the old
     * userAcl and the new token; mask = 3 copies both own fields unchanged.
     */
    public static UpdateClientTokenResponse copy$default(UpdateClientTokenResponse updateClientTokenResponse, Integer userAcl, String clientAccessToken, int mask, Object marker) {
        if ((mask & 1) != 0) {
            userAcl = updateClientTokenResponse.userAcl;
        }
        if ((mask & 2) != 0) {
            clientAccessToken = updateClientTokenResponse.clientAccessToken;
        }
        return updateClientTokenResponse.copy(userAcl, clientAccessToken);
    }

    // Only tells whether a token is present, never the token itself
    @Override
    public String toString() {
        String accessToken = getClientAccessToken();
        // A null or empty token prints false and any other prints true; e.g. userAcl 5 with token
        // "abc" gives {userAcl=5, clientAccessToken=true}.
        return "{userAcl=" + this.userAcl + ", clientAccessToken=" + !(accessToken == null || accessToken.length() == 0) + '}';
    }

    @Override
    public int hashCode() {
        // Combines only the two own fields as 31 * hash(userAcl) + hash(token), null counting as
        // 0; e.g. userAcl 2 with no token gives 62. It agrees with equals, which compares the same
        // two fields.
        Integer userAcl = this.userAcl;
        int result = (userAcl == null ? 0 : userAcl.hashCode()) * 31;
        String clientAccessToken = this.clientAccessToken;
        return result + (clientAccessToken != null ? clientAccessToken.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Inherited fields take no part in equality: two instances with equal userAcl and equal
        // own token are equal whatever the parent holds.
        if (!(other instanceof UpdateClientTokenResponse)) {
            return false;
        }
        UpdateClientTokenResponse updateClientTokenResponse = (UpdateClientTokenResponse) other;
        if (!Intrinsics.areEqual(this.userAcl, updateClientTokenResponse.userAcl)) {
            return false;
        }
        return Intrinsics.areEqual(this.clientAccessToken, updateClientTokenResponse.clientAccessToken);
    }

    /**
     * Singleton serializer returned by both Companion.serializer() and the static serializer();
     * its descriptor fixes the element names, order and optionality that writeSelf and deserialize
     * address by index.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (UpdateClientTokenResponse) obj);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        private Serializer() {
        }

        public void serialize(Encoder encoder, UpdateClientTokenResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            UpdateClientTokenResponse.writeSelf(value, output, serialDesc);
            output.endStructure(serialDesc);
        }

        @Override
        public UpdateClientTokenResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor2);
            String accessToken;
            String refreshToken;
            Long expiresIn;
            Integer userAcl;
            String clientAccessToken;
            int seen;
            // Formats that decode sequentially supply every element in index order, so all five
            // are read without index lookups and seen is set to 31, bits 0 to 4, which always
            // passes the required check.
            if (compositeDecoder.decodeSequentially()) {
                accessToken = compositeDecoder.decodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, null);
                refreshToken = compositeDecoder.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, null);
                expiresIn = compositeDecoder.decodeNullableSerializableElement(descriptor2, 2, LongSerializer.INSTANCE, null);
                userAcl = compositeDecoder.decodeNullableSerializableElement(descriptor2, 3, IntSerializer.INSTANCE, null);
                clientAccessToken = compositeDecoder.decodeNullableSerializableElement(descriptor2, 4, StringSerializer.INSTANCE, null);
                seen = 31;
            } else {
                boolean loop = true;
                seen = 0;
                accessToken = null;
                refreshToken = null;
                expiresIn = null;
                userAcl = null;
                clientAccessToken = null;
                while (loop) {
                    // -1 ends the loop and any index above 4 throws UnknownFieldException; each
                    // read receives the earlier value as previousValue and overwrites the
                    // variable, so a key met twice keeps the later result.
                    int index = compositeDecoder.decodeElementIndex(descriptor2);
                    switch (index) {
                        case -1:
                            loop = false;
                            break;
                        case 0:
                            accessToken = compositeDecoder.decodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, accessToken);
                            seen |= 1;
                            break;
                        case 1:
                            refreshToken = compositeDecoder.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, refreshToken);
                            seen |= 2;
                            break;
                        case 2:
                            expiresIn = compositeDecoder.decodeNullableSerializableElement(descriptor2, 2, LongSerializer.INSTANCE, expiresIn);
                            seen |= 4;
                            break;
                        case 3:
                            userAcl = compositeDecoder.decodeNullableSerializableElement(descriptor2, 3, IntSerializer.INSTANCE, userAcl);
                            seen |= 8;
                            break;
                        case 4:
                            clientAccessToken = compositeDecoder.decodeNullableSerializableElement(descriptor2, 4, StringSerializer.INSTANCE, clientAccessToken);
                            seen |= 16;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }
            compositeDecoder.endStructure(descriptor2);
            // The object is built only after endStructure, so a missing required element is
            // reported by the constructor once the whole structure has been consumed.
            return new UpdateClientTokenResponse(seen, accessToken, refreshToken, expiresIn, userAcl, clientAccessToken, null);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Entries follow indexes 0 to 4 and are all nullable, matching the nullable encode and
            // decode calls, so an explicit null still counts as present for a required element.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        static {
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            // Five elements: the three shared with the parent are optional, while "useracl" and
            // "clientaccesstoken" give the required mask 24. The two token keys differ only in
            // letter case and are separate elements, 0 and 4.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.example.rtcplatform.telviren.data.remote.entities.UpdateClientTokenResponse", serializer, 5);
            pluginDescriptor.addElement("clientAccessToken", true);
            pluginDescriptor.addElement("refreshToken", true);
            pluginDescriptor.addElement("expiresIn", true);
            pluginDescriptor.addElement("useracl", false);
            pluginDescriptor.addElement("clientaccesstoken", false);
            descriptor = pluginDescriptor;
        }
    }
}
