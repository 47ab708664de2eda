/*
 * Resumes SupportViewModel.fetchFaqList, keeping the resumed value in result and calling it again
 * with this continuation.
 */
package app.viewmodel;

import app.coroutines.internal.InterceptingContinuation;

public final class VehicleContinuation extends InterceptingContinuation {
   public SupportViewModel owner;
   public Object result;
   public int label;
   public final SupportViewModel outer;

   public VehicleContinuation(SupportViewModel outer, InterceptingContinuation completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // OR-ing in the sign bit leaves label's other bits unchanged.
      this.label |= Integer.MIN_VALUE;
      return SupportViewModel.fetchFaqList(this.outer, null, this);
   }
}
