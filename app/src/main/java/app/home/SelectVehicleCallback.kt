/*
 * Callback for SelectVehicleBottomSheet that, by its action code, either closes the sheet or shows
 * the state of the vehicle list request. Action 0 takes a View and dismisses. Any other action
 * takes a Resource: Loading shows the progress bar, Success fills the vehicle adapter, and Error
 * shows an alert and a no-data message. Every branch that touches the UI reads sheet.binding with
 * !!, so it throws if called after the sheet's views are gone.
 */
package app.home

import android.view.View
import app.util.CommonUtils
import com.evsatix.driver.data.model.response.VehicleListResponse
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.domain.model.Vehicle

class SelectVehicleCallback(private val sheet: SelectVehicleBottomSheet, private val action: Int) :
    (Any?) -> Unit {
    override fun invoke(resource: Any?) {
        when (action) {
            0 -> {
                // The argument must be a View, or this cast throws.
                val view = resource as View
                sheet.dismiss()
            }
            else -> {
                // Any action other than 0 expects a Resource; another type makes this cast throw.
                val result = resource as Resource<*>
                when (result) {
                    is Resource.Success<*> -> {
                        // Hide progress bar and show vehicle card
                        val data = result.data as VehicleListResponse?
                        if (data != null) {
                            // A null payload changes nothing, so the progress bar left by Loading
                            // stays visible.
                            sheet.binding!!.progressBar.visibility = View.GONE
                            sheet.binding!!.cardVehicle.visibility = View.VISIBLE
                            // A null vehicle list leaves the adapter as it was. Each license
                            // number is split into its first character and the rest, so "AB1234"
                            // becomes "A" and "B1234". A license number that is present must be
                            // non-empty, because substring(0, 1) throws on an empty string.
                            val items = data.data.vehicles?.map {
                                Vehicle(
                                    it.refVehicleId,
                                    it.color.toString(),
                                    it.brandName,
                                    it.licenseNumber?.substring(0, 1),
                                    it.licenseNumber?.substring(1),
                                    refVehicleCategoryId = it.refVehicleCategoryId
                                )
                            }
                            if (items != null) {
                                sheet.vehicleAdapter.items = items
                                // The whole list is replaced, so the adapter is told that all data
                                // changed.
                                sheet.vehicleAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                    is Resource.Error -> {
                        // Hide progress bar and show no data
                        CommonUtils.showErrorAlert(result.error, sheet.binding!!.vDummy)
                        // The vehicle card is left as it was; after a Loading state it is still
                        // INVISIBLE, so only the no-data text shows.
                        sheet.binding!!.progressBar.visibility = View.GONE
                        sheet.binding!!.tvNoData.visibility = View.VISIBLE
                    }
                    is Resource.Loading -> {
                        // Show progress bar and hide vehicle card
                        sheet.binding!!.progressBar.visibility = View.VISIBLE
                        // INVISIBLE rather than GONE keeps the card's space in the layout while
                        // loading.
                        sheet.binding!!.cardVehicle.visibility = View.INVISIBLE
                    }
                    else -> {}
                }
            }
        }
    }
}
