/*
 * Pairs an OnlineData payload with a message that may hold any type.
 */
package com.evsatix.driver.data.model.response

data class OnlineStatusResponse(
    val `data`: OnlineData,
    val message: Any
)
