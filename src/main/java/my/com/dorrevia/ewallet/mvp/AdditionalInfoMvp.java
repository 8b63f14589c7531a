/*
 * View callbacks that receive either a loaded-info message or error text; both may throw
 * JSONException.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface AdditionalInfoMvp extends MvpView {

    void onAdditionalInfoLoaded(String message) throws JSONException;

    void onAdditionalInfoError(String errorMessage) throws JSONException;

}
