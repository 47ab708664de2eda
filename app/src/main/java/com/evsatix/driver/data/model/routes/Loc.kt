/*
 * Geometry with a type tag and coordinates nested three lists deep.
 */
package com.evsatix.driver.data.model.routes

data class Loc(
    val coordinates: List<List<List<Double>>>,
    val type: String
)
