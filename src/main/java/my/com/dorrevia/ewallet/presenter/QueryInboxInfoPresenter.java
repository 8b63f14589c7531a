/*
 * Loads inbox messages with ApiManager.sendRequestType2 and writes each one as a row into the
 * content provider at InboxDataHelper.CONTENT_URI. It then hands the raw response to a
 * QueryInboxInfoMvp view. The public string constants are the column keys used for those rows. The
 * loading hooks post progress to the UI thread, and every callback returns early when no view is
 * attached.
 */
package my.com.dorrevia.ewallet.presenter;

import android.content.ContentValues;
import androidx.appcompat.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealMasListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.mvp.QueryInboxInfoMvp;
import my.com.dorrevia.ewallet.ui.newinbox.helper.InboxDataHelper;
import my.com.dorrevia.ewallet.ui.newinbox.helper.SelfGrowthIdUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryInboxInfoPresenter<V extends QueryInboxInfoMvp> extends BasePresenter {

    /**
     * Public and set only in the constructor; each callback checks it for null before doing any
     * work.
     */
    public QueryInboxInfoMvp view;

    // 标题名
    public final static String TITLE = "title";
    // 消息内容
    public final static String CONTENT = "Content";
    // 日期
    public final static String TIME = "time";
    // 计数
    public final static String COUNT = "count";
    // 阅读状态
    public final static String IS_READ = "isread";
    //用户名id
    public final static String LOGIN_ID = "loginId";
    //商家单号
    public final static String MERCHANT_ORDER_ID = "merchantOrderId";
    //消息类型
    public final static String MSG_TYPE = "msgtype";

    public QueryInboxInfoPresenter(V view) {
        this.view = view;
    }

    public void requestInboxInfo(final AppCompatActivity activity, String serviceName, String jsonSendParam) {
        ApiManager.getInstance().sendRequestType2(activity,serviceName,jsonSendParam, new BaseDealMasListerner(activity) {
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
            protected void onMasDataReceived(String response) throws JSONException {
                if(view== null) {
                    return;
                }
                JSONObject object = new JSONObject(response);
                // getJSONArray throws if messagePush is missing or is not an array, which ends the
                // method before any insert or view call.
                JSONArray json = object.getJSONArray("messagePush");
                if (json.length() > 0) {
                    // Each entry must hold id, addDataTime, loginId, messages, msgTitle and an
                    // integer msgType, because getString and getInt throw on a missing key. One
                    // bad entry stops the loop, leaving earlier rows already inserted and the view
                    // not notified.
                    for (int j = 0; j < json.length(); j++) {
                        json.optJSONObject(j).getString("id");
                        String addDataTime = json.optJSONObject(j).getString("addDataTime");
                        json.optJSONObject(j).getString("loginId");
                        String Content = json.optJSONObject(j).getString("messages");
                        String title = json.optJSONObject(j).getString("msgTitle");
                        int msgType = json.optJSONObject(j).getInt("msgType");
                        ContentValues mContentValues = new ContentValues();
                        mContentValues.put(TITLE, title);
                        mContentValues.put(CONTENT, Content);
                        mContentValues.put(TIME, addDataTime);
                        // COUNT takes a fresh value from SelfGrowthIdUtils.nextSelfGrowthId for
                        // each row, and IS_READ starts at 0 for every newly inserted message.
                        mContentValues.put(COUNT, SelfGrowthIdUtils.nextSelfGrowthId(activity));
                        mContentValues.put(MSG_TYPE, msgType);
                        mContentValues.put(IS_READ, 0);
                        // The row is tagged with the loginId held in TngSecurityStorage, not the
                        // loginId field of the message.
                        mContentValues.put(LOGIN_ID,
                                TngSecurityStorage.getString(activity,
                                "loginId"));

                        activity.getContentResolver().insert(InboxDataHelper.CONTENT_URI,
                                mContentValues);
                    }

                }


                // The full response is passed on after its messages have already been written to
                // the provider.
                view.hideProgress();
                view.onInboxInfoLoaded(response);


            }

            @Override
            protected void onMasErrorReceived(String code, String msgError) throws JSONException {
                if(view== null) {
                    return;
                }
                view.hideProgress();

                view.onInboxInfoFailed(code);

            }
        });
    }

}
