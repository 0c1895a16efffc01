package database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * One MariaDB database over JDBC: NAV.db and NAV.pixi are each one of these.
 */
public class Database {
    private final Connection connection;

    public Database(String url, String user, String password) {
        try {
            connection = DriverManager.getConnection(url, user, password);
        } catch(SQLException ex) {
            throw new IllegalStateException("Nem sikerült csatlakozni: " + url, ex);
        }
    }

    /**
     * Every value comes back as its column's text, SQL NULL as null. The values, if any, are
     * bound to the statement's parameters in order.
     */
    public Object[][] select(String sql, Object... values) {
        try(PreparedStatement statement = prepare(sql, values);
                ResultSet result = statement.executeQuery()) {
            int columns = result.getMetaData().getColumnCount();
            ArrayList<Object[]> rows = new ArrayList<>();
            while(result.next()) {
                Object[] row = new Object[columns];
                for(int i = 0; i < columns; i++)
                    row[i] = result.getString(i + 1);
                rows.add(row);
            }
            return rows.toArray(new Object[0][]);
        } catch(SQLException ex) {
            throw new IllegalStateException(sql, ex);
        }
    }

    /**
     * Runs any changing statement (INSERT, UPDATE, DELETE) with values bound as parameters (null:
     * none) and returns the generated key, or 0 when there is none.
     */
    public int insert(String sql, Object[] values) {
        try(PreparedStatement statement = prepare(sql, values)) {
            statement.executeUpdate();
            try(ResultSet keys = statement.getGeneratedKeys()) {
                return keys.next() ? keys.getInt(1) : 0;
            }
        } catch(SQLException ex) {
            throw new IllegalStateException(sql, ex);
        }
    }

    public void delete(String sql) {
        insert(sql, null);
    }

    private PreparedStatement prepare(String sql, Object[] values) throws SQLException {
        PreparedStatement statement = connection.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
        if(values != null)
            for(int i = 0; i < values.length; i++)
                statement.setObject(i + 1, values[i]);
        return statement;
    }
}
