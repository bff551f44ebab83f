package app.meeting2

/**
 * The meeting configuration's host info: whether host info is enabled for the meeting and whether
 * participants may raise their hand, both sent when the meeting is started.
 */
class SessionConfig(val isEnabled: Boolean, val isAllowed: Boolean)
