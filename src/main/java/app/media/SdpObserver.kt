package app.media

/**
 * Hears the result of setting a remote description on a [PeerConnectionWrapper].
 */
interface SdpObserver {
    fun onCreateSuccess(description: SessionDescriptionWrapper)

    fun onSetSuccess()

    fun onCreateFailure(error: String?)

    fun onSetFailure(error: String?)
}
