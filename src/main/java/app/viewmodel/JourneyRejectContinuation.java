/*
 * Resumes JourneyViewModel.fetchJourneyStatus after recording the incoming value in result,
 * passing itself as continuation.
 */
package app.viewmodel;

import app.coroutines.internal.InterceptingContinuation;

public final class JourneyRejectContinuation extends InterceptingContinuation {
   public JourneyViewModel owner;
   public Object result;
   public int label;
   public final JourneyViewModel outer;

   public JourneyRejectContinuation(JourneyViewModel outer, InterceptingContinuation completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label = this.label | Integer.MIN_VALUE;
      // The call gets null as its second argument, and whatever fetchJourneyStatus returns is
      // passed back unchanged.
      return JourneyViewModel.fetchJourneyStatus(this.outer, null, this);
   }
}
