/*
 * Token response where Gson maps the JSON "data" key to tokenData, which may be null.
 */
package com.evsatix.driver.data.model.response

import com.google.gson.annotations.SerializedName

data class CreateNewToken(
    @SerializedName("data")
    val tokenData: TokenData?,
    val message: String,
    val success: Boolean
)
