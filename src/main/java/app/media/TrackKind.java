package app.media;

/**
 * Kind of a media track, from the native kind string "audio" or "video".
 */
public enum TrackKind {
    Audio,
    Video
}
