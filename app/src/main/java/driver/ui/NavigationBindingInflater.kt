/*
 * Exposes the navigation layout binding's inflate function as a reusable function value.
 */
package driver.ui

import android.view.LayoutInflater
import com.evsatix.driver.databinding.NavigationActivityLayoutBinding

object NavigationBindingInflater {
    val instance : (LayoutInflater) -> NavigationActivityLayoutBinding = NavigationActivityLayoutBinding::inflate
}
