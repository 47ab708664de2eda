/*
 * Function object usable wherever a (LayoutInflater) -> NavigationActivityLayoutBinding is
 * expected; each call creates a fresh binding with no parent, and nothing is cached between calls.
 */
package app.ui.fragments

import android.view.LayoutInflater
import com.evsatix.driver.databinding.NavigationActivityLayoutBinding

/**
 * Inflates the navigation layout binding wherever a layout inflater is supplied.
 */
object RatingBindingInflater : (LayoutInflater) -> NavigationActivityLayoutBinding {

    override fun invoke(layoutInflater: LayoutInflater): NavigationActivityLayoutBinding {
        return NavigationActivityLayoutBinding.inflate(layoutInflater)
    }
}
