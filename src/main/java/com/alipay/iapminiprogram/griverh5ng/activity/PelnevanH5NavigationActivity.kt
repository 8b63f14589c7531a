/*
 * Hosts a web container page in a fragment activity. onCreate looks up a container context by the
 * "KEY" intent extra. It then shows either an online-page fragment or a splash fragment in
 * pelnevan_h5ng_container, and starts an HTTP record for that context. Fragments reach back
 * through the helper interface for the context, the foreground flag, the handler and the record.
 * Permission results go to callbacks registered per request code. onDestroy reports the close,
 * stops the record and removes the context from the manager under the same key.
 */
package com.alipay.iapminiprogram.griverh5ng.activity

import android.app.Activity
import android.graphics.Color
import android.os.BadParcelableException
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.griver.h5ng.R
import com.alipay.iapminiprogram.griverh5ng.Interface.PelnevanH5NatvigationActivityHelper
import com.alipay.iapminiprogram.griverh5ng.activity.fragment.PelnevanH5Fragment
import com.alipay.iapminiprogram.griverh5ng.activity.fragment.PelnevanH5NGSplashFragment
import com.alipay.iapminiprogram.griverh5ng.api.navigation.PelnevanH5NGWebContainerContext
import com.alipay.iapminiprogram.griverh5ng.api.navigation.PelnevanH5NGWebContainerAppType
import com.alipay.iapminiprogram.griverh5ng.event.PelnevanH5EventUtils
import com.alipay.iapminiprogram.griverh5ng.render.H5WebContainerContextManager
import com.alipay.iapminiprogram.griverh5ng.render.WebViewHttpRecord
import com.alipay.iapminiprogram.griverh5ng.utils.GriverH5NGLogUtils
import com.alipay.iapminiprogram.griverh5ng.utils.PermissionUtils
import app.malwarescan.WindowFlags
import java.lang.ref.WeakReference

class PelnevanH5NavigationActivity: FragmentActivity(), PelnevanH5NatvigationActivityHelper {
    companion object {
        /**
         * onSaveInstanceState stores the origin URL under this key, but onCreate never reads it
         * back, because any non-empty saved state makes the activity finish.
         */
        private const val RESTORE_ORIGIN_URL = "RESTORE_ORIGIN_URL"
        private val TAG = "GriverH5NavigationActivity"
    }
    private var mRecord: WebViewHttpRecord? = null
    private var mH5NGWebContainerContext: PelnevanH5NGWebContainerContext? = null
    /** 是否处于前台 */
    private var isForeground: Boolean = false
    /**
     * Maps permission request codes to callbacks; registering again with the same code replaces
     * the earlier callback.
     */
    private val callbackArray = SparseArrayCompat<PermissionUtils.IPermissionRequestCallback>()

    /**
     * Created on the main thread, so it uses that thread's looper; it holds the activity only
     * weakly, and onDestroy clears everything still queued on it.
     */
    private val mHandler = object: Handler() {
        val wr: WeakReference<Activity> = WeakReference<Activity>(this@PelnevanH5NavigationActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        GriverH5NGLogUtils.d(TAG, "onCreate")
        // A BadParcelableException thrown while restoring state is logged and swallowed, so
        // creation goes on.
        try {
            super.onCreate(savedInstanceState)
        }catch (e: BadParcelableException) {
            GriverH5NGLogUtils.w(TAG, "PelnevanH5NavigationActivity#onCreate, catch exception: $e")
        }
        // Non-empty saved state means the activity is being recreated; it finishes at once,
        // skipping the layout, fragment and status bar setup.
        if (savedInstanceState != null && savedInstanceState.size() > 0 ) {
            GriverH5NGLogUtils.d(TAG,"savedInstanceState is exit")
            finish()
            return
        }
        setContentView(R.layout.pelnevan_h5_navigation_activity)
        val key = intent.getStringExtra("KEY")
        if (key != null) {
            // If no context is stored under the key, mH5NGWebContainerContext stays null, no
            // fragment or record is created, and only the status bar is styled.
            mH5NGWebContainerContext = H5WebContainerContextManager.getH5NGWebContainerContext(key)
            mH5NGWebContainerContext?.setContext(this@PelnevanH5NavigationActivity)
            // Only the H5Online app type loads its origin URL directly; every other type gets the
            // splash fragment.
            mH5NGWebContainerContext?.let { context ->
                if (context.containerApp.appType == PelnevanH5NGWebContainerAppType.H5Online) {
                    //h5在线页面
                    supportFragmentManager.beginTransaction().replace(
                        R.id.pelnevan_h5ng_container,
                        PelnevanH5Fragment.createH5Fragment(
                            mH5NGWebContainerContext?.containerApp?.originUrl,
                            mH5NGWebContainerContext?.customParameters,
                            mH5NGWebContainerContext?.webContainerSetting?.pelnevanH5NGTitleBarUISetting,
                            this
                        )
                    ).commit()
                } else {
                    //其他页面：启动页
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.pelnevan_h5ng_container, PelnevanH5NGSplashFragment())
                        .commit()
                }
                //webViewHttpRecord 监听
                mRecord = WebViewHttpRecord(context)
                // onDestroy calls containerDestory on this same record instance.
                mRecord!!.containerCreate()
                PelnevanH5EventUtils.onContainerOpen(context)
            }
        }
        setTranslucentStatusBarLight()
    }

