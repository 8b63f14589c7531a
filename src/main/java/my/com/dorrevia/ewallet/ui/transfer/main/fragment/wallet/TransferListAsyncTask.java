/*
 * Loads the contacts for the transfer list off the main thread and returns them as three sections.
 * doInBackground first updates the recent-contact table. When syncRecent is set, it replaces the
 * table with the userList from the supplied response and stores a flag marking recents as synced;
 * otherwise it re-reads the stored recents and fills in local names and avatars. It then queries
 * each section only if that section's sync flag is stored and tags each contact with header,
 * sequence name and group id. onPostExecute hands the sections and the constructor's syncRecent
 * value to the callback on the main thread.
 */
package my.com.dorrevia.ewallet.ui.transfer.main.fragment.wallet;

import android.content.Context;
import android.os.AsyncTask;

import com.iap.ac.android.gradient.p3.ContactNameFormatter;
import com.iap.ac.android.gradient.p3.SequenceTitleHelper;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.db.contact.ContactRecord;
import my.com.dorrevia.db.contact.ContactRecordBase;
import my.com.dorrevia.ewallet.ui.transfer.control.local.ContactLocalRepository;
import my.com.dorrevia.ewallet.ui.transfer.control.recent.RecentContactRepository;
import my.com.dorrevia.ewallet.ui.transfer.main.model.ContactBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class TransferListAsyncTask extends AsyncTask<Object, Object, TransferListAsyncTask.ContactSections> {

	private Context context;
	private boolean syncRecent;
	private JSONObject response;
	private Callback callback;
	private String recentHeader;
	private String userHeader;
	private String nonUserHeader;

	public interface Callback {
		void onTransferListResult(boolean syncRecent, ContactSections contactSections);
	}

	public TransferListAsyncTask(Context context, boolean syncRecent, JSONObject response, Callback callback) {
		this.context = context;
		this.syncRecent = syncRecent;
		this.response = response;
		this.callback = callback;

		// Header labels are resolved in the constructor, on the caller's thread, with the given
		// English text as the fallback.
		this.recentHeader = MultilingualHelper.multilingualText.getCopyWritingString("transfer_home.cell_header.recent", "Recent");
		this.userHeader = MultilingualHelper.multilingualText.getCopyWritingString("transfer_home.cell_header.user", "Touch 'n Go eWallet users");
		this.nonUserHeader = MultilingualHelper.multilingualText.getCopyWritingString("transfer_home.cell_header.non_user", "Not Touch 'n Go eWallet users");
	}

	@Override
	protected ContactSections doInBackground(Object... args) {
		LogUtil.logger.i(" Total 开始查询数据库 " + this.syncRecent);
		// 更新last receipt列表
		if (this.syncRecent) {
			// The stored flag is set only after the delete and insert finish, so an exception
			// part-way leaves it unset and the recent section comes back empty.
			RecentContactRepository.getInstance().deleteRecentContactAll();
			saveUserListToRecent();
			StorageHelper.putBoolean(context, "is_recent_contact_sync", true);
		} else {
			LogUtil.logger.i(" Total recent start ");
			refreshRecentContacts();
			LogUtil.logger.i(" Total recent end ");
		}

		// 查询各分部的数据
		boolean syncRecent = StorageHelper.getBoolean(context, "is_recent_contact_sync", false);
		boolean syncLocal = StorageHelper.getBoolean(context, "is_local_contact_sync", false);

		// Sections whose flag is unset come back as empty lists, never null.
		List<ContactBean> recentList = syncRecent ? RecentContactRepository.getInstance().queryRecentContactInfos() : new ArrayList<>();
		List<ContactBean> tngUserList = syncLocal ? ContactLocalRepository.getInstance().queryTngUserList() : new ArrayList<>();
		List<ContactBean> notTngUserList = syncLocal ? ContactLocalRepository.getInstance().queryNotTngUserList() : new ArrayList<>();
		LogUtil.logger.i(" Total 查询数据库完成 ");

		return buildSections(recentList, tngUserList, notTngUserList);
	}

	@Override
	protected void onPostExecute(final ContactSections contactSections) {
		super.onPostExecute(contactSections);
		callback.onTransferListResult(syncRecent, contactSections);
	}

	/**
	 * Tags each contact in place rather than copying it: recent rows are marked as not sequence
	 * titles, while both user sections are marked as sequence titles.
	 */
	private ContactSections buildSections(List<ContactBean> recentList, List<ContactBean> tngUserList, List<ContactBean> notTngUserList) {
		ContactSections contactSections = new ContactSections();
		List<ContactBean> recentContacts = new ArrayList<ContactBean>();
		List<ContactBean> tngUsers = new ArrayList<ContactBean>();
		List<ContactBean> notTngUsers = new ArrayList<ContactBean>();

		//最近接收联系人
		if (null != recentList && recentList.size() > 0) {
			for (ContactBean temp : recentList) {
				temp.sequenceTitleName = SequenceTitleHelper.getSequenceName(ContactNameFormatter.getShowName(temp));
				temp.isSequenceTitle = false;
				temp.isPartGroup = true;
				temp.groupTitle = recentHeader;
				// groupId is a fixed string while groupTitle is the translated header, so anything
				// keyed on groupId does not change with the language.
				temp.groupId = "Recent";
				recentContacts.add(temp);
			}
		}
		//TNG用户通讯录联系人
		if (null != tngUserList && tngUserList.size() > 0) {
			for (ContactBean temp : tngUserList) {
				temp.sequenceTitleName = SequenceTitleHelper.getSequenceName(ContactNameFormatter.getShowName(temp));
				temp.isSequenceTitle = true;
				temp.isPartGroup = true;
				temp.groupTitle = userHeader;
				temp.groupId = "Touch 'n Go eWallet users";
				tngUsers.add(temp);
			}
		}

		if (null != notTngUserList && notTngUserList.size() > 0) {
			//Not TNG用户通讯录联系人
			for (ContactBean temp : notTngUserList) {
				temp.sequenceTitleName = SequenceTitleHelper.getSequenceName(ContactNameFormatter.getShowName(temp));
				temp.isSequenceTitle = true;
				temp.isPartGroup = true;
				temp.groupTitle = nonUserHeader;
				temp.groupId = "Not Touch 'n Go eWallet users";
				notTngUsers.add(temp);
			}
		}

		contactSections.recentContacts = recentContacts;
		// Recent contacts keep their query order; only the two user sections pass through
		// rearrangeData.
		contactSections.tngUsers = SequenceTitleHelper.rearrangeData(tngUsers);
		contactSections.nonTngUsers = SequenceTitleHelper.rearrangeData(notTngUsers);

		return contactSections;
	}

	private void saveUserListToRecent() {
		List<ContactRecordBase> insertList = new ArrayList<>();
		// A missing or empty userList inserts nothing, which leaves the recent table empty after
		// the delete in doInBackground.
		JSONArray array = response.optJSONArray("userList");
		if (array != null && array.length() > 0) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject temp = array.optJSONObject(i);

				// 查询本地联系人
				String countryCodeTemp = temp.optString("countryCode");
				String mobileNumberTemp = temp.optString("mobileNumber");
				String accountNumberTemp = temp.optString("accountNumber");
				String loginIdTemp = temp.optString("loginId");
				String nameTemp = temp.optString("name");

				// The address-book lookup by number and country code decides the flag: no match is
				// stored as "1", a match as "0" along with the local name and avatar.
				ContactBean queryBean = ContactLocalRepository.getInstance().queryContactInfoByPhone(mobileNumberTemp, countryCodeTemp);

				ContactRecordBase contactBeanTemp = new ContactRecord();
				if (queryBean == null) {
					// 重置本地联系人
					contactBeanTemp.setLocationOrRemote("1");
					contactBeanTemp.setLocationName("");
					contactBeanTemp.setUserLocationAvatar("");
				} else {
					// 设置本地联系人
					contactBeanTemp.setLocationName(queryBean.locationName);
					contactBeanTemp.setUserLocationAvatar(queryBean.locationAvatar);
					contactBeanTemp.setLocationOrRemote("0");
				}

				contactBeanTemp.setCountryCode(countryCodeTemp);
				contactBeanTemp.setMobileNumber(mobileNumberTemp);
				contactBeanTemp.setAccountNumber(accountNumberTemp);
				contactBeanTemp.setLoginId(loginIdTemp);
				contactBeanTemp.setTngName(nameTemp);
				// Every record taken from the response is marked recent and as a wallet user, with
				// an empty wallet avatar.
				contactBeanTemp.setUserTngAvatar("");
				contactBeanTemp.setRecentOrOld("1");
				contactBeanTemp.setTngUserOrNot("1");

				contactBeanTemp.setGroupTitle(recentHeader);

				insertList.add(contactBeanTemp);
			}

			RecentContactRepository.getInstance().insertRecentContactInfos(insertList);
		}
	}

	/**
	 * Rewrites the whole recent table: contacts now found in the address book get isLocation "1"
	 * plus the local name and avatar, and the others keep their stored values.
	 */
	private void refreshRecentContacts() {
		List<ContactBean> list = RecentContactRepository.getInstance().queryRecentContactInfos();
		for (ContactBean contactBean : list) {
			ContactBean queryBean = ContactLocalRepository.getInstance().queryContactInfoByPhone(contactBean.tngPhone, contactBean.countryCode);
			if (queryBean != null) {
				contactBean.isLocation = "1";
				contactBean.locationName = queryBean.locationName;
				contactBean.locationAvatar = queryBean.locationAvatar;
			}
		}

		// Delete-then-insert replaces the stored rows with the updated beans, in the order they
		// were queried.
		RecentContactRepository.getInstance().deleteRecentContactAll();
		RecentContactRepository.getInstance().insertContactBeans(list);
	}

	/**
	 * Result handed to the callback; each list starts empty, never null, and buildSections
	 * replaces all three.
	 */
	public static class ContactSections {
		public List<ContactBean> recentContacts = new ArrayList<ContactBean>();
		public List<ContactBean> tngUsers = new ArrayList<ContactBean>();
		public List<ContactBean> nonTngUsers = new ArrayList<ContactBean>();

		/**
		 * True when either address-book section has rows; recent contacts are not counted.
		 */
		public boolean hasSyncContact() {
			return tngUsers.size() > 0 || nonTngUsers.size() > 0;
		}

		public boolean isEmpty() {
			return (recentContacts.size() == 0) && (tngUsers.size() == 0) && (nonTngUsers.size() == 0);
		}

		public int size() {
			return recentContacts.size() + tngUsers.size() + nonTngUsers.size();
		}
	}

}
