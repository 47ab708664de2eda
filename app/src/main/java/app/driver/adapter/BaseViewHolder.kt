package app.driver.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Row holder of the past-journey list; the day headers use it as is. */
open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
