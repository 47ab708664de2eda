/*
 * Acts as the callback for Play services tasks, activity results and profile tab titles. The tag
 * picks the behaviour, and target holds the object that behaviour acts on: a fragment, an
 * activity, the application or a lambda. Successful results either refresh the driver profile
 * after an edit or record that the overlay permission is now granted. Task completions either
 * parse the remote config JSON onto the application or run an activation lambda. Nothing is stored
 * between calls, and every path casts target to a fixed type, so each caller must pair its tag
 * with the matching target.
 */
package app.journey

import com.evsatix.driver.R
import android.content.Context
import android.provider.Settings
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.audio.AlertType
import app.di.appComponent
import app.viewmodel.DriverProfileContinuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evsatix.driver.ZedDriverApplication
import com.evsatix.driver.presentation.ui.profile.DriverProfileActivity
import driver.ui.PersonalInfoFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.reflect.Type

/**
 * Shared callback object; [tag] selects which behaviour applies to [target].
 */
class TaggedDispatcher(
    val target: Any?,
    val tag: Int
) : TabLayoutMediator.TabConfigurationStrategy,
    OnCompleteListener<Any?>,
    OnSuccessListener<Any?>,
    ActivityResultCallback<ActivityResult> {
    /**
     * Result handler with two behaviours: tag 5 treats target as PersonalInfoFragment; any other
     * tag treats it as a Fragment whose screen asked for the overlay permission. A target of the wrong type fails the cast with
     * ClassCastException.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (tag) {
            5 -> {
                val fragment = target as PersonalInfoFragment
                // -1 is Activity.RESULT_OK; any other result code, including cancel, does nothing.
                if (result.resultCode == -1) {
                    // requireContext throws IllegalStateException if the fragment is no longer
                    // attached when the result arrives.
                    val string = fragment.requireContext().getString(R.string.profile_updated)
                    fragment.showAlert(AlertType.SUCCESS, string)
                    val viewModel = fragment.viewModel
                    // The refresh runs on the IO dispatcher inside the view model's scope, so it
                    // is cancelled if the view model is cleared.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        // DriverProfileContinuation is built around the view model and invoked as
                        // a function right away inside the coroutine.
                        DriverProfileContinuation(viewModel)()
                    }
                }
            }
            else -> {
                val fragment = target as Fragment
                // The overlay flag is written only when the permission is granted at this moment;
                // nothing is cleared when it is not.
                if (Settings.canDrawOverlays(fragment.requireContext())) {
                    // The key is a literal string with spaces, so any reader of this flag must use
                    // exactly the same text.
                    fragment.requireContext().appComponent.providePreferences().setBooleanPref("Overlay Location permission issue", true)
                }
            }
        }
    }

    /**
     * Tags 0–3, 21, 27, 28 and every unlisted tag do the same thing: target must be a one-argument
     * function and receives the task result.
     */
    override fun onSuccess(value: Any?) {
        val target = this.target
        when (tag) {
            // The cast checks only that target is a one-argument function, because generic
            // parameter and return types are erased. A non-function target throws here.
            0 -> (target as (Any?) -> Any?).invoke(value)
            1 -> (target as (Any?) -> Any?).invoke(value)
            2 -> (target as (Any?) -> Any?).invoke(value)
            3 -> (target as (Any?) -> Any?).invoke(value)
            21 -> (target as (Any?) -> Any?).invoke(value)
            27 -> (target as (Any?) -> Any?).invoke(value)
            28 -> (target as (Any?) -> Any?).invoke(value)
            else -> (target as (Any?) -> Any?).invoke(value)
        }
    }


    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Target must be the profile activity, and the tab titles come from its resources.
        val context: Context = target as DriverProfileActivity
        // Only positions 0, 1 and 2 get titles; any other position keeps its existing text.
        if (position != 0) {
            if (position != 1) {
                if (position == 2) {
                    tab.setText(context.getString(R.string.company))
                }
            } else {
                tab.setText(context.getString(R.string.documents))
            }
        } else {
            tab.setText(context.getString(R.string.personal_info))
        }
    }

    /**
     * Tags other than 19 and 20 ignore the task.
     */
    override fun onComplete(task: Task<Any?>) {
        val target = this.target
        when (tag) {
            19 -> {
                val application = target as ZedDriverApplication
                if (task.isSuccessful) {
                    Log.d("RemoteConfig", "Config fetched successfully.")
                    // app_config is parsed as a JSON object into a String-keyed map. Gson gives
                    // untyped numeric values as Double.
                    val string = Firebase.remoteConfig.getString("app_config")
                    // The anonymous TypeToken subclass keeps the generic type at runtime, so Gson
                    // builds a HashMap with String keys.
                    val type: Type = object : TypeToken<HashMap<String, Any?>>() {}.type
                    application.remoteAppConfigMap = Gson().fromJson(string, type)
                } else {
                    Log.e("RemoteConfig", "Failed to fetch config.")
                }
            }
            20 -> {
                // The activation callback runs only on success; a failure is only logged.
                val onActivated = target as () -> Any?
                if (task.isSuccessful) {
                    // The lambda's return value is ignored.
                    onActivated.invoke()
                } else {
                    Log.e("ZedDriverApplication", "Remote Config activation failed.")
                }
            }
        }
    }
}
