package com.draratro.jmd.dao;

import android.database.Cursor;

import org.greenrobot.greendao.database.DatabaseStatement;

/** The nullable-column steps that the DAOs of this schema repeat for each TEXT column. */
final class Columns {

    private Columns() {
    }

    /** A null value is left unbound, so after clearBindings the column gets NULL. */
    static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    /** The string at offset, or null for SQL NULL. */
    static String getString(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }
}
