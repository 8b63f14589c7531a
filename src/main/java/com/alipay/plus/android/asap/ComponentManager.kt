/*
 * Keeps a registry of SDK components keyed by protocol interface and starts them from an assets
 * JSON configuration. The companion's init reads ASAPLocalConfiguration.json and picks the entry
 * whose business matches the shared ASAP manager's code. It then applies debug-only URL overrides
 * and runs the instance init. That init registers implementation class names in asapProxy and
 * initializes the logger, business, widget and, for ASAP, mini-program components in that order.
 * The isInit flag records whether that sequence finished without throwing, and the getters check
 * it before handing out real components or fallbacks.
 */
package com.alipay.plus.android.asap

import android.app.Application
import android.text.TextUtils
import androidx.annotation.Keep
import com.alipay.plus.android.asap.base.ASAPBusinessComponentProtocol
import com.alipay.plus.android.asap.base.ASAPWidgetComponentProtocol
import com.alipay.plus.android.asap.base.ComponentASAPMiniProgramProtocol
import com.alipay.plus.android.asap.base.ComponentLoggable
import com.alipay.plus.android.asap.base.IComponentManager
import com.alipay.plus.android.asap.base.common.ASAPProxy
import com.alipay.plus.android.asap.base.common.AsapLoggerExtensionImp
import com.alipay.plus.android.asap.base.common.ComponentError
import com.alipay.plus.android.asap.base.common.ConfigUtils
import com.alipay.plus.android.asap.base.common.callback.IntiCallBack
import com.alipay.plus.android.asap.base.common.config.AssetsConfiguration
import com.alipay.plus.android.asap.base.common.config.Business
import com.alipay.plus.android.asap.base.common.config.Configuration
import com.alipay.plus.android.asap.base.common.datastorage.BehaviorDataStorage
import com.alipay.plus.android.asap.base.common.extension.AsapExtensionManager
import com.alipay.plus.android.asap.base.common.extension.AsapLoggerExtensionProxy
import com.alipay.plus.android.asap.base.common.tools.AsapExecutorUtils
import com.alipay.plus.android.asap.base.common.tools.ExecutorType
import com.alipay.plus.android.asap.base.initialization.ASAPBusinessComponentInitialization
import com.alipay.plus.android.asap.base.initialization.ASAPMiniProgramComponentInitialization
import com.alipay.plus.android.asap.base.initialization.ASAPWidgetComponentInitialization
import com.alipay.plus.android.asap.base.initialization.ComponentLoggableInitialization
import com.alipay.plus.android.asap.fallback.FallbackLoggerComponent
import com.alipay.plus.android.asap.fallback.FallbackWidgetComponent

@Keep
open class ComponentManager constructor(business: Business):IComponentManager {
    private val componentBusiness: Business
    /**
     * Keyed by protocol class. init stores implementation class names here, and the getters read
     * components back through get.
     */
    var asapProxy = ASAPProxy()
    /**
     * Only init assigns this. It becomes true after every step completes and false again if any
     * step throws, so a failed re-init switches the getters back to fallbacks.
     */
    var isInit = false
    init {
        componentBusiness = business
    }

