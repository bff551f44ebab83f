package app.controlpanels;

import kotlin.jvm.functions.Function3;

import app.compose.runtime.c_2;

public final class ControlPanelIcons {

    public static final ControlPanelIcons instance = new ControlPanelIcons();

    /**
     * Each key given to c_2.c equals the key its lambda passes to o_2.U, so change the two
     * together.
     */
    public static Function3 addReactionsIcon = c_2.c(-587623255, false, AddReactionsIconLambda.INSTANCE);

    public static Function3 callEndIcon = c_2.c(649031182, false, CallEndIconLambda.INSTANCE);

    public static Function3 moreIcon = c_2.c(-1275516474, false, MoreIconLambda.INSTANCE);

    public static Function3 secondaryAddReactionsIcon = c_2.c(2093499087, false, SecondaryAddReactionsIconLambda.INSTANCE);

    public static Function3 secondaryMessageIcon = c_2.c(-518410964, false, SecondaryMessageIconLambda.INSTANCE);

    public final Function3 getCallEndIcon() {
        return callEndIcon;
    }

    public final Function3 getMoreIcon() {
        return moreIcon;
    }
}
