/*
 * Renders content as a square QR code for Compose, optionally with a logo taken from a drawable
 * resource. The config goes to QrCodeHelper, and its Result is rewrapped around an ImageBitmap.
 */
package my.com.dorrevia.near_me.ui.voucher_redeem

import android.content.Context
import android.graphics.BitmapFactory
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import my.com.dorrevia.common.QrCodeHelper

internal fun qrCodeBitmap(
    logoResId: Int?,
    content: String,
    sizeInPx: Int,
    color: Color,
    context: Context
): Result<ImageBitmap> {
    // A null id skips decoding and leaves the code without a logo; otherwise the resource is
    // decoded through the given context's resources.
    val logo = logoResId?.let {
        return@let BitmapFactory.decodeResource(context.resources, it)
    }
    val config = QrCodeHelper.QrCodeConfig(
        content = content,
        size = sizeInPx,
        color = color.toArgb(),
        logoBitmap = logo,
    )
    val result = QrCodeHelper().generateQrCode(config)
    return if (result.isSuccess) {
        Result.success(result.getOrThrow().asImageBitmap())
    } else {
        Result.failure(result.exceptionOrNull()!!)
    }

}
