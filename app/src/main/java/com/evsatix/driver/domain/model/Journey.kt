/*
 * Mutable journey record where state, type and customer are required, and the notes, pickup
 * details and nullable drops list (empty by default) are optional.
 */
package com.evsatix.driver.domain.model

import java.util.ArrayList

data class Journey(
    var state: String,
    var type: String,
    var customer: Customer,
    var notes: String? = null,
    var pickupAddress: AddressDetails? = null,
    var drops: ArrayList<AddressDetails>? = arrayListOf(),
    var pickupTime: String? = null,
)
