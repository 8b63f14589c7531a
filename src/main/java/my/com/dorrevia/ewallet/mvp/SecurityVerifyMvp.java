/*
 * View callbacks for security verification; combining MvpView with RiskSyncMvp lets one view also
 * handle risk-sync and limit events.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface SecurityVerifyMvp extends MvpView, RiskSyncMvp {

    void onSecurityVerifySuccess(String response) throws JSONException;

    void onSecurityVerifyError(String respCode, String excep) throws JSONException;

}
