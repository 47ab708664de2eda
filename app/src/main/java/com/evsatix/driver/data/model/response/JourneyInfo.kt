/*
 * Carries one journey's pickup, dropoff, status codes, nested add-ons, events, stops, modes and
 * fare, and turns it into an Android Parcel and back. A Parcel holds no field names, so
 * writeToParcel and CREATOR.createFromParcel must walk the fields in exactly the same order. Each
 * nested element writes and reads itself through its own writeToParcel and CREATOR.
 * JourneysFetchData uses this pair to parcel whole lists of journeys, so a read that consumes too
 * few or too many values shifts every journey after it.
 */
package com.evsatix.driver.data.model.response

import android.os.Parcel
import android.os.Parcelable

import com.evsatix.driver.data.model.response.journey.Fare

import java.util.ArrayList

/**
 * The plain strings go through writeString, which keeps null by itself, so they need no presence
 * flag. journeyDay defaults to an empty string only when it is built in code, and a null written
 * to the parcel comes back as null.
 */
data class JourneyInfo(
    val addOns: List<AddOn>?,
    val dropoffLatitude: Double,
    val dropoffLocation: String?,
    val dropoffLongitude: Double,
    val journeyEvents: List<JourneyEvent>?,
    val journeyStatus: Int,
    val journeySubType: Int,
    val journeyType: Int,
    val modes: Modes? = null,
    val pickupLatitude: Double,
    val pickupLocation: String?,
    val pickupLongitude: Double,
    val pickupTime: String?,
    val refJourneyId: String?,
    val stops: List<Stop>?,
    var journeyDay: String? = "",
    var fare: Fare? = null
) : Parcelable {

    // Nullable lists and objects are preceded by a 0/1 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (addOns == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A list is written as flag, count, then its elements: two add-ons write 1, 2, then
            // each add-on's own fields. An empty list writes 1, 0 and is read back as an empty
            // list, not null.
            parcel.writeInt(addOns.size)
            addOns.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeDouble(dropoffLatitude)
        parcel.writeString(dropoffLocation)
        parcel.writeDouble(dropoffLongitude)
        if (journeyEvents == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(journeyEvents.size)
            journeyEvents.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(journeyStatus)
        parcel.writeInt(journeySubType)
        parcel.writeInt(journeyType)
        if (modes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Modes is a single object, so no size follows its flag, unlike the lists.
            modes.writeToParcel(parcel, flags)
        }
        parcel.writeDouble(pickupLatitude)
        parcel.writeString(pickupLocation)
        parcel.writeDouble(pickupLongitude)
        parcel.writeString(pickupTime)
        parcel.writeString(refJourneyId)
        if (stops == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(stops.size)
            stops.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(journeyDay)
        // fare is a var, so Kotlin cannot smart-cast the property after a null check; the local
        // copy makes the check and the call below see the same value.
        val fare = this.fare
        if (fare == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            fare.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returning 0 declares that the parcelled contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the static CREATOR name, which this named companion object
     * provides.
     */
    companion object CREATOR : Parcelable.Creator<JourneyInfo> {
        override fun createFromParcel(parcel: Parcel): JourneyInfo {
            // Each flag read here consumes the int written just before its value; a zero gives
            // null and reads nothing more for that field.
            val addOns = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // The capacity is set to the read count, so the list does not grow while it fills.
                val list = ArrayList<AddOn>(size)
                repeat(size) {
                    list.add(AddOn.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val dropoffLatitude = parcel.readDouble()
            val dropoffLocation = parcel.readString()
            val dropoffLongitude = parcel.readDouble()
            val journeyEvents = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<JourneyEvent>(size)
                repeat(size) {
                    list.add(JourneyEvent.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val journeyStatus = parcel.readInt()
            val journeySubType = parcel.readInt()
            val journeyType = parcel.readInt()
            val modes = if (parcel.readInt() == 0) null else Modes.CREATOR.createFromParcel(parcel)
            val pickupLatitude = parcel.readDouble()
            val pickupLocation = parcel.readString()
            val pickupLongitude = parcel.readDouble()
            val pickupTime = parcel.readString()
            val refJourneyId = parcel.readString()
            val stops = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Stop>(size)
                repeat(size) {
                    list.add(Stop.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val journeyDay = parcel.readString()
            // Testing != 0 is the same check as == 0 above, with the branches swapped.
            val fare = if (parcel.readInt() != 0) Fare.CREATOR.createFromParcel(parcel) else null
            return JourneyInfo(
                addOns,
                dropoffLatitude,
                dropoffLocation,
                dropoffLongitude,
                journeyEvents,
                journeyStatus,
                journeySubType,
                journeyType,
                modes,
                pickupLatitude,
                pickupLocation,
                pickupLongitude,
                pickupTime,
                refJourneyId,
                stops,
                journeyDay,
                fare
            )
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<JourneyInfo?> {
            return arrayOfNulls(size)
        }
    }
}
