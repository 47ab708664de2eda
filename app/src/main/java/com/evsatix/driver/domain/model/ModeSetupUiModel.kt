/*
 * Mutable display data for a mode; only modeType and modeValue have no defaults.
 */
package com.evsatix.driver.domain.model

import com.evsatix.driver.R

data class ModeSetupUiModel(
    var imageRes: Int = R.drawable.ic_motorcycle_vector,
    var modeType: String,
    var modeValue: String,
    var iconUrl: String = "",
    var optionsValue: String = ""
)
