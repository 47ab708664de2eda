/*
 * Resumes RatingViewModel.fetchRatingAndBadges by saving the incoming value in result and calling
 * that function again with this object.
 */
package app.viewmodel;

import app.coroutines.internal.InterceptingContinuation;

public final class ClearSessionContinuation extends InterceptingContinuation {
   public RatingViewModel owner;
   public Object result;
   public int label;
   public final RatingViewModel outer;

   public ClearSessionContinuation(RatingViewModel outer, InterceptingContinuation completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // OR-ing in Integer.MIN_VALUE sets only the sign bit, so label 2 becomes -2147483646.
      this.label = this.label | Integer.MIN_VALUE;
      return RatingViewModel.fetchRatingAndBadges(this.outer, this);
   }
}
