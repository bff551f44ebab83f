/*
 * Copies an outgoing request or response body into an OutputStream and closes the stream
 * afterwards, even on failure. Byte array bodies are written directly and read-channel bodies are
 * piped. Write-channel bodies are produced by a writer coroutine in the given context, and its
 * channel is drained into the stream.
 */
package writer

import io.ktor.http.HttpMethod
import io.ktor.client.call.UnsupportedContentTypeException
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.jvm.javaio.copyTo
import io.ktor.utils.io.writer
import java.io.OutputStream
import kotlin.coroutines.CoroutineContext
import kotlin.io.use
import kotlinx.coroutines.GlobalScope

val contentTypes: List<HttpMethod> = listOf(
    HttpMethod.Get,
    HttpMethod.Head
)

suspend fun OutgoingContent.copyTo(output: OutputStream, context: CoroutineContext): Unit = output.use {
    when (this) {
        is OutgoingContent.ByteArrayContent -> output.write(bytes())
        is OutgoingContent.ReadChannelContent -> readFrom().copyTo(output)
        is OutgoingContent.WriteChannelContent -> GlobalScope.writer(context) {
            writeTo(
                channel
            )
        }.channel.copyTo(output)

        is OutgoingContent.NoContent -> {}
        else -> throw UnsupportedContentTypeException(this)
    }
}
