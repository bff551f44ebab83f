/*
 * Draws no UI: render only records an empty trace section or skips its group, exactly as
 * EmptyContentLambda2 and EmptyContentLambda4 do apart from the key.
 * ActiveSpeakerSingletons.lambda3 wraps INSTANCE under key 489348331.
 */
package ui.activespeaker;

import androidx.compose.runtime.ComposerKt;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/* compiled from: ActiveSpeakerUI.kt */
final class EmptyContentLambda3 extends Lambda implements Function2 {
    public static final EmptyContentLambda3 INSTANCE = new EmptyContentLambda3();

    EmptyContentLambda3() {
        // Arity 2 covers the Composer and the change mask.
        super(2);
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        render((Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Worked case: $changed 6 gives 6 & 11 = 2, since bit 2 lies outside the mask, so a skipping
     * composer skips.
     */
    public final void render(Composer composer, int $changed) {
        // The trace calls traceEventStart() and traceEventEnd() sit under the same isTraceInProgress() check, so they stay paired.
        if (($changed & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(489348331, $changed, -1, "com.zoho.rtcp_ui.ui.ComposableSingletons$ActiveSpeakerUIKt.lambda-3.<anonymous> (ActiveSpeakerUI.kt:921)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
