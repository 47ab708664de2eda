package com.evsatix.driver.presentation.service

import android.app.job.JobParameters
import android.app.job.JobService
import android.os.Handler
import android.os.Looper
import app.audio.AppPrefs
import app.di.appComponent
import app.journey.DispatchTask

/**
 * Job 1234 (screen off, screen on, user present, FCM N1015): starts location tracking again when
 * it should run (DispatchTask 17), which then finishes the job.
 */
class MyJobService : JobService() {

    lateinit var sharedPreferencesUtil: AppPrefs

    override fun onStartJob(params: JobParameters?): Boolean {
        sharedPreferencesUtil = appComponent.providePreferences()
        Handler(Looper.getMainLooper()).post(DispatchTask(this, params, 17))
        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean = false
}
