/*
 * Defines the meeting theme's colour sets: a ThemeColors instance binds a ThemeColorsDefaults, an
 * eighteen-colour ThemeColorSet and an isDark flag, while the colours themselves live as static
 * packed Compose colour values. Each hex-named colour has a static getter, and the nested
 * Companion forwards every one as an instance method. Companion also adds role methods such as
 * darkBackground and lightPrimary, which map each role to one palette colour or to a red default
 * from ThemeColorsDefaults. ThemeColorsDefaults builds two three-colour lists in its static block
 * by reading the palette through Companion, so its first use also initializes ThemeColors.
 * Constructors taking a DefaultConstructorMarker never read it; the ThemeColors one uses a bit
 * mask to pick defaults.
 */
package theme;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

import ui.style.ComposeCalls;

public final class ThemeColors {
    /**
     * Created first among the statics so that DEFAULT, declared next, can alias it; the null fills
     * the marker parameter, which the constructor never reads.
     */
    public static final Companion Companion = new Companion(null);
    /** The palette under the name MeetingTheme reads it by (ThemeColors.DEFAULT.darkBackground()). */
    public static final Companion DEFAULT = Companion;
    /**
     * Final and set once by a constructor; the masked constructor stores
     * ThemeColorsDefaults.INSTANCE here when bit 0 of its mask is set.
     */
    private final ThemeColorsDefaults nonthemebased;
    private final ThemeColorSet themebased;
    private final boolean isDark;

    public static final int $stable = 8;

    /**
     * Packed Compose colour values made once at class load from 0xAARRGGBB literals; an alpha
     * below FF is translucent, for example 0x8A below is 138 of 255, about 54%.
     */
    private static final long color030F19 = ColorKt.Color(0xFF030F19L);
    private static final long color0A1C2F = ColorKt.Color(0xFF0A1C2FL);
    private static final long color025D70 = ColorKt.Color(0xFF025D70L);
    private static final long color8A000000 = ColorKt.Color(0x8A000000L);
    /**
     * No L suffix, so the Int overload of ColorKt.Color is used; here it yields the same colour as
     * the Long overload, with alpha 0x45, 69 of 255 or about 27%.
     */
    private static final long color45000000 = ColorKt.Color(0x45000000);
    /**
     * All-zero ARGB, so fully transparent; it is the last element of secondaryColorList.
     */
    private static final long color00000000 = ColorKt.Color(0x00000000);
    private static final long color4A90E2 = ColorKt.Color(0xFF4A90E2L);
    private static final long color466A93 = ColorKt.Color(0xFF466A93L);
    private static final long color0B0B0B = ColorKt.Color(0xFF0B0B0BL);
    private static final long color1C1C1C = ColorKt.Color(0xFF1C1C1CL);
    private static final long colorCCFFFFFF = ColorKt.Color(0xCCFFFFFFL);
    private static final long colorCC1C1C1C = ColorKt.Color(0xCC1C1C1CL);
    private static final long colorE6FFFFFF = ColorKt.Color(0xE6FFFFFFL);
    private static final long color545454 = ColorKt.Color(0xFF545454L);
    private static final long color99FFFFFF = ColorKt.Color(0x99FFFFFFL);
    private static final long colorBABFCA = ColorKt.Color(0xFFBABFCAL);
    private static final long color858585 = ColorKt.Color(0xFF858585L);
    private static final long color333333 = ColorKt.Color(0xFF333333L);
    private static final long colorDBFFFFFF = ColorKt.Color(0xDBFFFFFFL);
    private static final long color989898 = ColorKt.Color(0xFF989898L);
    /**
     * Int literal again, with alpha 0x5C, 92 of 255 or about 36%.
     */
    private static final long color5CFFFFFF = ColorKt.Color(0x5CFFFFFF);

