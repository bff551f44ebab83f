package app.meeting.actions

import app.feed.StreamView

/**
 * The meeting actions' use case of the participant list's view model (MeetingViewModel5); the view
 * model builds it over the session, and no member of it is called.
 */
class ActionUseCase(private val meetingRepository: StreamView)
