package com.quarator.dao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO 的库：登记三个 DAO，建表（按各 DAO 的列），开 DaoSession
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;
    public static final String DB_NAME = "supplychain.db";

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ScanHistoryEntityDao.class);
        registerDaoClass(SearchIntegralRiCiEntityDao.class);
        registerDaoClass(SearchRiCiEntityDao.class);
    }

    /** 建各 DAO 的表（已有的不动） */
    public void createAllTables() {
        for (DaoConfig config : daoConfigMap.values()) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + config.tablename + "\" (");
            for (Property p : config.properties) {
                boolean number = p.type == Long.class || p.type == long.class || p.type == Integer.class || p.type == int.class;
                sql.append(p.ordinal > 0 ? "," : "").append('"').append(p.columnName).append("\" ").append(number ? "INTEGER" : "TEXT")
                        .append(p.primaryKey ? " PRIMARY KEY AUTOINCREMENT" : "");
            }
            db.execSQL(sql.append(")").toString());
        }
    }

    /** 打开本应用的库并建好表 */
    public static DaoSession open(Context context) {
        DaoMaster master = new DaoMaster(new DatabaseOpenHelper(context, DB_NAME, SCHEMA_VERSION) {
        }.getWritableDb());
        master.createAllTables();
        return master.newSession();
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
