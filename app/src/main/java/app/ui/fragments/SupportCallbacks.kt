/*
 * Function object that SupportFragment uses for several handlers, with kind choosing the
 * behaviour. Kind 0 renders FAQ load states from a Resource, kind 1 finishes the hosting
 * SupportActivity, and any other value opens the dialer. The same class is handed both to the
 * debounced click helper and to the LiveData observer, so param is cast to a Resource or to a
 * View.
 */
package app.ui.fragments

import android.content.Intent
import android.net.Uri
import android.view.View
import com.evsatix.driver.data.model.response.FaqResponse
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.domain.model.FaqCategory
import com.evsatix.driver.domain.model.QuestionAnswer
import com.evsatix.driver.presentation.ui.drawer.SupportActivity

class SupportCallbacks(
    private val fragment: SupportFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                val response = param as Resource<*>
                val binding = fragment.binding
                when (response) {
                    is Resource.Loading -> {
                        // While loading, the spinner takes the place of the category list.
                        binding.progressBar.visibility = View.VISIBLE
                        binding.rvFaqCategory.visibility = View.GONE
                    }

                    is Resource.Success -> {
                        binding.progressBar.visibility = View.GONE
                        binding.rvFaqCategory.visibility = View.VISIBLE
                        // Each FAQ becomes a FaqCategory whose questions all get id 0 and whose
                        // answers are joined by a blank line; for example, answers ["Charge",
                        // "Wait"] give "Charge\n\nWait". A null response, data or faqs list leaves
                        // categories null, which empties the adapter.
                        val data = (response as Resource.Success<*>).data as FaqResponse?
                        val categories =
                            data
                                ?.data
                                ?.faqs
                                ?.map { faq ->
                                    FaqCategory(
                                        faq.refFaqId,
                                        faq.refConfigFaqId.categoryName,
                                        faq.values.map { value ->
                                            QuestionAnswer(
                                                0,
                                                value.question,
                                                value.answer.joinToString("\n\n"),
                                            )
                                        }.toMutableList(),
                                    )
                                }
                        fragment.faqAdapter.apply {
                            items = categories ?: emptyList()
                            notifyDataSetChanged()
                        }
                    }

                    is Resource.Error -> {
                        // On error the list stays hidden, as the Loading state left it; code 404
                        // shows the error text inline, and any other code opens an alert.
                        binding.progressBar.visibility = View.GONE
                        val err = response as Resource.Error<*>
                        if (err.errorCode == 404) {
                            binding.tvNoData.visibility = View.VISIBLE
                            binding.tvNoData.text = err.error
                        } else {
                            fragment.showAlert(title = err.error)
                        }
                    }

                    else -> {}
                }
            }

            1 -> {
                // Throws ClassCastException if param is not a View or if the host activity is not
                // a SupportActivity.
                param as View
                (fragment.activity as SupportActivity).finish()
            }

            else -> {
                param as View
                val context = fragment.requireActivity()
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                val callIntent = Intent(Intent.ACTION_DIAL).apply {
                    data = Uri.parse("tel:555 00 0000")
                }
                context.startActivity(callIntent)
            }
        }
    }
}
