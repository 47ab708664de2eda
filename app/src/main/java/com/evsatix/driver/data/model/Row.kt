package com.evsatix.driver.data.model

/**
 * One origin's row of a DistanceResponse: one Element per destination (response key "elements").
 */
data class Row(
    val elements: List<Element>
)
