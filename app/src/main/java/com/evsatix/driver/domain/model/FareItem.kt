/*
 * A fare entry with a type code, optional id, name and amount, an expansion flag and its
 * FareBreakup list.
 */
package com.evsatix.driver.domain.model

data class FareItem(
    var type: Int = 0,
    var id: Int? = null,
    var name: String? = null,
    var amount: Double? = null,
    var isExpanded: Boolean = false,
    var breakupList: MutableList<FareBreakup> = mutableListOf(),
    var isDiscount:Boolean? = false
)
