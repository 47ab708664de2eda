/*
 * Immutable value holding a title and a description; generated equality compares both strings.
 */
package com.evsatix.driver.data.model

data class MessageObject(
    val title: String,
    val description: String
)
