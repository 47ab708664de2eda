/*
 * Closeable target that binds null, string, long, blob or double values to indexed parameters;
 * bindDouble alone takes the value before the index.
 */
package app.database;

import java.io.Closeable;

public interface BindableStatement extends Closeable {
    void bindNull(int index);

    void bindString(int index, String value);

    void bindLong(int index, long value);

    void bindBlob(int index, byte[] data);

    void bindDouble(double value, int index);
}
