/*
 * Builds the contact list for the transfer screen off the main thread and hands it to a Callback
 * on the main thread. When syncToServer is set, the server's "userList" JSON replaces the stored
 * recent contacts, and each entry is enriched from the local contact table by phone number. The
 * list is then always rebuilt from storage: recent contacts first, then local contacts flagged
 * "1", each group's first row marked as a header. Results accumulate in one field, so each
 * instance builds one list.
 */
package my.com.dorrevia.ewallet.ui.newtransfer;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.model.ContactBean;
import my.com.dorrevia.ewallet.table.LocationContact;
import my.com.dorrevia.ewallet.table.LocationContactUtil;
import my.com.dorrevia.ewallet.table.RecentContact;
import my.com.dorrevia.ewallet.table.RecentContactUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class TransferListAsyncTask extends AsyncTask {
    /**
     * Filled only by addContacts and returned as the task result; nothing clears it, so a second
     * build on the same instance would append duplicates.
     */
    private List    contactResults  = new ArrayList<ContactBean>();
    private Callback callback;
    private boolean  syncToServer;
    private JSONObject userListJson;

    /**
     * Runs on the background thread, so database access and JSON parsing stay off the UI thread;
     * the returned list arrives in onPostExecute.
     */
    @Override
    protected Object doInBackground(Object[] objects) {
        return buildContactList(objects);
    }

    @Override
    protected void onPostExecute(Object results) {
        // Runs on the main thread with the list from doInBackground, so the callback may touch
        // views.
        notifyCallback((List<Object>)results);
    }

    public TransferListAsyncTask(boolean syncToServer, JSONObject userListJson, Callback callback) {
        this.syncToServer = syncToServer;
        this.userListJson = userListJson;
        this.callback = callback;
    }

    /**
     * The arguments are ignored; the inputs come from the constructor fields. The JSON sync is
     * optional, but the read from storage always runs, so without a sync the list still shows the
     * last stored recents.
     */
    protected List buildContactList(Object... objects) {
        if(this.syncToServer){
            ArrayList<RecentContact> recentContacts = new ArrayList<>();
            // optJSONArray returns null when "userList" is missing. That case is treated like an
            // empty list.
            JSONArray jsonArray = this.userListJson.optJSONArray("userList");
            // The table is cleared only when the server sends at least one user, so an empty or
            // missing list keeps the old recents instead of wiping them.
            if(jsonArray != null && jsonArray.length() > 0){
                RecentContactUtil.getInstance().clearAll();
                for(int i=0; i<jsonArray.length(); i++){
                    JSONObject userJsonObj = jsonArray.optJSONObject(i);
                    // optString returns an empty string for a missing key, so absent fields are
                    // stored as "" rather than null.
                    String mobileNumber = userJsonObj.optString("mobileNumber");
                    String avatar = userJsonObj.optString("avatarURL");
                    String tngLoginId = userJsonObj.optString("loginId");
                    String tngFullName = userJsonObj.optString("name");
                    // Matches the server user to a local contact by the raw mobile number; only an
                    // exact stored match adds the local name and avatar.
                    LocationContact locationContact = LocationContactUtil.getInstance().findByPhone(mobileNumber);
                    ContactBean contactBean = new ContactBean();
                    contactBean.tngphone = mobileNumber;
                    contactBean.tngloginId = tngLoginId;
                    contactBean.tngfullname = tngFullName;
                    contactBean.tngavatar = avatar;
                    if(locationContact != null){
                        contactBean.locationavatar = locationContact.getLocationAvatar();
                        contactBean.locationname = locationContact.getLocationName();
                        // Flags are stored as the strings "1" and "0", not booleans, and are
                        // copied unchanged into the RecentContact row.
                        contactBean.t_islocation = "1";
                    }else {
                        contactBean.locationavatar = "";
                        contactBean.locationname = "";
                        contactBean.t_islocation = "0";
                    }
                    contactBean.t_isrecent = "1";
                    contactBean.t_istng = "1";
                    contactBean.grouptitle = "Recent";
                    contactBean.isgroup = false;
                    RecentContact recentContact = new RecentContact();
                    // The group title and header flag set above are not copied into the row;
                    // addContacts sets them again when reading back.
                    recentContacts.add(toRecentContact(contactBean, recentContact));

                }
                // Written in one call after the loop, so the table holds only the new set once
                // parsing finishes.
                RecentContactUtil.getInstance().insertAll(recentContacts);
            }

        }
        addContacts(RecentContactUtil.getInstance().getRecentContacts(), LocationContactUtil.getInstance().getContactsByFlag("1"));
        return contactResults;
    }

    /**
     * Appends recents, then local contacts, marking only index 0 of each non-empty group as a
     * header. Example: 3 recents and 2 local contacts give 5 rows, with headers at rows 0
     * ("Recent") and 3; with no recents, the local group's header is row 0.
     */
    private void addContacts (List<RecentContact> recents, List<LocationContact> locations) {
        if (recents != null && recents.size() > 0) {
            for (int i=0; i<recents.size(); i++) {
                RecentContact recentContact = recents.get(i);
                ContactBean contact = fromRecentContact(new ContactBean(), recentContact);
                if(i == 0){
                    contact.isgroup = true;
                    contact.grouptitle = "Recent";
                }
                contactResults.add(contact);
            }
        }
        if (locations != null && locations.size() > 0) {
            for (int i=0; i<locations.size(); i++) {
                LocationContact locationContact = locations.get(i);
                ContactBean contact = fromLocationContact(new ContactBean(), locationContact);
                if(i == 0){
                    contact.isgroup = true;
                    contact.grouptitle = "Phone contact on TnG App";
                }
                contactResults.add(contact);
            }
        }
    }

    /**
     * Requires a non-null callback, which only the constructor sets.
     */
    protected void notifyCallback(List list) {
        super.onPostExecute(list);
        this.callback.onContactsLoaded(list);
    }

    public interface Callback {
        void onContactsLoaded(List list);
    }

    /**
     * Copies the nine stored fields and returns the same RecentContact it was given, so callers
     * can pass a fresh instance inline.
     */
    public RecentContact toRecentContact(ContactBean contactBean, RecentContact recentContact){
        recentContact.setTngPhone(contactBean.tngphone);
        recentContact.setLocationAvatar(contactBean.locationavatar);
        recentContact.setLocationName(contactBean.locationname);
        recentContact.setTngAvatar(contactBean.tngavatar);
        recentContact.setTngFullName(contactBean.tngfullname);
        recentContact.setTngLoginId(contactBean.tngloginId);
        recentContact.setIsLocation(contactBean.t_islocation);
        recentContact.setIsRecent(contactBean.t_isrecent);
        recentContact.setIsTng(contactBean.t_istng);
        return recentContact;
    }

    /**
     * Fills the given bean in place; isgroup and grouptitle keep whatever the new bean already
     * holds.
     */
    public ContactBean fromRecentContact(ContactBean contactBean, RecentContact recentContact) {
        contactBean.tngphone = recentContact.getTngPhone();
        contactBean.locationavatar = recentContact.getLocationAvatar();
        contactBean.locationname = recentContact.getLocationName();
        contactBean.tngavatar = recentContact.getTngAvatar();
        contactBean.tngfullname = recentContact.getTngFullName();
        contactBean.tngloginId = recentContact.getTngLoginId();
        contactBean.t_islocation = recentContact.getIsLocation();
        contactBean.t_isrecent = recentContact.getIsRecent();
        contactBean.t_istng = recentContact.getIsTng();
        return contactBean;
    }

    /**
     * Same field mapping as fromRecentContact, read from a local contact row.
     */
    public ContactBean fromLocationContact(ContactBean contactBean, LocationContact locationContact) {
        contactBean.tngphone = locationContact.getTngPhone();
        contactBean.locationavatar = locationContact.getLocationAvatar();
        contactBean.locationname = locationContact.getLocationName();
        contactBean.tngavatar = locationContact.getTngAvatar();
        contactBean.tngfullname = locationContact.getTngFullName();
        contactBean.tngloginId = locationContact.getTngLoginId();
        contactBean.t_islocation = locationContact.getIsLocation();
        contactBean.t_isrecent = locationContact.getIsRecent();
        contactBean.t_istng = locationContact.getIsTng();
        return contactBean;
    }
}
