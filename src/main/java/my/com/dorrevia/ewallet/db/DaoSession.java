/*
 * Holds one DAO for each of the three entity types within a single session. The constructor clones
 * each DaoConfig that DaoMaster registered, gives the clone its own identity scope of the
 * requested type, builds the DAO on that clone, and registers the DAO under its entity class.
 * Generic session calls use that registration to route an entity to its DAO. Because each session
 * owns cloned configs, two sessions from the same DaoMaster keep separate entity caches. clear
 * empties those caches without touching the database.
 */
package my.com.dorrevia.ewallet.db;

import java.util.Map;

import my.com.dorrevia.ewallet.table.LocationContact;
import my.com.dorrevia.ewallet.table.PrepaidRecentContact;
import my.com.dorrevia.ewallet.table.RecentContact;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig locationContactDaoConfig;
    private final DaoConfig prepaidRecentContactDaoConfig;
    private final DaoConfig recentContactDaoConfig;

    private final LocationContactDao locationContactDao;
    private final PrepaidRecentContactDao prepaidRecentContactDao;
    private final RecentContactDao recentContactDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from the master's map. If DaoMaster
        // did not register the class, get returns null and the clone call throws.
        locationContactDaoConfig = daoConfigMap.get(LocationContactDao.class).clone();
        locationContactDaoConfig.initIdentityScope(type);

        prepaidRecentContactDaoConfig = daoConfigMap.get(PrepaidRecentContactDao.class).clone();
        prepaidRecentContactDaoConfig.initIdentityScope(type);

        recentContactDaoConfig = daoConfigMap.get(RecentContactDao.class).clone();
        recentContactDaoConfig.initIdentityScope(type);

        locationContactDao = new LocationContactDao(locationContactDaoConfig, this);
        prepaidRecentContactDao = new PrepaidRecentContactDao(prepaidRecentContactDaoConfig, this);
        recentContactDao = new RecentContactDao(recentContactDaoConfig, this);

        // Maps the entity class to its DAO so AbstractDaoSession methods that take only an entity,
        // such as insert or delete, find the right table.
        registerDao(LocationContact.class, locationContactDao);
        registerDao(PrepaidRecentContact.class, prepaidRecentContactDao);
        registerDao(RecentContact.class, recentContactDao);
    }
    
    /**
     * After clearing, later loads build fresh entity objects from the database instead of
     * returning cached ones.
     */
    public void clear() {
        locationContactDaoConfig.clearIdentityScope();
        prepaidRecentContactDaoConfig.clearIdentityScope();
        recentContactDaoConfig.clearIdentityScope();
    }

    public LocationContactDao getLocationContactDao() {
        return locationContactDao;
    }

    public PrepaidRecentContactDao getPrepaidRecentContactDao() {
        return prepaidRecentContactDao;
    }

    public RecentContactDao getRecentContactDao() {
        return recentContactDao;
    }

}
