/*
 * Deletes inbox messages through InboxProvider when H5 asks, and reports with one boolean whether
 * every requested message was removed. handleEvent routes "deleteInboxMessage" to deleteMessages.
 * That method parses the list of ids and calls deleteMessage once for each id through the
 * activity's ContentResolver.
 */
package my.com.dorrevia.ewallet.h5.jsapi;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;

import my.com.dorrevia.ewallet.provider.InboxProvider;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;

public class JSInboxDeleteMessagePlugin extends H5SimplePlugin {

    private static final String COUNT_KEY = "count";

    private static final String ACTION_DELETE_INBOX_MESSAGE = "deleteInboxMessage";

    private static final String MESSAGE_ID_KEY = "messageId";

    private static final String SUCCESS_KEY = "success";

    @Override
    public void onPrepare(H5EventFilter filter) {
        filter.addAction(ACTION_DELETE_INBOX_MESSAGE);
    }

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext bridgeContext) {
        String action = event.getAction();
        LogUtils.info("JSBridgePlugin: " + action);
        if (TextUtils.equals(ACTION_DELETE_INBOX_MESSAGE, action)) {
            deleteMessages(event, bridgeContext);
            return true;
        } else {
            return false;
        }
    }

    /**
     * delete message
     */
    private void deleteMessages(H5Event h5Event, H5BridgeContext bridgeContext) {
        // A null event, param or activity ends the call with no bridge result sent.
        if (h5Event == null) {
            return;
        }
        JSONObject param = h5Event.getParam();
        if (param == null) {
            return;
        }

        Activity activity = h5Event.getActivity();
        if (activity == null) {
            return;
        }

        int deletedItemsCount = 0;
        // The messageId value is a JSON array held as a string, for example ["a","b"], and is
        // parsed into a String array.
        String[] messageIds = JsonUtils.fromJson(param.getString(MESSAGE_ID_KEY), String[].class);
        if (messageIds != null && messageIds.length > 0) {
            for (String messageId : messageIds) {
                if (deleteMessage(activity, messageId)) {
                    deletedItemsCount = deletedItemsCount + 1;
                }
            }
        }
        // Success needs at least one deleted row for each id. With ["a","b"] where only "a"
        // matches, the count is 1 of 2 and false is sent. An empty array gives 0 of 0 and sends
        // true. If JsonUtils returns null, false is sent.
        if (messageIds != null && deletedItemsCount == messageIds.length) {
            bridgeContext.sendBridgeResult(SUCCESS_KEY, true);
        } else {
            bridgeContext.sendBridgeResult(SUCCESS_KEY, false);
        }
    }

    /**
     * inner delete method
     *
     * @return the message is deleted successfully
     */
    private boolean deleteMessage(Activity activity, String messageId) {
        try {
            // Rows are matched by comparing the "count" column with the message id. The method
            // returns true only if the provider reports at least one deleted row, and any
            // exception counts as a failed delete.
            int count = activity.getContentResolver().delete(InboxProvider.CONTENT_URI, COUNT_KEY + "=?", new String[]{messageId});
            return count > 0;
        } catch (Exception e) {
            return false;
        }
    }
}
