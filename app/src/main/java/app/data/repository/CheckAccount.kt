/*
 * Holds one fixed request; every invoke passes it to loginApi.checkAccount and returns that call's
 * result.
 */
package app.data.repository

import com.evsatix.driver.data.model.request.CheckAccountRequest

class CheckAccount(private val repository: LoginRepository, private val request: CheckAccountRequest) {
    suspend operator fun invoke() = repository.loginApi.checkAccount(request)
}
