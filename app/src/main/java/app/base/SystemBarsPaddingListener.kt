/*
 * Pads a view by the system bar insets on every inset pass and returns the insets unconsumed, so
 * they keep propagating.
 */
package app.base

import android.graphics.Insets
import android.view.View
import android.view.WindowInsets

class SystemBarsPaddingListener : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        val systemBars = insets.getInsets(WindowInsets.Type.systemBars())
        view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
        return insets
    }
}
