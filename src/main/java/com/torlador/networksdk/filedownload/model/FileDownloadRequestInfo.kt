package com.torlador.networksdk.filedownload.model

import com.torlador.networksdk.common.model.NetworkCertificate
import com.torlador.networksdk.common.model.NetworkRequest

/**
 * Download options taken from the call arguments. Only timeout, the local path and name, the
 * delete flag and onProgress are read by OkHttp3DownloadExecutor.
 */
class FileDownloadRequestInfo(
    /**
     * host without any additional like path
     */
    val hostUrl: String,

    /**
     * URL to path for the remote file to be downloaded
     */
    val filePathRemoteSubUrl: String,

    /**
     * download to local file path
     */
    val targetDownloadedLocalFilePath: String,

    /**
     * file full name, including postfix
     */
    val targetDownloadedLocalFileName: String,

    /**
     * certificate used for the request
     */
    val certificate: NetworkCertificate = NetworkCertificate(0, emptyList()),

    /**
     * 单位毫秒
     */
    val timeout: Long = 1000 * 60,

    /**
     * request body
     */
    val requestBody: NetworkRequest? = null,

    /**
     * 是否在文件下载之前删除本地同路径下的文件
     */
    val deleteLocalFileIfExisted: Boolean = true,

    /**
     * 下载进度
     */
    val onProgress: (
        progress: Int
    ) -> Unit = {}
)
