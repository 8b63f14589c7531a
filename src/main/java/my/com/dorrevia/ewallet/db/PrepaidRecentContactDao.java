/*
 * Maps PrepaidRecentContact entities to the PREPAID_RECENT_CONTACT SQLite table for greenDAO's
 * AbstractDao, which drives the methods here. createTable and dropTable manage the schema,
 * bindValues writes an entity's fields into an insert or update statement, and readKey and
 * readEntity rebuild entities from a cursor row. The Properties ordinals, the column order in
 * CREATE TABLE, the bind indices (ordinal + 1) and the cursor offsets (offset + ordinal) all
 * describe the same fourteen-column layout, so a column added or moved in one place has to be
 * changed in all of them. An entity with a null id is inserted without one, and
 * updateKeyAfterInsert copies the row id SQLite generates back into it.
 */
package my.com.dorrevia.ewallet.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import my.com.dorrevia.ewallet.table.PrepaidRecentContact;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PREPAID_RECENT_CONTACT".
*/
public class PrepaidRecentContactDao extends AbstractDao<PrepaidRecentContact, Long> {

    /**
     * The table name is also written out quoted inside createTable and dropTable, so renaming the
     * table means changing those strings as well.
     */
    public static final String TABLENAME = "PREPAID_RECENT_CONTACT";

