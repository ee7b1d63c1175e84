package unnamed;

import android.database.sqlite.SQLiteStatement;

/**
 * Wraps an Android SQLiteStatement. The same statement is also passed to SqliteProgram.
 */
final class SqliteStatementWrapper extends SqliteProgram implements SqliteStatement {

    private final SQLiteStatement statement;

    SqliteStatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    /**
     * Performs an update and returns the number of rows affected.
     *
     * @return the number of affected rows.
     */
    @Override
    public final int executeUpdate() {
        return statement.executeUpdateDelete();
    }

    /**
     * Performs an insert and returns last affected row.
     *
     * @return last affected row.
     */
    @Override
    public final long executeInsert() {
        // Android returns -1 here when the insert fails.
        return statement.executeInsert();
    }
}
