/*
 * Builds a JSON object of device, display, storage, battery and app-version facts for the hosting
 * H5 activity; getSystemInfoInner calls each private helper in turn and stores its result under a
 * fixed key. Pixel heights are turned into dp by dividing by the display density or by the pixel
 * count of 1 dp from DimensionUtil. Battery level is kept in a cached field: the first query
 * registers a receiver for the sticky battery broadcast and reads the intent it returns. Later
 * queries return the cache until that receiver's first delivery unregisters it and clears the
 * registered flag.
 */
package com.alipay.iapminiprogram.griverh5ng.jsapi.imp

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.util.DisplayMetrics

import com.alibaba.fastjson.JSONObject
import com.alipay.iapminiprogram.griverh5ng.Interface.PelnevanH5NGUIContainerHelper
import com.alipay.iapminiprogram.griverh5ng.Interface.Render
import com.alipay.iapminiprogram.griverh5ng.utils.AppLanguageUtils
import com.alipay.iapminiprogram.griverh5ng.utils.DimensionUtil
import com.alipay.iapminiprogram.griverh5ng.utils.DisplayUtils
import com.alipay.iapminiprogram.griverh5ng.utils.GriverH5NGLogUtils
import com.alipay.iapminiprogram.griverh5ng.utils.H5FileUtil
import com.alipay.iapminiprogram.griverh5ng.utils.LayoutDirectionUtils

/**
 * system相关接口实现
 */
class SystemExtension {

    private val TAG = "SystemInfoBridge"
    private val DEFAULT_TEXT_SIZE = 16f
    /**
     * Last known battery percentage; stays 0 until a positive reading is parsed, and only positive
     * readings overwrite it, so a -1 parse keeps the previous value.
     */
    private var mCachedBatteryPercentage = 0
    /**
     * True from registration in getCurrentBatteryPercentage until the receiver's onReceive runs;
     * while true, queries skip registering and return the cache.
     */
    private var mBatteryBroadcastRegistered = false
    private var mBroadcastReceiver: BatteryBroadcastReceiver? = null

    /**
     * One-shot receiver: on its first delivery it caches a positive reading and unregisters
     * itself, then resets the shared state so the next query registers again.
     */
    inner class BatteryBroadcastReceiver : BroadcastReceiver() {
        val TAG: String = "BatteryBroadcastReceiver"
        override fun onReceive(context: Context?, intent: Intent?) {
            val percentage = parseBatteryPercentage(intent)
            if (percentage > 0) {
                mCachedBatteryPercentage = percentage
            }
            context?.unregisterReceiver(this)
            // Identity check, so a receiver that was replaced by a newer one does not clear the
            // newer receiver's reference and flag.
            if (mBroadcastReceiver === this) {
                mBroadcastReceiver = null
                mBatteryBroadcastRegistered = false
            }
            GriverH5NGLogUtils.d(TAG, "ACTION_BATTERY_CHANGED...${mCachedBatteryPercentage}")
        }
    }

    /**
     * Returns level * 100 / scale for a battery-changed intent and -1 for any other action; the
     * intent must be non-null. Example: level 45 and scale 50 give 90.
     */
    private fun parseBatteryPercentage(intent: Intent?): Int {
        var batteryPercentage = -1
        if (Intent.ACTION_BATTERY_CHANGED == intent!!.action) {
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            // With no scale extra the default of 100 makes the level itself the percentage.
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
            batteryPercentage = level * 100 / scale
        }
        return batteryPercentage
    }

    private fun getCurrentBatteryPercentage(context: Context): Int {
        // While registered, later calls return the cached value without querying again.
        if (mBatteryBroadcastRegistered) {
            return mCachedBatteryPercentage
        }
        try {
            val batteryFilter = IntentFilter()
            batteryFilter.addAction(Intent.ACTION_BATTERY_CHANGED)
            // A leftover receiver is unregistered first, so at most one is registered at a time.
            mBroadcastReceiver?.let {
                context.unregisterReceiver(it)
                mBroadcastReceiver = null
            }
            mBroadcastReceiver = BatteryBroadcastReceiver()
            // ACTION_BATTERY_CHANGED is sticky, so registerReceiver returns the latest battery
            // intent at once; that gives this call its value, while the receiver's later delivery
            // refreshes the cache.
            val batteryStatus = context.registerReceiver(mBroadcastReceiver, batteryFilter)
            mBatteryBroadcastRegistered = true
            val percentage = parseBatteryPercentage(batteryStatus)
            if (percentage > 0) {
                mCachedBatteryPercentage = percentage
            }
        } catch (th: Exception) {
            GriverH5NGLogUtils.e(TAG, "getCurrentBatteryPercentage...e=${th}")
        }
        return mCachedBatteryPercentage
    }

    /**
     * Reports the total size, not the free space, of the data partition as block size times block
     * count, formatted by H5FileUtil; returns an empty string if anything throws.
     */
    private fun getInternalMemorySize(): String {
        var size = ""
        try {
            val internalStorage = Environment.getDataDirectory()
            // get the number of bytes a single block consumes
            val stats = StatFs(internalStorage.path)
            val blockSize = stats.getBlockSizeLong()
            // get the total block count on a system
            val blockCount = stats.getBlockCountLong()
            // multiply them produce the total memory size in bytes
            var totalBytes: Long = blockSize * blockCount
            size = H5FileUtil.formatFileSize(totalBytes)
        } catch (e: Throwable) {
            GriverH5NGLogUtils.e(TAG, "getInternalMemorySize...", e)
        }
        return size
    }

