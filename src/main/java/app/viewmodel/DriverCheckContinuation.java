/*
 * Resumes SetupPinViewModel.fetchFaqs, storing the value it is resumed with before re-entering
 * that function with itself as continuation.
 */
package app.viewmodel;

import app.coroutines.internal.InterceptingContinuation;

public final class DriverCheckContinuation extends InterceptingContinuation {
   public SetupPinViewModel owner;
   public Object result;
   public int label;
   public final SetupPinViewModel outer;

   public DriverCheckContinuation(SetupPinViewModel outer, InterceptingContinuation completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      // The middle argument is passed as null on every resume.
      return SetupPinViewModel.fetchFaqs(this.outer, null, this);
   }
}
