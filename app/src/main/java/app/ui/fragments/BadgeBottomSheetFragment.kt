/*
 * Bottom sheet that shows one Badge read from the "badge" argument. onCreateView inflates the
 * binding and unpacks the badge. onViewCreated then fills in the count, name, image and a list of
 * the badge's description entries. A badge whose count is zero is drawn faded, with a gray
 * counter.
 */
package app.ui.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.driver.adapter.BadgeAdapter
import androidx.core.os.BundleCompat
import app.util.CommonUtils
import com.evsatix.driver.R
import com.evsatix.driver.databinding.BottomSheetFragmentBadgeBinding
import com.evsatix.driver.domain.model.Badge
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BadgeBottomSheetFragment : BottomSheetDialogFragment() {
    lateinit var badge: Badge
    val argumentKey = "badge"
    /**
     * Nullable and set in onCreateView; later uses go through !!, so they only work between view
     * creation and destruction.
     */
    var binding: BottomSheetFragmentBadgeBinding? = null
    /**
     * Starts with no items and is attached to the list before its items are set, so the list is
     * filled only once badge.description is assigned below.
     */
    val constraintAdapter: BadgeAdapter =
        BadgeAdapter(0).apply { items = emptyList() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BottomSheetFragmentBadgeBinding.inflate(inflater, container, false)
        badge =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.let { BundleCompat.getParcelable(it, argumentKey, Badge::class.java) } as Badge
            } else {
                arguments?.getParcelable<Badge>(argumentKey)!!
            }
        return binding!!.root
    }

    override fun getTheme(): Int =
        R.style.AppBottomSheetDialogTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.rvBadgeConstraints.apply {
            setHasFixedSize(true)
            adapter = constraintAdapter
        }
        binding!!.apply {
            tvCount.text = badge.count.toString()
            tvBadgeName.text = badge.type
            // A zero count dims the frame and name to half opacity and swaps the counter to a gray
            // background; there is no else branch that resets them.
            if (badge.count == 0) {
                frameBadge.alpha = 0.5f
                tvBadgeName.alpha = 0.5f
                tvCount.setBackgroundResource(R.drawable.tv_rating_count_gray_bg)
            }
            // Falls back to the app icon drawable when the badge image cannot be used.
            CommonUtils.loadImageOrPlaceholder(
                badge.image,
                ivBadge,
                R.drawable.app_icon,
            )
            constraintAdapter.apply {
                items = badge.description
                notifyDataSetChanged()
            }
        }
    }
}
