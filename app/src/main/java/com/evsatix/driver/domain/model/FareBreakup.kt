/*
 * One named fare component with an optional amount, percentage text and per-journey adjustments.
 */
package com.evsatix.driver.domain.model

data class FareBreakup(
    var id: Int,
    var name: String,
    var amount: Double? = 0.0,
    var partPercentage: String = "",
    var fareAdjustmentList: MutableList<FareAdjustment> = mutableListOf(),
    val isDiscount: Boolean? = false
)
