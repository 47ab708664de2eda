/*
 * Wraps a map Circle in a Runnable that removes it from the map when run, whatever removeType
 * holds.
 */
package app.home

import com.google.android.gms.maps.model.Circle

class CircleRemover(private val circle: Circle, private val removeType: Int) : Runnable {
    override fun run() {
        if (removeType == 0) {
            circle.remove()
        } else {
            circle.remove()
        }
    }
}
