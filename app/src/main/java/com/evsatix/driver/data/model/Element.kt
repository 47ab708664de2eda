/*
 * One cell of a distance reply; distance and duration may be null, and status defaults to null.
 */
package com.evsatix.driver.data.model

data class Element(
    val distance: Distance?,
    val duration: Duration?,
    val status: String? = null
)
