/*
 * Declares two conversions: serializing a value for a content type and charset, and deserializing
 * a byte channel into the type that TypeInfo describes. Both take a coroutine Continuation.
 */
package content.serialization;

import io.ktor.util.reflect.TypeInfo;

import io.ktor.http.ContentType;
import io.ktor.utils.io.ByteReadChannel;

import java.nio.charset.Charset;

import kotlin.coroutines.Continuation;

public  interface ContentConverter {
    Object serialize(ContentType contentType, Charset charset, TypeInfo typeInfo, Object value,  Continuation continuation);

    Object deserialize(Charset charset, TypeInfo typeInfo, ByteReadChannel content,  Continuation continuation);
}
