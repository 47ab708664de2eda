package app.journey

import android.location.Address
import android.util.Log
import androidx.work.impl.utils.PreferenceUtils
import app.config.AppConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.debug.internal.DebugProbesImpl
import kotlin.coroutines.CoroutineContext

/**
 * Each instance runs one fixed action chosen by caseIndex. The value returned depends on that
 * case.
 */
class DispatchingCallback(val caseIndex: Int) : (Any?) -> Any?  {
    override fun invoke(p1: Any?): Any? = when(caseIndex){
        0 -> {
            Log.d("JourneyFragment", "Chat initialized")
            Unit
        }
        1 -> {
            Unit
        }
        2 -> {
            PreferenceUtils.a(p1 as Long?)
        }
        3 -> {
            (p1 as FirebaseRemoteConfigSettings.Builder)
            // The value is passed unchanged as a count of seconds.
            p1.setMinimumFetchIntervalInSeconds(86400000L)
            Unit
        }
        4 -> {
            CoroutineDispatcher.Key.a(p1 as CoroutineContext.Element)
        }
        5 -> {
            ExecutorCoroutineDispatcher.Key.a(p1 as CoroutineContext.Element)
        }
        6 -> {
            DebugProbesImpl.b(p1 as DebugProbesImpl.CoroutineOwner<*>)
        }
        7 -> {
            // Split like java.lang.String.split: trailing empty parts are dropped
            (p1 as String).split(",".toRegex()).dropLastWhile { it.isEmpty() }.size == 2
        }
        else ->{
            val address = p1 as Address?
            Log.d("HomeActivity", "setupObservers: locationAddressData ${AppConfig.locationAddress}")
            // Only the first address line is kept. A null address sets the stored value to null.
            AppConfig.locationAddress = address?.getAddressLine(0)
            Unit
        }
    }
}
