/*
 * Holds a limit and an offset, both required, with no defaults.
 */
package com.evsatix.driver.data.model.request

data class ReviewRequest(
      val limit: Int,
      val offset: Int
)
