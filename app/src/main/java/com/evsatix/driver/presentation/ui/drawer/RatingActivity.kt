/*
 * Shows the rating and review screen by placing a RatingReviewFragment into the layout_container
 * of a NavigationActivityLayoutBinding that RatingBindingInflater builds, with Hilt injecting the
 * activity.
 */
package com.evsatix.driver.presentation.ui.drawer

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import app.ui.fragments.RatingBindingInflater
import app.ui.fragments.RatingReviewFragment
import com.evsatix.driver.R
import com.evsatix.driver.databinding.NavigationActivityLayoutBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RatingActivity: BaseActivity<NavigationActivityLayoutBinding>() {
    override fun createBindingInflater(): (LayoutInflater) -> NavigationActivityLayoutBinding = RatingBindingInflater

    override fun closeActivity() {
        finish()
    }

    override fun onInitialize(savedInstanceState: Bundle?) {
        val fragment = RatingReviewFragment()

        // On recreation the fragment manager restores the fragment and its back stack by itself,
        // so this transaction runs only on a first start, and running it again would add a second
        // copy.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            // replace removes whatever layout_container holds. The unnamed back-stack entry means
            // back first empties the container before the activity closes.
            replace(R.id.layout_container, fragment)
            addToBackStack(null)
            commit()
        }
    }
}
