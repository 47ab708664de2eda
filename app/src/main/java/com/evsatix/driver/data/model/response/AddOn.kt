/*
 * Holds one add-on's price, quantity and identifiers, written to a Parcel and rebuilt from it in
 * one fixed field order.
 */
package com.evsatix.driver.data.model.response

import android.os.Parcelable
import android.os.Parcel

/**
 * Parcelable for Bundles and Intents; _id, name and refAddOnItemId may be null.
 */
data class AddOn(
    val _id: String?,
    val price: Double,
    val name: String?,
    val quantity: Int,
    val refAddOnItemId: String?
) : Parcelable {
    /**
     * Write order must match the read order in createFromParcel; swapping any two writes would
     * misread every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeDouble(price)
        parcel.writeString(name)
        parcel.writeInt(quantity)
        parcel.writeString(refAddOnItemId)
    }

    /**
     * Returns no flags because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AddOn> {
        override fun createFromParcel(parcel: Parcel) =
            AddOn(parcel.readString(), parcel.readDouble(), parcel.readString(), parcel.readInt(), parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<AddOn>(size)
    }
}
