/*
 * Shows the driver profile as tabs over a ViewPager2 and offers handleBack, which only finishes
 * the activity.
 */
package com.evsatix.driver.presentation.ui.profile

import pager.DriverProfilePagerAdapter
import app.journey.TaggedDispatcher
import app.ui.events.ActionDispatcher
import app.base.BaseActivity
import driver.ui.ProfileBindingInflater
import android.os.Bundle
import com.google.android.material.tabs.TabLayoutMediator
import app.util.ResourceUtils
import com.evsatix.driver.databinding.ActivityDriverProfileBinding

class DriverProfileActivity :BaseActivity<ActivityDriverProfileBinding>() {

    override fun createBindingInflater(): (android.view.LayoutInflater) -> ActivityDriverProfileBinding {
        return ProfileBindingInflater.instance
    }

    fun handleBack() {
        finish()
    }

    override fun onInitialize(savedInstanceState: Bundle?) {
        getBinding().apply {
            // Clicks on ivBack are debounced by ResourceUtils before they reach the
            // ActionDispatcher built on this activity.
            ResourceUtils.setDebouncedClickListener((getBinding() as ActivityDriverProfileBinding).ivBack, ActionDispatcher(this@DriverProfileActivity,5))
            val adapter = DriverProfilePagerAdapter(supportFragmentManager, lifecycle,0)

            (getBinding() as ActivityDriverProfileBinding).viewPager.adapter = adapter

            // The adapter is set first because attach() throws when the ViewPager2 has no adapter.
            // The TaggedDispatcher serves as the tab configuration strategy that sets up each tab.
            TabLayoutMediator((getBinding() as ActivityDriverProfileBinding).tabLayout, (getBinding() as ActivityDriverProfileBinding).viewPager, TaggedDispatcher(this@DriverProfileActivity,4)).attach()

        }
    }
}
