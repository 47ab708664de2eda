package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import driver.ui.CompanyFragment
import driver.ui.DocumentsFragment
import driver.ui.PersonalInfoFragment

/** The profile's tabs: personal info, documents, company. */
class DriverProfilePagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, val kind: Int) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount() = 3

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> PersonalInfoFragment()
        1 -> DocumentsFragment()
        else -> CompanyFragment()
    }
}
