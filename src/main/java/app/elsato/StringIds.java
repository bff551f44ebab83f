/*
 * Holds resource ids for the rating dialog's title, message and three button labels as mutable
 * static ints.
 */
package app.elsato;

public abstract class StringIds {

    public static int ratingDialogTitle = 2131951813;
    public static int ratingDialogMessage = 2131951814;

    public static int ratingPositiveButton = 2131951815;

    public static int ratingNegativeButton = 2131951816;

    public static int ratingNeutralButton = 2131951817;
}
