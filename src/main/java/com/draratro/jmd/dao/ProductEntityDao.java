/*
 * Maps ProductEntity objects to rows of PRODUCT_ENTITY and back for greenDAO. Twelve columns in a
 * fixed order tie everything together: the Properties ordinals, the 1-based statement bind indexes
 * (ordinal plus one) and the cursor offsets (ordinal added to the row's start offset) all follow
 * it. The string column ID is the primary key, so key handling reads and returns that field rather
 * than SQLite's row id.
 */
package com.draratro.jmd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.draratro.jmd.bean.ProductEntity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "PRODUCT_ENTITY".
 */
@NBSInstrumented
public class ProductEntityDao extends AbstractDao<ProductEntity, String> {

    public static final String TABLENAME = "PRODUCT_ENTITY";

    /**
     * Column definitions of entity ProductEntity.
     */
    public static class Properties {
        static {
            // Each entry gives ordinal, Java type, property name, primary-key flag and column
            // name; only id has the key flag set.
            new Property(0, String.class, "txt", false, "TXT");
            new Property(1, String.class, "price", false, "PRICE");
            new Property(2, String.class, "model", false, "MODEL");
            new Property(3, String.class, "id", true, "ID");
            new Property(4, long.class, "time", false, "TIME");
            new Property(5, int.class, "visit", false, "VISIT");
            new Property(6, String.class, "lang", false, "LANG");
            new Property(7, String.class, "title", false, "TITLE");
            new Property(8, String.class, "clazz", false, "CLAZZ");
            new Property(9, String.class, "brand", false, "BRAND");
            new Property(10, String.class, "picture", false, "PICTURE");
            new Property(11, int.class, "states", false, "STATES");
        }
    }


    protected ProductEntityDao() {
        super(null);
    }

    /**
     * Clearing first matters because the statement is reused across rows: a null field is skipped
     * rather than bound, so without the clear the previous row's value would stay in that slot
     * instead of NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ProductEntity entity) {
        stmt.clearBindings();

        String txt = entity.getTxt();
        if (txt != null) {
            stmt.bindString(1, txt);
        }

        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(2, price);
        }

        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(3, model);
        }

        // id goes in slot 4 because its ordinal is 3; a null id is left unbound and so stored as
        // NULL.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(4, id);
        }
        // Primitive fields are always bound, with no null case; the ints for visit and states are
        // widened to long for bindLong.
        stmt.bindLong(5, entity.getTime());
        stmt.bindLong(6, entity.getVisit());

        String lang = entity.getLang();
        if (lang != null) {
            stmt.bindString(7, lang);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }

        String clazz = entity.getClazz();
        if (clazz != null) {
            stmt.bindString(9, clazz);
        }

        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(10, brand);
        }

        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(11, picture);
        }
        stmt.bindLong(12, entity.getStates());
    }

    /**
     * Same column layout as the DatabaseStatement version, for Android's SQLiteStatement; a change
     * to one must be made in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ProductEntity entity) {
        stmt.clearBindings();

        String txt = entity.getTxt();
        if (txt != null) {
            stmt.bindString(1, txt);
        }

        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(2, price);
        }

        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(3, model);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(4, id);
        }
        stmt.bindLong(5, entity.getTime());
        stmt.bindLong(6, entity.getVisit());

        String lang = entity.getLang();
        if (lang != null) {
            stmt.bindString(7, lang);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }

        String clazz = entity.getClazz();
        if (clazz != null) {
            stmt.bindString(9, clazz);
        }

        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(10, brand);
        }

        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(11, picture);
        }
        stmt.bindLong(12, entity.getStates());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so ID sits at offset + 3;
        // with offset 0 that is column 3.
        return cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
    }

    @Override
    public ProductEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches the column order;
        // string columns map SQL NULL to null, while time, visit and states are read without a
        // null check.
        ProductEntity entity = new ProductEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // txt
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // price
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // model
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // id
                cursor.getLong(offset + 4), // time
                cursor.getInt(offset + 5), // visit
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lang
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // title
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // clazz
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // brand
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // picture
                cursor.getInt(offset + 11) // states
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProductEntity entity, int offset) {
        // Fills an existing object in place from the same columns, so a caller holding that object
        // sees the row's current values.
        entity.setTxt(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPrice(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setModel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.getLong(offset + 4));
        entity.setVisit(cursor.getInt(offset + 5));
        entity.setLang(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setClazz(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBrand(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPicture(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setStates(cursor.getInt(offset + 11));
    }

    /**
     * The key is the entity's own string id, so the rowId from the insert is not used and the
     * entity is left unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(ProductEntity entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(ProductEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity directly, so a null argument throws; an entity whose
     * id is null counts as having no key.
     */
    @Override
    public boolean hasKey(ProductEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base DAO run UPDATE statements for these entities.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
