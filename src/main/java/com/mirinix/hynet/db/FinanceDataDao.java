/*
 * Maps FinanceData entities to the FINANCE_DATA table for greenDAO's AbstractDao. The table has
 * two TEXT columns: KEY, the primary key, and CONTENT. Statements bind key at index 1 and content
 * at index 2. Cursor reads take offset+0 and offset+1 in the same order, which is the order given
 * by the Properties ordinals. The key is the entity's own string, so nothing is derived from the
 * SQLite row id.
 */
package com.mirinix.hynet.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class FinanceDataDao extends AbstractDao<FinanceData, String> {

    public static final String TABLENAME = "FINANCE_DATA";

    /**
     * Properties of entity FinanceData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 must match the column order in createTable and the cursor offsets in
         * readKey and readEntity.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
    }


    public FinanceDataDao(DaoConfig config) {
        super(config);
    }

    public FinanceDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone; with false, SQLite reports an
        // error if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FINANCE_DATA\" (" + //
                "\"KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "\"CONTENT\" TEXT);"); // 1: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FINANCE_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FinanceData entity) {
        // Clearing first matters because a statement can be reused: a null field then leaves its
        // slot unbound, which SQLite reads as NULL, instead of keeping the previous entity's
        // value.
        stmt.clearBindings();

        String key = entity.getKey();
        // A null key stays unbound, so the NOT NULL primary key makes the insert fail.
        if (key != null) {
            stmt.bindString(1, key);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, for the platform SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FinanceData entity) {
        stmt.clearBindings();

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the KEY column at the given offset; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FinanceData readEntity(Cursor cursor, int offset) {
        FinanceData entity = new FinanceData( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // content
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FinanceData entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(FinanceData entity, long rowId) {
        // rowId is ignored because the string key is the identity, so the entity keeps the key it
        // already has.
        return entity.getKey();
    }
    
    @Override
    public String getKey(FinanceData entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FinanceData entity) {
        // Unlike getKey, this dereferences the entity, so a null entity throws
        // NullPointerException.
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
