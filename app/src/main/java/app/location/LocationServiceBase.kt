/*
 * Gives the overlay service its preferences, journey repository and geocoder during onCreate,
 * before it handles any commands.
 */
package app.location

import android.app.Service
import android.location.Geocoder
import app.data.repository.JourneyRepository
import app.di.appComponent
import com.evsatix.driver.presentation.service.DispatchOverlayService
import java.util.Locale

/** Base of [DispatchOverlayService]: sets the fields it is given from the app component when it is created. */
abstract class LocationServiceBase : Service() {
    override fun onCreate() {
        super.onCreate()
        // The cast throws for any other subclass, so this base works only for
        // DispatchOverlayService.
        val service = this as DispatchOverlayService
        service.sharedPreferencesUtil = appComponent.providePreferences()
        // The repository is built after the preferences are assigned, because it takes them as an
        // argument.
        service.journeyRepository = JourneyRepository(appComponent.journeyApi.get(), service.sharedPreferencesUtil)
        service.geocoder = Geocoder(this, Locale.getDefault())
    }
}
