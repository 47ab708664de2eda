/*
 * Implements SQLiteDatabase.CursorFactory with one of two behaviours chosen by kind. Kind 0 treats
 * target as a SqlQuery, binds it onto the new query and returns a plain SQLiteCursor. Any other
 * kind treats target as a CursorFactoryFunction and returns whatever cursor that function builds.
 */
package app.sqlite

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import app.database.SqlQuery

class QueryCursorFactory(
    private val target: Any?,
    private val kind: Int,
) : SQLiteDatabase.CursorFactory {
    override fun newCursor(
        db: SQLiteDatabase?,
        masterQuery: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?,
    ): Cursor =
        when (kind) {
            // For example, kind 0 with a SqlQuery target takes this branch, while kind 1 or -1
            // goes to the else branch; a target of the wrong type for its branch fails with a
            // ClassCastException.
            0 -> {
                val sqliteProvider = target as SqlQuery
                sqliteProvider.bindTo(FrameworkStatement(query!!))
                SQLiteCursor(masterQuery, editTable, query)
            }
    
            else -> {
                val cursorFactory = target as CursorFactoryFunction
                val sqliteDb = db
                val sqliteMasterQuery = masterQuery
                val editTableStr = editTable
                val queryObj = query
                // The function returns Any, so this cast fails if it returns something other than
                // a Cursor; CursorFactoryFunction itself returns an SQLiteCursor.
                val result = cursorFactory.invoke(sqliteDb, sqliteMasterQuery, editTableStr, queryObj) as Cursor
                result
            }
        }
}
