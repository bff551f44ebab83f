package ui.activespeaker;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.internal.Lambda;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

/**
 * Holds one static composable body. Its key, -813375603, is used both by ComposableLambdaKt.composableLambdaInstance
 * below and by the traceEventStart call inside the body.
 */
public final class MeetingVideoRendererComposables {

    static final class Lambda$1 extends Lambda implements Function2 {
        public static final MeetingVideoRendererComposables.Lambda$1 INSTANCE = new MeetingVideoRendererComposables.Lambda$1();

        Lambda$1() {
            super(2);
        }

        public final void content(Composer composer, int i) {
            Composer $composer = composer;
            int $changed = i;
            // Same skip rule as the other two-argument bodies: with mask 11, a value of 2 plus getSkipping()
            // returning true leads only to skipToGroupEnd().
            if ((($changed & 11) != 2) || !$composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-813375603, $changed, -1, "com.zoho.rtcp_ui.ui.ComposableSingletons$MeetingVideoRendererKt.lambda-1.<anonymous> (MeetingVideoRenderer.kt:121)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                $composer.skipToGroupEnd();
            }

        }


        @Override
        public Object invoke(Object o, Object o2) {
            content((Composer) o, ((Number) o2).intValue());
            return Unit.INSTANCE;
        }
    }

    public static final MeetingVideoRendererComposables INSTANCE = new MeetingVideoRendererComposables();


    public static Function2 lambda_1 = ComposableLambdaKt.composableLambdaInstance(-813375603, false, MeetingVideoRendererComposables.Lambda$1.INSTANCE);


    public final Function2 getLambda$1() {
        return lambda_1;
    }
}
