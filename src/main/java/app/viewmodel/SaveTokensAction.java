/*
 * A coroutine body that replaces the stored access and refresh tokens in the LoginViewModel's
 * AppPrefs. invoke builds a fresh copy through create, which carries over the two tokens and the
 * view model, runs the copy's body once and returns Unit. The body blanks both keys with a single
 * editor, then writes the new values through saveString and logs the save.
 */
package app.viewmodel;

import com.google.android.play.core.appupdate.ResourceUtils;

import android.content.SharedPreferences;
import android.util.Log;

import kotlinx.coroutines.CoroutineScope;

import app.audio.AppPrefs;
import app.coroutines.BinaryAction;
import app.coroutines.Continuation2;
import app.coroutines.CoroutineSingletons;
import app.coroutines.UnitValue;
import app.coroutines.internal.LambdaImpl;

public final class SaveTokensAction extends LambdaImpl implements BinaryAction {
   public final String accessToken;
   public final String refreshToken;
   public final LoginViewModel repository;

   public SaveTokensAction(LoginViewModel repository, String accessToken, String refreshToken, Continuation2 completion) {
      // Arity 2 matches invoke, which takes a coroutine scope and a continuation.
      super(2, completion);
      this.repository = repository;
      this.accessToken = accessToken;
      this.refreshToken = refreshToken;
   }

   @Override
   public final Continuation2 create(Object value, Continuation2 completion) {
      String accessToken = this.accessToken;
      String refreshToken = this.refreshToken;
      return new SaveTokensAction(this.repository, accessToken, refreshToken, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      SaveTokensAction action = (SaveTokensAction)this.create((CoroutineScope)p1, (Continuation2)p2);
      UnitValue unit = UnitValue.INSTANCE;
      // The body's return value is discarded; invoke always returns Unit.
      action.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResourceUtils.throwOnFailure(obj);
      AppPrefs prefs = this.repository.appPrefs;
      // Clear the stored tokens before writing the new ones.
      SharedPreferences.Editor editor = prefs.sharedPreferences.edit();
      editor.putString("access_token", "");
      editor.putString("refresh_token", "");
      editor.apply();
      String accessToken = this.accessToken;
      String refreshToken = this.refreshToken;
      // The tokens are written exactly as given to the constructor, after the blanking step above.
      prefs.saveString("access_token", accessToken);
      prefs.saveString("refresh_token", refreshToken);
      Log.i("EnterPinViewModel", "Saving AccessToken and RefreshToken");
      return UnitValue.INSTANCE;
   }
}
