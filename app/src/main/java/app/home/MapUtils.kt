/*
 * A single holder for the whole process; every reader sees the last address assigned.
 */
package app.home

/** The driver's last known address ("current_address"), set when the home screen opens. */
object MapUtils {
    var address: String = ""
}
