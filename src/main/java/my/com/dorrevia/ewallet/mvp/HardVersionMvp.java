/*
 * Version-check callbacks: success delivers an AppversionModel object rather than raw text, and
 * failure delivers an error message.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;
import my.com.dorrevia.ewallet.model.AppversionModel;

import org.json.JSONException;

public interface HardVersionMvp extends MvpView {

    void onVersionChecked(AppversionModel appversionModel) throws JSONException;

    void onVersionError(String errorMessage) throws JSONException;

}
