/*
 * Builds OSS clients from STS token credentials and turns a downloaded object into a saved image
 * file. processOssInputStream reads the whole object body into memory. getOssImageFile then
 * decodes those bytes as a bitmap and writes it to the given file.
 */
package my.com.dorrevia.common.oss

import android.content.Context
import android.graphics.BitmapFactory
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.GetObjectResult
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.ewallet.library.utils.FileUtils
import my.com.dorrevia.ewallet.library.utils.IOUtils

object OssUtils {

    fun createOssObject(
        context: Context?,
        ossBean: OssBean
    ): OSS {
        val credentialProvider = OSSStsTokenCredentialProvider(
            ossBean.accessKeyId,
            ossBean.accessKeySecret,
            ossBean.token
        )
        // Turns on SDK logging each time a client is created.
        OSSLog.enableLog()
        return OSSClient(context, ossBean.ossEndPoint, credentialProvider)
    }

    @Throws(Exception::class)
    fun getOssImageFile(
        objectResult: GetObjectResult,
        file: File
    ): File? {
        val `is` = processOssInputStream(objectResult)
        // An empty body returns null, which OssManager reports as a failure.
        if (`is`.isEmpty()) {
            return null
        }
        val bitmap = BitmapFactory.decodeByteArray(`is`, 0, `is`.size)
        FileUtils.saveImageFile(bitmap!!, file)
        // The result is the same File passed in, now holding the saved image.
        return file
    }

    @kotlin.jvm.Throws(IOException::class)
    fun processOssInputStream(objectResult: GetObjectResult): ByteArray {
        val objStream = objectResult.objectContent
        val baos = ByteArrayOutputStream()
        try {
            val buffer = ByteArray(2048)
            var len = 0
            // Reads up to 2048 bytes per pass; a 5000-byte body arrives as 2048, 2048 and 904
            // bytes, and then read returns -1 to end the loop.
            while (-1 != objStream.read(buffer, 0, 2048).also { len = it }) {
                baos.write(buffer, 0, len)
            }
            baos.flush()
            baos.close()
            LogUtils.d("ContentType " + objectResult.metadata.contentType)
            return baos.toByteArray()
        } finally {
            IOUtils.closeStream(objStream)
            IOUtils.closeStream(baos)
        }
    }

}
