/*
 * Resumes JourneyViewModel.fetchJourneyDetails: the resumed value is kept in result and the
 * function is called again with this object as its continuation.
 */
package app.viewmodel;

import app.coroutines.internal.InterceptingContinuation;

public final class JourneyAcceptContinuation extends InterceptingContinuation {
   public JourneyViewModel owner;
   public Object result;
   public int label;
   public final JourneyViewModel outer;

   public JourneyAcceptContinuation(JourneyViewModel outer, InterceptingContinuation completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label = this.label | Integer.MIN_VALUE;
      // The second argument is always null when this continuation re-enters.
      return JourneyViewModel.fetchJourneyDetails(this.outer, null, this);
   }
}