    /**
     * Each component's init runs only if the proxy returns an object that implements the matching
     * initialization interface. Otherwise that step is skipped silently and still counts as
     * success.
     */
    private fun init(application: Application, assetConfig: AssetsConfiguration): Boolean {
        try {
            asapProxy.set(ComponentLoggable::class.java,"com.alipay.plus.android.asap.log.LogComponent")
            asapProxy.set(ASAPBusinessComponentProtocol::class.java,"com.alipay.plus.android.asap.business.ASAPBusinessComponent")
            asapProxy.set(ASAPWidgetComponentProtocol::class.java,"com.alipay.plus.android.asap.widget.WidgetComponent")
            val componentLoggable = asapProxy.get(ComponentLoggable::class.java)
            if (componentLoggable != null && componentLoggable is ComponentLoggableInitialization) {
                componentLoggable.init(application,assetConfig,this)
            }
            val asapBusinessComponentProtocol = asapProxy.get(ASAPBusinessComponentProtocol::class.java)
            if (asapBusinessComponentProtocol != null && asapBusinessComponentProtocol is ASAPBusinessComponentInitialization) {
                asapBusinessComponentProtocol.init(application,assetConfig,this)
            }
            val asapWidgetComponentProtocol = asapProxy.get(ASAPWidgetComponentProtocol::class.java)
            if (asapWidgetComponentProtocol != null && asapWidgetComponentProtocol is ASAPWidgetComponentInitialization) {
                asapWidgetComponentProtocol.init(application,this)
            }
            // Only the ASAP business registers the mini-program component. Its init receives just
            // this manager, with no application or asset configuration.
            if(componentBusiness == Business.ASAP){
                asapProxy.set(ComponentASAPMiniProgramProtocol::class.java,"com.alipay.plus.android.asap.miniprogram.ASAPMiniProgramComponent")
                val componentASAPMiniProgramProtocol = asapProxy.get(ComponentASAPMiniProgramProtocol::class.java)
                if (componentASAPMiniProgramProtocol != null && componentASAPMiniProgramProtocol is ASAPMiniProgramComponentInitialization) {
                    componentASAPMiniProgramProtocol.init(this)
                }
            }
            isInit = true
        } catch (e: Exception) {
            isInit = false
            AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.e("ASAP_SDK", "ASAP initialization failed", e)
        } catch (e: Throwable) {
            isInit = false
            AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.e("ASAP_SDK", "ASAP initialization failed", e)
        }
        return isInit
    }

    override fun business(): Business {
       return componentBusiness
    }

    /**
     * This string is the key that selects the assets entry and scopes behavior storage. For the
     * singleton it is the string form of Business.ASAP.
     */
    override fun businessCode(): String {
        return componentBusiness.toString()
    }

    override fun getComponentLoggable(): ComponentLoggable {
        // Falls back when init has not succeeded or the proxy yields null. Each such call creates
        // a new FallbackLoggerComponent.
        return if (isInit && asapProxy.get(ComponentLoggable::class.java) != null) {
            asapProxy.get(ComponentLoggable::class.java) as ComponentLoggable
        } else {
            FallbackLoggerComponent()
        }
    }

    /**
     * Reads the companion's shared field, so every instance sees the value from the most recent
     * init call, or null if init has never run.
     */
    override fun getConfiguration():Configuration? {
       return ComponentManager.configuration
    }

    override fun getWidgetComponent(): ASAPWidgetComponentProtocol {
        return if (isInit && asapProxy.get(ASAPWidgetComponentProtocol::class.java) != null) {
            asapProxy.get(ASAPWidgetComponentProtocol::class.java) as ASAPWidgetComponentProtocol
        } else {
            // Unlike the logger and business getters, this fallback path also logs a warning.
            AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.w("ASAP_SDK", "Before using ASAPWidgetComponent, please complete the initialization configuration first")
            FallbackWidgetComponent()
        }
    }

