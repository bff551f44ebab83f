package json

import content.serialization.ContentConverter
import io.ktor.http.ContentType
import io.ktor.http.content.ChannelWriterContent
import io.ktor.http.withCharsetIfNeeded
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.readText
import io.ktor.utils.io.readRemaining
import java.nio.charset.Charset
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * The Json converter JsonConverterFactory hands out: it streams a Flow as one JSON array (written
 * element by element with the delimiters of the charset) and reads a JSON array body into a
 * Sequence. Any other value or type gives null, so the regular converter handles it.
 */
class JsonConverter(private val format: Json) : ContentConverter {

    private val delimiters = ConcurrentHashMap<Charset, JsonDelimiters>()

    override suspend fun serialize(contentType: ContentType, charset: Charset, typeInfo: TypeInfo, value: Any?): Any? {
        if (value !is Flow<*>) return null
        val elementType = typeInfo.kotlinType?.arguments?.firstOrNull()?.type ?: return null
        val serializer = format.serializersModule.serializer(elementType)
        val marks = delimiters.getOrPut(charset) { JsonDelimiters(charset) }
        return ChannelWriterContent({
            writeFully(marks.openBracket, 0, marks.openBracket.size)
            var first = true
            value.collect { item ->
                if (!first) writeFully(marks.comma, 0, marks.comma.size)
                first = false
                val bytes = format.encodeToString(serializer, item).toByteArray(charset)
                writeFully(bytes, 0, bytes.size)
            }
            writeFully(marks.closeBracket, 0, marks.closeBracket.size)
            flush()
        }, contentType.withCharsetIfNeeded(charset))
    }

    override suspend fun deserialize(charset: Charset, typeInfo: TypeInfo, content: ByteReadChannel): Any? {
        if (typeInfo.type != Sequence::class) return null
        val elementType = typeInfo.kotlinType?.arguments?.firstOrNull()?.type ?: return null
        val serializer = format.serializersModule.serializer(elementType)
        val text = content.readRemaining().readText(charset)
        return format.decodeFromString(ListSerializer(serializer), text).asSequence()
    }
}
