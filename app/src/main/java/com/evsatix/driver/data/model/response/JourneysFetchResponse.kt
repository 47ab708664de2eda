/*
 * Pairs the journey fetch data, which Gson reads from the JSON key data, with a message. The
 * nested data is parcelled first and the message after it, and both are read back in that order.
 */
package com.evsatix.driver.data.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class JourneysFetchResponse(
    @SerializedName("data")
    val journeyFetchData: JourneysFetchData,
    val message: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        journeyFetchData.writeToParcel(parcel, flags)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JourneysFetchResponse> {
        override fun createFromParcel(parcel: Parcel): JourneysFetchResponse {
            // The !! makes reading throw a NullPointerException if the message was parcelled as
            // null.
            return JourneysFetchResponse(JourneysFetchData.createFromParcel(parcel), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<JourneysFetchResponse?> {
            return arrayOfNulls(size)
        }
    }
}
