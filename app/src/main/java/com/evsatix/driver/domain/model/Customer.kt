package com.evsatix.driver.domain.model

/** The customer of a journey as the screens show them. */
data class Customer(
    val name: String?,
    val mobileNumber: String?
)
