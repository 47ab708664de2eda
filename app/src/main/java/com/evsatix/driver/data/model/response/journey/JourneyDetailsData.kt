/*
 * Holds the full details of one journey and moves them through an Android Parcel. writeToParcel
 * writes every field as one flat sequence, and Creator.createFromParcel reads that sequence back
 * in the same order to rebuild the object. Nothing in the stream marks where a field starts or
 * ends, so both methods must list the fields in exactly the same order and in the same way. If a
 * field is added, removed or moved in one method, every later read in the other method will be out
 * of place.
 */
package com.evsatix.driver.data.model.response.journey

import android.os.Parcel
import android.os.Parcelable

/**
 * journeyStatus is the only var property, so it is the only field that can be changed after the
 * object is built. Every other field can only change by making a new instance.
 */
data class JourneyDetailsData (

	val addOns: ArrayList<AddOn> = arrayListOf(),

	val cancelReason: CancelReason?,

	val customer: Customer,

	val dropoffLocation: String,

	val dropoffLatitude: Double,

	val dropoffLongitude: Double,

	val dropoffTime: String? = null,

	val journeyEvents: List<JourneyEvent> = arrayListOf(),

	val journeyId: String?,

	var journeyStatus: Int,

	val journeySubType: Int?,

	val journeyType: Int,

	val fare: Fare? = null,

	val modes: Modes? = null,

	val payment: Payment? = null,

	val customerRating: CustomerRating? = null,

	val pickupLatitude: Double,

	val pickupLocation: String,

	val pickupLongitude: Double,

	val pickupTime: String?,

	val time: String?,

	val distance: String?,

	val refJourneyId: String,

	val stops: List<Stop> = arrayListOf(),

	val vehicle: Vehicle?,

	val vehicleCategory: VehicleCategory?,

	val guest: Guest?,

	val snapshot: String?,

	val notes: String? = null,


	val driverModesSetup:Boolean = false,
	val driverAddOnsSetup:Boolean = false


) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Each list is written as its size followed by its elements. For example, two add-ons are
		// written as the int 2 followed by two AddOn records, and the reader then loops twice.
		parcel.writeInt(addOns.size)
		for(i in addOns)
			i.writeToParcel(parcel, flags)

		// Nullable values are preceded by a 0/1 presence flag
		if (cancelReason == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			cancelReason!!.writeToParcel(parcel, flags)
		}
		// The customer is not nullable, so it has no presence flag and is written directly.
		customer.writeToParcel(parcel, flags)
		parcel.writeString(dropoffLocation)
		parcel.writeDouble(dropoffLatitude)
		parcel.writeDouble(dropoffLongitude)
		parcel.writeString(dropoffTime)

		parcel.writeInt(journeyEvents.size)
		for(i in journeyEvents)
			i.writeToParcel(parcel, flags)

		parcel.writeString(journeyId)
		parcel.writeInt(journeyStatus)
		// For a nullable Int, a value of 3 is written as 1 then 3, while null is written as 0
		// alone. The reader then skips its second readInt.
		if (journeySubType == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(journeySubType!!)
		}
		parcel.writeInt(journeyType)
		if (fare == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			fare!!.writeToParcel(parcel, flags)
		}
		if (modes == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			modes!!.writeToParcel(parcel, flags)
		}
		if (payment == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			payment!!.writeToParcel(parcel, flags)
		}
		if (customerRating == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			customerRating!!.writeToParcel(parcel, flags)
		}
		// Two doubles are written here with a string between them. The reader must keep this same
		// order.
		parcel.writeDouble(pickupLatitude)
		parcel.writeString(pickupLocation)
		parcel.writeDouble(pickupLongitude)
		parcel.writeString(pickupTime)
		parcel.writeString(time)
		parcel.writeString(distance)
		parcel.writeString(refJourneyId)

		parcel.writeInt(stops.size)
		for(i in stops)
			i.writeToParcel(parcel, flags)

		if (vehicle == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			vehicle!!.writeToParcel(parcel, flags)
		}
		if (vehicleCategory == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			vehicleCategory!!.writeToParcel(parcel, flags)
		}
		if (guest == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			guest!!.writeToParcel(parcel, flags)
		}
		parcel.writeString(snapshot)
		parcel.writeString(notes)
		// Booleans are written as 1 for true and 0 for false. The reader turns any value other
		// than zero into true.
		parcel.writeInt(if (driverModesSetup) 1 else 0)
		parcel.writeInt(if (driverAddOnsSetup) 1 else 0)
	}

	/**
	 * Returning 0 says the written data holds no file descriptors.
	 */
	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<JourneyDetailsData> {
		override fun createFromParcel(parcel: Parcel): JourneyDetailsData {
			// The size read first sets the starting capacity of the list. It also sets how many
			// elements are decoded.
			val addOnsSize = parcel.readInt()
			val addOns = ArrayList<AddOn>(addOnsSize)
			for (i in 0 until addOnsSize)
				addOns.add(AddOn.CREATOR.createFromParcel(parcel))
			val cancelReason = if (parcel.readInt() == 0) null else CancelReason.CREATOR.createFromParcel(parcel)
			val customer = Customer.CREATOR.createFromParcel(parcel)
			// The `!!` fails if the string is null, so dropoffLocation, pickupLocation and
			// refJourneyId must be written as non-null strings. The writer's non-null types make
			// sure of this.
			val dropoffLocation = parcel.readString()!!
			val dropoffLatitude = parcel.readDouble()
			val dropoffLongitude = parcel.readDouble()
			val dropoffTime = parcel.readString()
			val journeyEventsSize = parcel.readInt()
			val journeyEvents = ArrayList<JourneyEvent>(journeyEventsSize)
			for (i in 0 until journeyEventsSize)
				journeyEvents.add(JourneyEvent.CREATOR.createFromParcel(parcel))
			val journeyId = parcel.readString()
			val journeyStatus = parcel.readInt()
			// This reads the presence flag first. The value is read only when the flag is not 0.
			val journeySubType = if (parcel.readInt() == 0) null else parcel.readInt()
			val journeyType = parcel.readInt()
			val fare = if (parcel.readInt() == 0) null else Fare.CREATOR.createFromParcel(parcel)
			val modes = if (parcel.readInt() == 0) null else Modes.CREATOR.createFromParcel(parcel)
			val payment = if (parcel.readInt() == 0) null else Payment.CREATOR.createFromParcel(parcel)
			val customerRating = if (parcel.readInt() == 0) null else CustomerRating.CREATOR.createFromParcel(parcel)
			val pickupLatitude = parcel.readDouble()
			val pickupLocation = parcel.readString()!!
			val pickupLongitude = parcel.readDouble()
			val pickupTime = parcel.readString()
			val time = parcel.readString()
			val distance = parcel.readString()
			val refJourneyId = parcel.readString()!!
			val stopsSize = parcel.readInt()
			val stops = ArrayList<Stop>(stopsSize)
			for (i in 0 until stopsSize)
				stops.add(Stop.CREATOR.createFromParcel(parcel))
			val vehicle = if (parcel.readInt() == 0) null else Vehicle.CREATOR.createFromParcel(parcel)
			val vehicleCategory = if (parcel.readInt() == 0) null else VehicleCategory.CREATOR.createFromParcel(parcel)
			val guest = if (parcel.readInt() == 0) null else Guest.CREATOR.createFromParcel(parcel)
			val snapshot = parcel.readString()
			val notes = parcel.readString()
			val driverModesSetup = parcel.readInt() != 0
			val driverAddOnsSetup = parcel.readInt() != 0
			// The arguments are passed by position, so they must follow the constructor's
			// parameter order. This order is the same as the field order but differs from the read
			// order, for example around pickupLocation. Passing every argument means no default
			// values are used.
			return JourneyDetailsData(addOns, cancelReason, customer, dropoffLocation, dropoffLatitude,
				dropoffLongitude, dropoffTime, journeyEvents, journeyId, journeyStatus, journeySubType,
				journeyType, fare, modes, payment, customerRating, pickupLatitude, pickupLocation,
				pickupLongitude, pickupTime, time, distance, refJourneyId, stops, vehicle, vehicleCategory,
				guest, snapshot, notes, driverModesSetup, driverAddOnsSetup)
		}

		/**
		 * Returns an array of the requested size, filled with nulls, for the framework to fill in.
		 */
		override fun newArray(size: Int): Array<JourneyDetailsData?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<JourneyDetailsData> = Creator()
	}
}
