/*
 * Carries one FAQ category's name and description alongside its refConfigFaqId string.
 */
package com.evsatix.driver.data.model.response

data class RefConfigFaqId(
    val categoryDescription: String,
    val categoryName: String,
    val refConfigFaqId: String
)
