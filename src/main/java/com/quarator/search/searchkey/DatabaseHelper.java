/*
 * Keeps one process-wide ORMLite SQLite helper for the SearchRiCiBean and OrdersearchRiCiBean
 * tables. getHelper builds it on first use. The platform then calls onCreate on a new database, or
 * onUpgrade when the stored version is below DATABASE_VERSION. Callers get DAOs through getriciDao
 * and getOrderHisDao, which cache them in fields.
 */
package com.quarator.search.searchkey;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * Despite the constant's name, this is the database file name passed to the helper.
     */
    private static final String TABLE_NAME = "sqlite_b2c.db";
    /**
     * Raising this value makes onUpgrade drop and recreate both tables, which discards their
     * stored rows.
     */
    private static final int DATABASE_VERSION = 7;
    private static volatile DatabaseHelper instance;

    private DatabaseHelper(Context context){
        super(context, TABLE_NAME, null, DATABASE_VERSION);
    }

    //确保单例情况下 数据库 只有一个
    public static DatabaseHelper getHelper(Context context){
        // Double-checked locking: because instance is volatile, the unlocked first read sees a
        // fully built helper.
        if(instance == null){
            synchronized (DatabaseHelper.class){
                // Only the first caller's context is kept, and contexts passed on later calls are
                // ignored.
                if(instance == null)
                    instance = new DatabaseHelper(context);
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource cs){
        try {
            TableUtils.createTable(cs, SearchRiCiBean.class);
            TableUtils.createTable(cs, OrdersearchRiCiBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource cs, int oldVersion, int newVersion){
        try {
            // Both tables are dropped with errors ignored, then recreated empty, and no rows are
            // carried over.
            TableUtils.dropTable(cs, SearchRiCiBean.class, true);
            TableUtils.dropTable(cs, OrdersearchRiCiBean.class, true);
            onCreate(sqLiteDatabase,cs);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private Dao<SearchRiCiBean,Integer> riciDao;
    public Dao<SearchRiCiBean,Integer> getriciDao() throws SQLException{
        if(riciDao == null){
            riciDao = getDao(SearchRiCiBean.class);
        }
        return riciDao;
    }

    private Dao<OrdersearchRiCiBean,Integer> orderHisDao;
    public Dao<OrdersearchRiCiBean,Integer> getOrderHisDao() throws SQLException{
        if(orderHisDao == null){
            orderHisDao = getDao(OrdersearchRiCiBean.class);
        }
        return orderHisDao;
    }

    @Override
    public void close(){
        super.close();
        riciDao = null;
    }
}
