/*
 * A single shared function that inflates the settings screen's view binding from the given
 * LayoutInflater.
 */
package app.ui.maps

import android.view.LayoutInflater
import com.evsatix.driver.databinding.ActivitySettingsBinding

object SettingsBindingInflater : (LayoutInflater) -> ActivitySettingsBinding {
    override fun invoke(p1: LayoutInflater): ActivitySettingsBinding =
        ActivitySettingsBinding.inflate(p1)
}
