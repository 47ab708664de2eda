/*
 * Fragment that shows a documents list in rvDocs and sends profileUpdate values to an
 * ActionDispatcher tagged 4 through a FunctionObserver tagged 4.
 */
package driver.ui

import android.os.Bundle
import android.view.View
import app.driver.adapter.JourneyDetailsAdapter
import app.pin.FunctionObserver
import app.ui.events.ActionDispatcher
import app.viewmodel.DriverProfileViewModel
import com.evsatix.driver.databinding.FragmentDocumentsBinding
import com.evsatix.driver.presentation.ui.base.BaseFragment

class DocumentsFragment:  BaseFragment<FragmentDocumentsBinding,DriverProfileViewModel>(){

    /**
     * Created once per fragment instance with an empty list, so the same adapter is reattached to
     * each new view in onViewCreated.
     */
    val adapter = JourneyDetailsAdapter(1, false).apply { items = emptyList<Any>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        useActivityScope = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvDocs.apply {
            // Tells the RecyclerView that adapter content changes do not alter its own size.
            setHasFixedSize(true)
            adapter = this@DocumentsFragment.adapter
        }
        viewModel.profileUpdate.observe(viewLifecycleOwner, FunctionObserver(4, ActionDispatcher(this, 4)))
    }
}
