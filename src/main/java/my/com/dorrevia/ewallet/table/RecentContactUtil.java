/*
 * Manages the recent-contact table through RecentContactDao from the App's greenDAO session, using
 * one lazily created shared instance. Reads return the whole table and bulk writes run in one
 * transaction. Two update paths first find an existing row by its TNG phone column: one copies
 * every field, the other only non-empty ones. Every method fetches the DAO again on each use and
 * quietly returns, or returns null, when no session is available.
 */
package my.com.dorrevia.ewallet.table;

import android.text.TextUtils;

import java.util.List;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.db.DaoSession;
import my.com.dorrevia.ewallet.db.RecentContactDao;
import my.com.dorrevia.ewallet.utils.LogUtils;

/**
 * 最近联系人表
 */
public class RecentContactUtil {

    private static class SingletonHolder {
        private static RecentContactUtil INSTANCE = new RecentContactUtil();
    }

    public static RecentContactUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private RecentContactUtil() {
    }

    public RecentContactDao getDao() {
        DaoSession daoSession = App.getInstance().getDaoSession();
        return daoSession != null ? daoSession.getRecentContactDao() : null;
    }

    public List<RecentContact> getRecentContacts() {
        if (this.getDao() == null) {
            return null;
        }
        // Returns every row, unfiltered and unordered; the result is null only when there is no
        // DAO.
        return this.getDao().loadAll();
    }


    /**
     * 删除所有
     */
    public void clearAll() {
        if (this.getDao() == null) {
            return;
        }
        // The rows are loaded first so an empty table can skip the delete; deleteInTx then removes
        // all loaded rows in one transaction.
        List<RecentContact> recentContacts = this.getDao().loadAll();
        if (recentContacts != null && recentContacts.size() > 0) {
            this.getDao().deleteInTx(recentContacts);
        }

    }

    /**
     * 批量插入
     *
     * @param recentContacts
     */
    public void insertAll(List<RecentContact> recentContacts) {
        // A null or empty list returns before any database work.
        if (recentContacts == null || recentContacts.size() <= 0) {
            return;
        }
        if (this.getDao() == null) {
            return;
        }
        if (recentContacts == null) {
            return;
        }
        // All rows go in within a single transaction rather than one commit per row.
        this.getDao().insertInTx(recentContacts);
    }

    /**
     * 更新联系人
     *
     * @param contact
     */
    public void updateContact(RecentContact contact) {
        if (this.getDao() == null) {
            return;
        }
        if (this.getDao().queryBuilder() == null) {
            return;
        }
        if (contact == null) {
            return;
        }
        //根据电话查询用户是否存在
        RecentContact recentContact = this.getDao().queryBuilder()
                .where(RecentContactDao.Properties.rTngPhone.eq(contact.getTngPhone()))
                .build()
                .unique();

        // unique() expects at most one row with this phone. When none matches, the method logs and
        // returns without inserting anything.
        if (recentContact == null) {
            LogUtils.info("用户不存在");
            return;
        }

        // Every field except id is copied, nulls included, so an empty field in contact clears the
        // stored value. The loaded row keeps its own key for the update.
        recentContact.setIsLocation(contact.getIsLocation());
        recentContact.setIsRecent(contact.getIsRecent());
        recentContact.setIsTng(contact.getIsTng());
        recentContact.setLocationAvatar(contact.getLocationAvatar());
        recentContact.setLocationName(contact.getLocationName());
        recentContact.setTngAvatar(contact.getTngAvatar());
        recentContact.setTngFullName(contact.getTngFullName());
        recentContact.setTngPhone(contact.getTngPhone());
        recentContact.setTngLoginId(contact.getTngLoginId());
        recentContact.setOurLoginId(contact.getOurLoginId());

        // update writes the loaded entity back by its primary key.
        this.getDao().update(recentContact);

    }

    /**
     * 更新联系人
     *
     * @param contact
     */
    public void updateContactFromLocation(LocationContact contact) {
        if (this.getDao() == null) {
            return;
        }
        if (this.getDao().queryBuilder() == null) {
            return;
        }
        if (contact == null) {
            return;
        }
        //根据电话查询用户是否存在
        RecentContact recentContact = this.getDao().queryBuilder()
                .where(RecentContactDao.Properties.rTngPhone.eq(contact.getTngPhone()))
                .build()
                .unique();

        // As in updateContact, a phone with no row is never created here; only existing rows
        // change.
        if (recentContact == null) {
            LogUtils.info("用户不存在");
            return;
        }

        LogUtils.info("存在更新一下");

        // TextUtils.isEmpty treats null and "" alike, so only filled fields overwrite. Example: a
        // contact carrying just a phone and locationName changes only the location name, and the
        // phone is rewritten with the same value it was matched on.
        if (!TextUtils.isEmpty(contact.getIsLocation())) {
            recentContact.setIsLocation(contact.getIsLocation());
        }
        if (!TextUtils.isEmpty(contact.getIsRecent())) {
            recentContact.setIsRecent(contact.getIsRecent());
        }
        if (!TextUtils.isEmpty(contact.getIsTng())) {
            recentContact.setIsTng(contact.getIsTng());
        }
        if (!TextUtils.isEmpty(contact.getLocationAvatar())) {
            recentContact.setLocationAvatar(contact.getLocationAvatar());
        }
        if (!TextUtils.isEmpty(contact.getLocationName())) {
            recentContact.setLocationName(contact.getLocationName());
        }
        if (!TextUtils.isEmpty(contact.getTngAvatar())) {
            recentContact.setTngAvatar(contact.getTngAvatar());
        }
        if (!TextUtils.isEmpty(contact.getTngFullName())) {
            recentContact.setTngFullName(contact.getTngFullName());
        }
        if (!TextUtils.isEmpty(contact.getTngPhone())) {
            recentContact.setTngPhone(contact.getTngPhone());
        }
        if (!TextUtils.isEmpty(contact.getTngLoginId())) {
            recentContact.setTngLoginId(contact.getTngLoginId());
        }
        if (!TextUtils.isEmpty(contact.getOurLoginId())){
            recentContact.setOurLoginId(contact.getOurLoginId());
        }


        this.getDao().update(recentContact);

    }
}
