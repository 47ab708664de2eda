/*
 * Holds one app tour entry; description, order and status may be null.
 */
package com.evsatix.driver.data.model.response

data class AppTourData(
    val _id: String,
    val description: String?,
    val header: String,
    val img: String,
    val order: Int?,
    val status: Int?
)
