/*
 * Inflates the performance activity's view binding from a given LayoutInflater, as a single shared
 * function object.
 */
package app.ui.fragments

import android.view.LayoutInflater
import com.evsatix.driver.databinding.ActivityPerformanceBinding

        object PerformanceBindingInflater : (LayoutInflater) -> ActivityPerformanceBinding {

            override fun invoke(layoutInflater: LayoutInflater): ActivityPerformanceBinding {
                return ActivityPerformanceBinding.inflate(layoutInflater)
            }
    }
