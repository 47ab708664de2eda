/*
 * Resumes JourneyViewModel.cancelJourney, storing the resumed value in result and calling that
 * function again with this object.
 */
package app.viewmodel;

import app.coroutines.internal.InterceptingContinuation;

public final class JourneyStartContinuation extends InterceptingContinuation {
   public JourneyViewModel owner;
   public Object result;
   public int label;
   public final JourneyViewModel outer;

   public JourneyStartContinuation(JourneyViewModel outer, InterceptingContinuation completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label = this.label | Integer.MIN_VALUE;
      // Null goes in the middle argument; the return value passes straight back to the caller.
      return JourneyViewModel.cancelJourney(this.outer, null, this);
   }
}
