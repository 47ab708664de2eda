package app.db.migration;

import app.database.SqlDatabase;

/**
 * Declares a single callback, onPostMigrate, which is handed the SqlDatabase to act on.
 */
public interface MigrationListener {
    void onPostMigrate(SqlDatabase database);
}
