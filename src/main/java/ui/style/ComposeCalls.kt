/*
 * Gives Java code one JVM class, ComposeCalls, of static functions with plain names that build
 * Compose values (Dp, Color, fonts, shapes, padding, text styles, typographies, vector paths) and
 * call material composables. Each function hands its arguments on, in order, to one library member
 * and keeps no state of its own. Raw values go in and library objects come out. The textStyle,
 * typography and typography3 builders first read a caller-supplied bit mask to decide, for each
 * argument, whether to use it or the library default. Because the composable functions here are
 * @Composable, Java must call them during a composition and pass the current Composer and its int
 * slots as the trailing arguments.
 */
@file:JvmName("ComposeCalls")

package ui.style

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.compositeOver

/*
 * Entry points for the hand-written Java composables of the meeting screens. The Compose members
 * they call take inline-class parameters (Dp, Color, TextUnit, TextAlign ...), so their JVM names
 * carry a hash suffix ("Text-fLXpl1I", "size-3ABfNKs") that Java source cannot spell, and the
 * default-argument constructors are synthetic. Each function here has the parameter list of the
 * library member it forwards to (same order, same defaults, same $changed/$default slots) under a
 * plain JVM name.
 */

/** Dp(value): a Dp is a float on the JVM. */
@JvmName("dp")
fun dp(value: Float): Dp = Dp(value)

/** Dp(value) boxed, for a nullable Dp field. */
@JvmName("dpBox")
fun dpBox(value: Float): Dp? = Dp(value)

/** a == b for two Dp values. */
@JvmName("dpEquals")
fun dpEquals(a: Dp, b: Dp): Boolean = a == b

/** Dp.hashCode(). */
@JvmName("dpHashCode")
fun dpHashCode(dp: Dp): Int = dp.hashCode()

/** Dp.toString() ("16.0.dp"). */
@JvmName("dpToString")
fun dpToString(dp: Dp): String = dp.toString()

/** Modifier.size(size). */
@JvmName("size")
fun size(modifier: Modifier, size: Dp): Modifier = modifier.size(size)

/** Color.White. */
@JvmName("white")
fun white(): Color = Color.White

/** Color.Black. */
@JvmName("black")
fun black(): Color = Color.Black

/** Color.Transparent. */
@JvmName("transparent")
fun transparent(): Color = Color.Transparent

/** FontStyle.Normal, boxed as the nullable parameters of TextStyle take it. */
@JvmName("fontStyleNormal")
fun fontStyleNormal(): FontStyle? = FontStyle.Normal

/** FontStyle.Italic, boxed. */
@JvmName("fontStyleItalic")
fun fontStyleItalic(): FontStyle? = FontStyle.Italic

/** androidx.compose.material.Icon(imageVector, ...). */
@JvmName("Icon")
@Composable
fun Icon(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
) {
    // Forwards every argument by position, so the order must match the library Icon overload that
    // takes an ImageVector. The default tint reads LocalContentColor and LocalContentAlpha at the
    // caller's place in the composition, so an icon with no tint follows the surrounding content
    // colour. Passing Color.Unspecified draws the vector with no tint.
    androidx.compose.material.Icon(imageVector, contentDescription, modifier, tint)
}

/** androidx.compose.material.Icon(painter, ...). */
@JvmName("Icon")
@Composable
fun Icon(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
) {
    // This is the Painter overload of the same JVM name; it can share that name with the
    // ImageVector version because the first parameter types differ. The tint default is read from
    // the composition at the call site, as in the ImageVector version.
    androidx.compose.material.Icon(painter, contentDescription, modifier, tint)
}

/** androidx.compose.material.Text(text, ...) with minLines. */
@JvmName("Text")
@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current
) {
    // Hands all seventeen arguments on by position to the material Text overload that has
    // minLines. Reordering the parameters of this function would silently shift values into the
    // wrong slots wherever two neighbours share a type, such as fontSize and letterSpacing (both
    // TextUnit) or maxLines and minLines (both Int). The library requires minLines to be at least
    // 1 and no greater than maxLines, and fails otherwise.
    androidx.compose.material.Text(
        text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
        textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines,
        onTextLayout, style
    )
}

/**
 * TextStyle(...) with the default mask of its synthetic constructor: a set bit i means "use the
 * default of parameter i" (0 color ... 23 textMotion).
 */
