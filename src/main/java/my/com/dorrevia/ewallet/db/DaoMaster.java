/*
 * Stores three entity tables in SQLite through greenDAO at schema version 2. createAllTables and
 * dropAllTables run the per-table DDL of the three DAOs together. The constructor registers the
 * same three DAO classes so their configs appear in daoConfigMap, and newSession passes that map
 * to a new DaoSession. OpenHelper builds all tables when the database file is first created.
 * DevOpenHelper handles any version change by dropping every table and rebuilding it, so stored
 * rows are lost. newDevSession chains these steps: it opens a writable database through
 * DevOpenHelper, wraps it in a DaoMaster and returns a session-scoped DaoSession.
 */
package my.com.dorrevia.ewallet.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 2): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and the open helpers. Raising it sends existing databases through
     * onUpgrade, and under DevOpenHelper that wipes all three tables.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, SQLite's CREATE TABLE fails on a table that already exists, so
        // callers pass false only for an empty database.
        LocationContactDao.createTable(db, ifNotExists);
        PrepaidRecentContactDao.createTable(db, ifNotExists);
        RecentContactDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        LocationContactDao.dropTable(db, ifExists);
        PrepaidRecentContactDao.dropTable(db, ifExists);
        RecentContactDao.dropTable(db, ifExists);
    }
    
    /**
     * Opening the database here may create it or upgrade it through DevOpenHelper, so a version
     * mismatch drops existing data before the session is returned.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }
    
    /**
     * Wraps the raw Android SQLiteDatabase in greenDAO's StandardDatabase so that both
     * constructors end in the same registration code.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Registration must finish before any newSession call, because DaoSession looks up and clones
     * each DAO's config from daoConfigMap; an unregistered class would give null there.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(LocationContactDao.class);
        registerDaoClass(PrepaidRecentContactDao.class);
        registerDaoClass(RecentContactDao.class);
    }
    
    /**
     * With a Session identity scope, loading the same key twice in one session returns the same
     * cached entity object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link OpenHelper#onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        /**
         * DatabaseOpenHelper compares SCHEMA_VERSION with the version stored in the file to choose
         * between onCreate and onUpgrade.
         */
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate runs only on a freshly created database with no
            // tables.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade and recreates them. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Passes ifExists true so the drop does not fail on a table missing from the old
            // schema; onCreate then rebuilds every table at the current version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
