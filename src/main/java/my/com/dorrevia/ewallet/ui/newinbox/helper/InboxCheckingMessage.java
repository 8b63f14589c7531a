/*
 * Asks the server for pushed messages belonging to the stored login id, inserts each one into the
 * inbox content provider, then reports to a callback. On success, true is reported after every row
 * is inserted. On API failure, false is reported. The context is cast to Activity for ApiCallback,
 * so callers must pass an Activity.
 */
package my.com.dorrevia.ewallet.ui.newinbox.helper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;

import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.ewallet.api.ApiCallback;
import my.com.dorrevia.ewallet.api.ApiHub;
import my.com.dorrevia.ewallet.api.ApiUrls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InboxCheckingMessage {


    /**
     * Receives true once the server response has been stored and false when the API call fails.
     */
    public interface CheckInboxMessageBack {
        void checkSuccess(boolean isRun);

    }
    public static final String TITLE_KEY = "title";
    /**
     * Content database column key
     */
    public static final String CONTENT_KEY = "Content";
    /**
     * Time database column key. The time data are stored as UTC time.
     */
    public static final String TIME_KEY = "time";
    /**
     * Count database column key
     */
    public static final String COUNT_KEY = "count";
    /**
     * is read database column key
     */
    public static final String IS_READ_KEY = "isread";
    /**
     * Message type database column key
     */
    public static final String MSG_TYPE_KEY = "msgtype";
    /**
     * User ID
     */
    public static final String LOGIN_ID_KEY = "loginId";

    /**
     * With a null context or callback nothing runs, so the callback is never invoked.
     */
    public static void checkInboxMessage(Context context, CheckInboxMessageBack callback) {
        if (context != null && callback != null ){
            String customerId = StorageHelper.getString(context, "loginId");
            ApiHub.getApiManager().executeMasRpc(
                    context,
                    ApiUrls.QUERY_MESSAGE_PUSH,
                    customerId,
                    new ApiCallback((Activity) context) {
                        @Override
                        protected void onSuccessfull(String content) throws JSONException {
                            JSONObject contentObject = new JSONObject(content);
                            JSONArray resultArray = contentObject.getJSONArray("messagePush");
                            // An empty messagePush array skips all inserts but still reports true
                            // below.
                            if (resultArray.length() > 0) {
                                for (int i = 0; i < resultArray.length(); i ++) {
                                    // getString and getInt throw JSONException on a missing key;
                                    // rows inserted before the failing entry stay in the provider,
                                    // and checkSuccess(true) is not reached from here.
                                    String id = resultArray.optJSONObject(i).getString("id");
                                    String addTime = resultArray.optJSONObject(i).getString("addDataTime");
                                    String loginId = resultArray.optJSONObject(i).getString("loginId");
                                    String messages = resultArray.optJSONObject(i).getString("messages");
                                    String msgTitle = resultArray.optJSONObject(i).getString("msgTitle");
                                    int msgType = resultArray.optJSONObject(i).getInt("msgType");

                                    ContentValues values = new ContentValues();
                                    values.put(TITLE_KEY,msgTitle);
                                    values.put(CONTENT_KEY,messages);
                                    // The server's time string is stored as received; the time
                                    // column is documented as holding UTC, and InboxDataHelper
                                    // converts it to local time when loading.
                                    values.put(TIME_KEY, addTime);
                                    // A locally generated count value becomes the row key that the
                                    // update and delete paths match with "count=?".
                                    values.put(COUNT_KEY, SelfGrowthIdUtils.nextSelfGrowthId(context));
                                    values.put(MSG_TYPE_KEY,msgType);
                                    // New rows always start unread.
                                    values.put(IS_READ_KEY, 0);
                                    // Stamping the stored login id lets the loginId=? queries in
                                    // InboxDataHelper and UpdateInboxDataTask find this row.
                                    values.put(LOGIN_ID_KEY, StorageHelper.getString(context, "loginId"));
                                    context.getContentResolver().insert(InboxDataHelper.CONTENT_URI,values);
                                }

                            }

                            callback.checkSuccess(true);
                        }



                        @Override
                        protected void onFailError(String errorCode, String msg) {

                            // InboxDataHelper ignores this flag and continues loading either way.
                            callback.checkSuccess(false);
                        }


                    }
            );
        }


    }


}
