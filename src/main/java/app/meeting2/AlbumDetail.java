package app.meeting2;

/**
 * A notifier payload passed whole between the meeting client and the view model (the selected
 * microphone device, the whiteboard-state flow's item, MeetingsApi.updateRegion's argument).
 * Callers only store and forward it; no member is read.
 */
public final class AlbumDetail {
}
