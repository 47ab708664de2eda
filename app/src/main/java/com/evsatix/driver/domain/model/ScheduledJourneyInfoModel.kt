/*
 * Mutable holder for an image, an optional message and a color, with tinting off by default.
 */
package com.evsatix.driver.domain.model

data class ScheduledJourneyInfoModel(
    var imageRes: Int,
    var message: String?,
    var colorRes: Int,
    var applyTint: Boolean = false
)
