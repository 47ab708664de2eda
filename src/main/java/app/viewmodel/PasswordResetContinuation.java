/*
 * Resumes RoutesViewModel.fetchDistance after storing the resumed value in result; this object is
 * passed as the continuation.
 */
package app.viewmodel;

import app.coroutines.internal.InterceptingContinuation;

public final class PasswordResetContinuation extends InterceptingContinuation {
   public RoutesViewModel owner;
   public Object result;
   public int label;
   public final RoutesViewModel outer;

   public PasswordResetContinuation(RoutesViewModel outer, InterceptingContinuation completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label = this.label | Integer.MIN_VALUE;
      // Both middle arguments are null, and the function's return value is returned unchanged.
      return RoutesViewModel.fetchDistance(this.outer, null, null, this);
   }
}
