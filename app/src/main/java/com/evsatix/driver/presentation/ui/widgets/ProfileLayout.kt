/*
 * A RelativeLayout that inflates ProfileLayoutBinding into itself and shows a customer's name,
 * with its first letter capitalised, when setProfileData is called.
 */
package com.evsatix.driver.presentation.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.evsatix.driver.databinding.ProfileLayoutBinding
import com.evsatix.driver.domain.model.Customer
import java.util.Locale

class ProfileLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    val binding: ProfileLayoutBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent, so the layout_ params of the XML root are dropped and addView
        // gives it RelativeLayout's default params.
        binding = ProfileLayoutBinding.inflate(inflater)
        addView(binding?.root)
    }

    fun setProfileData(customer: Customer) {
        // Only the first character changes: driver becomes Driver, and a name that is already
        // capitalised stays as it is. A null name sets the text to null, which shows empty.
        binding?.tvName?.text = customer.name?.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
        }
    }

}
