/*
 * Passes the UpdatePhoneRequest named auth and the phone string to profileUpdateApi as separate
 * arguments, in that order.
 */
package app.data.repository

import com.evsatix.driver.domain.model.UpdatePhoneRequest
import retrofit2.Response
import com.evsatix.driver.domain.model.response.UpdatePhoneResponse

/** Update phone. */
suspend fun ProfileRepository.updatePhone(
    auth: UpdatePhoneRequest,
    phone: String,
): Response<UpdatePhoneResponse> {
    return profileUpdateApi.updatePhone(auth, phone)
}
