/*
 * Wraps one required user ID string, with data-class value equality and copy.
 */
package com.evsatix.driver.data.model.request

data class ModeSetupRequest(
    val userID: String
)
