package app.media;

/**
 * How a camera track may be resized to meet its constraints (the resizeMode of VideoTrackConstraints).
 */
public enum ResizeMode {
    None,
    CropAndScale
}
