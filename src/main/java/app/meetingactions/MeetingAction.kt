package app.meetingactions

/**
 * A meeting-wide action among the view model's meeting actions (MeetingViewModel5.meetingActions,
 * a list of mixed entries): the participant list picks the first one out and hands it to its list
 * (ParticipantLazyList), which takes it as an optional argument.
 */
interface MeetingAction
