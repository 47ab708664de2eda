/*
 * Turns a fixed case number into one callback behaviour: logging, a no-op, a two-part comma check
 * on a string, or, for any other case, saving an address line.
 */
package app.journey

import android.location.Address
import android.util.Log
import app.config.AppConfig

class DispatchingCallback(val caseIndex: Int) : (Any?) -> Any?  {
    override fun invoke(p1: Any?): Any? = when(caseIndex){
        0 -> {
            Log.d("JourneyFragment", "Chat initialized")
            Unit
        }
        1 -> {
            Unit
        }
        // Example: "a,b," splits to a, b and an empty part; the empty part is dropped, so the size
        // is 2 and the result is true.
        7 -> {
            // Split like java.lang.String.split: trailing empty parts are dropped
            (p1 as String).split(",".toRegex()).dropLastWhile { it.isEmpty() }.size == 2
        }
        else ->{
            val address = p1 as Address?
            Log.d("HomeActivity", "setupObservers: locationAddressData ${AppConfig.locationAddress}")
            // A null address stores null in AppConfig.locationAddress.
            AppConfig.locationAddress = address?.getAddressLine(0)
            Unit
        }
    }
}
