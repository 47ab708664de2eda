/*
 * Resumes PhoneUpdateViewModel.sendOtp: result receives the resumed value, and the function is
 * re-entered with this continuation.
 */
package app.viewmodel;

import app.coroutines.internal.InterceptingContinuation;

public final class TokenRefreshContinuation extends InterceptingContinuation {
   public PhoneUpdateViewModel owner;
   public Object result;
   public int label;
   public final PhoneUpdateViewModel outer;

   public TokenRefreshContinuation(PhoneUpdateViewModel outer, InterceptingContinuation completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label = this.label | Integer.MIN_VALUE;
      // Both middle arguments are null, and the result is returned without change.
      return PhoneUpdateViewModel.sendOtp(this.outer, null, null, this);
   }
}
