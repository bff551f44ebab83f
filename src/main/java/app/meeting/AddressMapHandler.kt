/*
 * Applies an address map: stores the whole object as settings, adds one port rule per entry from
 * its ip and isWhiteListed fields, then marks the meeting status as completed.
 */
package app.meeting

import app.fetch.MeetingClient
import app.meeting2.MediaServerTest
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class AddressMapHandler(
    private val client: MeetingClientImpl
) : (JsonObject) -> Unit {
    override fun invoke(addressMap: JsonObject) {
        client.store.settings = addressMap
        
        for ((key, value) in addressMap) {
            val obj = value.jsonObject
            // A missing ip, or an isWhiteListed that is not a boolean, throws; that ends the loop
            // before later entries and the status update, with settings already replaced.
            val ip = obj["ip"]?.jsonPrimitive?.content!!
            
            val isWhiteListed = obj["isWhiteListed"]?.jsonPrimitive?.booleanOrNull!!
            
            client.store.addPortRule(key, ip, isWhiteListed)
        }
        
        client.store.updateMeetingStatus(MediaServerTest.TestStatus.COMPLETED)
        
        MeetingClient.getDatabase()
    }
}
