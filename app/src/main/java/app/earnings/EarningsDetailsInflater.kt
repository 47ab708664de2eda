/*
 * Inflates ActivityEarningsDetailsBinding from the given LayoutInflater, for callers that take the
 * binding factory as a function.
 */
package app.earnings

import android.view.LayoutInflater
import com.evsatix.driver.databinding.ActivityEarningsDetailsBinding

object EarningsDetailsInflater : Function1<LayoutInflater, ActivityEarningsDetailsBinding> {
    override fun invoke(layoutInflater: LayoutInflater): ActivityEarningsDetailsBinding {
        return ActivityEarningsDetailsBinding.inflate(layoutInflater)
    }
}
