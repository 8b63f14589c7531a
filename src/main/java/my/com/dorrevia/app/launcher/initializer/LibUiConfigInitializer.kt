/*
 * Configures the shared UI kits at main-process startup. The base UI library gets its logger and
 * typeface converter, and the input-view save-state switch is set. UikitV2 and the
 * service-provider kit share one translation object backed by translate. The service-provider kit
 * also gets a logger mapped onto LogUtils, and the map service is given a PetalMapsProvider. It
 * declares false for create-on-main-thread and true for wait-on-main-thread.
 */
package my.com.dorrevia.app.launcher.initializer

import android.content.Context
import android.os.Build
import com.torlador.uikitsdk.view.initLibUiConfig
import com.torlador.uikitsdk.view.isInputViewSaveStateDisable
import my.com.dorrevia.app.launcher.initializer.base.MainProcessOnlyStartUp
import my.com.dorrevia.common.LibUiLogger
import my.com.dorrevia.common.TypeFaceConverter
import my.com.dorrevia.common.aliservice.amcs.isInputViewSaveStateContingency
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.maps.PetalMapsProvider
import my.com.dorrevia.plugin_service_provider.common.IServiceProviderLog
import my.com.dorrevia.plugin_service_provider.common.IServiceProviderTranslationProvider
import my.com.dorrevia.plugin_service_provider.common.ServiceProviderInit
import my.com.dorrevia.plugin_service_provider.maps.MapService
import my.com.dorrevia.uikit_v2.common.utils.UikitV2Init
import my.com.dorrevia.uikit_v2.util.translation.TranslationProvider

class LibUiConfigInitializer : MainProcessOnlyStartUp() {

    override fun callCreateOnMainThread() = false

    override fun waitOnMainThread() = true

    override fun initialize(context: Context) {
        initLibUiConfig(LibUiLogger, TypeFaceConverter())

        //应急开关开启或系统版本低于M时禁用inputView SaveState
        isInputViewSaveStateDisable = isInputViewSaveStateContingency || Build.VERSION.SDK_INT < Build.VERSION_CODES.M

        // The Compose kit and the location/map service kit read their copy from the app's
        // language store; the map kit opens the Petal map when the device has it.
        UikitV2Init.initSdk(KitTranslation, null)
        ServiceProviderInit.initSdk(KitTranslation, ServiceProviderLog)
        MapService.registerProvider(PetalMapsProvider())
    }

    /** The app's copy for the kits: the store's text for the key, else the given default. */
    private object KitTranslation : TranslationProvider, IServiceProviderTranslationProvider {
        override fun getTranslatedString(key: String, defaultStr: String): String = translate(key, defaultStr)

        override fun getTranslatedString(key: String, resId: Int): String = translate(key, resId)

        /**
         * Each placeholder is added to the builder in list order, then build is applied to the
         * translated template; an empty list adds nothing, and build gets the template alone.
         */
        override fun getTranslatedString(key: String, defaultStr: String, placeholders: List<String>): String =
            TNGLangPlaceHolderBuilder().apply { placeholders.forEach { addPlaceHolderText(it) } }
                .build(translate(key, defaultStr))
    }

    /**
     * Routes the service-provider kit's logging to LogUtils: plain log goes out at info level, and
     * the two crashlytics calls go out at error and warning level.
     */
    private object ServiceProviderLog : IServiceProviderLog {
        override fun log(message: String) = LogUtils.i(message)

        override fun crashlyticsLogE(message: String) = LogUtils.e(message)

        override fun crashlyticsLogW(message: String) = LogUtils.w(message)

        /**
         * Writes one warning line, for example key "k", message "m" and extraInfo {a=1} give "k: m
         * {a=1}", then logs the exception as an error only when one is given.
         */
        override fun logToServer(key: String, message: String, exception: Exception?, extraInfo: Map<String, String>) {
            LogUtils.w("$key: $message $extraInfo")
            exception?.let { LogUtils.e(it, true) }
        }
    }

}
