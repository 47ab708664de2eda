/*
 * Suspends while the bottom sheet view model loads its vehicle list.
 */
package app.viewmodel

class VehicleListCoroutine(private val viewModel: SelectVehicleBottomSheetViewModel) {
    suspend fun run() {
        viewModel.getVehicleList()
    }
}
