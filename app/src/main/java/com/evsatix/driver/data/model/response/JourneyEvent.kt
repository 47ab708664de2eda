/*
 * Holds one journey event (its id, event code, coordinates and time) and implements Parcelable so
 * it can be written to and rebuilt from an Android Parcel.
 */
package com.evsatix.driver.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class JourneyEvent(
    val _id: String?,
    val eventId: Int,
    val eventLatitude: Double,
    val eventLongitude: Double,
    val eventTime: String?
) : Parcelable {

    /**
     * Fields are written in a fixed order that createFromParcel must read back identically, or
     * values land in the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(_id)
        dest.writeInt(eventId)
        dest.writeDouble(eventLatitude)
        dest.writeDouble(eventLongitude)
        dest.writeString(eventTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JourneyEvent> {
        override fun createFromParcel(parcel: Parcel): JourneyEvent {
            // Reads id, eventId, latitude, longitude and time in write order; nullable strings
            // keep nulls.
            return JourneyEvent(
                parcel.readString(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<JourneyEvent?> {
            return arrayOfNulls(size)
        }
    }
}
