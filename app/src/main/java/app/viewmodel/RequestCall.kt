/*
 * Invoking calls login on the given LoginViewModel, passing the stored input.
 */
package app.viewmodel

class RequestCall(
    private val supportRepository: LoginViewModel,
    private val input: String
) {
    suspend operator fun invoke() {
        supportRepository.login(input)
    }
}
