/*
 * Callbacks a view implements when an info edit is saved or fails, each passed a message String.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface EditInfoMvp extends MvpView {

    void onEditInfoSaved(String message) throws JSONException;

    void onEditInfoError(String message) throws JSONException;

}
