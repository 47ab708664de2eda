/*
 * Function object that, on each call, inflates a new NavigationActivityLayoutBinding from the
 * given inflater without attaching it to a parent.
 */
package app.ui.fragments

import android.view.LayoutInflater
import com.evsatix.driver.databinding.NavigationActivityLayoutBinding

/**
 * Inflates the navigation activity layout binding when invoked as a function.
 */
object DrawerNavigationBindingInflater :
    (LayoutInflater) -> NavigationActivityLayoutBinding {
    override fun invoke(p1: LayoutInflater) =
        NavigationActivityLayoutBinding.inflate(p1)
}
