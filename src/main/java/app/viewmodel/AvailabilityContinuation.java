/*
 * Resumes SetupPinViewModel.setupPinCall: the resumed value goes into result and the call is
 * re-entered with this object as its continuation.
 */
package app.viewmodel;

import app.coroutines.internal.InterceptingContinuation;

public final class AvailabilityContinuation extends InterceptingContinuation {
   public SetupPinViewModel owner;
   public Object result;
   public int label;
   public final SetupPinViewModel outer;

   public AvailabilityContinuation(SetupPinViewModel outer, InterceptingContinuation completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      // Null and 0L are passed for the other two arguments.
      return SetupPinViewModel.setupPinCall(this.outer, null, 0L, this);
   }
}
