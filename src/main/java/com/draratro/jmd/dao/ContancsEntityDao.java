package com.draratro.jmd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.draratro.jmd.bean.ContancsEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CONTANCS_ENTITY": the chat contacts and groups, one row per uuid, in the order of
 * the entity's full constructor.
 */
public class ContancsEntityDao extends AbstractDao<ContancsEntity, String> {

    public static final String TABLENAME = "CONTANCS_ENTITY";

    /**
     * Properties of entity ContancsEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Uuid = new Property(0, String.class, "uuid", true, "UUID");
        public final static Property Agendaname = new Property(1, String.class, "agendaname", false, "AGENDANAME");
        public final static Property ThumbAvatar = new Property(2, String.class, "thumbAvatar", false, "THUMB_AVATAR");
        public final static Property Sid = new Property(3, String.class, "sid", false, "SID");
        public final static Property OriginalAvatar = new Property(4, String.class, "originalAvatar", false, "ORIGINAL_AVATAR");
        public final static Property Avatar = new Property(5, String.class, "avatar", false, "AVATAR");
        public final static Property Token = new Property(6, String.class, "token", false, "TOKEN");
        public final static Property MemberInfo = new Property(7, String.class, "memberInfo", false, "MEMBER_INFO");
        public final static Property NickName = new Property(8, String.class, "nickName", false, "NICK_NAME");
        public final static Property MemberName = new Property(9, String.class, "memberName", false, "MEMBER_NAME");
        public final static Property Remarks = new Property(10, String.class, "remarks", false, "REMARKS");
        public final static Property Fuuid = new Property(11, String.class, "fuuid", false, "FUUID");
        public final static Property FToken = new Property(12, String.class, "fToken", false, "F_TOKEN");
    }

    public ContancsEntityDao(DaoConfig config) {
        super(config);
    }

    public ContancsEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONTANCS_ENTITY\" (" + //
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uuid
                "\"AGENDANAME\" TEXT," + // 1: agendaname
                "\"THUMB_AVATAR\" TEXT," + // 2: thumbAvatar
                "\"SID\" TEXT," + // 3: sid
                "\"ORIGINAL_AVATAR\" TEXT," + // 4: originalAvatar
                "\"AVATAR\" TEXT," + // 5: avatar
                "\"TOKEN\" TEXT," + // 6: token
                "\"MEMBER_INFO\" TEXT," + // 7: memberInfo
                "\"NICK_NAME\" TEXT," + // 8: nickName
                "\"MEMBER_NAME\" TEXT," + // 9: memberName
                "\"REMARKS\" TEXT," + // 10: remarks
                "\"FUUID\" TEXT," + // 11: fuuid
                "\"F_TOKEN\" TEXT);"); // 12: fToken
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTANCS_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContancsEntity entity) {
        stmt.clearBindings();
        Columns.bindString(stmt, 1, entity.getUuid());
        Columns.bindString(stmt, 2, entity.getAgendaname());
        Columns.bindString(stmt, 3, entity.getThumbAvatar());
        Columns.bindString(stmt, 4, entity.getSid());
        Columns.bindString(stmt, 5, entity.getOriginalAvatar());
        Columns.bindString(stmt, 6, entity.getAvatar());
        Columns.bindString(stmt, 7, entity.getToken());
        Columns.bindString(stmt, 8, entity.getMemberInfo());
        Columns.bindString(stmt, 9, entity.getNickName());
        Columns.bindString(stmt, 10, entity.getMemberName());
        Columns.bindString(stmt, 11, entity.getRemarks());
        Columns.bindString(stmt, 12, entity.getFuuid());
        Columns.bindString(stmt, 13, entity.getFToken());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ContancsEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return Columns.getString(cursor, offset + 0);
    }

    @Override
    public ContancsEntity readEntity(Cursor cursor, int offset) {
        ContancsEntity entity = new ContancsEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ContancsEntity entity, int offset) {
        entity.setUuid(Columns.getString(cursor, offset + 0));
        entity.setAgendaname(Columns.getString(cursor, offset + 1));
        entity.setThumbAvatar(Columns.getString(cursor, offset + 2));
        entity.setSid(Columns.getString(cursor, offset + 3));
        entity.setOriginalAvatar(Columns.getString(cursor, offset + 4));
        entity.setAvatar(Columns.getString(cursor, offset + 5));
        entity.setToken(Columns.getString(cursor, offset + 6));
        entity.setMemberInfo(Columns.getString(cursor, offset + 7));
        entity.setNickName(Columns.getString(cursor, offset + 8));
        entity.setMemberName(Columns.getString(cursor, offset + 9));
        entity.setRemarks(Columns.getString(cursor, offset + 10));
        entity.setFuuid(Columns.getString(cursor, offset + 11));
        entity.setFToken(Columns.getString(cursor, offset + 12));
    }

    @Override
    protected final String updateKeyAfterInsert(ContancsEntity entity, long rowId) {
        return entity.getUuid();
    }

    @Override
    public String getKey(ContancsEntity entity) {
        return entity != null ? entity.getUuid() : null;
    }

    @Override
    public boolean hasKey(ContancsEntity entity) {
        return entity.getUuid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
