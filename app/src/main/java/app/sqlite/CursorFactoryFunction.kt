/*
 * Adapts the framework cursor-factory callback into an untyped four-argument function: it casts
 * each argument back to its SQLite type and wraps the SQLiteQuery in a FrameworkStatement. It then
 * lets the SqlQuery bind its values onto that wrapper and returns a plain SQLiteCursor over the
 * same query.
 */
package app.sqlite

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import app.database.SqlQuery

class CursorFactoryFunction(private val queryLogger: SqlQuery) : (Any?, Any?, Any?, Any?) -> Any {
    override fun invoke(
        db: Any?,
        masterQuery: Any?,
        editTable: Any?,
        query: Any?,
    ): Any {
        // Each cast accepts null, but a null query fails at the !! below, before any cursor is
        // made.
        val sqliteDb = db as SQLiteDatabase?
        val sqliteMasterQuery = masterQuery as SQLiteCursorDriver?
        val editTableStr = editTable as String?
        val queryObj = query as SQLiteQuery?

        // Create wrapper and bind the query to it
        val wrapper = FrameworkStatement(queryObj!!)
        // Binding is done here, before the cursor is returned, so the query already holds its
        // values when the cursor runs it.
        queryLogger.bindTo(wrapper)

        // Return cursor
        return SQLiteCursor(sqliteMasterQuery, editTableStr, queryObj)
    }
}
