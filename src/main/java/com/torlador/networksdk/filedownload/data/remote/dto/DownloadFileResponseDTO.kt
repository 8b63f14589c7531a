/*
 * Response of a download call. downloadedFilePath falls back to a preset string when it is not
 * supplied.
 */
package com.torlador.networksdk.filedownload.data.remote.dto

import com.torlador.networksdk.common.model.NetworkResponse
import app.malwarescan.aa

data class DownloadFileResponseDTO(
    val downloadedFilePath: String? = aa.b(512)
) : NetworkResponse()
