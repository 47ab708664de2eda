/*
 * When the swipe animation ends, shows the button text again and collapses the backgroundProgress
 * view to zero width. The current layout params are stored in layoutParamsRef.a, changed in place,
 * and assigned back to the view.
 */
package app.dialog

import android.animation.Animator
import android.view.ViewGroup
import com.evsatix.driver.presentation.widget.SwipeButton
import kotlin.jvm.internal.E_2

class SwipeAnimatorListener(
  val button: SwipeButton,
  val layoutParamsRef: E_2,
) : Animator.AnimatorListener {
  override fun onAnimationEnd(animator: Animator) {
      val button = button
      SwipeButton.showText(button)
      val layoutParams = SwipeButton.bindingOf(button).backgroundProgress.layoutParams
      this.layoutParamsRef.a = layoutParams
      layoutParams?.width = 0
      // Assigning the layout params back, instead of only editing the width, is what makes the
      // view lay itself out again with the new width.
      SwipeButton.bindingOf(button).backgroundProgress.layoutParams =
          this.layoutParamsRef.a as ViewGroup.LayoutParams?
  }

  override fun onAnimationStart(animator: Animator) = Unit

  override fun onAnimationCancel(animator: Animator) = Unit

  override fun onAnimationRepeat(animator: Animator) = Unit
}
