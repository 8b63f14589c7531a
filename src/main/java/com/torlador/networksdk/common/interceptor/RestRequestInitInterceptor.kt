/*
 * Prepares a REST request from the invoked method's annotations and arguments. It uses H5RestGet,
 * H5RestPost, RestGet or RestPost to derive requestPath, sanitizes that path, then picks the body
 * argument and stores it as rawRequest. Method annotations come from methodAnnotationsIndexMap and
 * argument positions from argAnnotationsIndexMap, both keyed by annotation simple name. Only
 * requestDetail is changed before the chain continues.
 */
package com.torlador.networksdk.common.interceptor

import app.malwarescan.NativeBridge
import com.torlador.networksdk.common.annotation.H5RequestSubUrl
import com.torlador.networksdk.common.annotation.H5RestGet
import com.torlador.networksdk.common.annotation.H5RestPost
import com.torlador.networksdk.common.annotation.RequestBody
import com.torlador.networksdk.common.annotation.RestGet
import com.torlador.networksdk.common.annotation.RestPost
import com.torlador.networksdk.common.model.NetworkChain
import com.torlador.networksdk.common.model.NetworkInterceptor
import com.torlador.networksdk.common.model.NetworkRequest
import com.torlador.networksdk.common.model.NetworkRequestDetail
import com.torlador.networksdk.common.model.NetworkResponse
import com.torlador.networksdk.common.utils.networkSdkLog
import com.torlador.networksdk.common.utils._String

/**
 * The net requestDetail/responseDetail Rest接口请求拦截器
 */
class RestRequestInitInterceptor : NetworkInterceptor {

    override fun intercept(chain: NetworkChain): NetworkResponse {
        networkSdkLog(NativeBridge.getString(689))
        val requestDetail: NetworkRequestDetail = chain.networkChainInfo.requestDetail
        // 请求路径初始化
        initRestInfo(requestDetail)
        return chain.next()
    }

    private fun initRestInfo(requestDetail: NetworkRequestDetail) {
        // methodAnnotationsIndexMap must be non-null. Its values are the annotation instances
        // themselves, whereas argAnnotationsIndexMap holds argument indices.
        val h5RestGet: H5RestGet? = requestDetail.methodAnnotationsIndexMap!![H5RestGet::class.java.simpleName]?.run {
            networkSdkLog(NativeBridge.getString(683) + javaClass.simpleName)
            this as H5RestGet
        }

        val h5RestPost: H5RestPost? = requestDetail.methodAnnotationsIndexMap!![H5RestPost::class.java.simpleName]?.run {
            networkSdkLog(NativeBridge.getString(683) + javaClass.simpleName)
            this as H5RestPost
        }

        val restGet: RestGet? = requestDetail.methodAnnotationsIndexMap!![RestGet::class.java.simpleName]?.run {
            networkSdkLog(NativeBridge.getString(683) + javaClass.simpleName)
            this as RestGet
        }

        val restPost: RestPost? = requestDetail.methodAnnotationsIndexMap!![RestPost::class.java.simpleName]?.run {
            networkSdkLog(NativeBridge.getString(683) + javaClass.simpleName)
            this as RestPost
        }

        // The H5 case is tested first, then RestGet before RestPost, so if both Rest annotations
        // are present GET wins. If none of the four matches, a fixed fallback string is used. For
        // example, a lone RestPost whose subUrl differs from the H5 marker yields restPost.subUrl.
        val requestPath = when {
            // In the H5 case the path comes from an argument rather than the annotation. Calling
            // toString() on a null argument gives the text "null", which then becomes the path.
            isH5RestPost(h5RestPost, restPost) || isH5RestGet(h5RestGet, restGet) -> getH5RequestSubUrl(requestDetail).toString()
            restGet != null -> restGet.subUrl
            restPost != null -> restPost.subUrl
            else -> {
                networkSdkLog(NativeBridge.getString(684))
                NativeBridge.getString(685)
            }
        }
        requestDetail.requestPath = with(_String) { requestPath.sanitizeRequestPath() }

        initRequestBody(requestDetail)
    }

    private fun isH5RestPost(h5RestPost: H5RestPost?, restPost: RestPost?): Boolean {
        // A plain RestPost whose subUrl equals the string from getString(687) is treated as H5
        // too. isH5RestGet applies the same rule to RestGet with getString(686).
        return h5RestPost != null || restPost?.subUrl == NativeBridge.getString(687)
    }

    private fun isH5RestGet(h5RestGet: H5RestGet?, restGet: RestGet?): Boolean {
        return h5RestGet != null || restGet?.subUrl == NativeBridge.getString(686)
    }

    private fun initRequestBody(requestDetail: NetworkRequestDetail) {
        val requestBody: Any? = getRequestBody(requestDetail)
        networkSdkLog(NativeBridge.getString(682) + requestBody)
        requestBody?.let {
            // A body that is not a NetworkRequest throws ClassCastException. A null body leaves
            // rawRequest unchanged.
            requestDetail.rawRequest = it as NetworkRequest
        }
    }

    /**
     * The argument indexed under RequestBody wins. If there is no such index, or that argument is
     * null, args[0] is used, and null args gives null. For example, args = [req, cb] with no
     * RequestBody entry yields req. An empty args throws on get(0).
     */
    private fun getRequestBody(requestDetail: NetworkRequestDetail): Any? {
        return (if (requestDetail.args != null) {
            val requestBodyIndex: Int? = requestDetail.argAnnotationsIndexMap!![RequestBody::class.java.simpleName] as Int?
            if (requestBodyIndex != null) {
                val requestBody: Any? = requestDetail.args!![requestBodyIndex]
                networkSdkLog(NativeBridge.getString(681) + requestBody?.javaClass?.simpleName)
                requestBody
            } else null
        } else null)
            ?: requestDetail.args?.get(0)
    }

    /**
     * Uses the same fallback as getRequestBody: the argument indexed under H5RequestSubUrl, else
     * args[0], else null when args is null.
     */
    private fun getH5RequestSubUrl(requestDetail: NetworkRequestDetail): Any? {
        var h5RequestSubUrl: Any? = null
        if (requestDetail.args != null) {
            val h5RequestSubUrlIndexObj: Any? = requestDetail.argAnnotationsIndexMap!![H5RequestSubUrl::class.java.simpleName]
            val h5RequestSubUrlIndex: Int? = h5RequestSubUrlIndexObj as Int?
            if (h5RequestSubUrlIndex != null) {
                h5RequestSubUrl = requestDetail.args!![h5RequestSubUrlIndex]
                networkSdkLog(NativeBridge.getString(680) + h5RequestSubUrl?.javaClass?.simpleName)
            }
        }
        if (h5RequestSubUrl == null) {
            h5RequestSubUrl = requestDetail.args?.get(0)
        }
        return h5RequestSubUrl
    }

}
