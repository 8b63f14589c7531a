/*
 * Builds runtime implementations of NetworkTask interfaces: create wraps an interface in a JDK
 * dynamic proxy, and its handler forwards every call to an invoker chosen by the factory stored in
 * init. Each call also packages fresh mobile info from login storage, environment info and
 * language settings. init must run before the first proxied call, because all proxies share the
 * lateinit factory.
 */
package my.com.dorrevia.common.internal

import com.torlador.networksdk.common.model.NetworkMobileInfo
import com.torlador.networksdk.common.model.NetworkPackagedData
import com.torlador.networksdk.common.model.NetworkTask
import com.torlador.networksdk.common.proxy.INetworkProxyInvoker
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import my.com.dorrevia.common.aliservice.amcs.deviceIdForApi6RequestHeaderContingency
import my.com.dorrevia.common.aliservice.amcs.utdidForSDK
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.opmpaasexpress.EnvInfoProvider
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.member.ILoginStorage

internal object NetworkTaskProxy {

    /**
     * Set by init; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var invokerFactory: INetworkProxyInvoker.Factory

    private class NetworkInvocationHandler(val taskClass: Class<out NetworkTask>): InvocationHandler {
        private fun packageData() : NetworkPackagedData {
            val info = provider(ILoginStorage::class.java).buildMobileInfo()
            return NetworkPackagedData(info)
        }

        /**
         * A method with no parameters gives a null list. If the factory has no invoker for the
         * method, or the invoker returns null, the call fails with IllegalArgumentException naming
         * the method and the interface.
         */
        override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any {
            @Suppress("UNCHECKED_CAST")
            val listArgs = args?.toList() as List<Any>?
            return invokerFactory.get(method, listArgs)
                ?.dynamicInvoke(method, taskClass, packageData(), listArgs)
                ?: throw IllegalArgumentException("can not resolve method ${method.name}" +
                                                        " in ${taskClass.name}")
        }
    }

    /**
     * Returns an empty string while the contingency switch is on, otherwise the SDK utdid.
     */
    private fun getDeviceId(): String {
        return if (deviceIdForApi6RequestHeaderContingency()) {
            ""
        } else {
            utdidForSDK
        }
    }

    fun ILoginStorage.buildMobileInfo() : NetworkMobileInfo {
        val envInfo = EnvInfoProvider.getEnvInfo()
        // A missing app version is sent as an empty string.
        return NetworkMobileInfo(getLoginId(), getAccountId(), getSessionId(), getProgramCode(), isAutoLogin(), isLogin(),
            envInfo.appVersion ?: "",
            TNGLanguageStoreManager.acceptLanguage, envInfo.toNetworkEnvInfo(), getDeviceId())
    }

    fun <T: NetworkTask> create(taskClass: Class<T>): T {
        // The unchecked cast holds because the proxy implements exactly taskClass.
        return Proxy.newProxyInstance(taskClass.classLoader, arrayOf(taskClass),
            NetworkInvocationHandler(taskClass)) as T
    }

    fun init(invokerFactory: INetworkProxyInvoker.Factory) {
        this.invokerFactory = invokerFactory
    }

}
