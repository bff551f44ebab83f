/*
 * Describes three call roles from a remote response, a primary admin, a secondary admin and a
 * participant, each held as a nested UserRoleDetailsResponse with a resource key, name and
 * collective name. Each class has its own serializer: the outer one reads its three elements
 * through the nested serializer, and the nested one reads three strings. On both levels every
 * element is required yet nullable, so a key must appear but may hold null. Instances come from
 * marker constructors that check the seen mask built by deserialize, and the outer equals,
 * hashCode and toString recurse into the nested ones.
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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class UserRolesResponse {
    public static final Companion Companion = new Companion(null);
    /**
     * Declaration order differs from serial order: callParticipant is element 2
     * ("CALL_PARTICIPANT"), after the two admin roles at 0 and 1.
     */
    private final UserRoleDetailsResponse callParticipant;
    private final UserRoleDetailsResponse callPrimaryAdmin;
    private final UserRoleDetailsResponse callSecondaryAdmin;

    public final UserRoleDetailsResponse getCallParticipant() {
        return this.callParticipant;
    }

    public final UserRoleDetailsResponse getCallPrimaryAdmin() {
        return this.callPrimaryAdmin;
    }

    public final UserRoleDetailsResponse getCallSecondaryAdmin() {
        return this.callSecondaryAdmin;
    }

    /**
     * Parameters follow serial order, primary, secondary, participant. Example: seen1 = 3 (only
     * the two admin keys) gives 3 & 7 = 3 and throws; a key present with a null value still sets
     * its bit and leaves that role null.
     */
    public UserRolesResponse(int seen1, UserRolesResponse.UserRoleDetailsResponse callPrimaryAdmin, UserRolesResponse.UserRoleDetailsResponse callSecondaryAdmin, UserRolesResponse.UserRoleDetailsResponse callParticipant, SerializationConstructorMarker serializationConstructorMarker) {
        // all three roles are required
        if ((seen1 & 7) != 7) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 7, UserRolesResponse.Serializer.INSTANCE.getDescriptor());
        }
        this.callPrimaryAdmin = callPrimaryAdmin;
        this.callSecondaryAdmin = callSecondaryAdmin;
        this.callParticipant = callParticipant;
    }

    public static final class Companion {
        private Companion() {
        }

        public final KSerializer<UserRolesResponse> serializer() {
            return Serializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Writes the roles at indexes 0, 1 and 2 through the nested serializer; the nullable encode
     * call accepts a null role and writes it as null.
     */
    public static final void writeSelf(UserRolesResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        UserRolesResponse.UserRoleDetailsResponse.Serializer serializer = UserRolesResponse.UserRoleDetailsResponse.Serializer.INSTANCE;
        output.encodeNullableSerializableElement(serialDesc, 0, serializer, self.callPrimaryAdmin);
        output.encodeNullableSerializableElement(serialDesc, 1, serializer, self.callSecondaryAdmin);
        output.encodeNullableSerializableElement(serialDesc, 2, serializer, self.callParticipant);
    }

    @kotlinx.serialization.Serializable
    public static final class UserRoleDetailsResponse {
        public static final Companion Companion = new Companion(null);
        private final String resourceKey;
        private final String name;
        private final String collectiveName;

        public final String getCollectiveName() {
            return this.collectiveName;
        }

        /**
         * Example: input with only "resourcekey" and "name" yields seen1 = 3, and 3 & 7 = 3, so
         * the missing-field exception is thrown using this class's descriptor to name the absent
         * element.
         */
        public UserRoleDetailsResponse(int seen1, String resourceKey, String name, String collectiveName, SerializationConstructorMarker serializationConstructorMarker) {
            // all three fields are required
            if ((seen1 & 7) != 7) {
                PluginExceptionsKt.throwMissingFieldException(seen1, 7, UserRolesResponse.UserRoleDetailsResponse.Serializer.INSTANCE.getDescriptor());
            }
            this.resourceKey = resourceKey;
            this.name = name;
            this.collectiveName = collectiveName;
        }

        /**
         * Singleton also used by the outer writeSelf, deserialize and childSerializers for each
         * role, so its descriptor sets the shape of every role object.
         */
        public static final class Serializer implements GeneratedSerializer {
            public static final Serializer INSTANCE;
            private static final PluginGeneratedSerialDescriptor descriptor;

            @Override
            public void serialize(Encoder encoder, Object obj) {
                serialize(encoder, (UserRoleDetailsResponse) obj);
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
            }

            private Serializer() {
            }

            public void serialize(Encoder encoder, UserRoleDetailsResponse value) {
                Intrinsics.checkNotNullParameter(encoder, "encoder");
                Intrinsics.checkNotNullParameter(value, "value");
                SerialDescriptor serialDesc = getDescriptor();
                CompositeEncoder output = encoder.beginStructure(serialDesc);
                UserRoleDetailsResponse.writeSelf(value, output, serialDesc);
                output.endStructure(serialDesc);
            }

            @Override
            public UserRoleDetailsResponse deserialize(Decoder decoder) {
                Intrinsics.checkNotNullParameter(decoder, "decoder");
                SerialDescriptor descriptor2 = getDescriptor();
                CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor2);
                String resourceKey;
                String name;
                String collectiveName;
                int seen;
                // Sequential formats give all three strings in order and seen becomes 7, so the
                // required check always passes on this path.
                if (compositeDecoder.decodeSequentially()) {
                    resourceKey = compositeDecoder.decodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, null);
                    name = compositeDecoder.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, null);
                    collectiveName = compositeDecoder.decodeNullableSerializableElement(descriptor2, 2, StringSerializer.INSTANCE, null);
                    seen = 7;
                } else {
                    boolean loop = true;
                    seen = 0;
                    resourceKey = null;
                    name = null;
                    collectiveName = null;
                    while (loop) {
                        // -1 ends the loop and any index above 2 throws UnknownFieldException;
                        // each element sets bit 1 << index, so reading all three in any order also
                        // yields 7.
                        int index = compositeDecoder.decodeElementIndex(descriptor2);
                        switch (index) {
                            case -1:
                                loop = false;
                                break;
                            case 0:
                                resourceKey = compositeDecoder.decodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, resourceKey);
                                seen |= 1;
                                break;
                            case 1:
                                name = compositeDecoder.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, name);
                                seen |= 2;
                                break;
                            case 2:
                                collectiveName = compositeDecoder.decodeNullableSerializableElement(descriptor2, 2, StringSerializer.INSTANCE, collectiveName);
                                seen |= 4;
                                break;
                            default:
                                throw new UnknownFieldException(index);
                        }
                    }
                }
                compositeDecoder.endStructure(descriptor2);
                // Built after endStructure, so the required-key check runs once the whole role
                // object has been read.
                return new UserRoleDetailsResponse(seen, resourceKey, name, collectiveName, null);
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                // Three nullable string serializers for indexes 0 to 2, matching the nullable
                // reads and writes.
                return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
            }

            static {
                Serializer serializer = new Serializer();
                INSTANCE = serializer;
                // Lowercase keys map by index to resourceKey, name and collectiveName; the false
                // flags make each one required.
                PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.example.rtcplatform.telviren.data.remote.entities.UserRolesResponse.UserRoleDetailsResponse", serializer, 3);
                pluginDescriptor.addElement("resourcekey", false);
                pluginDescriptor.addElement("name", false);
                pluginDescriptor.addElement("collectivename", false);
                descriptor = pluginDescriptor;
            }
        }

        public final String getName() {
            return this.name;
        }

        public final String getResourceKey() {
            return this.resourceKey;
        }

        @Override
        public String toString() {
            // Prints all three fields; the outer toString embeds this text for each role.
            return "{resourceKey=" + this.resourceKey + ", name=" + this.name + ", collectiveName=" + this.collectiveName + '}';
        }

        @Override
        public int hashCode() {
            // Computes 31 * (31 * h(resourceKey) + h(name)) + h(collectiveName) with null as 0;
            // e.g. all three null gives 0, and only collectiveName set gives that string's hash.
            String resourceKey = this.resourceKey;
            int result = (resourceKey == null ? 0 : resourceKey.hashCode()) * 31;
            String name = this.name;
            int result2 = (result + (name == null ? 0 : name.hashCode())) * 31;
            String collectiveName = this.collectiveName;
            return result2 + (collectiveName != null ? collectiveName.hashCode() : 0);
        }

        @Override
        public boolean equals(Object other) {
            // Null-aware comparison of the three fields in order; the outer equals depends on it
            // for each role.
            if (this == other) {
                return true;
            }
            if (!(other instanceof UserRoleDetailsResponse)) {
                return false;
            }
            UserRoleDetailsResponse userRoleDetailsResponse = (UserRoleDetailsResponse) other;
            if (!Intrinsics.areEqual(this.resourceKey, userRoleDetailsResponse.resourceKey)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, userRoleDetailsResponse.name)) {
                return false;
            }
            return Intrinsics.areEqual(this.collectiveName, userRoleDetailsResponse.collectiveName);
        }

        /**
         * Returns the nested serializer singleton, the same instance the outer class uses for
         * every role.
         */
        public static final class Companion {
            private Companion() {
            }

            public final KSerializer<UserRoleDetailsResponse> serializer() {
                return Serializer.INSTANCE;
            }

            public Companion(DefaultConstructorMarker constructorMarker) {
                this();
            }
        }

        /**
         * Writes the three strings at indexes 0 to 2 in descriptor order, nulls included;
         * Serializer.serialize wraps this call between beginStructure and endStructure.
         */
        public static final void writeSelf(UserRoleDetailsResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            output.encodeNullableSerializableElement(serialDesc, 0, stringSerializer, self.resourceKey);
            output.encodeNullableSerializableElement(serialDesc, 1, stringSerializer, self.name);
            output.encodeNullableSerializableElement(serialDesc, 2, stringSerializer, self.collectiveName);
        }
    }

    @Override
    public String toString() {
        // Each role prints through the nested toString, or as null when absent.
        return "{callPrimaryAdmin=" + this.callPrimaryAdmin + ", callSecondaryAdmin=" + this.callSecondaryAdmin + ", callParticipant=" + this.callParticipant + '}';
    }

    @Override
    public int hashCode() {
        // Same 31-based fold over the roles in serial order, primary, secondary, participant, with
        // a null role counting as 0 and each present role adding its nested hashCode.
        UserRoleDetailsResponse callPrimaryAdmin = this.callPrimaryAdmin;
        int result = (callPrimaryAdmin == null ? 0 : callPrimaryAdmin.hashCode()) * 31;
        UserRoleDetailsResponse callSecondaryAdmin = this.callSecondaryAdmin;
        int result2 = (result + (callSecondaryAdmin == null ? 0 : callSecondaryAdmin.hashCode())) * 31;
        UserRoleDetailsResponse callParticipant = this.callParticipant;
        return result2 + (callParticipant != null ? callParticipant.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserRolesResponse)) {
            return false;
        }
        UserRolesResponse userRolesResponse = (UserRolesResponse) other;
        // Compares the roles in serial order using the nested equals, stopping at the first
        // mismatch.
        if (!Intrinsics.areEqual(this.callPrimaryAdmin, userRolesResponse.callPrimaryAdmin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.callSecondaryAdmin, userRolesResponse.callSecondaryAdmin)) {
            return false;
        }
        return Intrinsics.areEqual(this.callParticipant, userRolesResponse.callParticipant);
    }

    /**
     * Outer serializer that delegates each of its three elements to
     * UserRoleDetailsResponse.Serializer.INSTANCE.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (UserRolesResponse) obj);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        private Serializer() {
        }

        public void serialize(Encoder encoder, UserRolesResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            UserRolesResponse.writeSelf(value, output, serialDesc);
            output.endStructure(serialDesc);
        }

        @Override
        public UserRolesResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor2);
            UserRolesResponse.UserRoleDetailsResponse callPrimaryAdmin;
            UserRolesResponse.UserRoleDetailsResponse callSecondaryAdmin;
            UserRolesResponse.UserRoleDetailsResponse callParticipant;
            int seen;
            // Sequential formats yield the three roles in order, each decoded by the nested
            // serializer; the casts narrow the result to the role type and seen is set to 7.
            if (compositeDecoder.decodeSequentially()) {
                UserRolesResponse.UserRoleDetailsResponse.Serializer serializer = UserRolesResponse.UserRoleDetailsResponse.Serializer.INSTANCE;
                callPrimaryAdmin = (UserRolesResponse.UserRoleDetailsResponse) compositeDecoder.decodeNullableSerializableElement(descriptor2, 0, serializer, null);
                callSecondaryAdmin = (UserRolesResponse.UserRoleDetailsResponse) compositeDecoder.decodeNullableSerializableElement(descriptor2, 1, serializer, null);
                callParticipant = (UserRolesResponse.UserRoleDetailsResponse) compositeDecoder.decodeNullableSerializableElement(descriptor2, 2, serializer, null);
                seen = 7;
            } else {
                boolean loop = true;
                seen = 0;
                callPrimaryAdmin = null;
                callSecondaryAdmin = null;
                callParticipant = null;
                while (loop) {
                    // -1 ends the loop and indexes above 2 throw UnknownFieldException; the
                    // earlier role is passed as previousValue, and each element sets bit 1 <<
                    // index, e.g. "CALL_PARTICIPANT" sets 4.
                    int index = compositeDecoder.decodeElementIndex(descriptor2);
                    switch (index) {
                        case -1:
                            loop = false;
                            break;
                        case 0:
                            callPrimaryAdmin = compositeDecoder.decodeNullableSerializableElement(descriptor2, 0, UserRolesResponse.UserRoleDetailsResponse.Serializer.INSTANCE, callPrimaryAdmin);
                            seen |= 1;
                            break;
                        case 1:
                            callSecondaryAdmin = compositeDecoder.decodeNullableSerializableElement(descriptor2, 1, UserRolesResponse.UserRoleDetailsResponse.Serializer.INSTANCE, callSecondaryAdmin);
                            seen |= 2;
                            break;
                        case 2:
                            callParticipant = compositeDecoder.decodeNullableSerializableElement(descriptor2, 2, UserRolesResponse.UserRoleDetailsResponse.Serializer.INSTANCE, callParticipant);
                            seen |= 4;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }
            compositeDecoder.endStructure(descriptor2);
            // Arguments are passed in serial order to match the constructor, where the missing-key
            // check runs after endStructure.
            return new UserRolesResponse(seen, callPrimaryAdmin, callSecondaryAdmin, callParticipant, null);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            UserRolesResponse.UserRoleDetailsResponse.Serializer serializer = UserRolesResponse.UserRoleDetailsResponse.Serializer.INSTANCE;
            // All three indexes use the nested serializer made nullable, so a role given as null
            // decodes to null instead of failing.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(serializer), BuiltinSerializersKt.getNullable(serializer), BuiltinSerializersKt.getNullable(serializer)};
        }

        static {
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.example.rtcplatform.telviren.data.remote.entities.UserRolesResponse", serializer, 3);
            // Role keys are uppercase, unlike the lowercase keys of the nested elements, and their
            // index order is what the constructor and writeSelf rely on.
            pluginDescriptor.addElement("CALL_PRIMARY_ADMIN", false);
            pluginDescriptor.addElement("CALL_SECONDARY_ADMIN", false);
            pluginDescriptor.addElement("CALL_PARTICIPANT", false);
            descriptor = pluginDescriptor;
        }
    }
}
