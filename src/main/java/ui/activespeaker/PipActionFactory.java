/*
 * Builds a platform RemoteAction from an icon, title, content description and pending intent,
 * passing each straight to its constructor.
 */
package ui.activespeaker;

import android.app.PendingIntent;
import android.app.RemoteAction;
import android.graphics.drawable.Icon;

public abstract class PipActionFactory {
    public static RemoteAction createRemoteAction(
            android.graphics.drawable.Icon icon,
            CharSequence title,
            CharSequence contentDesc,
            PendingIntent pi
    ) {
        return new RemoteAction(icon, title, contentDesc, pi);
    }
}
