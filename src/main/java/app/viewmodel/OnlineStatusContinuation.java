/*
 * Resumes AppTourGuideViewModel.fetchGuide, keeping the resumed value in result and calling the
 * function again with this object.
 */
package app.viewmodel;

import app.coroutines.internal.InterceptingContinuation;

public final class OnlineStatusContinuation extends InterceptingContinuation {
   public AppTourGuideViewModel owner;
   public Object result;
   public int label;
   public final AppTourGuideViewModel outer;

   public OnlineStatusContinuation(AppTourGuideViewModel outer, InterceptingContinuation completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label = this.label | Integer.MIN_VALUE;
      // The integer argument is 0 on every re-entry through this path.
      return AppTourGuideViewModel.fetchGuide(this.outer, 0, this);
   }
}
