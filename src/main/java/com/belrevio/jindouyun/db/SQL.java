/*
 * Holds the database name, version and search table schema; DBManager implements this interface so
 * it can use the column names unqualified.
 */
package com.belrevio.jindouyun.db;

public interface SQL {

    String DB_NAME = "famouswine.db";

    int DB_VERSION = 1;

    /**
     * Format pattern whose %1$s takes the table name.
     */
    String DROP_TABLE = "DROP TABLE IF EXISTS %1$s";

    /** 搜索记录表 数据库字段设置 */
    String SEARCH = "search";
    String ID = "id";
    String USER_ID = "user_id";
    String WORD = "word";
    String SEARCH_TYPE = "search_type";
    String CREATE_DATE = "create_date";

    String CREATE_SEARCH = "create table " + SEARCH + "(" +
            ID + " integer primary key autoincrement," +
            USER_ID + " long, " +
            WORD + " varchar(50)," +
            SEARCH_TYPE + " integer," +
            CREATE_DATE + " long)";

}
