package com.evsatix.driver.domain.model

/** One cancel reason the driver can pick. */
data class CancelReasonUiModel(val id: String?, val reason: String?)
