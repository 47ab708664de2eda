/*
 * Opens the past-journey list. On first creation onInitialize adds a PastJourneyListFragment to
 * layout_container and records the step on the back stack; closeActivity finishes the activity.
 */
package com.evsatix.driver.presentation.ui.drawer

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import app.ui.fragments.NavigationBindingInflater
import app.ui.fragments.PastJourneyListFragment
import com.evsatix.driver.R
import com.evsatix.driver.databinding.NavigationActivityLayoutBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PastJourneyActivity : BaseActivity<NavigationActivityLayoutBinding>() {
    override fun createBindingInflater(): (LayoutInflater) -> NavigationActivityLayoutBinding = NavigationBindingInflater

    override fun closeActivity() {
        finish()
    }

    override fun onInitialize(savedInstanceState: Bundle?) {
        val fragment = PastJourneyListFragment()
        // After recreation the fragment manager brings back the fragment itself, so adding it
        // again would duplicate it.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(R.id.layout_container, fragment, null)
            // The fragment was added with a null tag, so this back-stack entry has no name.
            addToBackStack(fragment.tag)
            commit()
        }
    }
}
