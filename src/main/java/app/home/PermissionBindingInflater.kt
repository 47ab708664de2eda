package app.home

import android.view.LayoutInflater

import com.evsatix.driver.databinding.ActivityPermissionBinding

/**
 * Inflates ActivityPermissionBinding from the given LayoutInflater.
 */
object PermissionBindingInflater: kotlin.jvm.functions.Function1<LayoutInflater, ActivityPermissionBinding> {
    override operator fun invoke(p1: LayoutInflater) = ActivityPermissionBinding.inflate(p1)
}
