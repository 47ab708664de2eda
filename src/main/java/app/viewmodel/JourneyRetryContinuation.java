/*
 * Resumes JourneyViewModel.reportIssue: the resumed value is stored and the function is called
 * again with this continuation.
 */
package app.viewmodel;

import app.coroutines.internal.InterceptingContinuation;

public final class JourneyRetryContinuation extends InterceptingContinuation {
   public JourneyViewModel owner;
   public Object result;
   public int label;
   public final JourneyViewModel outer;

   public JourneyRetryContinuation(JourneyViewModel outer, InterceptingContinuation completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // The OR keeps label's existing bits; a label that is already negative stays as it is.
      this.label = this.label | Integer.MIN_VALUE;
      return JourneyViewModel.reportIssue(this.outer, null, this);
   }
}
