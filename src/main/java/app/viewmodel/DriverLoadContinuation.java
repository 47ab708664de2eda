/*
 * Resumes SetupPinViewModel.newPinCall: result receives the resumed value, label gains its top
 * bit, and the call repeats with this continuation.
 */
package app.viewmodel;

import app.coroutines.internal.InterceptingContinuation;

public final class DriverLoadContinuation extends InterceptingContinuation {
   public SetupPinViewModel owner;
   public Object result;
   public int label;
   public final SetupPinViewModel outer;

   public DriverLoadContinuation(SetupPinViewModel outer, InterceptingContinuation completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // The OR is idempotent, so resuming again leaves label as the first resume set it.
      this.label |= Integer.MIN_VALUE;
      return SetupPinViewModel.newPinCall(this.outer, null, this);
   }
}
