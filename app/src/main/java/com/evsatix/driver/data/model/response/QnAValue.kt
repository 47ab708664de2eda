/*
 * Pairs one question with its list of answers, empty by default.
 */
package com.evsatix.driver.data.model.response

data class QnAValue(
    val answer: List<String> = arrayListOf(),
    val question: String
)
