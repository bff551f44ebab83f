package ui.activespeaker

suspend fun StopJobSuspend(queue: L.q0_2) {
            // Unconditional like StartJobSuspend, with none of ReadyWaitSuspend's open-panel
            // check.
            queue.j()
        }
