/*
 * Wraps a stream id that is checked non-null at construction; no accessor exposes it.
 */
package app.protocol;

import kotlin.jvm.internal.Intrinsics;

public final class StreamRef {

    private final String streamId;

    public StreamRef(String streamId) {
        super();
        Intrinsics.checkNotNullParameter(streamId, "streamId");
        this.streamId = streamId;
    }
}
