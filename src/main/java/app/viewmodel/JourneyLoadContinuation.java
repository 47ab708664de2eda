/*
 * Resumes JourneyViewModel.fetchIssues: result takes the value resumed with, and the function runs
 * again with this object as its continuation.
 */
package app.viewmodel;

import app.coroutines.internal.InterceptingContinuation;

public final class JourneyLoadContinuation extends InterceptingContinuation {
   public JourneyViewModel owner;
   public Object result;
   public int label;
   public final JourneyViewModel outer;

   public JourneyLoadContinuation(JourneyViewModel outer, InterceptingContinuation completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // Setting bit 31 keeps the low bits, so label 1 becomes -2147483647.
      this.label = this.label | Integer.MIN_VALUE;
      return JourneyViewModel.fetchIssues(this.outer, null, this);
   }
}
