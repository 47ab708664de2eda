/*
 * Hosts one drawer screen picked by the "action_goto" extra. The binding comes from
 * DrawerNavigationBindingInflater, and onInitialize maps the extra to a performance or incentives
 * fragment and places it in layout_container. closeActivity just finishes the activity.
 */
package com.evsatix.driver.presentation.ui.drawer

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import app.ui.fragments.IncentivesFragment
import app.ui.fragments.DrawerNavigationBindingInflater
import app.ui.fragments.PerformanceFragment
import com.evsatix.driver.R
import com.evsatix.driver.databinding.NavigationActivityLayoutBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DrawerNavigationActivity : BaseActivity<NavigationActivityLayoutBinding>() {
    override fun createBindingInflater(): (LayoutInflater) -> NavigationActivityLayoutBinding = DrawerNavigationBindingInflater

    override fun closeActivity() {
        finish()
    }

    override fun onInitialize(savedInstanceState: Bundle?) {
        // The extra is compared with localized string resources, so the sender must pass that same
        // resource text. A missing extra turns into the text "null" and matches neither branch.
        val fragment = when (intent?.getStringExtra("action_goto").toString()) {
            getString(R.string.performance) ->
                PerformanceFragment()

            getString(R.string.incentives) ->
                IncentivesFragment()

            else -> {
                null
            }
        }


        // This runs only on first creation. After recreation the fragment manager restores its own
        // fragments, so committing here again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            // replace removes whatever is in the container before adding the fragment, and the
            // back-stack entry lets Back undo this swap.
            replace(R.id.layout_container, fragment!!)
            addToBackStack(null)
            commit()
        }
    }
}
