/*
 * Reads and writes prepaid recent-contact rows through the greenDAO session held by App, using one
 * shared instance that is created lazily. Each call fetches the DAO again and returns null, or
 * does nothing, when no session exists.
 */
package my.com.dorrevia.ewallet.table;

import java.util.List;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.db.DaoSession;
import my.com.dorrevia.ewallet.db.PrepaidRecentContactDao;

import org.greenrobot.greendao.query.QueryBuilder;

public class PrepaidRecentContactUtils {

    /**
     * The holder class loads only on the first getInstance call, so the instance is built then,
     * and JVM class initialization runs that creation once.
     */
    private static class SingletonHolder {
        private static PrepaidRecentContactUtils INSTANCE = new PrepaidRecentContactUtils();
    }

    public static PrepaidRecentContactUtils getInstance() {
        return PrepaidRecentContactUtils.SingletonHolder.INSTANCE;
    }

    private PrepaidRecentContactUtils() {
    }

    public PrepaidRecentContactDao getDao() {
        DaoSession daoSession = App.getInstance().getDaoSession();
        return daoSession != null ? daoSession.getPrepaidRecentContactDao() : null;
    }

    public List<PrepaidRecentContact> getRecentContacts() {
        PrepaidRecentContactDao dao = this.getDao();
        if (dao == null) {
            return null;
        }
        QueryBuilder<PrepaidRecentContact> builder = dao.queryBuilder();
        if (builder == null) {
            return null;
        }
        // greenDAO builds ORDER BY recentTopUpTime DESC with LIMIT 5 whatever order the builder
        // calls come in, so this returns at most the five latest top-ups, newest first.
        return builder.limit(5).orderDesc(PrepaidRecentContactDao.Properties.recentTopUpTime).list();
    }

    /**
     * 保存联系人
     *
     * @param contact
     */
    public void saveContact(PrepaidRecentContact contact) {
        PrepaidRecentContactDao dao = this.getDao();
        if (dao == null) {
            return;
        }
        if (contact == null) {
            return;
        }

        // Insert-or-replace keys on the primary key, so a contact whose id already exists
        // overwrites that row; otherwise a new row is added.
        dao.insertOrReplace(contact);

    }

}
