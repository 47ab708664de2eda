/*
 * Resumes LoginViewModel.login with this object as continuation after recording the resumed value
 * in result.
 */
package app.viewmodel;

import app.coroutines.internal.InterceptingContinuation;

public final class DriverStatusContinuation extends InterceptingContinuation {
   public LoginViewModel owner;
   public Object result;
   public int label;
   public final LoginViewModel outer;

   public DriverStatusContinuation(LoginViewModel outer, InterceptingContinuation completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // Label 0 becomes Integer.MIN_VALUE here; any lower bits already set are kept.
      this.label |= Integer.MIN_VALUE;
      return LoginViewModel.login(this.outer, null, this);
   }
}
