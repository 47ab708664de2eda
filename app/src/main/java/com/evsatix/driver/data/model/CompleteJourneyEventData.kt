/*
 * Carries a journey's reference id, fare, payment mode, distance, time and customer name as
 * strings so the whole set can travel between Android components in a Parcel. writeToParcel and
 * Creator.createFromParcel read and write the six fields by position, so both must keep the same
 * order.
 */
package com.evsatix.driver.data.model

import android.os.Parcel
import android.os.Parcelable

data class CompleteJourneyEventData(
    val refJourneyId: String?,
    val totalFare: String? = "0.0",
    val paymentMode: String? = "1",
    val totalDistance: String? = "0.0",
    val totalTime: String? = "0.0",
    val customerName: String? = "",
) : Parcelable {

    /**
     * Writes in constructor order; reordering these lines without changing createFromParcel would
     * swap values on the way back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(refJourneyId)
        dest.writeString(totalFare)
        dest.writeString(paymentMode)
        dest.writeString(totalDistance)
        dest.writeString(totalTime)
        dest.writeString(customerName)
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CompleteJourneyEventData> {
        override fun createFromParcel(parcel: Parcel): CompleteJourneyEventData {
            // All six arguments are passed, so defaults like "0.0" never apply here; a null
            // written out comes back as null.
            return CompleteJourneyEventData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CompleteJourneyEventData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android's Parcelable machinery looks up by
         * that exact name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CompleteJourneyEventData> = Creator()
    }
}
