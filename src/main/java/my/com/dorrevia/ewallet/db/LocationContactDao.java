/*
 * Maps LocationContact objects to rows of the LOCATION_CONTACT table, which has fourteen columns:
 * a nullable long key _id followed by thirteen TEXT columns. Properties gives each column's
 * ordinal and name for query building. createTable and dropTable hold the DDL. The two bindValues
 * overloads write an entity into an insert or update statement, and readKey and the two readEntity
 * methods read rows back. updateKeyAfterInsert and the key accessors keep the entity's id in step
 * with the SQLite row id. Every one of these must follow the column order of the CREATE TABLE,
 * because values are bound by 1-based parameter index and read by 0-based cursor offset.
 */
package my.com.dorrevia.ewallet.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import my.com.dorrevia.ewallet.table.LocationContact;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCATION_CONTACT".
 */
public class LocationContactDao extends AbstractDao<LocationContact, Long> {

    public static final String TABLENAME = "LOCATION_CONTACT";

    /**
     * Properties of entity LocationContact.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, equal to its cursor offset and to its bind
         * index minus one. The true flag marks _id as the primary key. The last two arguments are
         * the property name and the SQL column name that queries use.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property phone = new Property(1, String.class, "l_tngphone", false, "L_TNGPHONE");
        public final static Property loginId = new Property(2, String.class, "l_tngloginId", false, "L_TNGLOGIN_ID");
        public final static Property fullName = new Property(3, String.class, "l_tngfullname", false, "L_TNGFULLNAME");
        public final static Property avatar = new Property(4, String.class, "l_tngavatar", false, "L_TNGAVATAR");
        public final static Property locationAvatar = new Property(5, String.class, "l_locationavatar", false, "L_LOCATIONAVATAR");
        public final static Property locationName = new Property(6, String.class, "l_locationname", false, "L_LOCATIONNAME");
        public final static Property ourLoginId = new Property(7, String.class, "l_ourloginId", false, "L_OURLOGIN_ID");
        public final static Property isTng = new Property(8, String.class, "l_istng", false, "L_ISTNG");
        public final static Property isLocation = new Property(9, String.class, "l_islocation", false, "L_ISLOCATION");
        public final static Property isRecent = new Property(10, String.class, "l_isrecent", false, "L_ISRECENT");
        public final static Property transferType = new Property(11, String.class, "transfertype", false, "TRANSFERTYPE");
        public final static Property isGroup = new Property(12, String.class, "isgroup", false, "ISGROUP");
        public final static Property GroupTitle = new Property(13, String.class, "grouptitle", false, "GROUPTITLE");
    }


    /**
     * Builds the DAO without a DaoSession; DaoSession uses the two-argument form.
     */
    public LocationContactDao(DaoConfig config) {
        super(config);
    }
    
