/*
 * Exposes FaqApi to callers through the shared BaseSafeApiCall base.
 */
package app.data.repository

import com.evsatix.driver.data.source.remote.api.FaqApi

class FaqRepository(val faqApi: FaqApi) : BaseSafeApiCall<FaqApi>(faqApi)