    companion object {
        private var configuration: Configuration? = null
        /**
         * Kotlin's default lazy is synchronized, so every caller gets the same
         * ASAPComponentManager, built with Business.ASAP.
         */
        private val asapLazy by lazy { ASAPComponentManager(Business.ASAP) }


        fun getASAP(): ASAPComponentManager {
            return asapLazy
        }

        /**
         * Reads the assets configuration and initializes the components of the ASAP business.
         */
        fun init(application: Application, configuration: Configuration?, init: IntiCallBack? = null) {
            // Stored before the lock and before any check, so the value is kept even when loading
            // fails further down.
            this.configuration = configuration
            // The logger receives the application context before the first log call below.
            if(AsapExtensionManager.get(AsapLoggerExtensionProxy::class) != null && AsapExtensionManager.get(AsapLoggerExtensionProxy::class) is AsapLoggerExtensionImp){
                (AsapExtensionManager.get(AsapLoggerExtensionProxy::class) as AsapLoggerExtensionImp).setInit(application.applicationContext)
            }
            AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.d("ASAP_SDK", "Start initializing and reading assets files")
            // Locking on the singleton serializes concurrent init calls. Each call still rereads
            // the assets and reruns component init.
            synchronized(getASAP()) {
                //Get the configuration file of ASAPLocal from assets
                val mockConfig = ConfigUtils.getMockConfig(application, "ASAPLocalConfiguration.json")
                // A missing or empty file ends here with INIT_CONFIG_FILE_ERROR. The return leaves
                // the whole function, so onSuccess is skipped.
                if (mockConfig == null || mockConfig.isEmpty()) {
                    AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.d("ASAP_SDK", "Initialization failed, assets file not found")
                    init?.onFailure(ComponentError.INIT_CONFIG_FILE_ERROR.code,ComponentError.INIT_CONFIG_FILE_ERROR.massage)
                    return
                }
                val configList = ConfigUtils.getConfigsList(mockConfig)
                if (configList.isEmpty()) {
                    AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.d("ASAP_SDK", "Initialization failed, Configuration file parsing failed")
                    init?.onFailure(ComponentError.INIT_CONFIG_PARSING_ERROR.code,ComponentError.INIT_CONFIG_PARSING_ERROR.massage)
                    return
                }
                var assetsConfiguration: AssetsConfiguration? = null
                // If several entries share the business code, the last one wins. For example, with
                // two "ASAP" entries the second is selected.
                configList.forEach {
                    if (TextUtils.equals(it.business, getASAP().businessCode())) {
                        assetsConfiguration = it
                    }
                }
                if (assetsConfiguration == null) {
                    AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.d("ASAP_SDK", "${getASAP().businessCode()} initialization failed, Unable to find the configuration for 'business:${getASAP().businessCode()}'")
                    init?.onFailure(ComponentError.INIT_CONFIG_NOT_ASAP_ERROR.code,ComponentError.INIT_CONFIG_NOT_ASAP_ERROR.massage)
                    return
                }

                //Configure log reporting address
                val logUploadURL = configuration?.ASAPConfiguration?.logUploadURL
                // The override applies only when configuration is non-null, isDebug is true and
                // the URL is non-empty. With isDebug false, the URL from assets stays in the
                // parsed entry.
                if (logUploadURL != null && logUploadURL.isNotEmpty() && configuration != null && configuration.isDebug) {
                    assetsConfiguration!!.logUploadURL = logUploadURL
                }
                //Configure RPC address
                val rpcURL = configuration?.ASAPConfiguration?.rpcURL
                // Same rule as the log URL: a non-debug configuration or an empty rpcURL leaves
                // the value from assets untouched.
                if (rpcURL != null && rpcURL.isNotEmpty() && configuration != null && configuration.isDebug) {
                    assetsConfiguration!!.rpcURL = rpcURL
                }
                AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.d("ASAP_SDK", "${getASAP().businessCode()} starts initialization")
                // False means a component step threw. isInit is then false, the getters return
                // fallbacks, and the callback gets COMPONENT_INIT_ERROR.
                if (!(getASAP() as ComponentManager).init(application, assetsConfiguration!!)) {
                    AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.d("ASAP_SDK", "${getASAP().businessCode()} initialization failed, component initialization failed")
                    init?.onFailure(ComponentError.COMPONENT_INIT_ERROR.code,ComponentError.COMPONENT_INIT_ERROR.massage)
                    return
                }
                // Behavior storage is set up on the NETWORK executor and nothing here waits for
                // it, so onSuccess may run before it finishes.
                AsapExecutorUtils.getExecutor(ExecutorType.NETWORK).execute {
                    initBehaviorStorage(application)
                }
                AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.d("ASAP_SDK", "${getASAP().businessCode()} Initialized successfully")
            }
            // onSuccess fires only when the component init inside succeeded.
            init?.onSuccess()
        }

        private fun initBehaviorStorage(application: Application) {
            // Storage is scoped by the singleton's business code and uses the application context
            // rather than the Application itself.
            BehaviorDataStorage.get().init(application.applicationContext, getASAP().businessCode())
        }
    }
}
