package app.home

import android.view.View
import app.util.ResourceUtils

/** A click listener that ignores repeated taps (the app's debounced click). */
fun View.setSafeClickListener(onClick: (View) -> Unit) = ResourceUtils.setDebouncedClickListener(this, onClick)
