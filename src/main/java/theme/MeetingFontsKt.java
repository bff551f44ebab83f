package theme;

import N0.B_2;
import N0.F_2;
import N0.c_2;
import N0.o_2;
import N0.p_2;
import N0.r_2;

import android.content.Context;
import android.content.res.AssetManager;

import kotlin.jvm.internal.Intrinsics;

public abstract class MeetingFontsKt {
    /**
     * Builds a family of six faces from assets: regular, medium, italic, medium italic, bold and
     * black. No bold italic or black italic face is listed. ProvideMeetingTheme calls this only
     * when its remembered style is rebuilt.
     */
    public static final p_2 loadFontFamily(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AssetManager assetManager = context.getAssets();
        Intrinsics.checkNotNullExpressionValue(assetManager, "getAssets(...)");
        F_2.a_2 fontWeights = F_2.e;
        F_2 regularWeight = fontWeights.e();
        B_2.a_2 fontStyles = B_2.b;
        // Paths are relative to the assets root, so each file must ship under assets/fonts with
        // this exact name.
        o_2 regular = c_2.b("fonts/Roboto-Regular.ttf", assetManager, regularWeight, fontStyles.b(), null, 16, null);
        AssetManager mediumAssets = context.getAssets();
        Intrinsics.checkNotNullExpressionValue(mediumAssets, "getAssets(...)");
        o_2 medium = c_2.b("fonts/Roboto-Medium.ttf", mediumAssets, fontWeights.d(), fontStyles.b(), null, 16, null);
        AssetManager italicAssets = context.getAssets();
        Intrinsics.checkNotNullExpressionValue(italicAssets, "getAssets(...)");
        o_2 italic = c_2.b("fonts/Roboto-Italic.ttf", italicAssets, fontWeights.e(), fontStyles.a(), null, 16, null);
        AssetManager mediumItalicAssets = context.getAssets();
        Intrinsics.checkNotNullExpressionValue(mediumItalicAssets, "getAssets(...)");
        o_2 mediumItalic = c_2.b("fonts/Roboto-MediumItalic.ttf", mediumItalicAssets, fontWeights.d(), fontStyles.a(), null, 16, null);
        AssetManager boldAssets = context.getAssets();
        Intrinsics.checkNotNullExpressionValue(boldAssets, "getAssets(...)");
        o_2 bold = c_2.b("fonts/Roboto-Bold.ttf", boldAssets, fontWeights.b(), fontStyles.b(), null, 16, null);
        AssetManager blackAssets = context.getAssets();
        Intrinsics.checkNotNullExpressionValue(blackAssets, "getAssets(...)");
        return r_2.a(regular, medium, italic, mediumItalic, bold, c_2.b("fonts/Roboto-Black.ttf", blackAssets, fontWeights.a(), fontStyles.b(), null, 16, null));
    }
}
