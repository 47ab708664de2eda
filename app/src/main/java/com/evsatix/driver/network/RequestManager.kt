/*
 * Keeps the Retrofit calls passed to add until cancelAll cancels each of them and empties the
 * list.
 */
package com.evsatix.driver.network

import retrofit2.Call

object RequestManager {

    private val ongoingRequests = ArrayList<Call<*>>()
    
    fun add(call: Call<*>) {
        ongoingRequests.add(call)
    }

    fun cancelAll() {
        for (call in ongoingRequests) {
            call.cancel()
        }
        ongoingRequests.clear()
    }
}
