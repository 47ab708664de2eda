/*
 * Shows the driver's vehicles in a bottom sheet. Once the view exists, the recycler list is wired
 * to VehicleAdapter, vehicleList is observed through SelectVehicleCallback with 1, and loading
 * starts on the IO dispatcher. The go-online button dispatches to ClickDispatcher with 26, and the
 * close area dispatches to SelectVehicleCallback with 0, both through debounced listeners.
 */
package app.home

import com.evsatix.driver.R
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.AppViewModelFactory
import app.driver.adapter.VehicleAdapter
import app.journey.ClickDispatcher
import app.viewmodel.SelectVehicleBottomSheetViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.util.ResourceUtils
import com.evsatix.driver.databinding.BottomSheetFragmentSelectVehicleBinding
import com.evsatix.driver.domain.model.Vehicle
import com.evsatix.driver.presentation.ui.home.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SelectVehicleBottomSheet : BottomSheetDialogFragment() {
    var _binding: BottomSheetFragmentSelectVehicleBinding? = null
    /**
     * Valid only after onCreateView has inflated the layout; reading it while _binding is null
     * throws.
     */
    val binding: BottomSheetFragmentSelectVehicleBinding get() = _binding!!

    val vehicleAdapter: VehicleAdapter = VehicleAdapter()
    var selectedVehicle: Vehicle? = null
    var listener: HomeActivity? = null

    /**
     * The view model is created on first access with a factory that needs an attached context, so
     * it must not be read before the fragment is attached.
     */
    val viewModel: SelectVehicleBottomSheetViewModel by viewModels { AppViewModelFactory.from(requireContext()) }

    override fun getTheme(): Int {
        return R.style.RoundedBottomSheetDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = BottomSheetFragmentSelectVehicleBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupViewModelObserver()
        setupClickListeners()
    }

    private fun setupRecyclerView() {
        binding.rvVehicles.apply {
            layoutManager =
                LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = vehicleAdapter
            // The adapter gets this fragment as its callback, so item events come back to the
            // sheet.
            vehicleAdapter.callback = this@SelectVehicleBottomSheet
        }
    }

    private fun setupViewModelObserver() {
        val vehicleListObserver = SelectVehicleCallback(this, 1)
        // Tied to viewLifecycleOwner, so list updates stop reaching the callback once the sheet's
        // view is destroyed.
        viewModel.vehicleList.observe(viewLifecycleOwner) { vehicleListObserver(it) }
        // Load the driver's vehicles off the main thread
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.getVehicleList()
        }
    }


    private fun setupClickListeners() {
        // Debounced, so rapid taps on the go-online button dispatch once.
        ResourceUtils.setDebouncedClickListener(binding.btnGoOnline) {
            ClickDispatcher(
                this,
                binding,
                26
            )(it)
        }
        ResourceUtils.setDebouncedClickListener(binding.relClose, SelectVehicleCallback(this, 0))
    }
}
