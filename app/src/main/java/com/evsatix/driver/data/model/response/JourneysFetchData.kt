/*
 * Holds a total count and a list of JourneyInfo and parcels them as the count, then the list
 * length with no null flag, then each journey through JourneyInfo's own writer, reading them back
 * in that order. count is stored apart from the list length, so the two can differ, and they keep
 * the same values after a round trip.
 */
package com.evsatix.driver.data.model.response

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class JourneysFetchData(
    val count: Int,
    val journeyInfo: List<JourneyInfo> = mutableListOf()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
        parcel.writeInt(journeyInfo.size)
        journeyInfo.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JourneysFetchData> {
        override fun createFromParcel(parcel: Parcel): JourneysFetchData {
            val count = parcel.readInt()
            val size = parcel.readInt()
            val list = ArrayList<JourneyInfo>(size)
            repeat(size) {
                list.add(JourneyInfo.createFromParcel(parcel))
            }
            return JourneysFetchData(count, list)
        }

        override fun newArray(size: Int): Array<JourneysFetchData?> {
            return arrayOfNulls(size)
        }
    }
}
