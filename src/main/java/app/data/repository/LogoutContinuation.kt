package app.data.repository

import com.evsatix.driver.data.model.request.LogoutRequest

suspend fun ProfileRepository.logout(request: LogoutRequest): Any? {
    // Request goes to profileApi unchanged; the result is returned untyped.
    return profileApi.logout(request)
}
