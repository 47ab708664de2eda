/*
 * Defines the two navigation apps by stored value, with MapApp and NavigationApp as aliases.
 */
package app.audio

/** The navigation app the driver picked in settings; value is what pref selected_map stores. */
enum class MapType(val value: Int) {
    WAZE(0),
    GOOGLE_MAP(1)
}

typealias MapApp = MapType

typealias NavigationApp = MapType
