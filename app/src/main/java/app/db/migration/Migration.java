/*
 * Holds the schema version range a migration covers; subclasses implement migrate to move a
 * SqlDatabase across that range.
 */
package app.db.migration;

import app.database.SqlDatabase;

public abstract class Migration {
    public final int startVersion;
    public final int endVersion;

    public Migration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    public abstract void migrate(SqlDatabase database);
}
