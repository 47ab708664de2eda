/*
 * Resumes RatingViewModel.fetchReviews: it records the resumed value and re-enters that function,
 * handing over this continuation.
 */
package app.viewmodel;

import app.coroutines.internal.InterceptingContinuation;

public final class LogoutContinuation extends InterceptingContinuation {
   public RatingViewModel owner;
   public Object result;
   public int label;
   public final RatingViewModel outer;

   public LogoutContinuation(RatingViewModel outer, InterceptingContinuation completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // Only the top bit is added, so label 0 becomes Integer.MIN_VALUE.
      this.label = this.label | Integer.MIN_VALUE;
      return RatingViewModel.fetchReviews(this.outer, null, this);
   }
}
