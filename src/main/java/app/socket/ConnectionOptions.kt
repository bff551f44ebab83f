package app.socket

/**
 * How the WMS stream connection connects: over TLS, with compressed frames, reconnecting on its
 * own, and pinging to keep the socket alive. Built with Builder, each with* switching one on.
 */
class ConnectionOptions private constructor(
    val ssl: Boolean,
    val compression: Boolean,
    val reconnect: Boolean,
    val ping: Boolean
) {
    class Builder {
        private var ssl = false
        private var compression = false
        private var reconnect = false
        private var ping = false

        fun withSsl() = apply { ssl = true }

        fun withCompression() = apply { compression = true }

        fun withReconnect() = apply { reconnect = true }

        fun withPing() = apply { ping = true }

        fun build() = ConnectionOptions(ssl, compression, reconnect, ping)
    }
}
