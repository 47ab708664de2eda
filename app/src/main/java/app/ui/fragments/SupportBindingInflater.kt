/*
 * Stateless function object: every call inflates a separate NavigationActivityLayoutBinding from
 * the supplied inflater without attaching it to a parent, so each caller owns the binding it gets
 * back.
 */
package app.ui.fragments

import android.view.LayoutInflater
import com.evsatix.driver.databinding.NavigationActivityLayoutBinding

/**
 * Function object that inflates the navigation activity binding from the given inflater.
 */
object SupportBindingInflater : (LayoutInflater) -> NavigationActivityLayoutBinding {
    override fun invoke(layoutInflater: LayoutInflater): NavigationActivityLayoutBinding {
        return NavigationActivityLayoutBinding.inflate(layoutInflater)
    }
}
