/*
 * Declares a download call whose request info and headers are found through their parameter
 * annotations. FileDownloadChain then uses those values to build the request.
 */
package com.torlador.networksdk.filedownload.data.remote

import com.torlador.networksdk.common.annotation.CustomHeader
import com.torlador.networksdk.common.model.NetworkTask
import com.torlador.networksdk.filedownload.annotation.FileDownloadRequest
import com.torlador.networksdk.filedownload.annotation.GetFileDownload
import com.torlador.networksdk.filedownload.data.remote.dto.DownloadFileResponseDTO
import com.torlador.networksdk.filedownload.model.FileDownloadRequestInfo

interface DownloadFileTask : NetworkTask {
    /**
     * Marked as GET, so initRequestBody gives this call no request body, even if the request info
     * has one.
     */
    @GetFileDownload
    fun downloadFile(@FileDownloadRequest request: FileDownloadRequestInfo,
                     @CustomHeader headers: Map<String, String> = emptyMap()): DownloadFileResponseDTO
}
