package app.meeting.ui

/**
 * Which bottom sheet the meeting screen shows; NONE while none is open.
 */
enum class BottomSheetType {
    NONE
}
