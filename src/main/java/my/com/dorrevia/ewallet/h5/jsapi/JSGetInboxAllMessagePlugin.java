/*
 * Answers the "getInboxAllMessage" bridge action by loading all inbox messages through
 * InboxDataHelper and replying with them as JSON text under "inboxMessage". The load is
 * asynchronous. Its callback goes to forwardInboxMessages, which passes the list to
 * sendInboxMessages for the actual reply. The event, its params and its Activity must all be
 * non-null, but no param fields are read.
 */
package my.com.dorrevia.ewallet.h5.jsapi;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.util.H5Log;

import java.util.List;

import my.com.dorrevia.ewallet.ui.newinbox.helper.InboxDataHelper;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;

public class JSGetInboxAllMessagePlugin extends H5SimplePlugin {

    private static final String TAG = JSEnvInfoPlugin.class.getSimpleName();
    private static final String INBOX_ALL_MESSAGE_ACTION = "getInboxAllMessage";
    private static final String INBOX_MESSAGE_KEY = "inboxMessage";

    @Override
    public void onPrepare(H5EventFilter h5EventFilter) {
        h5EventFilter.addAction(INBOX_ALL_MESSAGE_ACTION);
    }

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext h5BridgeContext) {
        String action = event.getAction();
        LogUtils.info("JSBridgePlugin: " + action);
        // TextUtils.equals handles a null action by returning false instead of throwing.
        if (TextUtils.equals(INBOX_ALL_MESSAGE_ACTION, action)) {
            H5Log.d(TAG, "handle " + TAG + " action");
            requestInboxMessages(event, h5BridgeContext);
            return true;
        }
        return false;
    }

    private void requestInboxMessages(H5Event event, H5BridgeContext context) {

        if (event == null) {
            return;
        }

        // The params are only checked for presence; none of their fields change what is loaded.
        JSONObject request = event.getParam();
        if (request == null) {
            return;
        }

        Activity activity = event.getActivity();

        if (activity == null) {
            return;
        }

        // The Activity is handed to the loader, and the result list comes back through the lambda,
        // which keeps the bridge context for the later reply.
        InboxDataHelper.getInstance().loadAllMessages(activity, list -> forwardInboxMessages(context, list));
    }

    private void forwardInboxMessages(H5BridgeContext h5BridgeContext, List inboxMessages) {
        sendInboxMessages(inboxMessages, h5BridgeContext);
    }

    /**
     * The raw List is serialised by JsonUtils whatever its element type, so the page receives JSON
     * text it has to parse itself.
     */
    private void sendInboxMessages(List inboxMessages, final H5BridgeContext context) {
        // With no context there is nowhere to reply, so the loaded messages are dropped.
        if (context == null) return;
        context.sendBridgeResult(INBOX_MESSAGE_KEY, JsonUtils.toJson(inboxMessages));
    }
}
