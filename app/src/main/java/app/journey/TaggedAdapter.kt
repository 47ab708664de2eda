/*
 * Holds one integer that chooses the log line written for a failed Play services task, and also
 * serves as a splash-screen keep condition. It keeps no other state, so instances with the same
 * tag behave the same.
 */
package app.journey

import android.util.Log
import androidx.core.splashscreen.SplashScreen
import com.google.android.gms.tasks.OnFailureListener

/**
 * Stateless callback object; [switching_field] selects which behaviour applies.
 */
class TaggedAdapter(
    val switching_field: Int
) : OnFailureListener,
    SplashScreen.KeepOnScreenCondition {
    /**
     * Tags 0 and 1 log locally; any other tag forwards the message under the OTP fragment's tag. A
     * null e.message is concatenated as "null".
     */
    override fun onFailure(e: Exception) {
        when (switching_field) {
            // Tag 1 drops the exception text and logs a fixed message.
            0 -> Log.d("JourneyFragment", "Chat initialized failed " + e.message)
            1 -> Log.d("JourneyFragment", "Sign in failed")
            else -> Log.e("ForgotPinOtpFragment", "startSmsReceiver : addOnFailureListener " + e.message)
        }
    }

    /**
     * Returns true on every check, so the splash screen stays up while this condition is
     * installed.
     */
    override fun shouldKeepOnScreen(): Boolean {
        return true
    }
}
