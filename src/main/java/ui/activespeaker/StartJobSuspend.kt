package ui.activespeaker

suspend fun StartJobSuspend(queue: L.q0_2) {
            // The whole body is one queue call, with no checks first.
            queue.j()
        }
