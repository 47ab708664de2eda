/*
 * Holds the route and location APIs and gives the routes API to BaseSafeApiCall.
 */
package app.data.repository

import com.evsatix.driver.network.LocationAPI
import com.evsatix.driver.network.RoutesAPI

class DriverApiHolder(
val routesApi: RoutesAPI,
val locationApi: LocationAPI
) : BaseSafeApiCall<RoutesAPI>(routesApi)
