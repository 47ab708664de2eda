/*
 * Gives the cancel overlay its preferences from the app component before the activity is created.
 */
package app.home

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.di.appComponent
import com.evsatix.driver.presentation.ui.home.CancelOverlayActivity

/** Base of [CancelOverlayActivity]: sets its preferences from the app component before it is created. */
abstract class BaseOverlayActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        (this as CancelOverlayActivity).sharedPreferencesUtil = appComponent.providePreferences()
        // Preferences are assigned before this call; any subclass other than CancelOverlayActivity
        // throws ClassCastException in the cast above.
        super.onCreate(savedInstanceState)
    }
}
