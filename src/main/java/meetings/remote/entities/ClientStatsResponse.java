/*
 * Holds two nullable stats settings, a maximum size as an Integer and an interval as a Long, read
 * and written through kotlinx.serialization under the keys statsmaxsize and statsinterval.
 * ClientStatsSerializer.deserialize reads those keys and records each one it sees as a bit in a
 * mask. It then hands the mask and the values to the four-argument constructor, which throws when
 * either key was absent. serialize opens a structure, lets writeSelf pass both values to the
 * encoder, nulls included, and closes it again. Companion.serializer() returns the single
 * serializer instance, and equals, hashCode and toString work on just the two fields.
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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class ClientStatsResponse {
    /**
     * Companion singleton whose serializer() returns ClientStatsSerializer.INSTANCE; the null
     * marker argument only selects the public constructor.
     */
    public static final ClientStatsCompanion Companion = new ClientStatsCompanion((DefaultConstructorMarker) null);
    private final Long statsInterval;
    private final Integer statsMaxSize;

    /**
     * Called by deserialize with the mask i, where bit 0 means statsmaxsize was read and bit 1
     * means statsinterval was read. A key sent with a JSON null still sets its bit, so required
     * means present, not non-null. Example: a payload with only statsmaxsize gives i = 1, and 1 &
     * 3 = 1 is not 3, so the missing-field exception is raised using the descriptor's element
     * names.
     */
    public ClientStatsResponse(int i, Integer statsMaxSize, Long statsInterval, SerializationConstructorMarker serializationConstructorMarker) {
        // Both fields are required
        if (3 != (i & 3)) {
            PluginExceptionsKt.throwMissingFieldException(i, 3, ClientStatsSerializer.INSTANCE.getDescriptor());
        }
        this.statsMaxSize = statsMaxSize;
        this.statsInterval = statsInterval;
    }

    /**
     * Indices 0 and 1 must match the order in which the descriptor adds statsmaxsize and
     * statsinterval, or values land under the wrong key; null values are handed to the encoder
     * rather than skipped here.
     */
    public static final void writeSelf(ClientStatsResponse clientStatsResponse, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, IntSerializer.INSTANCE, clientStatsResponse.statsMaxSize);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, LongSerializer.INSTANCE, clientStatsResponse.statsInterval);
    }

    public final Long getStatsInterval() {
        return this.statsInterval;
    }

    public final Integer getStatsMaxSize() {
        return this.statsMaxSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClientStatsResponse)) {
            return false;
        }
        ClientStatsResponse clientStatsResponse = (ClientStatsResponse) obj;
        if (!Intrinsics.areEqual((Object) this.statsMaxSize, (Object) clientStatsResponse.statsMaxSize)) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.statsInterval, (Object) clientStatsResponse.statsInterval);
    }

    @Override
    public int hashCode() {
        Integer statsMaxSize = this.statsMaxSize;
        int i = 0;
        // Standard 31-multiplier fold that counts null as 0. Example: statsMaxSize 10 and
        // statsInterval 5 give 10 * 31 + 5 = 315, and both null give 0.
        int hashCode = (statsMaxSize == null ? 0 : statsMaxSize.hashCode()) * 31;
        Long statsInterval = this.statsInterval;
        if (statsInterval != null) {
            i = statsInterval.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "{statsMaxSize=" + this.statsMaxSize + ", statsInterval=" + this.statsInterval + "}";
    }

    public static final class ClientStatsSerializer implements GeneratedSerializer {
        public static final ClientStatsSerializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        private ClientStatsSerializer() {
        }

        static {
            ClientStatsSerializer clientStatsSerializer = new ClientStatsSerializer();
            INSTANCE = clientStatsSerializer;
            // The addElement calls fix statsmaxsize as index 0 and statsinterval as index 1; false
            // marks both as required, which matches the mask 3 that the constructor checks.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.remote.entities.ClientStatsResponse", clientStatsSerializer, 2);
            pluginGeneratedSerialDescriptor.addElement("statsmaxsize", false);
            pluginGeneratedSerialDescriptor.addElement("statsinterval", false);
            descriptor = pluginGeneratedSerialDescriptor;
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
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (ClientStatsResponse) obj);
        }

        @Override
        public KSerializer[] childSerializers() {
            // Nullable wrappers listed in index order, so a null is accepted for both elements to
            // match the Integer and Long fields.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE)};
        }

        @Override
        public ClientStatsResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            int i = 1;
            Integer statsMaxSize = null;
            Long statsInterval = null;
            int seen = 0;
            // In sequential mode the decoder supplies every element in index order without keys,
            // so both bits are set at once by assigning 3.
            if (beginStructure.decodeSequentially()) {
                statsMaxSize = (Integer) beginStructure.decodeNullableSerializableElement(descriptor2, 0, IntSerializer.INSTANCE, (Object) null);
                statsInterval = (Long) beginStructure.decodeNullableSerializableElement(descriptor2, 1, LongSerializer.INSTANCE, (Object) null);
                seen = 3;
            } else {
                // decodeElementIndex returns -1 at the end of the structure. A repeated key is
                // decoded again, replacing the value and setting the same bit, so it does not
                // throw; an index other than 0 or 1 throws UnknownFieldException.
                while (i != 0) {
                    int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                    if (decodeElementIndex == -1) {
                        i = 0;
                    } else if (decodeElementIndex == 0) {
                        statsMaxSize = beginStructure.decodeNullableSerializableElement(descriptor2, 0, IntSerializer.INSTANCE, statsMaxSize);
                        seen |= 1;
                    } else if (decodeElementIndex == 1) {
                        statsInterval = beginStructure.decodeNullableSerializableElement(descriptor2, 1, LongSerializer.INSTANCE, statsInterval);
                        seen |= 2;
                    } else {
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                }
            }
            // endStructure runs before the constructor, so a missing key is reported only after
            // the whole object has been consumed.
            beginStructure.endStructure(descriptor2);
            return new ClientStatsResponse(seen, statsMaxSize, statsInterval, (SerializationConstructorMarker) null);
        }

        public void serialize(Encoder encoder, ClientStatsResponse clientStatsResponse) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(clientStatsResponse, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            ClientStatsResponse.writeSelf(clientStatsResponse, beginStructure, descriptor2);
            beginStructure.endStructure(descriptor2);
        }
    }

    public static final class ClientStatsCompanion {
        private ClientStatsCompanion() {
        }

        public ClientStatsCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer serializer() {
            return ClientStatsSerializer.INSTANCE;
        }
    }
}
