/*
 * Opens one shared message database through the xUtils DbManager and keeps it in the enum's single
 * instance. The configuration turns on write-ahead logging each time the database opens. On a
 * version upgrade it rewrites the userid column of ActMessageFcm rows, using queryUserIds to find
 * the distinct ids.
 */
package com.android.vmalldata.manager;

import com.android.vmalldata.bean.messageCenter.ActMessageFcm;
import com.ixlavik.framework.utils.BaseUtils;

import java.util.LinkedList;
import java.util.List;

import app.core.LogMaker;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;
import org.xutils.x;

public enum MessageDatabaseOpenHelper {
    instance;
    private final String dbName = "MESSAGE.db";
    /**
     * Raising this number makes xUtils call the upgrade listener below on existing databases that
     * have an older version.
     */
    private final int dbVersion = 2;
    public DbManager db;
    private DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
            .setDbName(dbName)
            .setDbVersion(dbVersion)
            .setDbOpenListener(new DbManager.DbOpenListener() {
                @Override
                public void onDbOpened(DbManager db) {
                    db.getDatabase().enableWriteAheadLogging();
                }
            })
            .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                @Override
                public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                    // Replace every stored user id with its encrypted form
                    List<String> userIds = queryUserIds(db);
                    // A DbException stops the loop; ids updated before it stay encrypted and the
                    // rest stay as they were.
                    try {
                        for (String userId : userIds) {
                            // One update per distinct id changes all rows that share it.
                            db.update(ActMessageFcm.class, WhereBuilder.b("userid", "=", userId), new KeyValue("userid", BaseUtils.encrypt(userId)));
                        }
                    } catch (DbException de) {
                        LogMaker.getInstance().logInfo("MessageDatabaseOpenHelper", "DbException");
                    }
                }
            });

    MessageDatabaseOpenHelper() {
        // Field initializers run before the constructor body, so daoConfig is already built here.
        db = x.getDb(daoConfig);
    }


    public static MessageDatabaseOpenHelper getInstance() {
        return instance;
    }

    /**
     * groupBy yields each userid once; a null result gives an empty list and a DbException gives a
     * partial one, so the upgrade then updates fewer rows or none.
     */
    private static List<String> queryUserIds(DbManager db) {
        List<String> userIds = new LinkedList<>();
        try {
            List<DbModel> result = db.selector(ActMessageFcm.class).groupBy("userid").findAll();
            if (result == null) {
                return userIds;
            }
            for (DbModel item : result) {
                String userId = item.getString("userid");
                userIds.add(userId);
            }
        } catch (DbException de) {
            LogMaker.getInstance().logInfo("MessageDatabaseOpenHelper", "DbException");
        }
        return userIds;
    }
}
