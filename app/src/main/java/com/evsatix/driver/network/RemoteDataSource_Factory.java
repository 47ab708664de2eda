/*
 * Dagger factory that builds a RemoteDataSource from an AppPrefs and a Context. get pulls both
 * from their providers on every call and passes them to newInstance, so each call yields a new
 * RemoteDataSource. The raw provider results are cast, and a provider of the wrong type fails
 * there with ClassCastException.
 */
package com.evsatix.driver.network;

import app.audio.AppPrefs;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class RemoteDataSource_Factory implements Factory {
  private final Provider sharedPreferencesProvider;

  private final Provider contextProvider;

  public RemoteDataSource_Factory(Provider sharedPreferencesProvider,
      Provider contextProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RemoteDataSource get() {
    return newInstance((AppPrefs) sharedPreferencesProvider.get(), (Context) contextProvider.get());
  }

  public static RemoteDataSource_Factory create(
      Provider sharedPreferencesProvider, Provider contextProvider) {
    return new RemoteDataSource_Factory(sharedPreferencesProvider, contextProvider);
  }

  public static RemoteDataSource newInstance(AppPrefs sharedPreferences, Context context) {
    return new RemoteDataSource(sharedPreferences, context);
  }
}
