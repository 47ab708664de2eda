/*
 * Creates an androidx SupportSQLiteOpenHelper from a DatabaseConfiguration.
 */
package app.database;

public interface SessionFactory {
    androidx.sqlite.db.SupportSQLiteOpenHelper createSession(DatabaseConfiguration databaseConfiguration);
}
