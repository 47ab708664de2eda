/*
 * Resumes HomeViewModel.updateToken, storing the incoming value in result and calling the function
 * again with this object.
 */
package app.viewmodel;

import app.coroutines.internal.InterceptingContinuation;

public final class SetTokenContinuation extends InterceptingContinuation {
   public HomeViewModel owner;
   /**
    * Keeps a token string on the continuation; invokeSuspend does not touch it.
    */
   public String token;
   public Object result;
   public int label;
   public final HomeViewModel outer;

   public SetTokenContinuation(HomeViewModel outer, InterceptingContinuation completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label = this.label | Integer.MIN_VALUE;
      return HomeViewModel.updateToken(this.outer, null, null, this);
   }
}
