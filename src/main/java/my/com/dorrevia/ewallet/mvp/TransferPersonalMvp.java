/*
 * Personal transfer callbacks: one gives a result message, the other a check result with an ID and
 * a boolean flag named OTP.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

/**
 * Mvp interface for personal transfers
 */
public interface TransferPersonalMvp extends MvpView {

    void onTransferPersonalResult(String message) throws JSONException;

    void onTransferPersonalChecked(String id, boolean OTP) throws JSONException;

}
