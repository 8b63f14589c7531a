/*
 * Provides two OCR bridge actions: OCRswitch reports whether bank-card OCR is enabled in config,
 * and OCRopen launches the scanner. The scan result does not come back from handleEvent. Instead,
 * OCRopen stores its bridge context in a field, and a sticky H5OcrEvent received later on the main
 * thread over EventBus is sent to that context. The plugin subscribes in onInitialize and
 * unsubscribes in onRelease, so results arrive only between those calls.
 */
package my.com.dorrevia.ewallet.h5.jsapi;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.alipay.iap.android.f2fpay.util.DeviceUtils;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5CoreNode;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.util.H5Log;

import my.com.dorrevia.ewallet.biz.ocr.OcrScannerActivity;
import my.com.dorrevia.ewallet.biz.ocr.PermissionTransitionPeriodActivity;
import my.com.dorrevia.ewallet.event.H5OcrEvent;
import my.com.dorrevia.ewallet.utils.ConfigCenterUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class H5OcrPlugin extends H5SimplePlugin {
    private static final String switchAction = "OCRswitch";
    private static final String openAction = "OCRopen";
    public static final String ocrTag = "H5OcrPlugin";

    /**
     * Context of the latest OCRopen call; a newer call replaces it, so only the most recent page
     * request receives the scan result.
     */
    private H5BridgeContext bridgeContext;

    @Override
    public void onPrepare(H5EventFilter filter) {
        super.onPrepare(filter);
        filter.addAction(switchAction);
        filter.addAction(openAction);
    }

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        String action = event.getAction();
        LogUtils.info("JSBridgePlugin " + action);

        switch (action) {
            case switchAction:
                sendOcrSwitchResult(event, context);
                return true;
            case openAction:
                bridgeContext = context;
                openOcrScanner(event, context);
                return true;
        }
        return false;
    }

    @Override
    public void onInitialize(H5CoreNode node) {
        super.onInitialize(node);
        // The isRegistered guard avoids registering the same object twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onRelease() {
        EventBus.getDefault().unregister(this);
        super.onRelease();
    }

    private void openOcrScanner(H5Event event, H5BridgeContext context) {
        Activity activity = event.getActivity();
        if (activity == null) {
            return;
        }
        // Without camera permission, a transition screen is started instead of the scanner, and
        // the stored context still waits for an H5OcrEvent.
        if (!DeviceUtils.hasPermission(activity, Manifest.permission.CAMERA)) {
            //没有摄像头权限，跳转到过渡页面
            Intent intent = new Intent(activity, PermissionTransitionPeriodActivity.class);
            activity.startActivity(intent);
        } else {
            OcrScannerActivity.start(activity, OcrScannerActivity.DEFAULT_MODE, true);
        }
    }

    private void sendOcrSwitchResult(H5Event event, H5BridgeContext context) {
        boolean result = ConfigCenterUtils.isOcrBankcardOn();
        JSONObject data = new JSONObject();
        // The flag is sent as the string "true" or "false", not as a JSON boolean.
        data.put("returnValue", String.valueOf(result));
        context.sendBridgeResult(data);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventBusReceive(H5OcrEvent event) {
        // A sticky event delivered at registration in onInitialize meets a null bridgeContext and
        // is dropped here.
        if (event != null && bridgeContext != null) {
            H5Log.d(ocrTag, "ocr ok");
            JSONObject data = new JSONObject();
            data.put("returnValue", event.ocrData);
            bridgeContext.sendBridgeResult(data);
        }
    }
}
