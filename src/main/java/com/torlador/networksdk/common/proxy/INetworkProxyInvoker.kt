/*
 * Declares how a reflected method call is turned into a network response, and a factory that picks
 * an invoker for each method and argument list.
 */
package com.torlador.networksdk.common.proxy

import com.torlador.networksdk.common.model.NetworkPackagedData
import com.torlador.networksdk.common.model.NetworkTask
import java.io.IOException
import java.lang.reflect.Method
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException

interface INetworkProxyInvoker<REQUEST, RESPONSE> {
	@Throws(IOException::class, InterruptedException::class, NoSuchAlgorithmException::class, CertificateException::class)
	fun dynamicInvoke(method: Method, taskClass: Class<out NetworkTask>, packagedData: NetworkPackagedData, args: List<Any>?): RESPONSE

	interface Factory {
		/**
		 * The result is nullable, so callers must handle getting no invoker back.
		 */
		fun get(method: Method, args: List<Any>?): INetworkProxyInvoker<*, *>?
	}
}
