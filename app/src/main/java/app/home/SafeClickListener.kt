package app.home

import android.view.View
import com.google.android.play.core.appupdate.b_2

/** A click listener that ignores repeated taps (the app's debounced click). */
fun View.setSafeClickListener(onClick: (View) -> Unit) = b_2.v(this, onClick)
