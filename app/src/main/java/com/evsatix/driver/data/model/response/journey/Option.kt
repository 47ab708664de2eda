package com.evsatix.driver.data.model.response.journey

import android.os.Parcel
import android.os.Parcelable

/** One option of a mode, with the choice made for it. */
data class Option(
    val label: String?,
    val image: String?,
    val options: Options
) : Parcelable {
    data class Options(val label: String?, val value: String?)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(image)
        parcel.writeString(options.label)
        parcel.writeString(options.value)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Option> {
        override fun createFromParcel(parcel: Parcel) =
            Option(parcel.readString(), parcel.readString(), Options(parcel.readString(), parcel.readString()))

        override fun newArray(size: Int) = arrayOfNulls<Option>(size)
    }
}
