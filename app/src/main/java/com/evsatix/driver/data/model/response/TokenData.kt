package com.evsatix.driver.data.model.response

/** Tokens issued by auth/createNewToken. */
data class TokenData(
    val accessToken: String,
    val refreshToken: String?
)
