/*
 * Reads boolean values from the app's managed configuration through the platform
 * RestrictionsManager, treating a missing key or any error as false.
 */
package app.restrictions

import android.content.Context
import android.content.RestrictionsManager
import app.util.ExceptionLogger

object AppRestrictions{
    /** The object itself, for Java callers (AppRestrictions.instance.readBooleanRestriction). */
    @JvmField
    val instance: AppRestrictions = this

    fun readBooleanRestriction(context: Context, actionKey: String): Boolean {
        try {
            val rm = context.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager
            val appRestrictions = rm.applicationRestrictions
            // An absent key gives false without calling getBoolean.
            return if (appRestrictions.containsKey(actionKey)) {
                appRestrictions.getBoolean(actionKey)
            } else {
                false
            }
        } catch (e: Exception) {
            // Any exception, such as a failed cast of the service, is logged and the method falls
            // through to false.
            ExceptionLogger.logThrowable(e)
        }
        return false
    }
}
