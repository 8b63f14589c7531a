/*
 * Serves two H5 bridge actions for the home page's fixed services. Each action first runs the
 * base-class checks and returns early if any of them fails. The save action reads a JSON list of
 * services from the request, parses it into MpcBean objects, marks the home services as edited and
 * stores the list as the favourites. The store action looks at which app-store link bean
 * LinkAppStoreHelper offers and replies with a store label.
 */
package my.com.dorrevia.home.h5.bridge

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.ariver.kernel.api.annotation.ThreadType
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.home.services.model.LinkAppStoreHelper
import my.com.dorrevia.home.services.mpc.DiskType
import my.com.dorrevia.home.services.mpc.HomeServicesHelper
import my.com.dorrevia.home.services.mpc.MpcBean
import my.com.dorrevia.home.services.mpc.repo.HomeServicesStorageRepository
import my.com.dorrevia.home.utils.LinkAppGalleryBean
import my.com.dorrevia.home.utils.LinkAppGalleryMpcBean
import my.com.dorrevia.home.utils.LinkPlayStoreBean
import my.com.dorrevia.home.utils.LinkPlayStoreMpcBean
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

/**
 * Home页固定服务
 */
class MpcHomeServiceBridge() : BaseBridge() {

    companion object {
        /**
         * google Play
         */
        const val STORE_GOOGLE_PLAY = "Google Play"

        /**
         * 华为Appgallery
         */
        const val STORE_HUAWEI = "Huawei AppGallery"
        /**
         * Returned when no store link can be shown, or when the bean matches neither store.
         */
        const val STORE_NONE = "none"

        const val EVENT_NOTIFY_HOME_SERVICE_RESULT = "tngdNotifyHomeServiceResult"

        const val EVENT_GET_APP_STORE_TYPE = "tngdGetAppStoreType"
    }


    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {

    }

    /**
     * 首页服务保存
     * @param param
     * @param apiContext
     * @param callback
     */
    @ActionFilter(EVENT_NOTIFY_HOME_SERVICE_RESULT)
    @ThreadType(ExecutorType.UI)
    fun notifyHomeServiceResult(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        // The checks run left to right and stop at the first one that fails, so the activity and
        // param checks are reached only with a valid callback.
        if (!isCallBackValid(callback) || !isActivityValid(apiContext, callback) || !isParamValid(
                param,
                callback
            )
        ) {
            return
        }
        try {
            //param 不为空（判空需要有基类传递）
            val mpcServiceList = param!!.getString("mpcServiceList")
            // A missing or empty list returns at once and leaves the stored favourites as they
            // are.
            if (mpcServiceList.isNullOrEmpty()) return
            // Malformed JSON throws here and lands in the catch, before the flag or the storage is
            // touched.
            val myTngdServices = JSON.parseArray(mpcServiceList, MpcBean::class.java)
            // The flag is set before the save, so it stays true even if saveMpcBeanList then
            // throws.
            HomeServicesHelper.mpcEditUpdate = true;
            //缓存到本地
            HomeServicesStorageRepository.getInstance().saveMpcBeanList(DiskType.FAVORITE, myTngdServices)
        } catch (e: Exception) {
            LogUtils.e(e, true)
        }
    }

    /**
     * 获取应用商店类型
     * @param param
     * @param apiContext
     * @param callback
     */
    @ActionFilter(EVENT_GET_APP_STORE_TYPE)
    @ThreadType(ExecutorType.UI)
    fun tngdGetAppStoreType(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        // No param check here, since this action never reads the request body.
        if (!isCallBackValid(callback) || !isActivityValid(apiContext, callback)) {
            return
        }

        // app商店类型
        var appStore = STORE_NONE

        // Example: canShow() is true and getServiceBean() returns LinkAppGalleryBean, so the reply
        // is "Huawei AppGallery"; if canShow() is false, or the bean matches neither pair, the
        // reply stays "none".
        val canShow = LinkAppStoreHelper.canShow()
        if (canShow) {
            val serviceBean = LinkAppStoreHelper.getServiceBean()
            if (serviceBean == LinkPlayStoreMpcBean || serviceBean == LinkPlayStoreBean) {
                appStore = STORE_GOOGLE_PLAY
            } else if (serviceBean == LinkAppGalleryMpcBean || serviceBean == LinkAppGalleryBean) {
                appStore = STORE_HUAWEI
            }
        }
        callback?.let {
            val response = JSONObject()
            // H5 receives {"app_store": "<label>"}.
            response.put("app_store", appStore)
            it.sendJSONResponse(response)
        }
    }
}
