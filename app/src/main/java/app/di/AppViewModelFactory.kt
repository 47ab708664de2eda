/*
 * Builds each screen's view model from the application's component. create looks up the requested
 * class in a fixed list and passes its index to BindingFactory as the case. Classes not in the
 * list go to the platform's application factory, which casts the module's context to Application,
 * so that context must be the application itself. A single BindingModule is built per factory and
 * shared by every case. Screens get a factory through from, which reads the component from the
 * application context.
 */
package app.di

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.chat.ChatViewModel
import app.viewmodel.AppTourGuideViewModel
import app.viewmodel.AppUpdateViewModel
import app.viewmodel.BarcodeViewModel
import app.viewmodel.ContinueViewModel
import app.viewmodel.DriverProfileViewModel
import app.viewmodel.EarningsViewModel
import app.viewmodel.HomeViewModel
import app.viewmodel.IncentivesViewModel
import app.viewmodel.JourneyTimerState
import app.viewmodel.JourneyViewModel
import app.viewmodel.LoginViewModel
import app.viewmodel.EnterPinViewModel
import app.viewmodel.OnlineStatusViewModel
import app.viewmodel.PastJourneysViewModel
import app.viewmodel.PerformanceViewModel
import app.viewmodel.PhoneUpdateViewModel
import app.viewmodel.PreferencesViewModel
import app.viewmodel.RatingViewModel
import app.viewmodel.RoutesViewModel
import app.viewmodel.SelectVehicleBottomSheetViewModel
import app.viewmodel.SessionViewModel
import app.viewmodel.SetupPinViewModel
import app.viewmodel.SupportViewModel

/** The application's component, built by [BaseApplication]. */
val Context.appComponent: AppComponent
    get() = (applicationContext as BaseApplication).component as AppComponent

/** Builds each view model through [BindingFactory], by the case number it gives that view model. */
class AppViewModelFactory(private val component: AppComponent) : ViewModelProvider.Factory {
    private val module = BindingModule(component)

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // indexOf matches the exact class only, so a subclass of a listed view model gets -1 and
        // takes the fallback path. For example, HomeViewModel is entry 7, so BindingFactory
        // receives case 7.
        val case = CASES.indexOf(modelClass)
        // View models outside BindingFactory take no argument or only the application.
        if (case < 0) return ViewModelProvider.AndroidViewModelFactory(component.module.context as Application).create(modelClass)
        // The cast is unchecked, so what BindingFactory builds for a case must be the class at
        // that index of CASES.
        @Suppress("UNCHECKED_CAST")
        return BindingFactory(component, module, case).get() as T
    }

    companion object {
        /**
         * Order matters: each class's index is its BindingFactory case, so inserting or moving an
         * entry renumbers every class after it; the list holds 24 entries, cases 0 to 23.
         */
        private val CASES = listOf(
            AppTourGuideViewModel::class.java, AppUpdateViewModel::class.java, ChatViewModel::class.java,
            DriverProfileViewModel::class.java, EarningsViewModel::class.java, EnterPinViewModel::class.java,
            ContinueViewModel::class.java, HomeViewModel::class.java, IncentivesViewModel::class.java,
            JourneyViewModel::class.java, BarcodeViewModel::class.java, OnlineStatusViewModel::class.java,
            PastJourneysViewModel::class.java, PerformanceViewModel::class.java, PreferencesViewModel::class.java,
            PhoneUpdateViewModel::class.java, RatingViewModel::class.java, RoutesViewModel::class.java,
            SessionViewModel::class.java, SelectVehicleBottomSheetViewModel::class.java, SetupPinViewModel::class.java,
            SupportViewModel::class.java, LoginViewModel::class.java, JourneyTimerState::class.java,
        )

        /** The factory for screens of [context]'s application. */
        fun from(context: Context) = AppViewModelFactory(context.appComponent)
    }
}