    /**
     * Opaque, and served by Companion as both lightBackground and darkOnSurface.
     */
    private static final long colorFFFFFF = ColorKt.Color(0xFFFFFFFFL);
    private static final long color262626 = ColorKt.Color(0xFF262626L);
    private static final long color747474 = ColorKt.Color(0xFF747474L);
    /**
     * Int literal with alpha 0x75, 117 of 255 or about 46%.
     */
    private static final long color75FFFFFF = ColorKt.Color(0x75FFFFFF);
    private static final long color121212 = ColorKt.Color(0xFF121212L);
    private static final long colorEFEFEF = ColorKt.Color(0xFFEFEFEFL);
    /**
     * Same literal as color333333 but its own field; lightTextPrimary reads color333333, not this
     * one.
     */
    private static final long color333333Second = ColorKt.Color(0xFF333333L);
    private static final long colorF0F0F0 = ColorKt.Color(0xFFF0F0F0L);
    private static final long color404040 = ColorKt.Color(0xFF404040L);
    private static final long colorF1BC37 = ColorKt.Color(0xFFF1BC37L);
    private static final long color0A9C57 = ColorKt.Color(0xFF0A9C57L);
    private static final long color199158 = ColorKt.Color(0xFF199158L);
    private static final long colorD8D8D8 = ColorKt.Color(0xFFD8D8D8L);
    private static final long color292929 = ColorKt.Color(0xFF292929L);

    /**
     * Stores the three arguments as given, with no checks; only the masked overload further down
     * can swap in the default for the first.
     */
    public ThemeColors(ThemeColorsDefaults nonthemebased, ThemeColorSet themebased, boolean isDark) {
        this.nonthemebased = nonthemebased;
        this.themebased = themebased;
        this.isDark = isDark;
    }

    /**
     * The static getters return their fields unchanged; Companion repeats each as an instance
     * method, so ThemeColors.getX(), ThemeColors.Companion.getX() and ThemeColors.DEFAULT.getX()
     * all give one value.
     */
    public static final long getColor75FFFFFF() {
        return color75FFFFFF;
    }

    public static final long getColor747474() {
        return color747474;
    }

    /**
     * Backs Companion.darkBackground.
     */
    public static final long getColor0B0B0B() {
        return color0B0B0B;
    }

    public static final long getColor121212() {
        return color121212;
    }

    public static final long getColor1C1C1C() {
        return color1C1C1C;
    }

    public static final long getColorCC1C1C1C() {
        return colorCC1C1C1C;
    }

    public static final long getColorCCFFFFFF() {
        return colorCCFFFFFF;
    }

    public static final long getColor262626() {
        return color262626;
    }

    public static final long getColorFFFFFF() {
        return colorFFFFFF;
    }

    public static final long getColor8A000000() {
        return color8A000000;
    }

    public static final long getColor45000000() {
        return color45000000;
    }

    public static final long getColor00000000() {
        return color00000000;
    }

    public static final long getColor199158() {
        return color199158;
    }

    public static final long getColor0A9C57() {
        return color0A9C57;
    }

    public static final long getColor404040() {
        return color404040;
    }

    public static final long getColorF0F0F0() {
        return colorF0F0F0;
    }

    public static final long getColorF1BC37() {
        return colorF1BC37;
    }

    /**
     * Same value as getColor333333, read from the separate color333333Second field.
     */
    public static final long getColor333333Second() {
        return color333333Second;
    }

    public static final long getColorEFEFEF() {
        return colorEFEFEF;
    }

    public static final long getColorDBFFFFFF() {
        return colorDBFFFFFF;
    }

    public static final long getColor333333() {
        return color333333;
    }

    public static final long getColor466A93() {
        return color466A93;
    }

    public static final long getColor4A90E2() {
        return color4A90E2;
    }

    public static final long getColor030F19() {
        return color030F19;
    }

    public static final long getColor0A1C2F() {
        return color0A1C2F;
    }

    public static final long getColor025D70() {
        return color025D70;
    }

    public static final long getColorE6FFFFFF() {
        return colorE6FFFFFF;
    }

    public static final long getColor5CFFFFFF() {
        return color5CFFFFFF;
    }

    public static final long getColor989898() {
        return color989898;
    }

    public static final long getColor99FFFFFF() {
        return color99FFFFFF;
    }

    public static final long getColor545454() {
        return color545454;
    }

    public static final long getColor292929() {
        return color292929;
    }

    public static final long getColorD8D8D8() {
        return colorD8D8D8;
    }

    public static final long getColor858585() {
        return color858585;
    }

    public static final long getColorBABFCA() {
        return colorBABFCA;
    }

    /**
     * Keeps no state: every method forwards either to a static getter of ThemeColors or, for
     * darkError and lightError, to ThemeColorsDefaults, so any instance answers the same.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Forwarders for the static getters above; a colour with no forwarder here is reachable
         * only through the static getter, and ThemeColorsDefaults reads the palette only through
         * these.
         */
        public final long getColor75FFFFFF() {
            return ThemeColors.getColor75FFFFFF();
        }

        public final long getColor747474() {
            return ThemeColors.getColor747474();
        }

