/*
 * Maps SobotHistoryMessage objects to and from rows of the SOBOT_HISTORY_MESSAGE SQLite table
 * through greenDAO's AbstractDao, keyed by the text id. createTable and dropTable manage the
 * schema, the two bindValues methods write an entity's fields into statement parameters, and the
 * readKey and readEntity methods rebuild fields from a cursor. All of them rely on one fixed
 * column order: a field's Property ordinal n is its cursor column offset + n and its bind
 * parameter n + 1. Adding, removing or reordering a field means changing the Properties list, the
 * CREATE TABLE text, both bindValues methods and both readEntity methods together.
 */
package com.draratro.jmd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.draratro.jmd.bean.SobotHistoryMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SOBOT_HISTORY_MESSAGE".
*/
public class SobotHistoryMessageDao extends AbstractDao<SobotHistoryMessage, String> {

    /**
     * Table name used by the DAO; it must match the quoted name written into the CREATE TABLE and
     * DROP TABLE statements below.
     */
    public static final String TABLENAME = "SOBOT_HISTORY_MESSAGE";

    /**
     * Properties of entity SobotHistoryMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the column's position in the table, so Question at 0 is read from
         * cursor column offset + 0 and bound to parameter 1.
         */
        public final static Property Question = new Property(0, String.class, "question", false, "QUESTION");
        public final static Property DocId = new Property(1, String.class, "docId", false, "DOC_ID");
        public final static Property DocName = new Property(2, String.class, "docName", false, "DOC_NAME");
        /**
         * Booleans are stored in INTEGER NOT NULL columns as 1 or 0 and read back as true for any
         * non-zero value.
         */
        public final static Property IsShake = new Property(3, boolean.class, "isShake", false, "IS_SHAKE");
        public final static Property IsShowTransferBtn = new Property(4, boolean.class, "isShowTransferBtn", false, "IS_SHOW_TRANSFER_BTN");
        public final static Property RevaluateState = new Property(5, int.class, "revaluateState", false, "REVALUATE_STATE");
        public final static Property Ustatus = new Property(6, int.class, "ustatus", false, "USTATUS");
        public final static Property MysendMessageState = new Property(7, int.class, "mysendMessageState", false, "MYSEND_MESSAGE_STATE");
        /**
         * The only Property whose primary-key flag is true. Its ordinal 8 is why readKey reads
         * column offset + 8 and why bindValues binds the id to parameter 9.
         */
        public final static Property Id = new Property(8, String.class, "id", true, "ID");
        public final static Property Cid = new Property(9, String.class, "cid", false, "CID");
        public final static Property Action = new Property(10, String.class, "action", false, "ACTION");
        public final static Property WslinkBak = new Property(11, String.class, "wslinkBak", false, "WSLINK_BAK");
        public final static Property WslinkDefault = new Property(12, String.class, "wslinkDefault", false, "WSLINK_DEFAULT");
        public final static Property WayHttp = new Property(13, String.class, "wayHttp", false, "WAY_HTTP");
        public final static Property AdminHelloWord = new Property(14, String.class, "adminHelloWord", false, "ADMIN_HELLO_WORD");
        public final static Property ServiceOutTime = new Property(15, String.class, "serviceOutTime", false, "SERVICE_OUT_TIME");
        public final static Property ServiceOutDoc = new Property(16, String.class, "serviceOutDoc", false, "SERVICE_OUT_DOC");
        public final static Property Url = new Property(17, String.class, "url", false, "URL");
        public final static Property Status = new Property(18, String.class, "status", false, "STATUS");
        /**
         * Primitive int fields such as this one map to INTEGER NOT NULL columns, so they are bound
         * and read without null checks.
         */
        public final static Property ProgressBar = new Property(19, int.class, "progressBar", false, "PROGRESS_BAR");
        public final static Property SendSuccessState = new Property(20, int.class, "sendSuccessState", false, "SEND_SUCCESS_STATE");
        public final static Property VoideIsPlaying = new Property(21, boolean.class, "voideIsPlaying", false, "VOIDE_IS_PLAYING");
        public final static Property Content = new Property(22, String.class, "content", false, "CONTENT");
        public final static Property Msg = new Property(23, String.class, "msg", false, "MSG");
        public final static Property Sender = new Property(24, String.class, "sender", false, "SENDER");
        public final static Property SenderName = new Property(25, String.class, "senderName", false, "SENDER_NAME");
        public final static Property SenderType = new Property(26, String.class, "senderType", false, "SENDER_TYPE");
        public final static Property SenderFace = new Property(27, String.class, "senderFace", false, "SENDER_FACE");
        public final static Property T = new Property(28, String.class, "t", false, "T");
        public final static Property Ts = new Property(29, String.class, "ts", false, "TS");
        public final static Property SdkMsgJson = new Property(30, String.class, "sdkMsgJson", false, "SDK_MSG_JSON");
        public final static Property SugguestionsFontColor = new Property(31, int.class, "sugguestionsFontColor", false, "SUGGUESTIONS_FONT_COLOR");
        public final static Property Receiver = new Property(32, String.class, "receiver", false, "RECEIVER");
        public final static Property ReceiverName = new Property(33, String.class, "receiverName", false, "RECEIVER_NAME");
        public final static Property ReceiverType = new Property(34, String.class, "receiverType", false, "RECEIVER_TYPE");
        public final static Property OfflineType = new Property(35, String.class, "offlineType", false, "OFFLINE_TYPE");
        public final static Property ReceiverFace = new Property(36, String.class, "receiverFace", false, "RECEIVER_FACE");
        public final static Property Sugguestions = new Property(37, String.class, "sugguestions", false, "SUGGUESTIONS");
        public final static Property AnswerType = new Property(38, String.class, "answerType", false, "ANSWER_TYPE");
        public final static Property Stripe = new Property(39, String.class, "stripe", false, "STRIPE");
        public final static Property Picurl = new Property(40, String.class, "picurl", false, "PICURL");
        public final static Property Rictype = new Property(41, String.class, "rictype", false, "RICTYPE");
        public final static Property Pu = new Property(42, String.class, "pu", false, "PU");
        public final static Property Puid = new Property(43, String.class, "puid", false, "PUID");
        public final static Property Count = new Property(44, int.class, "count", false, "COUNT");
        public final static Property Aname = new Property(45, String.class, "aname", false, "ANAME");
        public final static Property Aface = new Property(46, String.class, "aface", false, "AFACE");
        public final static Property AnswerJson = new Property(47, String.class, "answerJson", false, "ANSWER_JSON");
    }


    /**
     * Builds the DAO from a DaoConfig alone, without a session.
     */
    public SobotHistoryMessageDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with the DaoSession that owns it, passing both to AbstractDao.
     */
    public SobotHistoryMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The columns are listed in Property ordinal order, as the trailing comments show, because
        // the cursor readers address columns by position. String fields become nullable TEXT,
        // while boolean and int fields become INTEGER NOT NULL. ID is a TEXT PRIMARY KEY NOT NULL,
        // so rows are identified by the string id rather than by an integer row id.
        db.execSQL("CREATE TABLE " + constraint + "\"SOBOT_HISTORY_MESSAGE\" (" +
                "\"QUESTION\" TEXT," + // 0: question
                "\"DOC_ID\" TEXT," + // 1: docId
                "\"DOC_NAME\" TEXT," + // 2: docName
                "\"IS_SHAKE\" INTEGER NOT NULL ," + // 3: isShake
                "\"IS_SHOW_TRANSFER_BTN\" INTEGER NOT NULL ," + // 4: isShowTransferBtn
                "\"REVALUATE_STATE\" INTEGER NOT NULL ," + // 5: revaluateState
                "\"USTATUS\" INTEGER NOT NULL ," + // 6: ustatus
                "\"MYSEND_MESSAGE_STATE\" INTEGER NOT NULL ," + // 7: mysendMessageState
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 8: id
                "\"CID\" TEXT," + // 9: cid
                "\"ACTION\" TEXT," + // 10: action
                "\"WSLINK_BAK\" TEXT," + // 11: wslinkBak
                "\"WSLINK_DEFAULT\" TEXT," + // 12: wslinkDefault
                "\"WAY_HTTP\" TEXT," + // 13: wayHttp
                "\"ADMIN_HELLO_WORD\" TEXT," + // 14: adminHelloWord
                "\"SERVICE_OUT_TIME\" TEXT," + // 15: serviceOutTime
                "\"SERVICE_OUT_DOC\" TEXT," + // 16: serviceOutDoc
                "\"URL\" TEXT," + // 17: url
                "\"STATUS\" TEXT," + // 18: status
                "\"PROGRESS_BAR\" INTEGER NOT NULL ," + // 19: progressBar
                "\"SEND_SUCCESS_STATE\" INTEGER NOT NULL ," + // 20: sendSuccessState
                "\"VOIDE_IS_PLAYING\" INTEGER NOT NULL ," + // 21: voideIsPlaying
                "\"CONTENT\" TEXT," + // 22: content
                "\"MSG\" TEXT," + // 23: msg
                "\"SENDER\" TEXT," + // 24: sender
                "\"SENDER_NAME\" TEXT," + // 25: senderName
                "\"SENDER_TYPE\" TEXT," + // 26: senderType
                "\"SENDER_FACE\" TEXT," + // 27: senderFace
                "\"T\" TEXT," + // 28: t
                "\"TS\" TEXT," + // 29: ts
                "\"SDK_MSG_JSON\" TEXT," + // 30: sdkMsgJson
                "\"SUGGUESTIONS_FONT_COLOR\" INTEGER NOT NULL ," + // 31: sugguestionsFontColor
                "\"RECEIVER\" TEXT," + // 32: receiver
                "\"RECEIVER_NAME\" TEXT," + // 33: receiverName
                "\"RECEIVER_TYPE\" TEXT," + // 34: receiverType
                "\"OFFLINE_TYPE\" TEXT," + // 35: offlineType
                "\"RECEIVER_FACE\" TEXT," + // 36: receiverFace
                "\"SUGGUESTIONS\" TEXT," + // 37: sugguestions
                "\"ANSWER_TYPE\" TEXT," + // 38: answerType
                "\"STRIPE\" TEXT," + // 39: stripe
                "\"PICURL\" TEXT," + // 40: picurl
                "\"RICTYPE\" TEXT," + // 41: rictype
                "\"PU\" TEXT," + // 42: pu
                "\"PUID\" TEXT," + // 43: puid
                "\"COUNT\" INTEGER NOT NULL ," + // 44: count
                "\"ANAME\" TEXT," + // 45: aname
                "\"AFACE\" TEXT," + // 46: aface
                "\"ANSWER_JSON\" TEXT);"); // 47: answerJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, IF EXISTS is added, so dropping a table that is not there does not
        // raise an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SOBOT_HISTORY_MESSAGE\"";
        db.execSQL(sql);
    }

    /**
     * Binds one entity's 48 fields to the statement's parameters 1 through 48, each at its
     * Property ordinal plus one. This parameter order has to match the column order the statement
     * was built with.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SobotHistoryMessage entity) {
        // The statement object is reused from one entity to the next. Clearing first ensures that
        // a null field, which is skipped below, ends up as SQL NULL rather than keeping the
        // previous entity's value.
        stmt.clearBindings();
 
        // A null string is not bound at all, so after clearBindings the parameter stays NULL. For
        // example, an entity with no question leaves parameter 1 unset and the QUESTION column is
        // stored as NULL.
        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(1, question);
        }
 
        String docId = entity.getDocId();
        if (docId != null) {
            stmt.bindString(2, docId);
        }
 
        String docName = entity.getDocName();
        if (docName != null) {
            stmt.bindString(3, docName);
        }
        // Booleans are written as 1L for true and 0L for false, matching the getShort(...) != 0
        // conversion used when reading.
        stmt.bindLong(4, entity.getIsShake() ? 1L: 0L);
        stmt.bindLong(5, entity.getIsShowTransferBtn() ? 1L: 0L);
        // int values widen to long for bindLong, so every int value is stored exactly. These
        // fields are bound unconditionally, so a default 0 is written rather than NULL.
        stmt.bindLong(6, entity.getRevaluateState());
        stmt.bindLong(7, entity.getUstatus());
        stmt.bindLong(8, entity.getMysendMessageState());
 
        // The id is bound at parameter 9, the primary key position. If it is null the parameter
        // stays NULL, and the NOT NULL primary key column rejects that row on insert.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(9, id);
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(10, cid);
        }
 
        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(11, action);
        }
 
        String wslinkBak = entity.getWslinkBak();
        if (wslinkBak != null) {
            stmt.bindString(12, wslinkBak);
        }
 
        String wslinkDefault = entity.getWslinkDefault();
        if (wslinkDefault != null) {
            stmt.bindString(13, wslinkDefault);
        }
 
        String wayHttp = entity.getWayHttp();
        if (wayHttp != null) {
            stmt.bindString(14, wayHttp);
        }
 
        String adminHelloWord = entity.getAdminHelloWord();
        if (adminHelloWord != null) {
            stmt.bindString(15, adminHelloWord);
        }
 
        String serviceOutTime = entity.getServiceOutTime();
        if (serviceOutTime != null) {
            stmt.bindString(16, serviceOutTime);
        }
 
        String serviceOutDoc = entity.getServiceOutDoc();
        if (serviceOutDoc != null) {
            stmt.bindString(17, serviceOutDoc);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(18, url);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(19, status);
        }
        // The progressBar and sendSuccessState ints and the voideIsPlaying boolean take parameters
        // 20 to 22, in between string columns. Their positions follow the table order, not the
        // grouping by type.
        stmt.bindLong(20, entity.getProgressBar());
        stmt.bindLong(21, entity.getSendSuccessState());
        stmt.bindLong(22, entity.getVoideIsPlaying() ? 1L: 0L);
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(23, content);
        }
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(24, msg);
        }
 
        String sender = entity.getSender();
        if (sender != null) {
            stmt.bindString(25, sender);
        }
 
        String senderName = entity.getSenderName();
        if (senderName != null) {
            stmt.bindString(26, senderName);
        }
 
        String senderType = entity.getSenderType();
        if (senderType != null) {
            stmt.bindString(27, senderType);
        }
 
        String senderFace = entity.getSenderFace();
        if (senderFace != null) {
            stmt.bindString(28, senderFace);
        }
 
        String t = entity.getT();
        if (t != null) {
            stmt.bindString(29, t);
        }
 
        String ts = entity.getTs();
        if (ts != null) {
            stmt.bindString(30, ts);
        }
 
        String sdkMsgJson = entity.getSdkMsgJson();
        if (sdkMsgJson != null) {
            stmt.bindString(31, sdkMsgJson);
        }
        // The sugguestionsFontColor int is bound at parameter 32, its ordinal 31 plus one.
        stmt.bindLong(32, entity.getSugguestionsFontColor());
 
        String receiver = entity.getReceiver();
        if (receiver != null) {
            stmt.bindString(33, receiver);
        }
 
        String receiverName = entity.getReceiverName();
        if (receiverName != null) {
            stmt.bindString(34, receiverName);
        }
 
        String receiverType = entity.getReceiverType();
        if (receiverType != null) {
            stmt.bindString(35, receiverType);
        }
 
        String offlineType = entity.getOfflineType();
        if (offlineType != null) {
            stmt.bindString(36, offlineType);
        }
 
        String receiverFace = entity.getReceiverFace();
        if (receiverFace != null) {
            stmt.bindString(37, receiverFace);
        }
 
        String sugguestions = entity.getSugguestions();
        if (sugguestions != null) {
            stmt.bindString(38, sugguestions);
        }
 
        String answerType = entity.getAnswerType();
        if (answerType != null) {
            stmt.bindString(39, answerType);
        }
 
        String stripe = entity.getStripe();
        if (stripe != null) {
            stmt.bindString(40, stripe);
        }
 
        String picurl = entity.getPicurl();
        if (picurl != null) {
            stmt.bindString(41, picurl);
        }
 
        String rictype = entity.getRictype();
        if (rictype != null) {
            stmt.bindString(42, rictype);
        }
 
        String pu = entity.getPu();
        if (pu != null) {
            stmt.bindString(43, pu);
        }
 
        String puid = entity.getPuid();
        if (puid != null) {
            stmt.bindString(44, puid);
        }
        // count is bound at parameter 45; like the other primitives, it always has a value.
        stmt.bindLong(45, entity.getCount());
 
        String aname = entity.getAname();
        if (aname != null) {
            stmt.bindString(46, aname);
        }
 
        String aface = entity.getAface();
        if (aface != null) {
            stmt.bindString(47, aface);
        }
 
        // answerJson is the last column, ordinal 47, so parameter 48 is the highest index used.
        String answerJson = entity.getAnswerJson();
        if (answerJson != null) {
            stmt.bindString(48, answerJson);
        }
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, but on Android's
     * SQLiteStatement directly. The two methods must stay in step index for index, or rows written
     * through one path would differ from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SobotHistoryMessage entity) {
        // Clears the previous entity's values here too, so that a skipped null field binds as
        // NULL.
        stmt.clearBindings();
 
        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(1, question);
        }
 
        String docId = entity.getDocId();
        if (docId != null) {
            stmt.bindString(2, docId);
        }
 
        String docName = entity.getDocName();
        if (docName != null) {
            stmt.bindString(3, docName);
        }
        stmt.bindLong(4, entity.getIsShake() ? 1L: 0L);
        stmt.bindLong(5, entity.getIsShowTransferBtn() ? 1L: 0L);
        stmt.bindLong(6, entity.getRevaluateState());
        stmt.bindLong(7, entity.getUstatus());
        stmt.bindLong(8, entity.getMysendMessageState());
 
        // The id again goes to parameter 9. A null id leaves the primary key NULL, which the NOT
        // NULL constraint refuses on insert.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(9, id);
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(10, cid);
        }
 
        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(11, action);
        }
 
        String wslinkBak = entity.getWslinkBak();
        if (wslinkBak != null) {
            stmt.bindString(12, wslinkBak);
        }
 
        String wslinkDefault = entity.getWslinkDefault();
        if (wslinkDefault != null) {
            stmt.bindString(13, wslinkDefault);
        }
 
        String wayHttp = entity.getWayHttp();
        if (wayHttp != null) {
            stmt.bindString(14, wayHttp);
        }
 
        String adminHelloWord = entity.getAdminHelloWord();
        if (adminHelloWord != null) {
            stmt.bindString(15, adminHelloWord);
        }
 
        String serviceOutTime = entity.getServiceOutTime();
        if (serviceOutTime != null) {
            stmt.bindString(16, serviceOutTime);
        }
 
        String serviceOutDoc = entity.getServiceOutDoc();
        if (serviceOutDoc != null) {
            stmt.bindString(17, serviceOutDoc);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(18, url);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(19, status);
        }
        stmt.bindLong(20, entity.getProgressBar());
        stmt.bindLong(21, entity.getSendSuccessState());
        // voideIsPlaying is converted to 1L or 0L, just as in the other overload.
        stmt.bindLong(22, entity.getVoideIsPlaying() ? 1L: 0L);
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(23, content);
        }
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(24, msg);
        }
 
        String sender = entity.getSender();
        if (sender != null) {
            stmt.bindString(25, sender);
        }
 
        String senderName = entity.getSenderName();
        if (senderName != null) {
            stmt.bindString(26, senderName);
        }
 
        String senderType = entity.getSenderType();
        if (senderType != null) {
            stmt.bindString(27, senderType);
        }
 
        String senderFace = entity.getSenderFace();
        if (senderFace != null) {
            stmt.bindString(28, senderFace);
        }
 
        String t = entity.getT();
        if (t != null) {
            stmt.bindString(29, t);
        }
 
        String ts = entity.getTs();
        if (ts != null) {
            stmt.bindString(30, ts);
        }
 
        String sdkMsgJson = entity.getSdkMsgJson();
        if (sdkMsgJson != null) {
            stmt.bindString(31, sdkMsgJson);
        }
        stmt.bindLong(32, entity.getSugguestionsFontColor());
 
        String receiver = entity.getReceiver();
        if (receiver != null) {
            stmt.bindString(33, receiver);
        }
 
        String receiverName = entity.getReceiverName();
        if (receiverName != null) {
            stmt.bindString(34, receiverName);
        }
 
        String receiverType = entity.getReceiverType();
        if (receiverType != null) {
            stmt.bindString(35, receiverType);
        }
 
        String offlineType = entity.getOfflineType();
        if (offlineType != null) {
            stmt.bindString(36, offlineType);
        }
 
        String receiverFace = entity.getReceiverFace();
        if (receiverFace != null) {
            stmt.bindString(37, receiverFace);
        }
 
        String sugguestions = entity.getSugguestions();
        if (sugguestions != null) {
            stmt.bindString(38, sugguestions);
        }
 
        String answerType = entity.getAnswerType();
        if (answerType != null) {
            stmt.bindString(39, answerType);
        }
 
        String stripe = entity.getStripe();
        if (stripe != null) {
            stmt.bindString(40, stripe);
        }
 
        String picurl = entity.getPicurl();
        if (picurl != null) {
            stmt.bindString(41, picurl);
        }
 
        String rictype = entity.getRictype();
        if (rictype != null) {
            stmt.bindString(42, rictype);
        }
 
        String pu = entity.getPu();
        if (pu != null) {
            stmt.bindString(43, pu);
        }
 
        String puid = entity.getPuid();
        if (puid != null) {
            stmt.bindString(44, puid);
        }
        stmt.bindLong(45, entity.getCount());
 
        String aname = entity.getAname();
        if (aname != null) {
            stmt.bindString(46, aname);
        }
 
        String aface = entity.getAface();
        if (aface != null) {
            stmt.bindString(47, aface);
        }
 
        String answerJson = entity.getAnswerJson();
        if (answerJson != null) {
            stmt.bindString(48, answerJson);
        }
    }

    /**
     * Returns only the primary key from the row that starts at offset. The ID column is ordinal 8,
     * so with offset 0 it is column 8, and with offset 10 it is column 18. A NULL value gives null
     * rather than an exception.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
    }    

    /**
     * Builds a new entity from the row whose first column sits at offset in the cursor. The offset
     * lets this table's columns start partway through a wider joined result.
     */
    @Override
    public SobotHistoryMessage readEntity(Cursor cursor, int offset) {
        // The arguments are passed positionally in Property ordinal order, so the entity's
        // constructor parameters must follow the same order. For example, with offset 3, docId
        // comes from column 4 and id comes from column 11. Nullable text columns are checked with
        // isNull so they yield null; the NOT NULL integer columns are read directly.
        SobotHistoryMessage entity = new SobotHistoryMessage(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // question
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // docId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // docName
            cursor.getShort(offset + 3) != 0, // isShake
            cursor.getShort(offset + 4) != 0, // isShowTransferBtn
            cursor.getInt(offset + 5), // revaluateState
            cursor.getInt(offset + 6), // ustatus
            cursor.getInt(offset + 7), // mysendMessageState
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // id
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // cid
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // action
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // wslinkBak
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // wslinkDefault
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // wayHttp
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // adminHelloWord
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // serviceOutTime
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // serviceOutDoc
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // url
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // status
            cursor.getInt(offset + 19), // progressBar
            cursor.getInt(offset + 20), // sendSuccessState
            cursor.getShort(offset + 21) != 0, // voideIsPlaying
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // content
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // msg
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // sender
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // senderName
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // senderType
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // senderFace
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // t
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // ts
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // sdkMsgJson
            cursor.getInt(offset + 31), // sugguestionsFontColor
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // receiver
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // receiverName
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // receiverType
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // offlineType
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // receiverFace
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // sugguestions
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // answerType
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // stripe
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // picurl
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // rictype
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // pu
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // puid
            cursor.getInt(offset + 44), // count
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // aname
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // aface
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47) // answerJson
        );
        // The entity is returned directly; this method does not check the key or look the entity
        // up in a cache.
        return entity;
    }
     
    /**
     * Fills the fields of an entity that already exists from the row at offset, using the same
     * column positions as the constructor-based readEntity. Every field is overwritten, including
     * the id.
     */
    @Override
    public void readEntity(Cursor cursor, SobotHistoryMessage entity, int offset) {
        // For a NULL text column, the field is set to null instead of calling getString, so no
        // earlier value survives the refresh.
        entity.setQuestion(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDocId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDocName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // A stored boolean becomes true for any non-zero value. A row written by bindValues holds
        // 1 for true and 0 for false, so the value round-trips exactly.
        entity.setIsShake(cursor.getShort(offset + 3) != 0);
        entity.setIsShowTransferBtn(cursor.getShort(offset + 4) != 0);
        // The int columns are declared NOT NULL, so getInt is called without an isNull check.
        entity.setRevaluateState(cursor.getInt(offset + 5));
        entity.setUstatus(cursor.getInt(offset + 6));
        entity.setMysendMessageState(cursor.getInt(offset + 7));
        // The primary key is read back from column offset + 8, the same position readKey uses.
        entity.setId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAction(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setWslinkBak(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setWslinkDefault(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setWayHttp(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAdminHelloWord(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setServiceOutTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setServiceOutDoc(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUrl(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setStatus(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setProgressBar(cursor.getInt(offset + 19));
        entity.setSendSuccessState(cursor.getInt(offset + 20));
        // voideIsPlaying, at column offset + 21, is read with the same non-zero test as the other
        // booleans.
        entity.setVoideIsPlaying(cursor.getShort(offset + 21) != 0);
        entity.setContent(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setMsg(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setSender(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setSenderName(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setSenderType(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setSenderFace(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setT(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setTs(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setSdkMsgJson(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        // The sugguestionsFontColor column is read as an int at offset + 31, the position it is
        // bound to as parameter 32.
        entity.setSugguestionsFontColor(cursor.getInt(offset + 31));
        entity.setReceiver(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setReceiverName(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setReceiverType(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setOfflineType(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setReceiverFace(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setSugguestions(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setAnswerType(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setStripe(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setPicurl(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setRictype(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setPu(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setPuid(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        // count is read as an int from offset + 44, which matches its bind parameter 45.
        entity.setCount(cursor.getInt(offset + 44));
        entity.setAname(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setAface(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        // answerJson, at offset + 47, is the last column, so the cursor must supply at least
        // offset + 48 columns for this row.
        entity.setAnswerJson(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
     }
    
    /**
     * The key is the entity's own text id, not the SQLite row id, so after an insert this method
     * returns the id the entity already had and ignores rowId.
     */
    @Override
    protected final String updateKeyAfterInsert(SobotHistoryMessage entity, long rowId) {
        return entity.getId();
    }
    
    /**
     * Gives null for a null entity as well as for an entity that has no id, so callers can pass
     * either.
     */
    @Override
    public String getKey(SobotHistoryMessage entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reports whether the entity has a non-null id. Unlike getKey, it dereferences the entity
     * directly, so the entity must not be null.
     */
    @Override
    public boolean hasKey(SobotHistoryMessage entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base DAO handle update operations for this entity type, with rows
     * matched by the ID primary key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
