/*
 * Supplies three composable bodies as static function values. Each is built once by
 * ComposableLambdaKt.composableLambdaInstance from a stateless singleton and a key that the body
 * repeats in its traceEventStart call. One body takes a RowScope receiver and draws the
 * StringResIds.hostWaitingRoomButton text in the button style. The other two draw a title and a
 * message, in the primary and secondary content colours, and the message is formatted with a role
 * name taken from AdminRole.PARTICIPANT. Every body first checks its change bits and the skipping
 * state, and calls skipToGroupEnd() instead of drawing when both allow it.
 */
package ui.activespeaker;

import ui.style.ComposeCalls;
import androidx.compose.foundation.layout.RowScope;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.material.TextKt;

import kotlin.Unit;

import app.meeting2.AdminRole;

import app.meeting2.UserRoles;

import app.priralor.StringResIds;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import theme.AppColors;

import theme.AppTypography;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

public final class HostWaitingRoomComposables {

    /**
     * Takes a RowScope as its first argument, which is why it implements Function3 and why
     * lambda_1 is typed Function3. Beyond the null check, the body never reads the receiver.
     */
    static final class Lambda$1 extends Lambda implements Function3 {
        public static final HostWaitingRoomComposables.Lambda$1 INSTANCE = new HostWaitingRoomComposables.Lambda$1();

        Lambda$1() {
            super(3);
        }

        public final void content(RowScope buttonScope, Composer composer, int i) {
            // A null receiver throws here, before the composer is consulted, with "$this$Button"
            // as the reported parameter name.
            Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
            Composer $composer = composer;
            int $changed = i;
            // The masks differ from the two-argument bodies because the row receiver takes the
            // first change slot. Worked: 81 is binary 1010001, which tests bits 0, 4 and 6. The
            // body is bypassed only when bit 4 alone is set and getSkipping() returns true.
            if ((($changed & 81) != 16) || !$composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    // This key must equal the one passed to ComposableLambdaKt.composableLambdaInstance for lambda_1.
                    ComposerKt.traceEventStart(-324191307, $changed, -1, "com.zoho.rtcp_ui.ui.ComposableSingletons$HostWaitingRoomUIKt.lambda-1.<anonymous> (HostWaitingRoomUI.kt:341)");
                }
                // Button label, looked up through the Composer and then drawn in the button style
                // and primary content colour.
                String text = StringResources_androidKt.stringResource(StringResIds.hostWaitingRoomButton, $composer, 0);
                TextStyle textStyle = AppTypography.getButtonTextStyle();
                ComposeCalls.Text(text, null, AppColors.getPrimaryContentColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, $composer, 384, 1572864, 65530);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                $composer.skipToGroupEnd();
            }

        }


        @Override
        public Object invoke(Object o, Object o2, Object o3) {
            // Casts the receiver, the Composer and the boxed change value in that order; an
            // argument of the wrong type fails with ClassCastException.
            content((RowScope) o, (Composer) o2, ((Number) o3).intValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Draws the StringResIds.hostWaitingRoomTitle string in the title style, using the
     * two-argument skip rule: mask 11 compared against 2.
     */
    static final class Lambda$2 extends Lambda implements Function2 {
        public static final HostWaitingRoomComposables.Lambda$2 INSTANCE = new HostWaitingRoomComposables.Lambda$2();

        Lambda$2() {
            super(2);
        }

        public final void content(Composer composer, int i) {
            Composer $composer = composer;
            int $changed = i;
            if ((($changed & 11) != 2) || !$composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1955687676, $changed, -1, "com.zoho.rtcp_ui.ui.ComposableSingletons$HostWaitingRoomUIKt.lambda-2.<anonymous> (HostWaitingRoomUI.kt:311)");
                }
                String title = StringResources_androidKt.stringResource(StringResIds.hostWaitingRoomTitle, $composer, 0);
                TextStyle textStyle = AppTypography.getTitleTextStyle();
                ComposeCalls.Text(title, null, AppColors.getPrimaryContentColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, $composer, 384, 1572864, 65530);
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
     * Draws a message whose single format argument is the participant role's name.
     */
    static final class Lambda$3 extends Lambda implements Function2 {
        public static final HostWaitingRoomComposables.Lambda$3 INSTANCE = new HostWaitingRoomComposables.Lambda$3();

        Lambda$3() {
            super(2);
        }

        public final void content(Composer composer, int i) {
            Composer $composer = composer;
            int $changed = i;
            if ((($changed & 11) != 2) || !$composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(397101155, $changed, -1, "com.zoho.rtcp_ui.ui.ComposableSingletons$HostWaitingRoomUIKt.lambda-3.<anonymous> (HostWaitingRoomUI.kt:313)");
                }
                int messageRes = StringResIds.hostWaitingRoomMessage;
                // The role is fixed to AdminRole.PARTICIPANT, so nothing passed into this body
                // changes which name is shown.
                AdminRole role = AdminRole.PARTICIPANT;
                UserRoles.UserRoleDetails details = role.getDetails();
                // Fall back to the role's code when it has no collective name
                String roleName;
                if (details == null || (roleName = details.getCollectiveName()) == null) {
                    roleName = role.getCode();
                }
                // The role name is capitalized against the current locale list, so a name that
                // starts with a lowercase letter is shown with that letter uppercased. It is
                // passed as the only element of the format array. This call passes 64 as its
                // change value, where the lookups without arguments pass 0.
                String message = StringResources_androidKt.stringResource(messageRes, new Object[]{androidx.compose.ui.text.StringKt.capitalize(roleName, androidx.compose.ui.text.intl.LocaleList.Companion.getCurrent())}, $composer, 64);
                TextStyle textStyle = AppTypography.getMessageTextStyle();
                // Same argument layout as the other Text calls, with the message style and the
                // secondary colour.
                ComposeCalls.Text(message, null, AppColors.getSecondaryContentColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, $composer, 384, 1572864, 65530);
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
     * Its getters read the static fields, so every caller sees the same three wrappers.
     */
    public static final HostWaitingRoomComposables INSTANCE = new HostWaitingRoomComposables();


    /**
     * Typed Function3 to match the receiver-taking Lambda$1; its key, -324191307, is repeated in
     * that body's traceEventStart call.
     */
    public static Function3 lambda_1 = ComposableLambdaKt.composableLambdaInstance(-324191307, false, HostWaitingRoomComposables.Lambda$1.INSTANCE);


    public static Function2 lambda_2 = ComposableLambdaKt.composableLambdaInstance(-1955687676, false, HostWaitingRoomComposables.Lambda$2.INSTANCE);


    /**
     * Built in field order during class initialization, after lambda_1 and lambda_2.
     */
    public static Function2 lambda_3 = ComposableLambdaKt.composableLambdaInstance(397101155, false, HostWaitingRoomComposables.Lambda$3.INSTANCE);


    /**
     * Each of the three wrappers has a getter, which returns the field's current reference.
     */
    public final Function3 getLambda$1() {
        return lambda_1;
    }

    public final Function2 getLambda$2() {
        return lambda_2;
    }

    public final Function2 getLambda$3() {
        return lambda_3;
    }
}
