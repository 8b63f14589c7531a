/*
 * Reads and watches the "asap" section of the ConfigCenter remote configuration, handing out the
 * JSON object stored under a caller's key. Only one listener for the section is registered at a
 * time: each registration removes the previous one, then adds a new one that pulls out the key and
 * passes it to the caller. Reads, registration and initialization checks swallow their errors.
 * They log through the optional logger extension when one is registered and fall back to null or
 * false.
 */
package com.alipay.plus.android.asap.base.common.amcs

import com.alipay.plus.android.asap.base.common.extension.AsapExtensionManager
import com.alipay.plus.android.asap.base.common.extension.AsapLoggerExtensionProxy
import com.iap.ac.config.lite.ConfigCenter
import com.iap.ac.config.lite.listener.sectionconfig.ISectionConfigListener
import org.json.JSONObject

object AsapAMcsConfig {

    /**
     * Holds the single registered listener, so a later call with any key replaces both the earlier
     * listener and its key.
     */
    private var sectionConfigListener: ISectionConfigListener? = null
    fun addLoggingAMcsConfigListener(key:String, listener: (JSONObject) -> Unit) {
        try {
            // Locking keeps the remove-then-add pair from interleaving between threads, which
            // could leave two listeners registered.
            synchronized("asap") {
                if (sectionConfigListener != null) {
                    ConfigCenter.getInstance().removeSectionConfigListener(sectionConfigListener!!)
                }
                sectionConfigListener = ISectionConfigListener { _, data, _ ->
                    try {
                        // Null data skips the callback; a failed lookup of the key jumps to the
                        // catch, so the callback is not invoked.
                        data?.getJSONObject(key)?.let {
                            listener(it)
                        }
                        val extensionProxy = AsapExtensionManager.get(
                            AsapLoggerExtensionProxy::class
                        )
                        extensionProxy?.also {
                            it.i(ASAPPluginCode, "ASAP AMcs SectionConfigListener: "+data?.getJSONObject(key))
                        }
                    } catch (e: Exception) {
                        val extensionProxy = AsapExtensionManager.get(
                            AsapLoggerExtensionProxy::class
                        )
                        extensionProxy?.also {
                            // Stack traces print only when a logger extension is present.
                            e.printStackTrace()
                            it.e(ASAPPluginCode, "ASAP AMcsConfig listener failed,${Unit}", e)
                        }
                    }
                }
                ConfigCenter.getInstance().addSectionConfigListener("asap", sectionConfigListener!!)
            }
        } catch (e: Throwable) {
            val extensionProxy = AsapExtensionManager.get(
                AsapLoggerExtensionProxy::class
            )
            extensionProxy?.also {
                e.printStackTrace()
                it.e(ASAPPluginCode, "ASAP AMcsConfig listener failed,${Unit}", e)
            }
        }
    }

    fun getAMcsConfig(key: String): JSONObject? {
        return try {
            val config = ConfigCenter.getInstance().getSectionConfig("asap")?.getJSONObject(key)
            val extensionProxy = AsapExtensionManager.get(
                AsapLoggerExtensionProxy::class
            )
            extensionProxy?.also { p ->
                p.i(ASAPPluginCode, "ASAP AMcs: $config")
            }
            config
        } catch (e: Throwable) {
            val extensionProxy = AsapExtensionManager.get(
                AsapLoggerExtensionProxy::class
            )
            extensionProxy?.also {
                e.printStackTrace()
                it.e(ASAPPluginCode, "ASAP get AMcsConfig failed,${Unit}")
            }
            null
        }
    }

    fun isInitialized(): Boolean {
        return try {
            // Any error from ConfigCenter is reported as not initialized.
            ConfigCenter.getInstance().isInitialized()
        } catch (e: Throwable) {
            false
        }
    }

    private const val ASAPPluginCode: String = "ASAP_SDK"
}
