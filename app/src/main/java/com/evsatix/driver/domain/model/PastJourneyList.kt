/*
 * Open base class holding a nullable header that subclasses pass in through their constructors.
 */
package com.evsatix.driver.domain.model

open class PastJourneyList(val header: String?)