@JvmName("textStyle")
fun textStyle(
    color: Color,
    fontSize: TextUnit,
    fontWeight: FontWeight?,
    fontStyle: FontStyle?,
    fontSynthesis: FontSynthesis?,
    fontFamily: FontFamily?,
    fontFeatureSettings: String?,
    letterSpacing: TextUnit,
    baselineShift: BaselineShift?,
    textGeometricTransform: TextGeometricTransform?,
    localeList: LocaleList?,
    background: Color,
    textDecoration: TextDecoration?,
    shadow: Shadow?,
    drawStyle: DrawStyle?,
    textAlign: TextAlign,
    textDirection: TextDirection,
    lineHeight: TextUnit,
    textIndent: TextIndent?,
    platformStyle: PlatformTextStyle?,
    lineHeightStyle: LineHeightStyle?,
    lineBreak: LineBreak,
    hyphens: Hyphens,
    textMotion: TextMotion?,
    mask: Int
): TextStyle {
    // Tests bit i of the mask. Infix and binds tighter than !=, so the check reads (mask and (1
    // shl i)) != 0. For example, with mask = 5 (binary 101), dflt(0) and dflt(2) are true and
    // dflt(1) is false.
    fun dflt(i: Int) = mask and (1 shl i) != 0
    // For a nullable parameter, a clear bit with a null argument gives the same null as a set bit,
    // so the mask matters mainly for the non-null slots: color, fontSize, letterSpacing,
    // background, textAlign, textDirection, lineHeight, lineBreak and hyphens. For example, mask =
    // 0x8002 sets bits 1 and 15, so fontSize and textAlign become Unspecified and every other
    // argument is used as given. Bits above 23 are never read.
    return TextStyle(
        color = if (dflt(0)) Color.Unspecified else color,
        fontSize = if (dflt(1)) TextUnit.Unspecified else fontSize,
        fontWeight = if (dflt(2)) null else fontWeight,
        fontStyle = if (dflt(3)) null else fontStyle,
        fontSynthesis = if (dflt(4)) null else fontSynthesis,
        fontFamily = if (dflt(5)) null else fontFamily,
        fontFeatureSettings = if (dflt(6)) null else fontFeatureSettings,
        letterSpacing = if (dflt(7)) TextUnit.Unspecified else letterSpacing,
        baselineShift = if (dflt(8)) null else baselineShift,
        textGeometricTransform = if (dflt(9)) null else textGeometricTransform,
        localeList = if (dflt(10)) null else localeList,
        background = if (dflt(11)) Color.Unspecified else background,
        textDecoration = if (dflt(12)) null else textDecoration,
        shadow = if (dflt(13)) null else shadow,
        drawStyle = if (dflt(14)) null else drawStyle,
        textAlign = if (dflt(15)) TextAlign.Unspecified else textAlign,
        textDirection = if (dflt(16)) TextDirection.Unspecified else textDirection,
        lineHeight = if (dflt(17)) TextUnit.Unspecified else lineHeight,
        textIndent = if (dflt(18)) null else textIndent,
        platformStyle = if (dflt(19)) null else platformStyle,
        lineHeightStyle = if (dflt(20)) null else lineHeightStyle,
        lineBreak = if (dflt(21)) LineBreak.Unspecified else lineBreak,
        hyphens = if (dflt(22)) Hyphens.Unspecified else hyphens,
        textMotion = if (dflt(23)) null else textMotion,
    )
}

/**
 * material Typography(defaultFontFamily, h1 ... overline) with the default mask of its synthetic
 * constructor: a set bit i means "use the default of parameter i" (0 defaultFontFamily, 1 h1 ...
 * 13 overline).
 */
