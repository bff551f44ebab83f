package app.call.connection

import kotlinx.coroutines.channels.ProducerScope

/**
 * Where a media connection's events go: the producer of the flow MeetingStreams hands the meeting
 * client. post never suspends (an event is dropped if the flow is closed), and stop closes the
 * flow.
 */
class StreamEventSink(private val producer: ProducerScope<MeetingMediaData>) {

    fun post(event: MeetingMediaData) {
        producer.trySend(event)
    }

    fun stop() {
        producer.close()
    }
}
