package app.data.repository

import android.content.Context
import com.evsatix.driver.ZedDriverApplication

/**
 * Provides the remote app config held by the application.
 */
class RemoteAppConfigProvider(
    val context: Context,
) {

    /**
     * @return the remote app config map stored in [ZedDriverApplication].
     */
    fun getRemoteAppConfig(): HashMap<String, String> {
        // The cast throws ClassCastException unless the application object is a
        // ZedDriverApplication instance.
        return (context.applicationContext as ZedDriverApplication).remoteAppConfigMap ?: hashMapOf()
    }
}