@JvmName("typography")
fun typography(
    defaultFontFamily: FontFamily?,
    h1: TextStyle?,
    h2: TextStyle?,
    h3: TextStyle?,
    h4: TextStyle?,
    h5: TextStyle?,
    h6: TextStyle?,
    subtitle1: TextStyle?,
    subtitle2: TextStyle?,
    body1: TextStyle?,
    body2: TextStyle?,
    button: TextStyle?,
    caption: TextStyle?,
    overline: TextStyle?,
    mask: Int
): Typography {
    // Holds the library's default styles, which serve as the fallbacks for each style slot. The
    // family rule is that FontFamily.Default is used when bit 0 is set or the argument is null,
    // and the given family otherwise. For example, mask = 1 with some family X still gives
    // FontFamily.Default. d is built with the same family as the result, so a fallback style comes
    // from the defaults for that family.
    val d = Typography(
        defaultFontFamily = if (mask and 1 != 0 || defaultFontFamily == null) FontFamily.Default else defaultFontFamily
    )
    // A style falls back to d when its bit is set or when the argument is null, even if the bit is
    // clear. So Java may pass null for any style it leaves unset. For example, with mask = 0 and
    // h1 null, the result still gets d.h1. Bit i here is style slot i, with bit 0 taken by the
    // family.
    fun pick(i: Int, given: TextStyle?, fallback: TextStyle) =
        if (mask and (1 shl i) != 0 || given == null) fallback else given
    // The family is worked out again with the same rule used for d, so the result and its fallback
    // styles agree on one default family. Styles take bits 1 through 13, from h1 to overline, and
    // any higher bits are ignored.
    return Typography(
        defaultFontFamily = if (mask and 1 != 0 || defaultFontFamily == null) FontFamily.Default else defaultFontFamily,
        h1 = pick(1, h1, d.h1),
        h2 = pick(2, h2, d.h2),
        h3 = pick(3, h3, d.h3),
        h4 = pick(4, h4, d.h4),
        h5 = pick(5, h5, d.h5),
        h6 = pick(6, h6, d.h6),
        subtitle1 = pick(7, subtitle1, d.subtitle1),
        subtitle2 = pick(8, subtitle2, d.subtitle2),
        body1 = pick(9, body1, d.body1),
        body2 = pick(10, body2, d.body2),
        button = pick(11, button, d.button),
        caption = pick(12, caption, d.caption),
        overline = pick(13, overline, d.overline),
    )
}

/** FontStyle.Normal as the plain int a non-null FontStyle parameter takes. */
@JvmName("fontStyleNormalValue")
fun fontStyleNormalValue(): FontStyle = FontStyle.Normal

/** FontStyle.Italic as a plain int. */
@JvmName("fontStyleItalicValue")
fun fontStyleItalicValue(): FontStyle = FontStyle.Italic

/** Font(resId, weight, style) with the default loading strategy. */
@JvmName("font")
fun font(resId: Int, weight: FontWeight, style: FontStyle): androidx.compose.ui.text.font.Font =
    androidx.compose.ui.text.font.Font(resId, weight, style)

/**
 * material3 Typography(displayLarge ... labelSmall) with the default mask of its synthetic
 * constructor: a set bit i means "use the default of parameter i".
 */
@JvmName("typography3")
fun typography3(
    displayLarge: TextStyle?,
    displayMedium: TextStyle?,
    displaySmall: TextStyle?,
    headlineLarge: TextStyle?,
    headlineMedium: TextStyle?,
    headlineSmall: TextStyle?,
    titleLarge: TextStyle?,
    titleMedium: TextStyle?,
    titleSmall: TextStyle?,
    bodyLarge: TextStyle?,
    bodyMedium: TextStyle?,
    bodySmall: TextStyle?,
    labelLarge: TextStyle?,
    labelMedium: TextStyle?,
    labelSmall: TextStyle?,
    mask: Int
): androidx.compose.material3.Typography {
    // Built with every library default, so each fallback below is the stock material3 style for
    // its slot. A new default Typography is allocated on each call.
    val d = androidx.compose.material3.Typography()
    // Same fallback rule as in typography: a set bit or a null argument picks the default. This
    // builder has no font-family parameter, so numbering starts at displayLarge. Here mask = 1
    // means "default displayLarge", whereas in typography mask = 1 means "default family".
    fun pick(i: Int, given: TextStyle?, fallback: TextStyle) =
        if (mask and (1 shl i) != 0 || given == null) fallback else given
    // Fifteen style slots take bits 0 through 14, from displayLarge to labelSmall. Any bits from
    // 15 up are ignored.
    return androidx.compose.material3.Typography(
        displayLarge = pick(0, displayLarge, d.displayLarge),
        displayMedium = pick(1, displayMedium, d.displayMedium),
        displaySmall = pick(2, displaySmall, d.displaySmall),
        headlineLarge = pick(3, headlineLarge, d.headlineLarge),
        headlineMedium = pick(4, headlineMedium, d.headlineMedium),
        headlineSmall = pick(5, headlineSmall, d.headlineSmall),
        titleLarge = pick(6, titleLarge, d.titleLarge),
        titleMedium = pick(7, titleMedium, d.titleMedium),
        titleSmall = pick(8, titleSmall, d.titleSmall),
        bodyLarge = pick(9, bodyLarge, d.bodyLarge),
        bodyMedium = pick(10, bodyMedium, d.bodyMedium),
        bodySmall = pick(11, bodySmall, d.bodySmall),
        labelLarge = pick(12, labelLarge, d.labelLarge),
        labelMedium = pick(13, labelMedium, d.labelMedium),
        labelSmall = pick(14, labelSmall, d.labelSmall),
    )
}

