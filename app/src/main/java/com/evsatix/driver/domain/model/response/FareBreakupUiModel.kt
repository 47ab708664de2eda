/*
 * One fare line with an amount; the discount flag is nullable and defaults to false.
 */
package com.evsatix.driver.domain.model.response

data class FareBreakupUiModel(
    val name: String?,
    val amount: Double,
    val isDiscount: Boolean? = false,
)
