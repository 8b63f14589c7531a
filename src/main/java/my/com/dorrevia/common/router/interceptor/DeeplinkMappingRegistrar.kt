package my.com.dorrevia.common.router.interceptor

import android.content.Context
import my.com.dorrevia.common.aliservice.link.TngRouterInitHelper

/**
 * The deeplink mapping table of this build: registers every micro app of the app's mapping asset
 * (app_minify.json) with the micro-app manager.
 */
class DeeplinkMappingRegistrar(private val context: Context) {

    fun execute() {
        TngRouterInitHelper().initPreInstalledApp(context)
    }
}
