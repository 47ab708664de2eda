/*
 * Ties a fare value to one journey and its date-time text. It is parcelled as two strings followed
 * by a double.
 */
package com.evsatix.driver.domain.model

import android.os.Parcel
import android.os.Parcelable

data class FareAdjustment(
    var journeyId: String,
    var journeyDateTime: String,
    var fareValue: Double
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(journeyId)
        dest.writeString(journeyDateTime)
        dest.writeDouble(fareValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FareAdjustment> {
        override fun createFromParcel(parcel: Parcel): FareAdjustment {
            // The arguments are read in the order writeToParcel wrote them. Swapping the two
            // string reads would quietly swap the journey id and the date-time.
            return FareAdjustment(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<FareAdjustment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FareAdjustment> = Creator()
    }
}
