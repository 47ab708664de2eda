/*
 * Shows a tabbed performance screen. onInitialize wires the back icon through a debounced
 * listener, fills the ViewPager with TabPagerAdapter pages, and links the tabs to those pages with
 * TabLayoutMediator. closeActivity finishes the activity.
 */
package com.evsatix.driver.presentation.ui.drawer

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.driver.adapter.TabPagerAdapter
import app.tabs.TabConfigurator
import app.ui.events.ActionDispatcher
import app.base.BaseActivity
import app.ui.fragments.PerformanceBindingInflater
import com.google.android.material.tabs.TabLayoutMediator
import app.util.ResourceUtils
import com.evsatix.driver.databinding.ActivityPerformanceBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PerformanceActivity : BaseActivity<ActivityPerformanceBinding>() {
    override fun createBindingInflater(): (LayoutInflater) -> ActivityPerformanceBinding = PerformanceBindingInflater

    override fun closeActivity() {
        finish()
    }

    override fun onInitialize(savedInstanceState: Bundle?) {
        // getBinding is cast to this screen's binding type before its views are used.
        with(getBinding() as ActivityPerformanceBinding) {
            // The debounce stops repeated taps from sending the same action more than once.
            ResourceUtils.setDebouncedClickListener(ivBack, ActionDispatcher(this@PerformanceActivity, 20))
        }

        // The adapter is built on this activity's fragment manager and lifecycle, so the page
        // fragments belong to this activity.
        val adapter = TabPagerAdapter(supportFragmentManager, lifecycle, 2)
        (getBinding() as ActivityPerformanceBinding).viewPager.adapter = adapter
        // attach() needs the ViewPager adapter to be set first, or it throws, so this line must
        // come after the adapter assignment.
        TabLayoutMediator((getBinding() as ActivityPerformanceBinding).tabLayout, (getBinding() as ActivityPerformanceBinding).viewPager, TabConfigurator(this, 4)).attach()
    }
}
