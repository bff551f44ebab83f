package app.navigation

import app.meeting.navigation.Screen

/**
 * The meeting screen's routes as the navigation graph (UINavigationKt.renderNavigation) registers
 * them. Where a route names a screen the view models navigate to (app.meeting.navigation.Screen),
 * it is the same string: the default route is the meeting itself (the consent sheet before the
 * call is made), UploadCallback the speaker call and GridRoute the grid call (what a call that is
 * made starts on, by its layout), WaitingRoute the waiting room, StreamConnectionListener the
 * participants list and ChatRoute the host's waiting room; the error and consent screens are
 * reached only by their own routes.
 */
sealed class LockScreenFragment(val route: String) {
    object DefaultRoute : LockScreenFragment(Screen.Meeting.route)
    object UploadCallback : LockScreenFragment(Screen.SpeakerCall.route)
    object StreamConnectionListener : LockScreenFragment(Screen.ParticipantsList.route)
    object ChatRoute : LockScreenFragment(Screen.HostWaitingRoom.route)
    object GridRoute : LockScreenFragment(Screen.GridCall.route)
    object ErrorRoute : LockScreenFragment("error")
    object WaitingRoute : LockScreenFragment(Screen.WaitingRoom.route)
    object ConsentRoute : LockScreenFragment("consent")
}
