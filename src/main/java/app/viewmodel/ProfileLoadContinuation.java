/*
 * Resumes IncentivesViewModel.callIncentives, recording the resumed value and calling that
 * function again with this object as continuation.
 */
package app.viewmodel;

import app.coroutines.internal.InterceptingContinuation;

public final class ProfileLoadContinuation extends InterceptingContinuation {
   public IncentivesViewModel owner;
   public Object result;
   public int label;
   public final IncentivesViewModel outer;

   public ProfileLoadContinuation(IncentivesViewModel outer, InterceptingContinuation completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // Label 4 becomes -2147483644; bits already present stay set.
      this.label |= Integer.MIN_VALUE;
      return IncentivesViewModel.callIncentives(this.outer, null, this);
   }
}
