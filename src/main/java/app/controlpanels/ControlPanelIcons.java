/*
 * Holds the composable icon lambdas for control panel buttons. Each one is created once, when the
 * class loads, by passing a lambda singleton to ComposableLambdaKt.composableLambdaInstance with
 * false as its tracking flag.
 */
package app.controlpanels;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ControlPanelIcons {

    /**
     * A shared instance through which callers reach the two getters.
     */
    public static final ControlPanelIcons instance = new ControlPanelIcons();

    /**
     * Each key given to ComposableLambdaKt.composableLambdaInstance equals the key its lambda passes to ComposerKt.traceEventStart, so change the two
     * together.
     */
    public static Function3 addReactionsIcon = ComposableLambdaKt.composableLambdaInstance(-587623255, false, AddReactionsIconLambda.INSTANCE);

    public static Function3 callEndIcon = ComposableLambdaKt.composableLambdaInstance(649031182, false, CallEndIconLambda.INSTANCE);

    public static Function3 moreIcon = ComposableLambdaKt.composableLambdaInstance(-1275516474, false, MoreIconLambda.INSTANCE);

    public static Function3 secondaryAddReactionsIcon = ComposableLambdaKt.composableLambdaInstance(2093499087, false, SecondaryAddReactionsIconLambda.INSTANCE);

    public static Function3 secondaryMessageIcon = ComposableLambdaKt.composableLambdaInstance(-518410964, false, SecondaryMessageIconLambda.INSTANCE);

    /**
     * Both getters read the static field on each call, so a later reassignment of the field is
     * what the next call returns.
     */
    public final Function3 getCallEndIcon() {
        return callEndIcon;
    }

    public final Function3 getMoreIcon() {
        return moreIcon;
    }
}
