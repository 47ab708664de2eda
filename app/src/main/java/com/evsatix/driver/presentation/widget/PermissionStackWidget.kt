package com.evsatix.driver.presentation.widget

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.widget.Adapter
import android.widget.FrameLayout

/**
 * Home's stack of permission cards: one card per adapter item, the first item on top.
 */
class PermissionStackWidget(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var adapter: Adapter? = null

    private val observer = object : DataSetObserver() {
        override fun onChanged() = refresh()
        override fun onInvalidated() = refresh()
    }

    fun setAdapter(adapter: Adapter?) {
        this.adapter?.unregisterDataSetObserver(observer)
        this.adapter = adapter
        adapter?.registerDataSetObserver(observer)
        refresh()
    }

    /** Rebuilds the cards from the adapter. */
    fun refresh() {
        removeAllViews()
        val current = adapter ?: return
        for (position in current.count - 1 downTo 0) {
            addView(current.getView(position, null, this))
        }
    }

    fun onPermissionGranted() = refresh()
}
