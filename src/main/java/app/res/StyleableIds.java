/*
 * Holds int index fields and int arrays of attribute ids as non-final public statics, followed by
 * a section that copies the custom views' arrays and indexes from the R class. In the Android
 * styleable pattern, an array is given to obtainStyledAttributes, and the resulting TypedArray
 * keeps the array's positions. An index therefore picks one entry and only makes sense against the
 * array it was written for. The arrays are shared mutable objects: any caller can change an
 * element, and every later reader sees the change.
 */
package app.res;

/**
 * Abstract with only static members, the class acts as a namespace. Because the ints are not
 * final, they cannot be used as switch case labels.
 */
public abstract class StyleableIds {
    /**
     * Index values range from 0 to 16 (attrLm0), and declaration order does not follow value:
     * attrUQ is 8 and attrUR is 9, yet attrUJ0 further down is 1.
     */
    public static int attrUA = 2;
    public static int attrUB = 3;
    public static int attrUC = 4;
    /**
     * attrUF and every other field here without an initializer, such as attrUI, attrUI0, attrUX,
     * attrLc, attrLo, attrLp0, attrLt and attrLv0, takes Java's default of 0, which selects the
     * first entry of an array.
     */
    public static int attrUF;
    public static int attrUI;
    public static int attrUI0;
    public static int attrUJ0 = 1;
    public static int attrUK = 1;
    public static int attrUK0 = 2;
    public static int attrUL = 2;
    public static int attrUM = 3;
    public static int attrUN = 4;
    public static int attrUO = 5;
    /**
     * attrUP jumps from attrUO's 5 to 7, and attrLh0 later jumps from attrLg0's 9 to 11. The
     * values are not a running count and cannot be derived from the order of the fields.
     */
    public static int attrUP = 7;
    public static int attrUQ = 8;
    public static int attrUR = 9;
    public static int attrUS = 10;
    public static int attrUX;
    public static int attrUY = 1;
    public static int attrUZ = 2;
    public static int attrLa0 = 3;
    public static int attrLb0 = 4;
    public static int attrLc;
    public static int attrLc0 = 5;
    public static int attrLd = 1;
    public static int attrLd0 = 6;
    public static int attrLe = 2;
    public static int attrLe0 = 7;
    public static int attrLf = 3;
    public static int attrLf0 = 8;
    public static int attrLg = 4;
    public static int attrLg0 = 9;
    public static int attrLh = 5;
    public static int attrLh0 = 11;
    public static int attrLi = 6;
    public static int attrLi0 = 12;
    public static int attrLj = 7;
    public static int attrLj0 = 13;
    public static int attrLk0 = 14;
    public static int attrLl0 = 15;
    public static int attrLm0 = 16;
    public static int attrLo;
    public static int attrLp = 1;
    public static int attrLp0;
    public static int attrLq = 2;
    public static int attrLr = 3;
    public static int attrLt;
    public static int attrLv = 1;
    public static int attrLv0;
    public static int attrLw = 2;
    public static int attrLw0 = 1;
    public static int attrLx = 3;
    public static int attrLx0 = 2;
    public static int attrLy = 4;
    /**
     * Each array lists its ids in rising order; for example, styleableLa runs from 2130968639 to
     * 2130970111, and styleableUJ puts 16842982 before its larger values. Since TypedArray
     * positions follow the array, inserting or reordering an id shifts every index that points
     * past that spot.
     */
    public static int[] styleableLa = {2130968639, 2130969746, 2130969752, 2130969908, 2130969909, 2130969910, 2130969911,
            2130970111};
    public static int[] styleableLb = {2130968840, 2130968841, 2130968842, 2130968843, 2130968844, 2130968845, 2130968846,
            2130968847};
    public static int[] styleableLk = {16843122, 16843124, 16843126, 16843362, 16843363, 16843395, 16843436, 16843437};
    public static int[] styleableLl = {2130968770, 2130968772, 2130968774, 2130968777, 2130968779, 2130968781, 2130968968,
            2130968971, 2130968973, 2130968976, 2130968977};
    public static int[] styleableLm = {2130968794, 2130968795, 2130968796, 2130968797, 2130968798, 2130968799, 2130968800,
            2130968801};
    public static int[] styleableLn = {2130968857, 2130968858, 2130968859, 2130968860};
    /**
     * Single-element arrays such as styleableLs, styleableUD and styleableUA0 can only be read at
     * index 0; an index of 1 or more falls outside them.
     */
    public static int[] styleableLs = {2130969112};
    public static int[] styleableLu = {2130968719, 2130968723, 2130968724, 2130968725, 2130969281, 2130969903, 2130969905,
            2130969906, 2130969907, 2130969913, 2130970162, 2130970164};
    public static int[] styleableLz = {2130969178, 2130969372, 2130969938, 2130969993, 2130970159, 2130970160};
    public static int[] styleableUD = {2130968766};
    public static int[] styleableUE = {2130968808};
    public static int[] styleableUG = {2130968850};
    public static int[] styleableUH = {2130970126};
    public static int[] styleableUJ = {16842982, 2130968716, 2130968717, 2130968768, 2130969056, 2130969057, 2130969174,
            2130969175, 2130969177, 2130969829, 2130970245};
    public static int[] styleableUT = {16842965, 16842966, 16842967, 16842968, 16842969, 2130969142, 2130969143, 2130969144,
            2130969145, 2130969146, 2130969147, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159,
            2130969160, 2130969161, 2130969163, 2130969164, 2130969165, 2130969166, 2130969168, 2130969169};
    public static int[] styleableUU = {2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969162};
    public static int[] styleableUV = {16842996, 16842997, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082,
            2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091,
            2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100,
            2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108};
    public static int[] styleableUW = {2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131,
            2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140,
            2130969141};
    public static int[] styleableLn0 = {2130969726, 2130969727, 2130969728, 2130969729, 2130969730, 2130969731, 2130969732,
            2130969733, 2130969734, 2130969735, 2130969736, 2130969737};
    public static int[] styleableLo0 = {2130969613};
    public static int[] styleableLq0 = {2130968746, 2130968747, 2130968748, 2130969363, 2130969364, 2130969537, 2130969538,
            2130969825, 2130969826, 2130969827};
    public static int[] styleableLr0 = {2130969834, 2130969835, 2130969836, 2130969837, 2130969838, 2130969839, 2130969840,
            2130969842, 2130969843, 2130969844, 2130969845, 2130969846, 2130969847, 2130969848, 2130969849, 2130969850,
            2130969851, 2130969853, 2130969854, 2130969855};
    public static int[] styleableLs0 = {2130969841, 2130969852};
    public static int[] styleableLt0 = {2130969399};
    public static int[] styleableLu0 = {2130969962, 2130969963, 2130969964};
    /**
     * One id can sit at different positions in different arrays: 2130970243 is index 21 of
     * styleableLy0's 22 entries but index 44 of styleableLz0's 45. An index written for one array
     * will not fit the other.
     */
    public static int[] styleableLy0 = {16842901, 16842902, 16842903, 16842904, 16842905, 16842906, 16842907, 16843105, 16843106,
            16843107, 16843108, 16843660, 16843692, 16843869, 16843958, 16843959, 16844165, 2130969323, 2130969332,
            2130970064, 2130970120, 2130970243};
    public static int[] styleableLz0 = {16842901, 16842902, 16842903, 16842904, 16842905, 16842906, 16842907, 16842927, 16843039,
            16843040, 16843071, 16843072, 16843089, 16843090, 16843091, 16843092, 16843093, 16843094, 16843095,
            16843096, 16843097, 16843098, 16843099, 16843101, 16843103, 16843104, 16843105, 16843106, 16843107,
            16843108, 16843117, 16843118, 16843119, 16843120, 16843121, 16843287, 16843288, 16843660, 16843666,
            16843667, 16843692, 16843869, 16843958, 16843959, 2130970243};
    public static int[] styleableUA0 = {16842804};
    public static int[] styleableUB0 = {2130970254};
    public static int[] styleableUC0 = {2130970195, 2130970197, 2130970198, 2130970199, 2130970201, 2130970202, 2130970204,
            2130970205, 2130970206, 2130970208, 2130970209, 2130970210, 2130970211, 2130970212, 2130970213, 2130970216};
    public static int[] styleableUD0 = {2130970196, 2130970200, 2130970203, 2130970207, 2130970214, 2130970215};
    public static int[] styleableUE0 = {16842752, 16842851, 16842879, 16842964, 16842965, 16842966, 16842967, 16842968, 16842969,
            16842970, 16842972, 16842976, 16843033, 16843071, 16843072, 16843285, 16843432, 16843433, 16843434,
            16843685, 16843696, 16843697, 16843698, 16843699, 16843700, 16843840, 16843883, 16843884, 2130969770,
            2130969773, 2130970131};
    /**
     * styleableUF0 shares ids with styleableUT but at other positions: 2130969147 is index 1 here
     * and index 10 in styleableUT.
     */
    public static int[] styleableUF0 = {2130969142, 2130969147, 2130969154, 2130969158, 2130969159, 2130969160, 2130969163,
            2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170};
    public static int[] styleableUG0 = {2130969997, 2130969998};
    public static int[] styleableUH0 = {2130969058, 2130969059, 2130969060};

