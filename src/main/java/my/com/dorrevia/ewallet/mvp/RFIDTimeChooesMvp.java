/*
 * Time-range history callbacks: success receives already-built RFIDHistorybean records as a list,
 * and failure receives an error message and may throw JSONException.
 */
package my.com.dorrevia.ewallet.mvp;

import java.util.List;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;
import my.com.dorrevia.ewallet.model.RFIDHistorybean;

import org.json.JSONException;

public interface RFIDTimeChooesMvp extends MvpView {

    void onTimeChoiceHistoryLoaded(List<RFIDHistorybean> rfidlist);

    void onTimeChoiceError(String errorMessage) throws JSONException;

}
