/*
 * Each call returns the display metrics of the system-wide Resources from Resources.getSystem(),
 * not those of an app Context.
 */
package ui.activespeaker

import android.content.res.Resources
import android.util.DisplayMetrics

class SystemDisplayMetrics : Function0<DisplayMetrics> {
    override fun invoke(): DisplayMetrics {
        return Resources.getSystem().displayMetrics
    }
}
