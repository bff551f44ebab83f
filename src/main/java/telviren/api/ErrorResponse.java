/*
 * Models an error body with nullable error, message and code fields, and serializes it through a
 * hand-written kotlinx.serialization serializer. The serializer's descriptor lists the three
 * elements as indexes 0, 1 and 2, and writeSelf, childSerializers and deserialize all rely on that
 * order. deserialize records each element it reads as a bit in a mask and passes the mask to the
 * marker constructor. That constructor throws a missing-field exception unless all three bits are
 * set. ErrorResponseCompanion and the static serializer() both return the single
 * ErrorResponseSerializer instance.
 */
package telviren.api;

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

/**
 * Serializable error response body.
 */
@Serializable
public final class ErrorResponse {
    /**
     * The value may be null, but the key is required: each element is registered as not optional,
     * so the input must contain it even when its value is null.
     */
    private final String error;
    private final String message;
    private final Integer code;
    public static final ErrorResponseCompanion Companion = new ErrorResponseCompanion(null);

    /**
     * Deserialization constructor; all three fields must have been seen.
     */
    public ErrorResponse(int seen, String error, String message, Integer code, SerializationConstructorMarker marker) {
        // The number 7 covers bits 1, 2 and 4, for error, message and code. Example: input holding
        // only error and message gives seen = 3, and 3 & 7 is 3, not 7, so the missing-field
        // exception is thrown.
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, ErrorResponseSerializer.INSTANCE.getDescriptor());
        }
        this.error = error;
        this.message = message;
        this.code = code;
    }

    public final String getError() {
        return this.error;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Integer getCode() {
        return this.code;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ErrorResponse)) {
            return false;
        }
        ErrorResponse typedOther = (ErrorResponse) other;
        // Uses null-safe equality, so two instances whose fields are all null are equal.
        if (!Intrinsics.areEqual(this.error, typedOther.error)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, typedOther.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.code, typedOther.code)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        String errorVal = this.error;
        // Uses the same 31-based formula as ApiResponse.ApiError.Data, with null fields counting
        // as 0.
        int hash = (errorVal == null ? 0 : errorVal.hashCode()) * 31;
        String messageVal = this.message;
        int hash2 = (hash + (messageVal == null ? 0 : messageVal.hashCode())) * 31;
        Integer codeVal = this.code;
        return hash2 + (codeVal == null ? 0 : codeVal.hashCode());
    }

    public String toString() {
        return "ErrorResponse(error=" + this.error + ", message=" + this.message + ", code=" + this.code + ")";
    }

    /**
     * Writes every element, null or not, at indexes 0 to 2; these indexes must match the
     * descriptor order.
     */
    public static final void writeSelf(ErrorResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        StringSerializer stringValue = StringSerializer.INSTANCE;
        output.encodeNullableSerializableElement(serialDesc, 0, stringValue, self.error);
        output.encodeNullableSerializableElement(serialDesc, 1, stringValue, self.message);
        output.encodeNullableSerializableElement(serialDesc, 2, IntSerializer.INSTANCE, self.code);
    }

    /**
     * Kotlin callers write ErrorResponse.serializer(), as for a Kotlin serializable class.
     */
    public static KSerializer<ErrorResponse> serializer() {
        return Companion.serializer();
    }

    public static final class ErrorResponseCompanion {
        private ErrorResponseCompanion() {
        }

        public ErrorResponseCompanion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        @SuppressWarnings("unchecked")
        public final KSerializer<ErrorResponse> serializer() {
            return ErrorResponseSerializer.INSTANCE;
        }
    }

    public static final class ErrorResponseSerializer implements GeneratedSerializer {
        public static final ErrorResponseSerializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        private ErrorResponseSerializer() {
        }

        static {
            // The instance is created before the descriptor because the descriptor takes the
            // serializer as an argument.
            ErrorResponseSerializer typeUnion = new ErrorResponseSerializer();
            INSTANCE = typeUnion;
            PluginGeneratedSerialDescriptor field = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.domain.ErrorResponse", typeUnion, 3);
            // The false argument marks each element as not optional, which is what the seen-mask
            // check in the constructor enforces.
            field.addElement("error", false);
            field.addElement("message", false);
            field.addElement("code", false);
            descriptor = field;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // Uses the interface default, since ErrorResponse has no type parameters.
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface method; a value that is not an ErrorResponse fails
            // the cast with ClassCastException.
            serialize(encoder, (ErrorResponse) value);
        }

        @Override
        public KSerializer[] childSerializers() {
            StringSerializer stringVal = StringSerializer.INSTANCE;
            // One nullable serializer per element, in descriptor order.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringVal), BuiltinSerializersKt.getNullable(stringVal), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE)};
        }

        @Override
        public ErrorResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder parser = decoder.beginStructure(desc);
            boolean shouldDecode = true;
            int propIndex = 0;
            String objError = null;
            String objMessage = null;
            Integer objCode = null;
            // Sequential mode reads the three elements in order without asking for indexes, so all
            // three bits are set at once.
            if (parser.decodeSequentially()) {
                StringSerializer stringVal = StringSerializer.INSTANCE;
                objError = parser.decodeNullableSerializableElement(desc, 0, stringVal, null);
                objMessage = parser.decodeNullableSerializableElement(desc, 1, stringVal, null);
                objCode = parser.decodeNullableSerializableElement(desc, 2, IntSerializer.INSTANCE, null);
                propIndex = 7;
            } else {
                while (shouldDecode) {
                    // The value -1 is CompositeDecoder.DECODE_DONE, which ends the loop.
                    int index = parser.decodeElementIndex(desc);
                    if (index == -1) {
                        shouldDecode = false;
                    } else if (index == 0) {
                        objError = parser.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, objError);
                        // Each branch sets its own bit. A repeated key is decoded again with the
                        // previous value passed in, and its bit stays set.
                        propIndex |= 1;
                    } else if (index == 1) {
                        objMessage = parser.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, objMessage);
                        propIndex |= 2;
                    } else if (index == 2) {
                        objCode = parser.decodeNullableSerializableElement(desc, 2, IntSerializer.INSTANCE, objCode);
                        propIndex |= 4;
                    } else {
                        // Any index outside 0 to 2 is rejected.
                        throw new UnknownFieldException(index);
                    }
                }
            }
            // Must run before returning so that the decoder can finish the object.
            parser.endStructure(desc);
            // The mask is checked inside the constructor, so missing fields are reported only
            // after the whole object has been read.
            return new ErrorResponse(propIndex, objError, objMessage, objCode, null);
        }

        public void serialize(Encoder encoder, ErrorResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor2);
            // The body must be written between beginStructure and endStructure, in that order.
            ErrorResponse.writeSelf(value, output, descriptor2);
            output.endStructure(descriptor2);
        }
    }
}
