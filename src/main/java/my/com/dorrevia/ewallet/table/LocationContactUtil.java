package my.com.dorrevia.ewallet.table;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.db.DaoSession;
import my.com.dorrevia.ewallet.db.LocationContactDao;

/**
 * 本地通讯录联系人表: the phone's contacts (synced from the device) and which of them are wallet
 * users (isTng "1", filled from the contact-sync answer). One row per phone number: a sync of the
 * device contacts updates a known number's local name and avatar, and the wallet-user answer adds
 * its wallet fields to the row already there.
 */
public class LocationContactUtil {

    private static class SingletonHolder {
        private static LocationContactUtil INSTANCE = new LocationContactUtil();
    }

    public static LocationContactUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private LocationContactUtil() {
    }

    public LocationContactDao getDao() {
        DaoSession daoSession = App.getInstance().getDaoSession();
        return daoSession != null ? daoSession.getLocationContactDao() : null;
    }

    /**
     * 删除所有
     */
    public void clearAll() {
        if (this.getDao() == null) {
            return;
        }
        this.getDao().deleteAll();
    }

    /**
     * The first row with this phone number, or null.
     */
    public LocationContact findByPhone(String phone) {
        if (this.getDao() == null || TextUtils.isEmpty(phone)) {
            return null;
        }
        List<LocationContact> contacts = this.getDao().queryBuilder()
                .where(LocationContactDao.Properties.phone.eq(phone))
                .limit(1)
                .list();
        return contacts.isEmpty() ? null : contacts.get(0);
    }

    public LocationContact getContactByPhone(String phone) {
        return findByPhone(phone);
    }

    /**
     * Rows whose wallet-user flag (isTng) is the given value: "1" wallet users, "0" the others.
     */
    public List<LocationContact> queryByTngFlag(String flag) {
        if (this.getDao() == null) {
            return new ArrayList<>();
        }
        return this.getDao().queryBuilder()
                .where(LocationContactDao.Properties.isTng.eq(flag))
                .list();
    }

    public List<LocationContact> getContactsByIsTng(String flag) {
        return queryByTngFlag(flag);
    }

    public List<LocationContact> getContactsByFlag(String flag) {
        return queryByTngFlag(flag);
    }

    /**
     * The phone numbers of every row.
     */
    public List<String> queryAllPhones() {
        List<String> phones = new ArrayList<>();
        if (this.getDao() == null) {
            return phones;
        }
        for (LocationContact contact : this.getDao().loadAll()) {
            phones.add(contact.getTngPhone());
        }
        return phones;
    }

    /**
     * Deletes the rows of these phone numbers (contacts no longer on the device).
     */
    public void deleteByPhones(List<String> phones) {
        if (this.getDao() == null || phones == null || phones.isEmpty()) {
            return;
        }
        this.getDao().queryBuilder()
                .where(LocationContactDao.Properties.phone.in(phones))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        this.getDao().detachAll();
    }

    /**
     * 同步所有的联系人信息到数据库表: a device contact whose number is stored gets its local name
     * and avatar updated; a new number is inserted as it is.
     */
    public void syncContacts(List<LocationContact> deviceContacts) {
        if (this.getDao() == null || deviceContacts == null || deviceContacts.isEmpty()) {
            return;
        }
        List<LocationContact> inserts = new ArrayList<>();
        List<LocationContact> updates = new ArrayList<>();
        for (LocationContact contact : deviceContacts) {
            LocationContact stored = findByPhone(contact.getTngPhone());
            if (stored == null) {
                inserts.add(contact);
            } else {
                stored.setLocationName(contact.getLocationName());
                stored.setLocationAvatar(contact.getLocationAvatar());
                stored.setIsLocation(contact.getIsLocation());
                updates.add(stored);
            }
        }
        this.getDao().insertInTx(inserts);
        this.getDao().updateInTx(updates);
    }

    /**
     * 批量插入 the wallet users of the contact-sync answer: a stored number gets the wallet fields
     * (login id, name, avatar, wallet-user flag, group) and keeps its local name and avatar; a new
     * number is inserted.
     */
    public void insertContacts(List<LocationContact> contacts) {
        if (this.getDao() == null || contacts == null || contacts.isEmpty()) {
            return;
        }
        List<LocationContact> inserts = new ArrayList<>();
        List<LocationContact> updates = new ArrayList<>();
        for (LocationContact contact : contacts) {
            LocationContact stored = findByPhone(contact.getTngPhone());
            if (stored == null) {
                inserts.add(contact);
            } else {
                stored.setTngLoginId(contact.getTngLoginId());
                stored.setTngFullName(contact.getTngFullName());
                stored.setTngAvatar(contact.getTngAvatar());
                stored.setIsTng(contact.getIsTng());
                stored.setGroupTitle(contact.getGroupTitle());
                stored.setIsGroup(contact.getIsGroup());
                updates.add(stored);
            }
        }
        this.getDao().insertInTx(inserts);
        this.getDao().updateInTx(updates);
    }
}
