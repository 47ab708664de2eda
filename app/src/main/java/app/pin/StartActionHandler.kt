/*
 * Selects one of three roles for StartFragment by type when it is built: observer of the barcode
 * LiveData, or one of the two debounced login click listeners. Each role reads the fragment's
 * binding, view model, stored barcode size or lazy id, and the login roles switch screens through
 * showFragment.
 */
package app.pin

import analytics.Analytics
import android.view.View
import com.evsatix.driver.databinding.FragmentStartBinding
import org.json.JSONObject
import app.taxi.login.TaxiLoginFragment
import app.journey.DispatchTask
import app.viewmodel.StartViewModel

/**
 * Type 0 handles barcode data, 1 starts the limo login, and any other type starts the taxi login.
 */
class StartActionHandler(startFragment: StartFragment, type: Int) : (Any?) -> Any? {

    val startFragment = startFragment
    val type: Int = type
    /**
     * For type 0, p1 is the barcode string, which may be null. For the other types it is the
     * clicked View.
     */
    override fun invoke(p1: Any?): Any? {
        when (type) {

            0 -> {
                // A null value passes this cast, but any non-String value throws
                // ClassCastException.
                val barCodeData = (p1 as String?)
                // Null or empty data asks the view model for the barcode again, using the stored
                // size and id.
                if (!barCodeData.isNullOrEmpty()) {
                    (startFragment.binding as FragmentStartBinding).ivBarcode.post(
                        DispatchTask(
                            barCodeData,
                            startFragment,
                            1
                        )
                    )
                } else {
                    (startFragment.viewModel as StartViewModel)
                        .generateBarcode(
                            startFragment.barcodeWidth,
                            startFragment.barcodeHeight,
                            startFragment.androidId.value as String
                        )

                }
            }

            1 -> {
                // The cast only checks the argument, and a null or non-View value throws here. The
                // view itself is not used.
                p1 as View
                (startFragment.viewModel as StartViewModel).preferenceStore.prefs.edit()
                    .putInt("vehicle_type", 1).apply()
                // Limo writes 1 and taxi writes 2 to the same vehicle_type key, so the last tap
                // wins.
                startFragment.showFragment(PhoneLoginFragment(), "LoginFragment")
                val json = JSONObject()
                json.put("vehicle_classification", "LIMO")
                // Both login paths log the same event name, and only vehicle_classification tells
                // them apart.
                Analytics.getInstance().logEvent("login_initiated", json)
            }

            else -> {
                // Every type other than 0 or 1 ends here, including the 2 that StartFragment
                // passes.
                p1 as View
                (startFragment.viewModel as StartViewModel).preferenceStore.prefs.edit()
                    .putInt("vehicle_type", 2).apply()
                startFragment.showFragment(TaxiLoginFragment(), "TaxiLoginFragment")
                val json = JSONObject()
                json.put("vehicle_classification", "TAXI")
                Analytics.getInstance().logEvent("login_initiated", json)
            }
        }
        // Always returns Unit, whatever the branch.
        return Unit

    }
}