    public LocationContactDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The IF NOT EXISTS prefix makes the statement a no-op on an existing table instead of an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY AUTOINCREMENT makes it SQLite's rowid, so an insert
        // with a NULL id lets SQLite assign the key. UNIQUE on L_TNGPHONE makes an insert fail
        // when it repeats a non-null phone; SQLite still allows many NULLs in that column.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCATION_CONTACT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"L_TNGPHONE\" TEXT UNIQUE ," + // 1: phone
                "\"L_TNGLOGIN_ID\" TEXT," + // 2: loginId
                "\"L_TNGFULLNAME\" TEXT," + // 3: fullName
                "\"L_TNGAVATAR\" TEXT," + // 4: avatar
                "\"L_LOCATIONAVATAR\" TEXT," + // 5: locationAvatar
                "\"L_LOCATIONNAME\" TEXT," + // 6: locationName
                "\"L_OURLOGIN_ID\" TEXT," + // 7: ourLoginId
                "\"L_ISTNG\" TEXT," + // 8: l_istng
                "\"L_ISLOCATION\" TEXT," + // 9: l_islocation
                "\"L_ISRECENT\" TEXT," + // 10: l_isrecent
                "\"TRANSFERTYPE\" TEXT," + // 11: transferTpye
                "\"ISGROUP\" TEXT," + // 12: isGroup
                "\"GROUPTITLE\" TEXT);"); // 13: GroupTitle
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCATION_CONTACT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocationContact entity) {
        // Statements are reused, and a null field is skipped rather than bound. Clearing first
        // leaves such a parameter as NULL; without it, the previous entity's value would stay at
        // that index.
        stmt.clearBindings();
 
        // When id is null, parameter 1 stays NULL, so SQLite picks the key; for example, the first
        // insert into an empty table gets 1.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String phone = entity.getTngPhone();
        if (phone != null) {
            // Index 2 is column L_TNGPHONE, whose ordinal is 1; each bind index is the property
            // ordinal plus one.
            stmt.bindString(2, phone);
        }
 
        String loginId = entity.getTngLoginId();
        if (loginId != null) {
            stmt.bindString(3, loginId);
        }
 
        String fullName = entity.getTngFullName();
        if (fullName != null) {
            stmt.bindString(4, fullName);
        }
 
        String avatar = entity.getTngAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }
 
        String locationAvatar = entity.getLocationAvatar();
        if (locationAvatar != null) {
            stmt.bindString(6, locationAvatar);
        }
 
        String locationName = entity.getLocationName();
        if (locationName != null) {
            stmt.bindString(7, locationName);
        }
 
        String ourLoginId = entity.getOurLoginId();
        if (ourLoginId != null) {
            stmt.bindString(8, ourLoginId);
        }
 
        String isTng = entity.getIsTng();
        if (isTng != null) {
            stmt.bindString(9, isTng);
        }
 
        String isLocation = entity.getIsLocation();
        if (isLocation != null) {
            stmt.bindString(10, isLocation);
        }
 
        String isRecent = entity.getIsRecent();
        if (isRecent != null) {
            stmt.bindString(11, isRecent);
        }
 
        // The local variable name transferTpye is spelled as in the column comment; it holds the
        // TRANSFERTYPE value bound at index 12.
        String transferTpye = entity.getTransferType();
        if (transferTpye != null) {
            stmt.bindString(12, transferTpye);
        }
 
        String isGroup = entity.getIsGroup();
        if (isGroup != null) {
            stmt.bindString(13, isGroup);
        }
 
        String GroupTitle = entity.getGroupTitle();
        if (GroupTitle != null) {
            // Index 14 is the last of the fourteen columns, so the bind count matches the table.
            stmt.bindString(14, GroupTitle);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocationContact entity) {
        // Does the same job as the DatabaseStatement overload, but for a raw Android
        // SQLiteStatement; both must change together when a column is added.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String phone = entity.getTngPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
 
        String loginId = entity.getTngLoginId();
        if (loginId != null) {
            stmt.bindString(3, loginId);
        }
 
        String fullName = entity.getTngFullName();
        if (fullName != null) {
            stmt.bindString(4, fullName);
        }
 
        String avatar = entity.getTngAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }
 
        String locationAvatar = entity.getLocationAvatar();
        if (locationAvatar != null) {
            stmt.bindString(6, locationAvatar);
        }
 
        String locationName = entity.getLocationName();
        if (locationName != null) {
            stmt.bindString(7, locationName);
        }
 
        String ourLoginId = entity.getOurLoginId();
        if (ourLoginId != null) {
            stmt.bindString(8, ourLoginId);
        }
 
        String isTng = entity.getIsTng();
        if (isTng != null) {
            stmt.bindString(9, isTng);
        }
 
        String isLocation = entity.getIsLocation();
        if (isLocation != null) {
            stmt.bindString(10, isLocation);
        }
 
        String isRecent = entity.getIsRecent();
        if (isRecent != null) {
            stmt.bindString(11, isRecent);
        }
 
        String transferTpye = entity.getTransferType();
        if (transferTpye != null) {
            stmt.bindString(12, transferTpye);
        }
 
        String isGroup = entity.getIsGroup();
        if (isGroup != null) {
            stmt.bindString(13, isGroup);
        }
 
        String GroupTitle = entity.getGroupTitle();
        if (GroupTitle != null) {
            stmt.bindString(14, GroupTitle);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin. It is non-zero when other
        // columns come first, so offset 3 reads _id from column 3 and phone from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LocationContact readEntity(Cursor cursor, int offset) {
        // Arguments are passed in column order to LocationContact's constructor. The isNull checks
        // turn SQL NULL into Java null instead of a default value from the cursor getter.
        LocationContact entity = new LocationContact( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phone
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // loginId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fullName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // avatar
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // locationAvatar
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // locationName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ourLoginId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // isTng
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // isLocation
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // isRecent
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // transferTpye
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // isGroup
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // GroupTitle
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LocationContact entity, int offset) {
        // Overwrites every field of an existing object in place, setting fields to null where the
        // columns are NULL, so the entity fully mirrors the current row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTngPhone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTngLoginId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTngFullName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTngAvatar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLocationAvatar(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLocationName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOurLoginId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsTng(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsLocation(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsRecent(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTransferType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsGroup(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setGroupTitle(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(LocationContact entity, long rowId) {
        // Because _id is the rowid alias, the rowId returned by the insert is the new _id, and
        // storing it lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LocationContact entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(LocationContact entity) {
        // Returns false for an entity whose id is still null, which tells greenDAO there is no key
        // to use for it.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update calls run on LocationContact entities.
        return true;
    }
    
}
