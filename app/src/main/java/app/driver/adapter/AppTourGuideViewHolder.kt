/*
 * Holds the Lottie animation, placeholder image and title views of one app tour guide row, taken
 * once from its binding so MultiTypeAdapter can fill them.
 */
package app.driver.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.evsatix.driver.databinding.ItemAppTourGuideBinding

class AppTourGuideViewHolder(binding: ItemAppTourGuideBinding) : RecyclerView.ViewHolder(binding.root) {
    val guideAnimation: LottieAnimationView = binding.ivGuide
    val placeholderImage: AppCompatImageView = binding.ivPlaceholder
    val titleText: AppCompatTextView = binding.tvGuideTitle
}
