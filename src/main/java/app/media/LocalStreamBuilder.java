/*
 * Builds a local media stream from constraints supplied through a builder callback, creating an
 * audio track, a camera track and a screen track only for the parts the constraints contain.
 * Permission checks run before the native sources for audio and camera are created, and each
 * finished track holder is added to one stream with a random id. The latest camera capture is kept
 * in a static field so that later createPeerConnection calls can pass a capture spec to it.
 */
package app.media;

import android.content.pm.PackageManager;
import androidx.core.content.ContextCompat;
import app.protocol.CaptureSpec;
import com.zoho.rtcp_core.connection.CameraPermissionException;
import com.zoho.rtcp_core.connection.RecordAudioPermissionException;
import com.zoho.rtcp_core.connection.RtcpConnection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

final class LocalStreamBuilder implements UserMediaSource {
    public static final LocalStreamBuilder INSTANCE = new LocalStreamBuilder();
    /**
     * Shared by all calls on the singleton: replaced each time a stream with video is built, read
     * by createPeerConnection, and null until the first video stream.
     */
    private static CameraCapture currentCapture;

    private LocalStreamBuilder() {
    }

    /**
     * The permission exception is thrown through sneakyThrow, so callers need no throws clause; a
     * granted permission returns silently.
     */
    private final void checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(AppEnvironmentManager.INSTANCE.getContext(), "android.permission.CAMERA") == PackageManager.PERMISSION_DENIED) {
            throw sneakyThrow(new CameraPermissionException());
        }
    }

    private final void checkAudioPermission() {
        if (ContextCompat.checkSelfPermission(AppEnvironmentManager.INSTANCE.getContext(), "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_DENIED) {
            throw sneakyThrow(new RecordAudioPermissionException());
        }
    }

    @Override
    public Object withMediaBuilder(Function1 build, Continuation completion) {
        MediaStreamConstraintsBuilder builder = new MediaStreamConstraintsBuilder();
        // The callback fills the builder before any constraint is read, so every track decision
        // below sees its final settings.
        build.invoke(builder);

        MediaStreamConstraints constraints = builder.getConstraints();


        AudioTrackHolder audioTrackHolder = null;
        if (constraints.getAudio() != null) {
            // Both permissions are checked before the audio source is created, so a missing camera
            // permission fails the call before any native audio object exists.
            checkAudioPermission();
            if (constraints.getVideo() != null) {
                checkCameraPermission();
            }
            MediaConstraints audioConstraints = new MediaConstraints();
            List mandatory = audioConstraints.mandatory;
            Map constraintsMap = AudioConstraintsMapper.toMediaConstraintsMap(constraints.getAudio());
            // Each map entry becomes a WebRTC key-value pair added as a mandatory constraint; an
            // empty map adds none.
            Collection pairs = new ArrayList(constraintsMap.size());
            for (Map.Entry element : (Set<Map.Entry>) constraintsMap.entrySet()) {
                Map.Entry it = element;
                Object item = new org.webrtc.MediaConstraints.KeyValuePair(String.valueOf(it.getKey()), String.valueOf(it.getValue()));
                pairs.add(item);
            }
            mandatory.addAll(pairs);

            WebRtcEngine engine = WebRtcEngine.INSTANCE;

            AudioSource audioSrc = engine.getFactory().createAudioSource(audioConstraints);
            AudioTrack audioTrack = engine.getFactory().createAudioTrack(constraints.getAudio().getTrackId(), audioSrc);
            Intrinsics.checkNotNull(audioTrack);
            audioTrackHolder = new AudioTrackHolder(audioTrack, audioSrc);
        }

        VideoTrackHolder videoTrackHolder = null;
        if (constraints.getVideo() != null) {
            checkCameraPermission();

            WebRtcEngine engine = WebRtcEngine.INSTANCE;
            // False marks this as a camera source, unlike the screen source below, which passes
            // true.
            VideoSource videoSource = engine.getFactory().createVideoSource(false);
            VideoTrackConstraints videoTrackConstraints = constraints.getVideo();
            Intrinsics.checkNotNull(videoSource);
            CameraCapture capture = new RtcpConnection(videoTrackConstraints, videoSource, CameraState.INSTANCE.getCapturer());
            currentCapture = capture;
            VideoTrack videoTrack = engine.getFactory().createVideoTrack(constraints.getVideo().getTrackId(), videoSource);
            Intrinsics.checkNotNull(videoTrack);
            videoTrackHolder = new VideoTrackHolder(videoTrack, capture);
        }

        VideoTrackHolder screenTrackHolder = null;
        if (constraints.getScreenShare() != null) {
            WebRtcEngine engine = WebRtcEngine.INSTANCE;
            VideoSource screenSource = engine.getFactory().createVideoSource(true);
            ScreenShareConstraints screenShareConstraints = constraints.getScreenShare();
            Intrinsics.checkNotNull(screenSource);
            ScreenCapture screenCapture = new ScreenCapture(screenShareConstraints, screenSource);
            VideoTrack screenTrack = engine.getFactory().createVideoTrack(constraints.getScreenShare().getTrackId(), screenSource);
            Intrinsics.checkNotNull(screenTrack);
            screenTrackHolder = new VideoTrackHolder(screenTrack, screenCapture);
        }


        // The random UUID becomes the native stream id, and mask 2 with a null id makes
        // TrackedMediaStream take its id from this stream, so both share the same id.
        String streamId = UUID.randomUUID().toString();
        MediaStream stream = WebRtcEngine.INSTANCE.getFactory().createLocalMediaStream(streamId);
        TrackedMediaStream localStream = new TrackedMediaStream(stream, null, 2, null);

        // Tracks are added in the order audio, video, screen; with no constraints at all the
        // stream is returned empty.
        if (audioTrackHolder != null) {
            localStream.addTrack(audioTrackHolder);
        }
        if (videoTrackHolder != null) {
            localStream.addTrack(videoTrackHolder);
        }
        if (screenTrackHolder != null) {
            localStream.addTrack(screenTrackHolder);
        }

        return localStream;
    }

    @Override
    public Object getUserMedia(String peerId, boolean autoplay, boolean video, boolean screenShare, CaptureSpec capture, Continuation continuation) {
        return UserMediaSource.UserMediaSourceHelpers.getUserMedia(this, peerId, autoplay, video, screenShare, capture, continuation);
    }

    @Override
    public Object createPeerConnection(CaptureSpec keys, Continuation continuation) {
        // The static field is read once so the null check and the update use the same reference;
        // before any video stream is built the call does nothing and returns Unit.
        CameraCapture capture = currentCapture;
        if (capture != null) {
            capture.update(keys);
        }
        return Unit.INSTANCE;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so the cast does no check and the original throwable is thrown
        // unchanged; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