    /**
     * Properties of entity PrepaidRecentContact.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, property name, primary-key flag and column name;
         * the ordinal is the column's position in the table and in each row read below. Only id is
         * flagged as primary key, and it maps to the _id column rather than ID.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        /**
         * This is the only column with a UNIQUE constraint, so two rows can't share a non-null
         * contact number, while SQLite still lets several rows hold NULL here.
         */
        public final static Property recentContactNumber = new Property(1, String.class, "recentContactNumber", false, "RECENT_CONTACT_NUMBER");
        public final static Property recentTopUpTime = new Property(2, String.class, "recentTopUpTime", false, "RECENT_TOP_UP_TIME");
        public final static Property recentTopUpAmount = new Property(3, String.class, "recentTopUpAmount", false, "RECENT_TOP_UP_AMOUNT");
        public final static Property recentTopUpOperator = new Property(4, String.class, "recentTopUpOperator", false, "RECENT_TOP_UP_OPERATOR");
        public final static Property recentSerialNumber = new Property(5, String.class, "recentSerialNumber", false, "RECENT_SERIAL_NUMBER");
        public final static Property recentTopUpName = new Property(6, String.class, "recentTopUpName", false, "RECENT_TOP_UP_NAME");
        public final static Property recentTopUpLocation = new Property(7, String.class, "recentTopUpLocation", false, "RECENT_TOP_UP_LOCATION");
        public final static Property loginId = new Property(8, String.class, "loginId", false, "LOGIN_ID");
        /**
         * Columns 9 to 13 are plain TEXT like the rest, and nothing in this class reads or gives a
         * meaning to their contents.
         */
        public final static Property extendFeild1 = new Property(9, String.class, "extendFeild1", false, "EXTEND_FEILD1");
        public final static Property extendFeild2 = new Property(10, String.class, "extendFeild2", false, "EXTEND_FEILD2");
        public final static Property extendFeild3 = new Property(11, String.class, "extendFeild3", false, "EXTEND_FEILD3");
        public final static Property extendFeild4 = new Property(12, String.class, "extendFeild4", false, "EXTEND_FEILD4");
        public final static Property extendFeild5 = new Property(13, String.class, "extendFeild5", false, "EXTEND_FEILD5");
    }

    /**
     * The config supplies the table name, columns and statements that AbstractDao works with.
     */
    public PrepaidRecentContactDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the other constructor, but also hands the DaoSession to AbstractDao so this DAO
     * belongs to that session.
     */
    public PrepaidRecentContactDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, because readEntity reads columns
        // by position. AUTOINCREMENT keeps SQLite from reusing ids of deleted rows, and the UNIQUE
        // constraint makes a plain insert of an already stored contact number fail.
        db.execSQL("CREATE TABLE " + constraint + "\"PREPAID_RECENT_CONTACT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RECENT_CONTACT_NUMBER\" TEXT UNIQUE ," + // 1: recentContactNumber
                "\"RECENT_TOP_UP_TIME\" TEXT," + // 2: recentTopUpTime
                "\"RECENT_TOP_UP_AMOUNT\" TEXT," + // 3: recentTopUpAmount
                "\"RECENT_TOP_UP_OPERATOR\" TEXT," + // 4: recentTopUpOperator
                "\"RECENT_SERIAL_NUMBER\" TEXT," + // 5: recentSerialNumber
                "\"RECENT_TOP_UP_NAME\" TEXT," + // 6: recentTopUpName
                "\"RECENT_TOP_UP_LOCATION\" TEXT," + // 7: recentTopUpLocation
                "\"LOGIN_ID\" TEXT," + // 8: loginId
                "\"EXTEND_FEILD1\" TEXT," + // 9: extendFeild1
                "\"EXTEND_FEILD2\" TEXT," + // 10: extendFeild2
                "\"EXTEND_FEILD3\" TEXT," + // 11: extendFeild3
                "\"EXTEND_FEILD4\" TEXT," + // 12: extendFeild4
                "\"EXTEND_FEILD5\" TEXT);"); // 13: extendFeild5
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that isn't there is not an error; with
        // ifExists false a missing table makes the statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PREPAID_RECENT_CONTACT\"";
        db.execSQL(sql);
    }

    /**
     * Parameter n receives the property with ordinal n - 1, since SQL parameters count from 1; for
     * example loginId, ordinal 8, goes to parameter 9.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PrepaidRecentContact entity) {
        // Clearing first means a null field ends up bound as NULL; without it, a statement reused
        // for another entity would keep the earlier entity's value in that slot.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so _id is inserted as NULL and SQLite assigns the next row id,
        // which updateKeyAfterInsert then stores in the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String recentContactNumber = entity.getRecentContactNumber();
        if (recentContactNumber != null) {
            stmt.bindString(2, recentContactNumber);
        }
 
        String recentTopUpTime = entity.getRecentTopUpTime();
        if (recentTopUpTime != null) {
            stmt.bindString(3, recentTopUpTime);
        }
 
        String recentTopUpAmount = entity.getRecentTopUpAmount();
        if (recentTopUpAmount != null) {
            stmt.bindString(4, recentTopUpAmount);
        }
 
        String recentTopUpOperator = entity.getRecentTopUpOperator();
        if (recentTopUpOperator != null) {
            stmt.bindString(5, recentTopUpOperator);
        }
 
        String recentSerialNumber = entity.getRecentSerialNumber();
        if (recentSerialNumber != null) {
            stmt.bindString(6, recentSerialNumber);
        }
 
        String recentTopUpName = entity.getRecentTopUpName();
        if (recentTopUpName != null) {
            stmt.bindString(7, recentTopUpName);
        }
 
        String recentTopUpLocation = entity.getRecentTopUpLocation();
        if (recentTopUpLocation != null) {
            stmt.bindString(8, recentTopUpLocation);
        }
 
        String loginId = entity.getLoginId();
        if (loginId != null) {
            stmt.bindString(9, loginId);
        }
 
        String extendFeild1 = entity.getExtendFeild1();
        if (extendFeild1 != null) {
            stmt.bindString(10, extendFeild1);
        }
 
        String extendFeild2 = entity.getExtendFeild2();
        if (extendFeild2 != null) {
            stmt.bindString(11, extendFeild2);
        }
 
        String extendFeild3 = entity.getExtendFeild3();
        if (extendFeild3 != null) {
            stmt.bindString(12, extendFeild3);
        }
 
        String extendFeild4 = entity.getExtendFeild4();
        if (extendFeild4 != null) {
            stmt.bindString(13, extendFeild4);
        }
 
        String extendFeild5 = entity.getExtendFeild5();
        if (extendFeild5 != null) {
            stmt.bindString(14, extendFeild5);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, used when AbstractDao works with Android's
     * SQLiteStatement directly; the two overloads must stay identical or inserts would differ by
     * path.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PrepaidRecentContact entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String recentContactNumber = entity.getRecentContactNumber();
        if (recentContactNumber != null) {
            stmt.bindString(2, recentContactNumber);
        }
 
        String recentTopUpTime = entity.getRecentTopUpTime();
        if (recentTopUpTime != null) {
            stmt.bindString(3, recentTopUpTime);
        }
 
        String recentTopUpAmount = entity.getRecentTopUpAmount();
        if (recentTopUpAmount != null) {
            stmt.bindString(4, recentTopUpAmount);
        }
 
        String recentTopUpOperator = entity.getRecentTopUpOperator();
        if (recentTopUpOperator != null) {
            stmt.bindString(5, recentTopUpOperator);
        }
 
        String recentSerialNumber = entity.getRecentSerialNumber();
        if (recentSerialNumber != null) {
            stmt.bindString(6, recentSerialNumber);
        }
 
        String recentTopUpName = entity.getRecentTopUpName();
        if (recentTopUpName != null) {
            stmt.bindString(7, recentTopUpName);
        }
 
        String recentTopUpLocation = entity.getRecentTopUpLocation();
        if (recentTopUpLocation != null) {
            stmt.bindString(8, recentTopUpLocation);
        }
 
        String loginId = entity.getLoginId();
        if (loginId != null) {
            stmt.bindString(9, loginId);
        }
 
        String extendFeild1 = entity.getExtendFeild1();
        if (extendFeild1 != null) {
            stmt.bindString(10, extendFeild1);
        }
 
        String extendFeild2 = entity.getExtendFeild2();
        if (extendFeild2 != null) {
            stmt.bindString(11, extendFeild2);
        }
 
        String extendFeild3 = entity.getExtendFeild3();
        if (extendFeild3 != null) {
            stmt.bindString(12, extendFeild3);
        }
 
        String extendFeild4 = entity.getExtendFeild4();
        if (extendFeild4 != null) {
            stmt.bindString(13, extendFeild4);
        }
 
        String extendFeild5 = entity.getExtendFeild5();
        if (extendFeild5 != null) {
            stmt.bindString(14, extendFeild5);
        }
    }

    /**
     * offset lets the entity's columns start partway through a row, so with offset 3 the key is
     * read from column 3; a NULL there returns null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PrepaidRecentContact readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset through offset + 13 in constructor order,
        // turning each NULL column into null. With offset 2, recentContactNumber comes from column
        // 3 and extendFeild5 from column 15.
        PrepaidRecentContact entity = new PrepaidRecentContact(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // recentContactNumber
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // recentTopUpTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // recentTopUpAmount
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // recentTopUpOperator
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // recentSerialNumber
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // recentTopUpName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // recentTopUpLocation
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // loginId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // extendFeild1
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // extendFeild2
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // extendFeild3
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // extendFeild4
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // extendFeild5
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PrepaidRecentContact entity, int offset) {
        // Fills an existing entity instead of creating one, for refreshing it in place; a NULL
        // column sets the field to null rather than leaving its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRecentContactNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRecentTopUpTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRecentTopUpAmount(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRecentTopUpOperator(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRecentSerialNumber(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRecentTopUpName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRecentTopUpLocation(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLoginId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setExtendFeild1(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setExtendFeild2(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExtendFeild3(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setExtendFeild4(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setExtendFeild5(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PrepaidRecentContact entity, long rowId) {
        // Receives the row id SQLite assigned to the insert; storing it in the entity lets later
        // updates and deletes find that row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PrepaidRecentContact entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PrepaidRecentContact entity) {
        // Unlike getKey this calls getId directly, so the entity must not be null; false means it
        // has no row id yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true declares that entity fields may be set, which readEntity's in-place
        // overload and updateKeyAfterInsert depend on.
        return true;
    }
    
}
