/*
 * Holds one composable-lambda wrapper for each top-bar content singleton in this package, all
 * built when the class is first loaded. Each wrapper is made by composableLambdaInstance with the
 * same key that its Content passes to traceEventStart. There are nineteen wrappers: two are
 * Function2 (flip and back arrow) and the rest are Function3 with a RowScope receiver. Eight have
 * instance getters; the rest are read through the public static fields.
 */
package app.controlpanels;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TopBarLambdas {
    /**
     * INSTANCE carries no state, and its getters only read the static fields, so any instance
     * returns the same wrappers.
     */
    public static final TopBarLambdas INSTANCE = new TopBarLambdas();

    /**
     * The fields are public and not final, so reassigning one changes what every later reader and
     * getter sees. The keys here are all distinct, and each matches the key in the wrapped
     * Content, for example -1437671310 here and in FlipIconLambda.
     */
    public static Function2 flipIconLambda = ComposableLambdaKt.composableLambdaInstance(-1437671310, false, FlipIconLambda.INSTANCE);
    public static Function3 minimizeIconLambda = ComposableLambdaKt.composableLambdaInstance(1828196617, false, MinimizeIconLambda.INSTANCE);
    public static Function3 switchCamIconLambda = ComposableLambdaKt.composableLambdaInstance(-1515456, false, SwitchCamIconLambda.INSTANCE);
    public static Function3 minimizeIconAltLambda = ComposableLambdaKt.composableLambdaInstance(1459532112, false, MinimizeIconAltLambda.INSTANCE);
    public static Function3 audioOutputIconLambda = ComposableLambdaKt.composableLambdaInstance(232008391, false, AudioOutputIconLambda.INSTANCE);
    public static Function3 addPersonIconLambda = ComposableLambdaKt.composableLambdaInstance(-1852188062, false, AddPersonIconLambda.INSTANCE);
    public static Function3 micIconLambda = ComposableLambdaKt.composableLambdaInstance(2073042539, false, MicIconLambda.INSTANCE);
    public static Function3 videoOffIconLambda = ComposableLambdaKt.composableLambdaInstance(92377058, false, VideoOffIconLambda.INSTANCE);
    public static Function3 moreIconAltLambda = ComposableLambdaKt.composableLambdaInstance(2040107491, false, MoreIconAltLambda.INSTANCE);
    /**
     * moreIconLambda wraps TopBarMoreIconLambda, while moreIconAltLambda above wraps
     * MoreIconAltLambda; both draw the same white MoreVert icon.
     */
    public static Function3 moreIconLambda = ComposableLambdaKt.composableLambdaInstance(-307129372, false, TopBarMoreIconLambda.INSTANCE);
    public static Function3 backIconLambda = ComposableLambdaKt.composableLambdaInstance(514317262, false, BackIconLambda.INSTANCE);
    public static Function3 backIconAltLambda = ComposableLambdaKt.composableLambdaInstance(-23555561, false, BackIconAltLambda.INSTANCE);
    public static Function3 labelLambda = ComposableLambdaKt.composableLambdaInstance(1411206044, false, LabelLambda.INSTANCE);
    public static Function3 backIconButtonLambda = ComposableLambdaKt.composableLambdaInstance(617912071, false, BackIconButtonLambda.INSTANCE);
    public static Function3 backIconCompactLambda = ComposableLambdaKt.composableLambdaInstance(2065666987, false, BackIconCompactLambda.INSTANCE);
    public static Function3 waitingRoomIconLambda = ComposableLambdaKt.composableLambdaInstance(-1993129588, false, WaitingRoomIconLambda.INSTANCE);
    public static Function3 spotlightIconLambda = ComposableLambdaKt.composableLambdaInstance(395869365, false, SpotlightIconLambda.INSTANCE);
    public static Function3 backIconWideLambda = ComposableLambdaKt.composableLambdaInstance(535696048, false, BackIconWideLambda.INSTANCE);
    public static Function2 backArrowIconLambda = ComposableLambdaKt.composableLambdaInstance(-540944244, false, BackArrowIconLambda.INSTANCE);


    /**
     * Getters exist for only eight fields, and each reads its field on every call, so a reassigned
     * field is returned from then on.
     */
    public final Function2 getFlipIconLambda() {
        return flipIconLambda;
    }

    public final Function3 getBackIconLambda() {
        return backIconLambda;
    }

    public final Function3 getBackIconAltLambda() {
        return backIconAltLambda;
    }

    public final Function3 getLabelLambda() {
        return labelLambda;
    }

    public final Function3 getBackIconButtonLambda() {
        return backIconButtonLambda;
    }

    public final Function3 getBackIconCompactLambda() {
        return backIconCompactLambda;
    }

    public final Function3 getWaitingRoomIconLambda() {
        return waitingRoomIconLambda;
    }

    public final Function3 getSpotlightIconLambda() {
        return spotlightIconLambda;
    }
}
