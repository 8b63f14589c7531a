/*
 * Describes the app that a container opens from a URL. The init block asks MiniProgramCommonParam
 * to parse the URL. When that yields an app id, the type switches from H5Online to H5Plus, and the
 * id, request id and debug flag are copied. Setting the app model recomputes isTinyAPP.
 */
package com.alipay.iapminiprogram.griverh5ng.api.navigation

import com.alipay.miniprogram.common.MiniProgramCommonParam
import com.alipay.miniprogram.common.model.app.MiniProgramAppModel

/**
 * @param url loading app url
 */
class PelnevanH5NGWebContainerApp(url: String) {

    var isTinyAPP = false

    var miniProgramAppModel: MiniProgramAppModel? = null
        set(value) {
            field = value
            // 判断是否是 TinyApp
            val clientParams = value?.extendInfos?.getJSONObject("clientParams")
            // isTinyAPP ends up true only when extendInfos holds clientParams whose appSourceTag
            // equals "1"; a null model or missing clientParams sets it to false.
            val appSourceTag = if(value != null && clientParams != null) {
                clientParams.getString("appSourceTag")
            } else{
                null
            }
            isTinyAPP = (appSourceTag == "1")
        }

    var originUrl = url

    var appType = PelnevanH5NGWebContainerAppType.H5Online

    var appId: String? = null

    var requestAppId: String? = null

    var isDebug = false

    init {
        MiniProgramCommonParam.getMiniProgramAppId(url)?.let {
            appType = PelnevanH5NGWebContainerAppType.H5Plus
            appId = it.appId
            requestAppId = it.requestId
            isDebug = it.isDebug
        }
    }
}
