/*
 * Receives Firebase Cloud Messaging pushes for the driver app and turns each one into a
 * notification, broadcast, activity launch, service start or scheduled job, and sends refreshed
 * tokens to the backend. onMessageReceived ignores messages whose data map is empty. It copies the
 * data into a Bundle in parseNotificationData, hands CleverTap payloads to PushNotifier and routes
 * all others to handleFlaggedMessage, which branches on the "flag" key. Login state, the selected
 * journey, driver_occupied and a clock offset come from the AppPrefs prefs. The flags on
 * ZedDriverApplication and ActivityTracker decide whether an overlay may appear. The handlers read
 * sharedPreferencesUtil and homeRepository, which onCreate assigns.
 */
package com.evsatix.driver.presentation.firebase

import android.app.KeyguardManager
import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import app.util.ResourceUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.evsatix.driver.R
import com.evsatix.driver.ZedDriverApplication
import com.evsatix.driver.data.model.request.UpdateFcmTokenRequest
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.presentation.service.DispatchOverlayService
import com.evsatix.driver.presentation.service.JourneyCancelService
import com.evsatix.driver.presentation.service.MyJobService
import com.evsatix.driver.presentation.ui.home.CancelOverlayActivity
import com.evsatix.driver.presentation.ui.home.DispatchOverlayActivity
import com.evsatix.driver.presentation.ui.home.HomeActivity

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import app.audio.AppPrefs
import app.audio.RemoteLogger
import app.di.ActivityTracker
import app.notifications.PushNotifier
import app.data.repository.HomeRepository
import app.data.repository.updateFcmTokenSuspend
import app.di.appComponent
import com.clevertap.android.sdk.CleverTapAPI

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Hilt entry point, so the two lateinit fields below are injection targets; onCreate then
 * reassigns both from appComponent.
 */
