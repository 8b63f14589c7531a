/*
 * Builds the contact list for the transfer screen on a worker thread and hands it to a Callback on
 * the UI thread. When recentMode is set, a non-empty "userList" in userListJson first replaces the
 * stored recent contacts, and each entry takes the name and avatar of a matching local contact if
 * one exists. loadContacts then reads the stored recents and the local contacts split by their
 * IsTng value, "1" or "0". arrangeContacts turns each row into a ContactBean with a sort letter
 * and group title, and appends three blocks to results: recents in stored order, then the "1"
 * contacts sorted, then the "0" contacts sorted. onPostExecute forwards that list through
 * deliverResult to the callback.
 */
package my.com.dorrevia.ewallet.ui.transfer;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.model.ContactBean;
import my.com.dorrevia.ewallet.table.LocationContact;
import my.com.dorrevia.ewallet.table.LocationContactUtil;
import my.com.dorrevia.ewallet.table.RecentContact;
import my.com.dorrevia.ewallet.table.RecentContactUtil;
import my.com.dorrevia.ewallet.ui.transfer.utils.SortDataHelper;
import my.com.dorrevia.ewallet.ui.transfer.utils.TransferStringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class TransferEnhancementListAsyncTask extends AsyncTask {

    /**
     * When true, loadContacts refreshes the stored recents from userListJson first; when false,
     * userListJson is never read.
     */
    private boolean recentMode;
    private JSONObject userListJson;
    private Callback callback;
    /**
     * Raw list of ContactBean items; arrangeContacts fills it and loadContacts returns it as the
     * task result.
     */
    private List results = new ArrayList();

    public TransferEnhancementListAsyncTask(boolean recentMode, JSONObject userListJson, Callback callback) {
        this.recentMode = recentMode;
        this.userListJson = userListJson;
        this.callback = callback;
    }

    /**
     * Runs on the AsyncTask worker thread, so the storage reads and writes in loadContacts stay
     * off the UI thread; the execute arguments are passed on but never read.
     */
    @Override
    protected Object doInBackground(Object[] objects) {
        return loadContacts(objects);
    }

    /**
     * Runs on the UI thread; the cast holds because loadContacts always returns the results list.
     */
    @Override
    protected void onPostExecute(Object o) {
        deliverResult((List) o);
    }

    /**
     * In recentMode, userListJson must be non-null, because optJSONArray is called on it directly.
     */
    protected List loadContacts(Object... object) {

        if (recentMode) {
            List<RecentContact> recentContactList = new ArrayList<>();
            JSONArray userListArr = userListJson.optJSONArray("userList");

            // An empty or absent "userList" leaves the stored recent contacts untouched; only a
            // non-empty list replaces them. A missing key makes userListArr null, which is
            // treated as absent.
            if (userListArr != null && userListArr.length() > 0) {
                // Stored recents are cleared once, then the rebuilt list goes in with a single
                // insertAll after the loop.
                RecentContactUtil.getInstance().clearAll();
                for (int i = 0; i < userListArr.length(); i++) {
                    // Each array element is expected to be a JSON object; optString gives "" for a
                    // missing key, so absent fields become empty strings.
                    JSONObject object1 = userListArr.optJSONObject(i);
                    String mobileNumber = object1.optString("mobileNumber");
                    String avatarURL = object1.optString("avatarURL");
                    String loginId = object1.optString("loginId");
                    String name = object1.optString("name");

                    // The mobile number links the server entry to a local contact; a match
                    // supplies the local name and avatar and sets t_islocation to "1".
                    LocationContact contact = LocationContactUtil.getInstance().getContactByPhone(mobileNumber);
                    ContactBean use = new ContactBean();
                    use.tngphone = mobileNumber;
                    use.tngloginId = loginId;
                    use.tngfullname = name;
                    use.tngavatar = avatarURL;
                    if (contact != null) {//本地存在
                        use.locationavatar = contact.getLocationAvatar();
                        use.locationname = contact.getLocationName();
                        use.t_islocation = "1";
                    } else {//本地不存在
                        use.locationavatar = "";
                        use.locationname = "";
                        use.t_islocation = "0";
                    }
                    // Every server entry is flagged recent and IsTng "1", whether or not a local
                    // contact matched.
                    use.t_isrecent = "1";
                    use.t_istng = "1";
                    use.grouptitle = "Recent";
                    use.isgroup = false;
                    // toRecentContact copies only the stored columns, so grouptitle and isgroup
                    // set above are not kept in the RecentContact.
                    recentContactList.add(toRecentContact(use, new RecentContact()));
                }
                RecentContactUtil.getInstance().insertAll(recentContactList);
            }
        }

        // Read back from storage in both modes, so with recentMode false or an empty server list,
        // the recents stored earlier are used.
        List<RecentContact> listRecent = RecentContactUtil.getInstance().getRecentContacts();

        // The "1" rows form the middle block of results and the "0" rows the last.
        List<LocationContact> listUse = LocationContactUtil.getInstance().getContactsByIsTng("1");
        List<LocationContact> listNoUse = LocationContactUtil.getInstance().getContactsByIsTng("0");

        arrangeContacts(listRecent, listUse, listNoUse);

        return results;
    }

    /**
     * A null or empty source list adds nothing, and the other blocks keep their places.
     */
    private void arrangeContacts(List<RecentContact> listRecent, List<LocationContact> listUse, List<LocationContact> listNoUse) {
        List<ContactBean> listR = new ArrayList<>();
        if (listRecent != null && listRecent.size() > 0) {//组装最近收支数据
            for (RecentContact recentContact : listRecent) {
                ContactBean contactBean1 = fromRecentContact(new ContactBean(), recentContact);
                // The sort letter comes from the display name picked by TransferStringUtils and
                // reduced by SortDataHelper; recents still get a letter but are marked
                // isSequenceTitle false and are never sorted.
                String sortLetter = TransferStringUtils.getDisplayName(contactBean1);
                sortLetter = SortDataHelper.getSortLetter(sortLetter);
                contactBean1.sequenceTitleName = sortLetter;
                contactBean1.isSequenceTitle = false;
                contactBean1.isgroup = true;
                contactBean1.locationname = recentContact.getLocationName();
                contactBean1.grouptitle = "Recent";
                listR.add(contactBean1);
            }
        }

        List<ContactBean> listU = new ArrayList<>();
        if (listUse != null && listUse.size() > 0) {//组装手机联系人数据
            for (LocationContact locationContact : listUse) {
                ContactBean contactBean2 = fromLocationContact(new ContactBean(), locationContact);
                String sortLetter = TransferStringUtils.getDisplayName(contactBean2);
                sortLetter = SortDataHelper.getSortLetter(sortLetter);
                contactBean2.sequenceTitleName = sortLetter;
                // Local contacts get isSequenceTitle true and go through
                // SortDataHelper.sortContacts below, unlike recents.
                contactBean2.isSequenceTitle = true;
                contactBean2.isgroup = true;
                contactBean2.grouptitle = "Touch 'n Go eWallet User";
                listU.add(contactBean2);
            }

        }

        List<ContactBean> listN = new ArrayList<>();
        if (listNoUse != null && listNoUse.size() > 0) {//组装手机联系人数据
            for (LocationContact locationContact : listNoUse) {
                ContactBean contactBean2 = fromLocationContact(new ContactBean(), locationContact);
                String sortLetter = TransferStringUtils.getDisplayName(contactBean2);
                sortLetter = SortDataHelper.getSortLetter(sortLetter);
                contactBean2.sequenceTitleName = sortLetter;
                contactBean2.isSequenceTitle = true;
                contactBean2.isgroup = true;
                contactBean2.grouptitle = "Non-User";
                listN.add(contactBean2);
            }

        }

        // The order of these three addAll calls fixes the result order: recents as stored, then
        // IsTng "1" contacts, then IsTng "0" contacts.
        results.addAll(listR);
        results.addAll(SortDataHelper.sortContacts(listU));
        results.addAll(SortDataHelper.sortContacts(listN));
    }

    /**
     * Called from onPostExecute on the UI thread; callback must be non-null.
     */
    protected void deliverResult(List list) {
        super.onPostExecute(list);

        callback.onPostExecute(list);
    }


    /**
     * 实体类切换
     */

    public RecentContact toRecentContact(ContactBean bean, RecentContact contact) {
        // Copies the nine stored fields into the given RecentContact and returns it; group and
        // sort fields are not copied.
        contact.setTngPhone(bean.tngphone);
        contact.setLocationAvatar(bean.locationavatar);
        contact.setLocationName(bean.locationname);
        contact.setTngAvatar(bean.tngavatar);
        contact.setTngFullName(bean.tngfullname);
        contact.setTngLoginId(bean.tngloginId);
        contact.setIsLocation(bean.t_islocation);
        contact.setIsRecent(bean.t_isrecent);
        contact.setIsTng(bean.t_istng);
        return contact;
    }

    /**
     * Reverse of toRecentContact; the caller sets the group and sort fields afterwards.
     */
    public ContactBean fromRecentContact(ContactBean contact, RecentContact bean) {
        contact.tngphone = bean.getTngPhone();
        contact.locationavatar = bean.getLocationAvatar();
        contact.locationname = bean.getLocationName();
        contact.tngavatar = bean.getTngAvatar();
        contact.tngfullname = bean.getTngFullName();
        contact.tngloginId = bean.getTngLoginId();
        contact.t_islocation = bean.getIsLocation();
        contact.t_isrecent = bean.getIsRecent();
        contact.t_istng = bean.getIsTng();
        return contact;
    }

    /**
     * Same field-by-field copy for a local contact row, so both sources give ContactBean objects
     * with the same fields set before arrangeContacts adds group data.
     */
    public ContactBean fromLocationContact(ContactBean contact, LocationContact bean) {
        contact.tngphone = bean.getTngPhone();
        contact.locationavatar = bean.getLocationAvatar();
        contact.locationname = bean.getLocationName();
        contact.tngavatar = bean.getTngAvatar();
        contact.tngfullname = bean.getTngFullName();
        contact.tngloginId = bean.getTngLoginId();
        contact.t_islocation = bean.getIsLocation();
        contact.t_isrecent = bean.getIsRecent();
        contact.t_istng = bean.getIsTng();
        return contact;
    }

    /**
     * Receives the finished list of ContactBean items in the order built by arrangeContacts.
     */
    public interface Callback {
        void onPostExecute(List list);
    }
}
