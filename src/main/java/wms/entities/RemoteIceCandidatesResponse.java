/*
 * Holds one remote candidate entry, an optional-valued line index plus candidate and mid strings,
 * and moves it to and from a structured format with kotlinx.serialization. The nested Serializer's
 * deserialize reads the three elements, either in fixed order or by index, and records each one it
 * sees in a bit mask. It hands that mask to the marker constructor, which throws unless all three
 * bits are set. serialize opens a structure, delegates to the static write to emit the elements in
 * index order, then closes it. The Companion returns the single Serializer instance.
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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class RemoteIceCandidatesResponse {
    /**
     * Created once at class load; callers reach the serializer through its serializer() method.
     */
    public static final Companion Companion = new Companion(null);
    private final Integer sdpMLineIndex;
    private final String candidate;
    private final String sdpMid;

    /**
     * Used only by deserialize. seen0 has bit 1 for sdpMLineIndex, bit 2 for candidate and bit 4
     * for sdpMid. For example, mask 5 (binary 101) means candidate never appeared, so 5 & 7 = 5,
     * not 7, and a missing-field exception is thrown.
     */
    public RemoteIceCandidatesResponse(int seen0, Integer sdpMLineIndex, String candidate, String sdpMid, SerializationConstructorMarker serializationConstructorMarker) {
        // All three elements are required. An element that appeared with an explicit null still
        // sets its bit and passes this check.
        if ((seen0 & 7) != 7) {
            PluginExceptionsKt.throwMissingFieldException(seen0, 7, RemoteIceCandidatesResponse.Serializer.INSTANCE.getDescriptor());
        }

        // Values are stored as given, so a seen element can still hold null.
        this.sdpMLineIndex = sdpMLineIndex;
        this.candidate = candidate;
        this.sdpMid = sdpMid;
    }

    public final String getCandidate() {
        return this.candidate;
    }

    public final Integer getSdpMLineIndex() {
        return this.sdpMLineIndex;
    }

    public final String getSdpMid() {
        return this.sdpMid;
    }

    @Override
    public boolean equals(Object other) {
        // Compares the three fields in declaration order with null-safe equality, so two instances
        // whose fields are all null are equal.
        if (this == other) {
            return true;
        } else if (!(other instanceof RemoteIceCandidatesResponse)) {
            return false;
        } else {
            RemoteIceCandidatesResponse response = (RemoteIceCandidatesResponse)other;
            if (!Intrinsics.areEqual(this.sdpMLineIndex, response.sdpMLineIndex)) {
                return false;
            } else if (!Intrinsics.areEqual(this.candidate, response.candidate)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.sdpMid, response.sdpMid);
            }
        }
    }

    @Override
    public int hashCode() {
        // Null fields hash as 0 so that hashCode agrees with the null-safe equals.
        int indexHash = this.sdpMLineIndex == null ? 0 : this.sdpMLineIndex.hashCode();
        int candidateHash = this.candidate == null ? 0 : this.candidate.hashCode();
        int midHash = this.sdpMid != null ? this.sdpMid.hashCode() : 0;
        // This is the usual 31-multiplier combination. For component hashes 1, 2 and 3 it gives
        // (1*31+2)*31+3 = 1026, and int overflow simply wraps.
        return (indexHash * 31 + candidateHash) * 31 + midHash;
    }

    // Only reports whether candidate and sdpMid are present, not their contents
    @Override
    public String toString() {
        // The index is printed as its value, or as "null".
        StringBuilder builder = (new StringBuilder()).append("{sdpMLineIndex=").append(this.sdpMLineIndex).append(", candidate=");
        CharSequence candidateText = this.candidate;
        // The appended boolean is true only for a non-null, non-empty string, so an empty
        // candidate prints false just as null does.
        StringBuilder withCandidate = builder.append(!(candidateText == null || candidateText.length() == 0)).append(", sdpMid=");
        CharSequence midText = this.sdpMid;
        return withCandidate.append(!(midText == null || midText.length() == 0)).append('}').toString();
    }

    /**
     * Called by Serializer.serialize between beginStructure and endStructure. It writes indexes 0
     * to 2 in descriptor order, and writes each one even when null because none of them is
     * optional.
     */
    public static final void write(RemoteIceCandidatesResponse self, CompositeEncoder output, SerialDescriptor descriptor) {
        output.encodeNullableSerializableElement(descriptor, 0, IntSerializer.INSTANCE, self.sdpMLineIndex);
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        output.encodeNullableSerializableElement(descriptor, 1, stringSerializer, self.candidate);
        output.encodeNullableSerializableElement(descriptor, 2, stringSerializer, self.sdpMid);
    }

    /**
     * Singleton serializer. The static block sets INSTANCE and the descriptor before any use.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            // Element count 3. The order of the addElement calls below fixes the indexes that
            // write, childSerializers and deserialize rely on.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.RemoteIceCandidatesResponse", serializer, 3);
            // false marks the element as required, which matches the mask-7 check in the
            // constructor.
            serialDescriptor.addElement("sdpMLineIndex", false);
            serialDescriptor.addElement("candidate", false);
            serialDescriptor.addElement("sdpMid", false);
            descriptor = serialDescriptor;
        }

        private Serializer() {
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface. A value of any other type fails the cast with
            // ClassCastException.
            serialize(encoder, (RemoteIceCandidatesResponse)value);
        }

        public void serialize(Encoder encoder, RemoteIceCandidatesResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            CompositeEncoder output = encoder.beginStructure(this.getDescriptor());
            RemoteIceCandidatesResponse.write(value, output, this.getDescriptor());
            output.endStructure(this.getDescriptor());
        }

        @Override
        public KSerializer[] childSerializers() {
            // Kept in the same index order as the descriptor. Each serializer is nullable, so
            // explicit nulls are accepted.
            KSerializer[] serializers = new KSerializer[]{BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
            return serializers;
        }

        @Override
        public RemoteIceCandidatesResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = this.getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            Integer sdpMLineIndex = null;
            String candidate;
            String sdpMid;
            int seenMask;
            // In sequential mode the decoder supplies every element in index order, so all three
            // are read and the mask is set to 7 directly.
            if (input.decodeSequentially()) {
                sdpMLineIndex = input.decodeNullableSerializableElement(serialDescriptor, 0, IntSerializer.INSTANCE, null);
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                candidate = input.decodeNullableSerializableElement(serialDescriptor, 1, stringSerializer, null);
                sdpMid = input.decodeNullableSerializableElement(serialDescriptor, 2, stringSerializer, null);
                seenMask = 7;
            } else {
                // In the other mode elements arrive in any order. Each decode receives the
                // previous value for its slot, and unseen slots stay null.
                boolean reading = true;
                seenMask = 0;
                candidate = null;
                sdpMid = null;

                while(reading) {
                    int index = input.decodeElementIndex(serialDescriptor);
                    switch (index) {
                        // -1 is the decoder's end-of-structure signal and ends the loop.
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            sdpMLineIndex = input.decodeNullableSerializableElement(serialDescriptor, 0, IntSerializer.INSTANCE, sdpMLineIndex);
                            seenMask |= 1;
                            break;
                        case 1:
                            candidate = input.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, candidate);
                            seenMask |= 2;
                            break;
                        case 2:
                            sdpMid = input.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, sdpMid);
                            seenMask |= 4;
                            break;
                        // Any index outside 0 to 2 aborts decoding with UnknownFieldException.
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }

            // The structure is closed before construction. The missing-field check happens in the
            // constructor, so input with only candidate yields mask 2 and throws there.
            input.endStructure(serialDescriptor);
            return new RemoteIceCandidatesResponse(seenMask, sdpMLineIndex, candidate, sdpMid, null);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final KSerializer serializer() {
            // Always returns the same singleton instance.
            return RemoteIceCandidatesResponse.Serializer.INSTANCE;
        }

        /**
         * Marker overload used by the static field initializer. It just delegates to the private
         * constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
