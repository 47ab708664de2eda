/*
 * Resumes SelectVehicleBottomSheetViewModel.getVehicleList: the resumed value goes into result and
 * the function is re-entered with this continuation.
 */
package app.viewmodel;

import app.coroutines.internal.InterceptingContinuation;

public final class PreferenceSaveContinuation extends InterceptingContinuation {
   public SelectVehicleBottomSheetViewModel owner;
   public Object result;
   public int label;
   public final SelectVehicleBottomSheetViewModel outer;

   public PreferenceSaveContinuation(SelectVehicleBottomSheetViewModel outer, InterceptingContinuation completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      // getVehicleList takes only the view model and this continuation, so no other argument is
      // supplied.
      return SelectVehicleBottomSheetViewModel.getVehicleList(this.outer, this);
   }
}
