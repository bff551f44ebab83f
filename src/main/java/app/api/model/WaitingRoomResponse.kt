package app.api.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * The conference's participants-details reply as the client reads it for the waiting room: its
 * "members", each either a member object or a JSON string holding one (MeetingClientImpl decodes
 * both forms into WaitingMember). Read and written as the JSON object it is.
 */
class WaitingRoomResponse(val members: List<JsonElement>?) {

    companion object {
        fun serializer(): KSerializer<WaitingRoomResponse> = WaitingRoomResponseSerializer
    }

    private object WaitingRoomResponseSerializer : KSerializer<WaitingRoomResponse> {
        override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

        override fun deserialize(decoder: Decoder): WaitingRoomResponse =
            WaitingRoomResponse(JsonObject.serializer().deserialize(decoder)["members"] as? JsonArray)

        override fun serialize(encoder: Encoder, value: WaitingRoomResponse) =
            JsonObject.serializer().serialize(encoder, JsonObject(mapOf("members" to JsonArray(value.members ?: emptyList()))))
    }
}
