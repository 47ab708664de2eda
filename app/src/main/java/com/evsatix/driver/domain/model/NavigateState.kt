/*
 * Four navigation targets, declared as pickup, first stop, second stop, then destination.
 */
package com.evsatix.driver.domain.model

enum class NavigateState {
    PICKUP,
    STOP_ONE,
    STOP_TWO,
    DESTINATION
}
