package com.evsatix.driver.presentation.ui.drawer

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.ui.fragments.BaseRatingActivity
import app.ui.fragments.NavigationBindingInflater2
import app.ui.fragments.RatingReviewFragment
import com.evsatix.driver.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RatingActivity: BaseRatingActivity() {
    override fun getInitialScreen(): (LayoutInflater) -> ViewBinding = NavigationBindingInflater2

    override fun closeActivity() {
        finish()
    }

    override fun setupContent(savedInstanceState: Bundle?) {
        val fragment = RatingReviewFragment()

        supportFragmentManager.beginTransaction().apply {
            // replace removes whatever layout_container holds. The unnamed back-stack entry means
            // back first empties the container before the activity closes.
            replace(R.id.layout_container, fragment)
            addToBackStack(null)
            commit()
        }
    }
}
