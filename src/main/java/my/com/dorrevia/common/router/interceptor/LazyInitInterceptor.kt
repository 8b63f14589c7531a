package my.com.dorrevia.common.router.interceptor

import android.content.Context

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.link.TngRouterInitHelper
import my.com.dorrevia.common.util.LogUtils

// Registers deeplink mappings; on failure falls back to initializing the pre-installed apps.
fun registerDeeplinkMappings(appContext: Context = ClientHelper.client.context) {
    try {
        val registrar = DeeplinkMappingRegistrar(appContext)
        registrar.execute()
    } catch (t: Throwable) {
        // Any Throwable, including errors, triggers the fallback; logging runs after it, so a
        // throwing fallback is never logged.
        TngRouterInitHelper().initPreInstalledApp(appContext)
        LogUtils.e(t, true)
    }
}
