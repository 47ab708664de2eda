package com.evsatix.driver.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the three constructor properties only, so fields
 * added in the body are not carried across a Bundle.
 */
@Parcelize
data class QuestionAnswer(var id : Int, var question : String, var answer : String) : Parcelable{

}
