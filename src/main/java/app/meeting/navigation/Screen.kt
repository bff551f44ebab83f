package app.meeting.navigation

/**
 * The meeting screen's destinations, by the route the navigation graph registers them under: the
 * meeting itself, its grid and speaker layouts, and the waiting room.
 */
sealed class Screen(val route: String) {
    object Meeting : Screen("meeting")
    object GridCall : Screen("grid_call")
    object SpeakerCall : Screen("speaker_call")
    object WaitingRoom : Screen("waiting_room")
}
