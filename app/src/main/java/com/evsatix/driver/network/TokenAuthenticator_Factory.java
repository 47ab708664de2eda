/*
 * Dagger factory for TokenAuthenticator, built from a Context, an AppPrefs and a TokenApi in that
 * order. create only stores the three providers. Nothing is fetched until get, which asks each
 * provider again on every call and constructs a new TokenAuthenticator through newInstance.
 */
package com.evsatix.driver.network;

import app.audio.AppPrefs;

import dagger.internal.Factory;

import android.content.Context;

import com.evsatix.driver.data.source.remote.api.TokenApi;

import javax.inject.Provider;

public final class TokenAuthenticator_Factory implements Factory {
  private final Provider appContextProvider;

  private final Provider userPreferencesProvider;

  private final Provider tokenAPIProvider;

  public TokenAuthenticator_Factory(Provider appContextProvider,
      Provider userPreferencesProvider, Provider tokenAPIProvider) {
    this.appContextProvider = appContextProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.tokenAPIProvider = tokenAPIProvider;
  }

  @Override
  public TokenAuthenticator get() {
    return newInstance((Context) appContextProvider.get(), (AppPrefs) userPreferencesProvider.get(),
        (TokenApi) tokenAPIProvider.get());
  }

  public static TokenAuthenticator_Factory create(Provider appContextProvider,
      Provider userPreferencesProvider, Provider tokenAPIProvider) {
    return new TokenAuthenticator_Factory(appContextProvider, userPreferencesProvider, tokenAPIProvider);
  }

  /**
   * Builds directly from supplied dependencies without touching the providers, so callers that
   * already hold the instances need no factory.
   */
  public static TokenAuthenticator newInstance(Context appContext, AppPrefs userPreferences,
      TokenApi tokenAPI) {
    return new TokenAuthenticator(appContext, userPreferences, tokenAPI);
  }
}
