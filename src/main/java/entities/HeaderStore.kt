/*
 * Reads and writes the session header through a hand-written KSerializer that works only with
 * kotlinx JSON. The decoder reads the whole message as a JsonObject and takes auth and xa as
 * string contents; the encoder writes the same two fields back. The serializer is private, so the
 * companion's serializer() is the only way to reach it.
 */
package entities

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * The WMS session header the register call returns among its messages: auth and xa, which every
 * poll sends back. A message without them is not a header, and decoding it throws
 * MissingFieldException.
 */
class HeaderStore(val auth: String, val xa: String) {

    companion object {
        fun serializer(): KSerializer<HeaderStore> = Serializer
    }

    private object Serializer : KSerializer<HeaderStore> {
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("entities.HeaderStore") {
            element<String>("auth")
            element<String>("xa")
        }

        override fun deserialize(decoder: Decoder): HeaderStore {
            // The cast means any format other than JSON fails with ClassCastException.
            val message = (decoder as JsonDecoder).decodeJsonElement().jsonObject
            // Both keys are required: a missing key throws MissingFieldException, an object or
            // array value fails in jsonPrimitive, and a JSON null passes as the text "null".
            val auth = message["auth"]?.jsonPrimitive?.content ?: throw missing("auth")
            val xa = message["xa"]?.jsonPrimitive?.content ?: throw missing("xa")
            return HeaderStore(auth, xa)
        }

        override fun serialize(encoder: Encoder, value: HeaderStore) {
            (encoder as JsonEncoder).encodeJsonElement(buildJsonObject {
                put("auth", value.auth)
                put("xa", value.xa)
            })
        }

        @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
        private fun missing(field: String) = MissingFieldException(field, descriptor.serialName)
    }
}
