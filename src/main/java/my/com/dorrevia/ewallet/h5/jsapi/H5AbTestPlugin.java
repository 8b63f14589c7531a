/*
 * Answers the getAbTestData bridge action with one entry of the amcsExperiment section from
 * ConfigCenter, looked up by the page's name parameter.
 */
package my.com.dorrevia.ewallet.h5.jsapi;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.plus.android.config.sdk.ConfigCenter;

public class H5AbTestPlugin  extends H5SimplePlugin {

    private static final String getAbTestDataAction = "getAbTestData";
    @Override
    public void onPrepare(H5EventFilter filter) {
        filter.addAction(getAbTestDataAction);
    }

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        if (getAbTestDataAction.equals(event.getAction())) {
            sendAbTestData(event, context);
            return true;
        }
        return false;
    }

    /**
     * Replies with {"data": value}. With a section {"x":"B"} and name x, the page gets
     * {"data":"B"}, while an absent key or an absent section yields data null.
     */
    private void sendAbTestData(H5Event event, H5BridgeContext context) {
        Activity activity = event.getActivity();
        // Without an activity, the page gets UNKNOWN_ERROR instead of data.
        if(null == activity) {
            context.sendError(event, H5Event.Error.UNKNOWN_ERROR);
            return;
        }
        String name = event.getParam().getString("name");
        JSONObject object = ConfigCenter.getInstance().getSectionConfig("amcsExperiment");
        JSONObject data = new JSONObject();
        if(null == object) {
            data.put("data", null);
        } else {
            data.put("data", object.getString(name));
        }
        context.sendBridgeResult(data);
    }
}
