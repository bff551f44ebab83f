/*
 * Adapts a Boolean callback to the group call view model: each call passes the flag unchanged to
 * setSpeakerEnabled and keeps no state between calls.
 */
package ui.activespeaker

import app.meeting.viewmodel.GroupCallViewModel

class AudioOutputStatusReference(
    private val viewModel: GroupCallViewModel,
) : Function1<Boolean,Unit> {
    override fun invoke(arg1: Boolean) {
        this.forwardOutputAudioStatus(arg1)
    }

    private fun forwardOutputAudioStatus(isEnabled: Boolean) {
        this.viewModel.setSpeakerEnabled(isEnabled)
    }
}
