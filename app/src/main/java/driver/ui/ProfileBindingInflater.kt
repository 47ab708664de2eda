/*
 * Exposes the driver profile layout binding's inflate function as a reusable function value.
 */
package driver.ui

import android.view.LayoutInflater
import com.evsatix.driver.databinding.ActivityDriverProfileBinding

object ProfileBindingInflater {
    val instance : (LayoutInflater) -> ActivityDriverProfileBinding = ActivityDriverProfileBinding::inflate
}
