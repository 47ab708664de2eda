/*
 * Opens a database lazily. The helper object is built by a ServiceLambda only on first use, and
 * getWritableDatabase asks that helper for a writable database. close shuts the helper only if it
 * was ever built, so closing an unused instance creates nothing.
 */
package app.sqlite

import android.content.Context
import androidx.room.z_2
import app.database.DatabaseOpenHelper
import app.database.SqlDatabase
import app.journey.ServiceLambda

/** An implementation of [DatabaseOpenHelper] that uses the framework SQLite implementation. */
class FrameworkOpenHelper(
    val context: Context,
    val name: String?,
    val callback: z_2,
    val inMemory: Boolean,
    val multiInstance: Boolean,
) : DatabaseOpenHelper {
    var closed = false
    private val helperLazy: Lazy<Any?> = lazy(ServiceLambda(this, 9))

    /**
     * The lazy value is typed Any?, so each access casts it to DatabaseHelper.
     */
    private val helper: DatabaseHelper
        get() = helperLazy.value as DatabaseHelper

    fun getWritableDatabase(): SqlDatabase? = helper.getDatabase(true)

    override fun close() {
        if (helperLazy.isInitialized()) {
            helper.close()
        }
    }
}
