/*
 * Single shared entry point that forwards page, control, key, focus and touch events to a lazily
 * created RDSClient and mirrors them to an RdsPageTracker. Each event method reads the current
 * time and passes it to the tracker only when fewer than differenceTime (10) milliseconds have
 * passed since the previous event. It then resets startTime before calling the client. startTime
 * is shared by all event kinds, so the gap is measured from whichever event came last, and
 * onPageEndAndZip leaves the client's packed result in rdsData.
 */
package my.com.dorrevia.common.util

import android.content.Context

import com.alipay.alipaysecuritysdk.rds.v2.face.RDSClient

import my.com.dorrevia.common.ClientHelper

object RDSUtils {

    //具体页面id
    //登陆
    const val LoginPage = "LoginPage"
    /**
     * Control names for the login page, passed as controlName together with LoginPage.
     */
    const val UsernameET = "UsernameET"
    const val PwdET = "PwdET"
    const val LoginBtn = "LoginBtn"
    const val RegisterBtn = "RegisterBtn"
    //注册
    const val RegisterPage = "RegisterPage"


    /**
     * Null until onPageEndAndZip runs; after that it holds what the client returned for that user.
     */
    var rdsData: String? = null
    /**
     * Time of the last event in milliseconds; it starts at 0, so the first event never reaches the
     * tracker.
     */
    private var startTime: Long = 0
    private val rdsTracker: RdsPageTracker = RdsPageTracker()

    private val context1: Context
        get() = ClientHelper.client.context

    private var differenceTime =10

    /**
     * RDSClient.init runs once with the shared client context, on the first event that touches
     * rdsClient, before the instance is built.
     */
    private val rdsClient: RDSClient by lazy {
        RDSClient.init(context1)
        RDSClient()
    }

    fun onControlClick(pageName: String, controlName: String) {
        val now = System.currentTimeMillis()
        if (now-startTime<differenceTime)
            rdsTracker.onControlClick(pageName,controlName,startTime,now)
        startTime=System.currentTimeMillis()
        rdsClient.onControlClick(pageName, controlName)
    }

    /**
     * startTime is set both before and after the client call here, so the later time is what the
     * next event compares against.
     */
    fun onFocusChange(pageName: String, controlName: String, hasFocus: Boolean) {
        val now = System.currentTimeMillis()
        if (now-startTime<differenceTime)
            rdsTracker.onFocusChange(pageName,controlName,hasFocus,startTime,now)
        startTime=System.currentTimeMillis()
        if (hasFocus) {
            rdsClient.onGetFocus(pageName, controlName)
        } else {
            rdsClient.onLostFocus(pageName, controlName)
        }
        startTime=System.currentTimeMillis()
    }

    fun onKeyDown(pageName: String, controlName: String, keyValue: String?) {
        // Null or empty keys return before startTime is touched, so they do not shift the gap for
        // the next event.
        if (keyValue.isNullOrEmpty()) {
            return
        }
        val now = System.currentTimeMillis()
        if (now-startTime<differenceTime)
            rdsTracker.onKeyDown(pageName,controlName,keyValue,startTime,now)
        startTime=System.currentTimeMillis()
        rdsClient.onKeyDown(pageName, controlName, keyValue)
    }

    fun onPage(pageName: String, refPageName: String) {

        // Fixed app fields plus the two page names are sent with every page; user is sent empty
        // here.
        val pageParam = HashMap<String, String>().apply {
            put("appname", "my.com.dorrevia.ewallet")
            put("appver", "279")
            put("user", "")
            put("pagesrc", "my.com.dorrevia.ewallet")
            put("pageName", pageName)
            put("refPageName", refPageName)
            put("appkey", "YOUR_APP_KEY")
            put("pbswitch", "v3")
        }
        val context = context1
        val now = System.currentTimeMillis()
        if (now-startTime<differenceTime)
            rdsTracker.onPageCreate(pageName,refPageName,startTime,now)
        startTime=System.currentTimeMillis()
        rdsClient.onPage(context, pageParam, false)
    }

    fun onPageEndAndZip(user: String) {
        val now = System.currentTimeMillis()
        if (now-startTime<differenceTime)
            rdsTracker.onPageEndAndZip(user,startTime,now)
        startTime=System.currentTimeMillis()
       rdsData = rdsClient.onPageEndAndZip(context1, user)
    }

    fun onTouchScreen(pageName: String, controlName: String, x: Double, y: Double) {
        val now = System.currentTimeMillis()
        if (now-startTime<differenceTime)
            rdsTracker.onTouchScreen(pageName,controlName,x,y,startTime,now)
        startTime=System.currentTimeMillis()
        rdsClient.onTouchScreen(pageName, controlName, x, y)
    }


}
