package app.viewmodel

class SetRouteCoroutine(private val viewModel: SetupPinViewModel, private val input: String?) {
    suspend fun run() {
        // A null input skips the fetch.
        input?.let { viewModel.fetchFaqs(it) }
    }
}
