/*
 * Resumes JourneyViewModel.completeJourney, saving the resumed value in result before re-entering
 * the function with this continuation.
 */
package app.viewmodel;

import com.evsatix.driver.data.model.request.CompleteJourneyRequest;

import app.coroutines.internal.InterceptingContinuation;

public final class JourneyCompleteContinuation extends InterceptingContinuation {
   public JourneyViewModel owner;
   /**
    * Holds a CompleteJourneyRequest on this object; invokeSuspend neither reads nor writes it.
    */
   public CompleteJourneyRequest request;
   public Object result;
   public int label;
   public final JourneyViewModel outer;

   public JourneyCompleteContinuation(JourneyViewModel outer, InterceptingContinuation completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label = this.label | Integer.MIN_VALUE;
      // The request argument is passed as null here.
      return JourneyViewModel.completeJourney(this.outer, null, this);
   }
}
