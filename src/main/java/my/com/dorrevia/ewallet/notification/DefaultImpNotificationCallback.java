/*
 * Reacts to a tapped notification: it logs a click event with parameters built from the body, logs
 * a further verification-click event when the body contains the encoded verify dispatch path, and
 * then passes the body on to URIDispatcher.
 */
package my.com.dorrevia.ewallet.notification;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.sellania.android.product.microapp.URIDispatcher;

import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;
import my.com.dorrevia.ewallet.router.TngEndeCodeUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.ZeroLiabilityEventTracking;

public class DefaultImpNotificationCallback implements TNGNotifiManager.INotificationCallBack {


    @Override
    public void onNotificationClick(Activity context, Bundle bundle, String body) {
        LogUtils.info(" notification 通知埋点 KEY_NOTIFICATION_CLICK");
        EventTracking.logParams(context, "KEY_NOTIFICATION_CLICK",EventTracking.buildSchemeParams(body));
        //用户点击通知埋点
        if(!TextUtils.isEmpty(body) && body.contains(TngEndeCodeUtils.encode("/verify.html#/dispatch"))){
            EventTracking.trackClick(this,ZeroLiabilityEventTracking.VERIFY_NOTIFICATION_CLICK,"clicked",null);
        }
        // Reached for every click, whether or not the verification event fired.
        URIDispatcher.a().a(context, body);
    }
}
