/*
 * Exposes the given context itself as applicationContext, as a Java field.
 */
package app.di

import android.content.Context

/** The application context that AppComponent's providers build on. */
class AppContextModule(val context: Context) {
    @JvmField
    val applicationContext: Context = context
}
