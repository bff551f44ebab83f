/*
 * Holds one shared instance and nineteen static fields, each built once at class load by wrapping
 * a renderer singleton from this package in composableLambdaInstance under a fixed key. Fields
 * typed Function3 take a scope, a Composer and a change mask, while Function2 fields take only the
 * Composer and the mask. Callers read a field directly or through its getter, and each getter
 * returns the field's current value. The fields are public, static and not final, so assigning one
 * changes what every later reader gets.
 */
package ui.activespeaker;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/* compiled from: ActiveSpeakerUI.kt */
public final class ActiveSpeakerSingletons {
    /**
     * Created first in static initialization, before the nineteen wrapper fields below. It has no
     * state of its own, so the getters return the same static values whichever instance calls
     * them.
     */
    public static final ActiveSpeakerSingletons INSTANCE = new ActiveSpeakerSingletons();
    /**
     * The first number given to composableLambdaInstance() is the same key the matching renderer passes to traceEventStart(), e.g.
     * 756206084 here and in AnimatedVisibilityContentLambda. Change both together. Fields typed
     * Function3 wrap three-argument renderers and Function2 fields wrap two-argument ones.
     */
    public static Function3 lambda1 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(756206084, false, AnimatedVisibilityContentLambda.INSTANCE);
    /**
     * lambda2, lambda3 and lambda4 wrap the three empty-content renderers, which draw nothing and
     * differ only in key.
     */
    public static Function2 lambda2 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(2122157172, false, EmptyContentLambda2.INSTANCE);
    public static Function2 lambda3 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(489348331, false, EmptyContentLambda3.INSTANCE);
    public static Function2 lambda4 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-360491988, false, EmptyContentLambda4.INSTANCE);
    /**
     * Every field from lambda5 to lambda9 is a Function3 over a RowScope renderer: lambda5 draws
     * the full-screen icon, and lambda6 to lambda9 draw button text.
     */
    public static Function3 lambda5 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1610008644, false, FullScreenIconButtonLambda.INSTANCE);
    public static Function3 lambda6 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(326194759, false, ButtonLabelPrimaryLambda.INSTANCE);
    public static Function3 lambda7 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1976986209, false, ButtonLabelSecondaryLambda.INSTANCE);
    public static Function3 lambda8 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-245615595, false, ButtonLabelTertiaryLambda.INSTANCE);
    public static Function3 lambda9 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1913468499, false, ButtonLabelQuaternaryLambda.INSTANCE);
    /**
     * lambda10 and the other Function2 fields up to lambda19 wrap renderers that draw one string
     * resource and take no scope. The Function3 fields among them, lambda11, lambda12, lambda15
     * and lambda17, are button labels.
     */
    public static Function2 lambda10 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1131801246, false, TextLabel10Lambda.INSTANCE);
    public static Function3 lambda11 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1390432543, false, ButtonLabel11Lambda.INSTANCE);
    public static Function3 lambda12 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(8521059, false, ButtonLabel12Lambda.INSTANCE);
    public static Function2 lambda13 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(585963700, false, TextLabel13Lambda.INSTANCE);
    public static Function2 lambda14 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-862043147, false, TextLabel14Lambda.INSTANCE);
    public static Function3 lambda15 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1769025303, false, ButtonLabel15Lambda.INSTANCE);
    public static Function2 lambda16 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(2025894332, false, TextLabel16Lambda.INSTANCE);
    public static Function3 lambda17 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(995463988, false, ButtonLabel17Lambda.INSTANCE);
    public static Function2 lambda18 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(505029377, false, TextLabel18Lambda.INSTANCE);
    public static Function2 lambda19 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1843792800, false, TextLabel19Lambda.INSTANCE);

    /**
     * Getters follow name order, not numeric order, so getLambda10 to getLambda19 come before
     * getLambda2. Each returns its static field unchanged.
     */
    public final Function3 getLambda1() {
        return lambda1;
    }

    public final Function2 getLambda10() {
        return lambda10;
    }

    public final Function3 getLambda11() {
        return lambda11;
    }

    public final Function3 getLambda12() {
        return lambda12;
    }

    public final Function2 getLambda13() {
        return lambda13;
    }

    public final Function2 getLambda14() {
        return lambda14;
    }

    public final Function3 getLambda15() {
        return lambda15;
    }

    public final Function2 getLambda16() {
        return lambda16;
    }

    public final Function3 getLambda17() {
        return lambda17;
    }

    public final Function2 getLambda18() {
        return lambda18;
    }

    public final Function2 getLambda19() {
        return lambda19;
    }

    /**
     * getLambda2 to getLambda4 return wrappers whose renderers emit no UI; each only records a
     * trace section or skips its group.
     */
    public final Function2 getLambda2() {
        return lambda2;
    }

    public final Function2 getLambda3() {
        return lambda3;
    }

    public final Function2 getLambda4() {
        return lambda4;
    }

    public final Function3 getLambda5() {
        return lambda5;
    }

    public final Function3 getLambda6() {
        return lambda6;
    }

    public final Function3 getLambda7() {
        return lambda7;
    }

    public final Function3 getLambda8() {
        return lambda8;
    }

    public final Function3 getLambda9() {
        return lambda9;
    }
}
