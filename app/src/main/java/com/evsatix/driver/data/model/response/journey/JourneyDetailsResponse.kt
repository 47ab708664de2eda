/*
 * Wraps a JourneyDetailsData payload and a message so the whole response can be parcelled, with
 * the payload's own parcel format placed ahead of the message.
 */
package com.evsatix.driver.data.model.response.journey

import android.os.Parcel
import android.os.Parcelable

data class JourneyDetailsResponse(
    val `data`: JourneyDetailsData,
    val message: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The payload is written inline with no null marker, so data must be non-null, and
        // JourneyDetailsData.CREATOR must consume exactly what it wrote.
        data.writeToParcel(parcel, flags)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<JourneyDetailsResponse> {
        override fun createFromParcel(parcel: Parcel): JourneyDetailsResponse {
            return JourneyDetailsResponse(
                JourneyDetailsData.CREATOR.createFromParcel(parcel),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<JourneyDetailsResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JourneyDetailsResponse> = Creator()
    }
}
