package app.database;

/**
 * Creates a DatabaseOpenHelper for the given DatabaseConfiguration.
 */
public interface SessionFactory {
    DatabaseOpenHelper createSession(DatabaseConfiguration databaseConfiguration);
}
