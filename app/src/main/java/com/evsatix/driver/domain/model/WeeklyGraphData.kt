/*
 * Holds one graph entry made of an integer id, a date string and an integer amount.
 */
package com.evsatix.driver.domain.model

data class WeeklyGraphData(var id: Int,
                           var date: String,
                            var amount: Int)
