/*
 * Works out which runtime permissions the driver app still lacks, counting permissions that don't
 * exist on the running API level as granted. The three checks share one helper built on
 * ContextCompat. missingPermissions collects the ungranted ones in a fixed order, and
 * missingPermissionNames strips the package prefix from each. None of these methods read the held
 * context field; each one takes its context as an argument.
 */
package app.util

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/** Permission and context helpers; holds the application context set by the Application. */
object PermissionUtils {
    @JvmField
    var context: Context? = null

    /**
     * True only for PERMISSION_GRANTED; any other result counts as not granted.
     */
    private fun granted(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** Whether fine location is granted. */
    @JvmStatic
    fun isFineLocationGranted(context: Context) = granted(context, Manifest.permission.ACCESS_FINE_LOCATION)

    /** Whether background location is granted; before API 29 it comes with location. */
    @JvmStatic
    fun isBackgroundLocationGranted(context: Context) =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || granted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)

    /** Whether notifications may be posted; before API 33 they need no permission. */
    @JvmStatic
    fun isNotificationAllowed(context: Context) =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || granted(context, Manifest.permission.POST_NOTIFICATIONS)

    /** The runtime permissions the driver app still needs. */
    @JvmStatic
    fun missingPermissions(context: Context): List<String> = buildList {
        // The list keeps this order. On API 28 with location denied, only fine location is listed,
        // because the background check passes below API 29. An empty list means nothing is
        // missing.
        if (!isFineLocationGranted(context)) add(Manifest.permission.ACCESS_FINE_LOCATION)
        if (!isBackgroundLocationGranted(context)) add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        if (!isNotificationAllowed(context)) add(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** The names of the runtime permissions still needed, e.g. "ACCESS_FINE_LOCATION". */
    @JvmStatic
    fun missingPermissionNames(context: Context): List<String> = missingPermissions(context).map { it.substringAfterLast('.') }

    /** The application of [context]. */
    @JvmStatic
    fun application(context: Context): Application = context.applicationContext as Application
}
