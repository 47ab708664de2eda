/*
 * Suspending extension that returns the result of driverApi.getVehicleList with no arguments.
 */
package app.data.repository

suspend fun DriverRepository.getVehicleListSuspend() = driverApi.getVehicleList()
