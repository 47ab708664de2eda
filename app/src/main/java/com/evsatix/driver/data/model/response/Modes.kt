/*
 * Holds one mode entry of a response and lets it pass between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must agree field by field, so the read order mirrors
 * the write order exactly.
 */
package com.evsatix.driver.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class Modes(val _id: String?,
                 val modeType:Int,
                 val refModeId:String?,
                 val snapshot: Snapshot?,
                 val title : String? = "") : Parcelable{
    companion object CREATOR : Parcelable.Creator<Modes> {
        override fun createFromParcel(parcel: Parcel): Modes {
            // The int flag is read before the snapshot, so a 0 gives null without consuming any
            // Snapshot bytes.
            return Modes(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Snapshot.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Modes?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(_id)
        dest.writeInt(modeType)
        dest.writeString(refModeId)
        // A leading 0/1 marks whether a snapshot follows
        if (snapshot == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            snapshot.writeToParcel(dest, flags)
        }
        // The title is written last, so it must stay the last value read.
        dest.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }
}
