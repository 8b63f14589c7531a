/*
 * Runs a file download as one step of a network interceptor chain. It first checks for a network
 * connection and logs a line. It then reads the request's argument values and annotation index
 * map, and turns them into a FileDownloadRequestInfo through getFileDownloadInfoArgs.
 * OkHttp3Executor.execute runs with that info's timeout and a FileDownloadOkHttp3Impl built from
 * the local path, file name, delete flag and progress callback. Only after that call returns does
 * control pass to the rest of the chain.
 */
package com.torlador.networksdk.filedownload.interceptor

import com.torlador.networksdk.common.model.NetworkChain
import com.torlador.networksdk.common.model.NetworkInterceptor
import com.torlador.networksdk.common.model.NetworkResponse
import com.torlador.networksdk.common.model.OkHttp3Executor
import com.torlador.networksdk.common.okhttp.FileDownloadOkHttp3Impl
import com.torlador.networksdk.common.utils.getFileDownloadInfoArgs
import com.torlador.networksdk.common.utils.networkSdkLog
import com.torlador.networksdk.common.utils.verifyConnectedToNetworkElseThrow
import com.torlador.networksdk.filedownload.model.FileDownloadRequestInfo
import app.malwarescan.aa
import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException

/**
 * execute download actions
 */
class OkHttp3DownloadExecutor : NetworkInterceptor {

    @Throws(
        IOException::class,
        InterruptedException::class,
        NoSuchAlgorithmException::class,
        CertificateException::class
    )
    override fun intercept(chain: NetworkChain): NetworkResponse {
        // verify
        verifyConnectedToNetworkElseThrow()
        // info
        networkSdkLog(aa.b(468))
        // chain info
        val networkChainInfo = chain.networkChainInfo
        val argAnnotationsIndexMap: Map<String, Int> =
            networkChainInfo.requestDetail.argAnnotationsIndexMap
        // Null args throw IllegalArgumentException here, before any download info is built or
        // execute is called.
        val args = networkChainInfo.requestDetail.args
            ?: throw IllegalArgumentException(aa.b(469))
        val fileDownloadRequestBodyModel: FileDownloadRequestInfo =
            getFileDownloadInfoArgs(argAnnotationsIndexMap, args)
        OkHttp3Executor.execute(
            networkChainInfo,
            fileDownloadRequestBodyModel.timeout,
            FileDownloadOkHttp3Impl(
                fileDownloadRequestBodyModel.targetDownloadedLocalFilePath,
                fileDownloadRequestBodyModel.targetDownloadedLocalFileName,
                fileDownloadRequestBodyModel.deleteLocalFileIfExisted,
                fileDownloadRequestBodyModel.onProgress
            )
        )
        // The response comes from the later interceptors, not from execute, so any value execute
        // returns is dropped here.
        return chain.next()
    }
}
