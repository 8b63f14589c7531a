/*
 * Requests RFID transaction history through ApiManager.sendRequestPreferMpass and turns the
 * txnList entries into RFIDHistorybean objects. It sorts them with Timeorder.sortRfidHistoryByTime
 * and keeps at most the first five for an RFIDTimeChooesMvp view. Errors pass the error code to
 * the view, and every callback returns early when no view is attached.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.model.RFIDHistorybean;
import my.com.dorrevia.ewallet.mvp.RFIDTimeChooesMvp;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.Timeorder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RFIDTimeChooesPesenter<V extends RFIDTimeChooesMvp> extends BasePresenter {


    private RFIDTimeChooesMvp view;


    public RFIDTimeChooesPesenter(V view) {
        this.view = view;
    }

    public void requestRfidTimeChooses(final AppCompatActivity activity, String serviceName, String jsonSendParam) {
        ApiManager.getInstance().sendRequestPreferMpass(activity, serviceName, jsonSendParam, new BaseDealWalletListerner(activity) {
            @Override
            public void showLoading() {
                if(view== null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.showProgress();
                    }
                });

            }

            @Override
            public void hideLoading() {
                if(view== null) {
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.hideProgress();
                    }
                });

            }

            @Override
            protected void handleData(String response) throws JSONException {
                if(view== null) {
                    return;
                }

                List<RFIDHistorybean> mdata = new ArrayList<>();
                // A JSONException in this block is caught and printed, and the view still receives
                // whatever list was built by then. A response that is not a JSON object gives an
                // empty list.
                try {
                    JSONObject data = new JSONObject(response);
                    // A missing txnList is treated as empty, which gives the view an empty list.
                    JSONArray testarr = data.optJSONArray("txnList");
                    if (testarr == null) {
                        testarr = new JSONArray();
                    }
                    for (int i = 0; i < testarr.length(); i++) {
                        // Each element is turned back into a string and mapped with
                        // JsonUtils.fromJson, one bean per entry, in array order.
                        RFIDHistorybean bean = JsonUtils.fromJson(testarr.get(i).toString(), RFIDHistorybean.class);
                        mdata.add(bean);
                    }

                    mdata = Timeorder.sortRfidHistoryByTime(mdata);
                    LogUtils.info("过滤前mdata长度" + testarr.length());
                    // The size check uses the raw array length. With 8 entries, the sorted list is
                    // trimmed to its first five; with 5 or fewer, it is kept whole.
                    if (testarr.length() > 5) {
                        mdata = takeFirstFive(mdata);

                    }
                    LogUtils.info("过滤后mdata长度" + mdata.size());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                view.hideProgress();
                view.onTimeChoiceHistoryLoaded(mdata);
            }

            @Override
            protected void handleError(String errorCode, String customMsg) throws JSONException {
                if(view== null) {
                    return;
                }

                view.hideProgress();

                view.onTimeChoiceError(errorCode);

            }

        });
    }

    /**
     * Copies indexes 0 to 4 into a new list, so it needs at least five elements or get throws. The
     * caller calls it only when txnList had more than five entries, with one bean added per entry.
     */
    private  List<RFIDHistorybean> takeFirstFive(List<RFIDHistorybean> mdata) {
        List<RFIDHistorybean> mdata2 = new ArrayList<>();
        for (int i = 0;i<5;i++){
            mdata2.add(mdata.get(i));
        }
        return mdata2;
    }
}
