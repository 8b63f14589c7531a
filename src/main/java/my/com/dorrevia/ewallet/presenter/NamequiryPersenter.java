/*
 * Runs a name enquiry for an account and a transfer-to-bank session and passes the reply to a
 * NameEnquiryMvp view. On success, the nationality and kyc fields of the JSON reply are saved in
 * TngSecurityStorage. The view then gets the kyc status and the raw reply. On failure loading is
 * hidden and the error code is shown. Loading changes are posted to the UI thread, and every
 * callback skips its work when no view was given.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.mvp.NameEnquiryMvp;

import org.json.JSONException;
import org.json.JSONObject;

public class NamequiryPersenter<V extends NameEnquiryMvp> extends BasePresenter {
    /**
     * May be null; every callback checks it first.
     */
    private NameEnquiryMvp nameEnquiryView;

    public NamequiryPersenter(V v) {
        this.nameEnquiryView = v;
    }

    public void requestNameEnquiry(final AppCompatActivity activity, String accountId, String transferToBankAccountSessionId) {

        // accountId and the session id are passed as the second and third arguments of
        // sendRequest.
        ApiManager.getInstance().sendRequest(activity, accountId, transferToBankAccountSessionId, new BaseDealWalletListerner(activity) {

            @Override
            public void showLoading() {
                if (nameEnquiryView == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        nameEnquiryView.showLoading();
                    }
                });
            }

            @Override
            public void hideLoading() {
                if (nameEnquiryView == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        nameEnquiryView.hideLoading();
                    }
                });
            }

            @Override
            protected void handleData(String data) throws JSONException {
                if (nameEnquiryView == null) {
                    return;
                }
                nameEnquiryView.hideLoading();

                // A reply that is not a JSON object makes this constructor throw JSONException,
                // which handleData declares. Loading is already hidden, but nothing is stored or
                // shown.
                JSONObject jsonObject = new JSONObject(data);
                // optString returns a non-null string even when the key is missing, so storage
                // always receives a string value.
                String nationality = String.valueOf(jsonObject.optString("nationality"));
                // Both values are saved before the view is notified, so reads of these keys from
                // within the view callbacks get this reply's values.
                TngSecurityStorage.putString(activity, "nationality", nationality);
                String kyc = String.valueOf(jsonObject.optString("kyc"));
                TngSecurityStorage.putString(activity, "kyc", kyc);
                // The kyc status goes to the view first, then the whole unparsed reply for the
                // name result.
                nameEnquiryView.showKycStatus(kyc);
                nameEnquiryView.showNameEnquiryResult(data);
            }

            @Override
            protected void handleError(String code, String message) throws JSONException {
                if (nameEnquiryView == null) {
                    return;
                }
                nameEnquiryView.hideLoading();
                nameEnquiryView.showNameEnquiryError(code);
            }
        });
    }

}
