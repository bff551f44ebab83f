/*
 * Draws the auto-mirrored Material VolumeUp icon at 24 dp, tinted with ComposeCalls.white(), as
 * content run with a RowScope receiver. TopBarLambdas wraps INSTANCE as audioOutputIconLambda
 * using the key Content reports to traceEventStart. invoke unboxes the change flags and returns
 * Unit.INSTANCE after Content finishes.
 */
package app.controlpanels;

import ui.style.ComposeCalls;

import androidx.compose.foundation.layout.RowScope;




import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.unit.Dp;


import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.graphics.Color;

final class AudioOutputIconLambda extends Lambda implements Function3 {
    public static final AudioOutputIconLambda INSTANCE = new AudioOutputIconLambda();

    AudioOutputIconLambda() {
        super(3);
    }

    public final void Content(RowScope buttonScope, Composer composer, int changed) {
        // Fails at once on a null receiver, before the composer is touched.
        Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
        // skip when nothing changed and the composer allows it
        if ((changed & 81) == 16 && composer.getSkipping()) {
            // With mask 81 only bits 0, 4 and 6 count: changed 80 gives 80 and draws, while 16 or
            // 18 give 16 and may skip.
            composer.skipToGroupEnd();
            return;
        }
        // The trace starts only while a trace is active, and the matching end below uses the same
        // test.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(232008391, changed, -1, "com.zoho.rtcp_ui.ui.components.ComposableSingletons$TopBarKt.lambda-5.<anonymous> (TopBar.kt:601)");
        }
        Modifier modifier = ComposeCalls.size(Modifier.Companion, ComposeCalls.dp(24));
        ComposeCalls.Icon(androidx.compose.material.icons.automirrored.filled.VolumeUpKt.getVolumeUp(androidx.compose.material.icons.Icons.AutoMirrored.Filled.INSTANCE), "audio_output_icon", modifier, ComposeCalls.white(), composer, 3504, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object object, Object composer, Object changed) {
        Content((RowScope) object, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