/** Updater(composer).set(value, block): what an inlined layout node runs for each node property. */
@JvmName("updaterSet")
fun <T, V> updaterSet(
    composer: androidx.compose.runtime.Composer,
    value: V,
    block: T.(V) -> Unit
) {
    // Updater is a value class over the Composer. set runs block on the node being built when the
    // composer is inserting it or when value differs from the one remembered from the last
    // composition, and otherwise skips it. T is not checked here, so the receiver type of block
    // must be the type of the node the composer is currently applying.
    androidx.compose.runtime.Updater<T>(composer).set(value, block)
}

/** SkippableUpdater(composer), boxed, as the materializer of an inlined layout takes it. */
@JvmName("skippableUpdater")
fun skippableUpdater(composer: androidx.compose.runtime.Composer): Any =
    androidx.compose.runtime.SkippableUpdater<Any>(composer)

/** Modifier.background(color) with the default RectangleShape. */
@JvmName("background")
fun background(modifier: Modifier, color: Color): Modifier =
    modifier.background(color)

/** color.copy(alpha = alpha). */
@JvmName("colorCopyAlpha")
fun colorCopyAlpha(color: Color, alpha: Float): Color = color.copy(alpha = alpha)

/** StrokeCap.Round. */
@JvmName("strokeCapRound")
fun strokeCapRound(): androidx.compose.ui.graphics.StrokeCap = androidx.compose.ui.graphics.StrokeCap.Round

/** androidx.compose.material.CircularProgressIndicator(modifier, color, strokeWidth, backgroundColor, strokeCap). */
@JvmName("CircularProgressIndicator")
@Composable
fun CircularProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = androidx.compose.material.MaterialTheme.colors.primary,
    strokeWidth: Dp = androidx.compose.material.ProgressIndicatorDefaults.StrokeWidth,
    backgroundColor: Color = Color.Transparent,
    strokeCap: androidx.compose.ui.graphics.StrokeCap = androidx.compose.ui.graphics.StrokeCap.Square
) {
    // Forwards by position to the material overload that takes a strokeCap. This wrapper defaults
    // strokeCap to Square, so a caller that wants rounded ends passes strokeCapRound() explicitly.
    // The colour and stroke width defaults are read from the theme and ProgressIndicatorDefaults
    // at the call site.
    androidx.compose.material.CircularProgressIndicator(modifier, color, strokeWidth, backgroundColor, strokeCap)
}

/** Modifier.width(width). */
@JvmName("width")
fun width(modifier: Modifier, width: Dp): Modifier = modifier.width(width)

/** Color.Unspecified. */
@JvmName("unspecified")
fun unspecified(): Color = Color.Unspecified

/** Font(path, assetManager, weight, style) from the assets, with no variation settings. */
@JvmName("assetFont")
fun assetFont(
    path: String,
    assetManager: android.content.res.AssetManager,
    weight: FontWeight,
    style: FontStyle
): androidx.compose.ui.text.font.Font =
    androidx.compose.ui.text.font.Font(path, assetManager, weight, style)

/** FontSynthesis.All, boxed as the nullable parameter of TextStyle takes it. */
@JvmName("fontSynthesisAll")
fun fontSynthesisAll(): FontSynthesis? = FontSynthesis.All

/** A Color boxed as an object, for a list of colours (List<Color>). */
@JvmName("colorBox")
fun colorBox(color: Color): Color? = color

/** ImageVector.Builder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight) with the default tint, blend mode and mirroring. */
@JvmName("imageVectorBuilder")
fun imageVectorBuilder(
    name: String,
    defaultWidth: Dp,
    defaultHeight: Dp,
    viewportWidth: Float,
    viewportHeight: Float
): ImageVector.Builder = ImageVector.Builder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight)

