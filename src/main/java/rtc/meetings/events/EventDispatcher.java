/*
 * Forwards a JSON message to an EventProtocol, taking the operation name from the message's "opr"
 * field and sending the whole object's JSON text as the payload. Nothing is sent when the message
 * is null or has no "opr" key, or when that value is a JSON null, object or array.
 */
package rtc.meetings.events;

import telviren.api.ApiResultsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class EventDispatcher {
    private EventProtocol protocol;

    public EventDispatcher(EventProtocol protocol) {
        Intrinsics.checkNotNullParameter(protocol, "protocol");
        this.protocol = protocol;
    }

    public final void dispatch(JsonObject message) {
        String opr;
        if (message != null) {
            if (message.containsKey("opr")) {
                Json json = ApiResultsKt.getJson();
                JsonElement jsonElement = message.get("opr");
                Intrinsics.checkNotNull(jsonElement);
                json.getSerializersModule();
                // Only a non-null JSON primitive is decoded to a string; any other value leaves
                // opr null, which drops the message.
                if (jsonElement instanceof JsonPrimitive && !(jsonElement instanceof JsonNull)) {
                    opr = json.decodeFromJsonElement(StringSerializer.INSTANCE, jsonElement);
                } else {
                    opr = null;
                }
            } else {
                opr = null;
            }
            if (opr != null) {
                // The full message, including the "opr" field itself, is what the protocol
                // receives as text.
                this.protocol.send(opr, message.toString());
            }
        }
    }
}
