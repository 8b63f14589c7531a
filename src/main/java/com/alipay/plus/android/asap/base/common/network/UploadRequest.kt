/*
 * Holds an upload's input stream with its header and trailing bytes.
 */
package com.alipay.plus.android.asap.base.common.network

import java.io.InputStream

class UploadRequest {
    var inputStream: InputStream? = null

    var headers: ByteArray? = null

    var ends: ByteArray? = null
}
