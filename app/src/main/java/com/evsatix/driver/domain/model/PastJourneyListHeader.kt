/*
 * Data subclass that passes its name up as the inherited header value.
 */
package com.evsatix.driver.domain.model

data class PastJourneyListHeader(val name: String?) : PastJourneyList(name)