@AndroidEntryPoint
class DriverFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Holds the prefs read for login, journey, occupancy and clock-offset checks; the FCM token is
     * also written here once the backend accepts it.
     */
    @Inject
    lateinit var sharedPreferencesUtil: AppPrefs

    /**
     * Backend access used only by updateToken to register the FCM token.
     */
    @Inject
    lateinit var homeRepository: HomeRepository

    /**
     * Both fields are reassigned from appComponent after super.onCreate(), so later handlers use
     * the appComponent instances whatever Hilt injected.
     */
    override fun onCreate() {
        super.onCreate()
        sharedPreferencesUtil = appComponent.providePreferences()
        homeRepository = appComponent.homeRepository.get()
    }

    /**
     * Suspends while the token request runs, so it must be called from a coroutine; onNewToken
     * launches it on Dispatchers.IO.
     */
    private suspend fun updateToken(token: String) {
        Log.i("DriverFirebaseMessagingService", "updateToken: $token")
        // A null ANDROID_ID is sent as "Unknown" rather than failing the request.
        val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: "Unknown"
        val deviceModel = Build.MODEL
        val deviceVersion = Build.VERSION.RELEASE
        val request = UpdateFcmTokenRequest(
            androidId,
            deviceModel,
            2,
            token
        )
        // safeApiCall wraps the suspend call and yields a Resource, so failures arrive as a result
        // case rather than as a thrown exception here.
        val resource = homeRepository.safeApiCall {
            homeRepository.updateFcmTokenSuspend(request)
        }
        // Each Resource subtype leads to its own log line; the unmatched case is logged as an
        // unknown error.
        val response = resource.convertResource(resource)
        when (response){
            is Resource.Success -> {
                Log.i("fcmToken", "Success updateToken: $token")
                // The token is stored only after the backend accepts it, so a failed call leaves
                // the previous "firebase_token" value in place.
                sharedPreferencesUtil.setStringPref("firebase_token", token)
            }
            is Resource.Error -> {
                RemoteLogger.logError("Exceptions","Error updateToken: ${response.error}", null)
            }
            is Resource.Loading -> {
                Log.i("fcmToken","Calling updateToken: $token")
            }
            else -> {
                RemoteLogger.logError("Exceptions","Error unknown updateToken", null)
            }
        }
    }

    /**
     * Every Throwable from parsing or routing, including number and date parse failures in the
     * flag handlers, is caught and logged here, so one bad payload cannot crash the service.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {
            // Messages with no data pairs, such as notification-only pushes, are dropped without
            // any action.
            if (remoteMessage.data.isNotEmpty()) {
               val (shouldShowNotification, payload) = parseNotificationData(remoteMessage)

                if(shouldShowNotification){
                    PushNotifier.showNotification(
                        this,
                        remoteMessage,
                        payload
                    )
                }else{
                    handleFlaggedMessage(remoteMessage)
                }
            }
        } catch (exception: Throwable) {
            RemoteLogger.logError("Exceptions","Error parsing FCM message", exception)
        }
    }

    /**
     * Returns whether CleverTap claims the payload, plus a Bundle holding every data pair as a
     * String extra, which PushNotifier then receives.
     */
    private fun parseNotificationData(remoteMessage: RemoteMessage): Pair<Boolean, Bundle> {
        val bundle = Bundle().apply {
            remoteMessage.data.forEach { (key, value) ->
                putString(key, value)
            }
        }
        RemoteLogger.logInfo(
            TAG,
            "onMessageReceived",
            "notification_payload",
            remoteMessage.data
        )
        // Payloads that CleverTap recognises as its own go to PushNotifier. Everything else
        // is routed by its "flag" value.
        val showNotification = CleverTapAPI.getNotificationInfo(bundle).fromCleverTap
        if(showNotification){
            // The viewed event is recorded only when ResourceUtils.cleverTap is non-null.
            ResourceUtils.cleverTap?.let {
                it.pushNotificationViewedEvent(bundle)
            }
        }
        return Pair(showNotification, bundle)
    }

    /**
     * Dispatches on the "flag" value. Each branch reads further string keys from the same data
     * map, and any missing key is simply passed on as a null extra.
     */
    private fun handleFlaggedMessage(remoteMessage: RemoteMessage) {
        Log.d(TAG,"FCMSTATUS: ${remoteMessage.data}")
        // Without a flag the message is still surfaced, through the generic journey notification.
        val flag = remoteMessage.data["flag"] ?: run {
            showFallbackNotification(remoteMessage)
            return
        }

        when (flag) {
            "L1002" -> {
                RemoteLogger.logInfo(
                    TAG,
                    "Auto-logout triggered from backend",
                    "",
                    emptyMap()
                )
                // Auto-logout logic
                if (sharedPreferencesUtil.prefs.getBoolean("is_logged_in", false)) {
                    // Only the "is_logged_in" pref is checked here, not isUserLoggedIn(), so an
                    // offline but logged-in driver still receives the logout broadcast.
                    sendBroadcast(Intent("logout").apply {
                        putExtra("flag", "L1002")
                    })
                }
            }

            "N1004" -> {
                // The meter-start broadcast is sent only while an activity is in the foreground;
                // otherwise the message is dropped.
                if (ActivityTracker.isInForeground) {
                    RemoteLogger.logInfo(
                        TAG,
                        "Taxi - start from meter",
                        "",
                        emptyMap()
                    )
                    sendBroadcast(Intent("startFromMeter").apply {
                        putExtra("refJourneyId", remoteMessage.data["refJourneyId"])
                    })
                }
            }

            "N1005" -> {
                // No login check applies here: HomeActivity is launched in a new task with the
                // journey summary fields copied as extras.
                val intent = Intent(this, HomeActivity::class.java).apply {
                    putExtra("customerName", remoteMessage.data["customerName"])
                    putExtra("flag", remoteMessage.data["flag"])
                    putExtra("refJourneyId", remoteMessage.data["refJourneyId"])
                    putExtra("paymentMode", remoteMessage.data["paymentMode"])
                    putExtra("totalDistance", remoteMessage.data["totalDistance"])
                    putExtra("totalFare", remoteMessage.data["totalFare"])
                    putExtra("totalTime", remoteMessage.data["totalTime"])
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                startActivity(intent)
            }

            "N1007",
            "N1008",
            "N1009",
            "N1014" -> {
                // Cancellation overlays require both the login pref and isOnline().
                if (!isUserLoggedIn()) return
                val refJourneyId = remoteMessage.data["refJourneyId"]
                // A missing journey id is treated as the current journey
                val isCurrentJourney = refJourneyId == null ||
                    refJourneyId == (sharedPreferencesUtil.prefs.getString("selected_journey_id", "") ?: "")
                // The selector is JourneyCancelService's class name, so the JourneyCancelService
                // branch is taken and the overlay counts as free only when
                // ZedDriverApplication.isCurrentCancelJourney is false.
                val isCancelOverlayFree = when (JourneyCancelService::class.java.name) {
                    DispatchOverlayService::class.java.name -> !ZedDriverApplication.isCurrentDispatch
                    JourneyCancelService::class.java.name -> !ZedDriverApplication.isCurrentCancelJourney
                    else -> true
                }

                if (isCurrentJourney && isCancelOverlayFree) {
                    val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
                    val kgMgr = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                    val isScreenOn = powerManager.isInteractive
                    val isLocked = kgMgr.isKeyguardLocked
                    // An unlocked, interactive screen gets the overlay service; otherwise
                    // CancelOverlayActivity is started so the alert can appear over a dark or
                    // locked screen.
                    if (isScreenOn && !isLocked) {
                        val intent = Intent(this, JourneyCancelService::class.java).apply {
                            putExtra("flag", remoteMessage.data["flag"])
                            putExtra("message", remoteMessage.data["message"])
                            putExtra("refJourneyId", remoteMessage.data["refJourneyId"])
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        startService(intent)
                        Log.i(TAG, "showCancelOverlay: started service")
                    } else {
                        val wakeLock: PowerManager.WakeLock = powerManager.newWakeLock(
                            PowerManager.PARTIAL_WAKE_LOCK,
                            "$TAG ZeDriver::Wakelock"
                        ).apply {
                            acquire(2 * 60 * 1000L)
                            release()
                        }
                        val notificationIntent = Intent(
                            this,
                            CancelOverlayActivity::class.java
                        ).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            // RemoteMessage is Parcelable, so the whole message travels as the
                            // "journeyCancelled" extra.
                            putExtra("journeyCancelled", remoteMessage)
                        }
                        startActivity(notificationIntent)
                        Log.i(TAG, "showCancelOverlay: started activity")
                    }
                }
            }

            "N1012" -> {
                // Dispatch offers are handled only for a logged-in, online driver.
                if (!isUserLoggedIn()) return

                // The sent time is parsed with a literal 'Z', read as UTC and converted to epoch
                // milliseconds; a malformed string throws and ends up in onMessageReceived's
                // catch.
                val notificationSentTimeMs = remoteMessage.data["notificationSentTime"]?.let {
                    LocalDateTime.parse(
                        it,
                        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                    )
                        .atOffset(ZoneOffset.UTC)
                        .atZoneSameInstant(ZoneId.systemDefault())
                        .toInstant()
                        .toEpochMilli()
                }

                // popupTimer is in seconds, so "30" becomes 30000 ms; a non-numeric value throws
                // NumberFormatException.
                val popUpTimeMs = remoteMessage.data["popupTimer"]?.let {
                    (it.toLong() * 1000L)
                }

                // Returns whether the offer is still live and how many milliseconds remain. With
                // popupTimer 30 and a message sent 10 s ago the difference is 10000, giving (true,
                // 20000). At 40 s it gives (false, 40000). A negative difference keeps the full
                // 30000. An exact 30000 difference or a missing field gives (false, 0).
                fun getValidBuzzer(): Pair<Boolean, Long> {
                    popUpTimeMs?.let { extendedTime ->
                        notificationSentTimeMs?.let {sentTime ->
                            val offset = sharedPreferencesUtil.prefs.getLong("elapsed_real_time_offset", 0)
                            // Subtracting the stored "elapsed_real_time_offset" puts the device
                            // clock on the same basis as the server's sent time; a missing offset
                            // defaults to 0.
                            val currentTime = System.currentTimeMillis() - offset
                            val difference = currentTime - sentTime
                            RemoteLogger.logInfo(
                                "DriverFirebaseMessagingService",
                                "getValidBuzzer: difference $difference, current time ${(System.currentTimeMillis() - sharedPreferencesUtil.prefs.getLong("elapsed_real_time_offset", 0))}, sent time $sentTime, popup timer $extendedTime",
                                "",
                                emptyMap()
                            )
                            if(difference< 0){
                                return Pair(true,extendedTime.toLong())
                            }else if(difference>extendedTime){
                                return Pair(false,difference)
                            }else if(difference<extendedTime){
                                return Pair(true,extendedTime-difference)
                            }
                        }
                    }
                    return Pair(false,0L)
                }
                val (isValid,extendedTime) = getValidBuzzer()
                // The offer is skipped when the driver is marked occupied, the meter is engaged or
                // the time window has passed.
                if (!sharedPreferencesUtil.prefs.getBoolean("driver_occupied", false)) {
                    if (!ZedDriverApplication.isMeterEngaged && isValid) {
                        if (!ActivityTracker.isInForeground) {
                            // The selector is DispatchOverlayService's class name, so the overlay
                            // is free only when ZedDriverApplication.isCurrentDispatch is false.
                            val isDispatchOverlayFree = when (DispatchOverlayService::class.java.name) {
                                DispatchOverlayService::class.java.name -> !ZedDriverApplication.isCurrentDispatch
                                JourneyCancelService::class.java.name -> !ZedDriverApplication.isCurrentCancelJourney
                                else -> true
                            }
                            if (isDispatchOverlayFree) {
                                // Records the receipt time on the same offset-corrected clock that
                                // getValidBuzzer uses.
                                val offset = sharedPreferencesUtil.prefs.getLong("elapsed_real_time_offset", 0)
                                val currentTimeMs = System.currentTimeMillis() - offset
                                sharedPreferencesUtil.prefs.edit()
                                    .putLong("notification_received", currentTimeMs).apply()
                                val powerManager =
                                    getSystemService(Context.POWER_SERVICE) as PowerManager
                                val kgMgr = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                                val isScreenOn = powerManager.isInteractive
                                val isLocked = kgMgr.isKeyguardLocked

                                if (isScreenOn && !isLocked) {
                                    val intent =
                                        DispatchOverlayService.buildServiceIntent(this, remoteMessage.data).apply {
                                            // The remaining time, not the original popupTimer, is
                                            // passed on so the overlay counts down only what is
                                            // left.
                                            putExtra("calculatedPopupTimer", extendedTime)
                                            putExtra("action_from", "DriverFirebaseMessagingService")
                                        }
                                    startService(intent)
                                    Log.i(TAG, "showDispatchOverlay: started service")
                                } else {
                                    val wakeLock: PowerManager.WakeLock =
                                        powerManager.newWakeLock(
                                            PowerManager.PARTIAL_WAKE_LOCK,
                                            "$TAG ZeDriver::Wakelock"
                                        )
                                            .apply {
                                                acquire(2 * 60 * 1000L)
                                                release()
                                            }

                                    val pickupTimeIntent = Intent(
                                        this,
                                        DispatchOverlayActivity::class.java
                                    ).apply {
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        // The full RemoteMessage is passed as the "buzzer"
                                        // Parcelable extra, along with the remaining time.
                                        putExtra("buzzer", remoteMessage)
                                        putExtra("calculatedPopupTimer",extendedTime)
                                    }
                                    startActivity(pickupTimeIntent)
                                    Log.i(TAG, "showDispatchOverlay: started activity")
                                }
                            }
                        } else {
                            // In the foreground, showJourneyNotification starts HomeActivity
                            // directly with the offer extras instead of posting a notification;
                            // this is skipped once a journey has started.
                            val data = remoteMessage.data
                            val title = remoteMessage.notification?.title
                            val body = remoteMessage.notification?.body
                            if(!ZedDriverApplication.isJourneyStarted){
                                showJourneyNotification(data, title, body, extendedTime)
                            }
                        }
                    }
                }
            }

            "N1015" -> {
                val data = remoteMessage.data
                // Unlike the other branches, title and body come from the data map, not the
                // notification block.
                val title = data["title"]
                val body = data["body"]
                val intent = Intent(this, HomeActivity::class.java)
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for
                // HomeActivity and refreshes it on each call.
                val resultPendingIntent = PendingIntent.getActivity(
                    this, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                val sound =
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val channelId = "journey_channel"
                val newJourneyBuilder = NotificationCompat.Builder(this, channelId)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setSmallIcon(R.drawable.zed_notification_image)
                    .setContentIntent(resultPendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setSound(sound)
                    .setAutoCancel(true)
                val newJourneyNotification = newJourneyBuilder.build()
                // The flag here is always "N1015", so the id is "15" parsed to 15, plus 1, which
                // gives 16.
                val notificationId =
                    data["flag"]?.subSequence(3, data["flag"]!!.length)
                with(NotificationManagerCompat.from(this)) {
                    notify(notificationId.toString().toInt() + 1, newJourneyNotification)
                }

                val componentName = ComponentName(this, MyJobService::class.java)
                // The fixed job id 1234 means a second N1015 before the job runs replaces the
                // pending job rather than queuing another.
                val builder = JobInfo.Builder(1234, componentName)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setPersisted(true)
                    .setRequiresCharging(false)
                    .setOverrideDeadline(5 * 1000)
                    .setMinimumLatency(2 * 1000)  // Set the delay before the job is executed
                val jobScheduler = getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
                jobScheduler.schedule(builder.build())
            }

            "Meter_Engaged" -> {
                // HomeActivity is brought up only for a logged-in, online driver.
                if (isUserLoggedIn()) startActivity(Intent(this, HomeActivity::class.java))
            }

            else -> showFallbackNotification(remoteMessage)
        }
    }

    /**
     * Used for unknown flags and for messages without a flag; it passes the notification block's
     * title and body and no popup time.
     */
    private fun showFallbackNotification(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        val displayTitle = remoteMessage.notification?.title
        val displayMessage = remoteMessage.notification?.body
        showJourneyNotification(data, displayTitle, displayMessage)
    }

    /**
     * True only when the "is_logged_in" pref is set and AppPrefs.isOnline() also returns true.
     */
    private fun isUserLoggedIn(): Boolean {
        val session = sharedPreferencesUtil.prefs.getBoolean("is_logged_in", false)
        return session && sharedPreferencesUtil.isOnline()
    }

    /**
     * extendedTime is non-null only for N1012 offers; it becomes "calculatedPopupTimer" so
     * HomeActivity can use the remaining offer time.
     */
    private fun showJourneyNotification(
        data: Map<String, String>,
        title: String?,
        body: String?,
        extendedTime: Long? = null
    ) {
        val intent = Intent(this, HomeActivity::class.java)
        // An empty data map leaves HomeActivity with no extras; otherwise every offer field is
        // copied, missing keys as null, and "journeyAccepted" is always true.
        if (data.isNotEmpty()) {
            intent.apply {
                extendedTime?.let {
                    putExtra("calculatedPopupTimer", it)
                }
                putExtra("hasAddOns", data["hasAddOns"])
                putExtra("reason", data["reason"])
                putExtra("reasonId", data["reasonId"])
                putExtra("flag", data["flag"])
                putExtra("popupTimer", data["popupTimer"])
                putExtra("name", data["name"])
                putExtra("pickupTime", data["pickupTime"])
                putExtra("distance", data["distance"])
                putExtra("time", data["time"])
                putExtra("pickupLocation", data["pickupLocation"])
                putExtra("notificationSentTime", data["notificationSentTime"])
                putExtra("pickupLatitude", data["pickupLatitude"])
                putExtra("pickupLongitude", data["pickupLongitude"])
                putExtra("journeyType", data["journeyType"])
                putExtra("customerRating", data["customerRating"])
                putExtra("refJourneyId", data["refJourneyId"])
                putExtra("incentive", data["incentive"])
                putExtra("fareEstimate", data["fareEstimate"])
                putExtra("journeyAccepted",true)
            }
        }
        // In the foreground the activity is opened at once and no notification is posted.
        if (ActivityTracker.isInForeground) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            return
        }
        // All notifications from this method share request code 0, so FLAG_UPDATE_CURRENT makes
        // each one open with the extras of the most recent call.
        val resultPendingIntent = PendingIntent.getActivity(
            this, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val channelId = "journey_channel"
        val newJourneyBuilder = NotificationCompat.Builder(this, channelId)
            .setContentTitle(title)
            .setContentText(body)
            .setSmallIcon(R.drawable.zed_notification_image)
            .setContentIntent(resultPendingIntent)
            .setStyle(NotificationCompat.BigPictureStyle())
            .setWhen(0)
            .setShowWhen(true)
            .setSound(sound)

        val newJourneyNotification = newJourneyBuilder.build()
        // The id is the flag minus its first three characters, so "N1012" gives 12. If the flag is
        // missing, id 0 is used. If the flag is shorter than three characters,
        // subSequence throws. In that case, or when the remainder is not an integer, the
        // exception reaches the catch in onMessageReceived and no notification is posted.
        val notificationId = data.get("flag")?.subSequence(3, (data.get("flag")?.length)!!)
        with(NotificationManagerCompat.from(this)) {
            notify(notificationId?.toString()?.toInt() ?: 0, newJourneyNotification)
        }
    }

    /**
     * Called by FCM when the token changes. The token is sent only if "is_logged_in" is set;
     * otherwise it is just logged and not stored.
     */
    override fun onNewToken(token: String) {
        RemoteLogger.logInfo("fcmToken","onNewToken: $token", "", emptyMap())
        val isLoggedIn = sharedPreferencesUtil.prefs.getBoolean("is_logged_in", false)
        if (isLoggedIn) {
            // The coroutine runs in a fresh scope that nothing cancels, so the network call
            // continues after this method returns.
            CoroutineScope(Dispatchers.IO).launch { updateToken(token) }
        }
    }

    companion object {
        /**
         * Shared log tag, also used in the wake-lock names.
         */
        private const val TAG = "DriverFirebaseMessagingService"
    }
}
