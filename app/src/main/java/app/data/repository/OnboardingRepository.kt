/*
 * Exposes OnboardingApi to callers through the shared BaseSafeApiCall base.
 */
package app.data.repository

import com.evsatix.driver.data.source.remote.api.OnboardingApi

class OnboardingRepository(val onboardingApi: OnboardingApi) : BaseSafeApiCall<OnboardingApi>(onboardingApi)
