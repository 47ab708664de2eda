/*
 * Shows earnings details as tabs. It has the same setup as the performance screen: a debounced
 * back icon, a TabPagerAdapter in the ViewPager, and TabLayoutMediator linking tabs to pages. Only
 * the numeric arguments differ.
 */
package com.evsatix.driver.presentation.ui.earnings

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.driver.adapter.TabPagerAdapter
import app.base.BaseActivity
import app.earnings.EarningsDetailsInflater
import app.tabs.TabConfigurator
import app.ui.events.ActionDispatcher
import com.google.android.material.tabs.TabLayoutMediator
import app.util.ResourceUtils
import com.evsatix.driver.databinding.ActivityEarningsDetailsBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EarningsDetailsActivity : BaseActivity<ActivityEarningsDetailsBinding>() {
    override fun createBindingInflater(): (LayoutInflater) -> ActivityEarningsDetailsBinding = EarningsDetailsInflater

    override fun closeActivity() {
        finish()
    }

    override fun onInitialize(savedInstanceState: Bundle?) {
        with(getBinding() as ActivityEarningsDetailsBinding) {
            // The debounced listener stops rapid taps on the back icon from sending the action
            // twice.
            ResourceUtils.setDebouncedClickListener(ivBack, ActionDispatcher(this@EarningsDetailsActivity, 22))
        }

        // The pages are fragments owned by this activity's fragment manager and tied to its
        // lifecycle.
        val adapter = TabPagerAdapter(supportFragmentManager, lifecycle, 1)
        (getBinding() as ActivityEarningsDetailsBinding).viewPager.adapter = adapter
        // The mediator must be attached after the adapter is assigned, because attach() rejects a
        // ViewPager that has no adapter.
        TabLayoutMediator((getBinding() as ActivityEarningsDetailsBinding).tabLayout, (getBinding() as ActivityEarningsDetailsBinding).viewPager, TabConfigurator(this, 5)).attach()
    }
}