        public final long getColor0B0B0B() {
            return ThemeColors.getColor0B0B0B();
        }

        public final long getColor121212() {
            return ThemeColors.getColor121212();
        }

        public final long getColor1C1C1C() {
            return ThemeColors.getColor1C1C1C();
        }

        public final long getColorCC1C1C1C() {
            return ThemeColors.getColorCC1C1C1C();
        }

        public final long getColorCCFFFFFF() {
            return ThemeColors.getColorCCFFFFFF();
        }

        public final long getColor262626() {
            return ThemeColors.getColor262626();
        }

        public final long getColorFFFFFF() {
            return ThemeColors.getColorFFFFFF();
        }

        public final long getColor8A000000() {
            return ThemeColors.getColor8A000000();
        }

        public final long getColor45000000() {
            return ThemeColors.getColor45000000();
        }

        public final long getColor00000000() {
            return ThemeColors.getColor00000000();
        }

        public final long getColor199158() {
            return ThemeColors.getColor199158();
        }

        public final long getColor0A9C57() {
            return ThemeColors.getColor0A9C57();
        }

        public final long getColor404040() {
            return ThemeColors.getColor404040();
        }

        public final long getColorF0F0F0() {
            return ThemeColors.getColorF0F0F0();
        }

        public final long getColorF1BC37() {
            return ThemeColors.getColorF1BC37();
        }

        public final long getColor333333Second() {
            return ThemeColors.getColor333333Second();
        }

        public final long getColorEFEFEF() {
            return ThemeColors.getColorEFEFEF();
        }

        public final long getColorDBFFFFFF() {
            return ThemeColors.getColorDBFFFFFF();
        }

        public final long getColor333333() {
            return ThemeColors.getColor333333();
        }

        public final long getColor466A93() {
            return ThemeColors.getColor466A93();
        }

        public final long getColor4A90E2() {
            return ThemeColors.getColor4A90E2();
        }

        public final long getColor030F19() {
            return ThemeColors.getColor030F19();
        }

        public final long getColor0A1C2F() {
            return ThemeColors.getColor0A1C2F();
        }

        public final long getColor025D70() {
            return ThemeColors.getColor025D70();
        }

        public final long getColorE6FFFFFF() {
            return ThemeColors.getColorE6FFFFFF();
        }

        public final long getColor5CFFFFFF() {
            return ThemeColors.getColor5CFFFFFF();
        }

        public final long getColor989898() {
            return ThemeColors.getColor989898();
        }

        public final long getColor99FFFFFF() {
            return ThemeColors.getColor99FFFFFF();
        }

        public final long getColor545454() {
            return ThemeColors.getColor545454();
        }

        public final long getColor292929() {
            return ThemeColors.getColor292929();
        }

        public final long getColorD8D8D8() {
            return ThemeColors.getColorD8D8D8();
        }

        public final long getColor858585() {
            return ThemeColors.getColor858585();
        }

        public final long getColorBABFCA() {
            return ThemeColors.getColorBABFCA();
        }


        /*
         * The roles MeetingTheme builds its light and dark sets from, each one a colour of the
         * palette above (errors from the red defaults of ThemeColorsDefaults).
         */
        public final long darkBackground() {
            // The opaque color0B0B0B; the light counterpart below is the opaque colorFFFFFF.
            return ThemeColors.getColor0B0B0B();
        }

        public final long lightBackground() {
            return ThemeColors.getColorFFFFFF();
        }

        public final long lightSurface() {
            return ThemeColors.getColorF0F0F0();
        }

        /**
         * Same colour as lightSurfaceVariant below, while lightSurface uses F0F0F0 instead.
         */
        public final long lightContainer() {
            return ThemeColors.getColorEFEFEF();
        }

        /**
         * Alpha 0xCC, 80% over white, the same value darkIcon returns.
         */
        public final long lightOverlay() {
            return ThemeColors.getColorCCFFFFFF();
        }

        public final long lightSurfaceVariant() {
            return ThemeColors.getColorEFEFEF();
        }

        /**
         * The opaque colorFFFFFF, which lightBackground also returns.
         */
        public final long darkOnSurface() {
            return ThemeColors.getColorFFFFFF();
        }

        public final long lightOnSurface() {
            return ThemeColors.getColor121212();
        }

        /**
         * Alpha 0x99, about 60%, over the same RGB as darkOnSurface.
         */
        public final long darkOnSurfaceVariant() {
            return ThemeColors.getColor99FFFFFF();
        }

