package session

/**
 * The hook WmsSessionManager calls each time a register reply yields a session header
 * (HeaderStore). Nothing in the app listens to it, so it does nothing.
 */
object SessionEvents {
    fun onSessionDecoded() {
    }
}
