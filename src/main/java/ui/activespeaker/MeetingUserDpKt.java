/*
 * Renders a meeting member through a UserDpRenderer built on the meeting session, when
 * MeetingService supplies both a service and a session. The single method first records in a bit
 * mask, for each parameter, whether the caller defaulted, kept or changed it. When that mask
 * matches a fixed pattern and u() returns true, it calls B() in place of the body. Otherwise it
 * fills in defaults and hands the member and layout options to the renderer. It ends by
 * registering a restart lambda that calls the method again with the same arguments.
 */
package ui.activespeaker;

import androidx.compose.ui.layout.ContentScale;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

import androidx.compose.runtime.RecomposeScopeImplKt;

import V.ScopeUpdateScope;

import com.zoho.rtcp_ui.ui.services.MeetingService;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.Alignment;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.graphics.Color;

import rtcp.meetings.model.MeetingMember;

import app.feed.StreamView;

import app.meeting.actions.UserDpRenderer;

public abstract class MeetingUserDpKt {
    /**
     * i carries the caller's bits for each parameter. i3 holds one default bit per parameter, in
     * argument order: 1 member, 2 modifier, 4 alignment, 8 content scale, 16 border, 32 flag.
     */
    public static final void MeetingUserDp(MeetingMember rtcpMeetingsMember, Modifier modifier, Alignment alignment, ContentScale contentScale, long border, boolean boolean_, Composer composer, int i, int i3) {
        int $dirty = i;
        Intrinsics.checkNotNullParameter(rtcpMeetingsMember, "rtcpMeetingsMember");
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        Intrinsics.checkNotNullParameter(contentScale, "contentScale");
        Composer $composer2 = composer.r(848765388);

        // Mark each parameter as defaulted, unchanged or changed since the last composition
        if ((i3 & 1) != 0) {
            // Each parameter owns a three-bit slot of $dirty, starting at bit 1, under masks 14,
            // 112, 896, 7168, 57344 and 458752. A default bit writes the slot's two low bits, for
            // example 6 for the member. Otherwise, if the caller's slot is zero, a true result
            // from S, k or d picks the higher value, for example 4 instead of 2.
            $dirty = i | 6;
        } else if ((i & 14) == 0) {
            $dirty = ($composer2.S(rtcpMeetingsMember) ? 4 : 2) | i;
        }
        if ((i3 & 2) != 0) {
            $dirty |= 48;
        } else if ((i & 112) == 0) {
            $dirty |= $composer2.S(modifier) ? 32 : 16;
        }

        int alignmentDefault = i3 & 4;
        Alignment contentAlignment;
        if (alignmentDefault != 0) {
            $dirty |= 384;
            contentAlignment = alignment;
        } else if ((i & 896) == 0) {
            contentAlignment = alignment;
            $dirty |= $composer2.S(alignment) ? 256 : 128;
        } else {
            contentAlignment = alignment;
        }

        if ((i3 & 8) != 0) {
            $dirty |= 3072;
        } else if ((i & 7168) == 0) {
            $dirty |= $composer2.S(contentScale) ? 2048 : 1024;
        }

        int borderDefault = i3 & 16;
        if (borderDefault != 0) {
            $dirty |= 24576;
        } else if ((57344 & i) == 0) {
            $dirty |= $composer2.k(border) ? 16384 : 8192;
        }

        int flagDefault = i3 & 32;
        if (flagDefault != 0) {
            $dirty |= 196608;
        } else if ((458752 & i) == 0) {
            $dirty |= $composer2.d(boolean_) ? 131072 : 65536;
        }

        // Worked: with no defaults and every S, k and d call returning false, $dirty is
        // 2+16+128+1024+8192+65536 = 74898, which mask 374491 leaves intact. One true result, say
        // 32 instead of 16 for the modifier, changes the masked value, so the body runs.
        if ((374491 & $dirty) == 74898 && $composer2.u()) {
            $composer2.B();
        } else {
            // Defaults are resolved only on this branch, after the pattern check, using the
            // default bits saved in alignmentDefault, borderDefault and flagDefault.
            if (alignmentDefault != 0) {
                contentAlignment = Alignment.a.d();
            }
            if (borderDefault != 0) {
                border = Color.b.e();
            }
            if (flagDefault != 0) {
                boolean_ = false;
            }

            if (ComposerKt.I()) {
                ComposerKt.U(848765388, $dirty, -1, "com.zoho.rtcp_ui.ui.MeetingUserDp (MeetingUserDp.kt:19)");
            }

            MeetingService service = MeetingService.Companion.getInstance();
            StreamView session;
            UserDpRenderer dpRenderer;
            // Without a service or a session, the renderer stays null and nothing is rendered for
            // the member.
            if (service != null && (session = service.getMeetingSession()) != null) {
                dpRenderer = new UserDpRenderer(session);
            } else {
                dpRenderer = null;
            }

            if (dpRenderer != null) {
                // 524286 keeps bits 1 to 18, which are the six parameter slots, and drops bit 0
                // before the mask is passed on with the resolved values.
                dpRenderer.render(rtcpMeetingsMember, modifier, contentAlignment, contentScale, border, boolean_, $composer2, $dirty & 524286);
            }

            if (ComposerKt.I()) {
                ComposerKt.T();
            }
        }

        ScopeUpdateScope scope = $composer2.x();
        if (scope != null) {
            // The resolved values are copied to final locals so the local class can capture them.
            // The restart passes the original i, with bit 0 forced on through
            // RecomposeScopeImplKt.a, together with the unchanged i3, so defaults are resolved
            // again on each restart.
            Alignment finalAlignment = contentAlignment;
            long finalBorder = border;
            boolean finalFlag = boolean_;

            // Re-runs this composable when its scope is recomposed
            final class RestartLambda extends Lambda implements Function2 {
                RestartLambda() {
                    super(2);
                }

                public final void content(Composer restartComposer, int changed) {
                    MeetingUserDpKt.MeetingUserDp(rtcpMeetingsMember, modifier, finalAlignment, contentScale, finalBorder, finalFlag, restartComposer, RecomposeScopeImplKt.a(i | 1), i3);
                }

                @Override
                public Object k(Object o, Object o2) {
                    content((Composer) o, ((Number) o2).intValue());
                    return Unit.a;
                }
            }
            scope.a(new RestartLambda());
        }
    }
}
