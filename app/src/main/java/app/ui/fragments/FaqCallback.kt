package app.ui.fragments

import com.evsatix.driver.domain.model.QuestionAnswer

// Kind 0 handles the back button click, any other kind receives the FAQ list.
class FaqCallback(
    private val owner: FaqFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {

            0 -> owner.requireActivity().onBackPressedDispatcher.onBackPressed()
            else -> owner.adapter.apply {
                // The value must be a List of QuestionAnswer, otherwise a ClassCastException is thrown.
                items = p1 as List<QuestionAnswer>
                notifyDataSetChanged()
            }
        }
    }
}
