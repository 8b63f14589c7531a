/*
 * Maps each extension interface to an implementation class and lazily creates one cached instance
 * per interface for callers of get. The init block first registers three default implementations,
 * then tries to load a class by name through reflection and adds the pairs from its
 * getAllExtension map; those pairs replace defaults for the same interface, and any failure there
 * is ignored. A call to get reads the instance cache first, then builds an instance through the
 * mapped class's no-argument constructor and caches it, returning null when either step fails.
 */
package com.alipay.plus.android.asap.base.common.extension

import com.alipay.plus.android.asap.base.common.AsapLoggerExtensionImp
import com.alipay.plus.android.asap.base.common.images.AsapImageProviderExtension
import com.alipay.plus.android.asap.base.common.network.NetworkHttpURLConnectImp
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

/**
 * 用于管理多个第三方库的实现类.
 * 这是默认的基类的设计，需要第三方接入的代理模式
 *
 */
object AsapExtensionManager {


    /**
     * Keys are interface classes and values are implementation classes; the Class overload of
     * register converts to KClass, so both overloads share the same keys.
     */
    private val proxyClasses: ConcurrentHashMap<KClass<*>, KClass<*>> = ConcurrentHashMap()

    /**
     * Holds both lazily created instances and those passed to register(type, proxy); get consults
     * this map before proxyClasses.
     */
    private val proxyInstances: ConcurrentHashMap<KClass<*>, Any> = ConcurrentHashMap()

    init {
        register(AsapLoggerExtensionProxy::class, AsapLoggerExtensionImp::class)
        register(INetworkExtensionProxy::class, NetworkHttpURLConnectImp::class)
        register(AsapImageProviderExtensionProxy::class, AsapImageProviderExtension::class)
        //通过反射加载的内部类注册额外的扩展实现，类不存在时忽略
        try {
            // If this class is absent, the exception is caught below and only the three defaults
            // stay registered.
            val clazz = Class.forName("com.alipay.plus.android.asap.AsapExtensionManagerTemporary")
            val instance: Any = clazz.getConstructor().newInstance()
            val getAllExtension: Method = instance.javaClass.getMethod("getAllExtension")
            val result: Any? = getAllExtension.invoke(instance)

            if (result is Map<*, *>) {
                result.entries.forEach {
                    val key = it.key
                    val value = it.value
                    // Entries whose key or value is null or not a KClass are skipped; the rest are
                    // kept.
                    if (key == null || value == null ||
                        key !is KClass<*> || value !is KClass<*>) {
                        return@forEach
                    }
                    proxyClasses[key as KClass<AsapExtensionProxy>] = value as KClass<AsapExtensionProxy>
                }
            }
        } catch (e: Throwable) {

        }
    }

    /**
     * 创建第三方实现类的实例
     */
    private fun createExtension(kClass: KClass<*>): Any? {
        synchronized(proxyClasses) {
            val proxyClass: KClass<*>? = this.proxyClasses.get(kClass)
            return if (proxyClass != null) {
                try {
                    // The implementation needs a no-argument constructor; if it is missing or
                    // throws, null is returned and get also returns null.
                    val constructor = proxyClass.java.getDeclaredConstructor()
                    constructor.newInstance()
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
        }
    }

    /**
     * 外部获取方式，根据KClass类型获取实现类的代理
     */
    @Suppress("UNCHECKED_CAST")
    operator fun <T : Any> get(extensionClazz: KClass<T>): T? {
        try {
            val proxyInstance: Any? =
                this.proxyInstances.get(extensionClazz)
            if (proxyInstance != null) {
                return proxyInstance as T
            }
            val instance: Any? =
                createExtension(extensionClazz)
            if (instance != null) {
                // A null result is not cached, so the next get for the same type tries
                // construction again.
                this.proxyInstances[extensionClazz] = instance
                return instance as T
            }
            return null
        } catch (e: Throwable) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * 接口和实现类的KClass注册方式，也是提供给外部注册方式
     */
    fun <K : AsapExtensionProxy, V : K> register(
        type: KClass<K>,
        proxyClazz: KClass<V>,
    ) {
        // Once get has cached an instance for this type, changing the class mapping here no longer
        // changes what get returns.
        proxyClasses[type] = proxyClazz
    }

    /**
     * 接口和实现类的Class注册方式，也是提供给外部注册方式
     */
    fun <K : AsapExtensionProxy, V : K> register(
        type: Class<K>,
        proxyClazz: Class<V>,
    ) {
        proxyClasses[type.kotlin] = proxyClazz.kotlin
    }

    /**
     * 直接注册接口对应的已创建好的实例
     */
    fun <T : AsapExtensionProxy> register(type: KClass<T>, proxy: T) {
        proxyInstances[type] = proxy
    }

}
