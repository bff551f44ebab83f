/*
 * Immutable message of nine fields, read and written through kotlinx.serialization with an
 * explicit serializer. The deserializer reads elements by index and sets one bit per element seen.
 * The masked constructor then puts a default in place of each absent field: null, -1, false or an
 * empty string. write skips any field equal to its default unless the encoder asks for defaults,
 * but it always writes retry. The descriptor maps fields to short serial names in element-index
 * order.
 */
package pex.message;

import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementSerializer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;

@kotlinx.serialization.Serializable
public final class PexMessage {
    /**
     * Entry point for serializer(); the constructor taking a DefaultConstructorMarker just
     * delegates to the private one.
     */
    public static final PexMessageCompanion Companion = new PexMessageCompanion(null);
    private final String eventId;
    private final int status;
    private final int messageType;
    private final JsonElement data;
    private final JsonElement error;
    private final boolean retry;
    private final String productId;
    private final long sequence;
    private final long holdTime;

    public final String getEventId() {
        return eventId;
    }

    public final JsonElement getData() {
        return data;
    }

    public final long getSequence() {
        return sequence;
    }

    public final int getMessageType() {
        return messageType;
    }

    // The bits of mask tell which fields were present; absent ones take their defaults.
    public PexMessage(int mask, String eventId, int status, int messageType, JsonElement data, JsonElement error,
            boolean retry, String productId, long sequence, long holdingTime, SerializationConstructorMarker serializationConstructorMarker) {
        // Bit 1 << i belongs to element i in descriptor order. For example, mask 5 (bits 1 and 4)
        // keeps eventId and messageType, and every other field takes its default.
        if ((mask & 1) == 0) {
            this.eventId = null;
        } else {
            this.eventId = eventId;
        }

        if ((mask & 2) == 0) {
            this.status = -1;
        } else {
            this.status = status;
        }

        if ((mask & 4) == 0) {
            this.messageType = -1;
        } else {
            this.messageType = messageType;
        }

        if ((mask & 8) == 0) {
            this.data = null;
        } else {
            this.data = data;
        }

        if ((mask & 16) == 0) {
            this.error = null;
        } else {
            this.error = error;
        }

        if ((mask & 32) == 0) {
            this.retry = false;
        } else {
            this.retry = retry;
        }

        if ((mask & 64) == 0) {
            // Unlike eventId, the default here is an empty string rather than null.
            this.productId = "";
        } else {
            this.productId = productId;
        }

        if ((mask & 128) == 0) {
            this.sequence = -1L;
        } else {
            this.sequence = sequence;
        }

        if ((mask & 256) == 0) {
            this.holdTime = -1L;
        } else {
            this.holdTime = holdingTime;
        }

    }

