/*
 * Builds a Roboto font family from six TTF files in the assets fonts folder, pairing each file
 * with a weight and a normal or italic style. The theme calls it only when its remembered text
 * style is rebuilt with the meeting font turned on.
 */
package theme;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontWeight;
import ui.style.ComposeCalls;

import android.content.Context;
import android.content.res.AssetManager;

import kotlin.jvm.internal.Intrinsics;

public abstract class MeetingFontsKt {
    /**
     * Throws a null-pointer exception on a null context or when getAssets() returns null. Each
     * call creates new Font objects and a new FontFamily, and MeetingTheme keeps the result inside
     * a remembered style rather than calling this on every pass.
     */
    public static final FontFamily loadFontFamily(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AssetManager assetManager = context.getAssets();
        Intrinsics.checkNotNullExpressionValue(assetManager, "getAssets(...)");
        FontWeight.Companion fontWeights = FontWeight.Companion;
        FontWeight regularWeight = fontWeights.getNormal();
        Font regular = ComposeCalls.assetFont("fonts/Roboto-Regular.ttf", assetManager, regularWeight, ComposeCalls.fontStyleNormalValue());
        AssetManager mediumAssets = context.getAssets();
        Intrinsics.checkNotNullExpressionValue(mediumAssets, "getAssets(...)");
        Font medium = ComposeCalls.assetFont("fonts/Roboto-Medium.ttf", mediumAssets, fontWeights.getMedium(), ComposeCalls.fontStyleNormalValue());
        AssetManager italicAssets = context.getAssets();
        Intrinsics.checkNotNullExpressionValue(italicAssets, "getAssets(...)");
        // Italic shares the normal weight, and mediumItalic below shares medium, so each of those
        // two weights has one upright and one italic file.
        Font italic = ComposeCalls.assetFont("fonts/Roboto-Italic.ttf", italicAssets, fontWeights.getNormal(), ComposeCalls.fontStyleItalicValue());
        AssetManager mediumItalicAssets = context.getAssets();
        Intrinsics.checkNotNullExpressionValue(mediumItalicAssets, "getAssets(...)");
        Font mediumItalic = ComposeCalls.assetFont("fonts/Roboto-MediumItalic.ttf", mediumItalicAssets, fontWeights.getMedium(), ComposeCalls.fontStyleItalicValue());
        AssetManager boldAssets = context.getAssets();
        Intrinsics.checkNotNullExpressionValue(boldAssets, "getAssets(...)");
        Font bold = ComposeCalls.assetFont("fonts/Roboto-Bold.ttf", boldAssets, fontWeights.getBold(), ComposeCalls.fontStyleNormalValue());
        AssetManager blackAssets = context.getAssets();
        Intrinsics.checkNotNullExpressionValue(blackAssets, "getAssets(...)");
        // Bold and Black have no italic file here, so italic text at those weights has no exact
        // match in this family.
        return FontFamilyKt.FontFamily(regular, medium, italic, mediumItalic, bold, ComposeCalls.assetFont("fonts/Roboto-Black.ttf", blackAssets, fontWeights.getBlack(), ComposeCalls.fontStyleNormalValue()));
    }
}
