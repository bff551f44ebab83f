/*
 * Lets an AudioSource callback drive the group call view model: each invoke hands the chosen route
 * unchanged to setAudioSource, with no state of its own.
 */
package ui.activespeaker

import app.audio2.AudioRoute as AudioSource
import app.meeting.viewmodel.GroupCallViewModel

class AudioSourceUpdateReference(
    private val viewModel: GroupCallViewModel,
) : Function1<AudioSource,Unit> {
    override fun invoke(arg1: AudioSource) {
        this.forwardAudioSource(arg1)
    }

    private fun forwardAudioSource(route: AudioSource) {
        this.viewModel.setAudioSource(route)
    }
}
