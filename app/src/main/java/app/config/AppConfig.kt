/*
 * Holds shared constants for addresses, missing values and polling, helpers that map vehicle types
 * to names, and two mutable values shared across the process. Only vehicle type 2 is TAXI; 0, 1 or
 * 3 all give LIMO.
 */
package app.config

/** App-wide constants and small helpers. */
object AppConfig {
    /** Sent as the address when none could be looked up. */
    const val DEFAULT_ADDRESS = ""
    /**
     * Has the same value as DEFAULT_ADDRESS under a second name, so changing that constant changes
     * both.
     */
    const val DEFAULT_LOCATION = DEFAULT_ADDRESS
    const val NOT_AVAILABLE = "N/A"

    /** Pause between two journey status polls, in milliseconds. */
    const val JOURNEY_STATUS_REFRESH_DELAY = 10_000L

    /**
     * JvmStatic lets Java code call this as a static method; a null reference throws a
     * NullPointerException with no message.
     */
    @JvmStatic
    fun <T> checkNotNull(reference: T?): T = reference ?: throw NullPointerException()

    /** 1 is a limo, 2 a taxi. */
    fun toVehicleTypeName(vehicleType: Int): String = if (vehicleType == 2) "TAXI" else "LIMO"

    /** The vehicle classification sent with analytics events, by vehicle type. */
    fun toClassification(vehicleType: Int): String = toVehicleTypeName(vehicleType)

    /** Token of an online map service; while unset, addresses come from the device geocoder. */
    var mapAccessToken: String? = null

    /** First line of the driver's current address, once it has been looked up. */
    var locationAddress: String? = null
}
