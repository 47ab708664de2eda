/*
 * Draws a pinned section header over the top of the past-journey list. On each draw it finds the
 * first visible adapter item and walks back through mListener.items to the nearest
 * PastJourneyListHeader. It inflates the header layout with that header's text, then measures it
 * and lays it out at the top. It then scans the visible children for the one crossing the header's
 * bottom edge. If that child is itself a header, the pinned header is shifted up so the incoming
 * header pushes it off. Adapter positions are assumed to index mListener.items directly.
 */
package app.ui.dialog

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.driver.adapter.PastJourneyAdapter
import com.evsatix.driver.R
import com.evsatix.driver.domain.model.PastJourneyListHeader

class StickyHeaderDecoration(private val mListener: PastJourneyAdapter) : RecyclerView.ItemDecoration() {
    /**
     * Measured height of the header built in the current draw pass; it is overwritten on every
     * call.
     */
    private var headerHeight = 0

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        // With no attached children there is nothing to pin, so nothing is drawn.
        val topChild = parent.getChildAt(0) ?: return
        val firstVisiblePosition = parent.getChildAdapterPosition(topChild)
        if (firstVisiblePosition == RecyclerView.NO_POSITION) return

        // Walk back to the header of the section the first visible item belongs to
        var headerPosition = firstVisiblePosition
        // Example: with items [H, a, b, H, c] and position 2 visible, the loop steps 2 → 1 → 0 and
        // stops at the header at 0.
        while (headerPosition >= 0 && mListener.items[headerPosition] !is PastJourneyListHeader) {
            headerPosition--
        }

        // With no earlier header this falls back to item 0, and the cast below then requires item
        // 0 to be a header.
        if (headerPosition == -1) headerPosition = 0

        val headerLayoutRes = R.layout.item_past_journey_header
        // The parent is passed only for layout params; the view is never attached and is drawn
        // straight onto the canvas.
        val headerView = LayoutInflater.from(parent.context)
            .inflate(headerLayoutRes, parent, false)

        headerView.findViewById<AppCompatTextView>(R.id.header).text =
            (mListener.items[headerPosition] as PastJourneyListHeader).header

        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

        val horizontalPadding = parent.paddingLeft + parent.paddingRight
        val verticalPadding = parent.paddingTop + parent.paddingBottom

        // Combines the parent spec, its padding and the header's own layout params; a MATCH_PARENT
        // width becomes exactly the parent width minus the horizontal padding.
        val childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, horizontalPadding, headerView.layoutParams.width)
        val childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, verticalPadding, headerView.layoutParams.height)

        headerView.measure(childWidthSpec, childHeightSpec)
        headerHeight = headerView.measuredHeight
        // Laying the view out at the origin makes its bottom equal to its measured height, which
        // gives bottomBound.
        headerView.layout(0, 0, headerView.measuredWidth, headerHeight)

        val bottomBound = headerView.bottom
        var nextHeader: View? = null

        // Find the child that overlaps the bottom edge of the pinned header
        val childCount = parent.childCount
        for (index in 0 until childCount) {
            val currentChild = parent.getChildAt(index)
            val childPosition = parent.getChildAdapterPosition(currentChild)
            if (childPosition == RecyclerView.NO_POSITION) continue
            val extraPadding = if (headerPosition != index &&
                mListener.items[childPosition] is PastJourneyListHeader) {
                headerHeight - currentChild.height
            } else 0

            val childTop = if (currentChild.top > 0) currentChild.bottom + extraPadding else currentChild.bottom
            // Picks the first child whose top is at or above the pinned header's bottom edge while
            // its bottom extends past it.
            if (childTop > bottomBound && currentChild.top <= bottomBound) {
                nextHeader = currentChild
                break
            }
        }

        if (nextHeader != null && mListener.items[parent.getChildAdapterPosition(nextHeader)] is PastJourneyListHeader) {
            c.save()
            // Example: the next header's top is 30 and the pinned height is 50, so the canvas
            // moves by -20 and the pinned header's bottom meets the incoming header's top.
            val offset = (nextHeader.top - headerView.height).toFloat()
            c.translate(0f, offset)
            headerView.draw(c)
            c.restore()
        } else {
            c.save()
            c.translate(0f, 0f)
            headerView.draw(c)
            c.restore()
        }
    }
}
