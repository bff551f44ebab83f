/*
 * Renders a meeting member's image by passing each argument to createLayoutItem on the StreamView
 * kept from construction. renderUserImage opens a restart group, works out change bits per
 * argument, skips the body when nothing changed and skipping is allowed, and then registers a
 * lambda that lets Compose rerun the call with the same arguments.
 */
package app.meeting.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;
import app.feed.StreamView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import rtcp.meetings.model.MeetingMember;

public final class UserImageComposable {

    @NotNull
    private final StreamView repository;

    public UserImageComposable(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    public final void renderUserImage(@NotNull MeetingMember rtcpMeetingsMember, @NotNull Modifier modifier, @NotNull Alignment alignment, @NotNull ContentScale contentScale, long labelBackground, boolean applyClip, @Nullable Composer composer, final int $changed) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsMember, "rtcpMeetingsMember");
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        Intrinsics.checkNotNullParameter(alignment, "alignment");
        Intrinsics.checkNotNullParameter(contentScale, "contentScale");
        // $changed packs 3 bits per argument starting at bit 1 (member at bits 1 to 3, modifier at
        // 4 to 6, up to this at 19 to 21); $dirty starts as a copy and is filled in below.
        int $dirty = $changed;
        Composer composerRestartGroup = composer.startRestartGroup(1093897535);
        // Mark each parameter whose change state the caller left undecided
        if (($changed & 14) == 0) {
            // A slot the caller left at zero is settled by asking the composer: member gets 4 if
            // it changed since last time and 2 if not, and each later slot uses those values
            // shifted left by 3 per argument.
            $dirty |= (composerRestartGroup.changed(rtcpMeetingsMember) ? 4 : 2) | $changed;
        }
        if (($changed & 112) == 0) {
            $dirty |= composerRestartGroup.changed(modifier) ? 32 : 16;
        }
        if (($changed & 896) == 0) {
            $dirty |= composerRestartGroup.changed(alignment) ? 256 : 128;
        }
        if (($changed & 7168) == 0) {
            $dirty |= composerRestartGroup.changed(contentScale) ? 2048 : 1024;
        }
        if (($changed & 57344) == 0) {
            $dirty |= composerRestartGroup.changed(labelBackground) ? 16384 : 8192;
        }
        if (($changed & 458752) == 0) {
            $dirty |= composerRestartGroup.changed(applyClip) ? 131072 : 65536;
        }
        if (($changed & 3670016) == 0) {
            $dirty |= composerRestartGroup.changed(this) ? 1048576 : 524288;
        }
        // Skip the body when nothing changed and recomposition allows skipping
        if (($dirty & 2995931) == 599186 && composerRestartGroup.getSkipping()) {
            // The test holds only when bit 0 is clear and every slot has its low bit set and its
            // top bit clear; 599186 is the sum 2+16+128+1024+8192+65536+524288 of the seven
            // unchanged values.
            composerRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1093897535, $dirty, -1, "com.zoho.rtcp_ui.groupcall.usecases.LoadUserImageUseCase.invoke (LoadUserImageUseCase.kt:20)");
            }
            // The mask keeps the six argument slots, 14 through 458752, and drops bit 0 and the
            // this slot, so the callee sees each argument's change state at the same bit position.
            this.repository.createLayoutItem(rtcpMeetingsMember, modifier, alignment, contentScale, labelBackground, applyClip, composerRestartGroup, ($dirty & 14) | ($dirty & 112) | ($dirty & 896) | ($dirty & 7168) | ($dirty & 57344) | ($dirty & 458752));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // A non-null scope lets Compose rerun this call later on its own; the lambda registered
        // below is what it runs.
        ScopeUpdateScope scopeUpdateScope = composerRestartGroup.endRestartGroup();
        if (scopeUpdateScope != null) {
            final class UserImageContent extends Lambda implements Function2 {
                UserImageContent() {
                    super(2);
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    render((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                public final void render(Composer $composer, int i) {
                    // Setting bit 0 makes the skip test above fail on the rerun, so the body runs
                    // again; the other bits come from the caller's original $changed via
                    // updateChangedFlags.
                    int flags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                    MeetingMember meetingMember = rtcpMeetingsMember;
                    Modifier modifier2 = modifier;
                    Alignment alignment2 = alignment;
                    ContentScale contentScale2 = contentScale;
                    long labelBackground2 = labelBackground;
                    boolean applyClip2 = applyClip;
                    UserImageComposable.this.renderUserImage(meetingMember, modifier2, alignment2, contentScale2, labelBackground2, applyClip2, $composer, flags);
                }
            }
            scopeUpdateScope.updateScope(new UserImageContent());
        }
    }
}
