/*
 * Reacts to values pushed to the sheet, chosen by switchingId: 0 handles loading the cancel-reason
 * list, 1 handles the cancel-journey request, and any other id dismisses the sheet. Values for ids
 * 0 and 1 must be Resource instances. Success, error and loading each update progress views,
 * remote logs and error alerts through the owner's binding, which must be non-null when a value
 * arrives. A successful cancel clears driver occupancy, resets cancelJourneyLive and shows a
 * confirmation dialog wired to the owner's reasonListener.
 */
package app.cancel

import android.view.View
import app.audio.RemoteLogger
import app.dialog.ButtonConfig
import app.dialog.ConfirmDialog
import app.ui.dialog.CancelReasonPopup
import app.util.CommonUtils
import com.evsatix.driver.R
import com.evsatix.driver.data.model.response.cancelreason.CancelReasonResponse
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.domain.model.CancelReasonUiModel

internal class CancelJourneyCallback(
	val owner: CancelJourneySheet,
	val switchingId: Int
) : Function1<Any?, Any?> {
	override fun invoke(value: Any?): Any? {
		when (switchingId) {
			0 -> {
				when (val resource = value as Resource<*>) {
					is Resource.Success<*> -> {
						RemoteLogger.logInfo(
							"Journey Updates",
							"Journey cancelled reasons success",
							"",
							emptyMap()
						)
						// A null payload on success leaves the spinner showing and builds no
						// popup.
						val data = resource.data as CancelReasonResponse?
						if (data != null) {
							owner.binding!!.apply {
								progressCancelList.visibility = View.GONE
								tvReason.visibility = View.VISIBLE
							}
							// CancelJourneySubmitAction reads this popup when the reason field is
							// tapped.
							owner.reasonListPopup = CancelReasonPopup(
								owner.requireContext(),
								owner,
								owner.binding!!.frameReason,
								ArrayList(data.data.cancelReason.map {
									CancelReasonUiModel(
										it.reasonId,
										it.reason
									)
								})
							)
						}
					}

					is Resource.Error -> {
						RemoteLogger.logError(
							"Journey Updates",
							"Journey cancelled reasons failure",
							null
						)
						CommonUtils.showErrorAlert(resource.error, owner.binding!!.tvLabelCancel)
					}

					is Resource.Loading -> {
						owner.binding!!.apply {
							progressCancelList.visibility = View.VISIBLE
							tvReason.visibility = View.GONE
						}
					}

					else -> {}
				}
			}

			1 -> {
				val resource = value as Resource<*>
				when (resource) {
					is Resource.Success<*> -> {
						RemoteLogger.logInfo("Journey Updates", "Journey cancelled success", "", emptyMap())
						CommonUtils.setLoadingState(owner.binding!!.btnSubmit, false)
						owner.viewModel.updateDriverOccupied(false)
						// Posting EmptyList replaces the Success value, so an observer attached
						// later gets EmptyList, which falls to the empty branch, instead of
						// replaying the cancel dialog.
						owner.viewModel.cancelJourneyLive.postValue(Resource.EmptyList)
						ConfirmDialog(
							owner.requireContext(),
							owner.getString(R.string.your_journey_is_cancelled),
							yesButton = ButtonConfig(owner.getString(R.string.ok)),
							noButton = null,
							listener = owner.reasonListener
						).show()
					}

					is Resource.Error -> {
						RemoteLogger.logError(
							"Journey Updates",
							"Journey cancelled error",
							null
						)
						CommonUtils.setLoadingState(owner.binding!!.btnSubmit, false)
						CommonUtils.showErrorAlert(resource.error, owner.binding!!.tvLabelCancel)
					}

					is Resource.Loading -> {
						// The submit button stays in loading state until a Success or Error result
						// clears it.
						CommonUtils.setLoadingState(owner.binding!!.btnSubmit, true)
					}

					else -> {}
				}
			}

			else -> {
				owner.dismiss()
			}
		}
		return Unit
	}
}
