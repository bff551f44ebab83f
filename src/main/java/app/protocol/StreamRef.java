package app.protocol;

import dd.t_2;

/**
 * Holds only a stream id, which this class exposes through no accessor.
 */
public final class StreamRef {

    private final String streamId;

    public StreamRef(String streamId) {
        super();
        t_2.f(streamId, "streamId");
        this.streamId = streamId;
    }
}
