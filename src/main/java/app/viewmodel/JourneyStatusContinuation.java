/*
 * Resumes JourneyViewModel.changeJourneyStatus by saving the incoming value in result and calling
 * the function again with this continuation.
 */
package app.viewmodel;

import com.evsatix.driver.data.model.request.ChangeJourneyStatusRequest;

import app.coroutines.internal.InterceptingContinuation;

public final class JourneyStatusContinuation extends InterceptingContinuation {
   public JourneyViewModel owner;
   /**
    * journeyId and request are kept on this object; invokeSuspend neither reads nor sets them.
    */
   public String journeyId;
   public ChangeJourneyStatusRequest request;
   public Object result;
   public int label;
   public final JourneyViewModel outer;

   public JourneyStatusContinuation(JourneyViewModel outer, InterceptingContinuation completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      // Both the id and request arguments are null on this call.
      return JourneyViewModel.changeJourneyStatus(this.outer, null, null, this);
   }
}
