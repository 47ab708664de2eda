/*
 * Wraps a VersionData payload and a message string, both non-null.
 */
package com.evsatix.driver.data.model.response

data class VersionResponse(
    val data: VersionData,
    val message: String
)
