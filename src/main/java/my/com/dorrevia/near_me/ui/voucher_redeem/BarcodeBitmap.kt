/*
 * Renders content as a vertical barcode for Compose: the arguments fill a BarcodeConfig,
 * QrCodeHelper draws it, and success or failure is passed back to the caller as a Result.
 */
package my.com.dorrevia.near_me.ui.voucher_redeem

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import my.com.dorrevia.common.QrCodeHelper

internal fun barcodeBitmap(
    content: String,
    widthInPx: Int,
    heightInPx: Int,
    color: Color
): Result<ImageBitmap> {
    // toArgb packs the Compose color into the single ARGB int the config takes.
    val config = QrCodeHelper.BarcodeConfig(
        content = content,
        width = widthInPx,
        height = heightInPx,
        color = color.toArgb(),
        orientation = QrCodeHelper.BarcodeOrientation.VERTICAL,
    )
    val result = QrCodeHelper().generateBarcode(config)
    return if (result.isSuccess) {
        Result.success(result.getOrThrow().asImageBitmap())
    } else {
        Result.failure(result.exceptionOrNull()!!)
    }
}
