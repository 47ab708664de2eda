package app.data.repository

import com.evsatix.driver.domain.model.UpdatePhoneRequest

/** Update phone. */
suspend fun ProfileRepository.updatePhone(
    auth: UpdatePhoneRequest,
    phone: String,
): Any? {
    // Both arguments are passed through unchanged, in the same order.
    return profileUpdateApi.updatePhone(auth, phone)
}
