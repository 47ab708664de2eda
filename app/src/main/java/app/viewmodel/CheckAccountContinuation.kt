/*
 * Sends an account check for the number typed into BarcodeViewModel and posts the outcome, or an
 * error message, to its statusMessage.
 */
package app.viewmodel

import app.data.repository.CheckAccount
import com.evsatix.driver.data.model.request.CheckAccountRequest
import com.evsatix.driver.data.source.remote.api.Resource
import java.util.Locale
import retrofit2.HttpException

internal class CheckAccountContinuation(
        private val viewModel: BarcodeViewModel
) {
    suspend operator fun invoke() {
        try {
            val countryCode = 971
            // The typed digits are prefixed with 5 and parsed as a Long, so input 01234567 becomes
            // 501234567. Non-digit input throws NumberFormatException, which reaches the else
            // branch below. The country code is sent as the text +971.
            val request = CheckAccountRequest(mobileNumber = ("5" + viewModel.inputText.value).toLong(), countryCode = "+$countryCode")

            val response = viewModel.repository.safeApiCall({ CheckAccount(viewModel.repository, request)() })
            viewModel.statusMessage.postValue(response.convertResource(response))
        } catch (e: Exception) {
            when (e) {
                is HttpException -> {
                    viewModel.statusMessage.postValue(Resource.Error<Any>(e.message.toString()))
                }

                else -> {
                    // Messages containing either of these two connection fragments are replaced by
                    // a fixed no-internet text. Any other message is posted as is, including the
                    // text "null" when the exception has no message.
                    var msg = e.message.toString()
                    if (msg.lowercase(Locale.ROOT).contains("failed to connect") || msg.lowercase(Locale.ROOT).contains(
                            "unable to resolve"
                        )
                    ) {
                        msg = "No internet connection"
                    }
                    viewModel.statusMessage.postValue(Resource.Error<Any>(msg))
                }
            }
        }


    }
}
