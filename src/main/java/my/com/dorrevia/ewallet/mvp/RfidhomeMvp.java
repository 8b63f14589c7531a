/*
 * RFID home callbacks: tags arrive as a list of RFIDInfobean objects, errors as text, and updates
 * as a message String.
 */
package my.com.dorrevia.ewallet.mvp;

import java.util.List;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;
import my.com.dorrevia.ewallet.model.RFIDInfobean;

import org.json.JSONException;

public interface RfidhomeMvp extends MvpView {

    void onRfidTagsLoaded(List<RFIDInfobean> rfidInfoList);

    void onRfidHomeError(String errorMessage);

    void onRfidTagUpdated(String errorMessage) throws JSONException;

}
