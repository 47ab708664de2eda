/*
 * A ViewModel that only exposes the AppPrefs passed to its constructor, as the public sessionStore
 * field.
 */
package app.viewmodel;

import app.audio.AppPrefs;

import androidx.lifecycle.ViewModel;

public final class SessionViewModel extends ViewModel {

    public final AppPrefs sessionStore;

    public SessionViewModel(AppPrefs sessionStore) { this.sessionStore = sessionStore; }
}
