/*
 * Builds one SELECT string through QueryBuilder: set the parts with the chained setters, call
 * build, then read the text with getQuery. The string is fixed when the Query is built.
 */
package database;

/**
 * A SELECT statement put together from its parts; empty parts are left out.
 */
public class Query {
    private final String query;

    private Query(QueryBuilder builder) {
        String text = "SELECT " + builder.select + " FROM " + builder.from;
        // select("id").from("t").where("a = 1") gives "SELECT id FROM t WHERE a = 1". With where
        // and order left empty, only SELECT and FROM appear.
        if(!builder.where.isEmpty())
            text += " WHERE " + builder.where;
        if(!builder.order.isEmpty())
            text += " ORDER BY " + builder.order;
        this.query = text;
    }

    public String getQuery() {
        return query;
    }

    public static class QueryBuilder {
        /**
         * Defaults to all columns when select is never called.
         */
        private String select = "*";
        private String from = "";
        private String where = "";
        private String order = "";

        public QueryBuilder select(String select) {
            this.select = select;
            return this;
        }

        public QueryBuilder from(String from) {
            this.from = from;
            return this;
        }

        public QueryBuilder where(String where) {
            this.where = where;
            return this;
        }

        public QueryBuilder order(String order) {
            this.order = order;
            return this;
        }

        public Query build() {
            return new Query(this);
        }
    }
}