/** builder.addPath(pathData, pathFillType, name, fill, ... strokeLineMiter) with the default trim values. */
@JvmName("addPath")
fun addPath(
    builder: ImageVector.Builder,
    pathData: List<androidx.compose.ui.graphics.vector.PathNode>,
    pathFillType: androidx.compose.ui.graphics.PathFillType,
    name: String,
    fill: androidx.compose.ui.graphics.Brush?,
    fillAlpha: Float,
    stroke: androidx.compose.ui.graphics.Brush?,
    strokeAlpha: Float,
    strokeLineWidth: Float,
    strokeLineCap: androidx.compose.ui.graphics.StrokeCap,
    strokeLineJoin: androidx.compose.ui.graphics.StrokeJoin,
    strokeLineMiter: Float
): ImageVector.Builder = builder.addPath(
    pathData, pathFillType, name, fill, fillAlpha, stroke, strokeAlpha, strokeLineWidth,
    strokeLineCap, strokeLineJoin, strokeLineMiter
)

/** SolidColor(color). */
@JvmName("solidColor")
fun solidColor(color: Color): androidx.compose.ui.graphics.SolidColor = androidx.compose.ui.graphics.SolidColor(color)

/** StrokeCap.Butt. */
@JvmName("strokeCapButt")
fun strokeCapButt(): androidx.compose.ui.graphics.StrokeCap = androidx.compose.ui.graphics.StrokeCap.Butt

/** StrokeJoin.Bevel. */
@JvmName("strokeJoinBevel")
fun strokeJoinBevel(): androidx.compose.ui.graphics.StrokeJoin = androidx.compose.ui.graphics.StrokeJoin.Bevel

/** Modifier.height(height). */
@JvmName("height")
fun height(modifier: Modifier, height: Dp): Modifier = modifier.height(height)

/** Modifier.background(color, shape). */
@JvmName("background")
fun background(modifier: Modifier, color: Color, shape: androidx.compose.ui.graphics.Shape): Modifier =
    modifier.background(color, shape)

/** RoundedCornerShape(size) with a Dp corner. */
@JvmName("roundedCornerShape")
fun roundedCornerShape(size: Dp): androidx.compose.foundation.shape.RoundedCornerShape =
    androidx.compose.foundation.shape.RoundedCornerShape(size)

/** Modifier.padding(all). */
@JvmName("padding")
fun padding(modifier: Modifier, all: Dp): Modifier = modifier.padding(all)

/** Modifier.padding(horizontal, vertical). */
@JvmName("paddingHV")
fun paddingHV(modifier: Modifier, horizontal: Dp, vertical: Dp): Modifier =
    modifier.padding(horizontal = horizontal, vertical = vertical)

/** Modifier.padding(start, top, end, bottom). */
@JvmName("padding4")
fun padding4(modifier: Modifier, start: Dp, top: Dp, end: Dp, bottom: Dp): Modifier =
    modifier.padding(start = start, top = top, end = end, bottom = bottom)

/** PaddingValues(all). */
@JvmName("paddingValues")
fun paddingValues(all: Dp): androidx.compose.foundation.layout.PaddingValues =
    androidx.compose.foundation.layout.PaddingValues(all)

/** PaddingValues(start, top, end, bottom). */
@JvmName("paddingValues4")
fun paddingValues4(start: Dp, top: Dp, end: Dp, bottom: Dp): androidx.compose.foundation.layout.PaddingValues =
    androidx.compose.foundation.layout.PaddingValues(start, top, end, bottom)

/** Modifier.clickable(interactionSource, indication, enabled, onClick = onClick) with no click label or role. */
@JvmName("clickable")
fun clickable(
    modifier: Modifier,
    interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource?,
    indication: androidx.compose.foundation.Indication?,
    enabled: Boolean,
    onClick: () -> Unit
): Modifier = modifier.clickable(interactionSource, indication, enabled, onClick = onClick)

/** Modifier.border(width, color, shape). */
@JvmName("border")
fun border(modifier: Modifier, width: Dp, color: Color, shape: androidx.compose.ui.graphics.Shape): Modifier =
    modifier.border(width, color, shape)

/** BorderStroke(width, color). */
@JvmName("borderStroke")
fun borderStroke(width: Dp, color: Color): androidx.compose.foundation.BorderStroke =
    androidx.compose.foundation.BorderStroke(width, color)

