/*
 * Runs one map update on a MapFragment chosen by taskType: type 0 moves the camera to the current
 * position, type 1 rebuilds route markers from the stored journey and resets the address bar,
 * types 2 and 3 remove stop markers, and any other type reposts a type 0 task to the UI thread
 * only while the fragment is added.
 */
package app.home

import app.util.CommonUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.evsatix.driver.domain.model.MapUpdateUiModel

class MapTaskRunnable(private val fragment: MapFragment, private val taskType: Int) : Runnable {
    override fun run() {
        when (taskType) {
            // Zoom comes from the "mapZoomLevel" config string, so "17" gives 17.0f and a missing
            // key gives 15.0f; a non-numeric string makes toFloat throw.
            0 -> {
                fragment.currentLatLng?.let { latLng ->
                    fragment.googleMap?.let { map ->
                        val zoomLevelStr = fragment.viewModel.remoteConfigRepository.getRemoteAppConfig()["mapZoomLevel"] as String?
                        val zoomLevel = zoomLevelStr?.toFloat() ?: 15.0f
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel))
                    }
                }
            }
            1 -> {
                fragment.updateRouteMarkers(MapUpdateUiModel(
                    journeyStatus = fragment.journeyStage,
                    pickupLocation = fragment.journeyDetails?.let { CommonUtils.toPickupLocation(it) },
                    stopOne = fragment.journeyDetails?.let { CommonUtils.toStopOne(it) },
                    stopTwo = fragment.journeyDetails?.let { CommonUtils.toStopTwo(it) },
                    dropOffLocation = fragment.journeyDetails?.let { CommonUtils.toDropOffLocation(it) },
                ))
                val addressBar = fragment.addressBar
                addressBar.setOnRideView(0)
            }
            2 -> fragment.stopOneMarker?.remove()
            3 -> {
                fragment.stopOneMarker?.remove()
                fragment.stopTwoMarker?.remove()
            }
            else -> if (fragment.isAdded) { fragment.requireActivity().runOnUiThread(MapTaskRunnable(fragment, 0)) }
        }
    }
}
