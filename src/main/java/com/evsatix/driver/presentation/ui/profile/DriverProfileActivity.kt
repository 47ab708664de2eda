package com.evsatix.driver.presentation.ui.profile

import pager.DriverProfilePagerAdapter
import app.journey.TaggedDispatcher
import app.ui.events.ActionDispatcher
import account.BindingFragmentWithState
import driver.ui.ProfileBindingInflater
import android.os.Bundle
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.play.core.appupdate.b_2
import com.evsatix.driver.databinding.ActivityDriverProfileBinding

class DriverProfileActivity :BindingFragmentWithState() {

    override fun getBindingInflater(): ProfileBindingInflater {
        return ProfileBindingInflater
    }

    /**
     * Back closes the profile screen outright, without popping any pager state.
     */
    override fun handleBack() {
        finish()
    }

    override fun setupContent(savedInstanceState: Bundle?) {
        binding.apply {
            b_2.v((binding as ActivityDriverProfileBinding).ivBack, ActionDispatcher(this@DriverProfileActivity,5))
            // The pages use this activity's fragment manager and lifecycle, so their fragments
            // follow the activity.
            val adapter = DriverProfilePagerAdapter(supportFragmentManager, lifecycle,0)

            (binding as ActivityDriverProfileBinding).viewPager.adapter = adapter

            // The adapter must be set before attach(), because TabLayoutMediator throws when the
            // ViewPager2 has no adapter.
            TabLayoutMediator((binding as ActivityDriverProfileBinding).tabLayout, (binding as ActivityDriverProfileBinding).viewPager, TaggedDispatcher(this@DriverProfileActivity,4)).attach()

        }
    }
}
