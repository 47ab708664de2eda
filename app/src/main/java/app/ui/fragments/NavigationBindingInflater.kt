/*
 * A function object that inflates a NavigationActivityLayoutBinding from the LayoutInflater it is
 * given.
 */
package app.ui.fragments

import android.view.LayoutInflater
import com.evsatix.driver.databinding.NavigationActivityLayoutBinding

object NavigationBindingInflater : Function1<LayoutInflater, NavigationActivityLayoutBinding> {
    override fun invoke(p1: LayoutInflater) = p1.let { NavigationActivityLayoutBinding.inflate(it) }
}
