/*
 * Maps CourseCatalogEntity objects to the COURSE_CATALOG_ENTITY table for greenDAO, keyed by the
 * string id stored in the _id column. createTable and dropTable manage the schema. Both bindValues
 * overloads write fields into a statement and share bindIds for the two id parameters. readKey and
 * the readEntity pair read the columns back from a cursor offset. Here id sits at ordinal 4 and
 * dUpdateTime at 5, and Properties, CREATE TABLE, the bind indexes and the cursor offsets must all
 * agree on that order.
 */
package com.ralvelix.smartcard.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.draratro.jmd.bean.CourseCatalogEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "COURSE_CATALOG_ENTITY". The entity is the app's (com.draratro.jmd.bean), whose
 * ids are strings; SQLite stores numeric ones in the INTEGER columns as numbers.
*/
public class CourseCatalogEntityDao extends AbstractDao<CourseCatalogEntity, String> {

    public static final String TABLENAME = "COURSE_CATALOG_ENTITY";

    /**
     * Properties of entity CourseCatalogEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals are cursor offsets and bind index is ordinal plus one, so id at ordinal 4 binds
         * at 5 and dUpdateTime at 6.
         */
        public final static Property DFlag = new Property(0, int.class, "dFlag", false, "D_FLAG");
        public final static Property DType = new Property(1, int.class, "dType", false, "D_TYPE");
        public final static Property DName = new Property(2, String.class, "dName", false, "D_NAME");
        public final static Property DCatalogId = new Property(3, String.class, "dCatalogId", false, "D_CATALOG_ID");
        /**
         * The key column is named _id, not ID, and createTable declares it INTEGER although the
         * property is a String.
         */
        public final static Property Id = new Property(4, String.class, "id", true, "_id");
        /**
         * A primitive long, so it is always bound and read with getLong, matching its NOT NULL
         * column.
         */
        public final static Property DUpdateTime = new Property(5, long.class, "dUpdateTime", false, "D_UPDATE_TIME");
    }


    public CourseCatalogEntityDao(DaoConfig config) {
        super(config);
    }
    
    public CourseCatalogEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes creating an existing table a no-op.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY makes _id the rowid, so SQLite accepts only integers there, and
        // a non-numeric id string fails the insert with a datatype mismatch.
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_CATALOG_ENTITY\" (" + //
                "\"D_FLAG\" INTEGER NOT NULL ," + // 0: dFlag
                "\"D_TYPE\" INTEGER NOT NULL ," + // 1: dType
                "\"D_NAME\" TEXT," + // 2: dName
                "\"D_CATALOG_ID\" INTEGER," + // 3: dCatalogId
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 4: id
                "\"D_UPDATE_TIME\" INTEGER NOT NULL );"); // 5: dUpdateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS makes dropping an absent table a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_CATALOG_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseCatalogEntity entity) {
        // Resets every parameter to NULL so that skipped null fields carry nothing over from an
        // earlier binding.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDFlag());
        stmt.bindLong(2, entity.getDType());
 
        String dName = entity.getDName();
        if (dName != null) {
            stmt.bindString(3, dName);
        }
        // Parameters 4 and 5 are set in one shared place for both overloads.
        bindIds(stmt, entity.getDCatalogId(), entity.getId());
        // Bound after the ids at 6 with no null check, since the getter's value is bound as a
        // long.
        stmt.bindLong(6, entity.getDUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseCatalogEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDFlag());
        stmt.bindLong(2, entity.getDType());
 
        String dName = entity.getDName();
        if (dName != null) {
            stmt.bindString(3, dName);
        }
        // The wrapper adapts the raw statement to the DatabaseStatement type that bindIds takes,
        // and it binds onto the same stmt, so index 6 is then set directly on that statement.
        bindIds(new StandardDatabaseStatement(stmt), entity.getDCatalogId(), entity.getId());
        stmt.bindLong(6, entity.getDUpdateTime());
    }

    /** Binds dCatalogId and id at 4 and 5; a null one is left unbound, as dName is. */
    private static void bindIds(DatabaseStatement stmt, String dCatalogId, String id) {
        if (dCatalogId != null) {
            stmt.bindString(4, dCatalogId);
        }
        if (id != null) {
            stmt.bindString(5, id);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads _id with no isNull check. SQLite returns the stored integer as its decimal text,
        // so 7 comes back as "7".
        return cursor.getString(offset + 4);
    }    

    /** @inheritdoc */
    @Override
    public CourseCatalogEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow Properties order, so dCatalogId comes before id, and a
        // numeric D_CATALOG_ID is returned as text by getString.
        CourseCatalogEntity entity = new CourseCatalogEntity( //
            cursor.getInt(offset + 0), // dFlag
            cursor.getInt(offset + 1), // dType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dCatalogId
            cursor.getString(offset + 4), // id
            cursor.getLong(offset + 5) // dUpdateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CourseCatalogEntity entity, int offset) {
        // Must use the same offsets as the constructing readEntity, since it refills an existing
        // entity in place.
        entity.setDFlag(cursor.getInt(offset + 0));
        entity.setDType(cursor.getInt(offset + 1));
        entity.setDName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDCatalogId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setId(cursor.getString(offset + 4));
        entity.setDUpdateTime(cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(CourseCatalogEntity entity, long rowId) {
        // The key is the entity's own id; since _id is the rowid, an insert with id "7" returns
        // rowId 7.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(CourseCatalogEntity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CourseCatalogEntity entity) {
        // Dereferences entity directly, so unlike getKey it requires a non-null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
