/*
 * Pairs a flat list of doubles, used as coordinates, with a type string.
 */
package com.evsatix.driver.data.model.request

data class Loc(
    val coordinates: List<Double>,
    val type: String
)