    // The styleables of the app's custom views, read by name (declared in res/values/handwritten.xml).
    public static int[] CustomTextView = com.zoho.zohopulse.R.styleable.CustomTextView;
    /**
     * These index names drop the ctv part of their R counterparts: CustomTextView_font reads
     * R.styleable.CustomTextView_ctvFont and CustomTextView_bgColor reads
     * CustomTextView_ctvBgColor. Search by the R name when tracing one.
     */
    public static int CustomTextView_font = com.zoho.zohopulse.R.styleable.CustomTextView_ctvFont;
    public static int CustomTextView_drawBackground = com.zoho.zohopulse.R.styleable.CustomTextView_ctvDrawBackground;
    public static int CustomTextView_canLongClick = com.zoho.zohopulse.R.styleable.CustomTextView_ctvCanLongClick;
    public static int CustomTextView_drawStroke = com.zoho.zohopulse.R.styleable.CustomTextView_ctvDrawStroke;
    public static int CustomTextView_strokeColor = com.zoho.zohopulse.R.styleable.CustomTextView_ctvStrokeColor;
    public static int CustomTextView_strokeThickness = com.zoho.zohopulse.R.styleable.CustomTextView_ctvStrokeThickness;
    public static int CustomTextView_bgShape = com.zoho.zohopulse.R.styleable.CustomTextView_ctvBgShape;
    public static int CustomTextView_bgColor = com.zoho.zohopulse.R.styleable.CustomTextView_ctvBgColor;
    public static int CustomTextView_cornerRadius = com.zoho.zohopulse.R.styleable.CustomTextView_ctvCornerRadius;
    /**
     * Each custom view contributes its array followed by its index fields. Use an index only with
     * the array it is listed under, for example viewFinderStrokeWidth with viewFinder.
     */
    public static int[] circleLinearLayout = com.zoho.zohopulse.R.styleable.circleLinearLayout;
    public static int circleLinearLayoutDiameter = com.zoho.zohopulse.R.styleable.circleLinearLayout_circleLinearLayoutDiameter;
    public static int[] maxHeightScrollView = com.zoho.zohopulse.R.styleable.maxHeightScrollView;
    public static int maxHeightScrollViewMaxHeight = com.zoho.zohopulse.R.styleable.maxHeightScrollView_maxHeightScrollViewMaxHeight;
    public static int[] viewFinder = com.zoho.zohopulse.R.styleable.viewFinder;
    public static int viewFinderFrameColor = com.zoho.zohopulse.R.styleable.viewFinder_viewFinderFrameColor;
    public static int viewFinderStrokeWidth = com.zoho.zohopulse.R.styleable.viewFinder_viewFinderStrokeWidth;
    public static int viewFinderCornerLength = com.zoho.zohopulse.R.styleable.viewFinder_viewFinderCornerLength;
}
