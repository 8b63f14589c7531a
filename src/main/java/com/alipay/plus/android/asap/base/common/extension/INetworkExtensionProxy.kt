package com.alipay.plus.android.asap.base.common.extension

import com.alipay.plus.android.asap.base.common.network.DownloadListener
import com.alipay.plus.android.asap.base.common.network.HttpRequest
import com.alipay.plus.android.asap.base.common.network.HttpResponse

/**
 * 网络相关方法接口定义，可以结合AsapExtensionManager 实现动态加载
 */
interface INetworkExtensionProxy : AsapExtensionProxy {

    /**
     * Called synchronously; implementations block the calling thread until the response returns.
     */
    fun requestString(request: HttpRequest): HttpResponse

    /**
     * Download file with a callback listener.
     *
     * @param request the [HttpRequest]
     * @param downloadListener [DownloadListener] receiving the download progress.
     * @param downloadFilePath  local file path
     */
    fun downloadFile(request: HttpRequest, downloadFilePath: String, downloadListener: DownloadListener)

}
