/*
 * Persists UserBean objects in the SQLite table USER_BEAN through greenDAO's AbstractDao. The key
 * is the nullable Long prsonId, stored in the _id column. Four places describe the same fifteen
 * columns in the same order: the Properties ordinals, the CREATE TABLE statement, the 1-based
 * parameters of both bindValues methods, and the cursor offsets read in readKey and both
 * readEntity methods. Adding, removing or reordering a field means changing all of them together.
 * Inserts leave _id unbound when prsonId is null, and updateKeyAfterInsert then copies the row id
 * SQLite assigned back into the entity.
 */
package com.jalviren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorsanex.android_fr.bean.UserBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_BEAN".
 */
public class UserBeanDao extends AbstractDao<UserBean, Long> {

    /**
     * Must stay equal to the quoted table name written into the CREATE TABLE and DROP TABLE
     * statements below.
     */
    public static final String TABLENAME = "USER_BEAN";

    /**
     * Properties of entity UserBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only primary key. Each Property's ordinal is also its column position,
         * so it equals the offset added in readEntity and is one less than its bind parameter
         * (ordinal 0 binds as parameter 1).
         */
        public final static Property PrsonId = new Property(0, Long.class, "prsonId", true, "_id");
        /**
         * A separate int field named id, not the key; it maps to the NOT NULL column ID and is
         * always written, 0 included.
         */
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property UserUuid = new Property(2, String.class, "userUuid", false, "USER_UUID");
        public final static Property Nickname = new Property(3, String.class, "nickname", false, "NICKNAME");
        public final static Property Avatar = new Property(4, String.class, "avatar", false, "AVATAR");
        public final static Property Mobile = new Property(5, String.class, "mobile", false, "MOBILE");
        public final static Property Sex = new Property(6, int.class, "sex", false, "SEX");
        public final static Property NicknameAudit = new Property(7, int.class, "nicknameAudit", false, "NICKNAME_AUDIT");
        public final static Property AvatarAudit = new Property(8, int.class, "avatarAudit", false, "AVATAR_AUDIT");
        /**
         * Boxed Boolean, so the column may hold NULL; true and false are stored as the integers 1
         * and 0.
         */
        public final static Property IsMember = new Property(9, Boolean.class, "isMember", false, "IS_MEMBER");
        public final static Property LoginType = new Property(10, int.class, "loginType", false, "LOGIN_TYPE");
        public final static Property IsVip = new Property(11, Boolean.class, "isVip", false, "IS_VIP");
        public final static Property Gsmh = new Property(12, String.class, "gsmh", false, "GSMH");
        public final static Property NicknameTemp = new Property(13, String.class, "nicknameTemp", false, "NICKNAME_TEMP");
        public final static Property AvatarTemp = new Property(14, String.class, "avatarTemp", false, "AVATAR_TEMP");
    }


    public UserBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Session-aware constructor, handing the DaoSession to the base class along with the config.
     */
    public UserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields (id, sex, nicknameAudit, avatarAudit, loginType) get NOT NULL columns,
        // while String, Long and Boolean fields stay nullable. _id as INTEGER PRIMARY KEY is the
        // row id alias, so SQLite fills it when an insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: prsonId
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"USER_UUID\" TEXT ," + // 2: userUuid
                "\"NICKNAME\" TEXT ," + // 3: nickname
                "\"AVATAR\" TEXT ," + // 4: avatar
                "\"MOBILE\" TEXT ," + // 5: mobile
                "\"SEX\" INTEGER NOT NULL ," + // 6: sex
                "\"NICKNAME_AUDIT\" INTEGER NOT NULL ," + // 7: nicknameAudit
                "\"AVATAR_AUDIT\" INTEGER NOT NULL ," + // 8: avatarAudit
                "\"IS_MEMBER\" INTEGER ," + // 9: isMember
                "\"LOGIN_TYPE\" INTEGER NOT NULL ," + // 10: loginType
                "\"IS_VIP\" INTEGER ," + // 11: isVip
                "\"GSMH\" TEXT ," + // 12: gsmh
                "\"NICKNAME_TEMP\" TEXT ," + // 13: nicknameTemp
                "\"AVATAR_TEMP\" TEXT);"); // 14: avatarTemp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping an absent table is then not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserBean entity) {
        // Statements are reused between entities, so old bindings are cleared first. A parameter
        // skipped below because its field is null then binds as SQL NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();

        Long prsonId = entity.getPrsonId();
        if (prsonId != null) {
            // With prsonId null the _id parameter stays NULL and SQLite picks the new row id.
            stmt.bindLong(1, prsonId);
        }
        // Primitive getters can't return null, so this and the other int parameters are bound
        // unconditionally.
        stmt.bindLong(2, entity.getId());

        String userUuid = entity.getUserUuid();
        if (userUuid != null) {
            stmt.bindString(3, userUuid);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(6, mobile);
        }
        stmt.bindLong(7, entity.getSex());
        stmt.bindLong(8, entity.getNicknameAudit());
        stmt.bindLong(9, entity.getAvatarAudit());

        Boolean isMember = entity.getIsMember();
        if (isMember != null) {
            // A true value is stored as 1 and false as 0; a null Boolean leaves parameter 10 NULL.
            stmt.bindLong(10, isMember ? 1L : 0L);
        }
        stmt.bindLong(11, entity.getLoginType());

        Boolean isVip = entity.getIsVip();
        if (isVip != null) {
            stmt.bindLong(12, isVip ? 1L : 0L);
        }

        String gsmh = entity.getGsmh();
        if (gsmh != null) {
            stmt.bindString(13, gsmh);
        }

        String nicknameTemp = entity.getNicknameTemp();
        if (nicknameTemp != null) {
            stmt.bindString(14, nicknameTemp);
        }

        String avatarTemp = entity.getAvatarTemp();
        if (avatarTemp != null) {
            // Parameter 15 is the last column, avatarTemp at ordinal 14.
            stmt.bindString(15, avatarTemp);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserBean entity) {
        // Same mapping as the DatabaseStatement overload, here for the platform SQLiteStatement
        // type; the two must be edited together.
        stmt.clearBindings();

        Long prsonId = entity.getPrsonId();
        if (prsonId != null) {
            stmt.bindLong(1, prsonId);
        }
        stmt.bindLong(2, entity.getId());

        String userUuid = entity.getUserUuid();
        if (userUuid != null) {
            stmt.bindString(3, userUuid);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(6, mobile);
        }
        stmt.bindLong(7, entity.getSex());
        stmt.bindLong(8, entity.getNicknameAudit());
        stmt.bindLong(9, entity.getAvatarAudit());

        Boolean isMember = entity.getIsMember();
        if (isMember != null) {
            stmt.bindLong(10, isMember ? 1L : 0L);
        }
        stmt.bindLong(11, entity.getLoginType());

        Boolean isVip = entity.getIsVip();
        if (isVip != null) {
            stmt.bindLong(12, isVip ? 1L : 0L);
        }

        String gsmh = entity.getGsmh();
        if (gsmh != null) {
            stmt.bindString(13, gsmh);
        }

        String nicknameTemp = entity.getNicknameTemp();
        if (nicknameTemp != null) {
            stmt.bindString(14, nicknameTemp);
        }

        String avatarTemp = entity.getAvatarTemp();
        if (avatarTemp != null) {
            stmt.bindString(15, avatarTemp);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this table's columns begin, so the key is at offset +
        // 0; a NULL _id reads as a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. NOT NULL columns are read with getInt and no null check,
        // while nullable columns become null. The two Boolean columns are read as a short where
        // any nonzero value means true, e.g. stored 1 gives true and 0 gives false.
        UserBean entity = new UserBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // prsonId
            cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userUuid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // avatar
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mobile
            cursor.getInt(offset + 6), // sex
            cursor.getInt(offset + 7), // nicknameAudit
            cursor.getInt(offset + 8), // avatarAudit
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // isMember
            cursor.getInt(offset + 10), // loginType
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // isVip
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // gsmh
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // nicknameTemp
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // avatarTemp
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        // Fills an existing entity with the same offsets and null handling as the constructor form
        // above, overwriting every field.
        entity.setPrsonId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setUserUuid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvatar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMobile(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSex(cursor.getInt(offset + 6));
        entity.setNicknameAudit(cursor.getInt(offset + 7));
        entity.setAvatarAudit(cursor.getInt(offset + 8));
        entity.setIsMember(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setLoginType(cursor.getInt(offset + 10));
        entity.setIsVip(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setGsmh(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setNicknameTemp(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAvatarTemp(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserBean entity, long rowId) {
        // rowId is the value SQLite assigned to _id, so after an insert the entity carries its new
        // key and hasKey returns true.
        entity.setPrsonId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserBean entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getPrsonId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserBean entity) {
        // A null prsonId marks an entity that has no row key yet.
        return entity.getPrsonId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write generated keys back into entities after
        // inserts, through updateKeyAfterInsert.
        return true;
    }

}
