/*
 * One past-journey row of display strings; head is also passed to PastJourneyList, and every
 * property has a default.
 */
package com.evsatix.driver.domain.model

data class JourneyListDetails(
     val head: String? = "",
     val earnings : String = "",
     val time: String? = "",
     val cancelStatus: String? = null,
    val destinationA : String? = "",
    val destinationB : String? = "",
    val refJourneyId : String? = "",
     val multiStops : Boolean? = false
) : PastJourneyList(head)
