/*
 * Carries the context, optional name, open callback and in-memory and multi-instance flags for
 * opening a database.
 */
package app.database

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper

class DatabaseConfiguration(
    val context: Context,
    val name: String?,
    val callback: SupportSQLiteOpenHelper.Callback,
    val inMemory: Boolean,
    val multiInstance: Boolean,
)