    override fun onResume() {
        super.onResume()
        GriverH5NGLogUtils.d(TAG, "onResume")
        // The flag is true only between onResume and onPause and is read by fragments through
        // getForeground.
        isForeground = true
    }

    override fun onPause() {
        super.onPause()
        GriverH5NGLogUtils.d(TAG, "onPause")
        isForeground = false
    }

    override fun onDestroy() {
        // Runs even when the context is null, for example after onCreate finished early on saved
        // state.
        PelnevanH5EventUtils.onContainerClose(h5NGWebContainerContext)
        mRecord?.containerDestory()
        // Removes the entry by the same key that onCreate used for the lookup, including when
        // onCreate returned early without reading it.
        intent.getStringExtra("KEY")?.let {
            H5WebContainerContextManager.remove(it)
        }
        // A null token removes every pending callback and message, not just ones with a particular
        // token.
        mHandler.removeCallbacksAndMessages(null)
        callbackArray.clear()
        GriverH5NGLogUtils.d(TAG, "onDestroy")
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mH5NGWebContainerContext?.let {
            outState.putString(RESTORE_ORIGIN_URL, it.containerApp.originUrl)
        }
        GriverH5NGLogUtils.d(TAG, "onSaveInstanceState")
    }

    override fun onBackPressed() {
        val curFragment = getCurrentFragment()
        // Inside a PelnevanH5Fragment, back goes to the page's own back handling and never reaches
        // the default; any other fragment, or none, falls through.
        if (curFragment is PelnevanH5Fragment) {
            curFragment.performGoBack()
            return
        }
        super.onBackPressed()
    }

    /**
     * Android Status Bar: switches between light and dark status bar icons
     */
    private fun setSystemBarTheme(isDark: Boolean) {
        val decorView = window.decorView
        var flag = decorView.systemUiVisibility
        // true sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which draws dark icons for a light bar; false
        // clears only that bit and keeps the others.
        flag = if (isDark) {
            flag or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flag and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        decorView.systemUiVisibility = flag
    }
    private fun setTranslucentStatusBarLight() {
        // The systemUiVisibility assignment inside overwrites the whole value, so
        // setSystemBarTheme(true) must come after it to add the light-bar bit back.
        // FLAG_TRANSLUCENT_STATUS is set and then cleared, so it ends up off. Any exception is
        // logged, and the flags already applied stay in place.
        try {
            val win = window
            // Translucent status bar
            WindowFlags.setFlags(
                win,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )

            // Clear the translucent status flag again
            WindowFlags.clearFlags(
                win,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )

            // Lay out the content behind the status bar
            win.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)

            // Let the window draw the system bar backgrounds
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // Make statusbar transparent
            win.statusBarColor = Color.TRANSPARENT
            // Update theme for status bar
            this.setSystemBarTheme(true)
        } catch (e: Exception) {
            GriverH5NGLogUtils.e(TAG, Log.getStackTraceString(e))
        }
    }

    override fun getH5NGWebContainerContext(): PelnevanH5NGWebContainerContext? {
        return mH5NGWebContainerContext
    }


    override fun getForeground() : Boolean {
        return isForeground
    }


    /**
     * Returns the last fragment in the manager's list; with an empty list last() throws
     * NoSuchElementException, which is logged, and null is returned.
     */
    override fun getCurrentFragment(): Fragment? {
        try {
            val fragments = supportFragmentManager.fragments
            return fragments.last()
        } catch (e: Exception) {
            GriverH5NGLogUtils.e(TAG, "getCurrentFragment", e)
        }
        return null
    }

    override fun addRequestPermissionCallBack(
        code: Int,
        permRequestCallback: PermissionUtils.IPermissionRequestCallback
    ) {
        callbackArray.put(code, permRequestCallback)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Codes with no registered callback stop here after the superclass has handled the result.
        val callback = callbackArray.get(requestCode) ?: return
        callback.onRequestPermissionResult(
            requestCode,
            permissions,
            grantResults
        )
        // Removed after the call, so each registered callback fires at most once.
        callbackArray.remove(requestCode)
    }

    override fun finish() {
        super.finish()
        // The close animation is applied after every finish, including the early one in onCreate.
        overridePendingTransition(R.anim.pelnevan_h5_ng_app_close_enter_left_in, R.anim.pelnevan_h5_ng_app_close_exit_right_out)
    }

    /**
     * Always the same instance, so messages posted through it are cleared together in onDestroy.
     */
    override fun getHandler(): Handler {
        return mHandler
    }

    override fun getRecord(): WebViewHttpRecord? {
        return mRecord
    }
}
