/*
 * Carries an appVersion string and a forced flag, both required.
 */
package com.evsatix.driver.data.model.response

data class VersionData(
    val appVersion: String,
    val forced: Boolean
)
