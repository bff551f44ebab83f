/*
 * Defines the audio-route contract and caches one process-wide implementation. getOrCreate reads
 * the volatile field without locking and, only when it is null, takes the mutex and checks again,
 * so concurrent first callers share one RealTelviRen. clearInstance sets the field to null under
 * the same mutex.
 */
package app.audio2

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import telviren.api.ClientResult

abstract class TelviRen {

    abstract val audioSource: ClientResult<AudioRoute?>
	abstract val audioSourceFlow: ClientResult<StateFlow<AudioRoute?>>
	abstract fun updateVideo(isVideoDisabled: () -> Boolean): ClientResult<Unit>
	abstract fun leave(): ClientResult<Unit>
	abstract fun setAudioSource(audioSource: AudioRoute): ClientResult<Unit>

    companion object {
        @Volatile
        private var instance: TelviRen? = null
        private val mutex = Mutex()

        fun getOrCreate(): TelviRen =
            instance ?: runBlocking {
                mutex.withLock {
                    instance ?: RealTelviRen().also {
                        instance = it
                    }
                }
            }

        // After this, the next getOrCreate builds a fresh RealTelviRen.
        fun clearInstance() {
            runBlocking {
                mutex.withLock {
                    instance = null
                }
            }
        }
    }
}
