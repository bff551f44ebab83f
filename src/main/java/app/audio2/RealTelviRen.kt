/*
 * Adapts the shared AudioRouteManager to the TelviRen contract, and each override wraps its work
 * in runCatching so thrown exceptions come back as a failed ClientResult. updateVideo registers
 * the connection and speaker listeners, initialises the manager, requests focus and picks a
 * default route. leave releases the manager and its instance, then drops the cached TelviRen.
 */
package app.audio2

import kotlinx.coroutines.flow.StateFlow
import telviren.api.ClientResult
import telviren.api.toClientResult
import telviren.api.toException

class RealTelviRen : TelviRen() {

    /**
     * The !! turns a missing currentInstance into a NullPointerException, so the caller gets a
     * failed result rather than a null route.
     */
    override val audioSource: ClientResult<AudioRoute?>
        get() = runCatching {
            AudioRouteManager.currentInstance!!.audioSourceFlow.value
        }.toClientResult()

    override val audioSourceFlow: ClientResult<StateFlow<AudioRoute?>>
        get() = runCatching {
            AudioRouteManager.currentInstance!!.audioSourceFlow
        }.toClientResult()

    override fun updateVideo(isVideoDisabled: () -> Boolean) = runCatching {
        // Only calls with isChanged true act. Connecting selects Bluetooth. Disconnecting while on
        // a Bluetooth-kind route reapplies the instance's currentAudioSource, and any other route
        // is set again from the flow's value.
        AudioRouteManager.setOnStateChangedListener { isConnected: Boolean, isChanged: Boolean ->
            if (isChanged) {
                if (isConnected) {
                    // throwValue throws to whoever invokes this listener, so this runCatching
                    // catches it only if the listener runs during updateVideo.
                    setAudioSource(AudioRoute.Bluetooth()).throwValue()
                } else {
                    if (AudioRouteManager.currentInstance?.audioSourceFlow?.value?.isSameKind(AudioRoute.Bluetooth()) == true) {
                        AudioRouteManager.currentInstance?.currentAudioSource?.let {
                            setAudioSource(it).throwValue()
                        }
                    } else if (AudioRouteManager.currentInstance?.audioSourceFlow?.value?.isSameKind(AudioRoute.Bluetooth()) == false) {
                        AudioRouteManager.currentInstance?.audioSourceFlow?.value?.let {
                            setAudioSource(it).throwValue()
                        }
                    }
                }
            }
        }

        // Speaker on selects Earpiece. Speaker off selects Bluetooth only while the instance
        // reports isConnected, and otherwise leaves the route unchanged.
        AudioRouteManager.setOnSpeakerChangedListener { isSpeakerOn: Boolean ->
            if (isSpeakerOn) {
                setAudioSource(AudioRoute.Earpiece()).throwValue()
            } else {
                if (AudioRouteManager.currentInstance?.isConnected == true) {
                    setAudioSource(AudioRoute.Bluetooth()).throwValue()
                }
            }
        }

        // A failed init throws here, so focus is not requested and no default route is set.
        AudioRouteManager.init(isVideoDisabled).throwValue()
        AudioRouteManager.requestFocus()

        val currentSource = AudioRouteManager.currentInstance?.audioSourceFlow?.value
        // A default applies only when there is no route or the route is of the None kind. Video
        // disabled gives Earpiece and video enabled gives Speaker, while any existing route is
        // kept.
        if (null == currentSource || currentSource.isSameKind(AudioRoute.None())) {
            if (isVideoDisabled()) {
                setAudioSource(AudioRoute.Earpiece()).throwValue()
            } else {
                setAudioSource(AudioRoute.Speaker()).throwValue()
            }
        }
    }.toClientResult()

    override fun leave() = runCatching {
        AudioRouteManager.release()
        AudioRouteManager.currentInstance?.release()
        // Clearing last lets the next getOrCreate build a new RealTelviRen after both releases.
        clearInstance()
    }.toClientResult()

    override fun setAudioSource(audioSource: AudioRoute): ClientResult<Unit> = runCatching {
        // With no current instance nothing is set, yet the result is still a success.
        AudioRouteManager.currentInstance?.let {
            it.setAudioSource(audioSource)
        }
        Unit
    }.toClientResult()
}

// Throws the result's error as an exception when the result is not a success.
private fun <T> ClientResult<T>.throwValue() {
    if (!isSuccess) {
        // Assumes every failed result carries a ClientResult.ErrorInfo.
        throw (error as ClientResult.ErrorInfo).toException()
    }
}
