/*
 * MvpView contract for removing an auto-reload card, with success carrying tokenNo and mobile and
 * error carrying a code; both may throw JSONException, so callers must handle it.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb.rpccallback;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface DeleteAutoReloadCardMvpView extends MvpView{

    public void onDeleteAutoReloadCardSuccess(String tokenNo, String mobile) throws JSONException;

    public void onDeleteAutoReloadCardError(String errorCode) throws JSONException;
}
