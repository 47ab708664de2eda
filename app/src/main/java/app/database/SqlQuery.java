/*
 * Supplies its SQL text and binds its own arguments onto a BindableStatement.
 */
package app.database;

public interface SqlQuery {
    String getSql();

    void bindTo(BindableStatement bindableStatement);
}
