/*
 * Holds a badge's name, image, count and description lines, which default to an empty list.
 */
package com.evsatix.driver.data.model.response

data class BadgesData(
    val count: Int,
    val description: List<String> = arrayListOf(),
    val image: String,
    val name: String
)
