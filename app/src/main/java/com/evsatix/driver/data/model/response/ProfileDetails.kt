/*
 * Describes a user profile: contact details, online status, supplier link, documents and optional
 * driver details.
 */
package com.evsatix.driver.data.model.response

data class ProfileDetails(
    val countryCode: String,
    val documents: List<Document> = arrayListOf(),
    val emailId: String? = null,
    val isOnline: Boolean,
    val mobileNumber: Long,
    val name: String,
    val refSupplierId: String,
    val supplierName: String? = null,
    val userId: String,
    val userProfile: String? = null,
    val driverDetails: DriverDetails? = null
)
