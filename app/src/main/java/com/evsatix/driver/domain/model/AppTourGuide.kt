package com.evsatix.driver.domain.model

/**
 * One slide of the app tour: image is the animation's URL, title the header text.
 */
data class AppTourGuide(
    val id: String,
    val image: String,
    val title: String,
    val description: String?
)
