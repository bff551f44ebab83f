/*
 * Holds one shared composable lambda that draws the onboarding title: a localized string at 16 sp,
 * semi-bold, in a color taken from resources and the app's font family. getTitleComposable returns
 * the static field, which wraps OnBoardingTitleComposable through ComposableLambdaKt so that
 * Compose can track it across recompositions. Each time the lambda runs, it reads the context from
 * LocalContext to localize the text.
 */
package app.portal;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import app.res.ResIdsGroupD;
import app.res.ResourceIds;
import ui.style.ComposeCalls;
import app.util.AppUtils;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.res.ColorResources_androidKt;
import ui.style.TypographyHolder;
import androidx.compose.ui.unit.TextUnitKt;

public final class OnBoardingSingletons {
    public static final OnBoardingSingletons INSTANCE = new OnBoardingSingletons();

    /**
     * Built once when the class loads and handed out by getTitleComposable, so every caller gets
     * the same lambda object.
     */
    public static Function3 titleComposable = ComposableLambdaKt.composableLambdaInstance(-287592740, false, OnBoardingTitleComposable.INSTANCE);

    public final Function3 getTitleComposable() {
        return titleComposable;
    }

    /**
     * super(2) gives the lambda two arguments, matching invoke's Composer and its change flags.
     */
    static final class OnBoardingTitleComposable extends Lambda implements Function2 {
        public static final OnBoardingTitleComposable INSTANCE = new OnBoardingTitleComposable();

        OnBoardingTitleComposable() {
            super(2);
        }

        public final void content(Composer composer, int i2) {
            // When the change flags show nothing changed and the composer allows skipping, the
            // whole group is skipped and the last output is reused.
            if ((i2 & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }

            // Trace events are recorded only while a composition trace is running; the string only
            // labels the event.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-287592740, i2, -1, "com.zoho.zohopulse.main.login.ComposableSingletons$OnBoardingComposablesKt.lambda-1.<anonymous> (OnBoardingComposables.kt:627)");
            }

            AppUtils appUtils = new AppUtils();
            // The context comes from the composition rather than from a field, so the text follows
            // the host that is composing.
            Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            String text = appUtils.localizeModuleNames(context, ResourceIds.onboardingTitle);

            long fontSize = TextUnitKt.getSp(16);
            long textColor = ColorResources_androidKt.colorResource(ResIdsGroupD.onboardingTitleColor, composer, 0);
            FontFamily style = TypographyHolder.INSTANCE.getTextStyles();

            FontWeight fontWeight = FontWeight.Companion.getSemiBold();
            // Throws if the localized lookup returns null, so Text never receives a null string.
            Intrinsics.checkNotNull(text);

            ComposeCalls.Text(text, null, textColor, fontSize, null, fontWeight, style, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1772544, 0, 130962);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }


        @Override
        public Object invoke(Object obj, Object obj2) {
            content((Composer) obj, ((Number) obj2).intValue());
            return Unit.INSTANCE;
        }
    }
}
