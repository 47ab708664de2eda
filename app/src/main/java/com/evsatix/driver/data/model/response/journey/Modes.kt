/*
 * Describes a mode with text, image references, an integer modeType and an optional list of Option
 * entries, and parcels it with writeToParcel and Creator kept in lockstep. The nullable option
 * list is encoded as a presence flag, followed by a count and each Option's own parcel data.
 */
package com.evsatix.driver.data.model.response.journey

import android.os.Parcel
import android.os.Parcelable

data class Modes(
    val description: String,
    val icon: String?,
    val image: String,
    val modeType: Int,
    val option: List<Option>? = ArrayList(),
    val refModeId: String,
    val title: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        // icon may be null; writeString accepts null and readString returns it, so the reader
        // reads it without !!.
        parcel.writeString(icon)
        parcel.writeString(image)
        parcel.writeInt(modeType)
        // Presence flag, then size and each option
        val option = this.option
        if (option == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(option.size)
            for (item in option) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(refModeId)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Modes> {
        override fun createFromParcel(parcel: Parcel): Modes {
            val description = parcel.readString()!!
            val icon = parcel.readString()
            val image = parcel.readString()!!
            val modeType = parcel.readInt()
            // A flag of 0 rebuilds null. Otherwise, for example, 1, 2 followed by two Option
            // records rebuilds a two-item list, while 1, 0 gives an empty list rather than null.
            val option: ArrayList<Option>?
            if (parcel.readInt() == 0) {
                option = null
            } else {
                val size = parcel.readInt()
                option = ArrayList(size)
                repeat(size) {
                    option.add(Option.CREATOR.createFromParcel(parcel))
                }
            }
            val refModeId = parcel.readString()!!
            val title = parcel.readString()!!
            return Modes(description, icon, image, modeType, option, refModeId, title)
        }

        override fun newArray(size: Int): Array<Modes?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Modes> = Creator()
    }
}
