package com.alipay.iapminiprogram.griverh5ng.api.log

import com.alipay.iapminiprogram.griverh5ng.api.jsapi.PelnevanH5NGJSAPIError
import com.alipay.iapminiprogram.griverh5ng.api.navigation.PelnevanH5NGNavigationDecision
import com.alipay.iapminiprogram.griverh5ng.api.navigation.PelnevanH5NGPageContext
import com.alipay.iapminiprogram.griverh5ng.api.navigation.PelnevanH5NGWebContainerContext

/**
 * 容器环境事件监听，用于接收容器环境事件，如容器初始化等
 */
interface PelnevanH5NGWebContainerEventListener {
    /**
     * 容器已创建/打开
     */
    fun onContainerOpen(containerContext: PelnevanH5NGWebContainerContext?)

    /**
     * 容器已关闭
     */
    fun onContainerClose(containerContext: PelnevanH5NGWebContainerContext?)

    /**
     * 页面即将导航
     * @return 返回是否需要加载当前页面
     */
    fun shouldNavigate(currentUrl: String, containerContext : PelnevanH5NGWebContainerContext?, pageContext: PelnevanH5NGPageContext?): PelnevanH5NGNavigationDecision.PelnevanH5NGNavigationDecisionState?

    /**
     * 开始导航，已有 URL，页面开始加载
     */
    fun onNavigationStart(pageContext : PelnevanH5NGPageContext?)

    /**
     * 结束导航，页面加载完毕，成功失败都会有这个通知
     */
    fun onNavigationEnd(pageContext: PelnevanH5NGPageContext?, errorCode: String?)

    /**
     * JSAPI执行完成
     */
    fun onJSAPIInvokeEnd(jsapiName: String, duration: Long, jsapiError: PelnevanH5NGJSAPIError?)
}
