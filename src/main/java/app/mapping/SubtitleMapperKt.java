/*
 * Builds a SessionFlags from a subtitle response by passing its 26 getter values positionally,
 * followed by eight false values and the trailing constructor arguments.
 */
package app.mapping;

import entities.SubtitleResponse;

import app.meeting2.SessionFlags;

import kotlin.jvm.internal.Intrinsics;

public abstract class SubtitleMapperKt {
    public static final SessionFlags toSubtitle(SubtitleResponse response) {
        // A null response throws here. The getters are otherwise read without null checks and
        // passed through as they are.
        Intrinsics.checkNotNullParameter(response, "<this>");
        // The trailing flags are placeholders; the masks make the constructor use their default values
        return new SessionFlags(response.getLanguageCode(), response.getLabel(), response.getUrl(), response.getFormat(), response.getKind(), response.getDefaultFlag(), response.getSource(), response.getOffset(), response.getDuration(), response.getTrackId(), response.getEncoding(), response.getSize(), response.getTimestamp(), response.getId(), response.getColor(), response.getStyle(), response.getEnabled(), response.getName(), response.getPosition(), response.getPriority(), response.getFontSize(), response.getCaption(), response.getCue(), response.getLocale(), response.getVersion(), response.getOrigin(), false, false, false, false, false, false, false, false, -67108864, 3, null);
    }
}
