package com.evsatix.driver.presentation.ui.onboarding

import app.audio.RemoteLogger
import app.pin.OtpFragment
import app.pin.PinScreen
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.core.os.BundleCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.util.regex.Pattern

/**
 * BroadcastReceiver to wait for SMS messages. Filters Intents on
 * SmsRetriever.SMS_RETRIEVED_ACTION.
 */
class SmsBroadcastReceiver: BroadcastReceiver() {
    /**
     * Set by the owner. The code is filled in only when the listener is an OtpFragment.
     */
    var otpListener: PinScreen? = null

    override fun onReceive(context: Context, intent: Intent?) {
        RemoteLogger.logInfo("SmsBroadcastReceiver", "onReceive: action " + intent?.action, "")
        if (intent != null && SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            // A broadcast without extras is ignored.
            val extras = intent.extras ?: return
            // From TIRAMISU the status is read through BundleCompat. Older versions use the
            // untyped getter with a safe cast, so a wrong type becomes null. A null status matches
            // no branch and the broadcast is ignored.
            val receivedStatus: Status? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                BundleCompat.getParcelable(extras, SmsRetriever.EXTRA_STATUS, Status::class.java)
            } else {
                @Suppress("DEPRECATION")
                extras.getParcelable<Parcelable>(SmsRetriever.EXTRA_STATUS) as? Status
            }
            when (receivedStatus?.statusCode) {
                CommonStatusCodes.SUCCESS -> { // Get SMS message contents
                    // A missing message becomes "" and is logged.
                    val message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE)
                        ?: "".also { RemoteLogger.logInfo("SmsBroadcastReceiver", "empty message","") }

                    if (otpListener is OtpFragment) {
                        // take the first 4-digit code in the message
                        if (message.isNotEmpty()) {
                            // Takes the first run of four digits. For example, "code 1234 expires"
                            // fills the boxes with 1, 2, 3, 4, and "987654" gives 9, 8, 7, 6.
                            val pattern = Pattern.compile("(\\d{4})")
                            val matcher = pattern.matcher(message)
                            val otp = if (matcher.find(0)) matcher.group() else ""
                            // Without a match the code is "", so no boxes are changed.
                            if (otp.length == 4){
                                val fragment = otpListener as OtpFragment
                                fragment.binding.apply {
                                    etOtp1.setText(otp[0].toString())
                                    etOtp2.setText(otp[1].toString())
                                    etOtp3.setText(otp[2].toString())
                                    etOtp4.setText(otp[3].toString())
                                }
                            }
                        } else {
                            RemoteLogger.logInfo("ForgotPinOtpFragment", "onSuccess: empty message","")
                        }
                    }
                }
                // A timeout is only logged, and the fields are left for manual entry.
                CommonStatusCodes.TIMEOUT -> { // Waiting for SMS timed out
                    if (otpListener is OtpFragment) {
                        RemoteLogger.logError("ForgotPinOtpFragment", "onFailure",)
                    }
                }
            }
        }
    }



}
