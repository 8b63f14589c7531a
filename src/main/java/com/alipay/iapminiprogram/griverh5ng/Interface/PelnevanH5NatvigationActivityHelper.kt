/*
 * Declares what a navigation activity gives to the code it hosts: its web container context, a
 * handler, foreground state, an HTTP record, the current fragment and registration of permission
 * callbacks.
 */
package com.alipay.iapminiprogram.griverh5ng.Interface

import android.os.Handler

import androidx.fragment.app.Fragment

import com.alipay.iapminiprogram.griverh5ng.api.navigation.PelnevanH5NGWebContainerContext
import com.alipay.iapminiprogram.griverh5ng.render.WebViewHttpRecord
import com.alipay.iapminiprogram.griverh5ng.utils.PermissionUtils

interface PelnevanH5NatvigationActivityHelper {
    fun getH5NGWebContainerContext(): PelnevanH5NGWebContainerContext?
    fun getHandler(): Handler
    val foreground: Boolean
    fun addRequestPermissionCallBack(code: Int, permRequestCallback: PermissionUtils.IPermissionRequestCallback)
    fun getRecord(): WebViewHttpRecord?
    fun getCurrentFragment(): Fragment?
}
