/*
 * Applies a style resource on top of a context's theme with force set, so the style's attributes
 * replace ones already present. For an Activity, it also applies the style to the theme of the
 * window's decor view context, which getWindowTheme finds only when a decor view already exists.
 */
package app.theme;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

public abstract class ThemeUtil
{
    public static void applyStyle2(Context context, int resId)
    {
        // Aplica a este contexto
        context.getTheme().applyStyle(resId, true);

        if (context instanceof Activity) {
            // Caso extra: si tenemos Activity, también aplicamos al theme del window
            Activity activity = (Activity) context;
            // peekDecorView does not create the decor, so before the window content exists only
            // the activity's own theme is changed.
            Resources.Theme windowTheme = getWindowTheme(activity);
            if (windowTheme != null) {
                windowTheme.applyStyle(resId, true);
            }
        }
    }

    private static Resources.Theme getWindowTheme(Activity activity)
    {
        Window window = activity.getWindow();
        if (window != null) {
            View decor = window.peekDecorView();
            if (decor != null) {
                Context decorContext = decor.getContext();
                if (decorContext != null) {
                    return decorContext.getTheme();
                }
            }
        }
        return null;
    }
}
