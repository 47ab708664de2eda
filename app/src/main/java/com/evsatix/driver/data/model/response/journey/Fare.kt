package com.evsatix.driver.data.model.response.journey

import android.os.Parcel
import android.os.Parcelable

/** The fare of a journey and its parts. */
data class Fare(
    val totalFare: Double? = null,
    val netFare: Double? = null,
    val adjustments: Double? = null,
    val convenienceFee: Double? = null,
    val tip: Double? = null,
    val extras: Double? = null,
    val salik: Double? = null,
    val airportFee: Double? = null,
    val interEmirateFee: Double? = null,
    val addOns: Double? = null,
    val otherCharges: Double? = null,
    val rtaFee: Double? = null,
    val modificationFee: Double? = null,
    val discount: Double? = null,
    val fare: Double? = null,
    val fareTolls: Double? = null,
    val prePickUpWaitTimeFee: Double? = null,
    val others: Double? = null,
    val fareCharity: Double? = null,
    val peakAmount: Double? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(totalFare, netFare, adjustments, convenienceFee, tip, extras, salik, airportFee, interEmirateFee, addOns, otherCharges, rtaFee, modificationFee, discount, fare, fareTolls, prePickUpWaitTimeFee, others, fareCharity, peakAmount).forEach { parcel.writeValue(it) }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Fare> {
        override fun createFromParcel(parcel: Parcel): Fare {
            val v = List(20) { parcel.readValue(Double::class.java.classLoader) as Double? }
            return Fare(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15], v[16], v[17], v[18], v[19])
        }

        override fun newArray(size: Int) = arrayOfNulls<Fare>(size)
    }
}
