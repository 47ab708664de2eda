/*
 * Holds the views of one ItemVehicleListBinding row together with its VehicleAdapter.
 * VehicleAdapter.onBindViewHolder fills them and reads adapter.items to find the last position
 * when rounding corners.
 */
package app.driver.adapter

import android.view.View
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.evsatix.driver.databinding.ItemVehicleListBinding

class VehicleViewHolder(val adapter : VehicleAdapter, binding: ItemVehicleListBinding) :
    RecyclerView.ViewHolder(binding.root) {

    val nameView: AppCompatTextView = binding.tvVehicleName
    val registrationView: AppCompatTextView = binding.tvVehicleRegistration
    val numberView: AppCompatTextView = binding.tvVehicleNumber
    val radioButton: RadioButton = binding.rbVehicle
    val divider: View = binding.vDivider
    val mainLayout: ConstraintLayout = binding.mainLayout

}
