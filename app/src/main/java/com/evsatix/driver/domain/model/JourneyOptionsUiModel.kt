/*
 * Pairs a journey option type with a mutable description that defaults to empty.
 */
package com.evsatix.driver.domain.model

import app.audio.JourneyOptionType

data class JourneyOptionsUiModel(
    var journeyOption: JourneyOptionType,
    var description: String = ""
)