    /**
     * Element indices 0 to 8 must match the descriptor order built in the serializer's static
     * block.
     */
    public static final void write(PexMessage self, kotlinx.serialization.encoding.CompositeEncoder output, kotlinx.serialization.descriptors.SerialDescriptor serialDesc) {
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.eventId != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.eventId);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.status != -1) {
            output.encodeIntElement(serialDesc, 1, self.status);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.messageType != -1) {
            output.encodeIntElement(serialDesc, 2, self.messageType);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 3) || self.data != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, JsonElementSerializer.INSTANCE, self.data);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 4) || self.error != null) {
            output.encodeNullableSerializableElement(serialDesc, 4, JsonElementSerializer.INSTANCE, self.error);
        }

        // retry is the only field written even when it holds its default of false.
        output.encodeBooleanElement(serialDesc, 5, self.retry);
        // areEqual accepts null, so a null productId counts as different from the empty-string
        // default and is written.
        if (output.shouldEncodeElementDefault(serialDesc, 6) || !Intrinsics.areEqual(self.productId, "")) {
            output.encodeStringElement(serialDesc, 6, self.productId);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 7) || self.sequence != -1L) {
            output.encodeLongElement(serialDesc, 7, self.sequence);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 8) || self.holdTime != -1L) {
            output.encodeLongElement(serialDesc, 8, self.holdTime);
        }

    }

    @Override
    public boolean equals(Object other) {
        // Two messages are equal only when all nine fields match.
        if (this != other) {
            if (other instanceof PexMessage) {
                PexMessage that = (PexMessage)other;
                if (Intrinsics.areEqual(this.eventId, that.eventId) && this.status == that.status && this.messageType == that.messageType && Intrinsics.areEqual(this.data, that.data) && Intrinsics.areEqual(this.error, that.error) && this.retry == that.retry && Intrinsics.areEqual(this.productId, that.productId) && this.sequence == that.sequence && this.holdTime == that.holdTime) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier chain over the fields in declaration order; null data, error and
        // eventId contribute 0.
        int result = (this.eventId == null ? 0 : this.eventId.hashCode()) * 31 + status;
        result = (result * 31 + messageType) * 31;
        JsonElement element = this.data;
        result = (result + (element == null ? 0 : element.hashCode())) * 31;
        element = this.error;
        result = ((((result + (element == null ? 0 : element.hashCode())) * 31 + Boolean.hashCode(this.retry)) * 31 + productId.hashCode()) * 31 + Long.hashCode(this.sequence)) * 31 + Long.hashCode(this.holdTime);
        return result;
    }

    @Override
    public String toString() {
        return "PexMessage(eventId=" + this.eventId + ", status=" + this.status + ", type=" + this.messageType + ", data=" + this.data + ", error=" + this.error + ", retry=" + this.retry + ", productId=" + this.productId + ", sequence=" + this.sequence + ", holdTime=" + this.holdTime + ")";
    }

    public static final class PexMessageCompanion {
        private PexMessageCompanion() {
        }

        public final kotlinx.serialization.KSerializer serializer() {
            return PexMessage.PexMessageSerializer.INSTANCE;
        }

        public PexMessageCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class PexMessageSerializer implements GeneratedSerializer {
        public static final PexMessage.PexMessageSerializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        private PexMessageSerializer() {
        }

        @Override
        public kotlinx.serialization.KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public kotlinx.serialization.KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            kotlinx.serialization.KSerializer nullableString = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer);
            JsonElementSerializer elementSerializer = JsonElementSerializer.INSTANCE;
            kotlinx.serialization.KSerializer nullableData = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(elementSerializer);
            kotlinx.serialization.KSerializer nullableError = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(elementSerializer);
            kotlinx.serialization.KSerializer[] serializers = new kotlinx.serialization.KSerializer[9];
            serializers[0] = nullableString;
            serializers[1] = IntSerializer.INSTANCE;
            serializers[2] = IntSerializer.INSTANCE;
            serializers[3] = nullableData;
            serializers[4] = nullableError;
            serializers[5] = BooleanSerializer.INSTANCE;
            serializers[6] = stringSerializer;
            serializers[7] = LongSerializer.INSTANCE;
            serializers[8] = LongSerializer.INSTANCE;
            return serializers;
        }

        @Override
        public PexMessage deserialize(kotlinx.serialization.encoding.Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            kotlinx.serialization.descriptors.SerialDescriptor serialDesc = this.getDescriptor();
            kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(serialDesc);
            int mask;
            String eventId;
            int status;
            int messageType;
            JsonElement data;
            JsonElement error;
            boolean retry;
            String productId;
            long sequence;
            long holdTime;
            // Sequential decoding reads every element in index order, so mask 511 sets all nine
            // bits.
            if (input.decodeSequentially()) {
                eventId = input.decodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, null);
                status = input.decodeIntElement(serialDesc, 1);
                messageType = input.decodeIntElement(serialDesc, 2);
                data = input.decodeNullableSerializableElement(serialDesc, 3, JsonElementSerializer.INSTANCE, null);
                error = input.decodeNullableSerializableElement(serialDesc, 4, JsonElementSerializer.INSTANCE, null);
                retry = input.decodeBooleanElement(serialDesc, 5);
                productId = input.decodeStringElement(serialDesc, 6);
                sequence = input.decodeLongElement(serialDesc, 7);
                holdTime = input.decodeLongElement(serialDesc, 8);
                mask = 511;
            } else {
                // These values are placeholders. Only elements actually read set bits, and the
                // constructor replaces the rest. For example, input holding only mtype and seq
                // gives mask 4 | 128 = 132, so status is -1 and productId is an empty string.
                mask = 0;
                eventId = null;
                status = 0;
                messageType = 0;
                data = null;
                error = null;
                retry = false;
                productId = null;
                sequence = 0L;
                holdTime = 0L;
                boolean reading = true;
                while (reading) {
                    // -1 is CompositeDecoder.DECODE_DONE and ends the loop. Any index outside 0 to
                    // 8 throws UnknownFieldException.
                    int index = input.decodeElementIndex(serialDesc);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            // The value read so far is passed as the previous value, so a repeated
                            // key is decoded with the earlier value available.
                            eventId = input.decodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, eventId);
                            mask |= 1;
                            break;
                        case 1:
                            status = input.decodeIntElement(serialDesc, 1);
                            mask |= 2;
                            break;
                        case 2:
                            messageType = input.decodeIntElement(serialDesc, 2);
                            mask |= 4;
                            break;
                        case 3:
                            data = input.decodeNullableSerializableElement(serialDesc, 3, JsonElementSerializer.INSTANCE, data);
                            mask |= 8;
                            break;
                        case 4:
                            error = input.decodeNullableSerializableElement(serialDesc, 4, JsonElementSerializer.INSTANCE, error);
                            mask |= 16;
                            break;
                        case 5:
                            retry = input.decodeBooleanElement(serialDesc, 5);
                            mask |= 32;
                            break;
                        case 6:
                            productId = input.decodeStringElement(serialDesc, 6);
                            mask |= 64;
                            break;
                        case 7:
                            sequence = input.decodeLongElement(serialDesc, 7);
                            mask |= 128;
                            break;
                        case 8:
                            holdTime = input.decodeLongElement(serialDesc, 8);
                            mask |= 256;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }

            // The structure is closed before the message is built, as the decoder requires.
            input.endStructure(serialDesc);
            return new PexMessage(mask, eventId, status, messageType, data, error, retry, productId, sequence, holdTime, null);
        }

        public void serialize(kotlinx.serialization.encoding.Encoder encoder, PexMessage value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            kotlinx.serialization.descriptors.SerialDescriptor serialDesc = this.getDescriptor();
            kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(serialDesc);
            PexMessage.write(value, output, serialDesc);
            output.endStructure(serialDesc);
        }

        @Override
        public kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
            // Untyped bridge for the raw KSerializer; a non-PexMessage value fails the cast.
            this.serialize(encoder, (PexMessage)value);
        }

        static {
            // addElement(name, true) marks each element optional, which is why missing keys decode
            // to defaults. The serial names are eid, rs, mtype, msg, err, retry, prd, seq and
            // hold_time, matching eventId through holdTime.
            PexMessageSerializer serializer = new PexMessageSerializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.wms.pex.PexMessage", serializer, 9);
            serialDescriptor.addElement("eid", true);
            serialDescriptor.addElement("rs", true);
            serialDescriptor.addElement("mtype", true);
            serialDescriptor.addElement("msg", true);
            serialDescriptor.addElement("err", true);
            serialDescriptor.addElement("retry", true);
            serialDescriptor.addElement("prd", true);
            serialDescriptor.addElement("seq", true);
            serialDescriptor.addElement("hold_time", true);
            descriptor = serialDescriptor;
        }
    }
}
