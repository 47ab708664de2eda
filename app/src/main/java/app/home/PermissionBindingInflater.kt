/*
 * Implements the function type, so it can be passed wherever a (LayoutInflater) ->
 * ActivityPermissionBinding is expected.
 */
package app.home

import android.view.LayoutInflater

import com.evsatix.driver.databinding.ActivityPermissionBinding

/**
 * Inflates ActivityPermissionBinding from the given LayoutInflater.
 */
object PermissionBindingInflater: (LayoutInflater) -> ActivityPermissionBinding {
    /**
     * The one-argument inflate creates the layout without a parent container.
     */
    override operator fun invoke(p1: LayoutInflater) = ActivityPermissionBinding.inflate(p1)
}
