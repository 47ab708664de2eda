/*
 * Each flow pairs the key a screen passes with the walkthrough level it requests.
 */
package app.audio

/**
 * App tour flows: the key a screen passes as the "flow" argument, and the walkthrough type the
 * server is asked for.
 */
enum class TourFlow(val key: String, val level: Int) {
    HOME_SCREEN("homescreen", 1)
}
