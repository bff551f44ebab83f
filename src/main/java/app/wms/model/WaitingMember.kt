package app.wms.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * One member of the conference's participants-details reply, as the waiting room reads it: the
 * member's id and name, its status (0 while it has not joined) and whether the host approved it.
 * Read and written as the JSON object it is.
 */
class WaitingMember(
    private val id: String,
    private val name: String?,
    private val status: Int,
    private val approved: Boolean
) {
    fun getId(): String = id

    fun getName(): String? = name

    fun getStatus(): Int = status

    fun isApproved(): Boolean = approved

    companion object {
        fun serializer(): KSerializer<WaitingMember> = WaitingMemberSerializer
    }

    private object WaitingMemberSerializer : KSerializer<WaitingMember> {
        override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

        override fun deserialize(decoder: Decoder): WaitingMember {
            val member = JsonObject.serializer().deserialize(decoder)
            return WaitingMember(
                member["id"]?.jsonPrimitive?.content ?: "",
                member["name"]?.jsonPrimitive?.content,
                member["status"]?.jsonPrimitive?.intOrNull ?: 0,
                member["approved"]?.jsonPrimitive?.booleanOrNull ?: false
            )
        }

        override fun serialize(encoder: Encoder, value: WaitingMember) =
            JsonObject.serializer().serialize(
                encoder,
                JsonObject(
                    mapOf(
                        "id" to JsonPrimitive(value.id),
                        "name" to JsonPrimitive(value.name),
                        "status" to JsonPrimitive(value.status),
                        "approved" to JsonPrimitive(value.approved)
                    )
                )
            )
    }
}
