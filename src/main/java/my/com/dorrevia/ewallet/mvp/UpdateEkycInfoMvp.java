/*
 * eKYC update callbacks that deliver the response text on save or an error message on failure,
 * both allowed to throw JSONException.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

/**
 * Mvp interface for UpdateEkycInfo
 */

public interface UpdateEkycInfoMvp extends MvpView {

    void onEkycInfoSaved(String response) throws JSONException;

    void onEkycInfoError(String errorMessage) throws JSONException;

}
