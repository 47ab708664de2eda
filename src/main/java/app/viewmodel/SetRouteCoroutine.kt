package app.viewmodel

class SetRouteCoroutine(private val viewModel: SetupPinViewModel, private val input: String?) {
    suspend fun run() {
        // input is passed to fetchFaqs unchanged, including null.
        viewModel.fetchFaqs(input)
    }
}
