package com.evsatix.driver.domain.model

import android.os.Parcel
import android.os.Parcelable

/** A driver badge: its name (type), image, how often it was earned and its conditions. */
data class Badge(
    val type: String?,
    val id: Int,
    val image: String?,
    val count: Int,
    val description: List<String> = emptyList()
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeInt(id)
        dest.writeString(image)
        dest.writeInt(count)
        dest.writeStringList(description)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Badge> {
        override fun createFromParcel(parcel: Parcel) = Badge(
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.createStringArrayList() ?: emptyList()
        )

        override fun newArray(size: Int) = arrayOfNulls<Badge>(size)
    }
}
