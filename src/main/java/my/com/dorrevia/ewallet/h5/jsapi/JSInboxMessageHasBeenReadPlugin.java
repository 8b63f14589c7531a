/*
 * Marks one inbox message as read in InboxProvider when H5 calls "messageHasBeenRead", then
 * replies with a boolean success flag. handleEvent routes the action to processMarkRead. That
 * method checks the event and calls updateReadStatus to set the isread column.
 */
package my.com.dorrevia.ewallet.h5.jsapi;

import android.app.Activity;
import android.content.ContentValues;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;

import my.com.dorrevia.ewallet.provider.InboxProvider;
import my.com.dorrevia.ewallet.utils.LogUtils;

public class JSInboxMessageHasBeenReadPlugin extends H5SimplePlugin {

    private static final String COUNT_KEY = "count";

    private static final String IS_READ_KEY = "isread";

    private static final String ACTION_MESSAGE_HAS_BEEN_READ = "messageHasBeenRead";

    private static final String MESSAGE_ID_KEY = "messageId";

    private static final String SUCCESS_KEY = "success";

    @Override
    public void onPrepare(H5EventFilter filter) {
        filter.addAction(ACTION_MESSAGE_HAS_BEEN_READ);
    }

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext bridgeContext) {
        String action = event.getAction();
        LogUtils.info("JSBridgePlugin: " + action);
        if (TextUtils.equals(ACTION_MESSAGE_HAS_BEEN_READ, action)) {
            processMarkRead(event, bridgeContext);
            return true;
        } else {
            return false;
        }
    }

    /**
     * process read Inbox Message
     */
    private void processMarkRead(H5Event h5Event, H5BridgeContext bridgeContext) {
        // A null event, param or activity returns without sending any bridge result.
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

        String messageId = param.getString(MESSAGE_ID_KEY);
        // Short-circuit evaluation skips the provider for a null or empty id and reports false.
        // Otherwise success means the update changed at least one row.
        boolean success = !TextUtils.isEmpty(messageId) && updateReadStatus(activity, messageId) > 0;
        bridgeContext.sendBridgeResult(SUCCESS_KEY, success);
    }

    /**
     * update Inbox Message Status inner Method
     */
    private int updateReadStatus(Activity activity, String messageId) {
        ContentValues cv = new ContentValues();
        // isread is set to 1 on rows whose "count" column equals the given id, and the provider's
        // count of updated rows is returned unchanged.
        cv.put(IS_READ_KEY, 1);
        return activity.getContentResolver().update(InboxProvider.CONTENT_URI, cv, COUNT_KEY + "=?",
                new String[]{messageId});
    }

}
