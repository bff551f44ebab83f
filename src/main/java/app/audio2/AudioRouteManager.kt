package app.audio2

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import app.fetch.AppContextHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import telviren.api.ClientResult
import telviren.api.toClientResult

/**
 * Routes the meeting's call audio (earpiece, speaker or Bluetooth headset) through the platform
 * AudioManager, holds audio focus for the call, and reports Bluetooth headset and wired headset
 * changes to the listeners RealTelviRen registers before init.
 */
object AudioRouteManager {

    /** The router of the current meeting; null until init, replaced by the next init. */
    @Volatile
    var currentInstance: Router? = null
        private set

    private var onStateChanged: ((Boolean, Boolean) -> Unit)? = null
    private var onSpeakerChanged: ((Boolean) -> Unit)? = null
    private var focusRequest: AudioFocusRequest? = null
    private var receiver: BroadcastReceiver? = null

    /** (isConnected, isChanged) of the Bluetooth headset. */
    fun setOnStateChangedListener(listener: (Boolean, Boolean) -> Unit) {
        onStateChanged = listener
    }

    /** Called with true when a wired headset is plugged in and false when it is pulled out. */
    fun setOnSpeakerChangedListener(listener: (Boolean) -> Unit) {
        onSpeakerChanged = listener
    }

    /**
     * Builds the router over the application context and starts listening for headset changes.
     * isVideoDisabled picks the fallback route (earpiece for audio-only calls, speaker otherwise).
     */
    fun init(isVideoDisabled: () -> Boolean): ClientResult<Unit> = runCatching {
        val context = AppContextHolder.INSTANCE.context.applicationContext
        val router = Router(context, isVideoDisabled)
        currentInstance = router
        receiver?.let { runCatching { context.unregisterReceiver(it) } }
        val headsetReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> {
                        val connected = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED) ==
                                BluetoothProfile.STATE_CONNECTED
                        val changed = connected != router.isConnected
                        router.isConnected = connected
                        onStateChanged?.invoke(connected, changed)
                    }
                    AudioManager.ACTION_HEADSET_PLUG -> {
                        if (!isInitialStickyBroadcast) {
                            onSpeakerChanged?.invoke(intent.getIntExtra("state", 0) == 1)
                        }
                    }
                }
            }
        }
        val filter = IntentFilter().apply {
            addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
            addAction(AudioManager.ACTION_HEADSET_PLUG)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(headsetReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(headsetReceiver, filter)
        }
        receiver = headsetReceiver
        Unit
    }.toClientResult()

    /** Takes call audio focus for voice communication. */
    fun requestFocus() {
        val audioManager = currentInstance?.audioManager ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build()
                )
                .build()
            focusRequest = request
            audioManager.requestAudioFocus(request)
        } else {
            @Suppress("DEPRECATION")
            audioManager.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        }
    }

    /** Gives up audio focus, stops listening and forgets the listeners. */
    fun release() {
        val router = currentInstance
        if (router != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                focusRequest?.let { router.audioManager.abandonAudioFocusRequest(it) }
            } else {
                @Suppress("DEPRECATION")
                router.audioManager.abandonAudioFocus(null)
            }
            receiver?.let { runCatching { router.context.unregisterReceiver(it) } }
        }
        focusRequest = null
        receiver = null
        onStateChanged = null
        onSpeakerChanged = null
    }

    class Router internal constructor(
        internal val context: Context,
        private val isVideoDisabled: () -> Boolean,
    ) {
        internal val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        private val _audioSourceFlow = MutableStateFlow<AudioRoute?>(null)
        val audioSourceFlow: StateFlow<AudioRoute?> = _audioSourceFlow

        /** Whether a Bluetooth headset is connected. */
        var isConnected: Boolean = runCatching {
            BluetoothAdapter.getDefaultAdapter()?.getProfileConnectionState(BluetoothProfile.HEADSET) ==
                    BluetoothProfile.STATE_CONNECTED
        }.getOrDefault(false)
            internal set

        private var lastDeviceRoute: AudioRoute? = null

        /**
         * The route to go back to when the Bluetooth headset goes away: the last earpiece or
         * speaker route chosen, else the default for the call kind.
         */
        val currentAudioSource: AudioRoute?
            get() = lastDeviceRoute ?: if (isVideoDisabled()) AudioRoute.Earpiece() else AudioRoute.Speaker()

        @Suppress("DEPRECATION")
        fun setAudioSource(audioSource: AudioRoute) {
            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
            when (audioSource) {
                is AudioRoute.Bluetooth -> {
                    audioManager.isSpeakerphoneOn = false
                    audioManager.startBluetoothSco()
                    audioManager.isBluetoothScoOn = true
                }
                is AudioRoute.Speaker -> {
                    stopSco()
                    audioManager.isSpeakerphoneOn = true
                    lastDeviceRoute = audioSource
                }
                is AudioRoute.Earpiece -> {
                    stopSco()
                    audioManager.isSpeakerphoneOn = false
                    lastDeviceRoute = audioSource
                }
                else -> {
                    stopSco()
                    audioManager.isSpeakerphoneOn = false
                }
            }
            _audioSourceFlow.value = audioSource
        }

        /** Puts the platform audio back to normal after the call. */
        @Suppress("DEPRECATION")
        fun release() {
            stopSco()
            audioManager.isSpeakerphoneOn = false
            audioManager.mode = AudioManager.MODE_NORMAL
            _audioSourceFlow.value = null
            lastDeviceRoute = null
        }

        @Suppress("DEPRECATION")
        private fun stopSco() {
            if (audioManager.isBluetoothScoOn) {
                audioManager.isBluetoothScoOn = false
                audioManager.stopBluetoothSco()
            }
        }
    }
}
