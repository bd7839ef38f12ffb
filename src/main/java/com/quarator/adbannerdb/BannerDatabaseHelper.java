package com.quarator.adbannerdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.quarator.bean.AdBean;
import com.quarator.bean.CmsAttachments;

import java.sql.SQLException;

/**
 * 弹窗广告的本地库（表 ad_banner、cms_attachments），单例；升级时删表重建
 */
public class BannerDatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "ad_banner.db";
    private static final int DATABASE_VERSION = 1;
    private static volatile BannerDatabaseHelper instance;

    private BannerDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static BannerDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (BannerDatabaseHelper.class) {
                if (instance == null) {
                    instance = new BannerDatabaseHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, AdBean.class);
            TableUtils.createTable(connectionSource, CmsAttachments.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            TableUtils.dropTable(connectionSource, CmsAttachments.class, true);
            TableUtils.dropTable(connectionSource, AdBean.class, true);
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
