/*
 * Holds one add-on's image, name, quantity, item reference and price for display.
 */
package com.evsatix.driver.domain.model

data class AddOnUiModel(
    var imageUrl: String?,
    var addOnName:String? = "",
    var quantity:Int = 0,
    val refAddOnItemId: String?=null,
    val price:Double=0.0
)
