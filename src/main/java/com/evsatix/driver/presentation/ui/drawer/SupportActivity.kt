package com.evsatix.driver.presentation.ui.drawer

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.ui.fragments.BaseSupportActivity
import app.ui.fragments.NavigationBindingInflater3
import app.ui.fragments.SupportFragment
import com.evsatix.driver.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SupportActivity : BaseSupportActivity() {
    override fun getInitialScreen(): (LayoutInflater) -> ViewBinding = NavigationBindingInflater3

    override fun closeActivity() {
        finish()
    }

    override fun setupContent(savedInstanceState: Bundle?) {
        val fragment = SupportFragment()

        supportFragmentManager.beginTransaction().apply {
            // replace removes whatever layout_container holds. The unnamed back-stack entry means
            // back first empties the container before the activity closes.
            replace(R.id.layout_container, fragment)
            addToBackStack(null)
            commit()
        }
    }
}
