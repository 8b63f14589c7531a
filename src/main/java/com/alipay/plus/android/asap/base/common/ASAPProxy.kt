/*
 * Holds one instance per interface class, created by reflection from an implementation class name
 * in set and looked up by get; get returns null until set has succeeded for that class.
 */
package com.alipay.plus.android.asap.base.common

import com.alipay.plus.android.asap.base.common.extension.AsapExtensionManager
import com.alipay.plus.android.asap.base.common.extension.AsapLoggerExtensionProxy
import java.util.concurrent.ConcurrentHashMap

class ASAPProxy {

  private val proxies: ConcurrentHashMap<Class<*>, Any> = ConcurrentHashMap<Class<*>, Any>()

  operator fun <T> get(proxyClazz: Class<T>): T? {
    return try {
      if (proxies.get(proxyClazz) != null) {
        proxies.get(proxyClazz) as T
      } else null
    } catch (e: Throwable) {
      val log = AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
      log?.e("ASAP_SDK", "$proxyClazz get proxy error")
      null
    }
  }

  fun <T> set(proxyClazz: Class<in T>, proxyImpl: String) {
    try {
      // Needs a public no-argument constructor; any failure is logged and leaves an earlier entry
      // for proxyClazz untouched.
      val instance = Class.forName(proxyImpl).getConstructor().newInstance()
      synchronized(proxies) {
        proxies.put(proxyClazz, instance)
      }
    } catch (e: Throwable) {
      val log = AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
      log?.e("ASAP_SDK", "$proxyImpl,set proxy error")
    }
  }
}
