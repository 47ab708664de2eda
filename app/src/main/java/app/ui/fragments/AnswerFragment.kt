/*
 * Shows one FAQ question with its answer. The "question_answer" Parcelable argument is read in
 * onCreate, so the lateinit is set before onViewCreated fills the header and answer text views.
 * The back icon and the system back button both go to shared handlers, each created with this
 * fragment and its own kind number.
 */
package app.ui.fragments

import android.os.Build
import android.os.Bundle
import android.view.View
import app.pin.BackPressCallback
import androidx.core.os.BundleCompat
import app.ui.events.ActionDispatcher
import app.viewmodel.SupportViewModel
import app.util.ResourceUtils
import com.evsatix.driver.databinding.FragmentAnswerBinding
import com.evsatix.driver.domain.model.QuestionAnswer
import com.evsatix.driver.presentation.ui.base.BaseFragment

class AnswerFragment : BaseFragment<FragmentAnswerBinding, SupportViewModel>() {
    /**
     * Assigned once in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var questionAnswer: QuestionAnswer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 33 the argument is read through BundleCompat; older versions use getParcelable
        // with the "question_answer" key. Both paths throw when the argument is absent.
        questionAnswer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.let { BundleCompat.getParcelable(it, "question_answer", QuestionAnswer::class.java) } as QuestionAnswer
        } else {
            arguments?.getParcelable<QuestionAnswer>("question_answer")!!
        }
        isInitialized = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            tvHeader.text = questionAnswer.question
            tvAnswer.text = questionAnswer.answer
            ResourceUtils.setDebouncedClickListener(ivBack, ActionDispatcher(this@AnswerFragment, 19))
        }

        // Registered against viewLifecycleOwner, so the callback is removed when the view is
        // destroyed and added again on the next onViewCreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback(this, 8))
    }
}
