/*
 * Keeps string content under string keys in finance.db for the whole process. init builds one
 * instance from the application context, which opens the database writable and creates one
 * DaoSession. instance() returns that instance, and returns null until init has run. Inserts and
 * updates run inside an explicit database transaction, and reads fetch the single row matching a
 * key. Each public instance method synchronizes on the instance.
 */
package com.mirinix.hynet.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.Database;

public class FinanceDataManager {
    private static final String TAG = FinanceDataManager.class.getSimpleName();

    private static FinanceDataManager sInstance;

    private DaoSession mSession;

    public FinanceDataManager(Context context) {
        DaoMaster.OpenHelper financeHelper = new FinanceHelper(context);
        // The writable database is opened once here and the session keeps it for the life of the
        // instance.
        DaoMaster master = new DaoMaster(financeHelper.getWritableDatabase());
        mSession = master.newSession();
    }

    public static void init(Context context) {
        if(sInstance == null) {
            // Using the application context keeps the singleton from holding a shorter-lived
            // context passed in by the caller.
            sInstance = new FinanceDataManager(context.getApplicationContext());
        }
    }

    public synchronized static FinanceDataManager instance() {
        return sInstance;
    }

    public synchronized FinanceDataDao getFinanceDao() {
        return mSession.getFinanceDataDao();
    }

    public synchronized long insertOrReplace(String key, String content) {
        FinanceData data = new FinanceData(key, content);

        long row = 0l;
        final Database db = getFinanceDao().getDatabase();
        db.beginTransaction();
        try {
            // insertOrReplace overwrites any existing row with the same KEY, so calling this twice
            // with one key leaves a single row.
            row = getFinanceDao().insertOrReplace(data);
            Log.d("Account", "row : " + row);
            db.setTransactionSuccessful();
        } finally {
            // If insertOrReplace throws, setTransactionSuccessful is skipped, so endTransaction
            // rolls back and the exception reaches the caller.
            db.endTransaction();
        }

        return row;
    }

    public synchronized void update(String key, String content) {
        FinanceData data = new FinanceData(key, content);

        final Database db = getFinanceDao().getDatabase();
        db.beginTransaction();
        try {
            // The UPDATE matches by KEY, so content changes only when a row with that key already
            // exists.
            getFinanceDao().updateInTx(data);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public synchronized String get(String key) {
        // KEY is the primary key, so at most one row matches and unique() returns null when none
        // does.
        FinanceData data = getFinanceDao().queryBuilder().where(FinanceDataDao.Properties.Key.eq(key)).unique();

        // Returns an empty string for a missing key, but null for a row whose CONTENT is NULL.
        return data != null ? data.getContent() : "";
    }

    public synchronized void delete(String key) {
        // Only the key is used to find the row, so the empty content here has no effect.
        FinanceData data = new FinanceData(key, "");

        getFinanceDao().delete(data);
    }

    private static class FinanceHelper extends DaoMaster.OpenHelper {

        private static final String DB_NAME = "finance.db";

        public FinanceHelper(Context context) {
            super(context, DB_NAME, null);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Upgrades only log the two versions; the schema is not changed.
            Log.d(TAG, "oldVersion : " + oldVersion);
            Log.d(TAG, "newVersion : " + newVersion);
        }
    }

}
