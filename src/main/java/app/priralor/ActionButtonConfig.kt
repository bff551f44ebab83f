package app.priralor

/**
 * An extra action button the host app offers in the meeting screen (MeetingManager.actions and
 * availableActions); MeetingRepository appends the available ones to its action items.
 */
interface ActionButtonConfig