    /**
     * Returns the host app's versionName, or null if the package lookup throws.
     */
    private fun getProductVersion(activity: Activity): String? {
        var version: String? = null
        try {
            // 获取packageManager的实例
            val packageManager: PackageManager = activity.applicationContext.packageManager
            val packInfo: PackageInfo = packageManager.getPackageInfo(activity.applicationContext.packageName, 0)
            version = packInfo.versionName
        } catch (e: Exception) {
            GriverH5NGLogUtils.e(TAG, "getVersion error!",e)
        }
        return version
    }

    /**
     * Returns the 48 dp title bar height in dp by dividing its pixel size by the pixel size of 1
     * dp; at density 3 that is 144 / 3 = 48. A ratio that is not positive gives 0.
     */
    private fun getTitleBarHeight(activity: Activity): Int {
        val deviceAdaptiveRatio = DimensionUtil.dip2px(activity, 1f)
        val titleBarHeight = DimensionUtil.dip2px(activity, 48f)
        return Math.round(
            if (deviceAdaptiveRatio > 0) (titleBarHeight / deviceAdaptiveRatio).toFloat() else 0f
        )
    }

    /**
     * Status bar height in dp: the top of the window's visible frame divided by the pixel size of
     * 1 dp, e.g. 72 / 3 = 24. Returns 0 for a null activity, a ratio that is not positive, or a
     * frame top of 0.
     */
    private fun getStatusBarHeight(activity: Activity?): Int {
        activity?.also {
            val deviceAdaptiveRatio = DimensionUtil.dip2px(it, 1f)
            val frame  = Rect()
            if (deviceAdaptiveRatio > 0) {
                it.window.decorView.getWindowVisibleDisplayFrame(frame)
                if (frame .top > 0) {
                    return frame .top / deviceAdaptiveRatio
                }
            }
        }
        return 0
    }

    private fun getFontSizeSetting(): Float {
        return DEFAULT_TEXT_SIZE
    }

    /**
     * Window height in dp: the render view's measured height divided by density, e.g. 1800 / 3 =
     * 600; when no view exists or its height rounds to 0 or below, screen height minus title and
     * status bar heights, divided by density, is used.
     */
    private fun getHeight(
        activityHelper: PelnevanH5NGUIContainerHelper,
        renderView: Render,
        density: Float,
        displayMetrics: DisplayMetrics?
    ): Int {
        val h5Activity = activityHelper.getH5Activity()
        var tmp1 = 0
        displayMetrics?.also {
            val windowHeight = it.heightPixels - DisplayUtils.getTitleAndStatusBarHeight(h5Activity)
            tmp1 = Math.round(windowHeight / density)
        }
        // The Elvis fallback applies when getRenderView() returns null.
        var windowHeight = Math.round(renderView.getRenderView()?.height?.div(density) ?: tmp1.toFloat())
        // A view not yet laid out reports height 0, which lands here.
        if (windowHeight <= 0) {
            windowHeight = tmp1
        }
        return windowHeight
    }

    /**
     * Returns an empty object when there is no H5 activity; otherwise every key is set.
     */
    fun getSystemInfoInner(activityHelper: PelnevanH5NGUIContainerHelper, renderView: Render): JSONObject {
        val result = JSONObject()
        val h5Activity = activityHelper.getH5Activity() ?: return result
        val displayMetrics = h5Activity.resources.displayMetrics
        result["model"] = "${Build.MANUFACTURER} ${Build.MODEL}"
        var density = 0f
        var contentWidth = 0
        displayMetrics?.also {
            density = it.density
            result["pixelRatio"] = it.density
            // windowWidth is the screen width in dp, e.g. 1080 / 3 = 360, and stays 0 when display
            // metrics are null; screenWidth and screenHeight stay in pixels.
            contentWidth = Math.round(it.widthPixels / density)
            result["screenWidth"] = it.widthPixels
            result["screenHeight"] = it.heightPixels
        }
        result["windowWidth"] = contentWidth
        result["windowHeight"] = getHeight(activityHelper, renderView, density, displayMetrics)
        result["language"] = AppLanguageUtils.getAppLanguage(h5Activity.resources)
        result["system"] = Build.VERSION.RELEASE
        result["platform"] = "Android"
        result["storage"] = getInternalMemorySize()
        // Sent as a percent string such as "85%".
        result["currentBattery"] =
            "${getCurrentBatteryPercentage(h5Activity)}%"
        result["brand"] = Build.BRAND
        result["titleBarHeight"] = getTitleBarHeight(h5Activity)
        result["statusBarHeight"] = getStatusBarHeight(h5Activity)
        result["fontSizeSetting"] = getFontSizeSetting()
        result["version"] = getProductVersion(h5Activity)
        result["layoutDirection"] =
            LayoutDirectionUtils.getLayoutDirectionStr(h5Activity.resources)
        return result
    }
}
