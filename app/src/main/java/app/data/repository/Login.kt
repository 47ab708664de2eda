/*
 * Each invoke passes the stored LoginRequest to loginApi.login, returning its result.
 */
package app.data.repository

import com.evsatix.driver.domain.model.LoginRequest

class Login(private val repository: LoginRepository, private val request: LoginRequest) {
    suspend operator fun invoke() = repository.loginApi.login(request)
}
