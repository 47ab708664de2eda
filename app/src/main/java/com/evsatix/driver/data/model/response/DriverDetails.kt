/*
 * Driver profile whose top-level fields all have defaults, mostly null, so an instance can be
 * built with no arguments.
 */
package com.evsatix.driver.data.model.response

data class DriverDetails(
    val _id: String? = null,
    val refUserId: String? = null,
    val bio: String? = null,
    val createdAt: String? = null,
    val documents: List<DriverDocument> = arrayListOf(),
    val drivingSince: String? = null,
    val languages: List<String>? = null,
    val updatedAt: String? = null,
) {
    /**
     * Unlike the outer fields, every document field here is required and non-null.
     */
    data class DriverDocument(
        val _id: String,
        val documentUrl: String,
        val documentId: String,
        val documentName: String,
        val documentSubType: Int,
        val documentType: Int,
    )
}
