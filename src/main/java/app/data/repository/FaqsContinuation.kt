package app.data.repository

import com.evsatix.driver.data.model.request.FaqRequest

/** Get FAQs. */
suspend fun FaqRepository.getFaqs(request: FaqRequest): Any? {
    // Request is forwarded unchanged; no filtering or paging happens here.
    return api.getFaqs(request)
}
