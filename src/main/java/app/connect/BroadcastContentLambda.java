/*
 * Renders one meeting member's avatar as a Compose image. It builds a coil request for the
 * member's user id: the thumbnail URL when bl is true, otherwise the file download URL. It adds an
 * OAuth authorization header and, for client users only, portal and scope headers. It then passes
 * the request to AsyncImage with the user placeholder for loading and error. The generic
 * eight-argument invoke unboxes its arguments and calls renderBroadcastItem. ComposableSingletons
 * wraps the shared Instance.
 */
package app.connect;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;


import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import auth.AuthManager;
import app.res.DrawableIds;

import app.util.AppUtils;
import app.util.FunctionExtensionsKt;

import com.zoho.zohopulse.volley.AppController;

import coil.request.ImageRequest;


import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function8;
import kotlin.jvm.internal.Lambda;

import rtcp.meetings.model.MeetingMember;


final class BroadcastContentLambda extends Lambda implements Function8 {

    /**
     * The lambda keeps no per-call state, so this one object is shared by every composition that
     * uses it.
     */
    public static final BroadcastContentLambda Instance = new BroadcastContentLambda();

    BroadcastContentLambda() {
        // Arity 8 matches the eight arguments invoke receives: six content values, then the
        // composer and the change bits.
        super(8);
    }

    public final void renderBroadcastItem(
            final MeetingMember rtcpMeetingsMember,
            final Modifier modifier,
            final Alignment alignment,
            final ContentScale contentScale,
            final long j,
            final boolean bl,
            final Composer composer,
            final int i
    ) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsMember, "rtcpMeetingsMember");
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        Intrinsics.checkNotNullParameter(alignment, "alignment");
        Intrinsics.checkNotNullParameter(contentScale, "contentScale");
        // Each parameter has a bit group in i; unset groups are filled from the composer's change checks.
        int n2;
        // Bit values follow the Compose convention: 4 means changed and 2 means unchanged. For
        // example, a new member object sets 4 in the 0xE group. j is never checked, so its group
        // stays as the caller passed it.
        if ((i & 0xE) == 0) {
            n2 = ((composer.changed(rtcpMeetingsMember) ? 4 : 2) | i);
        } else {
            n2 = i;
        }
        if ((i & 0x70) == 0) {
            n2 |= (composer.changed(modifier) ? 32 : 16);
        }
        if ((i & 0x380) == 0) {
            n2 |= (composer.changed(alignment) ? 256 : 128);
        }
        if ((i & 0x1C00) == 0) {
            n2 |= (composer.changed(contentScale) ? 2048 : 1024);
        }
        if ((i & 0x70000) == 0) {
            n2 |= (composer.changed(bl) ? 131072 : 65536);
        }
        // When the masked change bits equal the expected unchanged pattern and the composer allows
        // skipping, the previous output is reused. Otherwise the body below runs again.
        if ((0x2D16DB & n2) == 590994 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing is opt-in. The start marker here and the end marker after AsyncImage are
            // both guarded by the same check, so they stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-47407425, n2, -1, "com.zoho.zohopulse.main.event.ComposableSingletons$BroadcastRedirectActivityKt.lambda-1.<anonymous> (BroadcastRedirectActivity.kt:583)");
            }
            // The context comes from LocalContext in the composition. The token is fetched again
            // each time this body runs. bl picks between the thumbnail and full-download URL, both
            // keyed by the member's user id.
            final ImageRequest.Builder requestBuilder = new ImageRequest.Builder(composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).data(bl ? AppUtils.getThumbnailUrl2(rtcpMeetingsMember.getUserId()) : AppUtils.getFileDownloadUrl(rtcpMeetingsMember.getUserId())).addHeader("Authorization", "Zoho-oauthtoken " + new AuthManager(composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).fetchTokenSync(composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())));
            // Each extra header is added only when its value is not blank, so an empty portal or
            // scope id sends no header at all.
            if (AppUtils.isClientUser()) {
                if (FunctionExtensionsKt.isNotBlank(AppController.getInstance().portalId)) {
                    final String portalId = AppController.getInstance().portalId;
                    // The Kotlin check throws NullPointerException if the field is null at this
                    // point.
                    Intrinsics.checkNotNullExpressionValue(portalId, "portalId");
                    requestBuilder.addHeader("clientZaid", portalId);
                }
                if (FunctionExtensionsKt.isNotBlank(AppController.getInstance().currentScopeId)) {
                    final String currentScopeId = AppController.getInstance().currentScopeId;
                    Intrinsics.checkNotNullExpressionValue(currentScopeId, "currentScopeId");
                    requestBuilder.addHeader("scopeID", currentScopeId);
                }
            }
            // The modifier, alignment and contentScale change bits are shifted into the callee's
            // parameter slots (coil's AsyncImage with its other parameters at their defaults), so
            // the callee can skip as well.
            AsyncImageCalls.AsyncImage(
                    requestBuilder.placeholder(DrawableIds.user_placeholder).error(DrawableIds.user_placeholder).build(),
                    rtcpMeetingsMember.getName(),
                    modifier,
                    alignment,
                    contentScale,
                    composer,
                    n2 << 3 & 0xFF80
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2, Object o3, Object o4, Object o5, Object o6, Object o7) {
        // A null Boolean or Number argument would throw during unboxing. The composer and change
        // bits come last, as the Compose runtime passes them.
        renderBroadcastItem((MeetingMember) o, (Modifier) o1, (Alignment) o2, (ContentScale) o3, ((Number) o4).longValue(), (Boolean) o5, (Composer) o6, ((Number) o7).intValue());
        return Unit.INSTANCE;
    }

}
