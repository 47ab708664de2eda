package com.evsatix.driver.presentation.ui.home

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.evsatix.driver.R

/**
 * This activity is a simple screen that explains why the app needs location permission.
 */
class LocationRationaleActivity : AppCompatActivity() {

    /**
     * Reads no intent extras and keeps no state; only the layout and title are set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_rationale) // Set the content view.
        setTitle(R.string.enable_location_services) // Set the activity's title.
    }
}
