/*
 * Describes one add-on item by its image, name, unit price, quantity and reference id, and
 * implements Parcelable by hand so it can be passed between Android components.
 */
package com.evsatix.driver.data.model.response.journey

import android.os.Parcel
import android.os.Parcelable

data class AddOn(
    val image: String,
    val name: String,
    val price: Double,
    val quantity: Int,
    val refAddOnItemId: String
): Parcelable {
    /**
     * The write order must match the read order in createFromParcel exactly, or values land in the
     * wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(name)
        parcel.writeDouble(price)
        parcel.writeInt(quantity)
        parcel.writeString(refAddOnItemId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddOn> {
        override fun createFromParcel(parcel: Parcel): AddOn {
            // Each !! throws if the parcel yields a null string, because all three string fields
            // are non-null.
            return AddOn(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AddOn?> {
            return arrayOfNulls(size)
        }
    }

}
