/*
 * MvpView contract for removing a bank card: success with a mobile number and error with a code,
 * both able to throw JSONException, plus againDeleteBankCard, which receives the error code,
 * tokenNo and mobile.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb.rpccallback;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface DeleteBankCardMvpView extends MvpView {

    void onRemoveBanksRequestMvpSuccess(String mobileNo) throws JSONException;

    void onRemoveBanksRequestMvpError(String errorCode) throws JSONException;

    void againDeleteBankCard(String errorCode, String tokenNo, String mobile);
}
