/*
 * Drives the incentives screen of IncentivesFragment and closes it on back. For each request state
 * it switches visibility among the list, the progress bar and the no-incentives text, and fills
 * the fragment's adapter. The back path casts the owner's activity to DrawerNavigationActivity and
 * finishes it, so it throws if the fragment is detached or hosted by another activity.
 */
package app.ui.fragments

import android.view.View
import com.evsatix.driver.data.model.response.IncentivesResponse
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.presentation.ui.drawer.DrawerNavigationActivity

// Kind 0 receives the state of the incentives request, any other kind handles the back button click.
class IncentivesCallback(
    private val owner: IncentivesFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {

            0 -> {
                val p1 = p1
                if (p1 is Resource.Success<*>) {
                    val binding = owner.binding
                    binding.rvIncentives.visibility = View.VISIBLE
                    binding.pbIncentives.visibility = View.GONE
                    owner.adapter.apply {
                        // A null response or missing data sets the items to null rather than to an
                        // empty list.
                        items = (p1.data as IncentivesResponse?)?.data?.incentives
                        notifyDataSetChanged()
                    }
                } else if (p1 is Resource.Loading) {
                    val binding = owner.binding
                    binding.rvIncentives.visibility = View.GONE
                    binding.pbIncentives.visibility = View.VISIBLE
                } else if (p1 is Resource.Error<*>) {
                    val binding = owner.binding
                    binding.pbIncentives.visibility = View.GONE
                    // A 404 counts as having no incentives, so the empty-state text is shown
                    // instead of an alert. Neither error branch changes the list's visibility, so
                    // the list keeps whatever state it had before.
                    if (p1.errorCode == 404) {
                        binding.tvNoIncentives.visibility = View.VISIBLE
                    } else {
                        owner.showAlert(title = p1.error)
                    }
                }
            }
            else -> (owner.activity as DrawerNavigationActivity).finish()
        }
    }
}
