/*
 * Stores and reads the search-history table through the shared DbOpenHelper, which the constructor
 * opens and the other methods reuse. Every row is keyed by word, search type and the current
 * user's id, so each user and type keeps its own history. close() drops the helper and the static
 * instance, after which getInstance() returns null until a new manager is built.
 */
package com.belrevio.jindouyun.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.networkservice.model.User;

import java.util.ArrayList;
import java.util.List;

public class DBManager implements SQL {

    private SQLiteDatabase mDb;
    private DbOpenHelper dbOpenHelper;

    private Context mContext;

    private static DBManager sInstance;

    /**
     * Points at the most recently constructed manager, because the constructor overwrites the
     * static field on each call.
     */
    public static DBManager getInstance() {
        return sInstance;
    }

    public DBManager(Context context) {
        this.sInstance = this;
        this.mContext = context;

        open();
    }

    /**
     * 打开数据库
     */
    public void open() throws SQLException {
        dbOpenHelper = DbOpenHelper.getInstance(mContext);
        mDb = dbOpenHelper.getWritableDatabase();
    }

    public void close() {
        if (dbOpenHelper != null) {
            dbOpenHelper.close();
        }
        dbOpenHelper = null;
        mDb = null;
        sInstance = null;
    }

    /**
     * 插入数据
     *
     * @param search
     */
    public void insertSearch(Search search) {
        // Falls back to user id 0 when nobody is logged in, so all anonymous searches share one
        // bucket.
        long userId = 0;
        User user = UserCenter.getInstance().getUser();
        if (user != null) {
            userId = user.getUserId();
        }

        SQLiteDatabase sqldb = dbOpenHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(WORD, search.getWord());
        values.put(USER_ID, userId);
        values.put(SEARCH_TYPE, search.getSearchType());
        values.put(CREATE_DATE, System.currentTimeMillis());

        // Counts rows with the same word, type and user: one match is updated, which refreshes
        // create_date so it sorts first; no match inserts a new row; two or more matches write
        // nothing.
        Cursor cursor = sqldb.rawQuery("select count(*) from search where word = ? and search_type = ? and user_id = ?", new String[]{"" + search.getWord(), "" + search.getSearchType(), "" + userId});
        int count = 0;
        while (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        if (count == 1) {
            // 存在记录，则更新数据库
            sqldb.update("search", values, "word = ? and search_type = ? and user_id = ?", new String[]{"" + search.getWord(), "" + search.getSearchType(), "" + userId});
        } else if (count == 0) {
            sqldb.insert("search", null, values);
        }
    }

    /**
     * 搜索纪录
     *
     * @return
     */
    public List<Search> getAllSearchBySearchType(int searchType) {
        long userId = 0;
        User user = UserCenter.getInstance().getUser();
        if (user != null) {
            userId = user.getUserId();
        }
        List<Search> list = new ArrayList<>();
        SQLiteDatabase sqldb = dbOpenHelper.getWritableDatabase();
        // Newest first by create_date; create_date and user_id are not copied into the Search
        // objects, and no matching rows yields an empty list.
        Cursor cursor = sqldb.rawQuery("select * from search where search_type = ? and user_id = ? order by create_date desc", new String[]{"" + searchType, "" + userId});
        while (cursor.moveToNext()) {
            Search search = new Search();
            search.setId(cursor.getInt(cursor.getColumnIndex(ID)));
            search.setWord(cursor.getString(cursor.getColumnIndex(WORD)));
            search.setSearchType(cursor.getInt(cursor.getColumnIndex(SEARCH_TYPE)));

            list.add(search);
        }
        cursor.close();

        return list;
    }

    /**
     * 删除数据
     *
     * @param id
     * @return 删除的行数
     */
    public int deleteSearch(int id) {
        SQLiteDatabase sqldb = dbOpenHelper.getWritableDatabase();
        // Returns 0 when no row has that id.
        int count = sqldb.delete(SEARCH, "id = ?", new String[]{id + ""});
        return count;
    }

    /**
     * 删除全部数据
     */
    public void clearAllSearch() {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        // A null where clause deletes every row, across all users and search types.
        db.delete(SEARCH, null, null);
        db.close();
    }
}
