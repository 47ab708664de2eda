/*
 * Resumes JourneyViewModel.fetchCancelReasons, recording the resumed value and re-entering that
 * function with this continuation.
 */
package app.viewmodel;

import app.coroutines.internal.InterceptingContinuation;

public final class JourneyArriveContinuation extends InterceptingContinuation {
   public JourneyViewModel owner;
   public Object result;
   public int label;
   public final JourneyViewModel outer;

   public JourneyArriveContinuation(JourneyViewModel outer, InterceptingContinuation completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label = this.label | Integer.MIN_VALUE;
      // Zero is passed for the integer argument on each re-entry, along with the view model and
      // this object.
      return JourneyViewModel.fetchCancelReasons(this.outer, 0, this);
   }
}
