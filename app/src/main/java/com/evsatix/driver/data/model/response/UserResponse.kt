package com.evsatix.driver.data.model.response

/** A user from user/fetchOne. */
data class UserResponse(
    val data: Data?
) {
    data class Data(val name: String?, val mobileNumber: Long)
}
