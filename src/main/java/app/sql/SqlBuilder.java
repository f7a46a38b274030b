/*
 * Builds SQL text with ? placeholders for insert, delete and update, wrapping table and column
 * names in double quotes. Callers bind values in the order the columns are given. For example,
 * buildInsert("INSERT INTO ", "t", {"a","b"}) gives INSERT INTO "t" ("a","b") VALUES (?,?).
 */
package app.sql;

public class SqlBuilder {

    public static String buildInsert(String prefix, String name, String[] columns) {
        StringBuilder sql = new StringBuilder(prefix);
        // The prefix supplies the verb and must end with a space.
        sql.append('\"').append(name).append('\"').append(" (");
        appendColumnList(sql, columns);
        sql.append(") VALUES (");
        appendPlaceholders(sql, columns.length);
        sql.append(')');
        return sql.toString();
    }

    public static String buildDelete(String name, String[] whereColumns) {
        String quotedName = "\"" + name + "\"";
        StringBuilder sql = new StringBuilder("DELETE FROM ").append(quotedName);
        // With no where columns the statement deletes every row of the table.
        if (whereColumns != null && whereColumns.length > 0) {
            sql.append(" WHERE ");
            // Conditions are joined with AND, so every listed column must match.
            appendEqualsConditions(sql, quotedName, whereColumns);
        }
        return sql.toString();
    }

    public static String buildUpdate(String name, String[] setColumns, String[] whereColumns) {
        String quotedName = "\"" + name + "\"";
        StringBuilder sql = new StringBuilder("UPDATE ");
        sql.append(quotedName).append(" SET ");
        // SET placeholders come before WHERE placeholders, so bind the set values first.
        appendSetClause(sql, setColumns);
        if (whereColumns != null && whereColumns.length > 0) {
            sql.append(" WHERE ");
            appendEqualsConditions(sql, quotedName, whereColumns);
        }
        return sql.toString();
    }

    /**
     * Count 3 gives "?,?,?", and count 0 appends nothing.
     */
    public static StringBuilder appendPlaceholders(StringBuilder sql, int count) {
        for (int i = 0; i < count; i++) {
            if (i < count - 1) {
                sql.append("?,");
            } else {
                sql.append('?');
            }
        }
        return sql;
    }

    public static StringBuilder appendQuoted(StringBuilder sql, String name) {
        return sql.append('\"').append(name).append('\"');
    }

    public static StringBuilder appendQualifiedName(StringBuilder sql, String prefix, String name) {
        return sql.append(prefix).append(".\"").append(name).append('\"');
    }

    public static StringBuilder appendEqualsConditions(StringBuilder sql, String quotedName, String[] columns) {
        for (int i = 0; i < columns.length; i++) {
            // Each column is qualified with the quoted table, e.g. "t"."a"=?.
            appendQualifiedName(sql, quotedName, columns[i]).append("=?");
            if (i < columns.length - 1) {
                sql.append(" AND ");
            }
        }
        return sql;
    }

    public static StringBuilder appendColumnList(StringBuilder sql, String[] columns) {
        int length = columns.length;
        for (int i = 0; i < length; i++) {
            sql.append('\"').append(columns[i]).append('\"');
            if (i < length - 1) {
                sql.append(',');
            }
        }
        return sql;
    }

    public static StringBuilder appendSetClause(StringBuilder sql, String[] columns) {
        for (int i = 0; i < columns.length; i++) {
            appendQuoted(sql, columns[i]).append("=?");
            if (i < columns.length - 1) {
                sql.append(',');
            }
        }
        return sql;
    }
}
