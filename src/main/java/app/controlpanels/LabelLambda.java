/*
 * Shows the string resource StringResIds.topBarButtonText as text in
 * ColorPalette.getContentColor(), using the MeetingTypography title-small style, as content under
 * a RowScope receiver. TopBarLambdas wraps INSTANCE as labelLambda and exposes it through
 * getLabelLambda.
 */
package app.controlpanels;

import ui.style.ComposeCalls;

import androidx.compose.foundation.layout.RowScope;


import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.ui.text.TextStyle;

import app.priralor.StringResIds;

import theme.ColorPalette;
import theme.MeetingTypography;

final class LabelLambda extends Lambda implements Function3 {
    public static final LabelLambda INSTANCE = new LabelLambda();

    LabelLambda() {
        super(3);
    }

    public final void Content(RowScope buttonScope, Composer composer, int changed) {
        // Throws at once if the receiver is null, before any composer work.
        Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
        // skip when nothing changed and the composer allows it
        if ((changed & 81) == 16 && composer.getSkipping()) {
            // Only a masked result of 16 may skip: changed 16 qualifies, while 80 gives 80 and
            // redraws the text.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1411206044, changed, -1, "com.zoho.rtcp_ui.ui.components.ComposableSingletons$TopBarKt.lambda-13.<anonymous> (TopBar.kt:897)");
        }
        // The string is looked up through the composer on every run that passes the skip check.
        String stringRes = StringResources_androidKt.stringResource(StringResIds.topBarButtonText, composer, 0);
        TextStyle titleSmall = MeetingTypography.getTitleSmall();
        // Only the text, color and style are set here; the null, zero and false arguments fill the
        // slots this call leaves unset, and the trailing numbers are flag words passed through
        // unchanged.
        ComposeCalls.Text(stringRes, null, ColorPalette.getContentColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleSmall, composer, 384, 1572864, 65530);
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
