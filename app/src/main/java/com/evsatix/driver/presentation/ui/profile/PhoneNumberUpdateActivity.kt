/*
 * Hosts PhoneNumberFragment in R.id.nav_host_fragment, passes the driver_name extra through to it,
 * and sends Back to the fragment back stack first.
 */
package com.evsatix.driver.presentation.ui.profile

import app.base.BaseActivity
import com.evsatix.driver.databinding.NavigationActivityLayoutBinding
import driver.ui.NavigationBindingInflater
import driver.ui.PhoneNumberFragment
import android.os.Bundle
import com.evsatix.driver.R

class PhoneNumberUpdateActivity : BaseActivity<NavigationActivityLayoutBinding>() {

    override fun createBindingInflater(): (android.view.LayoutInflater) -> NavigationActivityLayoutBinding {
        return NavigationBindingInflater.instance
    }


    /**
     * The first fragment is not on the back stack. With no later entries, Back falls through and
     * closes the activity; otherwise each press pops one entry.
     */
    override fun onBackPressed() {

        val fragmentManager = supportFragmentManager

        if (fragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onInitialize(savedInstanceState: Bundle?) {

        // After recreation the FragmentManager restores the fragment itself, so adding it again
        // would create a duplicate.
        if(savedInstanceState == null){
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()

            // A missing extra gives null, which is stored as is.
            val driverName = intent.getStringExtra("driver_name")
            val bundle = Bundle()
            bundle.putString("driver_name", driverName)

            val homeFragment = PhoneNumberFragment()
            homeFragment.arguments = bundle

            transaction.replace(R.id.nav_host_fragment, homeFragment)
            transaction.commit()
        }
    }
}
