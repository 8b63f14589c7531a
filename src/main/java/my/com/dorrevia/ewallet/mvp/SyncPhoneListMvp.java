/*
 * View callbacks for phone-contact syncing: a bulk list result, a single-contact result with a
 * success flag and ContactBean, error callbacks carrying a code and message, and a hook to check a
 * recent contact.
 */
package my.com.dorrevia.ewallet.mvp;

import java.util.List;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;
import my.com.dorrevia.ewallet.ui.transfer.main.model.ContactBean;

import org.json.JSONException;

public interface SyncPhoneListMvp extends MvpView {
    void onSyncPhoneListSuccess(List<ContactBean> list) throws JSONException;

    void onSyncPhoneListError(String code, String msg) throws JSONException;

    void onSyncPhoneSuccess(boolean success, ContactBean bean);

    void onSyncPhoneError(String code, String msg);

    void onCheckRecentBean(ContactBean bean);
}
