/*
 * Shows a splash screen while it finds a mini-program app model, then opens that app's embedded
 * URL in the web container. On first view creation, initView inflates the layout, wires the back
 * and reload buttons, and calls reload. In debug mode, reload fetches the model over the network
 * without caching it. Otherwise an IO task first checks the local SQLite store: a valid record
 * opens at once, an expired record is deleted, and then a fresh fetch is made and saved. Changes
 * to views and the container happen in tasks posted to the inherited handler, so the worker
 * threads never touch views themselves.
 */
package com.alipay.iapminiprogram.griverh5ng.activity.fragment

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.griver.h5ng.R
import com.alipay.iapminiprogram.griverh5ng.utils.GriverH5NGLogUtils
import com.alipay.iapminiprogram.griverh5ng.view.LoadingView
import com.alipay.miniprogram.common.MiniProgramFetch
import com.alipay.miniprogram.common.dao.MiniProgramAppInfoDao
import com.alipay.miniprogram.common.dao.MiniProgramAppSQLiteStorage
import com.alipay.miniprogram.common.model.app.MiniProgramAppModel
import com.alipay.miniprogram.common.utils.MiniProgramExecutor

class PelnevanH5NGSplashFragment : BaseFragment() {
    /**
     * These views are looked up in initView and stay null before inflation, so the posted UI tasks
     * act on nothing until then.
     */
    private var loadingView: LoadingView? = null
    private var errorView: LinearLayout? = null
    private var backButton: ImageView? = null
    private var reloadButton: Button? = null
    private var tvError: TextView? = null

    private var TAG = "GriverH5NGSplashFragment"

    private fun initView(inflater: LayoutInflater): View {
        // The layout is inflated only once. Later onCreateView calls return the same root view and
        // do not start another reload.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.pelnevan_h5_ui_fragment_splash, null)
            loadingView = mRootView?.findViewById(R.id.view_splash_loading)
            errorView = mRootView?.findViewById(R.id.view_splash_error)
            backButton = mRootView?.findViewById(R.id.tv_back_button)
            backButton?.setOnClickListener {
                activity?.finish()
            }
            reloadButton = mRootView?.findViewById(R.id.btn_reload)
            reloadButton?.setOnClickListener {
                reload()
            }
            tvError = mRootView?.findViewById(R.id.tv_error)
            // The loading view starts hidden; showLoading reveals it and starts it when a network
            // fetch begins.
            loadingView?.visibility = View.INVISIBLE
            // 数据初始化
            reload()
        }
        return mRootView!!
    }

    /**
     * Fetches on the NETWORK executor after showing the loading view. A non-empty errorCode goes
     * to showError and ends the task. Otherwise, when ifSave is true, the response is saved before
     * the container is opened. reload passes false in debug mode and true for the cache-miss path.
     */
    private fun requestMiniAppModel(appId: String?, ifSave: Boolean) {
        showLoading()
        MiniProgramExecutor.getExecutor(MiniProgramExecutor.ExecutorType.NETWORK)
            .execute {
                val response = MiniProgramFetch.fetchAppModel(appId)
                // TextUtils.isEmpty counts both null and "" as success, so only a non-empty code
                // shows the error view.
                if (!TextUtils.isEmpty(response.errorCode)) {
                    showError(response.errorCode)
                    return@execute
                }
                if (ifSave) {
                    val miniProgramAppInfoDao = MiniProgramAppInfoDao()
                    miniProgramAppInfoDao.appId = response.data.appId
                    miniProgramAppInfoDao.version = response.data.appVersion
                    miniProgramAppInfoDao.appInfo = response.data
                    // The current wall-clock time in milliseconds is saved with the record as its
                    // refresh time.
                    miniProgramAppInfoDao.lastRefreshTimestamp = System.currentTimeMillis()
                    MiniProgramAppSQLiteStorage(context).insertOrUpdateInfo(miniProgramAppInfoDao)
                }
                startWebContainer(response.data)
            }
    }
    /**
     * Runs on the handler and clears record.errorCode to mark success. It stores the model on the
     * container app, then pushes a window for the model's embeddedUrl with the custom parameters
     * and title bar setting. Any exception is logged and not rethrown; a null model gives a null
     * URL.
     */
    private fun startWebContainer(appModel: MiniProgramAppModel?) {
        handler?.post {
            try {
                record?.errorCode = ""
                containerContext?.containerApp?.miniProgramAppModel = appModel
                // prepare app success, jump to webview
                val realURL = appModel?.embeddedUrl
                pushWindow(
                    realURL, containerContext?.customParameters,
                    containerContext?.webContainerSetting?.pelnevanH5NGTitleBarUISetting, false, false
                )
            } catch (e: Exception) {
                GriverH5NGLogUtils.e(TAG, "startWebContainer", e)
            }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return initView(inflater)
    }

    /**
     * Stops the loading view before the base class is torn down.
     */
    override fun onDestroy() {
        loadingView?.stop()
        super.onDestroy()
    }

    /**
     * Chooses between the network-only debug path and the cache-first path. It is called once from
     * initView and again from the reload button on the error view.
     */
    fun reload() {
        // Local copy so that the IO lambda below reads this same context reference.
        val containerContext = this.containerContext
        // 1、调试模式：直接从网络拉取，不写入缓存
        if (containerContext?.containerApp?.isDebug == true) {
            val appId = containerContext?.containerApp?.requestAppId
            requestMiniAppModel(appId, false)
        } else {
            // 2、本地缓存找安装文件(跳转到webContainer)
            MiniProgramExecutor.getExecutor(MiniProgramExecutor.ExecutorType.IO).execute {
                val highestVersionInfo =
                    MiniProgramAppSQLiteStorage(context).selectAppInfoWithHighestVersion(containerContext?.containerApp?.appId)
                // Three cases follow. A record that is present and not expired opens directly with
                // no network call. An expired record is deleted, then the code falls through to a
                // fetch. No record at all goes straight to a fetch with saving turned on.
                if (highestVersionInfo != null && !highestVersionInfo.isExpire) {
                    startWebContainer(highestVersionInfo.appInfo)
                    return@execute
                } else if (highestVersionInfo != null) {
                    // 数据库中存在（已过期），则删除该信息
                    MiniProgramAppSQLiteStorage(context).deleteAppInfo(highestVersionInfo)
                }
                val appId = containerContext?.containerApp?.requestAppId
                requestMiniAppModel(appId, true)
            }
        }
    }

    /**
     * Posted to the handler: it stores the code on record, stops the loading view, fills tv_error
     * from a format string, and swaps the loading view for the error view. A null code is passed
     * to String.format as null.
     */
    fun showError(code: String?) {
        handler?.post {
            try {
                record?.errorCode = code
                loadingView?.stop()
                if (tvError != null) {
                    tvError!!.text =
                        String.format(
                            getString(R.string.pelnevan_h5_prepare_app_failed_error_code),
                            code
                        )
                }
                loadingView?.visibility = View.GONE

                errorView?.visibility = View.VISIBLE

            } catch (e: Exception) {
                GriverH5NGLogUtils.e(TAG, "showError", e)
            }
        }
    }

    /**
     * Posted to the handler: it shows and starts the loading view and hides the error view, the
     * reverse of showError.
     */
    fun showLoading() {
        handler?.post {
            try {
                loadingView?.visibility = View.VISIBLE
                loadingView?.start()
                errorView?.visibility = View.GONE
            } catch (e: Exception) {
                GriverH5NGLogUtils.e(TAG, "showLoading", e)
            }
        }
    }
}
