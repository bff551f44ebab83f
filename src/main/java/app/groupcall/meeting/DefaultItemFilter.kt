package app.groupcall.meeting

import app.priralor.MeetingManager

/**
 * The default action item is offered while the host app has given no actions of its own.
 */
class DefaultItemFilter : () -> Boolean {
    override fun invoke(): Boolean = MeetingManager.getInstance().availableActions.isEmpty()
}
