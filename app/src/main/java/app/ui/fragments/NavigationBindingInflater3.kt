package app.ui.fragments

import android.view.LayoutInflater
import com.evsatix.driver.databinding.NavigationActivityLayoutBinding

/**
 * Function object that inflates the navigation activity binding from the given inflater.
 */
object NavigationBindingInflater3 : (LayoutInflater) -> NavigationActivityLayoutBinding {
    override fun invoke(layoutInflater: LayoutInflater): NavigationActivityLayoutBinding {
        return NavigationActivityLayoutBinding.inflate(layoutInflater)
    }
}
