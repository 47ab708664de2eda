package com.evsatix.driver.presentation.service

import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.IBinder
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import app.location.FloatingTouchListener
import com.evsatix.driver.R
import com.evsatix.driver.ZedDriverApplication

/**
 * The app bubble shown over other apps while the driver is online and the app is in the
 * background. It can be dragged; a tap opens the home screen (FloatingTouchListener).
 */
class FloatingWidgetService : Service() {

    lateinit var windowManager: WindowManager
    lateinit var floatingWidget: View

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        floatingWidget = ImageView(this).apply { setImageResource(R.drawable.app_icon) }
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).apply {
            gravity = Gravity.TOP or Gravity.START
            y = 100
        }
        floatingWidget.setOnTouchListener(FloatingTouchListener(params, this))
        windowManager.addView(floatingWidget, params)
        ZedDriverApplication.floatingWidgetActive = true
    }

    override fun onDestroy() {
        windowManager.removeView(floatingWidget)
        ZedDriverApplication.floatingWidgetActive = false
        super.onDestroy()
    }
}
