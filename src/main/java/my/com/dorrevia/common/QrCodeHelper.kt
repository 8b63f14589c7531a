/*
 * Renders text into Android bitmaps with ZXing: generateQrCode encodes a square QR code and can
 * stamp a centred logo over it, while generateBarcode encodes Code 128, crops it to the drawn bars
 * and can rotate it upright. Both build a BitMatrix with zero margin and copy it pixel by pixel
 * into an ARGB_8888 bitmap in the configured foreground and background colours. Both return the
 * outcome as a Result instead of throwing.
 */
package my.com.dorrevia.common

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.oned.Code128Writer
import com.google.zxing.oned.OneDimensionalCodeWriter
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

class QrCodeHelper {
    /**
     * size is used for both width and height in pixels, and colours are packed ARGB ints. The
     * default error correction level H keeps the most redundancy, which is what lets a centred
     * logo cover modules and still scan.
     */
    data class QrCodeConfig(
        val content: String,
        val size: Int,
        val color: Int,
        val backgroundColor: Int = Color.White.toArgb(),
        val logoBitmap: Bitmap? = null,
        val errorCorrectionLevel: ErrorCorrectionLevel = ErrorCorrectionLevel.H,
        val logoScale: Float = 0.28f  // Logo size relative to QR code (default 28%)
    )

    /**
     * width and height describe the final bitmap as the caller sees it; for VERTICAL they are
     * swapped before encoding and the image is rotated back afterwards.
     */
    data class BarcodeConfig(
        val content: String,
        val width: Int,
        val height: Int,
        val color: Int,
        val backgroundColor: Int = Color.White.toArgb(),
        val orientation: BarcodeOrientation = BarcodeOrientation.HORIZONTAL
    )

    enum class BarcodeOrientation {
        HORIZONTAL,
        VERTICAL
    }

    @ExcludeFromGeneratedJacocoReport
    private fun addLogoToQrCode(qrBitmap: Bitmap, logo: Bitmap, logoScale: Float) {
        val qrSize = qrBitmap.width
        // With a 400 px QR code and the default scale 0.28, the logo becomes 112 px and is drawn
        // at 144,144. The logo is stretched to a square whatever its aspect ratio.
        val logoSize = (qrSize * logoScale).toInt()

        // Create scaled logo bitmap
        val scaledLogo =
            Bitmap.createScaledBitmap(logo, logoSize, logoSize, false)

        // Create canvas from QR bitmap
        val canvas = Canvas(qrBitmap)

        // Calculate position to center the logo
        val left = (qrSize - logoSize) / 2f
        val top = left

        // Draw logo onto QR code
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // Drawing changes qrBitmap in place, so it must be a mutable bitmap, as the one made by
        // createBitmap in generateQrCode is.
        canvas.drawBitmap(scaledLogo, left, top, paint)

        // Clean up
        scaledLogo.recycle()
    }

    fun generateQrCode( config: QrCodeConfig):
            Result<Bitmap> {
        return try {
            // A margin of 0 drops the quiet zone, so the modules fill the whole requested size;
            // any padding around the code has to be added by the caller.
            val hints =
                hashMapOf(
                    EncodeHintType.CHARACTER_SET to "UTF-8",
                    EncodeHintType.ERROR_CORRECTION to config.errorCorrectionLevel,
                    EncodeHintType.MARGIN to 0
                )

            val writer = QRCodeWriter()
            val bitMatrix =
                writer.encode(
                    config.content,
                    BarcodeFormat.QR_CODE,
                    config.size,
                    config.size,
                    hints
                )

            val bitmap = config.size.let {
                config.size.let { it1 ->
                    Bitmap.createBitmap(
                        it,
                        it1, Bitmap.Config.ARGB_8888
                    )
                }
            }

            // Only the first size×size cells are read, which matches the bitmap's size.
            for (x in 0 until config.size) {
                for (y in 0 until config.size) {
                    bitmap.setPixel(x, y,
                        if (bitMatrix.get(x, y)) config.color else config.backgroundColor
                    )
                }
            }

            // Add logo if provided
            config.logoBitmap?.let { logo ->
                addLogoToQrCode(bitmap, logo, config.logoScale)
                // The caller's logo is recycled here, so it must not be drawn or passed in again
                // after this call.
                logo.recycle()
            }

            Result.success(bitmap)
        } catch (e: Exception) {
            // Encoding errors, such as content too long for the chosen level, and bitmap errors,
            // such as a size of 0, come back as a failure here.
            Result.failure(e)
        }
    }

    fun  generateBarcode(config: BarcodeConfig): Result<Bitmap> {
        return try {
            val hints =
                hashMapOf(
                    EncodeHintType.MARGIN to 0
                )

            val writer: OneDimensionalCodeWriter = Code128Writer()
            // For a vertical 100×400 request, the code is encoded as a horizontal 400×100 strip.
            val width = if (config.orientation == BarcodeOrientation.VERTICAL) config.height else config.width
            val height = if (config.orientation == BarcodeOrientation.VERTICAL) config.width else config.height
            val bitMatrix = writer.encode(
                config.content,
                BarcodeFormat.CODE_128, //Designated Code 128
                width,
                height,
                hints
            )

            // The writer pads the bars out to the requested width. The enclosing rectangle of set
            // cells, given as [left, top, width, height], trims that padding, so the bitmap can be
            // narrower than requested. A matrix with no set cells gives null and a failure.
            val rect = bitMatrix.getEnclosingRectangle() ?: return Result.failure(IllegalStateException("Could not find barcode content."))
            val left = rect[0]
            val top = rect[1]
            val croppedWidth = rect[2]
            val croppedHeight = rect[3]

            // Create cropped bitmap
            val bitmap = Bitmap.createBitmap(croppedWidth, croppedHeight, Bitmap.Config.ARGB_8888)

            for (x in 0 until croppedWidth) {
                for (y in 0 until croppedHeight) {
                    bitmap.setPixel(
                        x, y,
                        if (bitMatrix.get(left + x, top + y)) config.color else config.backgroundColor
                    )
                }
            }

            if (config.orientation == BarcodeOrientation.VERTICAL) {
                // Rotate the Bitmap 90 degrees
                val matrix = Matrix().apply {
                    postRotate(90f)
                }
                // Turning 90 degrees makes a cropped strip of, say, 380×100 into 100×380, which
                // fits the vertical request.
                val rotatedBitmap = Bitmap.createBitmap(
                    bitmap, 0, 0,
                    bitmap.width, bitmap.height, matrix, true
                )
                bitmap.recycle() // Clean up the original bitmap
                return Result.success(rotatedBitmap)
            }

            Result.success(bitmap)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
