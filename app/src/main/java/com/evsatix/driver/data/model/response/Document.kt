/*
 * Immutable document record in which expiryDate defaults to null, so it may be absent.
 */
package com.evsatix.driver.data.model.response

data class Document(
    val documentId: String,
    val documentName: String,
    val expiryDate: String? = null
)
