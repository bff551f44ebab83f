package app.meeting.viewmodel

import kotlinx.coroutines.flow.Flow
import telviren.api.ClientResult

/**
 * One of the meeting client's state flows as the view models' collectors read it: [result]
 * (MeetingViewModel's collectors) and [getData] (MeetingViewModel2's) read the client afresh on each
 * access.
 */
class ClientFlowSource<T>(private val read: () -> ClientResult<Flow<T>>) {
    val result: ClientResult<Flow<T>>
        get() = read()

    fun getData(): ClientResult<Flow<T>> = read()
}
