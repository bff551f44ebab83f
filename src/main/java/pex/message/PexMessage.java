package pex.message;

import Fd.H0_2;
import Fd.K_2;
import Fd.M0_2;
import Fd.U_2;
import Fd.f0_2;
import Fd.i_2;
import Fd.x0_2;

import Gd.j_2;
import Gd.o_2;

import dd.k_2;
import dd.t_2;

import kotlinx.serialization.UnknownFieldException;

/**
 * Decoded from short field names. Fields that are absent take these defaults: status, messageType,
 * sequence and holdTime -1, productId "", retry false, and null for the rest.
 */
@Bd.g_2
public final class PexMessage {
    public static final PexMessageCompanion Companion = new PexMessageCompanion(null);
    private final String eventId;
    private final int status;
    private final int messageType;
    private final j_2 data;
    private final j_2 error;
    private final boolean retry;
    private final String productId;
    private final long sequence;
    private final long holdTime;

    public final String getEventId() {
        return eventId;
    }

    public final j_2 getData() {
        return data;
    }

    public final long getSequence() {
        return sequence;
    }

    public final int getMessageType() {
        return messageType;
    }

    // The bits of mask tell which fields were present; absent ones take their defaults.
    public PexMessage(int mask, String eventId, int status, int messageType, j_2 data, j_2 error,
            boolean retry, String productId, long sequence, long holdingTime, H0_2 serializationConstructorMarker) {
        // Bits 0 to 8 follow the field order from eventId to holdTime. For example, mask 134
        // (2+4+128) keeps only status, messageType and sequence.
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
     * A field is written when the encoder asks for defaults or when it differs from its default. A
     * status of -1 therefore reads back the same as an absent one.
     */
    public static final void write(PexMessage self, Ed.d_2 output, Dd.f_2 serialDesc) {
        if (output.p(serialDesc, 0) || self.eventId != null) {
            output.l(serialDesc, 0, M0_2.a, self.eventId);
        }

        if (output.p(serialDesc, 1) || self.status != -1) {
            output.m(serialDesc, 1, self.status);
        }

        if (output.p(serialDesc, 2) || self.messageType != -1) {
            output.m(serialDesc, 2, self.messageType);
        }

        if (output.p(serialDesc, 3) || self.data != null) {
            output.l(serialDesc, 3, o_2.a_5, self.data);
        }

        if (output.p(serialDesc, 4) || self.error != null) {
            output.l(serialDesc, 4, o_2.a_5, self.error);
        }

        // retry is always written, whatever its value.
        output.t(serialDesc, 5, self.retry);
        if (output.p(serialDesc, 6) || !t_2.a(self.productId, "")) {
            output.s(serialDesc, 6, self.productId);
        }

        if (output.p(serialDesc, 7) || self.sequence != -1L) {
            output.D(serialDesc, 7, self.sequence);
        }

        if (output.p(serialDesc, 8) || self.holdTime != -1L) {
            output.D(serialDesc, 8, self.holdTime);
        }

    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PexMessage) {
                PexMessage that = (PexMessage)other;
                if (t_2.a(this.eventId, that.eventId) && this.status == that.status && this.messageType == that.messageType && t_2.a(this.data, that.data) && t_2.a(this.error, that.error) && this.retry == that.retry && t_2.a(this.productId, that.productId) && this.sequence == that.sequence && this.holdTime == that.holdTime) {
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
        // Uses the same nine fields as equals, with multiplier 31 and 0 for null references.
        int result = (this.eventId == null ? 0 : this.eventId.hashCode()) * 31 + status;
        result = (result * 31 + messageType) * 31;
        j_2 element = this.data;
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

        public final Bd.b_2 serializer() {
            return PexMessage.PexMessageSerializer.INSTANCE;
        }

        public PexMessageCompanion(k_2 marker) {
            this();
        }
    }

    public static final class PexMessageSerializer implements K_2 {
        public static final PexMessage.PexMessageSerializer INSTANCE;
        private static final x0_2 descriptor;

        private PexMessageSerializer() {
        }

        @Override
        public Bd.b_2[] c() {
            return K_2.a_2.a(this);
        }

        /**
         * The order must match descriptor indices 0 to 8. Only eventId, data and error accept
         * null.
         */
        @Override
        public Bd.b_2[] e() {
            M0_2 stringSerializer = M0_2.a;
            Bd.b_2 nullableString = Cd.a_2.u(stringSerializer);
            o_2 elementSerializer = o_2.a_5;
            Bd.b_2 nullableData = Cd.a_2.u(elementSerializer);
            Bd.b_2 nullableError = Cd.a_2.u(elementSerializer);
            Bd.b_2[] serializers = new Bd.b_2[9];
            serializers[0] = nullableString;
            serializers[1] = U_2.a;
            serializers[2] = U_2.a;
            serializers[3] = nullableData;
            serializers[4] = nullableError;
            serializers[5] = i_2.a;
            serializers[6] = stringSerializer;
            serializers[7] = f0_2.a;
            serializers[8] = f0_2.a;
            return serializers;
        }

        @Override
        public PexMessage b(Ed.e_2 decoder) {
            t_2.f(decoder, "decoder");
            Dd.f_2 serialDesc = this.a();
            Ed.c_2 input = decoder.c(serialDesc);
            int mask;
            String eventId;
            int status;
            int messageType;
            j_2 data;
            j_2 error;
            boolean retry;
            String productId;
            long sequence;
            long holdTime;
            // All nine fields are read in index order, so mask 511 marks every bit as present.
            if (input.A()) {
                eventId = (String) input.q(serialDesc, 0, M0_2.a, null);
                status = input.h(serialDesc, 1);
                messageType = input.h(serialDesc, 2);
                data = (j_2) input.q(serialDesc, 3, o_2.a_5, null);
                error = (j_2) input.q(serialDesc, 4, o_2.a_5, null);
                retry = input.r(serialDesc, 5);
                productId = input.C(serialDesc, 6);
                sequence = input.g(serialDesc, 7);
                holdTime = input.g(serialDesc, 8);
                mask = 511;
            } else {
                // These placeholders only matter for bits left unset, and the constructor replaces
                // those with defaults.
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
                    // Reads until -1. If an index repeats, the later value wins, and its bit is
                    // already set.
                    int index = input.p(serialDesc);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            eventId = (String) input.q(serialDesc, 0, M0_2.a, eventId);
                            mask |= 1;
                            break;
                        case 1:
                            status = input.h(serialDesc, 1);
                            mask |= 2;
                            break;
                        case 2:
                            messageType = input.h(serialDesc, 2);
                            mask |= 4;
                            break;
                        case 3:
                            data = (j_2) input.q(serialDesc, 3, o_2.a_5, data);
                            mask |= 8;
                            break;
                        case 4:
                            error = (j_2) input.q(serialDesc, 4, o_2.a_5, error);
                            mask |= 16;
                            break;
                        case 5:
                            retry = input.r(serialDesc, 5);
                            mask |= 32;
                            break;
                        case 6:
                            productId = input.C(serialDesc, 6);
                            mask |= 64;
                            break;
                        case 7:
                            sequence = input.g(serialDesc, 7);
                            mask |= 128;
                            break;
                        case 8:
                            holdTime = input.g(serialDesc, 8);
                            mask |= 256;
                            break;
                        default:
                            // An index outside 0 to 8 aborts decoding.
                            throw new UnknownFieldException(index);
                    }
                }
            }

            // The structure is closed before the message is built.
            input.b(serialDesc);
            return new PexMessage(mask, eventId, status, messageType, data, error, retry, productId, sequence, holdTime, null);
        }

        public void serialize(Ed.f_2 encoder, PexMessage value) {
            t_2.f(encoder, "encoder");
            t_2.f(value, "value");
            Dd.f_2 serialDesc = this.a();
            Ed.d_2 output = encoder.c(serialDesc);
            PexMessage.write(value, output, serialDesc);
            output.b(serialDesc);
        }

        @Override
        public Dd.f_2 a() {
            return descriptor;
        }

        @Override
        public void d(Ed.f_2 encoder, Object value) {
            this.serialize(encoder, (PexMessage)value);
        }

        static {
            PexMessageSerializer serializer = new PexMessageSerializer();
            INSTANCE = serializer;
            // Element names are the wire keys, in index order. Renaming one changes the format.
            // Each is marked true, matching the defaults used for absent fields.
            x0_2 serialDescriptor = new x0_2("com.zoho.wms.pex.PexMessage", serializer, 9);
            serialDescriptor.n("eid", true);
            serialDescriptor.n("rs", true);
            serialDescriptor.n("mtype", true);
            serialDescriptor.n("msg", true);
            serialDescriptor.n("err", true);
            serialDescriptor.n("retry", true);
            serialDescriptor.n("prd", true);
            serialDescriptor.n("seq", true);
            serialDescriptor.n("hold_time", true);
            descriptor = serialDescriptor;
        }
    }
}
