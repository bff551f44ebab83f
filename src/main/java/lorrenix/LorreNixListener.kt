package lorrenix

import org.json.JSONObject

/**
 * Told by LorreNixViewModel when the campaign form is saved (the save button) and when the
 * addStream / updateStream request it sent succeeded (the reply and the API name).
 */
interface LorreNixListener {
    fun onResponse(response: JSONObject, apiName: String)

    fun onSave()
}
