/*
 * Implements BindableStatement by forwarding each bind and close call straight to the wrapped
 * SQLiteProgram, so binding code can fill any program, such as a query. All overrides are final,
 * so subclasses can add members but cannot change how values reach the program.
 */
package app.sqlite

import android.database.sqlite.SQLiteProgram
import app.database.BindableStatement

open class FrameworkStatement
internal constructor(
    protected val program: SQLiteProgram,
) : BindableStatement {
    final override fun close() {
        program.close()
    }

    // Indexes are passed through unchanged, so they follow SQLite's rule that the first parameter
    // is 1.
    final override fun bindBlob(
        index: Int,
        value: ByteArray,
    ) {
        program.bindBlob(index, value)
    }

    // Unlike the other binds, this one takes the value before the index, but it still passes them
    // to the program in index-first order.
    final override fun bindDouble(
        value: Double,
        index: Int,
    ) {
        program.bindDouble(index, value)
    }

    final override fun bindString(
        index: Int,
        value: String,
    ) {
        program.bindString(index, value)
    }

    final override fun bindLong(
        index: Int,
        value: Long,
    ) {
        program.bindLong(index, value)
    }

    final override fun bindNull(index: Int) {
        program.bindNull(index)
    }
}
