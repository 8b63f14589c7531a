/*
 * Streams an HTTP response body into a file set by the constructor arguments and reports a
 * percentage to onProgress as chunks are written. executeDownloadFile checks the status and has
 * FileUtils create the target. It then copies the body in 32 KiB reads. Finally it stores a
 * serialized DTO holding the file path as responseDetail.rawResponseBody and the elapsed time in
 * logInfo. Unlike the default implementor, it does not copy response headers.
 */
package com.torlador.networksdk.common.okhttp

import android.os.SystemClock

import com.torlador.networksdk.NetworkSdkInit
import com.torlador.networksdk.common.model.NetworkChainInfo
import com.torlador.networksdk.common.model.exception.NoResponseFoundException
import com.torlador.networksdk.common.utils.FileUtils
import com.torlador.networksdk.common.utils.networkSdkLog
import com.torlador.networksdk.filedownload.data.remote.dto.DownloadFileResponseDTO

import app.malwarescan.NativeBridge

import java.io.File
import java.io.IOException

import okhttp3.OkHttpClient
import okhttp3.Request

import okio.buffer
import okio.sink

/**
 * description: Downloads a file with OkHttp3 and reports the download progress in percent.
 */
class FileDownloadOkHttp3Impl(
    private val downloadedFileLocation: String,
    private val downloadedFileName: String,
    private val deleteLocalFileIfExisted: Boolean,
    private val onProgress: (progress: Int) -> Unit
) :
    OkHttp3Implementor() {
    /**
     * The timer starts before the request is sent and stops after the file is fully written, so
     * consumedTime covers the whole download.
     */
    private fun executeDownloadFile(
        networkChainInfo: NetworkChainInfo,
        client: OkHttpClient,
        request: Request
    ) {
        val restExecutionStartTime = SystemClock.elapsedRealtime()
        networkSdkLog(NativeBridge.lookup(761))
        client.newCall(request).execute().use { response ->
            networkSdkLog(NativeBridge.lookup(762) + response)
            networkChainInfo.responseDetail.httpResponseStatusCode = response.code
            verifyHttpStatusSuccessElseThrow(response)
            val body = response.body ?: throw NoResponseFoundException()

            // OkHttp reports -1 when the length is unknown, and that turns off progress reporting
            // below.
            val contentLength = body.contentLength()
            val targetFile = File(downloadedFileLocation, downloadedFileName)
            // A false result stops the download before any bytes are read; the body is left unread
            // and use closes the response.
            if (!FileUtils.createDownloadFile(
                    downloadedFileLocation,
                    downloadedFileName,
                    deleteLocalFileIfExisted
                )
            ) {
                networkSdkLog(NativeBridge.lookup(768) + targetFile.absolutePath)
                throw IllegalStateException(NativeBridge.lookup(769) + targetFile.absolutePath)
            }
            networkSdkLog(NativeBridge.lookup(763) + targetFile.absolutePath)
            val sink = targetFile.sink().buffer()
            val source = body.source()
            var totalBytesRead: Long = 0
            val bufferSize = 32L*1024L

            try {
                while (true) {
                    // Reads up to bufferSize bytes straight into the sink's buffer and returns -1
                    // once the body is exhausted.
                    val bytesRead = source.read(sink.buffer, bufferSize)
                    if (bytesRead == -1L) break
                    // emit pushes the buffered bytes to the file each round, so at most about one
                    // chunk stays in memory.
                    sink.emit()
                    totalBytesRead += bytesRead
                    if (contentLength > 0) {
                        // Integer division truncates. For example, 320 of 1000 bytes read gives
                        // 32, and progress reaches 100 only when every byte has arrived.
                        val progress = (totalBytesRead * 100 / contentLength).toInt()
                        onProgress(progress)
                    }
                }
            } catch (e: Throwable) {
                // Close errors are swallowed so that the original failure is the one rethrown. The
                // partly written file is left on disk.
                runCatching { sink.close() }
                throw e
            }

            sink.close()
            source.close()
            response.close()
            // The raw body holds the serialized path DTO, not the file contents, so callers read
            // the data from the file.
            networkChainInfo.responseDetail.rawResponseBody = generateDownloadFileResponse(targetFile.absolutePath)
            val restExecutionEndTime = SystemClock.elapsedRealtime()
            val consumedTime = (restExecutionEndTime - restExecutionStartTime).toString()
            networkSdkLog(NativeBridge.lookup(765) + response)
            networkChainInfo.logInfo[NativeBridge.lookup(766)] = consumedTime
            networkSdkLog(NativeBridge.lookup(767) + targetFile.absolutePath)
        }
    }

    /**
     * Returns whatever NetworkSdkInit.defaultConvertor produces for the DTO.
     */
    private fun generateDownloadFileResponse(downloadedFilePath: String): Any? {
        val downloadFileResponseDTO = DownloadFileResponseDTO(downloadedFilePath)
        return NetworkSdkInit.defaultConvertor.serialize(downloadFileResponseDTO)
    }

    /**
     * The inherited generateOkHttpRequest must have built the request from a GetFileDownload or
     * PostFileDownload annotation.
     */
    @Throws(IOException::class)
    override fun execute(
        networkChainInfo: NetworkChainInfo,
        request: Request,
        client: OkHttpClient
    ) {
        executeDownloadFile(networkChainInfo, client, request)
    }
}
