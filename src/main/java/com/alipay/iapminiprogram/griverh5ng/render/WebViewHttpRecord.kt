/*
 * Collects load metrics for one web container and reports them through the event utilities. At
 * construction it decides whether the local HTTP cache counts as enabled, from the container
 * setting, the app type and the remote manifest configuration. The first page start and the first
 * page finish are each reported once. Request and cache-hit counts stop changing after that first
 * finish, so they describe the first load. containerDestory reports, against the time recorded by
 * containerCreate, either the first load time, the last error time, or code "20000" when neither
 * is available.
 */
package com.alipay.iapminiprogram.griverh5ng.render

import android.text.TextUtils
import com.alipay.iapminiprogram.griverh5ng.api.log.PelnevanH5NGCacheRecord
import com.alipay.iapminiprogram.griverh5ng.api.navigation.PelnevanH5NGPageContext
import com.alipay.iapminiprogram.griverh5ng.api.navigation.PelnevanH5NGWebContainerAppType
import com.alipay.iapminiprogram.griverh5ng.api.navigation.PelnevanH5NGWebContainerContext
import com.alipay.iapminiprogram.griverh5ng.event.PelnevanH5EventUtils
import com.alipay.miniprogram.common.cache.MiniProgramManifestCacheManager

class WebViewHttpRecord (containerContext: PelnevanH5NGWebContainerContext?) {

    /**
     * true once
     */
    private var firstOnPageStart = false

    /**
     * true once
     */
    private var firstOnPageFinish = false

    /**
     * real errorCode
     */
    private var errorCode: String? = ""

    /**
     * number of requests before the first page finish
     */
    private var requestNumber: Int = 0

    /**
     * number of cache hits before the first page finish
     */
    private var cacheUsedNumber: Int = 0

    /**
     * performance
     */
    private var firstEnterContainerTime : Long = 0
    private var firstUrlLoadEnd : Long = 0
    private var firstUrlLoadBegin : Long = 0
    private var recordErrorTime : Long= 0
    var cacheEnable: Boolean

    var containerContext : PelnevanH5NGWebContainerContext? = null

    /**
     * All three must hold. For example, the setting is on, the app is not H5Online but its appId
     * is listed, and the manifest enable flag is true, so cacheEnable is true. If that flag is
     * false, cacheEnable is false. If there are no manifest configs, the switch stays true and
     * only H5Online apps qualify.
     */
    init {
        this.containerContext = containerContext
        // 0.cacheEnable
        var enable: Boolean = this.containerContext?.webContainerSetting?.pelnevanH5NGEnableLocalHTTPCache == true
        // 1.appId
        // container appType
        var isOnlineApp =
            this.containerContext?.containerApp?.appType == PelnevanH5NGWebContainerAppType.H5Online

        // 2.Cache configuration allows
        // Remote HTTP cache switch
        var criticalSwitch = true
        if (MiniProgramManifestCacheManager.getManifestConfigs() != null) {
            criticalSwitch = MiniProgramManifestCacheManager.getManifestConfigs().enable
            // A non-online app is only cached when its appId is listed in the configuration
            if (!isOnlineApp) {
                //appId
                val configs = MiniProgramManifestCacheManager.getManifestConfigs().configs
                configs?.let {
                    // Any matching entry is enough; duplicate entries change nothing.
                    for (configs1 in configs) {
                        val appId = configs1.appId
                        val appId1 = containerContext?.containerApp?.appId
                        if (appId == appId1) {
                            isOnlineApp = true
                        }
                    }
                }

            }
        }
        cacheEnable = enable && criticalSwitch && isOnlineApp
    }

    /**
     * A navigation start is reported on every call, but the page start and its begin time only on
     * the first call.
     */
    fun beginRecord(url: String?,pageContext: PelnevanH5NGPageContext?) {
        PelnevanH5EventUtils.onNavigationStart(containerContext,pageContext);
        if (!firstOnPageStart) {
            firstOnPageStart = true
            firstUrlLoadBegin = System.currentTimeMillis()
            PelnevanH5EventUtils.onPageStart(url);
        }
    }

    /**
     * The errorCode passed here goes only into the events; containerDestory uses the value stored
     * by setErrorCode. Load time runs from the first beginRecord.
     */
    fun endRecord(url: String?,pageContext: PelnevanH5NGPageContext?,errorCode: String?,errorMessage: String?) {
        PelnevanH5EventUtils.onNavigationEnd(containerContext,pageContext,errorCode);
        if (!firstOnPageFinish) {
            firstOnPageFinish = true
            firstUrlLoadEnd = System.currentTimeMillis()
            var performance = (System.currentTimeMillis() - firstUrlLoadBegin)
            PelnevanH5EventUtils.onPageLoaded(
                url,
                PelnevanH5NGCacheRecord(cacheEnable, requestNumber, cacheUsedNumber),
                performance, errorCode, errorMessage)
        }
    }




    /**
     * Ignored after the first page finish, so the cache record covers only the first load.
     */
    fun requestNumberAdd(){
        if(!firstOnPageFinish){
            requestNumber += 1
        }
    }

    fun cacheUsedNumberAdd(){
        if(!firstOnPageFinish){
            cacheUsedNumber += 1
        }
    }

    /**
     * An empty code clears the error time, so containerDestory will not take its error branch. A
     * null code keeps a time, but the isEmpty check there skips that branch as well.
     */
    fun setErrorCode(errorCode: String?){
        this.errorCode = errorCode
        if(errorCode ==""){
            recordErrorTime = 0
        }else{
            recordErrorTime = System.currentTimeMillis()
        }
    }

    fun containerCreate(){
        firstEnterContainerTime = System.currentTimeMillis()
    }

    /**
     * For example, with containerCreate at 1000: a first load ending at 1800 reports 800 with an
     * empty code. Otherwise, an error stored at 1500 reports 500 with that code. Otherwise it
     * reports "20000" with 0.
     */
    fun containerDestory(){
        var errorCode = ""
        var performance : Long  = 0

        if(firstOnPageFinish && firstUrlLoadEnd > 0){
            errorCode = ""
            performance  = (firstUrlLoadEnd - firstEnterContainerTime)
        }else if(!TextUtils.isEmpty(this.errorCode) && recordErrorTime > 0){
            errorCode = this.errorCode.toString()
            performance  = (recordErrorTime - firstEnterContainerTime)
        }else {
            errorCode = "20000"
        }

        // Without a container context nothing is reported, and the values computed above are
        // discarded.
        val context = containerContext ?: return
        PelnevanH5EventUtils.onContainerLoaded(context.containerApp,PelnevanH5NGCacheRecord(cacheEnable, requestNumber, cacheUsedNumber),performance, errorCode)
    }

}
