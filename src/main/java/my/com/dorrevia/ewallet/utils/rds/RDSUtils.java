/*
 * Forwards page, click, key, focus, touch and page-end events to an RDSClient. It also reports an
 * event through RDSEventTracker when that event comes less than 10 ms after the previous one.
 * onPage must run first, because it is the only place that creates and initializes the client;
 * until then every other method returns without doing anything. All methods share lastEventTime,
 * which each call updates before forwarding to the client. onPageEndAndZip stores the client's
 * result, which getZipResult then returns.
 */
package my.com.dorrevia.ewallet.utils.rds;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.alipaysecuritysdk.rds.v2.face.RDSClient;
import com.ta.utdid2.device.UTDevice;

import java.util.HashMap;
import java.util.Map;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.lib.commonbiz.AppVersion;
import my.com.dorrevia.ewallet.utils.LogUtils;

public class RDSUtils {

    private static RDSUtils instance;
    /**
     * Static, so it is shared across instances, and it is replaced by a new client on every onPage
     * call.
     */
    private static RDSClient rdsClient;
    /**
     * Taken once when the class is first loaded, so App must already be set up by then.
     */
    private static Context appContext = App.getInstance().getApplicationContext();
    /**
     * Null until onPageEndAndZip has run with a client.
     */
    private String zipResult;
    public String loginPageName="LoginPage";
    public String registerPageName="RegisterPage";
    public String usernameFieldName="UsernameET";
    public String pwdFieldName="PwdET";
    public String loginButtonName="LoginBtn";
    public String registerButtonName="RegisterBtn";
    /**
     * Time of the last event across all methods. Because it starts at 0, the first event never
     * falls within the interval, since the current time minus 0 is far above 10.
     */
    long lastEventTime = 0;
    /**
     * Gap in milliseconds below which an event is also reported to the tracker.
     */
    int minIntervalMillis = 10;

    private RDSUtils() {

    }

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static RDSUtils getInstance() {
        if (null == instance) {
            synchronized (RDSUtils.class) {
                instance = new RDSUtils();
            }
        }
        return instance;
    }

    private void initClient() {
        rdsClient = new RDSClient();
        rdsClient.init(appContext);
    }

    /**
     * 2.report page start
     */
    public void onPage(String pageName, String refPageName) {

        // Builds a new client on each call, so the page information below always goes to a freshly
        // initialized client.
        initClient();
        Map mediaInfo = new HashMap();
        // Using current app package name as the appname
        mediaInfo.put("appname", "my.com.dorrevia.ewallet");
        // Using your app version  as the appversion
        mediaInfo.put("appver", AppVersion.versionCode + "");
        mediaInfo.put("user","");
        mediaInfo.put("pagesrc","my.com.dorrevia.ewallet");
        mediaInfo.put("pageName",pageName);
        mediaInfo.put("refPageName",refPageName);
        // Please optional fill in product appKey
        mediaInfo.put("appkey","YOUR_RDS_APP_KEY");
        // Put unified product information
        mediaInfo.put("pbswitch", "v3");

        // The client is never null right after initClient, so this check only skips the call when
        // appContext is null.
        if (rdsClient != null && appContext != null) {
            long endTime = System.currentTimeMillis();
            // With lastEventTime 1000 and now 1005, the gap of 5 is below 10, so the tracker gets
            // start 1000 and end 1005. At now 1020 the gap of 20 is not below 10, and only the
            // client is told.
            if (endTime - lastEventTime < minIntervalMillis) {
                LogUtils.info("RDSUtils onPage pageName = " + pageName + " refPageName = " + refPageName);
                RDSEventTracker.Events.onPageCreate(pageName, refPageName, lastEventTime, endTime, UTDevice.getUtdid(appContext));
            }
            // Updated on every forwarded event, whether or not the tracker was called.
            lastEventTime = System.currentTimeMillis();
            rdsClient.onPage(appContext, mediaInfo, false);
        }
    }

