package common

/**
 * The swipe button's step on the journey screen: [code] is the journey status the swipe moves
 * to, [label] the text it shows.
 */
enum class JourneyStatus(val code: Int, val label: String) {
    ARRIVED(5, "Arrived"),
    STARTED(6, "Start journey"),
    STOP_ONE_ARRIVED(7, "Arrived at stop 1"),
    STOP_TWO_ARRIVED(8, "Arrived at stop 2"),
    COMPLETED(9, "Complete journey")
}
