/*
 * Bundles what a running container needs: its app, Android context, settings, custom parameters
 * and event listener. closeContainer finishes the context only if it is an Activity and otherwise
 * does nothing.
 */
package com.alipay.iapminiprogram.griverh5ng.api.navigation

import android.app.Activity
import android.content.Context
import com.alipay.iapminiprogram.griverh5ng.api.PelnevanH5NGWebContainerSetting
import com.alipay.iapminiprogram.griverh5ng.api.log.PelnevanH5NGWebContainerEventListener

class PelnevanH5NGWebContainerContext(var containerApp: PelnevanH5NGWebContainerApp, var context: Context, var webContainerSetting: PelnevanH5NGWebContainerSetting, var customParameters: Map<String, Any>?, var eventListener: PelnevanH5NGWebContainerEventListener?){

    /**
     * 关闭容器
     */
    fun closeContainer(){
        (context as? Activity)?.finish()
    }
}
