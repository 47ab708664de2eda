/*
 * Binds customer review rows from an untyped list, casting each entry to ReviewUiModel when it is
 * bound.
 */
package app.driver.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evsatix.driver.databinding.ItemCustomerReviewBinding
import com.evsatix.driver.domain.model.ReviewUiModel

/** The customers' reviews on the ratings screen; later pages are appended to [items]. */
class ReviewAdapter : RecyclerView.Adapter<ReviewAdapter.ReviewViewHolder>() {

    /**
     * Every entry must be a ReviewUiModel; a null or any other entry throws when its row is bound.
     */
    var items: ArrayList<Any?> = ArrayList()

    /** First row of the page added last. */
    var insertPosition = 0

    /**
     * The holder keeps the whole binding, so binding reaches the views directly.
     */
    class ReviewViewHolder(val binding: ItemCustomerReviewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ReviewViewHolder(ItemCustomerReviewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        val review = items[position] as ReviewUiModel
        holder.binding.tvReview.text = review.reviewString
        holder.binding.tvDate.text = review.date
        // The integer rating becomes the bar's float value; for example, 4 becomes 4.0.
        holder.binding.ratingBar.rating = review.rating.toFloat()
    }
}
