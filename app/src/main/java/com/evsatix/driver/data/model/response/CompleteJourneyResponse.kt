/*
 * Pairs a completed journey with a server message. When parcelled, the nested data's fields are
 * written inline, followed by the message. Reading mirrors that order, so the message is read
 * correctly only if CompleteJourneyData consumes exactly what it wrote. A null message throws on
 * read.
 */
package com.evsatix.driver.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class CompleteJourneyResponse(
    val data: CompleteJourneyData,
    val message: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        CompleteJourneyData.CREATOR.createFromParcel(parcel),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CompleteJourneyResponse> {
        override fun createFromParcel(parcel: Parcel): CompleteJourneyResponse {
            return CompleteJourneyResponse(parcel)
        }

        override fun newArray(size: Int): Array<CompleteJourneyResponse?> {
            return arrayOfNulls(size)
        }
    }
}
