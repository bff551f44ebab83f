/*
 * Supplies four composable bodies as static Function2 values. Each is created once, during class
 * initialization, by passing a stateless singleton and an integer key to
 * ComposableLambdaKt.composableLambdaInstance with false as the second argument. Every body
 * follows one path: it checks its change bits and the composer's skipping state, then either calls
 * skipToGroupEnd() or runs between optional trace start and end events. Two of the bodies draw
 * text from StringResIds.consentScreenText in the consent text style and secondary content colour;
 * the other two emit only the trace events. Callers reach the wrappers through the static fields
 * or the getters on INSTANCE.
 */
package ui.activespeaker;

import ui.style.ComposeCalls;
import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.material.TextKt;

import kotlin.Unit;

import app.priralor.StringResIds;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.internal.Lambda;

import theme.AppColors;

import theme.AppTypography;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

/**
 * Holds four composable bodies as shared static instances. Each is wrapped once by
 * ComposableLambdaKt.composableLambdaInstance with its own key, and the same key is passed to traceEventStart inside that body.
 */
public final class ConsentScreenComposables {

    /**
     * Body that draws nothing: when not skipped, it only brackets an empty section with trace
     * events. It holds no fields, so the one INSTANCE can back lambda_1 for every caller.
     */
    static final class Lambda$1 extends Lambda implements Function2 {
        public static final ConsentScreenComposables.Lambda$1 INSTANCE = new ConsentScreenComposables.Lambda$1();

        Lambda$1() {
            // Arity 2 matches Function2: one Composer plus the integer change value.
            super(2);
        }

        public final void content(Composer composer, int i) {
            Composer $composer = composer;
            int $changed = i;
            // The body runs unless the masked change bits equal 2 and getSkipping() returns true, in which
            // case only skipToGroupEnd() is called. Worked: 11 is binary 1011, so bits 0, 1 and 3 are tested,
            // and 2 means bit 1 alone is set.
            if ((($changed & 11) != 2) || !$composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    // This key must match the one given to ComposableLambdaKt.composableLambdaInstance for lambda_1. The
                    // traceEventStart call and the traceEventEnd call below stay paired under the same isTraceInProgress() check.
                    ComposerKt.traceEventStart(-692942366, $changed, -1, "com.zoho.rtcp_ui.ui.ComposableSingletons$ConsentScreenKt.lambda-1.<anonymous> (ConsentScreen.kt:408)");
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
            // The second argument arrives boxed, so it is cast to Number and unboxed; an argument
            // of any other type fails here with ClassCastException.
            content((Composer) o, ((Number) o2).intValue());
            // Returning Unit.INSTANCE fills Function2's Object result, since content itself
            // returns nothing.
            return Unit.INSTANCE;
        }
    }

    /**
     * Draws the text for StringResIds.consentScreenText; its skip and trace handling is the same
     * as in Lambda$1.
     */
    static final class Lambda$2 extends Lambda implements Function2 {
        public static final ConsentScreenComposables.Lambda$2 INSTANCE = new ConsentScreenComposables.Lambda$2();

        Lambda$2() {
            super(2);
        }

        public final void content(Composer composer, int i) {
            Composer $composer = composer;
            int $changed = i;
            if ((($changed & 11) != 2) || !$composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-114147040, $changed, -1, "com.zoho.rtcp_ui.ui.ComposableSingletons$ConsentScreenKt.lambda-2.<anonymous> (ConsentScreen.kt:895)");
                }
                // The string is looked up through the Composer on each run that is not skipped,
                // with 0 passed as its change value.
                String text = StringResources_androidKt.stringResource(StringResIds.consentScreenText, $composer, 0);
                TextStyle textStyle = AppTypography.getConsentTextStyle();
                // Only the text, colour and style carry values here, while the nulls, zeros and
                // false fill the other positional slots. The trailing 384, 1572864 and 65530 are
                // the same at every ComposeCalls.Text call in these classes.
                ComposeCalls.Text(text, null, AppColors.getSecondaryContentColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, $composer, 384, 1572864, 65530);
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

    /**
     * Produces the same text, style and colour as Lambda$2. Only its key differs, so lambda_2 and
     * lambda_3 are separate wrappers with identical output.
     */
    static final class Lambda$3 extends Lambda implements Function2 {
        public static final ConsentScreenComposables.Lambda$3 INSTANCE = new ConsentScreenComposables.Lambda$3();

        Lambda$3() {
            super(2);
        }

        public final void content(Composer composer, int i) {
            Composer $composer = composer;
            int $changed = i;
            if ((($changed & 11) != 2) || !$composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(404688339, $changed, -1, "com.zoho.rtcp_ui.ui.ComposableSingletons$ConsentScreenKt.lambda-3.<anonymous> (ConsentScreen.kt:1398)");
                }
                String text = StringResources_androidKt.stringResource(StringResIds.consentScreenText, $composer, 0);
                TextStyle textStyle = AppTypography.getConsentTextStyle();
                ComposeCalls.Text(text, null, AppColors.getSecondaryContentColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, $composer, 384, 1572864, 65530);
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

    /**
     * Another body that draws nothing, the same as Lambda$1 except for its key.
     */
    static final class Lambda$4 extends Lambda implements Function2 {
        public static final ConsentScreenComposables.Lambda$4 INSTANCE = new ConsentScreenComposables.Lambda$4();

        Lambda$4() {
            super(2);
        }

        public final void content(Composer composer, int i) {
            Composer $composer = composer;
            int $changed = i;
            if ((($changed & 11) != 2) || !$composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(169259568, $changed, -1, "com.zoho.rtcp_ui.ui.ComposableSingletons$ConsentScreenKt.lambda-4.<anonymous> (ConsentScreen.kt:1566)");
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

    /**
     * The getters are instance methods that read static fields, so this one instance gives every
     * caller the same wrappers.
     */
    public static final ConsentScreenComposables INSTANCE = new ConsentScreenComposables();


    /**
     * Runs during class initialization, so the first use of this class builds all four wrappers in
     * field order.
     */
    public static Function2 lambda_1 = ComposableLambdaKt.composableLambdaInstance(-692942366, false, ConsentScreenComposables.Lambda$1.INSTANCE);


    /**
     * Wraps the text-drawing Lambda$2 under key -114147040. No getter returns it, so it is reached
     * only through this static field.
     */
    public static Function2 lambda_2 = ComposableLambdaKt.composableLambdaInstance(-114147040, false, ConsentScreenComposables.Lambda$2.INSTANCE);


    public static Function2 lambda_3 = ComposableLambdaKt.composableLambdaInstance(404688339, false, ConsentScreenComposables.Lambda$3.INSTANCE);


    /**
     * Wraps the empty Lambda$4 under key 169259568, which its traceEventStart call repeats.
     */
    public static Function2 lambda_4 = ComposableLambdaKt.composableLambdaInstance(169259568, false, ConsentScreenComposables.Lambda$4.INSTANCE);


    /**
     * Only lambda_1 and lambda_3 have getters here; each returns the field's current reference.
     */
    public final Function2 getLambda$1() {
        return lambda_1;
    }

    public final Function2 getLambda$3() {
        return lambda_3;
    }
}
