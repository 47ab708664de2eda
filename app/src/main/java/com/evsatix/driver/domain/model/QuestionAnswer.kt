package com.evsatix.driver.domain.model

import android.os.Parcelable
import android.os.Parcel

/**
 * Only the three constructor properties are written to a Parcel, so fields added in the body are
 * not carried across a Bundle.
 */
data class QuestionAnswer(var id : Int, var question : String, var answer : String) : Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(question)
        parcel.writeString(answer)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<QuestionAnswer> {
        override fun createFromParcel(parcel: Parcel) =
            QuestionAnswer(parcel.readInt(), parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<QuestionAnswer>(size)
    }
}
