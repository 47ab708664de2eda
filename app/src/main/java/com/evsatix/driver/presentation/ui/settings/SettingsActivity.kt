/*
 * Shows a list of two navigation apps and remembers which one the user picked. onInitialize builds
 * the list and reads the saved index under the key selected_map. It hands both to MapItemAdapter
 * together with actionItemClick wrapped in ActionQueue. Taps come back to actionItemClick, which
 * writes the tapped position under the same key.
 */
package com.evsatix.driver.presentation.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.audio.AppPrefs
import app.audio.MapApp
import app.base.BaseActivity
import app.di.appComponent
import app.ui.maps.MapItemAdapter
import callback.ActionQueue
import app.util.ResourceUtils
import com.evsatix.driver.R
import com.evsatix.driver.data.model.MapItem
import com.evsatix.driver.databinding.ActivitySettingsBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SettingsActivity : BaseActivity<ActivitySettingsBinding>() {
    @Inject
    lateinit var sharedPreferencesUtil: AppPrefs
    override fun createBindingInflater(): (LayoutInflater) -> ActivitySettingsBinding =
        ActivitySettingsBinding::inflate

    override fun onInitialize(savedInstanceState: Bundle?) {
        // The preferences object used here, both for reading the saved index below and for writing
        // it in actionItemClick, is taken from appComponent.
        sharedPreferencesUtil = appComponent.providePreferences()
        val binding: ActivitySettingsBinding = getBinding()

        ResourceUtils.setDebouncedClickListener(binding.ivBack) {
            finish()
        }

        binding.mapsList.layoutManager = LinearLayoutManager(this)

        // Step 1: Create original list
        val originalList = listOf(
            MapItem(getString(R.string.text_waze), R.drawable.ic_maps, MapApp.WAZE),
            MapItem(
                getString(R.string.text_google_maps),
                R.drawable.ic_google_map,
                MapApp.GOOGLE_MAP
            )
        )

        // Step 2: Fetch selected index from SharedPreferences
        val selectedMap = sharedPreferencesUtil.prefs.getInt("selected_map", 0)
        // The saved value is a list position, so the order of originalList gives it meaning: 0 is
        // Waze and 1 is Google Maps. An unset key reads as 0, which is the first entry.
        val adapter = MapItemAdapter(originalList, selectedMap, ActionQueue(::actionItemClick))

        binding.mapsList.adapter = adapter

    }

    // Stores the chosen map app
    private fun actionItemClick(position: Int) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the next read of selected_map already sees the new position.
        sharedPreferencesUtil.prefs.edit().putInt("selected_map", position).apply()
    }

}
