/*
 * Describes one map option: its name, an integer resource and its MapType.
 */
package com.evsatix.driver.data.model

import app.audio.MapType

data class MapItem(
    val name: String,
    val resource: Int,
    val mapType: MapType
)
