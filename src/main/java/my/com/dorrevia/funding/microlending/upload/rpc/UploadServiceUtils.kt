/*
 * Decides whether an OssBean's expirationDateTime has passed and treats every doubtful case as
 * expired; the JvmName keeps Java callers on UploadServiceKt.
 */
@file:JvmName("UploadServiceKt")

package my.com.dorrevia.funding.microlending.upload.rpc

import java.time.ZonedDateTime

import my.com.dorrevia.common.oss.OssBean
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString

/**
 * 判空OssBean是否过期
 */
fun OssBean?.isExpired(): Boolean {
    this ?: return true
    // isNullOrEmpty 会判断是否为空字符串
    val expirationDateTime = this.expirationDateTime
    // 空字符串直接返回过期
    if (expirationDateTime.isNullOrEmpty()) return true
    return try {
        // Expired once the current instant is after the parsed expiry; ZonedDateTime.parse needs
        // ISO zoned text with an offset, and anything else falls to the catch.
        ZonedDateTime.now().isAfter(ZonedDateTime.parse(expirationDateTime))
    } catch (e: Exception) {
        LogUtils.w(e.message.toValidString())
        true
    }
}
