package app.swipe

import app.dialog.SwipeButtonListener
import app.journey.JourneyFragment
import com.evsatix.driver.databinding.FragmentJourneyBinding

/** The journey panel's swipe listener: SwipeButton reads the fragment and its binding on a completed swipe. */
class JourneyEndListener(
    val fragment: JourneyFragment,
    val fragmentBinding: FragmentJourneyBinding,
    val kind: Int
) : SwipeButtonListener
