/*
 * Runs one of two startup tasks chosen by id. Id 0 returns a PlayServicesChecker for the
 * application. Any other id reads the Remote Config "app_config" JSON string, stores it on the
 * application as a map and returns Unit.
 */
package app.di

import app.audio.PlayServicesChecker
import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evsatix.driver.ZedDriverApplication

class ApplicationTask(val application: ZedDriverApplication, val id: Int) : Function0<Any>{
    override fun invoke(): Any {
        return when(id) {
            0 -> PlayServicesChecker(application)
            else -> {
                Log.d(
                    "ZedDriverApplication",
                    "Remote App Config activated successfully."
                )
                // Retrieve the latest Remote Config settings
                val appConfigJson: String = Firebase.remoteConfig.getString("app_config")

                // Use Gson to parse the JSON string into a Map
                val gson = Gson()
                // The anonymous TypeToken subclass captures HashMap<String, Any> at runtime, since
                // a plain class literal would lose the type arguments.
                val mapString = object : TypeToken<HashMap<String, Any>>() {}.type
                application.remoteAppConfigMap = gson.fromJson(appConfigJson, mapString) as HashMap<String, String>?
                Unit
            }
        }
    }
}
