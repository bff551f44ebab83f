/*
 * Supplies three composable bodies as static Function2 values, each built once during class
 * initialization by ComposableLambdaKt.composableLambdaInstance from a stateless singleton and a
 * key. None of the bodies draws anything. When not skipped, each only brackets an empty section
 * with trace start and end events, under the same key its wrapper uses. Callers read the wrappers
 * through the static fields or through the three getters on INSTANCE.
 */
package ui.activespeaker;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.internal.Lambda;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

/**
 * Three static composable bodies with identical structure, each with its own key shared between
 * ComposableLambdaKt.composableLambdaInstance and its traceEventStart call.
 */
public final class ParticipantsListComposables {

    /**
     * Body with no output. It holds no fields, so its one INSTANCE can back lambda_1 for every
     * caller.
     */
    static final class Lambda$1 extends Lambda implements Function2 {
        public static final ParticipantsListComposables.Lambda$1 INSTANCE = new ParticipantsListComposables.Lambda$1();

        Lambda$1() {
            super(2);
        }

        public final void content(Composer composer, int i) {
            Composer $composer = composer;
            int $changed = i;
            // The body is bypassed only when bits 0, 1 and 3 of the change value read exactly 2
            // and getSkipping() returns true. Otherwise the paired traceEventStart/traceEventEnd calls run.
            if ((($changed & 11) != 2) || !$composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-727757082, $changed, -1, "com.zoho.rtcp_ui.ui.ComposableSingletons$ParticipantsListUIKt.lambda-1.<anonymous> (ParticipantsListUI.kt:250)");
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
            // The boxed change value is cast to Number and unboxed; an argument of any other type
            // fails with ClassCastException.
            content((Composer) o, ((Number) o2).intValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Same empty structure as Lambda$1, under key -1084836515, which lambda_2 repeats.
     */
    static final class Lambda$2 extends Lambda implements Function2 {
        public static final ParticipantsListComposables.Lambda$2 INSTANCE = new ParticipantsListComposables.Lambda$2();

        Lambda$2() {
            super(2);
        }

        public final void content(Composer composer, int i) {
            Composer $composer = composer;
            int $changed = i;
            if ((($changed & 11) != 2) || !$composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1084836515, $changed, -1, "com.zoho.rtcp_ui.ui.ComposableSingletons$ParticipantsListUIKt.lambda-2.<anonymous> (ParticipantsListUI.kt:279)");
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
            // Returns Unit.INSTANCE to fill Function2's Object result.
            content((Composer) o, ((Number) o2).intValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Same empty structure, under key 769509022, which lambda_3 also uses.
     */
    static final class Lambda$3 extends Lambda implements Function2 {
        public static final ParticipantsListComposables.Lambda$3 INSTANCE = new ParticipantsListComposables.Lambda$3();

        Lambda$3() {
            super(2);
        }

        public final void content(Composer composer, int i) {
            Composer $composer = composer;
            int $changed = i;
            if ((($changed & 11) != 2) || !$composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(769509022, $changed, -1, "com.zoho.rtcp_ui.ui.ComposableSingletons$ParticipantsListUIKt.lambda-3.<anonymous> (ParticipantsListUI.kt:297)");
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
     * The getters read static fields, so any instance would return the same wrappers; this one is
     * the shared receiver.
     */
    public static final ParticipantsListComposables INSTANCE = new ParticipantsListComposables();


    /**
     * Key -727757082 matches the traceEventStart call in Lambda$1.content. All three wrappers pass
     * false as the second argument of composableLambdaInstance.
     */
    public static Function2 lambda_1 = ComposableLambdaKt.composableLambdaInstance(-727757082, false, ParticipantsListComposables.Lambda$1.INSTANCE);


    public static Function2 lambda_2 = ComposableLambdaKt.composableLambdaInstance(-1084836515, false, ParticipantsListComposables.Lambda$2.INSTANCE);


    /**
     * Initialized last, after lambda_1 and lambda_2, following field order.
     */
    public static Function2 lambda_3 = ComposableLambdaKt.composableLambdaInstance(769509022, false, ParticipantsListComposables.Lambda$3.INSTANCE);


    /**
     * Each getter returns the field's current reference; each of the three wrappers has one.
     */
    public final Function2 getLambda$1() {
        return lambda_1;
    }

    public final Function2 getLambda$2() {
        return lambda_2;
    }

    public final Function2 getLambda$3() {
        return lambda_3;
    }
}
