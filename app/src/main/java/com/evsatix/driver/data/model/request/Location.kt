/*
 * Nests coordinates three list levels deep, unlike Loc's flat list, beside a type string.
 */
package com.evsatix.driver.data.model.request

data class Location(
    val coordinates: List<List<List<Double>>>,
    val type: String
)
