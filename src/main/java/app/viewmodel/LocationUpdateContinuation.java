/*
 * Resumes the instance method reverseGeocode on the outer JourneyViewModel, with this object as
 * continuation and the resumed value kept in result.
 */
package app.viewmodel;

import app.coroutines.internal.InterceptingContinuation;

public final class LocationUpdateContinuation extends InterceptingContinuation {
   public Object result;
   public int label;
   public final JourneyViewModel outer;

   public LocationUpdateContinuation(JourneyViewModel outer, InterceptingContinuation completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label = this.label | Integer.MIN_VALUE;
      // Two nulls and 0.0 fill the other arguments.
      return this.outer.reverseGeocode(null, null, 0.0, this);
   }
}
