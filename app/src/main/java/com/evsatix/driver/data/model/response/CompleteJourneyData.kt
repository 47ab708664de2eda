/*
 * Holds the summary of a finished journey, including route, optional stops, totals, payment mode,
 * add-ons and an optional snapshot, and passes it between Android components as a Parcel. The
 * secondary constructor reads values by position in exactly the order writeToParcel writes them,
 * so any field added, removed or reordered must change in both places.
 */
package com.evsatix.driver.data.model.response

import android.os.Parcel
import android.os.Parcelable
import com.evsatix.driver.data.model.response.journey.AddOn

data class CompleteJourneyData(
    val refJourneyId: String? = null,
    val customerName: String,
    val dropoffLocation: String,
    val dropoffTime: String,
    val paymentMode: Int,
    val pickupLocation: String,
    val pickupTime: String,
    val stopLocationOne: String?,
    val stopLocationTwo: String?,
    val stopTimeOne: String?,
    val stopTimeTwo: String?,
    val totalDistance: Double,
    val totalFare: Double,
    val totalTime: Double,
    val snapshot: String?,
    val addOns: ArrayList<AddOn> = arrayListOf()
) : Parcelable {
    /**
     * Values are read positionally. customerName, the pickup and dropoff fields, and their times
     * use !!, so a null written there makes reading throw NullPointerException. refJourneyId, the
     * stops and snapshot may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString(),
        // Add-ons are stored as a count followed by each entry
        parcel.readInt().let { size ->
            ArrayList<AddOn>(size).apply {
                // Each AddOn reads its own fields from the shared parcel. If AddOn reads more or
                // less than it writes, every later read is misaligned, including the message that
                // CompleteJourneyResponse reads next.
                repeat(size) { add(AddOn.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(refJourneyId)
        parcel.writeString(customerName)
        parcel.writeString(dropoffLocation)
        parcel.writeString(dropoffTime)
        parcel.writeInt(paymentMode)
        parcel.writeString(pickupLocation)
        parcel.writeString(pickupTime)
        parcel.writeString(stopLocationOne)
        parcel.writeString(stopLocationTwo)
        parcel.writeString(stopTimeOne)
        parcel.writeString(stopTimeTwo)
        parcel.writeDouble(totalDistance)
        parcel.writeDouble(totalFare)
        parcel.writeDouble(totalTime)
        parcel.writeString(snapshot)
        // Writing the size first lets the constructor know how many entries to read. An empty list
        // writes 0 and nothing else.
        parcel.writeInt(addOns.size)
        for (addOn in addOns) {
            addOn.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returning 0 means no file descriptors are flagged in the parcelled contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes a static CREATOR field, which Parcelable needs to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<CompleteJourneyData> {
        override fun createFromParcel(parcel: Parcel): CompleteJourneyData {
            return CompleteJourneyData(parcel)
        }

        override fun newArray(size: Int): Array<CompleteJourneyData?> {
            return arrayOfNulls(size)
        }
    }

}
