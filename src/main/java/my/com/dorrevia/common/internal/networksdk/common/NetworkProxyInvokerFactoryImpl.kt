/*
 * Chooses which invoker chain the network SDK proxy uses for a called method, judging only by the
 * method's annotations. Any of RestGet, RestPost, H5RestGet or H5RestPost selects ApiSixChain.
 * Failing that, GetFileDownload selects FileDownloadChain, and otherwise null is returned.
 */
package my.com.dorrevia.common.internal.networksdk.common

import com.torlador.networksdk.apisix.ApiSixChain
import com.torlador.networksdk.common.annotation.H5RestGet
import com.torlador.networksdk.common.annotation.H5RestPost
import com.torlador.networksdk.common.annotation.RestGet
import com.torlador.networksdk.common.annotation.RestPost
import com.torlador.networksdk.common.proxy.INetworkProxyInvoker
import com.torlador.networksdk.filedownload.FileDownloadChain
import com.torlador.networksdk.filedownload.annotation.GetFileDownload
import java.lang.reflect.Method
import kotlin.reflect.KClass

class NetworkProxyInvokerFactoryImpl: INetworkProxyInvoker.Factory {

    private val getFileDownloadAnnotations: List<KClass<GetFileDownload>> = listOf(
            GetFileDownload::class
    )

    /**
     * Returns true as soon as any listed annotation class is present on the method; an empty list
     * gives false.
     */
    private fun isAnnotationPresent(annotations: List<KClass<out Annotation>>, method: Method): Boolean {
        if (annotations.isEmpty()) {
            return false
        }

        for (kc in annotations) {
            if (method.isAnnotationPresent(kc.java)) {
                return true
            }
        }

        return false
    }

    override fun get(
            method: Method,
            args: List<Any>?
    ): INetworkProxyInvoker<*, *>? {

        // new network post/get
        val restPostAnnotation = method.getAnnotation(RestPost::class.java)
        val restGetAnnotation = method.getAnnotation(RestGet::class.java)
        val h5PostAnnotation = method.getAnnotation(H5RestPost::class.java)
        val h5GetAnnotation = method.getAnnotation(H5RestGet::class.java)

        // The REST check runs first, so a method carrying both a REST annotation and
        // GetFileDownload goes to ApiSixChain; BasicNetworkTask methods match here.
        if (restPostAnnotation != null || h5PostAnnotation != null ||
                restGetAnnotation != null || h5GetAnnotation != null) {
            return ApiSixChain
        }

        //fileDownload/upload
        if (isAnnotationPresent(getFileDownloadAnnotations, method)) {
            return FileDownloadChain
        }

        // Null means neither chain applies to the method.
        return null
    }
}
