/*
 * Turns the audio settings into a string map of media constraint keys, adding an entry only for
 * each setting that is set.
 */
package app.media;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class AudioConstraintsMapper {
    public static final Map toMediaConstraintsMap(AudioConstraints audioConstraints) {
        Intrinsics.checkNotNullParameter(audioConstraints, "<this>");
        // LinkedHashMap keeps insertion order: echo cancellation, then gain control, then noise
        // suppression. For example, echo true, gain unset and noise false give two entries, "true"
        // and "false", and no gain key.
        Map constraintsMap = new LinkedHashMap<>();
        if (audioConstraints.getEchoCancellation() != null) {
            Pair pair = TuplesKt.to("googEchoCancellation", String.valueOf(audioConstraints.getEchoCancellation().booleanValue()));
            constraintsMap.put(pair.getFirst(), pair.getSecond());
        }
        if (audioConstraints.getAutoGainControl() != null) {
            Pair pair = TuplesKt.to("googAutoGainControl", String.valueOf(audioConstraints.getAutoGainControl().booleanValue()));
            constraintsMap.put(pair.getFirst(), pair.getSecond());
        }
        if (audioConstraints.getNoiseSuppression() != null) {
            Pair pair = TuplesKt.to("googNoiseSuppression", String.valueOf(audioConstraints.getNoiseSuppression().booleanValue()));
            constraintsMap.put(pair.getFirst(), pair.getSecond());
        }
        return constraintsMap;
    }
}
