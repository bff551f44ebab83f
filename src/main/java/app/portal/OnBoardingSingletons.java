package app.portal;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.compose.runtime.ComposableLambdaUtils;
import app.coroutine.Unit;
import app.res.ResIdsGroupD;
import app.res.ResourceIds;
import app.ui.shape.TextComposables;
import app.util.AppUtils;
import composition.Composer;
import composition.ComposerTracing;
import fonts.FontFamily;
import fonts.FontWeight;
import functions.SuspendFunction2;
import internals.Intrinsics;
import internals.LambdaBase;
import resources.ColorResources;
import ui.style.TypographyHolder;
import units.TextUnits;

/**
 * Holds the onboarding title composable as a single shared instance.
 */
public final class OnBoardingSingletons {
    public static final OnBoardingSingletons INSTANCE = new OnBoardingSingletons();

    /**
     * Built once at class load and reused, so every caller gets the same lambda object.
     */
    public static SuspendFunction2 titleComposable = ComposableLambdaUtils.composableLambda(-287592740, false, OnBoardingTitleComposable.INSTANCE);

    public final SuspendFunction2 getTitleComposable() {
        return titleComposable;
    }

    static final class OnBoardingTitleComposable extends LambdaBase implements SuspendFunction2 {
        public static final OnBoardingTitleComposable INSTANCE = new OnBoardingTitleComposable();

        OnBoardingTitleComposable() {
            super(2);
        }

        /**
         * Draws the localized onboarding title at 16sp, with its color taken from resources.
         */
        public final void content(Composer composer, int i2) {
            // When the change flags report nothing new and the composer allows skipping, the whole
            // group is skipped.
            if ((i2 & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }

            // Start and end tracing are both gated on the same check, so they stay paired.
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-287592740, i2, -1, "com.zoho.zohopulse.main.login.ComposableSingletons$OnBoardingComposablesKt.lambda-1.<anonymous> (OnBoardingComposables.kt:627)");
            }

            AppUtils appUtils = new AppUtils();
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            String text = appUtils.localizeModuleNames(context, ResourceIds.onboardingTitle);

            long fontSize = TextUnits.sp(16);
            long textColor = ColorResources.colorResource(ResIdsGroupD.onboardingTitleColor, composer, 0);
            FontFamily style = TypographyHolder.INSTANCE.getTextStyles();

            FontWeight fontWeight = FontWeight.Companion.getTitleWeight();
            // Throws before drawing if localization returned null.
            Intrinsics.checkNotNull(text);

            TextComposables.text(text, null, textColor, fontSize, null, fontWeight, style, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1772544, 0, 130962);

            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        }


        /**
         * Adapts the two-argument call to content(), which needs a Composer and an int.
         */
        @Override
        public Object invoke(Object obj, Object obj2) {
            content((Composer) obj, ((Number) obj2).intValue());
            return Unit.INSTANCE;
        }
    }
}
