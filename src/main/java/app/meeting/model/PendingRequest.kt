package app.meeting.model

/**
 * A request waiting for the host's answer among the raised hands the meeting screen lists; the
 * screen shows its dialog while the first one is still pending.
 */
class PendingRequest(val isPending: Boolean)
