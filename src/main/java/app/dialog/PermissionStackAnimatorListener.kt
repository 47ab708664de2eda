/*
 * Moves the permission stack on to its next item whenever an animation ends or is canceled, and
 * type decides what cleanup runs first. On cancel, types 0 and 1 revert the animation before
 * moving on, while other types just move on. On end, type 0 just moves on, while every other type
 * completes the animation first.
 */
package app.dialog

import android.animation.Animator
import com.evsatix.driver.presentation.widget.PermissionStackWidget

class PermissionStackAnimatorListener(
  val widget: PermissionStackWidget,
  val type: Int,
) : Animator.AnimatorListener {
  override fun onAnimationStart(animation: Animator) = Unit

  override fun onAnimationCancel(animation: Animator) {
      when(type) {
          0 -> {
              widget.revertAnimation()
              PermissionStackWidget.showNext(widget)
          }
          1 -> {
              widget.revertAnimation()
              PermissionStackWidget.showNext(widget)
          }
          else -> PermissionStackWidget.showNext(widget)
      }
  }

  override fun onAnimationRepeat(animation: Animator) = Unit

  override fun onAnimationEnd(animation: Animator) {
      when(type) {
          0 -> PermissionStackWidget.showNext(widget)
          1 -> {
              widget.completeAnimation()
              PermissionStackWidget.showNext(widget)
          }
          else -> {
              widget.completeAnimation()
              PermissionStackWidget.showNext(widget)
          }
      }
  }
}
