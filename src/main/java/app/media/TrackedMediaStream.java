/*
 * Pairs an optional native media stream with an id and a list of track wrappers, attaching each
 * added track to the native stream when there is one and keeping it for lookup by id.
 */
package app.media;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.webrtc.AudioTrack;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.VideoTrack;

public final class TrackedMediaStream {
    private final MediaStream stream;
    private final String id;
    private final List tracks = new ArrayList();

    /**
     * This is the same list object as tracks, so findTrack sees every track added through
     * addTrack.
     */
    private final List trackList = tracks;

    public TrackedMediaStream(MediaStream stream, String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.stream = stream;
        this.id = id;
    }

    public void addTrack(MediaTrackWrapper track) {
        MediaStream stream = this.stream;
        Intrinsics.checkNotNullParameter(track, "track");

        // Without a native stream the track is only recorded in the list; with one, a track that
        // is neither audio nor video throws before it is recorded.
        if (stream != null) {
            MediaStreamTrack trackAndroid = track.getTrack();
            if (trackAndroid instanceof AudioTrack) {
                stream.addTrack((AudioTrack) track.getTrack());
            } else if (trackAndroid instanceof VideoTrack) {
                stream.addTrack((VideoTrack) track.getTrack());
            } else {
                throw new IllegalStateException(("Unknown MediaStreamTrack kind: " + track.getKind()).toString());
            }
        }

        tracks.add(track);
    }

    public String getId() {
        return id;
    }

    /**
     * A linear scan returns the first wrapper whose id matches, or null when none does; with
     * duplicate ids the earliest added wins.
     */
    public MediaTrackWrapper findTrack(String id) {
        Object value;
        Intrinsics.checkNotNullParameter(id, "id");

        Iterator it = trackList.iterator();
        while (true) {
            if (it.hasNext()) {
                Object item = it.next();
                MediaTrackWrapper candidate = (MediaTrackWrapper) item;
                if (Intrinsics.areEqual(candidate.getId(), id)) {
                    value = item;
                    break;
                }
            } else {
                value = null;
                break;
            }
        }
        return (MediaTrackWrapper) value;
    }

    public TrackedMediaStream(MediaStream stream, String str, int mask, DefaultConstructorMarker marker) {
        // Mask bit 2 means the id was omitted, so it is derived from the stream;
        // LocalStreamBuilder passes mask 2 with a null id to get the native stream's id.
        this(stream, (mask & 2) != 0 ? defaultId(stream) : str);
    }

    // Uses the stream's own id, or a random one when there is none.
    private static String defaultId(MediaStream stream) {
        String id = stream != null ? stream.getId() : null;
        if (id == null) {
            id = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(id, "toString(...)");
        }
        return id;
    }
}
