/*
 * Response body wrapper holding a single Message, either text or an object.
 */
package com.evsatix.driver.network

data class ApiResponse(val message: Message)
