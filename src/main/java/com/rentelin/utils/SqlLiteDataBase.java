package com.rentelin.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 发送失败的埋点记录（JSON），等下次批量补发
 */
public class SqlLiteDataBase extends SQLiteOpenHelper {
    private static final String TABLE = "record";
    /** 上次 select 取到的最后一条，delete 只删到这里，之后新存的不受影响 */
    private long lastSelectedId;

    public SqlLiteDataBase(Context context) {
        super(context, "rentelin_record.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public synchronized void insert(String content) {
        ContentValues values = new ContentValues();
        values.put("content", content);
        values.put("time", System.currentTimeMillis());
        getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * 先丢掉存了超过 failHours 小时的记录，再取最早的 number 条，拼成 JSON 数组；没有记录时返回 ""
     */
    public synchronized String select(int number, int failHours) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE, "time < ?", new String[]{String.valueOf(System.currentTimeMillis() - failHours * 3600000L)});
        Cursor cursor = db.query(TABLE, new String[]{"_id", "content"}, null, null, null, null, "_id", String.valueOf(number));
        StringBuilder data = new StringBuilder();
        while (cursor.moveToNext()) {
            data.append(data.length() == 0 ? "[" : ",").append(cursor.getString(1));
            lastSelectedId = cursor.getLong(0);
        }
        cursor.close();
        return data.length() == 0 ? "" : data.append("]").toString();
    }

    /** 补发成功后删掉上次取出的（最多 number 条） */
    public synchronized void delete(int number) {
        getWritableDatabase().execSQL("DELETE FROM " + TABLE + " WHERE _id IN (SELECT _id FROM " + TABLE
                + " WHERE _id <= ? ORDER BY _id LIMIT ?)", new Object[]{lastSelectedId, number});
    }
}
