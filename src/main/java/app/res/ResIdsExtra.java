/*
 * Holds eleven fixed int literals, resLa to resLk, and a set of ids copied by name from the R
 * class's style members. All are non-final public statics in an abstract class with no instance
 * members.
 */
package app.res;

/**
 * Without final these fields are not compile-time constants. The R-copied values are read once,
 * when the class is first initialized.
 */
public abstract class ResIdsExtra {
    /**
     * The literals rise strictly but in uneven steps; resLj to resLk jumps from 2132017580 to
     * 2132018411, so no value follows from its neighbour.
     */
    public static int resLa = 2132017152;
    public static int resLb = 2132017155;
    public static int resLc = 2132017175;
    public static int resLd = 2132017455;
    public static int resLe = 2132017466;
    public static int resLf = 2132017470;
    public static int resLg = 2132017474;
    public static int resLh = 2132017557;
    public static int resLi = 2132017561;
    public static int resLj = 2132017580;
    public static int resLk = 2132018411;

    // Ids read by name, each the id of the resource of that name in com.zoho.zohopulse.R
    public static int PopupAnimation = com.zoho.zohopulse.R.style.PopupAnimation;
    /**
     * Several near-duplicate names read distinct R.style entries, for example ProgressDialogTheme,
     * progressDialogTheme and progress_dialog_theme, or PopupAnimation and popupAnimationStyle.
     * Pick the field by the exact style name wanted.
     */
    public static int ProgressDialogTheme = com.zoho.zohopulse.R.style.ProgressDialogTheme;
    public static int alertDialogStyle = com.zoho.zohopulse.R.style.alertDialogStyle;
    public static int alertDialogTheme = com.zoho.zohopulse.R.style.alertDialogTheme;
    public static int appTheme = com.zoho.zohopulse.R.style.appTheme;
    public static int bottomSheetDialogTheme = com.zoho.zohopulse.R.style.bottomSheetDialogTheme;
    public static int bottomSheetStyle = com.zoho.zohopulse.R.style.bottomSheetStyle;
    public static int bottomSheetTheme = com.zoho.zohopulse.R.style.bottomSheetTheme;
    public static int datePickerDialogTheme = com.zoho.zohopulse.R.style.datePickerDialogTheme;
    public static int dialogStyle = com.zoho.zohopulse.R.style.dialogStyle;
    public static int dialogTheme = com.zoho.zohopulse.R.style.dialogTheme;
    public static int exportSheetTheme = com.zoho.zohopulse.R.style.exportSheetTheme;
    public static int j = com.zoho.zohopulse.R.style.j;
    public static int optionDialogTheme = com.zoho.zohopulse.R.style.optionDialogTheme;
    public static int popupAnimationStyle = com.zoho.zohopulse.R.style.popupAnimationStyle;
    public static int popupMenuStyle = com.zoho.zohopulse.R.style.popupMenuStyle;
    public static int progressDialogStyle = com.zoho.zohopulse.R.style.progressDialogStyle;
    public static int progressDialogTheme = com.zoho.zohopulse.R.style.progressDialogTheme;
    public static int progress_dialog_style = com.zoho.zohopulse.R.style.progress_dialog_style;
    public static int progress_dialog_theme = com.zoho.zohopulse.R.style.progress_dialog_theme;
    public static int sheetTheme = com.zoho.zohopulse.R.style.sheetTheme;
    public static int timePickerDialogTheme = com.zoho.zohopulse.R.style.timePickerDialogTheme;
}
