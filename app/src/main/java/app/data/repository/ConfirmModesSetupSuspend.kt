/*
 * Suspending extension that passes the mode confirmation request straight to journeyApi.
 */
package app.data.repository

import com.evsatix.driver.data.model.request.ConfirmModeRequest

suspend fun JourneyRepository.confirmModesSetupSuspend(request: ConfirmModeRequest) =
    journeyApi.confirmModesSetup(request)
