package app.data.repository

import com.evsatix.driver.data.model.request.SendCurrentLocation

/** Post current location. */
suspend fun DriverApiHolder.postCurrentLocation(
    sendCurrentLocation: SendCurrentLocation,
): Any? {
    // Goes through the holder's locationApi; errors propagate to the caller uncaught.
    return locationApi.postCurrentLocation(sendCurrentLocation)
}