/** Arrangement.spacedBy(space). */
@JvmName("spacedBy")
fun spacedBy(space: Dp): androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical =
    androidx.compose.foundation.layout.Arrangement.spacedBy(space)

/** TextAlign.Center. */
@JvmName("textAlignCenter")
fun textAlignCenter(): androidx.compose.ui.text.style.TextAlign = androidx.compose.ui.text.style.TextAlign.Center

/** A TextAlign boxed, as the nullable textAlign parameter of Text takes it. */
@JvmName("textAlignBox")
fun textAlignBox(textAlign: androidx.compose.ui.text.style.TextAlign): androidx.compose.ui.text.style.TextAlign? = textAlign

/** androidx.compose.material.ButtonDefaults.buttonColors(backgroundColor, contentColor, disabledBackgroundColor, disabledContentColor). */
@JvmName("buttonColors")
@Composable
fun buttonColors(
    backgroundColor: Color = androidx.compose.material.MaterialTheme.colors.primary,
    contentColor: Color = androidx.compose.material.contentColorFor(backgroundColor),
    disabledBackgroundColor: Color = androidx.compose.material.MaterialTheme.colors.onSurface.copy(alpha = 0.12f)
        .compositeOver(androidx.compose.material.MaterialTheme.colors.surface),
    disabledContentColor: Color = androidx.compose.material.MaterialTheme.colors.onSurface
        .copy(alpha = androidx.compose.material.ContentAlpha.disabled)
): androidx.compose.material.ButtonColors = androidx.compose.material.ButtonDefaults.buttonColors(
    backgroundColor, contentColor, disabledBackgroundColor, disabledContentColor
)

/** androidx.compose.material.Snackbar(modifier, action, actionOnNewLine, shape, backgroundColor, contentColor, elevation, content). */
@JvmName("Snackbar")
@Composable
fun Snackbar(
    modifier: Modifier = Modifier,
    action: @Composable (() -> Unit)? = null,
    actionOnNewLine: Boolean = false,
    shape: androidx.compose.ui.graphics.Shape = androidx.compose.material.MaterialTheme.shapes.small,
    backgroundColor: Color = androidx.compose.material.SnackbarDefaults.backgroundColor,
    contentColor: Color = androidx.compose.material.MaterialTheme.colors.surface,
    elevation: Dp = 6.dp,
    content: @Composable () -> Unit
) {
    // Passes the slots on in the library's order, with content last. With action left null the
    // snackbar shows only content, and actionOnNewLine then has no effect, since it only places an
    // action. The shape and colour defaults are read from MaterialTheme at the call site.
    androidx.compose.material.Snackbar(
        modifier, action, actionOnNewLine, shape, backgroundColor, contentColor, elevation, content
    )
}

/** androidx.compose.material.FloatingActionButton(onClick, modifier, interactionSource, shape, backgroundColor, contentColor, elevation, content). */
@JvmName("FloatingActionButton")
@Composable
fun FloatingActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource? = null,
    shape: androidx.compose.ui.graphics.Shape = androidx.compose.material.MaterialTheme.shapes.small
        .copy(androidx.compose.foundation.shape.CornerSize(percent = 50)),
    backgroundColor: Color = androidx.compose.material.MaterialTheme.colors.secondary,
    contentColor: Color = androidx.compose.material.contentColorFor(backgroundColor),
    elevation: androidx.compose.material.FloatingActionButtonElevation =
        androidx.compose.material.FloatingActionButtonDefaults.elevation(),
    content: @Composable () -> Unit
) {
    // The default shape is the theme's small shape with 50 percent corners, which makes a round or
    // pill-shaped button. contentColor is derived from backgroundColor through contentColorFor, so
    // passing only a theme background colour still gets its matching content colour. For a colour
    // that is not part of the theme, contentColorFor falls back to LocalContentColor.
    androidx.compose.material.FloatingActionButton(
        onClick, modifier, interactionSource, shape, backgroundColor, contentColor, elevation, content
    )
}

/** infiniteRepeatable(animation, repeatMode) with no start offset. */
@JvmName("infiniteRepeatable")
fun <T> infiniteRepeatable(
    animation: androidx.compose.animation.core.DurationBasedAnimationSpec<T>,
    repeatMode: androidx.compose.animation.core.RepeatMode
): androidx.compose.animation.core.InfiniteRepeatableSpec<T> =
    androidx.compose.animation.core.infiniteRepeatable(animation, repeatMode)
