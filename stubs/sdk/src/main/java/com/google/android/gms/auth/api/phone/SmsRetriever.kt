// Stand-in for Play services' SMS Retriever API (play-services-auth-api-phone, not served here):
// starting the retriever succeeds at once and nothing is listened to; an SMS reaches the app only
// as an SMS_RETRIEVED_ACTION broadcast that someone else sends (a test, for instance).
package com.google.android.gms.auth.api.phone

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object SmsRetriever {
    const val SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED"
    const val EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS"
    const val EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE"
    const val SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND"

    @JvmStatic
    fun getClient(context: Context) = SmsRetrieverClient(context)
}

class SmsRetrieverClient(val context: Context) {
    fun startSmsRetriever(): Task<Void?> = Tasks.forResult(null)
}
