package content.serialization;

import Fc.a_2;

import io.ktor.http.ContentType;
import io.ktor.utils.io.f_2;

import java.nio.charset.Charset;

import kotlin.coroutines.Continuation;

/**
 * Both methods take a Continuation, so from Kotlin they are suspend functions.
 */
public  interface ContentConverter {
    Object serialize(ContentType contentType, Charset charset, a_2 typeInfo, Object value,  Continuation continuation);

    Object deserialize(Charset charset, a_2 typeInfo, f_2 content,  Continuation continuation);
}
