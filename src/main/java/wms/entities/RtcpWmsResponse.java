/*
 * Models an envelope that has an optional JSON object payload under "msg" and the required
 * elements "mtype", "prd" and "seq", and converts it through kotlinx.serialization. The
 * Serializer's deserialize gathers the elements and a seen-bit mask, then builds the object
 * through the marker constructor. That constructor enforces the three required bits and sets the
 * payload to null when it never appeared. write leaves out a null payload unless the encoder asks
 * for default values. equals and hashCode cover all four fields.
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
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectSerializer;

@Serializable
public final class RtcpWmsResponse {
    public static final Companion Companion = new Companion(null);
    /**
     * Serial element "msg" at index 0, the only optional one. It may be null.
     */
    private final JsonObject rtcpBaseMessage;
    /**
     * Serialized under the name "mtype" at index 1.
     */
    private final String mType;
    private final String prd;
    /**
     * Serialized as "seq" at index 3 and encoded with IntSerializer.
     */
    private final Integer seq;

    /**
     * seen0 has bit 1 for msg, 2 for mtype, 4 for prd and 8 for seq, and 14 = 2+4+8. Mask 14
     * without msg passes. Mask 6 lacks seq, so 6 & 14 = 6 and the constructor throws.
     */
    public RtcpWmsResponse(int seen0, JsonObject rtcpBaseMessage, String mType, String prd, Integer seq, SerializationConstructorMarker serializationConstructorMarker) {
        // mtype, prd and seq are required; msg is optional
        if ((seen0 & 14) != 14) {
            PluginExceptionsKt.throwMissingFieldException(seen0, 14, RtcpWmsResponse.Serializer.INSTANCE.getDescriptor());
        }

        // When msg was not seen, the field is null whatever argument was passed.
        if ((seen0 & 1) == 0) {
            this.rtcpBaseMessage = null;
        } else {
            this.rtcpBaseMessage = rtcpBaseMessage;
        }
        // The required fields are stored as given, and a seen element may still be null.
        this.mType = mType;
        this.prd = prd;
        this.seq = seq;
    }

    public final JsonObject getRtcpBaseMessage() {
        return this.rtcpBaseMessage;
    }

    public final Integer getSeq() {
        return this.seq;
    }

    @Override
    public boolean equals(Object other) {
        // Compares all four fields with null-safe equality. The payload uses JsonObject's own
        // equals, which compares content.
        if (this == other) {
            return true;
        } else if (!(other instanceof RtcpWmsResponse)) {
            return false;
        } else {
            RtcpWmsResponse response = (RtcpWmsResponse)other;
            if (!Intrinsics.areEqual(this.rtcpBaseMessage, response.rtcpBaseMessage)) {
                return false;
            } else if (!Intrinsics.areEqual(this.mType, response.mType)) {
                return false;
            } else if (!Intrinsics.areEqual(this.prd, response.prd)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.seq, response.seq);
            }
        }
    }

    @Override
    public int hashCode() {
        // Null fields hash as 0 to stay consistent with equals.
        int messageHash = this.rtcpBaseMessage == null ? 0 : this.rtcpBaseMessage.hashCode();
        int typeHash = this.mType == null ? 0 : this.mType.hashCode();
        int prdHash = this.prd == null ? 0 : this.prd.hashCode();
        int seqHash = this.seq != null ? this.seq.hashCode() : 0;
        // Applies 31-multiplier combination across four fields. Hashes 1, 2, 3 and 4 give
        // ((1*31+2)*31+3)*31+4 = 31810.
        return ((messageHash * 31 + typeHash) * 31 + prdHash) * 31 + seqHash;
    }

    @Override
    public String toString() {
        // Prints the whole payload object, not just whether it is present.
        return "RTCPWMSResponse(rtcpBaseWMSMessage=" + this.rtcpBaseMessage + ", mType=" + this.mType + ", prd=" + this.prd + ", seq=" + this.seq + ")";
    }

    /**
     * Called by Serializer.serialize inside an open structure. It writes indexes 0 to 3 in
     * descriptor order.
     */
    public static final void write(RtcpWmsResponse self, CompositeEncoder output, SerialDescriptor descriptor) {
        // msg is written only when it is set or defaults are encoded
        if (output.shouldEncodeElementDefault(descriptor, 0) || self.rtcpBaseMessage != null) {
            // When this line runs because defaults are encoded, a null payload is written as an
            // explicit null.
            output.encodeNullableSerializableElement(descriptor, 0, JsonObjectSerializer.INSTANCE, self.rtcpBaseMessage);
        }
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        output.encodeNullableSerializableElement(descriptor, 1, stringSerializer, self.mType);
        output.encodeNullableSerializableElement(descriptor, 2, stringSerializer, self.prd);
        // seq is always written, even when null, because it is required.
        output.encodeNullableSerializableElement(descriptor, 3, IntSerializer.INSTANCE, self.seq);
    }

    /**
     * Singleton serializer whose static block builds its descriptor once.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            // Four elements. The serial names differ from the Java field names: msg, mtype, prd
            // and seq.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.RTCPWMSResponse", serializer, 4);
            // true marks msg as optional, so input without it decodes. The other three pass false
            // and must be present.
            serialDescriptor.addElement("msg", true);
            serialDescriptor.addElement("mtype", false);
            serialDescriptor.addElement("prd", false);
            serialDescriptor.addElement("seq", false);
            descriptor = serialDescriptor;
        }

        private Serializer() {
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface. A value of another type throws ClassCastException.
            serialize(encoder, (RtcpWmsResponse)value);
        }

        public void serialize(Encoder encoder, RtcpWmsResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            // endStructure must follow write so the format can close the object.
            CompositeEncoder output = encoder.beginStructure(this.getDescriptor());
            RtcpWmsResponse.write(value, output, this.getDescriptor());
            output.endStructure(this.getDescriptor());
        }

        @Override
        public KSerializer[] childSerializers() {
            // Kept in descriptor index order: the JsonObject serializer for msg, two string
            // serializers, then the int serializer. All are nullable.
            KSerializer[] serializers = new KSerializer[]{BuiltinSerializersKt.getNullable(JsonObjectSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE)};
            return serializers;
        }

        @Override
        public RtcpWmsResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = this.getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            // Starts as null so it stays null when msg never appears.
            JsonObject message = null;
            String mType;
            String prd;
            Integer seq;
            int seenMask;
            // In sequential mode all four elements are read in order, and the mask becomes 15,
            // which includes the msg bit.
            if (input.decodeSequentially()) {
                message = input.decodeNullableSerializableElement(serialDescriptor, 0, JsonObjectSerializer.INSTANCE, null);
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                mType = input.decodeNullableSerializableElement(serialDescriptor, 1, stringSerializer, null);
                prd = input.decodeNullableSerializableElement(serialDescriptor, 2, stringSerializer, null);
                seq = input.decodeNullableSerializableElement(serialDescriptor, 3, IntSerializer.INSTANCE, null);
                seenMask = 15;
            } else {
                // In the other mode the loop reads elements in any order until it gets -1. Each
                // decode is given the slot's previous value.
                boolean reading = true;
                seenMask = 0;
                mType = null;
                prd = null;
                seq = null;

                while(reading) {
                    int index = input.decodeElementIndex(serialDescriptor);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            // Setting bit 1 lets the constructor keep the payload. Without that
                            // bit the constructor discards it.
                            message = input.decodeNullableSerializableElement(serialDescriptor, 0, JsonObjectSerializer.INSTANCE, message);
                            seenMask |= 1;
                            break;
                        case 1:
                            mType = input.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, mType);
                            seenMask |= 2;
                            break;
                        case 2:
                            prd = input.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, prd);
                            seenMask |= 4;
                            break;
                        case 3:
                            seq = input.decodeNullableSerializableElement(serialDescriptor, 3, IntSerializer.INSTANCE, seq);
                            seenMask |= 8;
                            break;
                        // Any index outside 0 to 3 aborts with UnknownFieldException.
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }

            input.endStructure(serialDescriptor);
            // The constructor runs the required-field check on the collected mask. For example,
            // input holding only msg and mtype gives mask 3 and throws.
            return new RtcpWmsResponse(seenMask, message, mType, prd, seq, null);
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
            // Returns the single Serializer instance.
            return RtcpWmsResponse.Serializer.INSTANCE;
        }

        /**
         * Marker overload used by the static field initializer. It delegates to the private
         * constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
