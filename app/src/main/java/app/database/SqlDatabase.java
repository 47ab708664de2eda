/*
 * Closeable database handle offering transaction control, plain and argument-bound SQL execution,
 * row updates from ContentValues, and creation of compiled SqlStatement objects. It also returns
 * Cursor results for raw SQL or for an SqlQuery, and the SqlQuery form can optionally be cancelled
 * through a CancellationSignal.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;

public interface SqlDatabase extends Closeable {
    boolean isInTransaction();

    boolean isReadOnly();

    int update(ContentValues contentValues, Object[] args);

    void execSql(String sql);

    void beginTransaction();

    void endTransaction();

    SqlStatement compileStatement(String sql);

    boolean isOpen();

    void execSqlWithArgs(Object[] args);

    void yieldIfContendedSafely();

    Cursor rawQuery(String sql);

    void setTransactionSuccessful();

    Cursor queryWithSignal(SqlQuery sqQuery, CancellationSignal cancellationSignal);

    Cursor query(SqlQuery sqQuery);

}
