package app.meeting.navigation

/**
 * The meeting screen's destinations, by the route the navigation graph registers them under: the
 * meeting itself, its grid and speaker layouts, the waiting room (the participant's and the
 * host's), the participants list, the screens a dialog moves on to, and the picture-in-picture
 * prompt's answers.
 */
sealed class Screen(val route: String) {
    object Meeting : Screen("meeting")
    object GridCall : Screen("grid_call")
    object SpeakerCall : Screen("speaker_call")
    object WaitingRoom : Screen("waiting_room")
    object HostWaitingRoom : Screen("host_waiting_room")
    object ParticipantsList : Screen("participants_list")
    object Target : Screen("target")
    object NextScreen : Screen("next_screen")
    object PENDING_AUTO_TOGGLE : Screen("pending_auto_toggle")
    object AUTO_TOGGLE_YES : Screen("auto_toggle_yes")
    object AUTO_TOGGLE_NO : Screen("auto_toggle_no")
}
