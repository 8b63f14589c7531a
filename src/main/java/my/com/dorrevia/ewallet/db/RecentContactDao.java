/*
 * Maps RecentContact entities to the RECENT_CONTACT SQLite table through greenDAO's AbstractDao,
 * which calls bindValues to fill insert and update statements and readKey and readEntity to turn
 * cursor rows back into entities. The table has _id plus ten TEXT columns, and the R_ISTNG,
 * R_ISLOCATION and R_ISRECENT values are stored as strings, not booleans. Property ordinals,
 * CREATE TABLE order, bind indices (ordinal + 1) and cursor offsets (offset + ordinal) all follow
 * one layout that must be kept in step. No column besides _id has a constraint, so duplicate
 * contacts can be stored.
 */
package my.com.dorrevia.ewallet.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import my.com.dorrevia.ewallet.table.RecentContact;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RECENT_CONTACT".
*/
public class RecentContactDao extends AbstractDao<RecentContact, Long> {

    /**
     * The table name is also written out quoted inside createTable and dropTable, so a rename must
     * touch those strings too.
     */
    public static final String TABLENAME = "RECENT_CONTACT";

    /**
     * Properties of entity RecentContact.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only primary key and maps to the _id column.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The property name string here is spelled differently from both this field and the
         * entity's getters such as getTngPhone; SQL built from these Properties uses the column
         * name in the last argument.
         */
        public final static Property rTngPhone = new Property(1, String.class, "r_tngphone", false, "R_TNGPHONE");
        public final static Property rTngLoginId = new Property(2, String.class, "r_tngloginId", false, "R_TNGLOGIN_ID");
        public final static Property rTngFullName = new Property(3, String.class, "r_tngfullname", false, "R_TNGFULLNAME");
        public final static Property rTngAvatar = new Property(4, String.class, "r_tngavatar", false, "R_TNGAVATAR");
        public final static Property rLocationAvatar = new Property(5, String.class, "r_locationavatar", false, "R_LOCATIONAVATAR");
        public final static Property rLocationName = new Property(6, String.class, "r_locationname", false, "R_LOCATIONNAME");
        public final static Property rOurLoginId = new Property(7, String.class, "r_ourloginId", false, "R_OURLOGIN_ID");
        /**
         * These flag columns accept any string or NULL, and this DAO doesn't check their values.
         */
        public final static Property rIsTng = new Property(8, String.class, "r_istng", false, "R_ISTNG");
        public final static Property rIsLocation = new Property(9, String.class, "r_islocation", false, "R_ISLOCATION");
        public final static Property rIsRecent = new Property(10, String.class, "r_isrecent", false, "R_ISRECENT");
    }


    /**
     * The config supplies the table name, columns and statements that AbstractDao works with.
     */
    public RecentContactDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the DaoSession to AbstractDao so this DAO belongs to that session.
     */
    public RecentContactDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true turns this into CREATE TABLE IF NOT EXISTS, so an existing table is
        // left alone instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Properties ordinals because readEntity reads by position;
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"RECENT_CONTACT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"R_TNGPHONE\" TEXT," + // 1: r_tngphone
                "\"R_TNGLOGIN_ID\" TEXT," + // 2: r_tngloginId
                "\"R_TNGFULLNAME\" TEXT," + // 3: r_tngfullname
                "\"R_TNGAVATAR\" TEXT," + // 4: r_tngavatar
                "\"R_LOCATIONAVATAR\" TEXT," + // 5: r_locationavatar
                "\"R_LOCATIONNAME\" TEXT," + // 6: r_locationname
                "\"R_OURLOGIN_ID\" TEXT," + // 7: r_ourloginId
                "\"R_ISTNG\" TEXT," + // 8: r_istng
                "\"R_ISLOCATION\" TEXT," + // 9: r_islocation
                "\"R_ISRECENT\" TEXT);"); // 10: r_isrecent
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that isn't there makes the statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECENT_CONTACT\"";
        db.execSQL(sql);
    }

    /**
     * Parameter n receives the property with ordinal n - 1; for example r_istng, ordinal 8, goes
     * to parameter 9.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RecentContact entity) {
        // Clearing first makes a null field end up as NULL rather than keeping a value bound for
        // an earlier entity on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so SQLite assigns the row id and updateKeyAfterInsert copies it
        // into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String rTngPhone = entity.getTngPhone();
        if (rTngPhone != null) {
            stmt.bindString(2, rTngPhone);
        }
 
        String rTngLoginId = entity.getTngLoginId();
        if (rTngLoginId != null) {
            stmt.bindString(3, rTngLoginId);
        }
 
        String rTngFullName = entity.getTngFullName();
        if (rTngFullName != null) {
            stmt.bindString(4, rTngFullName);
        }
 
        String rTngAvatar = entity.getTngAvatar();
        if (rTngAvatar != null) {
            stmt.bindString(5, rTngAvatar);
        }
 
        String rLocationAvatar = entity.getLocationAvatar();
        if (rLocationAvatar != null) {
            stmt.bindString(6, rLocationAvatar);
        }
 
        String rLocationName = entity.getLocationName();
        if (rLocationName != null) {
            stmt.bindString(7, rLocationName);
        }
 
        String rOurLoginId = entity.getOurLoginId();
        if (rOurLoginId != null) {
            stmt.bindString(8, rOurLoginId);
        }
 
        String rIsTng = entity.getIsTng();
        if (rIsTng != null) {
            stmt.bindString(9, rIsTng);
        }
 
        String rIsLocation = entity.getIsLocation();
        if (rIsLocation != null) {
            stmt.bindString(10, rIsLocation);
        }
 
        String rIsRecent = entity.getIsRecent();
        if (rIsRecent != null) {
            stmt.bindString(11, rIsRecent);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for Android's SQLiteStatement; any change
     * must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RecentContact entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String rTngPhone = entity.getTngPhone();
        if (rTngPhone != null) {
            stmt.bindString(2, rTngPhone);
        }
 
        String rTngLoginId = entity.getTngLoginId();
        if (rTngLoginId != null) {
            stmt.bindString(3, rTngLoginId);
        }
 
        String rTngFullName = entity.getTngFullName();
        if (rTngFullName != null) {
            stmt.bindString(4, rTngFullName);
        }
 
        String rTngAvatar = entity.getTngAvatar();
        if (rTngAvatar != null) {
            stmt.bindString(5, rTngAvatar);
        }
 
        String rLocationAvatar = entity.getLocationAvatar();
        if (rLocationAvatar != null) {
            stmt.bindString(6, rLocationAvatar);
        }
 
        String rLocationName = entity.getLocationName();
        if (rLocationName != null) {
            stmt.bindString(7, rLocationName);
        }
 
        String rOurLoginId = entity.getOurLoginId();
        if (rOurLoginId != null) {
            stmt.bindString(8, rOurLoginId);
        }
 
        String rIsTng = entity.getIsTng();
        if (rIsTng != null) {
            stmt.bindString(9, rIsTng);
        }
 
        String rIsLocation = entity.getIsLocation();
        if (rIsLocation != null) {
            stmt.bindString(10, rIsLocation);
        }
 
        String rIsRecent = entity.getIsRecent();
        if (rIsRecent != null) {
            stmt.bindString(11, rIsRecent);
        }
    }

    /**
     * With offset 0 the key is column 0; a NULL there returns null, not 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RecentContact readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset through offset + 10 in constructor order, NULL
        // becoming null; with offset 0, r_isrecent comes from column 10.
        RecentContact entity = new RecentContact(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // r_tngphone
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // r_tngloginId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // r_tngfullname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // r_tngavatar
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // r_locationavatar
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // r_locationname
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // r_ourloginId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // r_istng
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // r_islocation
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // r_isrecent
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RecentContact entity, int offset) {
        // Refreshes an existing entity in place, setting a field to null when its column is NULL
        // instead of keeping the old value.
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
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RecentContact entity, long rowId) {
        // Storing the assigned row id lets later updates and deletes address this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RecentContact entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(RecentContact entity) {
        // The entity must not be null here, since getId is called on it directly; false means it
        // hasn't been inserted yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true declares that entity fields may be set, which the in-place readEntity and
        // updateKeyAfterInsert rely on.
        return true;
    }
    
}
