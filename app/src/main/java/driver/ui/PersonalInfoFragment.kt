/*
 * Fragment that fills in the rating and profile image from stored preferences and opens phone
 * editing through ClickListener type 0. It observes profileState through FunctionObserver 5 and
 * ActionDispatcher 6, then starts a profile load on the IO dispatcher. Results of the phone update
 * screen come back to TaggedDispatcher tagged 5.
 */
package driver.ui

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.viewModelScope
import app.journey.TaggedDispatcher
import app.pin.FunctionObserver
import app.ui.events.ActionDispatcher
import app.util.CommonUtils
import app.viewmodel.DriverProfileContinuation
import app.viewmodel.DriverProfileViewModel
import com.evsatix.driver.R
import com.evsatix.driver.databinding.FragmentPersonalInfoBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.evsatix.driver.presentation.ui.base.BaseFragment

class PersonalInfoFragment :  BaseFragment<FragmentPersonalInfoBinding,DriverProfileViewModel>(){

    /**
     * Registered in a property initializer, so registration happens before the fragment is
     * created, as registerForActivityResult requires.
     */
    val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TaggedDispatcher(this, 5)
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        useActivityScope = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing key, a null value and an empty string all show as "0.0".
        binding.tvRating.text = (viewModel.session.prefs.getString("current_rating","0.0") ?: "0.0").ifEmpty { "0.0" }
        CommonUtils.loadImageOrPlaceholder(viewModel.session.prefs.getString("user_image","") ?: "",
            binding.ivProfile, R.drawable.user_placeholder)

        binding.ibEdit.setOnClickListener(ClickListener(this, 0))

        viewModel.profileState.observe(viewLifecycleOwner, FunctionObserver(5, ActionDispatcher(this, 6)))

        // The load runs in viewModelScope, so it outlives this fragment's view and is cancelled
        // only when the view model is cleared.
        viewModel.viewModelScope.launch(Dispatchers.IO) { DriverProfileContinuation(viewModel)() }
    }
}