    /**
     * 3.Tell what button on click
     */
    public void onControlClick(String pageName, String type) {
        if (rdsClient != null) {
            long endTime = System.currentTimeMillis();
            if (endTime - lastEventTime < minIntervalMillis) {
                LogUtils.info("RDSUtils onControlClick pageName = " + pageName + " controlName = " + type);
                RDSEventTracker.Events.onControlClick(pageName, type, lastEventTime, endTime, UTDevice.getUtdid(appContext));
            }
            lastEventTime = System.currentTimeMillis();
            rdsClient.onControlClick(pageName, type);
        }
    }

    /**
     * 4.Tell what edittext is editing
     */
    public void onKeyDown(String pageName, String username, String type) {
        // An empty or null type is dropped before any timing or forwarding.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if (rdsClient != null) {
            LogUtils.info("RDSUtils onKeyDown startTime = " + lastEventTime);
            long endTime = System.currentTimeMillis();
            if (endTime - lastEventTime < minIntervalMillis) {
                LogUtils.info("RDSUtils onKeyDown endTime = " + endTime);
                LogUtils.info("RDSUtils onKeyDown pageName = " + pageName + " controlName = " + username);
                RDSEventTracker.Events.onKeyDown(pageName, username, type, lastEventTime, endTime, UTDevice.getUtdid(appContext));
            }
            lastEventTime = System.currentTimeMillis();
            rdsClient.onKeyDown(pageName, username, type);
        }
    }

    /**
     * 5.tell what edittext is focused
     */
    public void onFocusChange(String pageName, String username, boolean hasFocus) {

        if (rdsClient != null) {
            // Both branches share the same timing logic; only the client call differs, onGetFocus
            // versus onLostFocus.
            if (hasFocus) {
                LogUtils.info("RDSUtils onFocusChange  startTime = " + lastEventTime);
                long endTime = System.currentTimeMillis();
                if (endTime - lastEventTime < minIntervalMillis) {
                    LogUtils.info("RDSUtils onFocusChange pageName = " + pageName + " controlName = " + username + " hasFocus = " + hasFocus + " endTime = " + endTime);
                    RDSEventTracker.Events.onFocusChange(pageName, username, hasFocus, lastEventTime, endTime, UTDevice.getUtdid(appContext));
                }
                lastEventTime = System.currentTimeMillis();
                rdsClient.onGetFocus(pageName, username);
            } else {
                LogUtils.info("RDSUtils onFocusChange  startTime = " + lastEventTime);
                long endTime = System.currentTimeMillis();
                if (endTime - lastEventTime < minIntervalMillis) {
                    LogUtils.info("RDSUtils onFocusChange pageName = " + pageName + " controlName = " + username + " hasFocus = " + hasFocus + "  endTime   = " + endTime);
                    RDSEventTracker.Events.onFocusChange(pageName, username, hasFocus, lastEventTime, endTime, UTDevice.getUtdid(appContext));
                }
                lastEventTime = System.currentTimeMillis();
                rdsClient.onLostFocus(pageName, username);
            }
        }
    }

    /**
     * 6.Tell where the screen was touched
     */
    public void onTouchScreen(String pageName, String control, double valueX, double valueY) {
        if (rdsClient != null) {
            long endTime = System.currentTimeMillis();
            if (endTime - lastEventTime < minIntervalMillis) {
                LogUtils.info("RDSUtils onTouchScreen pageName = " + pageName + " controlName = " + control + " x = " + valueX + " y = " + valueY);
                RDSEventTracker.Events.onTouchScreen(pageName, control, valueX, valueY, lastEventTime, endTime, UTDevice.getUtdid(appContext));
            }
            lastEventTime = System.currentTimeMillis();
            rdsClient.onTouchScreen(pageName, control, valueX, valueY);
        }
    }

    public void onPageEndAndZip(String user) {
        if (rdsClient != null) {
            long endTime = System.currentTimeMillis();
            if (endTime - lastEventTime < minIntervalMillis) {
                LogUtils.info("RDSUtils onPageEndAndZip user = " + user);
                RDSEventTracker.Events.onPageEnd(user, lastEventTime, endTime, UTDevice.getUtdid(appContext));
            }
            lastEventTime = System.currentTimeMillis();
            // Overwrites any earlier result; getZipResult returns the latest one.
            zipResult = rdsClient.onPageEndAndZip(appContext, user);
        }
    }

    public String getZipResult() {
        return this.zipResult;
    }

}
