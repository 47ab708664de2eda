/*
 * Resumes JourneyViewModel.rateCustomer by storing the resumed value in result and calling it
 * again with this object.
 */
package app.viewmodel;

import app.coroutines.internal.InterceptingContinuation;

public final class JourneyCancelContinuation extends InterceptingContinuation {
   public JourneyViewModel owner;
   public Object result;
   public int label;
   public final JourneyViewModel outer;

   public JourneyCancelContinuation(JourneyViewModel outer, InterceptingContinuation completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // Only the sign bit is added; label 3 becomes -2147483645.
      this.label = this.label | Integer.MIN_VALUE;
      return JourneyViewModel.rateCustomer(this.outer, null, this);
   }
}