        public final long lightOnSurfaceVariant() {
            return ThemeColors.getColor747474();
        }

        public final long darkOnBackground() {
            return ThemeColors.getColorE6FFFFFF();
        }

        public final long lightOnBackground() {
            return ThemeColors.getColor1C1C1C();
        }

        public final long darkPrimary() {
            return ThemeColors.getColor4A90E2();
        }

        public final long lightPrimary() {
            return ThemeColors.getColor466A93();
        }

        public final long darkOutline() {
            return ThemeColors.getColor404040();
        }

        public final long lightOutline() {
            return ThemeColors.getColorBABFCA();
        }

        public final long darkTextPrimary() {
            // Alpha 0xDB, 219 of 255 or about 86%, so dark primary text sits slightly translucent
            // over its background.
            return ThemeColors.getColorDBFFFFFF();
        }

        public final long lightTextPrimary() {
            return ThemeColors.getColor333333();
        }

        public final long darkTextSecondary() {
            return ThemeColors.getColor989898();
        }

        public final long lightTextSecondary() {
            return ThemeColors.getColor858585();
        }

        public final long darkIcon() {
            return ThemeColors.getColorCCFFFFFF();
        }

        public final long lightIcon() {
            return ThemeColors.getColor545454();
        }

        public final long darkDivider() {
            return ThemeColors.getColor292929();
        }

        public final long lightDivider() {
            return ThemeColors.getColorD8D8D8();
        }

        /**
         * A single accent for both schemes; ThemeColorsDefaults holds the same literal in a
         * separate field.
         */
        public final long accent() {
            return ThemeColors.getColorF1BC37();
        }

        /**
         * The first call to either error role initializes ThemeColorsDefaults, which runs its
         * static block and builds both colour lists.
         */
        public final long darkError() {
            return ThemeColorsDefaults.getDefaultColorF66462();
        }

        public final long lightError() {
            // Same literal as ColorPalette's lightError, but read from ThemeColorsDefaults, so the
            // two don't change together.
            return ThemeColorsDefaults.getDefaultColorF14848();
        }

        public final long darkHighlight() {
            return ThemeColors.getColor0A9C57();
        }

        public final long lightHighlight() {
            return ThemeColors.getColor199158();
        }

        /**
         * The marker is never read; the call just runs the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Singleton reached through INSTANCE, with a private constructor; the masked ThemeColors
     * constructor stores INSTANCE as its default.
     */
    public static final class ThemeColorsDefaults {
        public static final ThemeColorsDefaults INSTANCE = new ThemeColorsDefaults();
        /**
         * Lists of three Color objects each, filled once by the static block below in the order
         * written there.
         */
        private static final List<Color> primaryColorList;
        private static final List<Color> secondaryColorList;

        public static final int $stable;

        private static final long defaultColor99000000 = ColorKt.Color(0x99000000L);
        private static final long defaultColorCC212121 = ColorKt.Color(0xCC212121L);
        private static final long defaultColor333333 = ColorKt.Color(0xFF333333L);
        private static final long defaultColor404040 = ColorKt.Color(0xFF404040L);
        /**
         * Int literal through the Int overload, same result as the Long one; alpha 0x4D is 77 of
         * 255, about 30%.
         */
        private static final long defaultColor4DFFFFFF = ColorKt.Color(0x4DFFFFFF);
        private static final long defaultColor747474 = ColorKt.Color(0xFF747474L);
        private static final long defaultColor40FFFFFF = ColorKt.Color(0x40FFFFFF);
        private static final long defaultColor80FFFFFF = ColorKt.Color(0x80FFFFFFL);
        private static final long defaultColor989898 = ColorKt.Color(0xFF989898L);
        private static final long defaultColorF5F5F5 = ColorKt.Color(0xFFF5F5F5L);
        private static final long defaultColorEAEAEA = ColorKt.Color(0xFFEAEAEAL);
        private static final long defaultColor99081524 = ColorKt.Color(0x99081524L);

        private static final long defaultColorF9AF29 = ColorKt.Color(0xFFF9AF29L);

