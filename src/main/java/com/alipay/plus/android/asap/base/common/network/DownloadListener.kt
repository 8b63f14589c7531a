/*
 * Holds four optional callback slots, each null until assigned, for a download's start URL, byte
 * progress, failure code and message, and finished file path.
 */
package com.alipay.plus.android.asap.base.common.network

import androidx.annotation.Keep

@Keep
class DownloadListener {

    /**
     * 开始下载
     */
    var onPrepare: ((requestUrl: String) -> Unit)? = null

    /**
     * 下载中
     */
    var onProgress: ((current: Long, total: Long) -> Unit)? = null

    /**
     * 下载失败
     */
    var onFailed: ((requestUrl: String, errorCode: Int, errorMsg: String) -> Unit)? = null

    /**
     * 下载完成
     */
    var onFinish: ((filePath: String) -> Unit)? = null
}
