/*
 * Fragment that shares the profile view model and sends each profileUpdate value to an
 * ActionDispatcher tagged 3, wrapped in a FunctionObserver tagged 3.
 */
package driver.ui

import android.os.Bundle
import android.view.View
import app.pin.FunctionObserver
import app.ui.events.ActionDispatcher
import app.viewmodel.DriverProfileViewModel
import com.evsatix.driver.databinding.FragmentCompanyBinding
import com.evsatix.driver.presentation.ui.base.BaseFragment

class CompanyFragment: BaseFragment<FragmentCompanyBinding, DriverProfileViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before onViewCreated first reads viewModel.
        useActivityScope = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.profileUpdate.observe(viewLifecycleOwner, FunctionObserver(3, ActionDispatcher(this, 3)))
    }
}
