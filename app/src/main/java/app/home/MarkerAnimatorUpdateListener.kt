/*
 * Moves a marker along a straight line in latitude and longitude as an animator runs, setting the
 * same fixed rotation each frame. For example, with a fraction of 0.25 on a move from (10, 20) to
 * (14, 28), the marker sits at (11, 22).
 */
package app.home

import android.animation.ValueAnimator
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

class MarkerAnimatorUpdateListener(
    private val owner: MapFragment,
    private val fromPosition: LatLng,
    private val toPosition: LatLng,
    private val marker: Marker,
    private val rotation: Float,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction =
            animation.animatedFraction
        val startLat: Double = fromPosition.latitude
        val startLng: Double = fromPosition.longitude
        val endLat: Double = toPosition.latitude
        val endLng: Double = toPosition.longitude
        marker.position =  LatLng(
            startLat + fraction * (endLat - startLat),
            startLng + fraction * (endLng - startLng)
        )
        marker.rotation = rotation
    }
}
