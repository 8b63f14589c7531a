/*
 * Loads RFID tags for an RfidhomeMvp view through ApiManager's sendRequestPreferMpass, in two
 * variants. loadRfidTags parses the rfidTagList array of the reply into RFIDInfobean objects. It
 * keeps only active or suspended tags and hands that list to the view. loadRfidTagsWithCode sends
 * a request whose success body is ignored, and reports back the rfidCode the caller supplied. Both
 * variants show loading before sending, hide it before any view callback, and report failures
 * through onRfidTagUpdated with the error code.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.model.RFIDInfobean;
import my.com.dorrevia.ewallet.mvp.RfidhomeMvp;
import my.com.dorrevia.ewallet.utils.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RfidhomePesenter<V extends RfidhomeMvp> extends BasePresenter {

    /**
     * Used by both request methods and the shared filter path. The callbacks skip work when it is
     * null, but both request methods dereference it first.
     */
    private RfidhomeMvp rfidHomeView;

    public RfidhomePesenter(V view) {
        this.rfidHomeView = view;
    }

    /**
     * Precondition: the view is non-null, since loading is shown synchronously before the request
     * starts.
     */
    public void loadRfidTags(final AppCompatActivity activity, String operationType, String params) {
        rfidHomeView.showLoadingView();
        ApiManager.getInstance().sendRequestPreferMpass(activity, operationType, params, new BaseDealWalletListerner(activity) {

            @Override
            public void showLoading() {

                if (rfidHomeView == null) {
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rfidHomeView.showLoadingView();
                    }
                });
            }

            @Override
            public void hideLoading() {

                if (rfidHomeView == null) {
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rfidHomeView.hideLoadingView();
                    }
                });
            }

            @Override
            protected void handleData(String data) throws JSONException {

                if (rfidHomeView == null) {
                    return;
                }

                // data must be a JSON object holding an array under rfidTagList. Each element is
                // turned back into a string and parsed by JsonUtils into one RFIDInfobean, keeping
                // server order.
                JSONObject model = new JSONObject(data);
                JSONArray appList = model.optJSONArray("rfidTagList");
                List<RFIDInfobean> allRfidTags = new ArrayList<RFIDInfobean>();
                for (int i = 0; i < appList.length(); i++) {
                    RFIDInfobean item = JsonUtils.fromJson(appList.get(i).toString(), RFIDInfobean.class);
                    allRfidTags.add(item);
                }

                // Filtering happens before loading is hidden, so the view receives only the
                // reduced list.
                List<RFIDInfobean> activedRfidTags = filterActiveRfidTags(allRfidTags);

                rfidHomeView.hideLoadingView();
                rfidHomeView.onRfidTagsLoaded(activedRfidTags);
            }

            @Override
            protected void handleError(String code, String message) throws JSONException {

                if (rfidHomeView == null) {
                    return;
                }

                rfidHomeView.hideLoadingView();
                // Failures reach the view through onRfidTagUpdated with just the error code.
                rfidHomeView.onRfidTagUpdated(code);
            }
        });
    }


    /**
     * rfidCode is captured for the success callback; it is not part of the request unless the
     * caller put it in params.
     */
    public void loadRfidTagsWithCode(final AppCompatActivity activity, String operationType, String params, final String rfidCode) {
        // As in loadRfidTags, the view must be non-null here because it is used before the
        // request.
        rfidHomeView.showLoadingView();
        ApiManager.getInstance().sendRequestPreferMpass(activity, operationType, params, new BaseDealWalletListerner(activity) {

            @Override
            public void showLoading() {

                if (rfidHomeView == null) {
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rfidHomeView.showLoadingView();
                    }
                });
            }

            @Override
            public void hideLoading() {

                if (rfidHomeView == null) {
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rfidHomeView.hideLoadingView();
                    }
                });
            }

            @Override
            protected void handleData(String data) throws JSONException {

                if (rfidHomeView == null) {
                    return;
                }


                // The response body is not parsed. The view receives the caller's rfidCode through
                // onRfidHomeError.
                rfidHomeView.hideLoadingView();
                rfidHomeView.onRfidHomeError(rfidCode);
            }

            @Override
            protected void handleError(String code, String message) throws JSONException {

                if (rfidHomeView == null) {
                    return;
                }

                rfidHomeView.hideLoadingView();
                // Errors go through the same onRfidTagUpdated path as loadRfidTags.
                rfidHomeView.onRfidTagUpdated(code);
            }
        });
    }

    // Keeps only tags whose status is active or suspended
    private List<RFIDInfobean> filterActiveRfidTags(List<RFIDInfobean> allRfidTags) {

        List<RFIDInfobean> rfidTags = new ArrayList<RFIDInfobean>();

        // The status match ignores case and keeps input order. A null status matches neither
        // branch and the tag is dropped. Example: statuses "ACTIVE", "closed", "Suspended" yield
        // the first and third tags in that order.
        for (int index = 0; index < allRfidTags.size(); index++) {
            RFIDInfobean tag = allRfidTags.get(index);
            if ("active".equalsIgnoreCase(tag.rfidTagStatus)) {
                rfidTags.add(tag);
            } else if ("suspended".equalsIgnoreCase(tag.rfidTagStatus)) {
                rfidTags.add(tag);
            }
        }

        return rfidTags;
    }

}
