package com.quarator.productdetail.views;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 商品浏览记录库：表 history_search(_id, spId)，spId 为“商品id,类型”
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static DatabaseHelper helper;

    private DatabaseHelper(Context context) {
        super(context, "product_history.db", null, 1);
    }

    public static synchronized DatabaseHelper getHelper(Context context) {
        if (helper == null) helper = new DatabaseHelper(context.getApplicationContext());
        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table history_search (_id integer primary key autoincrement, spId text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
