/*
 * Records one journey event: an id, an integer eventId, latitude, longitude and a time string. It
 * parcels them field by field in a fixed order that Creator reads back.
 */
package com.evsatix.driver.data.model.response.journey

import android.os.Parcel
import android.os.Parcelable

data class JourneyEvent(
    val _id: String,
    val eventId: Int,
    val eventLatitude: Double,
    val eventLongitude: Double,
    val eventTime: String
) : Parcelable {

    /**
     * The order is string, int, double, double, string, and Creator reads with matching calls.
     * Adding a field means changing both sides at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeInt(eventId)
        parcel.writeDouble(eventLatitude)
        parcel.writeDouble(eventLongitude)
        parcel.writeString(eventTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<JourneyEvent> {
        override fun createFromParcel(parcel: Parcel): JourneyEvent {
            return JourneyEvent(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<JourneyEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JourneyEvent> = Creator()
    }
}
