package config

/**
 * Connection defaults of the PEX stream connection: StreamConnection.Url takes the default port
 * from here when the caller gives none (secure WebSocket port).
 */
class ConfigDefaults(val port: Int) {
    companion object {
        val default = ConfigDefaults(443)
    }
}