        private static final long defaultColor4A90E2 = ColorKt.Color(0xFF4A90E2L);
        private static final long defaultColorCC081524 = ColorKt.Color(0xCC081524L);
        /**
         * Int literal with alpha 0x66, 102 of 255 or 40%, over the RGB of defaultColor4A90E2.
         */
        private static final long defaultColor664A90E2 = ColorKt.Color(0x664A90E2);
        private static final long defaultColorF1BC37 = ColorKt.Color(0xFFF1BC37L);
        /**
         * Companion.lightError returns this value and Companion.darkError the F66462 one below.
         */
        private static final long defaultColorF14848 = ColorKt.Color(0xFFF14848L);
        private static final long defaultColor00B774 = ColorKt.Color(0xFF00B774L);
        private static final long defaultColorF66462 = ColorKt.Color(0xFFF66462L);

        private ThemeColorsDefaults() {
        }

        public static final long getDefaultColorF14848() {
            return defaultColorF14848;
        }

        public static final long getDefaultColorF66462() {
            return defaultColorF66462;
        }

        static {
            // Reading ThemeColors.Companion initializes ThemeColors first, so its colour fields
            // are set before the getters read them; that holds only while ThemeColors' own static
            // setup never touches ThemeColorsDefaults, since such a touch would run this block
            // early and box zeros.
            final Companion colorSet = ThemeColors.Companion;
            // ComposeCalls.colorBox turns each packed long into a Color object so it fits a List;
            // the list order is 030F19, 0A1C2F, 025D70.
            primaryColorList = CollectionsKt.listOf(new Color[]{ComposeCalls.colorBox(colorSet.getColor030F19()), ComposeCalls.colorBox(colorSet.getColor0A1C2F()), ComposeCalls.colorBox(colorSet.getColor025D70())});
            // Alphas run 0x8A, 0x45, 0x00 (about 54%, 27%, 0%) over black, from most to least
            // opaque.
            secondaryColorList = CollectionsKt.listOf(new Color[]{ComposeCalls.colorBox(colorSet.getColor8A000000()), ComposeCalls.colorBox(colorSet.getColor45000000()), ComposeCalls.colorBox(colorSet.getColor00000000())});
            $stable = 8;
        }
    }


    /**
     * Bit 0 of defaultsMask picks the default: mask 1 with a null first argument stores
     * ThemeColorsDefaults.INSTANCE, mask 0 with null stores null. Other bits and the marker are
     * ignored.
     */
    public ThemeColors(ThemeColorsDefaults themeColorsDefaults, ThemeColorSet themeColorSet, boolean isDark, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? ThemeColorsDefaults.INSTANCE : themeColorsDefaults, themeColorSet, isDark);
    }


    /**
     * Eighteen packed colours named A to R, all final, so a set never changes after construction.
     */
    public static final class ThemeColorSet {
        private final long colorA;
        private final long colorB;
        private final long colorC;
        private final long colorD;
        private final long colorE;
        private final long colorF;
        private final long colorG;
        private final long colorH;
        private final long colorI;
        private final long colorJ;
        private final long colorK;
        private final long colorL;
        private final long colorM;
        private final long colorN;
        private final long colorO;
        private final long colorP;
        private final long colorQ;
        private final long colorR;

        public ThemeColorSet(long colorA, long colorB, long colorC, long colorD, long colorE, long colorF, long colorG, long colorH, long colorI, long colorJ, long colorK, long colorL, long colorM, long colorN, long colorO, long colorP, long colorQ, long colorR, DefaultConstructorMarker marker) {
            // The public way in: the marker is never read, so null may be passed, and every colour
            // goes unchanged to the private constructor.
            this(colorA, colorB, colorC, colorD, colorE, colorF, colorG, colorH, colorI, colorJ, colorK, colorL, colorM, colorN, colorO, colorP, colorQ, colorR);
        }

        private ThemeColorSet(long colorA, long colorB, long colorC, long colorD, long colorE, long colorF, long colorG, long colorH, long colorI, long colorJ, long colorK, long colorL, long colorM, long colorN, long colorO, long colorP, long colorQ, long colorR) {
            // Assigns the eighteen values in parameter order; swapping two arguments swaps their
            // colours without any error, since all are plain longs.
            this.colorA = colorA;
            this.colorB = colorB;
            this.colorC = colorC;
            this.colorD = colorD;
            this.colorE = colorE;
            this.colorF = colorF;
            this.colorG = colorG;
            this.colorH = colorH;
            this.colorI = colorI;
            this.colorJ = colorJ;
            this.colorK = colorK;
            this.colorL = colorL;
            this.colorM = colorM;
            this.colorN = colorN;
            this.colorO = colorO;
            this.colorP = colorP;
            this.colorQ = colorQ;
            this.colorR = colorR;
        }

    }
}
